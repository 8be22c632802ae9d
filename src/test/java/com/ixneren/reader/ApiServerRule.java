package com.ixneren.reader;

import com.ixneren.reader.api.BookApi;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.rules.ExternalResource;

/**
 * A test's own API input: a MockWebServer on 127.0.0.1 that the setting "reader.api.url" points the app at, with the
 * app's BookApi built anew against it, for each test; the test sets its dispatcher or queues its answers.
 */
public class ApiServerRule extends ExternalResource {
    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("reader.api.url", server.url("/").toString());
        BookApi.instance = null;
        // a click of an earlier test whose re-enabling post never ran would leave every ButterKnife click ignored
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty("reader.api.url");
        BookApi.instance = null;
        BookServerRule.leaveNothingBehind();
    }
}
