/*
 * Retrofit interface with two endpoints: a streamed GET to any full URL, returned as an RxJava
 * Observable, and a form-encoded POST of log fields.
 */
package com.ixneren.reader.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @GET// 用流的方式下载
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    /**
     * Returns a Call, so the caller must enqueue or execute it; each map entry becomes one form
     * field.
     */
    @FormUrlEncoded
    @POST("pv/uplog.php")
    Call<ResponseBody> sendErrorLog(@FieldMap Map<String, String> map);
}
