/*
 * Shows a full-screen sharing sheet at the bottom of an activity, with one button for each
 * platform in the given array and an optional save-image button. Callers configure it with the
 * with… methods, setters and listeners, then call showAtBottom. A tap goes through onClick to
 * handlePlatformClick and share, which hands the work to a new ShareUtils and passes its outcome
 * on to the result listener. The shareInProgress flag is cleared by each showAtBottom and stops
 * repeated Weibo taps from starting a second share. Sharing and saving use the same lazily created
 * loading dialog.
 */
package share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ui.dialog.MessageDialog;
import app.ui.loading.LoadingDialog;
import app.util2.AppHelper;
import app.util2.ImageLoader2;
import app.util2.LogUtil;
import app.util2.PermissionHelper;
import app.util2.ScreenUtils;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.observer.BaseObserver;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 分享Popup
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Buttons found in the inflated layout; initShareItems and withJsonConfig switch them to
     * visible.
     */
    public View qqView;
    public View qzoneView;
    public View sinaView;
    public View weixinView;
    public View weixinCircleView;
    public View saveView;
    public String imageUrl;
    public Activity activity;
    public LoadingDialog loadingDialog;

    /**
     * Filled in the same order as the buttons that are made visible, one icon and one label per
     * shown item.
     */
    public List<Integer> iconIds = new ArrayList<>();
    public List<String> labels = new ArrayList<>();

    /**
     * Platform set used by the one-argument constructor; initShareItems walks it in this order,
     * and share passes it on to ShareUtils.create.
     */
    public SHARE_MEDIA[] platforms = new SHARE_MEDIA[] {
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA };

    /**
     * When set, share sends a web card built from it; otherwise imageUrl is shared as an image.
     */
    public Sharable sharable;
    /**
     * Set only when a Weibo share starts; cleared by the wrapped result callbacks in share or by
     * showAtBottom.
     */
    public boolean shareInProgress = false;
    public ShareSelectListener selectListener;
    public ShareResultListener resultListener;
    /**
     * Whether share shows the loading dialog after starting; off by default and changed through
     * setShowLoading.
     */
    public boolean showLoading = false;

    public SharePopup(Activity context) {
        super(context);
        this.activity = context;
        initView(context);
    }

    /**
     * Platforms must be assigned before initView, because initShareItems reads them there to
     * decide which buttons to show; a null array makes no button visible.
     */
    public SharePopup(Activity context, SHARE_MEDIA[] platforms) {
        super(context);
        this.activity = context;
        this.platforms = platforms;
        initView(context);
    }

    public interface ShareSelectListener {
        void onSelected(SHARE_MEDIA platform);
    }

    public interface ShareResultListener {
        void success(SHARE_MEDIA platform);

        void fail(SHARE_MEDIA platform);
    }

    /**
     * For each recognised platform, adds its icon and label and makes its button visible; unknown
     * values add nothing, and a null array returns at once. It must run after initView has found
     * the views, since it calls setVisibility on them.
     */
    private void initShareItems() {
        if (platforms == null) {
            return;
        }
        for (SHARE_MEDIA platform : platforms) {
            switch (platform) {
                case WEIXIN_CIRCLE:
                    iconIds.add(R.drawable.ic_share_board_wxcircle);
                    labels.add("微信朋友圈");
                    weixinCircleView.setVisibility(View.VISIBLE);
                    break;
                case WEIXIN:
                    iconIds.add(R.drawable.ic_share_board_weixin);
                    labels.add("微信好友");
                    weixinView.setVisibility(View.VISIBLE);
                    break;
                case SINA:
                    iconIds.add(R.drawable.ic_share_board_sina);
                    labels.add("新浪微博");
                    sinaView.setVisibility(View.VISIBLE);
                    break;
                case QQ:
                    iconIds.add(R.drawable.ic_share_board_qq);
                    labels.add("QQ好友");
                    qqView.setVisibility(View.VISIBLE);
                    break;
                case QZONE:
                    iconIds.add(R.drawable.ic_share_board_qzone);
                    labels.add("QQ空间");
                    qzoneView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_custom_board, null);
        // A tap on the root layout, outside the buttons that handle their own clicks, closes the
        // popup.
        view.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        qqView = view.findViewById(R.id.tv_share_qq);
        qzoneView = view.findViewById(R.id.tv_share_qzone);
        sinaView = view.findViewById(R.id.tv_share_sina);
        weixinView = view.findViewById(R.id.tv_share_weixin);
        weixinCircleView = view.findViewById(R.id.tv_share_weixin_circle);
        saveView = view.findViewById(R.id.tv_save);

        qqView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        sinaView.setOnClickListener(this);
        weixinCircleView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        saveView.setOnClickListener(this);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Called only after every button field has been assigned above, because initShareItems
        // changes their visibility.
        initShareItems();
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setContentView(view);

        // The popup fills its parent, and being focusable with a background drawable lets it take
        // touch and key input, including back to dismiss.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Tinted backdrop behind the sheet; withJsonConfig can replace it with a transparent one.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        setTouchable(true);
        setClippingEnabled(false);
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    /**
     * Builds a new ShareUtils for each share, so no callback state carries over from an earlier
     * share.
     */
    private void share(SHARE_MEDIA platform) {
        ShareUtils dialog = ShareUtils.create(activity, platforms);
        if (resultListener != null) {
            // The wrapper is installed only when a caller listener exists. It forwards the result,
            // clears shareInProgress so the next Weibo tap can share again, and closes the loading
            // dialog. With no caller listener, shareInProgress stays set until the next
            // showAtBottom.
            dialog.setResultListener(new ShareResultListener() {
                @Override
                public void success(SHARE_MEDIA platform) {
                    resultListener.success(platform);
                    shareInProgress = false;
                    dismiss();
                    dismissLoadingDialog();
                }

                @Override
                public void fail(SHARE_MEDIA platform) {
                    resultListener.fail(platform);
                    shareInProgress = false;
                    dismissLoadingDialog();
                }
            });
        }

        // A sharable takes priority; imageUrl is used only when no sharable was given.
        if (sharable != null) {
            dialog.shareWeb(platform, sharable);
        } else {
            dialog.shareImageUrl(platform, imageUrl);
        }
        // The popup closes as soon as the share starts, not when it finishes.
        dismiss();
        if (showLoading) {
            showLoadingDialog();
        }
    }

    /**
     * Closes the popup and shows the loading dialog, then loads imageUrl as a bitmap with Glide
     * and writes it to storage.
     */
    private void saveImage() {
        dismiss();
        showLoadingDialog();
        Glide.with(activity)
                .load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        LogUtil.logError(e);
                        ToastUtils.showMessage("保存图片失败");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The loading dialog closes before the file is written. The result reaches
                        // the user only through the toast from saveBitmap's callback, which
                        // carries a success flag and the file path.
                        dismissLoadingDialog();
                        if (resource != null) {
                            ImageLoader2.saveBitmap(resource, (succeed, filePath) ->
                            ToastUtils.showMessage(succeed ? "图片已成功保存到" + filePath : "保存图片失败"));
                        }
                    }
                });
    }

    /**
     * The select listener hears every tap, even when Weibo is missing and nothing is shared. Only
     * Weibo is guarded by shareInProgress, so a second Weibo tap during a share is ignored, while
     * other platforms share on every tap.
     */
    private void handlePlatformClick(SHARE_MEDIA platform) {
        if (selectListener != null) {
            selectListener.onSelected(platform);
        }
        if (platform == SHARE_MEDIA.SINA) {
            if (!AppHelper.isWeiboInstalled()) {
                ToastUtils.showToast("还没有安装微博，试试其它分享途径");
            } else if (!shareInProgress) {
                shareInProgress = true;
                share(platform);
            }
        } else {
            share(platform);
        }
    }

    /**
     * Encodes the bitmap as PNG in memory and returns the bytes; PNG is lossless, so the quality
     * value has no effect. With needRecycle true, the bitmap is recycled after encoding and must
     * not be used afterwards. A failure to close the stream is only logged, because the bytes have
     * already been copied.
     */
    public static byte[] compressToPng(Bitmap bmpOriginal, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmpOriginal.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmpOriginal.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            Logger.e(e, "");
        }
        return result;
    }

    private String withTimestamp(String path) {
        return path == null ? String.valueOf(System.currentTimeMillis())
                : path + System.currentTimeMillis();
    }

    /**
     * Gives a display name for each of the five platforms; any other value, null included, gives
     * the empty string.
     */
    public static String platformName(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.WEIXIN) {
            return "微信";
        }

        if (platform == SHARE_MEDIA.QQ) {
            return "QQ";
        }

        if (platform == SHARE_MEDIA.QZONE) {
            return "QQ空间";
        }

        if (platform == SHARE_MEDIA.SINA) {
            return "新浪微博";
        }

        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "朋友圈";
        }

        return "";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id; the save button goes straight to saveImage and skips the select
        // listener.
        switch (v.getId()) {
            case R.id.tv_share_weixin_circle:
                // 微信朋友圈
                handlePlatformClick(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_weixin:
                // 微信好友
                handlePlatformClick(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_sina:
                // 新浪微博
                handlePlatformClick(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_share_qq:
                // QQ好友
                handlePlatformClick(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qzone:
                // QQ空间
                handlePlatformClick(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_save:
                saveImage();
                break;
            default:
                break;
        }
        // Analytics tracking runs after the click has been handled, for every id including unknown
        // ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setSelectListener(ShareSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setResultListener(ShareResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Returns this so configuration calls can be chained before showAtBottom.
     */
    public SharePopup withSharable(Sharable sharable) {
        this.sharable = sharable;
        return this;
    }

    public SharePopup withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Reads imageUrl, canSaveImage and hiddenBackground in that order. A missing key or a wrong
     * type throws; the exception is caught and printed, and every later step is skipped. For
     * example, a config without canSaveImage keeps its imageUrl but never changes the background.
     * The popup is returned in every case.
     */
    public SharePopup withJsonConfig(String jsonConfig) {
        try {
            JSONObject config = new JSONObject(jsonConfig);
            imageUrl = (String) config.get("imageUrl");

            boolean canSaveImage = config.getBoolean("canSaveImage");
            if (canSaveImage) {
                // The explanation dialog stays up while the storage permission request runs and is
                // closed when the result arrives.
                MessageDialog messageDialog = new MessageDialog(activity, activity.getString(R.string.request_permission_storage_title), "用于示例App读取照片、媒体内容和文件，以便于保存图片等目的");
                messageDialog.show();
                PermissionHelper.requestPermissions(activity, new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        messageDialog.dismiss();
                        // 增加保存图片功能
                        if (result) {
                            iconIds.add(R.drawable.ic_save);
                            labels.add("保存图片");
                            saveView.setVisibility(View.VISIBLE);
                        }
                    }
                },Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            boolean hiddenBackground = config.getBoolean("hiddenBackground");
            if (hiddenBackground) {
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Clears shareInProgress so each showing starts fresh. It then anchors the popup to the decor
     * view at the bottom, raised by the navigation bar height when that bar is visible and by 0
     * otherwise.
     */
    public void showAtBottom() {
        shareInProgress = false;
        int navigationHeight = 0;
        if (ScreenUtils.isNavigationBarShown(activity)) {
            navigationHeight = ScreenUtils.getNavigationBarHeight(activity);
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, navigationHeight);
    }

    /**
     * Created on first use and reused afterwards; the isShowing check prevents a second show when
     * share and save overlap.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity).attachTo(activity);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
