/*
 * Draws the lock panel over a paid chapter in the reader, with price, balance, purchase buttons
 * and an unlock-by-video label. bindData stores the directory and chapter, tints the mask and sets
 * up the video label. If the last video was under a minute ago, it starts a once-a-second
 * countdown on messageHandler. It then calls updateBuyState, which leads to updateByMemberType,
 * then updateBuyOptions, then whole-book or per-chapter pricing. Callers attach click handlers
 * through the setter methods. bindData must run before the update methods, since they dereference
 * bookDirectory and chapter without checks.
 */
package com.ixneren.reader.view.reader.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.reader.item.PageItem;
import app.util2.ClickThrottles;
import app.util2.DialogHelper;
import app.util2.GradientDrawables;
import app.util2.PreferenceStore;
import app.util2.UserSession;
import app.util2.WeakHandler;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.view.MengXinTopView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Timer;

import skin.support.content.res.SkinCompatResources;

import org.json.JSONObject;

/**
 * As a PageItem it reports its lock height and receives canDraw from the page it sits on; public
 * fields let callers reach the inner views directly.
 */
public class LockView extends RelativeLayout implements PageItem {

    public CheckBox autoCheckBox;
    public TextView priceText;
    public TextView buyText;
    public View buyLayout;
    public TextView buyManyText;
    public View buyManyLayout;
    public TextView openVipText;
    public TextView moneyLeftText;
    public TextView month1TitleText;
    public BookDirectoryList bookDirectory;
    /**
     * Checked on each countdown tick: only while true is a repaint event posted.
     */
    public boolean canDraw = false;
    public TextView readByAdText;
    /**
     * Time of the last ad video in milliseconds, loaded from the LOOK_VEDIO_TIME1 preference in
     * bindData; the countdown measures its 60 seconds from here.
     */
    public long lastVideoTime;
    public View lockView;
    public Chapter chapter;
    public Timer timer;
    public Runnable pendingTask;
    public MengXinTopView mengXinTopView;
    public TextView discountTypeText;
    public TextView discountPriceText;
    public View discountsParent;
    public View paymentParent;
    public View couponLayout;
    public TextView finalPriceText;
    public TextView finalCouponText;
    public TextView priceTitleText;
    public TextView siftText;
    public TextView saleTitleText;
    public View saleTitleLayout;
    public View maskView;
    public String couponNoticeHtml = "Enter <a href=\"https://shop.example/my-coupon.html\" target=\"https://www.baidu.com\"><b>\"My Coupon\"</b></a> page to.3. Go to your \u201cMy Coupon\u201d page to view your Coupon!<br>4. GearBest reserves the right to amend this activity. For any queries, please contact our Support Staff. " +
            "(<a href=\"https://www.baidu.com\" target=\"_blank\">https://www.baidu.com</a>" +
            ")\n";

    public LockView(Context context) {
        this(context, null);
    }

    public LockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the root's layout_ attributes are not turned into params and
        // addView applies this RelativeLayout's defaults instead.
        ViewGroup mainView = (ViewGroup) View.inflate(getContext(), R.layout.view_lock, null);
        addView(mainView);
        buyText = findViewById(R.id.tv_buy);
        buyManyText = findViewById(R.id.tv_buy_many);
        month1TitleText = findViewById(R.id.tv_month1_title2);
        buyManyLayout = findViewById(R.id.rl_buy_many);
        buyLayout = findViewById(R.id.rl_buy);
        mengXinTopView = findViewById(R.id.mengxinview);
        priceTitleText = findViewById(R.id.tv_price_title);
        finalPriceText = findViewById(R.id.tv_price_final);
        finalCouponText = findViewById(R.id.tv_coupon_final);
        couponLayout = findViewById(R.id.ll_coupon);
        lockView = findViewById(R.id.view_lock);
        siftText = findViewById(R.id.tv_sift);

        discountsParent = findViewById(R.id.ll_discounts_parent);
        discountPriceText = findViewById(R.id.tv_discount_price);
        discountTypeText = findViewById(R.id.tv_discount_type);

        paymentParent = findViewById(R.id.ll_pament_parent);
        readByAdText = findViewById(R.id.tv_read_by_ad);
        openVipText = findViewById(R.id.tv_openVip);
        priceText = findViewById(R.id.tv_price);
        moneyLeftText = findViewById(R.id.tv_left);
        autoCheckBox = findViewById(R.id.cb_auto);
        saleTitleText = findViewById(R.id.tv_sale_title);
        saleTitleLayout = findViewById(R.id.ll_sale_title);
        maskView = findViewById(R.id.lock_mask);

