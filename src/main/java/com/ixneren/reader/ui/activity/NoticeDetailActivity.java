/*
 * Shows one notice's title, time, HTML-formatted body and an optional tappable banner image. The
 * screen is started either with plain title, time and content extras, or with a serialized
 * Messages.Message plus a toolbar title and type. initDatas copies whichever was given into
 * fields, and configViews renders them, hiding each view whose value is empty. When a banner
 * exists, its display and clicks are reported through MessageCenterFragment.sendEvent.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util.DisplayUtil;
import app.util2.ClickThrottles;
import app.util2.ImageLoader2;
import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.ui.fragment.MessageCenterFragment;

public class NoticeDetailActivity extends BaseActivity {

    public static final String PARAM_MESSAGE = "message";
    public static final String PARAM_TOOLBAR_TITLE = "toolbar_title";
    public static final String PARAM_MESSAGE_TYPE = "type";

    public static final String PARAM_TITLE = "title";
    public static final String PARAM_TIME = "time";
    public static final String PARAM_CONTENT = "content";
    public static final String PARAM_IMAGE = "image";
    public static final String PARAM_IMAGE_TARGET = "image_target";

    @Bind(R.id.notice_title_tv)
    public TextView noticeTitleTv;
    @Bind(R.id.notice_time_tv)
    public TextView noticeTimeTv;
    @Bind(R.id.notice_summary_tv)
    public TextView noticeSummaryTv;
    @Bind(R.id.divider)
    public View divider;
    @Bind(R.id.iv_content)
    public ImageView ivContent;

    public Messages.Message mMessage;
    public String title;
    public String time;
    public String content;
    public String imageUrl;
    public String toolBarTitle;
    public String imageTarget;
    public int mType;


    /**
     * Plain path used by the notice list: no toolbar title or message is passed, so mType reads as
     * 0 and this method sets no banner.
     */
    public static void startActivity(Context context, String title, String time, String content) {
        Intent intent=new Intent(context,NoticeDetailActivity.class);
        intent.putExtra(PARAM_TITLE,title);
        intent.putExtra(PARAM_TIME,time);
        intent.putExtra(PARAM_CONTENT,content);
        context.startActivity(intent);
    }
    /**
     * Message path: title, content and banner come from the message; its time is not copied, so
     * the time row is hidden.
     */
    public static void startActivity(Context context,String toolbarTitle,int type, Messages.Message message) {
        Intent intent=new Intent(context,NoticeDetailActivity.class);
        intent.putExtra(PARAM_TOOLBAR_TITLE,toolbarTitle);
        intent.putExtra(PARAM_MESSAGE,message);
        intent.putExtra(PARAM_MESSAGE_TYPE,type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("公告详情");
    }
    @Override
    public void configViews() {
        // Reads fields filled by initDatas, so that method must have run first; a non-empty
        // toolbar title replaces the default set in initToolBar.
        if (!TextUtils.isEmpty(toolBarTitle)){
            tv_title.setText(toolBarTitle);
        }
        if (!TextUtils.isEmpty(title)){
            noticeTitleTv.setText(title);
        }else {
            noticeTitleTv.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(time)){
            noticeTimeTv.setText(time);
        }else {
            noticeTimeTv.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(imageUrl)){

            // The image is loaded once straight into the view, and once more as a bitmap so the
            // view can be resized to the image's aspect ratio.
            ImageLoader2.loadImage(mContext, imageUrl, ivContent);
            Glide.with(mContext).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>(){
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    e.printStackTrace();
                }
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource !=null){
                        ivContent.setImageBitmap(resource);
                        // Width is the screen width minus 16dp on each side. Height scales that
                        // width by the image's aspect ratio. Example: a 1000x500 image gives a
                        // height of half the view width.
                        ivContent.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext)
                                - DisplayUtil.dpToPx(mContext,16.0F) * 2;
                        ivContent.getLayoutParams().height = ivContent.getLayoutParams().width
                                * resource.getHeight() / resource.getWidth();
                    }
                }
            });
            // The show event is sent once here, when the banner is set up; the click event is sent
            // on each handled tap, after the target is opened.
            MessageCenterFragment.sendEvent(mType,"show_author_notice",mMessage);
            ClickThrottles.throttleClick(ivContent, v -> {
                TypeParse.parseTarget(mContext,imageTarget);
                MessageCenterFragment.sendEvent(mType,"click_author_notice",mMessage);
            });
        }else {
            ivContent.setVisibility(View.GONE);
        }
        // Each newline becomes two line breaks, because HTML would otherwise fold it into a space:
        // "a\nb" becomes "a<br /><br />b", shown with a blank line between. Null content renders
        // as empty.
        noticeSummaryTv.setText(Html.fromHtml(content==null?"":content.replaceAll("\n", "<br /><br />")));


    }
    @Override
    public void initDatas() {
        Intent intent =getIntent();
        // A present message takes priority, and the plain title, time, content and image extras
        // are then ignored.
        mMessage = (Messages.Message) intent.getSerializableExtra(PARAM_MESSAGE);
        toolBarTitle = intent.getStringExtra(PARAM_TOOLBAR_TITLE);
        // Defaults to 0 when the type extra is missing, as with the plain launch path.
        mType = intent.getIntExtra(PARAM_MESSAGE_TYPE,0);
        if (mMessage!=null){
            title = mMessage.title;
            content = mMessage.content;
            imageUrl = mMessage.bannerCover;
            imageTarget = mMessage.bannerTarget;
        }else {
            title = intent.getStringExtra(PARAM_TITLE);
            time = intent.getStringExtra(PARAM_TIME);
            content = intent.getStringExtra(PARAM_CONTENT);
            imageUrl = intent.getStringExtra(PARAM_IMAGE);
            imageTarget = intent.getStringExtra(PARAM_IMAGE_TARGET);
        }

    }
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
