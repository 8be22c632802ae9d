/*
 * Shows up to two chapter comments, each with user name, avatar and a newline-free summary, plus a
 * label with the total comment count. bindComments sets commentCount to 1 or 2 for the slots in
 * use and resets loadedCount. It loads avatars only when its flag is true and it runs on the main
 * thread. loadAvatar shares those two counters with its asynchronous callbacks, so a repaint event
 * is posted only when a network load brings loadedCount up to commentCount. setData passes false,
 * so it binds text only and loads no avatars.
 */
package com.ixneren.reader.view.reader.internal.chaptercomment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserBase;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belsara.gluepudding.util.ImageCacheUtil;
import com.belsara.gluepudding.util.ImageLoadUtil;

import org.greenrobot.eventbus.EventBus;

public class ChapterCommentView extends FrameLayout {

    public Context context;
    public ViewGroup rootLayout;
    public TextView commentView1;
    public TextView commentView2;
    public TextView gotoChapterCommentView;
    public View commentLayout1;
    public View commentLayout2;
    public View divider1;
    public View divider2;
    public TextView userName1;
    public TextView userName2;
    /**
     * Counts avatars handled since the last bind: network loads, cache hits and null URLs.
     */
    public int loadedCount = 0;
    /**
     * Number of comment slots in use (1 or 2); the target that loadedCount must reach before a
     * repaint is posted.
     */
    public int commentCount = 2;

    public ChapterCommentView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chapter_comments, this);
        rootLayout = (ViewGroup) this.findViewById(R.id.cl_root);
        commentView1 = (TextView) this.findViewById(R.id.tv_comment1);
        commentView2 = (TextView) this.findViewById(R.id.tv_comment2);
        commentLayout1 = findViewById(R.id.cl_comment1);
        commentLayout2 = findViewById(R.id.cl_comment2);
        userName1 = (TextView) this.findViewById(R.id.tv_user1);
        userName2 = (TextView) this.findViewById(R.id.tv_user2);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        gotoChapterCommentView = (TextView) findViewById(R.id.tv_goto_chapter_comment);

        loadedCount = 0;

        initExtras();
    }

    private void initExtras() {
    }

    /**
     * Cache hits and null URLs count immediately, while network loads count when they complete.
     * For example, with two comments where the first is cached and the second loads: the cache hit
     * makes the count 1, and the callback makes it 2, which matches and posts the event. If both
     * avatars are cached, no callback runs and no event is posted.
     */
    private void loadAvatar(ImageView avatarView, String avatarUrl) {
        if (avatarUrl != null) {
            Bitmap bitmap = ImageCacheUtil.get(avatarUrl);
            if (bitmap != null) {
                avatarView.setImageBitmap(bitmap);
                loadedCount++;
            } else {
                ImageLoadUtil.loadImage(avatarUrl,
                        false,
                        true,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ImageCacheUtil.put(imageUri, loadedImage);

                                // repaint only once every shown avatar has finished loading
                                loadedCount++;
                                if (loadedCount == commentCount) {
                                    EventBus.getDefault().post(new ReadViewRepaintEvent(avatarUrl));
                                }
                            }
                        });
            }
        } else {
            avatarView.setImageResource(R.drawable.default_avatar_gray_bg);
            loadedCount++;
        }
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void bindComments(ChapterInfo.Chapter.ChapterComment chapterComment, boolean noadActiveLoad) {
        // A null comment object or a zero total leaves the view exactly as it was.
        if (chapterComment != null && chapterComment.totalNum != 0) {

            if (chapterComment.totalNum > 1) {
                commentCount = 2;
            } else {
                commentCount = 1;
            }
            // Resets before any avatar is counted, so counts from an earlier bind do not trigger
            // an early repaint.
            loadedCount = 0;

            // Requires lists to hold at least one entry whenever totalNum is nonzero, and two
            // entries when totalNum is above 1.
            Comment comment1 = chapterComment.lists.get(0);
            ImageView imageView1 = (ImageView) this.findViewById(R.id.iv_user1);

            // Off the main thread, or with the flag false, the avatar view keeps whatever image it
            // had.
            if (noadActiveLoad && isMainThread()) {
                UserBase userInfo1 = comment1.userInfo;
                String avatar_url = userInfo1 != null ? userInfo1.avatarUrl : null;
                loadAvatar(imageView1, avatar_url);
            }

            userName1.setText(comment1.userInfo != null ? comment1.userInfo.nickname : null);
            // Strips line breaks so each summary reads as one continuous line; a null summary
            // would throw here.
            commentView1.setText(comment1.summary.replaceAll("\n", ""));
            // Shows the full totalNum in the label, not just the one or two comments displayed.
            gotoChapterCommentView.setText(String.format("查看全部%s条章评", chapterComment.totalNum));

            if (chapterComment.totalNum > 1) {
                // The second group is made visible here. A later bind with a single comment
                // hides it again.
                findViewById(R.id.group).setVisibility(View.VISIBLE);
                ImageView imageView2 = (ImageView) this.findViewById(R.id.iv_user2);
                Comment comment2 = chapterComment.lists.get(1);
                if (noadActiveLoad && isMainThread()) {
                    UserBase userInfo2 = comment2.userInfo;
                    String avatar_url = userInfo2 != null ? userInfo2.avatarUrl : null;
                    loadAvatar(imageView2, avatar_url);
                }

                userName2.setText(comment2.userInfo != null ? comment2.userInfo.nickname : null);
                commentView2.setText(comment2.summary.replaceAll("\n", ""));
            } else {
                // Hides the second slot so a single-comment bind does not show the previous second
                // comment.
                findViewById(R.id.group).setVisibility(View.GONE);
            }
        }
    }

    public View getCommentLayout1() {
        return commentLayout1;
    }

    public View getCommentLayout2() {
        return commentLayout2;
    }

    public View getTv_goto_chapter_comment() {
        return gotoChapterCommentView;
    }

    public void setData(ChapterInfo.Chapter.ChapterComment chapterComment) {
        bindComments(chapterComment, false);
    }

    public ChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