        // Throttled tap: the notice dialog opens only when the global config holds non-empty
        // notice content, otherwise the tap does nothing.
        ClickThrottles.throttleClick(findViewById(R.id.tv_order_info), v -> {
            if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null &&
                    MainActivity.sCommonConfigData.data.subscribeNotice != null &&
                    !TextUtils.isEmpty(MainActivity.sCommonConfigData.data.subscribeNotice.content)
            ) {
                // The content is rendered as HTML; the content TextView is then looked up in the
                // returned dialog view so its text can be left-aligned.
                TextView textView = (TextView) DialogHelper.showConfirmDialog(getContext(), "订阅须知", Html.fromHtml(MainActivity.sCommonConfigData.data.subscribeNotice.content), null, null, "我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the dialog button click on to the analytics auto-tracker; the
                        // dialog has no other button handling.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).findViewById(R.id.tv_dialog_content);

                // findViewById returns null when the dialog view has no view with that id, so the
                // alignment is skipped in that case.
                if (textView != null) {
                    textView.setGravity(Gravity.START);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Taps are ignored while the label contains 冷却, the wording the cooldown ticks write;
     * otherwise the caller's listener runs first and an AD_Video event follows, using -1 for both
     * chapter fields when no chapter is bound.
     */
    public void setOnADUnlockClickListener(OnClickListener onADUnlockClickListener) {
        ClickThrottles.throttleClick(readByAdText, v -> {
            if (readByAdText.getText().toString().contains("冷却")) {
                return;
            }
            onADUnlockClickListener.onClick(this.readByAdText);

            JSONObject sdyParams = new JSONObject();
            sdyParams.put("ad_position", "章节解锁");
            sdyParams.put("bookid", chapter == null ? Integer.valueOf(-1) : chapter.getChapterTitle());
            sdyParams.put("chapterId", chapter == null ? Integer.valueOf(-1) : chapter.getChapterId());
            AnalyticsReporter.getInstance().trackJsonEvent("AD_Video", sdyParams);
        });
    }

    /**
     * Needs data.getIsChoice() to be non-null. The open-VIP entry is visible only when the choice
     * id is 0; a non-null onebook selects whole-book pricing over per-chapter pricing.
     */
    public void updateBuyOptions(int memberType) {
        BookDirectoryList.DataBean data = bookDirectory.data;
        OnebookBean onebook = data.onebook;

        boolean unChoice = (data.getIsChoice().id == 0);
        if (unChoice) {
            openVipText.setVisibility(View.VISIBLE);
        } else {
            openVipText.setVisibility(View.GONE);
        }

        if (onebook != null) {
            setSingleBook(memberType);
        } else {
            setUnSingleBook(memberType);
        }
    }

    /**
     * Choice id 0 and 1 set the price; any other id updates only the two button labels and leaves
     * priceText as it was.
     */
    private void setUnSingleBook(int memberType) {
        buyText.setText("订阅本章");
        buyManyText.setText("批量订阅");
        int id = bookDirectory.data.getIsChoice().id;
        switch (id) {
            case 0:
                setUnchoiceBook(memberType);
                break;
            case 1:
                setChioceBook(memberType);
                break;
        }
    }

    /**
     * Writes the chapter's integer price as plain text, so 25 shows as "25".
     */
    private void setUnchoiceBook(int memberType) {
        int price = chapter.getPrice();
        priceText.setText(price + "");
    }

    private void setChioceBook(int memberType) {
        int price = chapter.getPrice();
        int purchaseStatus = chapter.getPurchaseStatus();
        if (price != purchaseStatus) {
            priceText.setText(price + "");
        } else {
            priceText.setText(price + "");
        }
    }

    /**
     * Whole-book mode: the labels switch to buying the full book, and the price comes from onebook
     * rather than from the chapter.
     */
    private void setSingleBook(int memberType) {
        buyText.setText("购买全本");
        buyManyText.setText("按章订阅");
        OnebookBean onebook = bookDirectory.data.onebook;
        int price = onebook.price;
        // Pattern is month, day, then hour and minute, formatted in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        boolean right = onebook.isTimeLimit == 1;
        // Both ends are formatted before the time-limit check; SimpleDateFormat.format accepts a
        // Date or Number, and any other type throws IllegalArgumentException.
        String discountFrom = sdf.format(onebook.startTimeValue);
        String discountTo = sdf.format(onebook.endTimeValue);
        // Only isTimeLimit == 1 shows the sale banner with its start~end range.
        if (right) {// 优惠时间有效
            saleTitleLayout.setVisibility(View.VISIBLE);
            saleTitleText.setText("限时特价:" + discountFrom + "~" + discountTo);
            priceText.setText(price + "");
        } else {
            priceText.setText(price + "");
        }
    }

    public void setLetterContent(String letterContent) {
    }

    public void setLetterFrom(String letterFrom) {
    }

    public void setLogin(boolean login) {
    }

    public void setLoginOnClickListener(OnClickListener l) {
    }

    public void setSkin(int theme) {
    }

    public void setPrice(String string) {
        priceText.setText(string);
    }

    public void setMoneyLeft(String string) {
        moneyLeftText.setText(string);
    }

    public String getBuyText() {
        return buyText.getText().toString();
    }

    public void setBuyText(String text) {
        buyText.setText(text);
    }

    public void setBuyTextVis(int vis) {
    }

    public CheckBox getAutoCheckBox() {
        return autoCheckBox;
    }


    public String getBuyManyText() {
        return buyManyText.getText().toString();
    }

    /**
     * Member types 0 and 1 both rebuild the options; any other value leaves every view unchanged.
     */
    public void updateByMemberType() {
        int memberType = bookDirectory.data.memberType;
        switch (memberType) {
            case 0:
                updateBuyOptions(memberType);
                break;
            case 1:
                updateBuyOptions(memberType);
                break;
        }
    }

    /**
     * Logged-out readers are priced as member type 0 without reading the directory's memberType.
     */
    public void updateBuyState() {
        if (UserSession.getInstance().isLoggedIn()) {
            updateByMemberType();
        } else {
            updateBuyOptions(0);
        }
    }

    /**
     * Also passed on to the top view, so both react to the same drawing state.
     */
    @Override
    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
        mengXinTopView.setCanDraw(canDraw);
    }

    // Ticks once a second through the 60-second cooldown after an ad video
    public Handler messageHandler = new WeakHandler<>(this, new WeakHandler.MessageCallback() {

        // Only message 1 is handled, the countdown tick.
        @Override
        public void handleMessageByRef(Object ref, Message msg) {
            switch (msg.what) {
                case 1:
                    // Elapsed whole seconds via integer division: 45,300 ms gives 45, so awaitTime
                    // is 15.
                    long time = (System.currentTimeMillis() - lastVideoTime) / 1000;
                    long awaitTime = 60 - time;


                    if (readByAdText != null) {
                        // Written on every tick, including the final one where awaitTime has gone
                        // negative, before the label is replaced just below.
                        readByAdText.setText("视频冷却中，" + awaitTime + "S后可用");
                    }

                    Message result = messageHandler.obtainMessage();
                    result.what = 1;
                    // At 61 s elapsed awaitTime is -1: the chain stops and the normal color and
                    // unlock label come back; until then a fresh tick is queued.
                    if (awaitTime < 0) {
                        if (readByAdText != null) {
                            readByAdText.setTextColor(resolveThemeColor(R.color.reader_sence_text_color));
                            readByAdText.setText(unlockLabel());
                        }
                    } else {
                        // One second per tick; removeMessages in bindData keeps repeated binds
                        // from starting parallel chains.
                        messageHandler.sendMessageDelayed(result, 1000);
                    }
                    // Asks the reader view through EventBus to repaint so the new label text is
                    // drawn.
                    if (canDraw) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ReadViewRepaintEvent(null));
                    }
                    break;
            }
        }
    });

    /**
     * Needs a bound chapter. With sectionStart 3 and sectionEnd 10 the label ends in "(7/10)>".
     */
    private String unlockLabel() {
        return "本章可看视频解锁" + "(" + (chapter.getSectionEnd() - chapter.getSectionStart()) + "/" + chapter.getSectionEnd() + ")>";
    }

    /**
     * Plain resource color; skin lookup is bypassed.
     */
    private int resolveColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Maps the id through the skin helper; a non-zero result uses the skinned color, 0 falls back
     * to the app's own resources.
     */
    private int resolveThemeColor(int attrRes) {
        int colorRes = skin.support.widget.SkinCompatHelper.checkResourceId(attrRes);
        if (colorRes != 0) {
            return SkinCompatResources.getColor(getContext(), colorRes);
        } else {
            return getContext().getResources().getColor(attrRes);
        }
    }

    /**
     * Objects that are not a BookDirectoryList are ignored entirely, and chapter is not stored in
     * that case.
     */
    public void bindData(Object object, Chapter chapter) {
        if (object instanceof BookDirectoryList) {
            bookDirectory = (BookDirectoryList) object;
            this.chapter = chapter;
            // Runs before the data check, so the mask is tinted even when the directory has no
            // data.
            applyMaskBackground();
            if (bookDirectory == null || bookDirectory.data == null) {
                return;
            }
            // A chapter whose sectionStart is 0 hides the video label and skips all cooldown
            // handling.
            if (chapter.getSectionStart() == 0) {
                readByAdText.setVisibility(View.GONE);
            } else {
                int read_vedio_date_type = PreferenceStore.getInstance().getInt("LOOK_VEDIO_TYPE", 0);
                // A non-zero LOOK_VEDIO_TYPE preference hides the label, but its text and any
                // countdown are still set below.
                if (read_vedio_date_type != 0) {
                    readByAdText.setVisibility(View.GONE);
                } else {
                    readByAdText.setVisibility(View.VISIBLE);
                }
                lastVideoTime = PreferenceStore
                        .getInstance()
                        .getLong(
                                "LOOK_VEDIO_TIME1",
                                0L
                        );
                // Within 60,000 ms of the stored time the label is dimmed and the first tick is
                // sent at once; the queued tick is removed first so only one chain runs.
                if ((System.currentTimeMillis() - lastVideoTime) < 60 * 1000) {
                    readByAdText.setTextColor(resolveColor(R.color.text_color_33));
                    Message result = messageHandler.obtainMessage();
                    result.what = 1;
                    messageHandler.removeMessages(1);
                    messageHandler.sendMessage(result);
                } else {
                    // Unlike resolveThemeColor there is no fallback: when the skin lookup gives 0
                    // the current text color is kept.
                    int textColor = skin.support.widget.SkinCompatHelper.checkResourceId(R.color.reader_sence_text_color);
                    if (textColor != 0) {
                        textColor = SkinCompatResources.getColor(getContext(), textColor);
                        readByAdText.setTextColor(textColor);
                    }
                    readByAdText.setText(unlockLabel());
                }
            }

            // Balance comes from the global account info, and only the balance is shown.
            if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
                int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
                int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
                moneyLeftText.setText(balance + "");
            }

            // The batch title is shown only when a minimum batch price exists and is hidden
            // otherwise.
            if (bookDirectory.data.minSubBatchPrice != null) {
                if (month1TitleText.getVisibility() == View.GONE) {
                    month1TitleText.setVisibility(VISIBLE);
                }
            } else {
                month1TitleText.setVisibility(View.GONE);
            }


            BookDirectoryList.DataBean dataBean = bookDirectory.data;
            int buyOnebook = dataBean.isBuyOnebook;
            int subscribe = dataBean.isSubscribe;
            int limitFree = dataBean.limitFree;

            // Runs last, after the video label and balance are set.
            updateBuyState();
        }
    }

