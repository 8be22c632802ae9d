/*
 * Shows up to two chapter comments with nickname, summary and avatar, plus a link text carrying
 * the total comment count. setData uses totalNum to choose whether the second row is shown and how
 * many avatars SHOW_COUNT expects. setUserAvatar fills each avatar from the bitmap cache, a
 * network load or a default image and counts each one in mIndex. When a network load brings that
 * count to SHOW_COUNT, one repaint event is posted. The layout getters expose the comment rows and
 * the link so callers can attach clicks.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserBase;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belsara.gluepudding.util.ImageCacheUtil;
import com.belsara.gluepudding.util.ImageLoadUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 章节评论
 */

public class ChapterCommentView extends FrameLayout {

    /**
     * Number of avatars expected for the current data: 2 when totalNum is above 1, otherwise 1,
     * and set in setData before any avatar is loaded.
     */
    public int SHOW_COUNT = 2;
    public Context mContext;
    public ViewGroup mParentView;
    public TextView tv_comment1;
    public TextView tv_comment2;
    public TextView tv_user1;
    public TextView tv_user2;
    public View divider1;
    public View divider2;
    public TextView tv_goto_chapter_comment;
    public View cl_comment1;
    public View cl_comment2;
    /**
     * Avatars handled so far in the current pass; reset to 0 only when setData loads avatars, and
     * compared with SHOW_COUNT in the load callback.
     */
    public int mIndex;

    public ChapterCommentView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private int getColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chapter_read_comment, this);
        mParentView = (ViewGroup) findViewById(R.id.rl_parent);
        tv_comment1 = (TextView) findViewById(R.id.tv_comment1);
        tv_comment2 = (TextView) findViewById(R.id.tv_comment2);

        cl_comment1 = findViewById(R.id.cl_comment1);
        cl_comment2 = findViewById(R.id.cl_comment2);

        tv_user1 = (TextView) findViewById(R.id.tv_user1);
        tv_user2 = (TextView) findViewById(R.id.tv_user2);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);

        tv_goto_chapter_comment = (TextView) findViewById(R.id.tv_goto_chapter_comment);

        mIndex = 0;
        setSkin();
    }

    private void setSkin() {
    }

    private void setUserAvatar(ImageView userAvatar, final String avatarUrl) {
        if (avatarUrl != null) {
            Bitmap cacheBitmap = ImageCacheUtil.get(avatarUrl);
            if (cacheBitmap != null) {
                userAvatar.setImageBitmap(cacheBitmap);
                mIndex++;
            } else {
                ImageLoadUtil.loadImage(avatarUrl, false, true, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ImageCacheUtil.put(imageUri, loadedImage);
                        // Counts finished network loads. The repaint event goes out only when the
                        // count equals SHOW_COUNT, so one event follows the last expected avatar.
                        // Avatars taken from the cache or the default head are counted as well, but
                        // post no event.
                        mIndex++;
                        if (mIndex == SHOW_COUNT) {
                            EventBus.getDefault().post(new ReadViewRepaintEvent(avatarUrl));
                        }
                    }
                });
            }
        } else {
            userAvatar.setImageResource(R.drawable.icon_default_head);
            mIndex++;
        }
    }

    public View getCommentLayout1() {
        return cl_comment1;
    }

    public View getCommentLayout2() {
        return cl_comment2;
    }

    public View getTv_goto_chapter_comment() {
        return tv_goto_chapter_comment;
    }

    public boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    public void setData(ChapterInfo.Chapter.ChapterComment chapterComment) {
        // Passes false, so this overload updates text only and never loads avatars.
        setData(chapterComment, false);
    }

    public void setData(ChapterInfo.Chapter.ChapterComment chapterComment, final boolean imgLoadFinish) {
        // Null data or a total of zero leaves the view unchanged; otherwise lists must hold at
        // least one comment, and a second one when totalNum is above 1, since both are read by
        // index.
        if (chapterComment != null && chapterComment.totalNum != 0) {
            if (chapterComment.totalNum > 1) {
                SHOW_COUNT = 2;
            } else {
                SHOW_COUNT = 1;
            }
            Comment comment1 = chapterComment.lists.get(0);
            ImageView userImage = (ImageView) findViewById(R.id.iv_user1);
            // Avatars load only when the caller passes imgLoadFinish and is on the main thread,
            // and mIndex restarts here so the count covers just this pass; for example, totalNum 5
            // gives SHOW_COUNT 2, and with the first avatar cached and the second fetched, mIndex
            // reaches 2 in the callback and one event is posted.
            if (imgLoadFinish && isMainThread()) {
                mIndex = 0;
                UserBase userInfo = comment1.userInfo;
                String avatarUrl = userInfo != null ? userInfo.avatarUrl : null;
                setUserAvatar(userImage, avatarUrl);
            }
            tv_user1.setText(comment1.userInfo.nickname);
            // Newlines are removed from the summary, and the link text is formatted with totalNum
            // rather than with the number of comments shown.
            tv_comment1.setText(comment1.summary.replaceAll("\n", ""));
            tv_goto_chapter_comment.setText(String.format("查看全部%s条章评", chapterComment.totalNum));
            if (chapterComment.totalNum > 1) {
                // The second row is hidden when there is only one comment, so a reused view does
                // not keep showing an earlier second comment.
                findViewById(R.id.ll_commen_2).setVisibility(VISIBLE);
                userImage = (ImageView) findViewById(R.id.iv_user2);
                Comment comment2 = chapterComment.lists.get(1);
                if (imgLoadFinish && isMainThread()) {
                    UserBase userInfo = comment2.userInfo;
                    String avatarUrl = userInfo != null ? userInfo.avatarUrl : null;
                    setUserAvatar(userImage, avatarUrl);
                }
                tv_user2.setText(comment2.userInfo.nickname);
                tv_comment2.setText(comment2.summary.replaceAll("\n", ""));
            } else {
                findViewById(R.id.ll_commen_2).setVisibility(GONE);
            }
        }
    }

}
