/*
 * Downloads a file and writes the response body to a local file, reporting the outcome as a
 * Boolean to an RxJava observer. The HTTP client carries an interceptor that reports download
 * progress. The constructor must run first because it sets retrofit. The service is created on the
 * first download and then reused. No schedulers are applied here, so the subscriber and the caller
 * decide which thread the save runs on.
 */
package com.ixneren.reader.network;

import androidx.annotation.NonNull;

import app.util2.FileUtils2;

import com.ixneren.reader.network.download.DownloadProgressInterceptor;
import com.ixneren.reader.network.download.DownloadProgressListener;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadAPI {
    public static final String TAG = "DownloadAPI";
    public static final int DEFAULT_TIMEOUT = 15;

    public DownloadService downloadService;
    public Retrofit retrofit;

    public DownloadAPI(String url, DownloadProgressListener downloadProgressListener) {
        // Every response fetched through this client passes through the interceptor, so the
        // listener sees progress for each request made with this instance.
        DownloadProgressInterceptor interceptor = new DownloadProgressInterceptor(downloadProgressListener);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(false)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void downloadAPK(@NonNull String fileUrl, File tempFile, DisposableObserver<Boolean> subscriber) {
        // The service is built from retrofit on the first call and reused by later downloads.
        if (downloadService == null) {
            downloadService = retrofit.create(DownloadService.class);
        }
        downloadService.download(fileUrl)
                .map(responseBody -> {
                    // An exception while saving becomes false in onNext rather than an onError, so
                    // the subscriber learns of write failures through the Boolean value.
                    try {
                        FileUtils2.saveStream(responseBody.byteStream(), tempFile);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                })
                .subscribeWith(subscriber);
    }
}
