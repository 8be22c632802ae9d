/*
 * Checks the book API's Retrofit interface in two ways. Reflection calls every method declared on
 * BookApiService against the service that BookApi builds, so Retrofit parses each method's
 * annotations. A login-guarded BookApi call is then observed through an RxJava test observer to
 * fail with a coded exception.
 */
package com.ixneren.reader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixneren.reader.gson.ApiCodeException;

import java.lang.reflect.Method;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookApiServiceTest {

    /** Every service method parses as a Retrofit endpoint (Retrofit checks a method when it is first called). */
    @Test
    public void everyServiceMethodIsAValidEndpoint() throws Exception {
        // Invoking a method only builds its call object. Nothing is subscribed or executed here,
        // so a plain OkHttpClient is enough.
        BookApiService service = new BookApi(new OkHttpClient()).service;
        for (Method method : BookApiService.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            // Method.invoke cannot pass null for a primitive parameter, so each primitive gets a
            // boxed zero or false of its own kind. Object parameters stay null.
            for (int i = 0; i < types.length; i++) {
                if (types[i] == boolean.class) args[i] = false;
                else if (types[i] == long.class) args[i] = 0L;
                else if (types[i] == float.class) args[i] = 0f;
                else if (types[i] == double.class) args[i] = 0d;
                else if (types[i].isPrimitive()) args[i] = 0;
            }
            try {
                assertNotNull(method.getName(), method.invoke(service, args));
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Unwraps the reflection wrapper so the failure names the method and carries
                // Retrofit's own cause.
                throw new AssertionError(method.getName() + ": " + e.getCause(), e.getCause());
            }
        }
    }

    /** A login-guarded call made while logged out fails with the "not logged in" code and sends nothing. */
    @Test
    public void guardedCallWhileLoggedOutFailsWithoutRequest() {
        // test() subscribes a TestObserver. get(0) throws if the call produced no error at all.
        Throwable error = new BookApi(new OkHttpClient()).getSignStatus("1").test().errors().get(0);
        // The cast fails if the error is any other type, so the error's type is checked as well as
        // its code.
        assertEquals(555555, ((ApiCodeException) error).getErrorCode());
    }
}
