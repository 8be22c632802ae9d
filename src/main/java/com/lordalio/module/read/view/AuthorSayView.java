/*
 * Shows an author's note: the inflated layout holds the author's avatar, nickname and the note
 * text. setData moves the update to the main thread when needed. setDataInternal then fills the
 * text and takes the avatar from the shared bitmap cache or starts a network load. It also makes
 * the avatar open the author's user page.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.DensityUtils;
import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belsara.gluepudding.util.ImageCacheUtil;
import com.belsara.gluepudding.util.ImageLoadUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 作者寄语view
 */

public class AuthorSayView extends FrameLayout {

    public Context mContext;
    public View mParentView;
    public ImageView iv_author_avatar;
    public TextView mTvTitle;
    public TextView mTvContent;

    public AuthorSayView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AuthorSayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public AuthorSayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private int getColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chapter_authorsay, this);
        mParentView = findViewById(R.id.rl_parent);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        iv_author_avatar = (ImageView) findViewById(R.id.iv_author_avatar);
        setSkin();
    }

    private void setSkin() {
        TangYuanSharedPrefUtils.getInstance().getSceneMode(69633);
    }

    public View getAuthorAvatarView() {
        return iv_author_avatar;
    }

    /**
     * Adds a fixed 50dp avatar width to the title's measured width, floored at 50dp; for example,
     * a title measured at 0 before layout gives 50dp + 50dp, so the result depends on the view
     * having been measured.
     */
    public int getAuthorViewWidth() {
        int avatarSize = DensityUtils.dp2px(getContext(), 50);
        int titleWidth = Math.max(mTvTitle.getMeasuredWidth(), DensityUtils.dp2px(getContext(), 50));
        return avatarSize + titleWidth;
    }

    public boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    public void setData(final ChapterInfo.Chapter.AuthorInfo authorInfo, final String content) {
        // Android views may only be changed on the main thread, so calls from other threads are
        // posted to the main looper and run later rather than immediately.
        if (isMainThread()) {
            setDataInternal(authorInfo, content);
        } else {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(() -> setDataInternal(authorInfo, content));
        }
    }


    private void setDataInternal(final ChapterInfo.Chapter.AuthorInfo authorInfo, final String content) {
        mTvContent.setText(content);
        // With a null authorInfo only the content text changes; the previous nickname, avatar and
        // click handler stay in place.
        if (authorInfo != null) { //设置作者数据
            mTvTitle.setText(authorInfo.nickname);
            if (!TextUtils.isEmpty(authorInfo.avatarUrl)) {
                // On a cache hit the bitmap is shown at once; on a miss the loaded bitmap is only
                // cached and a repaint event is posted, and since the image view is not set in the
                // callback, the avatar appears when setDataInternal runs again and finds it
                // cached.
                Bitmap cacheBitmap = ImageCacheUtil.get(authorInfo.avatarUrl);
                if (cacheBitmap != null) {
                    iv_author_avatar.setImageBitmap(cacheBitmap);
                } else {
                    ImageLoadUtil.loadImage(authorInfo.avatarUrl, false, true, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            ImageCacheUtil.put(imageUri, loadedImage);
                            EventBus.getDefault().post(new ReadViewRepaintEvent(authorInfo.avatarUrl));
                        }
                    });
                }
            }
            // Registered on every call with a non-null author, so a click opens the page of the
            // most recently set author id.
            ClickThrottles.throttleClick(iv_author_avatar,v -> UserPageActivity.startActivity(getContext(), authorInfo.id));
        }
    }
}
