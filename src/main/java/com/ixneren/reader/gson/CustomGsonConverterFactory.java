/*
 * Builds Retrofit converters on one Gson instance. Replies are parsed into the requested type;
 * when the result is a BaseBean, its code is checked and its tokens are stored. Request bodies are
 * written as JSON with a UTF-8 JSON media type.
 */
package com.ixneren.reader.gson;

import android.text.TextUtils;

import app.util2.PreferenceStore;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixneren.reader.model.BaseBean;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the book API. A reply whose status carries a non-zero code becomes an
 * ApiCodeException with the server's code and message; the tokens that a reply hands out are kept
 * where the application reads them ("token" and "SP_JWT_TOKEN").
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public final Gson gson;

    public CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so a raw
        // ResponseBody is left to another converter.
        if (type == ResponseBody.class) {
            return null;
        }
        // The adapter is looked up once, when the converter is created, and reused for every reply
        // that converter handles.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                Object result = adapter.fromJson(body.charStream());
                if (result instanceof BaseBean) {
                    BaseBean bean = (BaseBean) result;
                    // Thrown before the tokens are stored, so a reply with an invalid code never
                    // changes the saved tokens.
                    if (bean.isCodeInvalid()) {
                        throw new ApiCodeException(bean.status.code, bean.status.msg);
                    }
                    // An empty or missing token leaves the stored value unchanged.
                    if (!TextUtils.isEmpty(bean.accessToken)) {
                        PreferenceStore.getInstance().putString("token", bean.accessToken);
                    }
                    if (!TextUtils.isEmpty(bean.accessTokenJWT)) {
                        PreferenceStore.getInstance().putString("SP_JWT_TOKEN", bean.accessTokenJWT);
                    }
                }
                return result;
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Each value is written with the adapter for the parameter's declared type, not its
        // runtime class.
        return (Converter<Object, RequestBody>) value ->
                RequestBody.create(MEDIA_TYPE, ((TypeAdapter<Object>) adapter).toJson(value));
    }
}
