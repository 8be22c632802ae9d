/*
 * Builds a shareable image card from a map of string params, shows it in a scroll view, and
 * renders it to a bitmap for sharing or saving. initDatas reads the map, and configViews then
 * picks one of three layouts: audio, paragraph comment when book_cover is absent, or paragraph
 * content otherwise. It fills the chosen layout through a view holder and wires throttled click
 * handlers. Each share button draws the card with getScreen and hands the bitmap to performShare,
 * while save asks for storage permission first. Closing always goes through hideParentDialog,
 * which acts only when the parent fragment is a CaptureShareDialog.
 */
package com.ixneren.reader.ui.dialog.captureshare;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import share.SharePopup;
import share.ShareUtils;
import app.util2.AppHelper;
import app.util2.ClickThrottles;
import app.util2.DpUtils;
import app.util2.ImageLoader2;
import app.util2.JsonUtils;
import app.util2.PermissionHelper;
import app.util2.ScreenUtils;
import app.util.ToastUtils;
import app.analytics.AnalyticsReporter;
import app.ui.dialog.MessageDialog;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.observer.BaseObserver;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureShareFragment extends BaseFragment {

    public final String TAG = "CaptureShareFragment";

    @Bind(R.id.rl_parent)
    public View mRlParent;
    @Bind(R.id.scrollView)
    public ScrollView mScrollView;
    @Bind(R.id.tv_cancel)
    public TextView mTvCancel;
    @Bind(R.id.tv_save)
    public TextView mTvSave;
    @Bind(R.id.tv_share_qq)
    public TextView mTvShareQq;
    @Bind(R.id.tv_share_qzone)
    public TextView mTvShareQzone;
    @Bind(R.id.tv_share_sina)
    public TextView mTvShareSina;
    @Bind(R.id.tv_share_weixin)
    public TextView mTvShareWeixin;
    @Bind(R.id.tv_share_weixin_circle)
    public TextView mTvShareWeixinCircle;

    /**
     * configViews reads this map, so initDatas must have filled it before configViews runs; a key
     * that is absent reads as null.
     */
    public HashMap<String, String> mParams;
    /**
     * True whenever book_cover is absent, even in audio mode; performShare uses it to choose the
     * analytics event name.
     */
    public boolean isShareParagraphComment;
    public String bookId, chapterId;

    /**
     * Set only when the "isAudio" param is exactly "audio". It is checked before book_cover when
     * choosing the layout, and performShare adds an album event for it.
     */
    public boolean isAudio;

    @Override
    public void attachView() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_capture_share;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initDatas() {
        // The cast is unchecked; the key matches the one written by newInstance.
        mParams = (HashMap<String, String>) getArguments().getSerializable("params");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated view; onDestroyView releases them with unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public static CaptureShareFragment newInstance(HashMap<String, String> params) {
        CaptureShareFragment fragment = new CaptureShareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.ll_view)
    public LinearLayout ll_view;

    /**
     * Holds the card currently inside mScrollView; every click handler reads it when clicked, so
     * the bitmap shows the card as it is laid out then.
     */
    public View inflate;

    @Override
    public void configViews() {
        String share_url = mParams.get("share_url");
        String user_name = mParams.get("user_name");
        String user_avatar = mParams.get("user_avatar");
        String share_content = mParams.get("share_content");
        String share_content_from = mParams.get("share_content_from");
        String share_time = mParams.get("share_time");
        String paragraph_content = mParams.get("paragraph_content");
        String paragraph_from = mParams.get("paragraph_from");
        String book_name = mParams.get("book_name");
        String author_name = mParams.get("author_name");
        String book_cover = mParams.get("book_cover");
        isAudio = "audio".equals(mParams.get("isAudio"));
        // Text longer than 1000 characters keeps its first 997 plus "...", giving exactly 1000; a
        // 1500-character comment becomes 997 + 3 characters.
        if (share_content != null && share_content.length() > 1000) {
            share_content = share_content.substring(0, 997) + "...";
        }
        if (paragraph_content != null && paragraph_content.length() > 1000) {
            paragraph_content = paragraph_content.substring(0, 997) + "...";
        }
        // Line breaks in the shared text become single spaces before any layout shows it.
        share_content = share_content.replace("\n", " ");

        isShareParagraphComment = book_cover == null;

        // Only the audio card is scaled; the other two layouts keep their XML sizes.
        if (isAudio) {
            inflate = View.inflate(mContext, R.layout.layout_share_paragraph_audio, null);
            AudioShareViewHolder holder = new AudioShareViewHolder(inflate);
            // Shrink the card when the free screen height is below its full height
            int freeHeight = DpUtils.getScreenHeight() - DpUtils.dp2px(240) - ScreenUtils.getStatusBarHeight(mContext);
            int maxHeight = DpUtils.dp2px(496);
            if (freeHeight < maxHeight) {
                // In that example s = 436 / 496 ≈ 0.879, which makes the card width 316 × 0.879 ≈
                // 277 px.
                float s = 1.0f * freeHeight / maxHeight;
                int width = (int) (DpUtils.dp2px(316) * s);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.rl_share.setLayoutParams(layoutParams);

                // Both paddings shrink by the same ratio; in the example 18 becomes 15 px and 8
                // becomes 7 px.
                int padding = (int) (DpUtils.dpToPx(18) * s);
                int padding2 = (int) (DpUtils.dpToPx(8) * s);
                holder.rl_sharehead.setPadding(padding, padding2, padding, padding);

                // The cover is kept square, as wide as the scaled card minus one padding.
                int bookCoverWidth = width - padding;
                RelativeLayout.LayoutParams iv_coverlayout = new RelativeLayout.LayoutParams(bookCoverWidth, bookCoverWidth);
                holder.mIvCover.setLayoutParams(iv_coverlayout);

                holder.mTvContent.setPadding(0, padding, 0, 0);
                // setTextSize(float) takes sp, so in the example 14 sp becomes about 12.3 sp.
                holder.mTvContent.setTextSize(14 * s);

                // The QR image stays square at 67 dp scaled, about 58 px in the example.
                int qrLayoutWidth = (int) (DpUtils.dp2px(67) * s);
                RelativeLayout.LayoutParams iv_qrcodelayout = new RelativeLayout.LayoutParams(qrLayoutWidth, qrLayoutWidth);
                holder.mIvQrcode.setLayoutParams(iv_qrcodelayout);

                holder.rl_qrcode.setPadding(padding, padding2, padding, padding);
                holder.mTvBookname.setTextSize(18 * s);
                holder.mTvAuthor.setTextSize(s * 10);

                holder.tv_qrcode_title.setTextSize(14 * s);
                holder.tv_qrcode_sub_title.setTextSize(14 * s);
            }

            // The cover is loaded into mIvCover whether or not the card was scaled.
            ImageLoader2.loadImage(mContext, book_cover, R.drawable.ic_small_albumimg_default, holder.mIvCover);
            // When author_name equals this fixed literal the author line is hidden and cleared;
            // any other value is shown after a prefix.
            if ("签约主播".equals(author_name)) {
                holder.mTvAuthor.setVisibility(View.GONE);
                holder.mTvAuthor.setText("");
            } else {
                holder.mTvAuthor.setVisibility(View.VISIBLE);
                holder.mTvAuthor.setText("主播：" + author_name);
            }

            holder.mTvBookname.setText(book_name);
            holder.mTvContent.setText(share_content);
            // share_url is passed to ImageLoader2 as the image for the QR slot, with a default QR
            // drawable as placeholder.
            ImageLoader2.loadImage(mContext, share_url, R.drawable.ic_default_qrcode, holder.mIvQrcode);
        } else if (book_cover == null) {//段评
            // In the comment card the "from" line shows share_time, while share_content_from goes
            // unused.
            inflate = View.inflate(mContext, R.layout.layout_share_comment, null);
            CommentViewHolder holder = new CommentViewHolder(inflate);
            ImageLoader2.loadAvatar(mContext, user_avatar, R.drawable.profile_default_avatar, holder.mIvUserAvatar);
            holder.mTvContent.setText(share_content);
            holder.mTvContentFrom.setText(share_time);
            holder.mTvParagraphContent.setText(paragraph_content);
            holder.mTvParagraphFrom.setText(paragraph_from);
            holder.mTvUsername.setText(user_name);
            ImageLoader2.loadImage(mContext, share_url, R.drawable.ic_default_qrcode, holder.mIvQrcode);
        } else {//段落内容
            // The paragraph card shows both the book cover and the user avatar, with
            // profile_default_avatar as the placeholder for each.
            inflate = View.inflate(mContext, R.layout.layout_share_paragraph, null);
            ParagraphViewHolder holder = new ParagraphViewHolder(inflate);
            ImageLoader2.loadImage(mContext, book_cover, R.drawable.profile_default_avatar, holder.mIvCover);
            ImageLoader2.loadAvatar(mContext, user_avatar, R.drawable.profile_default_avatar, holder.mIvUserAvatar);
            holder.mTvAuthor.setText(author_name);
            holder.mTvBookname.setText(book_name);
            holder.mTvContent.setText(share_content);
            holder.mTvContentFrom.setText(share_content_from);
            ImageLoader2.loadImage(mContext, share_url, R.drawable.ic_default_qrcode, holder.mIvQrcode);
        }

        // A ScrollView accepts only one child, so configViews must run once per view; a second
        // addView would throw.
        mScrollView.addView(inflate);

        // Each share draws the card at click time, after layout, because getScreen needs a
        // non-zero width and height.
        ClickThrottles.throttleClick(mTvShareQq, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bitmap bitmap = getScreen(inflate);
                performShare(SHARE_MEDIA.QQ, bitmap);
                AnalyticsReporter.reportButtonClick("share_layer", "QQ");
            }
        });
        ClickThrottles.throttleClick(mTvShareQzone, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bitmap bitmap = getScreen(inflate);
                performShare(SHARE_MEDIA.QZONE, bitmap);
                AnalyticsReporter.reportButtonClick("share_layer", "QQ_space");
            }
        });
        ClickThrottles.throttleClick(mTvShareSina, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Weibo is tried only when its app is installed; otherwise a toast suggests
                // another channel and nothing is shared or reported.
                if (AppHelper.isWeiboInstalled()) {
                    Bitmap bitmap = getScreen(inflate);
                    performShare(SHARE_MEDIA.SINA, bitmap);
                    AnalyticsReporter.reportButtonClick("share_layer", "micro_blog");
                } else {
                    ToastUtils.showToast("还没有安装微博，试试其它分享途径");
                }
            }
        });
        ClickThrottles.throttleClick(mTvShareWeixin, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bitmap bitmap = getScreen(inflate);
                performShare(SHARE_MEDIA.WEIXIN, bitmap);
                AnalyticsReporter.reportButtonClick("share_layer", "wechat");
            }
        });
        ClickThrottles.throttleClick(mTvShareWeixinCircle, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bitmap bitmap = getScreen(inflate);
                performShare(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
                AnalyticsReporter.reportButtonClick("share_layer", "friends_circle");
            }
        });

        ClickThrottles.throttleClick(mTvSave, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The explanation dialog stays up while the permission request runs, and onNext
                // dismisses it whatever the outcome.
                MessageDialog topDialog = new MessageDialog(mContext, mContext.getString(R.string.request_permission_storage_title), "用于ExampleReader读取照片、媒体内容和文件，以便于保存图片等目的");
                topDialog.show();
                PermissionHelper.requestPermissions(getActivity(), new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        topDialog.dismiss();
                        // When permission is granted the card is saved, msg carries the saved
                        // location, and the dialog closes on success or failure. When it is denied
                        // a toast explains and the dialog stays open.
                        if (aBoolean) {
                            Bitmap screen = getScreen(inflate);
                            ImageLoader2.saveBitmap(screen, (result, msg) -> {
                                if (result) {
                                    ToastUtils.showMessage("图片已成功保存到" + msg);
                                } else {
                                    ToastUtils.showMessage("图片保存失败");
                                }
                                hideParentDialog();
                            });
                        } else {
                            ToastUtils.showMessage("请先去【设置】中打开【读写手机存储】权限");
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Both analytics events fire as soon as the request starts, before the permission
                // result is known.
                AnalyticsReporter.getInstance().trackJsonEvent("Save_the_image", AnalyticsReporter.EMPTY_JSON);
                AnalyticsReporter.reportButtonClick("share_layer", "save_picture");

            }
        });
        ClickThrottles.throttleClick(mTvCancel, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hideParentDialog();
            }
        });
        // A tap on the outer parent view closes the dialog, the same as cancel.
        ClickThrottles.throttleClick(mRlParent, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hideParentDialog();
            }
        });
    }

    /**
     * Allocates an ARGB_8888 bitmap of the view's current size (4 bytes per pixel, so 880 × 1600
     * takes about 5.6 MB) and draws the view into it. A view that has not been laid out has width
     * 0, which makes createBitmap throw.
     */
    public Bitmap getScreen(View mLayout) {
        Bitmap.createBitmap(mLayout.getWidth(), 1,
                Bitmap.Config.ARGB_8888).getRowBytes();
        Bitmap bitmap = Bitmap.createBitmap(mLayout.getWidth(), mLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        mLayout.draw(c);
        return bitmap;
    }

    /**
     * getParentFragment returns null when the fragment is not nested, and the instanceof test also
     * fails on null, so a stand-alone fragment closes nothing. Exceptions from dismiss are printed
     * and swallowed.
     */
    private void hideParentDialog() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof CaptureShareDialog) {
            CaptureShareDialog dialog = (CaptureShareDialog) parentFragment;
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分享图片
     */
    private void performShare(SHARE_MEDIA media, Bitmap bitmap) {

        // A new ShareUtils is made for each share. Success closes the dialog, while failure leaves
        // it open so the user can try another channel.
        ShareUtils create = ShareUtils.create(getActivity(), null);
        create.setResultListener(new SharePopup.ShareResultListener() {
            @Override
            public void success(SHARE_MEDIA platform) {
                hideParentDialog();
            }

            @Override
            public void fail(SHARE_MEDIA platform) {

            }
        });
        create.shareBitmap(media, bitmap);
        // The analytics payload starts from JsonUtils.copyJson of EMPTY_JSON plus a "sharetype"
        // field. The event fires right after shareBitmap is called, whatever the share result.
        JSONObject json_share = JsonUtils.copyJson(AnalyticsReporter.EMPTY_JSON);
        try {
            json_share.put("sharetype", SharePopup.platformName(media));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsReporter.getInstance().trackJsonEvent((isShareParagraphComment ? "Share_Paragraph_comments" : "Share_paragraph_content"), json_share);
        // Audio shares send an extra "share" event carrying the albumId param, which is null when
        // that key is absent.
        if (isAudio) {
            Map<String, String> map = new HashMap<>();
            map.put("albumId", mParams.get("albumId"));
            AnalyticsReporter.trackCustomEvent("share", map);
        }
    }

    /**
     * Binds the comment-card views from layout_share_comment; each id must exist in that layout,
     * and mRlContent is bound but not used.
     */
    public static class CommentViewHolder {
        @Bind(R.id.tv_content_from)
        public TextView mTvContentFrom;
        @Bind(R.id.tv_content)
        public TextView mTvContent;
        @Bind(R.id.tv_paragraph_content)
        public TextView mTvParagraphContent;
        @Bind(R.id.tv_paragraph_from)
        public TextView mTvParagraphFrom;
        @Bind(R.id.iv_qrcode)
        public ImageView mIvQrcode;
        @Bind(R.id.iv_user_avatar)
        public ImageView mIvUserAvatar;
        @Bind(R.id.tv_username)
        public TextView mTvUsername;
        @Bind(R.id.rl_content)
        public RelativeLayout mRlContent;

        public CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the paragraph-card views from layout_share_paragraph, where the iv_cover view receives
     * the book cover.
     */
    public static class ParagraphViewHolder {
        @Bind(R.id.iv_cover)
        public ImageView mIvCover;
        @Bind(R.id.tv_bookname)
        public TextView mTvBookname;
        @Bind(R.id.tv_author)
        public TextView mTvAuthor;
        @Bind(R.id.iv_user_avatar)
        public ImageView mIvUserAvatar;
        @Bind(R.id.tv_content)
        public TextView mTvContent;
        @Bind(R.id.tv_content_from)
        public TextView mTvContentFrom;
        @Bind(R.id.iv_qrcode)
        public ImageView mIvQrcode;
        @Bind(R.id.rl_content)
        public RelativeLayout mRlContent;

        public ParagraphViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the audio-card views; rl_share, rl_sharehead, rl_qrcode and the two QR titles are the
     * ones configViews resizes when it scales the card.
     */
    public static class AudioShareViewHolder {
        @Bind(R.id.iv_cover)
        public ImageView mIvCover;
        @Bind(R.id.tv_bookname)
        public TextView mTvBookname;
        @Bind(R.id.tv_author)
        public TextView mTvAuthor;
        @Bind(R.id.tv_content)
        public TextView mTvContent;
        @Bind(R.id.iv_qrcode)
        public ImageView mIvQrcode;
        @Bind(R.id.rl_qrcode)
        public RelativeLayout rl_qrcode;
        @Bind(R.id.rl_sharehead)
        public RelativeLayout rl_sharehead;
        @Bind(R.id.rl_share)
        public LinearLayout rl_share;
        @Bind(R.id.ll_line)
        public LinearLayout ll_line;

        @Bind(R.id.tv_qrcode_title)
        public TextView tv_qrcode_title;

        @Bind(R.id.tv_qrcode_sub_title)
        public TextView tv_qrcode_sub_title;

        public AudioShareViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
