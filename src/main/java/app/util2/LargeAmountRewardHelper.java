/*
 * Shows a reward notice banner held in a ViewStub. It first picks the notice's display entry that
 * matches the screen the context belongs to, then inflates the stub on the first call and reuses
 * the inflated group on later ones. It fills in the nickname, title and a content span, starts the
 * banner animation and makes the banner visible. Tapping close hides the banner, saves the close
 * time in PreferenceStore and posts a CloseLargeAmountRewardTipsEvent; tapping the banner itself
 * hands the notice's target to TypeParse.
 */
package app.util2;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.support.CloseLargeAmountRewardTipsEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LargeAmountRewardHelper {
    public LargeAmountRewardHelper() {
    }

    /**
     * Maps the context to a location code: MainActivity is 1, BookDetailActivity 2,
     * ReaderMainActivity 3 and anything else 0. It returns the first entry in list order whose
     * displayLoc equals that code. On the reader an entry with displayLoc 4 also matches, so with
     * entries [4, 3] the 4 entry wins. A null notice, a null list or no match returns null.
     */
    public static LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean findDisplayByLocation(Context context, LargeAmountRewardNoticeData.RewardNotice.PropertyBean rewardNotice) {
        int location;
        if (context instanceof MainActivity) {
            location = 1;
        } else if (context instanceof BookDetailActivity) {
            location = 2;
        } else if(context instanceof ReaderMainActivity) {
            location = 3;
        }else {
            location = 0;
        }

        List<LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean> displays = null == rewardNotice ? null : rewardNotice.display;

        if (null != displays) {
            for (LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean display : displays) {
                if (display.displayLoc == location) {
                    return display;
                }

                // 位置4在阅读页同样展示
                if(display.displayLoc == 4 && location == 3){
                    return display;
                }
            }

        }

        return null;
    }

    public static void showLargeAmountReward(LargeAmountRewardNoticeData.RewardNotice rewardNotice, Context context,
                                             ViewStub vsLargeAmountRewardNotice,Context weakRefContext) {
        // Returns without touching the view when there is no notice or no display entry for the
        // screen. Matching and the banner tap use weakRefContext, while caching of the inflated
        // group uses context.
        if (null == rewardNotice) {
            return;
        }

        LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean displayBean =
                LargeAmountRewardHelper.findDisplayByLocation(weakRefContext,rewardNotice.properties);
        if (null == displayBean) {
            return;
        }

        ViewGroup vgLargeAmountRewardInflated = null;
        // A ViewStub has a parent only until it is inflated. So the first call inflates and stores
        // the group on the stub's tag and, for MainActivity and BookDetailActivity, on the activity;
        // later calls read it back.
        if (vsLargeAmountRewardNotice.getParent() != null) {
            vgLargeAmountRewardInflated = (ViewGroup) vsLargeAmountRewardNotice.inflate();
            vsLargeAmountRewardNotice.setTag(vgLargeAmountRewardInflated);
            if (context instanceof MainActivity) {
                ((MainActivity) context).setVGLargeAmountReward(vgLargeAmountRewardInflated);// 缓存VG
            } else if (context instanceof BookDetailActivity) {
                ((BookDetailActivity)context).setVGLargeAmountReward(vgLargeAmountRewardInflated);
            }
        } else {
            // On later calls the stub has already been replaced, so the group comes from its tag.
            // For MainActivity and BookDetailActivity, the copy cached on the activity takes
            // precedence over the tag.
            vgLargeAmountRewardInflated = (ViewGroup) vsLargeAmountRewardNotice.getTag();
            if (context instanceof MainActivity) {
                vgLargeAmountRewardInflated = ((MainActivity) context).getVGLargeAmountReward();
            } else if (context instanceof BookDetailActivity) {
                vgLargeAmountRewardInflated = ((BookDetailActivity)context).getVGLargeAmountReward();
            }

        }

        final ViewGroup vgLargeAmountReward = vgLargeAmountRewardInflated;

        View ivClose = vgLargeAmountReward.findViewById(R.id.iv_close);
        TextView tvUsername = vgLargeAmountReward.findViewById(R.id.tv_username);
        TextView tvTitle = vgLargeAmountReward.findViewById(R.id.tv_title);
        TextView tvContent = vgLargeAmountReward.findViewById(R.id.tv_content);

        ClickThrottles.throttleClick(ivClose, (e) -> {
            vgLargeAmountReward.setVisibility(View.GONE);
            // Stores the moment of closing, in epoch milliseconds, under this key before posting
            // the event.
            PreferenceStore.getInstance().putLong("LAST_CLOSE_LARGE_AMOUNT_REWARD_NOTICE", System.currentTimeMillis());
            EventBus.getDefault().post(new CloseLargeAmountRewardTipsEvent());
        });

        // Without properties the banner is neither filled nor shown, though the close handler
        // above is already attached.
        if (null != rewardNotice.properties) {
            final LargeAmountRewardNoticeData.RewardNotice.PropertyBean bean = rewardNotice.properties;

            ClickThrottles.throttleClick(vgLargeAmountReward, (e) -> {
                TypeParse.parseTarget(weakRefContext, rewardNotice.target);
            });

            tvUsername.setText(bean.nickName);
            if (displayBean.userTitle != null) {
                tvTitle.setText(displayBean.userTitle + "：");
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);

            }
            // Copies the book name onto the chosen display entry before the span is built, so
            // StringUtil2.buildRewardSpan can read it from displayBean.
            displayBean.bookName = bean.bookName;

            SpannableString spannableString = StringUtil2.buildRewardSpan(vgLargeAmountReward, displayBean);
            tvContent.setText(spannableString);
            BannerAnimator.animateBanner(vgLargeAmountReward, displayBean);


            vgLargeAmountReward.setVisibility(View.VISIBLE);
        }
    }

}
