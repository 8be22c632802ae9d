package com.ixneren.reader.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The service that the main screen binds to for the app update download; the binder is its
 * handle.
 */
public class DownloadApkService extends Service {

    public final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
    }
}
