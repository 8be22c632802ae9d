package com.ixneren.reader.module;

import com.ixneren.reader.api.BookApi;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Desc:网络请求的封装: the one OkHttpClient of the book API and the BookApi built on it. When the
 * setting "reader.api.url" (a system property) names a server, the client sends every request to
 * it, the ones that name another host of the API included; path and query stay as they are.
 */
@Module
public class BookApiModule {

    @Provides
    public OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        HttpUrl server = HttpUrl.parse(System.getProperty("reader.api.url", ""));
        if (server != null) {
            builder.addInterceptor(chain -> {
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
        }
        return builder.build();
    }

    @Provides
    public BookApi provideBookService(OkHttpClient okHttpClient) {
        return BookApi.getInstance(okHttpClient);
    }
}
