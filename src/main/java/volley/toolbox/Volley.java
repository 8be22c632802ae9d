package volley.toolbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class Volley {

    /** Default on-disk cache directory. */
    public static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     *
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueueWithStack(context, null);
    }

    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context     A {@link Context} to use for creating the cache dir.
     * @param cacheSize   A cacheSize is how much space the cache is allowed to take up on the storage
     *                    you specify.
     */
    public static RequestQueue newRequestQueueWithCacheSize(Context context, int cacheSize) {
        return newRequestQueueInternal(context, null, cacheSize);
    }


    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack An {@link HttpStack} to use for the network, or null for default.
     *
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueueWithStack(Context context, HttpStack stack) {
        return newRequestQueueInternal(context, stack, -1);
    }

    /**
     * The cache lives in the "volley" folder under the app cache dir. A size of -1 or less uses
     * DiskBasedCache's own default; 0 or more is passed on as the limit.
     */
    public static RequestQueue newRequestQueueInternal(Context context, HttpStack stack, int size){
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        // Kept if the package lookup fails; otherwise it becomes name/versionCode, e.g. "name/12".
        // It is only used by the HttpClientStack branch.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
            // SDK 9 and up get HurlStack; older levels get HttpClientStack built with userAgent. A
            // stack passed in by the caller skips both.
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue;
        if(size > -1) {
            queue = new RequestQueue(new DiskBasedCache(cacheDir, size), network);
        } else {
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        }
        // The returned queue has had start() called, as the docs above state.
        queue.start();

        return queue;
    }

}
