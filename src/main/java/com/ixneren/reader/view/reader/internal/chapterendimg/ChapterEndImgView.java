/*
 * Shows a banner image at the end of a chapter, sized to the screen width minus 32dp at a 340:86
 * aspect ratio. bindImage skips empty URLs unless forced and loads only on the main thread.
 * loadImage uses a cached bitmap when present; otherwise it loads the image asynchronously, caches
 * it and posts a ReadViewRepaintEvent so the reader page redraws. setData is the unforced entry
 * point.
 */
package com.ixneren.reader.view.reader.internal.chapterendimg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.util2.DpUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belsara.gluepudding.util.ImageCacheUtil;
import com.belsara.gluepudding.util.ImageLoadUtil;

import org.greenrobot.eventbus.EventBus;

public class ChapterEndImgView extends FrameLayout {

    public Context context;
    public ImageView imageView;

    public ChapterEndImgView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chapter_end_img, this);
        imageView = (ImageView) this.findViewById(R.id.iv_img);
        // full width minus margins, kept at a 340:86 aspect ratio
        int width = (int) (DpUtils.getScreenWidth() - DpUtils.dpToPx(32.0F));
        // Integer math truncates the height. On a 1080px screen at density 3, the width is 1080 −
        // 96 = 984 and the height is 984 × 86 / 340 = 248.
        int height = width * 86 / 340;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        imageView.setLayoutParams(params);
        initExtras();
    }

    private void initExtras() {
        // do nothing
    }

    /**
     * A null URL shows the default cover. A loaded bitmap is put into the cache, and the reader
     * page is asked to redraw.
     */
    private void loadImage(ImageView imageView, String coverUrl) {
        if (coverUrl != null) {
            Bitmap bitmap = ImageCacheUtil.get(coverUrl);
            if (bitmap != null) {
                // A cache hit is applied synchronously and posts no repaint event.
                imageView.setImageBitmap(bitmap);
            } else {
                ImageLoadUtil.loadImage(coverUrl,
                        false,
                        true,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ImageCacheUtil.put(imageUri, loadedImage);
                                // ask the reader page to redraw with the loaded banner
                                EventBus.getDefault().post(new ReadViewRepaintEvent(imageUri));
                            }
                        });
            }
        } else {
            imageView.setImageResource(R.drawable.default_cover_h);
        }
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * An empty or null URL returns early unless force is set, leaving the previous image. With
     * force set and a null URL, the default cover is shown. Off the main thread, nothing is bound.
     */
    public void bindImage(String coverUrl, boolean force) {
        if (TextUtils.isEmpty(coverUrl) && !force) {
            return;
        }
        ImageView imageView = (ImageView) this.findViewById(R.id.iv_img);
        if (isMainThread()) {
            loadImage(imageView, coverUrl);
        }
    }

    public View getImageView() {
        return imageView;
    }

    /**
     * Unforced, so an empty or null URL keeps the current image instead of showing the default
     * cover.
     */
    public void setData(String coverUrl) {
        bindImage(coverUrl, false);
    }

    public ChapterEndImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ChapterEndImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
