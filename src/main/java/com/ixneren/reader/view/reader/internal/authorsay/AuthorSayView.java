/*
 * Builds the author-note card drawn at the end of a chapter: the author's nickname, avatar and
 * note text. Each constructor inflates the layout, looks up the child views, calls reportExposure
 * and caps the note's line count from the screen height. setData then fills the text. It takes the
 * avatar from ImageCacheUtil when cached; otherwise it loads the avatar asynchronously, caches it
 * and posts a ReadViewRepaintEvent so the reader page redraws. A tap on the avatar opens the
 * author's user page through a throttled click listener.
 */
package com.ixneren.reader.view.reader.internal.authorsay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.reader.config.AppPrefs;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belsara.gluepudding.util.ImageCacheUtil;
import com.belsara.gluepudding.util.ImageLoadUtil;

import org.greenrobot.eventbus.EventBus;

public class AuthorSayView extends FrameLayout {

    public Context context;
    public View rootLayout;
    public TextView titleView;
    public TextView contentView;
    public ImageView avatarView;

    public AuthorSayView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_author_say, this);
        rootLayout = this.findViewById(R.id.cl_root);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        contentView = (TextView) this.findViewById(R.id.tv_content);
        avatarView = (ImageView) this.findViewById(R.id.iv_author_avatar);
        reportExposure();
        // Must run after the views are found, because getMaxLines reads contentView's paint.
        contentView.setMaxLines(getMaxLines());
    }

    /**
     * A null authorInfo sets only the note text: the title, avatar and click listener are left as
     * they were. An empty avatar URL skips the image but still wires the click.
     */
    private void bindAuthor(ChapterInfo.Chapter.AuthorInfo authorInfo, String authorSay) {
        contentView.setText(authorSay);
        if (authorInfo != null) {
            titleView.setText(authorInfo.nickname);
            if (!TextUtils.isEmpty(authorInfo.avatarUrl)) {
                Bitmap bitmap = ImageCacheUtil.get(authorInfo.avatarUrl);
                if (bitmap != null) {
                    // A cache hit is applied synchronously and posts no repaint event.
                    avatarView.setImageBitmap(bitmap);
                } else {
                    ImageLoadUtil.loadImage(authorInfo.avatarUrl,
                            false,
                            true,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    ImageCacheUtil.put(imageUri, loadedImage);
                                    // ask the reader page to redraw with the loaded avatar
                                    EventBus.getDefault().post(new ReadViewRepaintEvent(authorInfo.avatarUrl));
                                }
                            });
                }
            }
            ClickThrottles.throttleClick(avatarView, v -> {
                // The lambda captures authorInfo, so a tap opens the page of the author bound at
                // that time.
                UserPageActivity.startActivity(getContext(), authorInfo.id);
            });
        }
    }

    private void reportExposure() {
        AppPrefs.getInstance().getReaderSceneMode(69633);
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void setData(ChapterInfo.Chapter.AuthorInfo authorInfo, String authorSay) {
        bindAuthor(authorInfo, authorSay);
    }

    public View getAuthorAvatarView() {
        return avatarView;
    }

    /**
     * Width is the larger of the title's measured width and 50dp, plus another 50dp. At density 2,
     * a 300px title gives 300 + 100 = 400px, and an 80px title gives 100 + 100 = 200px. Before the
     * view is measured, the title width is 0, so the result is 100dp.
     */
    public int getAuthorViewWidth() {
        return Math.max(titleView.getMeasuredWidth(), DensityUtils.dp2px(getContext(), 50.0F)) + DensityUtils.dp2px(getContext(), 50.0F);
    }

    /**
     * Divides the screen height left after reserving 300dp by one line's height (font bottom minus
     * top). For example, a 2000px screen at density 3 reserves 900px, and with 50px lines that
     * gives 1100 / 50 = 22 lines.
     */
    public int getMaxLines() {
        Paint.FontMetrics fm = contentView.getPaint().getFontMetrics();
        int lineHeight = (int) (fm.bottom - fm.top);
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        return (screenHeight - DensityUtils.dp2px(getContext(), 300.0F)) / lineHeight;
    }

    public AuthorSayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AuthorSayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
