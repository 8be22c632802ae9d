/*
 * Bookshelf header combining a sign-in button with day count and tip, a daily recommended book
 * (cover, title, subtitle) and a configurable background. The bind methods set the button label
 * and selected state, and sign() later reads that label back as the current sign state. While
 * attached, the view is registered on the default EventBus, so a posted UserSignEvent runs sign()
 * on the main thread, the same path as tapping the sign area. sign() records analytics, then
 * passes a navigation action with a PreLoginTask and a UserInfoTask to ImageHelper.runAfterTasks.
 * That action opens one of two sign detail screens depending on the new-user flag.
 */
package com.ixneren.reader.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;
import app.ui.task.PreLoginTask;
import app.ui.task.UserInfoTask;
import app.util2.ChannelUtils;
import app.util2.ClickThrottles;
import app.util2.ImageHelper;
import app.util2.ImageLoader2;
import app.util2.StringUtil2;
import app.util2.UserSession;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.UserSignEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSignView extends FrameLayout {

    public TextView signButton;
    public TextView signDayText;
    public TextView totalSignTipText;
    public ImageView coverImage;
    public TextView bookNameText;
    public TextView subTitleText;
    public ViewGroup signParent;
    public View signGroup;
    public View topContainer;
    public ImageView backgroundImage;

    public UserSignView(@NonNull Context context) {
        this(context, null);
    }

    public UserSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attached directly to this FrameLayout, so the findViewById calls below search its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.bookshelf_top_layout, UserSignView.this, true);

        signButton = findViewById(R.id.tv_sign);
        signGroup = findViewById(R.id.group);
        signDayText = findViewById(R.id.tv_sign_day);
        totalSignTipText = findViewById(R.id.tv_total_sign_tip);

        backgroundImage = findViewById(R.id.view_bg_shelf_header);
        coverImage = findViewById(R.id.iv_cover);
        bookNameText = findViewById(R.id.tv_bookname);
        subTitleText = findViewById(R.id.tv_sub_title);
        signParent = findViewById(R.id.rl_sign_parent);
        topContainer = findViewById(R.id.rl_top_container);
        // The background comes from the common config only once, at construction; later config
        // changes require calling setTopBackground again.
        setTopBackground(StringUtil2.getCommonConfig());
        // Tapping the sign area passes a null event; sign never reads the event, so taps and bus
        // events behave alike.
        ClickThrottles.throttleClick(findViewById(R.id.cl_sign), o -> sign(null));
    }

    /**
     * Shows the day count and replaces the tip with the continuous-sign text, overwriting any desc
     * set by bindSignBookShelfData.
     */
    public void showSignDay(boolean show) {
        signDayText.setVisibility(VISIBLE);
        showContinuousSignTip();
    }

    public void refreshSignGroup() {
        updateSignVisibility(signGroup);
    }

    /**
     * Teenager mode always hides the group. Without a channel, the group shows only when
     * ChannelUtils reports no login. With a channel, it shows only when the session is logged in
     * and ChannelUtils reports no login.
     */
    private void updateSignVisibility(View signGroup) {
        if (MainActivity.getTeenagerMode()) {
            signGroup.setVisibility(GONE);
        } else {
            if (!ChannelUtils.hasChannel()) {
                if (ChannelUtils.isUserLoggedIn()) {
                    signGroup.setVisibility(GONE);
                } else {
                    signGroup.setVisibility(VISIBLE);
                }
            } else {
                if (UserSession.getInstance().isLoggedIn() && !ChannelUtils.isUserLoggedIn()) {
                    signGroup.setVisibility(VISIBLE);
                } else {
                    signGroup.setVisibility(GONE);
                }
            }
        }
    }


    /**
     * The label doubles as the sign state, holding whichever text the bind and reset methods last
     * set.
     */
    public String getSignStatus() {
        return signButton.getText().toString();
    }

    public View getSignView() {
        return signParent;
    }

    /**
     * Returns 0 until the container has been laid out.
     */
    public int getTopContainerHeight() {
        return topContainer.getHeight();
    }

    /**
     * Loads only when a non-empty shelf background URL is present; otherwise the current image is
     * kept.
     */
    public void setTopBackground(CommonConfigData configData) {
        if (configData != null && configData.data != null) {
            CommonConfigData.DataBean.ClientTopBackground clientTopBackground = configData.data.clientTopBackground;
            if (clientTopBackground != null) {
                if (!TextUtils.isEmpty(clientTopBackground.shelfBackground)) {
                    ImageLoader2.loadWithPlaceholder(getContext(), clientTopBackground.shelfBackground, R.drawable.bg_shelf_header, backgroundImage);
                }
            }
        }
    }

    /**
     * is_sign equal to 1 shows the signed label and selected state, and any other value shows the
     * unsigned one. The tip text is left unchanged.
     */
    public void bindNewUserSignInfo(NewUserSignInfoResult signInfoResult) {
        if (signInfoResult == null) return;
        if (signInfoResult.data.is_sign == 1) {
            signButton.setText("已签");
            signButton.setSelected(true);
        } else {
            signButton.setText("签到");
            signButton.setSelected(false);
        }
        signDayText.setText(String.valueOf(signInfoResult.data.sign_num));
    }

    /**
     * Same label rule keyed on day_coupon == 1, and this version also fills the tip from desc and
     * the count from day.
     */
    public void bindSignBookShelfData(SignBookShelfDataBean bean) {
        if(bean == null) return;
        if (bean.data.day_coupon == 1) {
            signButton.setText("已签");
            signButton.setSelected(true);
        } else {
            signButton.setText("签到");
            signButton.setSelected(false);
        }
        totalSignTipText.setText(bean.data.desc);
        signDayText.setText(String.valueOf(bean.data.day));
    }

    /**
     * Returns to the unsigned label and hides the day count; the tip text is not cleared.
     */
    public void resetSignState(){
        signButton.setText("签到");
        signButton.setSelected(false);

        signDayText.setVisibility(View.GONE);
    }

    public void showContinuousSignTip() {
        totalSignTipText.setText("已连续签到");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister on detach, so sign() receives bus events only while the view
        // is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null bookshelf leaves the header unchanged. Without a daily recommendation, empty strings
     * are loaded into the cover, name and subtitle.
     */
    public void setRecommendData(UserBookshelf userBookshelf) {
        if (userBookshelf != null) {
            String cover = "";
            String bookName = "";
            String subTitle = "";
            UserBookshelf.DataBean.RecommendDaily recommendDaily = userBookshelf.data.getDailyRecommend();
            if (recommendDaily != null) {
                cover = recommendDaily.cover;
                // Empty cover or title fields fall back to coverImg and bookName respectively.
                if(StringUtil2.isEmpty(cover)) {
                    cover = recommendDaily.coverImg;
                }
                bookName = recommendDaily.title;
                if(StringUtil2.isEmpty(bookName)) {
                    bookName = recommendDaily.bookName;
                }
                subTitle = recommendDaily.sub_title;
                ClickThrottles.throttleClick(signParent, o -> {
                    BookClickTracker.trackDailyRecommendClick(recommendDaily);
                    String target = recommendDaily.target;
                    // For book detail targets the source query is appended first, so item_type
                    // joins with &; e.g. target T with item type X becomes
                    // T?source=Bookshelf_Guide&item_type=X. Other targets are parsed unchanged.
                    if (BookRouter.matchBookDetail(target)) {
                        target += "?source=Bookshelf_Guide";
                        if (!TextUtils.isEmpty(recommendDaily.item_type)) {
                            target = target + "&item_type=" + recommendDaily.item_type;
                            // Item type and id are also stored in AnalyticsReporter's shared
                            // static strings when an item type is present.
                            AnalyticsReporter.sharedStringOne = recommendDaily.item_type;
                            AnalyticsReporter.sharedStringTwo = recommendDaily.item_id;
                        }
                    }
                    TypeParse.parseTarget(getContext(), target);
                });
                // Keeps the recommendation object on the cover view under the application's mark
                // tag key.
                coverImage.setTag(ReaderApplication.markViewTagKey, recommendDaily);
            }

            ImageLoader2.loadRounded(getContext(), cover, R.drawable.default_cover, coverImage, 4);
            bookNameText.setText(bookName);
            subTitleText.setText(subTitle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sign(UserSignEvent event) {
        // Any label other than the exact unsigned text takes the signed branch. The selected state
        // is set to match the label and one of two ButtonClick events is recorded.
        if (signButton.getText().toString().equals("签到")) {
            signButton.setSelected(false);

            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shujia", "quqiandao"));

        } else {
            signButton.setSelected(true);

            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shujia", "yiqiandao"));
        }
        ImageHelper.runAfterTasks(getContext(),
                () -> {
                    Properties prope = new Properties();
                    prope.setProperty("eventid", "C04");
                    AnalyticsReporter.getInstance().trackKvEvent("click", prope);
                    // Flag value 1 opens the new-user sign detail screen; any other value opens
                    // SignDetailsActivity with the bookshelf fragment's class name as its
                    // argument.
                    if (MainActivity.getNewUserFlag() == 1) {
                        SignDetailNewUserActivity.statActivity(getContext());
                    } else {
                        SignDetailsActivity.startSignActivity(getContext(), BookshelfFragmentNew.class.getName());
                    }
                }, new PreLoginTask(getContext(), 3),
                new UserInfoTask(getContext(), true));
    }
}
