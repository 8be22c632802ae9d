/*
 * Plays a full-screen SVGA reward animation chosen either by an id code (ANIM_ID) or by a
 * large-amount reward notice with its matching display item (ANIM_DATA, SHOW_ITEM). configViews
 * resolves an asset path from whichever was given. The notice path also sets the reward text,
 * fades the content in and makes a container tap open the notice target. If no path results, the
 * activity finishes at once; otherwise the decoded asset plays and the activity finishes when it
 * ends. The close button stores the close time before finishing.
 */
package com.ixneren.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ActivityStackManager;
import app.util2.ClickThrottles;
import app.util2.LargeAmountRewardHelper;
import app.util2.PreferenceStore;
import app.util2.StringUtil2;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.airbnb.lottie.LottieAnimationView;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.functions.Consumer;

public class OverallRewardAnimDialogActivity extends BaseFullScreenActivity {
    /**
     * Extra keys: the id start fills only ANIM_ID, and the notice start fills ANIM_DATA and
     * SHOW_ITEM.
     */
    public static final String ANIM_ID  = "ANIM_ID";
    public static final String ANIM_DATA = "ANIM_DATA";
    public static final String SHOW_ITEM = "SHOW_ITEM";

    @Bind(R.id.animation_view)
    public LottieAnimationView animationView;

    @Bind(R.id.svgaIv)
    public SVGAImageView mSVGAImageView;

    @Bind(R.id.container)
    public ViewGroup mContainer;

    @Bind(R.id.rl_content)
    public ViewGroup mRlContent;

    //关闭按钮
    @Bind(R.id.iv_close)
    public ImageView mIvClose;

    //奖励内容文字
    @Bind(R.id.tv_content)
    public TextView mTvContent;


    public String                                          mAnimId;
    public LargeAmountRewardNoticeData.RewardNotice        mData;
    public LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean mShowItem;


    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OverallRewardAnimDialogActivity.class);
        intent.putExtra(ANIM_ID, id);
        context.startActivity(intent);
    }

    public static void start(Context context, LargeAmountRewardNoticeData.RewardNotice data) {
        // The display item is picked for the current top activity; when none matches, nothing is
        // started.
        LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean showItem = LargeAmountRewardHelper.findDisplayByLocation(ActivityStackManager.getInstance().getTopActivity(), data.properties);
        if (showItem == null) return;
        Intent intent = new Intent(context, OverallRewardAnimDialogActivity.class);
        intent.putExtra(ANIM_DATA, data);
        intent.putExtra(SHOW_ITEM, showItem);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The open transition is turned off here, and finish turns off the closing one.
        this.overridePendingTransition(0, 0);
        return R.layout.dialog_reward_finish;
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        // Which fields are non-null depends on which start method launched the activity.
        mAnimId = getIntent().getStringExtra(ANIM_ID);
        mData = (LargeAmountRewardNoticeData.RewardNotice) getIntent().getSerializableExtra(ANIM_DATA);
        mShowItem = (LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean) getIntent().getSerializableExtra(SHOW_ITEM);
    }

    @Override
    public void configViews() {
        super.configViews();
        // Tapping close records the close time under LAST_CLOSE_LARGE_AMOUNT_REWARD_NOTICE.
        // This listener then finishes the activity.
        ClickThrottles.throttleClick(mIvClose, v -> {
            PreferenceStore.getInstance().putLong("LAST_CLOSE_LARGE_AMOUNT_REWARD_NOTICE", System.currentTimeMillis());
            finish();
        });
        // When both an id and a notice are present, the notice's file wins because it is assigned
        // second.
        String file = null;
        if (!TextUtils.isEmpty(mAnimId)) {
            file = getAnimFileById(mAnimId);

            // In id mode, tapping anywhere stops the animation and closes.
            ClickThrottles.throttleClick(mContainer, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mSVGAImageView != null) {
                        mSVGAImageView.stopAnimation();
                    }
                    finish();
                }
            });
        }
        if (mData != null) {
            file = getAnimFileByData(mData);
        }
        // An unknown id or a notice without usable display data gives null, so the activity ends
        // before decoding.
        if (file == null) {
            finish();
            return;
        }
        SVGAParser svgaParser = new SVGAParser(mContext);
        svgaParser.decodeFromAssets(file, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                // Parsing completes later than configViews, so the view is checked again before it
                // is used.
                if (mSVGAImageView == null) return;
                mSVGAImageView.setImageDrawable(drawable);
                mSVGAImageView.startAnimation();
                mSVGAImageView.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        System.out.println("");
                        finish();
                    }

                    @Override
                    public void onPause() {
                        System.out.println("");
                    }

                    @Override
                    public void onRepeat() {
                        System.out.println("");
                    }

                    @Override
                    public void onStep(int i, double v) {
                        System.out.println("");
                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Maps id codes to asset paths. MGHB and MGH share the rose asset, and FD and QWZJ share the
     * mvp asset. Any unlisted code returns null, which makes configViews finish.
     */
    private String getAnimFileById(String id) {
        String file = "svgas/mvp.svga";
        switch (id) {
            case "JK": {     //金卡
                file = "svgas/gold_card.svga";
                break;
            }
            case "MGHB":
            case "MGH": {    //玫瑰花
                file = "svgas/rose.svga";
                break;
            }
            case "BX": {
                file = "svgas/give_heart.svga";
                break;
            }
            case "TXZZ": { //天选之子
                file = "svgas/chosen_one.svga";
                break;
            }
            case "DYS": {
                file = "svgas/first_god.svga";
                break;
            }
            case "FD":
            case "QWZJ": {
                file = "svgas/mvp.svga";
                break;
            }
            case "BBHT": {
                file = "svgas/microphone.svga";
                break;
            }
            case "BBT": {   //棒棒糖
                file = "svgas/lollipop.svga";
                break;
            }
            default: {
                file = null;
                break;
            }
        }
        return file;
    }

    private String getAnimFileByData(LargeAmountRewardNoticeData.RewardNotice data) {
        // The method requires a non-empty display list and a selected display item; otherwise it
        // returns null, and the text, fade and tap setup are skipped.
        if (data.properties.display == null || data.properties.display.size() <= 0 || mShowItem == null) return null;
        SpannableString content = StringUtil2.buildRewardText(mContext, mShowItem, data.properties);
        mTvContent.setText(content);
        // The content fades from 0 to 1 over 1000 ms after a 500 ms delay, so it is fully visible
        // at 1.5 s.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRlContent, "alpha", 0, 1);
        animator.setDuration(1000);
        animator.setStartDelay(500);
        animator.start();
        // The display item's layout code selects the animation through the same id table.
        String file = getAnimFileById(mShowItem.displayLayout);
        // In notice mode, a container tap opens the notice target and does not close this screen.
        ClickThrottles.throttleClick(mContainer, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                TypeParse.parseTarget(mContext, data.target);
            }
        });
        return file;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
