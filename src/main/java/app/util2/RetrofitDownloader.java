/*
 * Downloads a URL to a local file through one shared Retrofit client with RxJava 2 call adapters.
 * The first instance constructed builds the OkHttp client (15-second connect timeout, no retry on
 * connection failure) into the static retrofit field. download2 then turns the response body into
 * a Boolean that reports whether writing the file succeeded.
 */
package app.util2;

import com.ixneren.reader.network.DownloadService;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitDownloader {

    public static Retrofit retrofit = null;
    public static RetrofitDownloader instance = null;

    public static RetrofitDownloader getInstance() {
        if (instance == null){
            instance = new RetrofitDownloader();
        }
        return instance;
    }

    public RetrofitDownloader() {
        if (retrofit == null) {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl("https://img.reader.example/images/")
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }

    public void download2(final String url, final File file, DisposableObserver<Boolean> observer) {
        Retrofit dlRetrofit = retrofit;
        DownloadService service = dlRetrofit.create(DownloadService.class);
        // The file is written inside map, so the observer gets true after a complete write and
        // false when writing throws. Network errors still reach the observer's onError.
        service.download(url)
                .map(responseBody -> {
                    try {
                        FileUtils2.writeStreamToFile(responseBody.byteStream(), file);
                        return true;
                    }catch (Exception e){
                        return false;
                    }

                })
                .subscribe(observer);
    }

}
