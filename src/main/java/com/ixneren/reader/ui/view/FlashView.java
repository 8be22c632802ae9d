/*
 * A splash view that draws a set of ImageItems loaded when it is built. It first tries the
 * downloaded config init.json under SPLASH_PATH, which is used only while the current time lies
 * between its start and end. Images from that config load from that directory. Any failure, such
 * as a missing file, a parse error or a time outside the window, clears the partial items. It then
 * falls back to splash/splash.json in the app assets, with the assets base directory. onDraw asks
 * each item to draw itself at the view's full size.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.reader.constant.GlobalConstants;
import com.vellarex.splash.ImageItem;
import com.vellarex.splash.UpdateFlash;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlashView extends View {

    private Vector<ImageItem> iis = new Vector<ImageItem>();
    private boolean loaded = false;
    private String basedir = "assets://splash/";

    private void init() {

        // Start and end are parsed in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 先读取本地闪屏配置，失败时使用assets中的默认配置
        try {

            InputStream is = new FileInputStream(GlobalConstants.SPLASH_PATH + "init.json");
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8.
            byte[] abytes = new byte[is.available()];
            is.read(abytes);
            is.close();

            JSONObject json = new JSONObject(new String(abytes, "UTF-8"));
            // Both keys default to the same fixed past time. A config without "end" therefore
            // counts as expired and is deleted below.
            long start = sdf.parse(json.optString("start", "1981-02-23 12:00")).getTime();

            long end = sdf.parse(json.optString("end", "1981-02-23 12:00")).getTime();

            long time = System.currentTimeMillis();

            // An expired config deletes the local splash directory before falling back. A config
            // that has not started yet keeps its files and only falls back for now.
            if (time > end) {
                // 已过期，删除本地闪屏数据
                UpdateFlash.delete(new File(GlobalConstants.SPLASH_PATH));
                throw new Exception();
            } else if (time < start) {
                throw new Exception();
            }

            // getJSONArray throws when "images" is missing, so that case also ends in the assets
            // fallback.
            JSONArray array = json.getJSONArray("images");

            for (int i = 0; array != null && i < array.length(); i++) {
                ImageItem ii = ImageItem.parseImageItem(array.getJSONObject(i));
                if (ii != null)
                    iis.add(ii);
            }
            // The base directory switches to the local folder only after every item has parsed
            // without an exception.
            basedir = "file://" + GlobalConstants.SPLASH_PATH;

        } catch (Exception e) {
            // This drops items added before the failure, so local and asset items are never mixed.
            iis.removeAllElements();
            try {
                InputStream is = getContext()
                        .getAssets().open("splash/splash.json");
                byte[] abytes = new byte[is.available()];
                is.read(abytes);
                is.close();
                JSONObject json = new JSONObject(new String(abytes, "UTF-8"));
                JSONArray array = json.getJSONArray("images");
                for (int i = 0; array != null && i < array.length(); i++) {
                    ImageItem ii = ImageItem.parseImageItem(array
                            .getJSONObject(i));
                    if (ii != null)
                        iis.add(ii);
                }
            } catch (Exception e2) {
                // When the assets config also fails, the list stays empty and onDraw draws
                // nothing.
                e2.printStackTrace();
            }
        }
    }

    public FlashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlashView(Context context) {
        super(context);
        init();

    }

    /**
     * 最后对画板进行绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Items draw in list order, so later items paint over earlier ones.
        for (int i = 0; i < iis.size(); i++) {
            iis.get(i).draw(getContext(), canvas, getWidth(), getHeight(),
                    basedir);
        }
    }

    private void prepareMatrixs() {

    }
}
