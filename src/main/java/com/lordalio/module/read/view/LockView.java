/*
 * Chapter lock overlay for the reader. It inflates a lock layout into itself and fills the price,
 * balance, purchase labels and video-unlock entry from a BookDirectoryList and a Chapter. setData
 * must come first, because checkLoginStatus, checkMemberType and checkBookType read mData and
 * mChapter: setData leads to checkLoginStatus, then to checkMemberType or checkBookType(0), then
 * to setSingleBook or setUnSingleBook. A weak-referenced handler ticks once a second through a
 * 60-second cooldown after the last video, rewriting the video label and posting repaint events
 * while isCanDraw is set. Click behaviour comes in through the setters, and onDestroy drops any
 * pending ticks.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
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

import app.analytics.AnalyticsReporter;
import app.util2.ClickThrottles;
import app.util2.DialogHelper;
import app.util2.GradientDrawables;
import app.util2.PreferenceStore;
import app.util2.UserSession;
import io.reactivex.functions.Consumer;
import app.util2.WeakHandler;


import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.view.MengXinTopView;
import com.lordalio.module.read.reader.Chapter;
import com.belsara.gluepudding.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import java.text.SimpleDateFormat;
import java.util.Timer;

import org.json.JSONObject;

public class LockView extends RelativeLayout {

	public TextView tv_buy;

	public TextView tv_buy_many;

	public TextView tv_month1_title2;

	public TextView tv_price_title;

	public TextView tv_price_final;

	public TextView tv_coupon_final;


	public TextView tv_sift;

	public TextView tv_discount_type;
	public TextView tv_discount_price;

	public CheckBox cb_auto;
	public TextView tv_left;
	public TextView tv_price;
	public TextView tv_openVip;
	public TextView tv_read_by_ad;
	public TextView tv_sale_title;
	public View rl_buy_many;
	public View rl_buy;
	public View ll_sale_title;
	public View ll_discounts_parent;
	public View ll_pament_parent;
	public View ll_coupon;
	public View vLock;
	public View lock_mask;
	public MengXinTopView mengxinview;
	public BookDirectoryList mData;
	public Chapter mChapter;
    public Timer countDownTimer;
    public Runnable runnable;
    /**
     * Set by setCanDraw. It gates the repaint event posted on each cooldown tick.
     */
    public boolean isCanDraw=false;
    /**
     * Time of the last video in milliseconds, read from "LOOK_VEDIO_TIME1" in setData. The handler
     * derives the remaining cooldown seconds from it.
     */
    public long mLastLookVedioTime;
    public String orderInfo = "Enter <a href=\"https://app.shop.example/my-coupon.html\" target=\"https://www.baidu.com\"><b>\"My Coupon\"</b></a> page to.3. Go to your \u201cMy Coupon\u201d page to view your Coupon!<br>4. ShopMart reserves the right to amend this activity. For any queries, please contact our Support Staff. (<a href=\"https://www.baidu.com\" target=\"_blank\">https://www.baidu.com</a>)\n";
	public LockView(Context context) {
		this(context, null);
	}

	public LockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The other constructors funnel here, so initView runs once before any setter can reach the
	 * fields it binds.
	 */
	public LockView(Context context, AttributeSet attrs, int defaultStyleAttr) {
		super(context, attrs, defaultStyleAttr);
		initView();
	}

	/**
	 * Only on API 16 and above is lock_mask given a gradient from the skin's white. On older
	 * versions it keeps its layout background.
	 */
	private void drawMask() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			lock_mask.setBackground(GradientDrawables.createGradientDrawable(getSkinColor(R.color.color_FFFFFF), 8, 0x50));
		}
	}

	private int getColor(int colorRes) {
		return ContextCompat.getColor(getContext(), colorRes);
	}

	/**
	 * checkResourceId returns 0 when the skin has no replacement, so the plain resource color is
	 * used. getColor above ignores the skin entirely.
	 */
	private int getSkinColor(int resid) {
		int skinid = SkinCompatHelper.checkResourceId(resid);
		if (skinid != 0) {
			return SkinCompatResources.getColor(getContext(), skinid);
		} else {
			return getContext().getResources().getColor(resid);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	private void initView() {

		// The layout is inflated without a parent and then added, so its root becomes a child of
		// this view. Every findViewById below searches inside it and must follow this line.
		addView((ViewGroup) View.inflate(getContext(), R.layout.read_chapter_lock_layout, null));
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		tv_buy_many = (TextView) findViewById(R.id.tv_buy_many);
		tv_month1_title2 = (TextView) findViewById(R.id.tv_month1_title2);
		rl_buy_many = findViewById(R.id.rl_buy_many);
		rl_buy = findViewById(R.id.rl_buy);
		mengxinview = (MengXinTopView) findViewById(R.id.mengxinview);
		tv_price_title = (TextView) findViewById(R.id.tv_price_title);
		tv_price_final = (TextView) findViewById(R.id.tv_price_final);
		tv_coupon_final = (TextView) findViewById(R.id.tv_coupon_final);
		ll_coupon=findViewById(R.id.ll_coupon);
		vLock = findViewById(R.id.vLock);
		tv_sift = (TextView) findViewById(R.id.tv_sift);
		ll_discounts_parent = findViewById(R.id.ll_discounts_parent);
		tv_discount_price = (TextView) findViewById(R.id.tv_discount_price);
		tv_discount_type = (TextView) findViewById(R.id.tv_discount_type);
		ll_pament_parent=findViewById(R.id.ll_pament_parent);
		tv_read_by_ad=(TextView) findViewById(R.id.tv_read_by_ad);
		tv_openVip=(TextView) findViewById(R.id.tv_openVip);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_left = (TextView) findViewById(R.id.tv_left);
		cb_auto = (CheckBox) findViewById(R.id.cb_auto);
		tv_sale_title = (TextView) findViewById(R.id.tv_sale_title);
		ll_sale_title = findViewById(R.id.ll_sale_title);
		lock_mask = findViewById(R.id.lock_mask);

		View tv_ts = findViewById(R.id.tv_ts);
                // A tap shows the notice only when the whole global config chain is non-null and
                // the content is non-empty; otherwise the tap does nothing. The content is
                // rendered as HTML.
                ClickThrottles.throttleClick(tv_ts, v -> {
    if(MainActivity.sCommonConfigData!=null&&MainActivity.sCommonConfigData.data!=null&&MainActivity.sCommonConfigData.data.subscribeNotice!=null&&!TextUtils.isEmpty(MainActivity.sCommonConfigData.data.subscribeNotice.content)){
        TextView tv_content = (TextView) DialogHelper.showConfirmDialog(getContext(), "订阅须知", Html.fromHtml(MainActivity.sCommonConfigData.data.subscribeNotice.content), null, null, "我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).findViewById(R.id.tv_content);
        // The body view is looked up inside the returned dialog view and aligned to the start so
        // multi-line notices read left-aligned. The null check covers a dialog without tv_content.
        if(tv_content!=null){
            tv_content.setGravity(Gravity.START);
        }
    }
});

	}

	private void setChioceBook(int memberType) {
		int cur_price = mChapter.getCur_price();

		if (cur_price != mChapter.getOri_price()) {
			tv_price.setText("" + cur_price);
		} else {
			tv_price.setText("" + cur_price);
		}
	}

	/**
	 * Whole-book labels. The caller has already checked that mData.data.onebook is non-null, and
	 * the price comes from onebook rather than the chapter.
	 */
	private void setSingleBook(int memberType) {
		tv_buy.setText("购买全本");
		tv_buy_many.setText("按章订阅");
		OnebookBean onebook = mData.data.onebook;
		int price = onebook.price;
		// The pattern carries month, day, hour and minute but no year.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		// Only isTimeLimit == 1 shows the sale banner. Otherwise ll_sale_title keeps whatever
		// visibility it already had.
		if (onebook.isTimeLimit == 1) {
			ll_sale_title.setVisibility(View.VISIBLE);
			tv_sale_title.setText("限时特价:" + simpleDateFormat.format(onebook.startTimeValue) + "~" + simpleDateFormat.format(onebook.endTimeValue));
			tv_price.setText("" + price);
		} else {
			tv_price.setText("" + price);
		}
	}

	/**
	 * Per-chapter labels. The getIsChoice id picks the price path: 0 or 1 go to their setters, and
	 * any other id leaves tv_price unchanged.
	 */
	private void setUnSingleBook(int memberType) {
		// 非单行本
		tv_buy.setText("订阅本章");
		tv_buy_many.setText("批量订阅");
		int state = mData.data.getIsChoice().id;
		switch (state) {
			case 0://无活动
				setUnchoiceBook(memberType);
				break;
			case 1://精选
				setChioceBook(memberType);
				break;
		}
	}

	private void setUnchoiceBook(int memberType) {
		int cur_price = mChapter.getCur_price();
		tv_price.setText("" + cur_price);
	}

	/**
	 * When data and data.data are present, chapter must be non-null, since its video counts are
	 * read. drawMask runs even when data is null.
	 */
	public void setData(BookDirectoryList data, Chapter chapter) {
		this.mData = data;
		this.mChapter = chapter;
		drawMask();
		if (data != null && data.data != null) {
			// A video count of 0 hides the entry. Otherwise unlockLabel shows sum minus count over
			// sum, e.g. sum 5, count 2 gives "(3/5)".
			if (chapter.getVedioCount() == 0) {
				tv_read_by_ad.setVisibility(View.GONE);
			} else {
				int vedioType = PreferenceStore.getInstance().getInt("LOOK_VEDIO_TYPE", 0);
				// A nonzero LOOK_VEDIO_TYPE hides the entry, but the cooldown branch below still
				// runs and may rewrite its text.
				if (vedioType != 0) {
					tv_read_by_ad.setVisibility(View.GONE);
				}else{
					tv_read_by_ad.setVisibility(View.VISIBLE);
				}
				mLastLookVedioTime=PreferenceStore.getInstance().getLong("LOOK_VEDIO_TIME1", 0L);
				// 视频冷却时间为60秒
				if((System.currentTimeMillis()-mLastLookVedioTime)<60*1000){
					tv_read_by_ad.setTextColor(getColor(R.color.color_A7A7A7));
					Message message = mHandle.obtainMessage();
					message.what = 1;
                    // Pending ticks are removed first, so repeated setData calls cannot start
                    // parallel chains that would each reschedule themselves.
                    mHandle.removeMessages(1);
                    mHandle.sendMessage(message);
				}else{
					// The color is changed only when the skin maps the resource; otherwise the
					// text keeps its current color.
					int colorres = SkinCompatHelper.checkResourceId(R.color.color_ff583c);
					if (colorres != 0) {
						int skinColor = SkinCompatResources.getColor(getContext(), colorres);
						tv_read_by_ad.setTextColor(skinColor);
					}
					tv_read_by_ad.setText(unlockLabel(chapter));
				}
			}
			// 显示余额
			if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
				int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
				int rechargePrice = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
				tv_left.setText("" + balance);
			}

			// The batch hint is visible exactly when minSubBatchPrice is non-null.
			if (data.data.minSubBatchPrice != null) {
				if (tv_month1_title2.getVisibility() == View.GONE) {
					tv_month1_title2.setVisibility(View.VISIBLE);
				}
			} else {
				tv_month1_title2.setVisibility(View.GONE);
			}

			int isBuyOnebook = data.data.isBuyOnebook;
			int isSubscribe = data.data.isSubscribe;
			int limitFree = data.data.limitFree;
			checkLoginStatus();
		}
	}

	/**
	 * 检测登陆状态
	 */
	public void checkLoginStatus() {
		boolean login = UserSession.getInstance().isLoggedIn();
		if (login) {
			checkMemberType();
		} else {
			checkBookType(0);
		}
	}

	public void setOnADUnlockClickListener(final onClickListener onClickListener) {
		ClickThrottles.throttleClick(tv_read_by_ad, v -> {
			// The label text doubles as cooldown state. While it contains the cooldown word
			// written by the handler, taps are ignored.
			if (tv_read_by_ad.getText().toString().contains("冷却")) {
				return;
			}
			// The caller's listener runs before the analytics event. Missing chapter IDs are
			// reported as -1.
			onClickListener.onClick();
			JSONObject object = new JSONObject();
			object.put("ad_position", "章节解锁");
			object.put("BookID", mChapter == null ? -1 : mChapter.getBookId());
			object.put("chapterId", mChapter == null ? -1 : mChapter.getChapterId());
			AnalyticsReporter.getInstance().trackJsonEvent("AD_Video", object);
		});
	}


	/**
	 * 检测用户是否为包月用户
	 */
	public void checkMemberType() {
		int memberType = mData.data.memberType;
		switch (memberType) {
			case 0://非会员用户
				checkBookType(memberType);
				break;
			case 1://开通会员用户
				checkBookType(memberType);
				break;
		}
	}

	/**
	 * 检测书籍类型：是否是单行本
	 *
	 * @param memberType
	 */
	public void checkBookType(int memberType) {
		OnebookBean onebook = mData.data.onebook;//有单行本即为单行本书籍
		int isChoice = mData.data.getIsChoice().id;//是否为精选

		boolean isHaveActivity=isChoice==0;

		if(isHaveActivity){
			tv_openVip.setVisibility(View.VISIBLE);
		}else{
			tv_openVip.setVisibility(View.GONE);
		}

		if (onebook != null) {//单行本
			setSingleBook(memberType);
		} else {
			setUnSingleBook(memberType);
		}
	}

	public void setLogin(boolean isLogin) {
	}

	public void setLoginOnClickListener(View.OnClickListener listener) {
	}

	/**
	 * Purchase taps pass through ClickThrottles, while the month and auto-check listeners below
	 * are attached directly.
	 */
	public void setOnBuyClickListener(Consumer listener) {
		ClickThrottles.throttleClick(rl_buy, listener);
	}

	public void setOnBuyManyClickListener(Consumer listener) {
		ClickThrottles.throttleClick(rl_buy_many, listener);
	}

	public void setOnBuyMonthClickListener(View.OnClickListener listener) {
		tv_openVip.setOnClickListener(listener);
	}

	public void setOnAutoCheckClickListener(View.OnClickListener listener) {
		cb_auto.setOnClickListener(listener);
	}

	public CheckBox getAutoCheckBox() {
		return cb_auto;
	}

	public Chapter getChapter() {
		return mChapter;
	}

	public void setBuyText(String text) {
		tv_buy.setText(text);
	}

	public void setBuyTextVis(int visibility) {
	}

	public void setPrice(String price) {
			tv_price.setText(price);
	}

	public void setSkin(int skinMode) {
	}

	/**
	 * Returns 0 before vLock has been laid out.
	 */
	public int getLockHeight() {
		return vLock.getHeight();
	}

	public String getBuyText() {
		return tv_buy.getText().toString();
	}

	public String getBuyManyText() {
		return tv_buy_many.getText().toString();
	}

	public void setLetterFrom(String from) {
	}

	public void setLetterContent(String content) {
	}

	public interface onClickListener {
		void onClick();
	}


	/**
	 * The flag is also forwarded to mengxinview, which draws with it.
	 */
	public void setCanDraw(boolean isCanDraw) {
		this.isCanDraw = isCanDraw;
		mengxinview.setCanDraw(isCanDraw);
	}

	public void setMoneyLeft(String money) {
		tv_left.setText(money);
	}

	// 每秒刷新一次视频冷却倒计时
	public Handler mHandle=new WeakHandler<LockView>(this, new WeakHandler.MessageCallback() {
		@Override
		public void handleMessageByRef(Object activity, Message msg) {
			// Integer division floors elapsed seconds. At 60.2 s the label shows 0S and the
			// handler reschedules; at 61.2 s the count is -1, which is written and then replaced
			// by unlockLabel in the same tick, ending the chain.
			if (msg.what == 1) {
				long countDownNumber=60-(System.currentTimeMillis()-mLastLookVedioTime)/1000;
				if (tv_read_by_ad != null) {
					tv_read_by_ad.setText("视频冷却中，" + countDownNumber + "S后可用");
				}
				Message message = mHandle.obtainMessage();
				message.what = 1;
				if(countDownNumber<0){
					if (tv_read_by_ad != null) {
						tv_read_by_ad.setTextColor(getSkinColor(R.color.color_ff583c));
						tv_read_by_ad.setText(unlockLabel(mChapter));
					}
				}else{
					// Each tick schedules the next one second later, so removing message 1 is
					// enough to stop the countdown.
					mHandle.sendMessageDelayed(message, 1000);
				}
				if(isCanDraw){
					// Posts a repaint only while the lock is drawn into the page, so the page
					// shows the new countdown text each second and the restored label at its end.
					EventBus.getDefault().post(new ReadViewRepaintEvent(null));
				}
			}
		}
	});

	/**
	 * Static, and it requires a non-null chapter. The first number is the remaining unlocks, e.g.
	 * sum 3, count 1 gives "(2/3)".
	 */
	private static String unlockLabel(Chapter chapter) {
		return "本章可看视频解锁(" + (chapter.getVedioSumCount() - chapter.getVedioCount()) + "/" + chapter.getVedioSumCount() + ")>";
	}

	/**
	 * Clearing every message stops a running countdown from touching views after teardown, and
	 * mengxinview is released as well.
	 */
	public void onDestroy(){
		mHandle.removeCallbacksAndMessages(null);
		if(mengxinview!=null){
			mengxinview.release();
		}
	}
}