    /**
     * Height of the inner lock view; it reads 0 until that view has been laid out.
     */
    @Override
    public int getLockHeight() {
        return lockView.getHeight();
    }

    /**
     * Listeners go on the surrounding layouts, so a tap anywhere in the button area counts, not
     * just on the text.
     */
    public void setOnBuyManyClickListener(OnClickListener l) {
        buyManyLayout.setOnClickListener(l);
    }

    public void setOnBuyMonthClickListener(OnClickListener l) {
        openVipText.setOnClickListener(l);
    }

    public void setOnBuyClickListener(OnClickListener l) {
        buyLayout.setOnClickListener(l);
    }

    public void setOnAutoCheckClickListener(OnClickListener l) {
        autoCheckBox.setOnClickListener(l);
    }


    public Chapter getChapter() {
        return chapter;
    }

    /**
     * Stops the top view's countdown; the null check covers layouts without that view.
     */
    public void stopTopViewAnimation() {
        MengXinTopView topView = this.mengXinTopView;
        if (topView != null) {
            topView.stopCountdown();
        }
    }

    /**
     * setBackground exists from API 16, hence the version gate; the gradient uses the skinned
     * background color with 8 and 80 passed through unchanged.
     */
    private void applyMaskBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maskView.setBackground(GradientDrawables.createGradientDrawable(resolveThemeColor(R.color.reader_sence_bg_color), 8, 80));
        }
    }
}
