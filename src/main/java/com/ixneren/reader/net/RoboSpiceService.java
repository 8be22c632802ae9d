/*
 * RoboSpice service built on Retrofit with Gson. onCreate stores the running service in a static
 * field that both getContext and getInstance return, so both yield null until the service has been
 * created.
 */
package com.ixneren.reader.net;

import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

import retrofit.RestAdapter;

public class RoboSpiceService extends RetrofitGsonSpiceService {

    private RestAdapter.Builder builder;
    private static RoboSpiceService instance;

    public static RoboSpiceService getContext() {
        return instance;
    }


    public static RoboSpiceService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * When the property is unset, the default string shown below becomes the base URL.
     */
    @Override
    protected String getServerUrl() {
        // The setting "reader.api.host" (a system property) points the older services at a server.
        return System.getProperty("reader.api.host", "http:/");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
