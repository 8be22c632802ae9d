/*
 * Runs the launch splash screen. It fades in an image, stores the screen size and Wi-Fi state in
 * shared globals, switches push on or off from a saved setting, and shows a toast naming the
 * network type. A FirstRunAsyncTask then works in the background. On the first run after install,
 * as told by the "isFistAppRun" preference, it reads book_data/pack_data.json from assets, saves
 * each listed book to the shelf database and copies that book's asset files under
 * GlobalConstants.BOOK_PATH. Its onPostExecute either shows a three-page ViewPager guide whose
 * last page opens MainActivity, or goes straight to MainActivity.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.nil.model.BookInfoFromAssert;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.GsonHelper;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.ixneren.readerapi.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FlashActivity extends AnalyticsSupportedActivity {
    /**
     * Set by checkIsFirstRun on the background thread and read later in onPostExecute on the main
     * thread, where it chooses between the guide pages and MainActivity.
     */
    boolean mFirstRun = false;
    boolean tokenIdIsValided = true;
    boolean needStart = false;
    private SystemSettingSharedPreferencesUtils sssp;
    private ViewPager mViewPager;
    private ImageView iv, anmationImage;
    List<BookInfoFromAssert> booksAssert;
    /**
     * Indexed by a book's position i in pack_data.json: each non-".in" asset of the i-th book is
     * copied into BOOK_PATH/<bookId>/voluemId[i].
     */
    private String[] voluemId = new String[]{"6108662","5571395","5888671"};
    /**
     * related, relatedChapterIds and bookid are read together at index 1 and then index 0 after
     * the book loop. Asset relatedChapterIds[k] is copied from book_data/bookid[k] into
     * BOOK_PATH/bookid[k]/related[k].
     */
    private String[] related = new String[]{"6108663","5571396","5888672"};
    private String[] relatedChapterIds= new String[]{"22511079.k1","21709063.k1"};
    private String[] bookid = new String[]{"1469383","1339040"};
    private boolean isExitAppOnFinished = false;
    @Override
    public void onResume() {
        super.onResume();
        // Paired with JPushInterface.onPause below, so the push SDK sees each resume and pause of
        // this screen for its statistics.
        JPushInterface.onResume(this);        //****** 统   计
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);   //****** 统   计
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flash_act);
        mViewPager = (ViewPager) findViewById(R.id.vPager);
        iv = (ImageView) findViewById(R.id.splash_image);
        anmationImage = (ImageView) findViewById(R.id.splash_anmation_image);
        // The Wi-Fi state is sampled once here and stored on GlobalApp; this screen does not
        // update it again.
        GlobalApp.getInstance().setWifiState(AndroidUtils.checkWifiStatus(this));
        // Started first so the fade plays while the rest of the setup and the background task run.
        animationStart();

        //关闭友盟调试模式
        MobclickAgent.setDebugMode(false);
        /**
         * 发送错误统计信息。本接口会收集Throwable对象 (online parameters are no longer a part of
         * the analytics SDK)
         */
        MobclickAgent.setCatchUncaughtExceptions(true);

        sssp = new SystemSettingSharedPreferencesUtils(this);
        sssp.saveBool("check_app", true);
        sssp = new SystemSettingSharedPreferencesUtils(this);
        //根据设置开启或停止jpush推送
        if (sssp.isPushOpen()) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.stopPush(getApplicationContext());
        }

        initScreenWAndH();
        //网络连接情况查询
        if (!AndroidUtils.isOnline(this)) {
            Toast.makeText(getApplicationContext(), "暂无可用网络", Toast.LENGTH_SHORT).show();
        } else {
            checkNetWork();
        }
        // When the storage check fails, FirstRunAsyncTask starts only after the dialog button is
        // clicked, so no asset copying begins before the warning is acknowledged. Otherwise it
        // starts at once.
        if (!FileUtils.sdcardReady(getApplicationContext())) {
            Dialog bd = DialogUtil.createAlertDialog(this, "提示", "存储卡写入出现异常，可能会导致客户端工作不正常", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new FirstRunAsyncTask().execute("");
                }
            });
            bd.show();
        } else {
            new FirstRunAsyncTask().execute("");
        }
    }

    /**
     * Chooses one toast. If there is no mobile NetworkInfo, Wi-Fi connected gives the Wi-Fi toast
     * and anything else gives "no network". If both infos exist, both disconnected gives "no
     * network", and otherwise mobile is tested before Wi-Fi, so with both connected the cellular
     * toast wins. With mobile info present but no Wi-Fi info, no toast is shown.
     */
    private void checkNetWork() {
        ConnectivityManager cmgr = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cmgr != null) {
            NetworkInfo ninfo = cmgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo winfo = cmgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // 手机网络信息为空
            if (ninfo == null) {
                if (winfo != null && winfo.isConnected()) {
                    GlobalApp.getInstance().showToast("正在使用Wi-Fi网络");
                } else {
                    GlobalApp.getInstance().showToast("暂无可用网络");
                }
                return;
            }
            // 手机网络信息不为空,Wifi不为空
            else {
                if (winfo != null) {
                    // 手机网络状态和Wifi为未连接状态
                    if (!ninfo.isConnected() && !winfo.isConnected()) {
                        GlobalApp.getInstance().showToast("暂无可用网络");
                    } else if (ninfo.isConnected()) {
                        GlobalApp.getInstance().showToast("正在使用移动蜂窝网络");
                    } else if (winfo.isConnected()) {
                        GlobalApp.getInstance().showToast("正在使用Wi-Fi网络");
                    }
                    return;
                }
            }
        }
    }

    private void animationStart() {
        anmationImage.setVisibility(View.VISIBLE);
        // Fades from fully transparent to opaque over 2800 ms. setFillAfter keeps the end state
        // until clearAnimation in onPostExecute.
        AlphaAnimation mShowAnimation = new AlphaAnimation(0f, 1.0f);
        mShowAnimation.setDuration(2800);
        mShowAnimation.setFillAfter(true);
        anmationImage.startAnimation(mShowAnimation);
    }

    // 为每一个pager创建一个imageview对象
    private ImageView getImageView(int id) {
        // Builds one full-screen guide page from a drawable id; FIT_XY stretches the image to the
        // page size.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(id);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY); // 保证引导页填充屏幕
        return imageView;
    }

    /**
     * Filled by initGuidView and read by XLPagerAdapter for both page count and page views. It
     * must hold its pages before the adapter is set, and each call to initGuidView appends three
     * more.
     */
    private List<ImageView> listViews = new ArrayList<ImageView>();

    // 初始化引导页面要显示的view 对象,并要监听最后一个view的监听事件
    // imageview---〉 pageradapter ---》viewpager
    private void initGuidView() {
        // The pager is shown only on the first-run path; on later launches it stays as the layout
        // defines it.
        mViewPager.setVisibility(View.VISIBLE);
        ImageView first = getImageView(R.drawable.icon_splash_first);
        first.setScaleType(ImageView.ScaleType.FIT_XY);
        listViews.add(first);
        ImageView sencend = getImageView(R.drawable.icon_splash_secend);
        sencend.setScaleType(ImageView.ScaleType.FIT_XY);
        listViews.add(sencend);
        ImageView three = getImageView(R.drawable.icon_splash_three);
        three.setScaleType(ImageView.ScaleType.FIT_XY);
        listViews.add(three);
        // Only the third page listens for taps. Back is ignored on this screen, so tapping that
        // page is the way onward to MainActivity.
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMainActivity();
            }
        });
        // The adapter is attached after listViews holds all three pages, so getCount returns 3;
        // the false argument jumps to page 0 without a scroll animation.
        mViewPager.setAdapter(new XLPagerAdapter());
        mViewPager.setCurrentItem(0, false);
    }

    public void copyAssertBookToSdcard() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Publishes the current pixel height and width into static KConstants fields, so they can be
     * read without a Context.
     */
    private void initScreenWAndH() {
        DisplayMetrics dis = AndroidUtils.getDisplayMetrics(this);
        KConstants.SCREEN_HEIGHT = dis.heightPixels;
        KConstants.SCREEN_WIDTH = dis.widthPixels;
    }

    //  在启动界面不触发返回键要退出的效果
    @Override
    public void onBackPressed() {
    }

    /**
     * finish() removes the splash from the back stack, so Back in MainActivity does not come back
     * here.
     */
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * If the package lookup fails, the version code stays 1. "isFistAppRun" defaults to true when
     * absent, so a fresh install counts as a first run. The flag is cleared to false right away,
     * and the task's catch block sets it back to true if copying throws, so the next launch
     * retries.
     */
    public void checkIsFirstRun() {
        int currentAppVersionCode = 1;
        try {
            currentAppVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean isFistAppRun = sssp.readBool("isFistAppRun", true);
        if (isFistAppRun) {
            mFirstRun = true;
            sssp.saveStr("verCode1", currentAppVersionCode + "");
            sssp.saveBool("isHasNew", false);
            sssp.saveStr("isAllowWifi", "no");
            sssp.saveBool("isFistAppRun", false);
        } else {
            mFirstRun = false;
        }
    }

    /**
     * Returns JSON with "mac" and "device_id". device_id falls back to the MAC when empty, then to
     * ANDROID_ID. For example, an empty device id and a MAC "m" give device_id "m". Any exception
     * gives null.
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the ImageViews in listViews directly as page keys: instantiateItem adds a view and
     * returns that same object, so the identity check in isViewFromObject matches, and destroyItem
     * removes the view at that position.
     */
    private class XLPagerAdapter extends PagerAdapter {
        private XLPagerAdapter() {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(listViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return listViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View contentView = listViews.get(position);
            ((ViewPager) container).addView(contentView);
            return listViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No page state is saved or restored; after recreation the pager starts from the adapter's
         * current list.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    class FirstRunAsyncTask extends AsyncTask<String, String, String> {
        /**
         * Comma-joined ids of the packaged books in file order; ids "A", "B", "C" give "A,B,C".
         */
        String appIds = "";
        @Override
        protected String doInBackground(String... params) {
            try {
                // Every launch waits one second here, so even a later run shows the splash for at
                // least that long before MainActivity opens.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Taken after the one-second wait, so the three-second minimum below is counted from
            // here.
            long tick = System.currentTimeMillis();
            //检查是否是第一次运行
            checkIsFirstRun();
            //如果是第一次运行
            if (mFirstRun) {
                String strPackData = null;
                try {
                    // If reading fails, strPackData stays null and the shelf import is skipped.
                    // mFirstRun stays true, so the guide still appears.
                    strPackData = FileUtils.readStringFromBuffer(getAssets().open("book_data/pack_data.json"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                PackBookData packData = null;
                if (strPackData != null) {
                    packData = GsonHelper.json2Bean(strPackData, PackBookData.class);
                }
                if (packData != null) {
                    try {
                        long time = System.currentTimeMillis();
                        // For each book: append its id, set timestamps, store it with
                        // createOrUpdate, copy every asset in book_data/<id> except ".in" files
                        // into the volume folder voluemId[i], then copy <id>.in into
                        // BOOK_PATH/<id> itself.
                        for (int i = 0; i < packData.data.size(); i++) {
                            ShelfItemBook book = packData.data.get(i);
                            appIds += packData.data.get(i).getBookId();
                            if (i < packData.data.size() - 1) {
                                appIds += ",";
                            }
                            // time is read once before the loop, so every book gets the same
                            // last-read time, while the add-to-shelf date is read anew for each
                            // book.
                            book.setLastReadTime(time);
                            book.setAddShelfDate(System.currentTimeMillis());
                            GlobalApp.getInstance().getDataHelper().getShelfBookDao().createOrUpdate(book);
                            String[] chapterId = getAssets().list("book_data/" + book.getBookId());
                            if (chapterId != null) {
                                for (String chapter : chapterId) {
                                    if (!chapter.endsWith(".in")) {
                                        FileUtils.copyAssetsData(getApplicationContext(), "book_data/" + book.getBookId(),
                                                GlobalConstants.BOOK_PATH + "/" + book.getBookId() + "/"+voluemId[i], chapter);
                                    }
                                }
                            }
                            FileUtils.copyAssetsData(getApplicationContext(), "book_data/" + book.getBookId(),
                                    GlobalConstants.BOOK_PATH + "/" + book.getBookId(), book.getBookId()+".in");
                        }
                        // Copies the two extra chapter files, index 1 first and then index 0,
                        // after all books are done.
                        FileUtils.copyAssetsData(getApplicationContext(), "book_data/" + bookid[1],
                                GlobalConstants.BOOK_PATH + "/" + bookid[1] + "/" + related[1], relatedChapterIds[1]);
                        FileUtils.copyAssetsData(getApplicationContext(), "book_data/" + bookid[0],
                                GlobalConstants.BOOK_PATH + "/" + bookid[0] + "/" + related[0], relatedChapterIds[0]);
                    }catch (Exception e){
                        e.printStackTrace();
                        sssp.saveBool("isFistAppRun", true);
                    }
                    SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(getApplicationContext());
                    // Saved even after a failure. It then holds every id appended so far,
                    // including the id of the book whose copy threw.
                    ssp.saveStr("needAddToShelfBookIdsKey", appIds);
                }

                // Pads the first run to at least three seconds after tick. Work taking 1200 ms
                // sleeps 1800 more; work over 3000 ms does not sleep.
                long t = System.currentTimeMillis() - tick;
                //启动页至少停留3秒
                if (t < 3000) {
                    try {
                        Thread.sleep(3000 - t);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread. On a first run both splash images are hidden and the guide
            // is built; otherwise the fade is cleared, the splash image stays visible and
            // MainActivity opens.
            super.onPostExecute(s);
            if (mFirstRun) {
                iv.setVisibility(View.GONE);
                anmationImage.clearAnimation();
                anmationImage.setVisibility(View.GONE);
                initGuidView();
            } else {
                iv.setVisibility(View.VISIBLE);
                anmationImage.clearAnimation();
                startMainActivity();
            }
        }
    }

    /**
     * Gson target for pack_data.json: the field name must match the top-level "data" array of
     * ShelfItemBook entries.
     */
    static class PackBookData {
        List<ShelfItemBook> data = new ArrayList<ShelfItemBook>();
    }
}
