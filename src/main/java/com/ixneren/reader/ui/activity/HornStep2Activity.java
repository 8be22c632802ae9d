/*
 * Second step of publishing a horn message. It shows a scrolling preview, lets the user pick a
 * book or author target, and asks the presenter to match the typed name. Each match result sets
 * isMatched, which together with the prop count and checkbox drives the commit button's label and
 * enabled state. Commit either sends the horn straight away by spending a prop, or opens a
 * purchase dialog that creates an order through the presenter. A successful send or payment ends
 * in a success dialog that opens the target page and posts HornSendSuccessEvent. initDatas must
 * run before configViews, because configViews reads the bean and animation it sets up.
 */
package com.ixneren.reader.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import app.analytics.AnalyticsReporter;
import app.ui.dialog.CustomDialog;
import app.ui.dialog.KitsHornDialog;
import app.util2.ImageLoader2;
import app.util2.LogUtil;
import app.util2.MessageUtils;
import app.util2.NetworkUtils;
import app.util2.PreferenceStore;
import app.util2.WeakHandler;

import com.ixneren.reader.R;
import com.elsatia.pay.alipay.PayResult;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.HornSendSuccessEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.HornStep2Contract;
import com.ixneren.reader.ui.presenter.HornStep2Presenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of HornStep2Contract: the presenter calls back into showMachInfo, sendHornResult and
 * showOrderResult, and the EventBus delivers OrderFinishedEvent here.
 */
public class HornStep2Activity extends BaseActivity implements HornStep2Contract.View {

	@Bind(R.id.cb_use_horn)
	public CheckBox          mCbUseHorn;
    @Inject
    public HornStep2Presenter mPresenter;
	@Inject
	public BookApi            mBookApi;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.tv_commit)
    public TextView mTvCommit;
    @Bind(R.id.iv_style_bg)
    public TextView mTvHornStyle;
    @Bind(R.id.tv_horn_describe)
    public TextView mTvHornDescribe;
    @Bind(R.id.rb_support_book)
    public RadioButton mRbSupportBook;
    @Bind(R.id.rb_support_author)
    public RadioButton mRbSupportAuthor;
    @Bind(R.id.rg_support_type)
    public RadioGroup mRbSupprotType;
    @Bind(R.id.et_match_content)
    public EditText mEtMatchContent;
    @Bind(R.id.tv_match_result)
    public TextView mTvMatchResult;
    @Bind(R.id.tv_support_text)
    public TextView mTvSupportText;
    /**
     * Value of Message.what that HandlerMessageByRef treats as a payment result carrying a Map of
     * result fields.
     */
    public static final int SDK_PAY_FLAG = 1000;
	/**
	 * Read from the intent in initDatas, then filled with target ids and names by showMachInfo. It
	 * is passed to the presenter for sending and ordering, and read by the success dialog.
	 */
	public HornSendBean mHornSendBean;
    public final int TYPE_BOOK = 1;
    public final int TYPE_AUTHOR = 2;
	/**
	 * Becomes true only when showMachInfo finds a book or author. It is reset on empty input, lost
	 * network or a failed match, and gates whether commit is enabled.
	 */
	public boolean isMatched = false;
    @Bind(R.id.tv_title)
    public TextView mTvTitle;
    public TranslateAnimation mAnimation;
	/**
	 * Copied once from the bean. When zero, the use-prop checkbox is unchecked and disabled, so
	 * every commit goes through purchase.
	 */
	public int mHornCount;
	public int mType = TYPE_BOOK;
	/**
	 * Set on each commit click and read later by the pay listener. The default code value only
	 * matters if no purchase branch assigns one.
	 */
	public int kitsPrice = 0;
    public String code = "ONLY_HORN";

    /**
     * The bean goes in as the serializable extra "hornInfo". initDatas dereferences it without a
     * null check, so callers must pass a non-null bean.
     */
    public static void startActivity(Context context, HornSendBean hornSendBean) {
		Intent intent = new Intent(context, HornStep2Activity.class);
		intent.putExtra("hornInfo", hornSendBean);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
        return R.layout.act_hornstep2;
    }


    @Override
	public void initToolBar() {
		mCommonToolbar.setTitle("");
        tv_title.setText("发布喇叭");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.detachView();
		}
	}
	@Override
	public void initDatas() {
		// Attached here and detached in onDestroy, so presenter callbacks reach only a live
		// activity.
		mPresenter.attachView(this);
		mHornSendBean = (HornSendBean) getIntent().getSerializableExtra("hornInfo");
		mHornCount = mHornSendBean.hornCount;
		// Moves the horn text horizontally across one parent width, right to left
		mAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,
				1f,
				Animation.RELATIVE_TO_PARENT,
				-1f,
				Animation.RELATIVE_TO_PARENT,
				0f,
				Animation.RELATIVE_TO_PARENT,
				0f);
		LinearInterpolator lin = new LinearInterpolator();
		mAnimation.setInterpolator(lin);
		// 1024 repeats means 1025 runs of 10 000 ms each, about 10 250 s (roughly 2.8 hours) of
		// scrolling before the animation stops.
		mAnimation.setRepeatCount(1024);
		mAnimation.setDuration(10000);
	}
	@Override
	public void configViews() {
		mTvHornStyle.setText(mHornSendBean.content);
		// The background loads asynchronously. A null drawable falls back to the horn_moren
		// resource, so the preview always gets a background.
		ImageLoader2.loadDrawable(mContext, mHornSendBean.hornBgUrl, new SampleProgressObserver<Drawable>() {
			@Override
			public void onNext(Drawable resource) {
				if (resource != null) {
					mTvHornStyle.setBackground(resource);
				} else {
					mTvHornStyle.setBackground(getResources().getDrawable(R.drawable.horn_moren));
				}
			}
		});
		mTvHornStyle.startAnimation(mAnimation);
		mTvHornDescribe.setText(mHornSendBean.role);
		// The available-prop count is rendered in grey after dark text. With zero props both parts
		// turn grey and the count is replaced by the "none available" text.
		String s = "<font color=\"#333333\" >	使用道具发布</font><font color=\"#a6a6a6\" >(" +
				mHornCount + "个道具可用)</font>";
		if (mHornCount == 0) {
			s = "<font color=\"#a6a6a6\" >	使用道具发布</font><font color=\"#a6a6a6\" >(无可用)</font>";
		}
		mCbUseHorn.setText(Html.fromHtml(s));
		mRbSupportBook.setChecked(true);
		// The checkbox is pre-checked only when props exist, so a user with props spends one by
		// default.
		if (mHornCount > 0) {
			mCbUseHorn.setChecked(true);
			mCbUseHorn.setEnabled(true);
		} else {
			mCbUseHorn.setChecked(false);
			mCbUseHorn.setEnabled(false);
		}
		// Switching target type re-runs the match on any existing text with the new type. Offline,
		// the match is cleared and commit is disabled.
		mRbSupprotType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_support_author) {
                mType = TYPE_AUTHOR;
                mEtMatchContent.setHint("请输入您要推荐的作者名");
                mTvSupportText.setText("请输入您要推荐的作者名");
            } else {
                mType = TYPE_BOOK;
                mEtMatchContent.setHint("请输入您要推荐的作品名");
                mTvSupportText.setText("请输入您要推荐的作品名");
            }
			if (NetworkUtils.isConnected(mContext)) {
				if (mEtMatchContent.getText().toString().trim().length() > 0) {
					mPresenter.match(mType, mEtMatchContent.getText().toString().trim());
				}
			} else {
				MessageUtils.showMessageInActivity(TAG, "请检查网络连接是否正常");
				mTvMatchResult.setText("网络连接失败");
				mTvCommit.setEnabled(false);
				isMatched = false;
				changeCommitButtonState();
			}

            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
		mEtMatchContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Every edit triggers a new match when online and the trimmed text is non-empty.
				// Empty text clears the result, and no network shows a failure; both of these
				// reset isMatched.
				if (NetworkUtils.isConnected(mContext) && editable.toString().trim().length() > 0) {
					mTvMatchResult.setText("匹配中...");
					mTvMatchResult.setTextColor(Color.parseColor("#979797"));
					if (mRbSupportAuthor.isChecked()) {
						mPresenter.match(TYPE_AUTHOR, mEtMatchContent.getText().toString().trim());
					} else if (mRbSupportBook.isChecked()) {
						mPresenter.match(TYPE_BOOK, mEtMatchContent.getText().toString().trim());
					}
				} else if (NetworkUtils.isConnected(mContext)) {
					mTvMatchResult.setText("");
					mTvCommit.setEnabled(false);
					isMatched = false;
					changeCommitButtonState();
				} else {
					MessageUtils.showMessageInActivity(TAG, "请检查网络连接是否正常");
					mTvMatchResult.setText("网络连接失败");
					mTvCommit.setEnabled(false);
					isMatched = false;
					changeCommitButtonState();
				}
			}
		});
		// The search IME action also triggers a match. Returning true consumes every editor
		// action, not just search.
		mEtMatchContent.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mRbSupportAuthor.isChecked()) {
                    mPresenter.match(TYPE_AUTHOR, mEtMatchContent.getText().toString().trim());
                } else if (mRbSupportBook.isChecked()) {
                    mPresenter.match(TYPE_BOOK, mEtMatchContent.getText().toString().trim());
                }
            }
            return true;
        });
		mCbUseHorn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeCommitButtonState();

            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
		// A direct send needs props, the checkbox checked and a free skin. Otherwise the checkbox
		// state and skinPrice select one of three codes: ONLY_STYLE (prop used, paid skin),
		// ONLY_HORN (no prop, free skin) or HORN_AND_STYLE (no prop, paid skin).
		mTvCommit.setOnClickListener(v -> {
            if (mHornCount > 0 && mCbUseHorn.isChecked() && mHornSendBean.skinPrice == 0) {
                mPresenter.sendHorn(mHornSendBean);
            } else {
                KitsHornDialog.KitsHornBuilder builder = new KitsHornDialog.KitsHornBuilder(mContext);
                String name = null;
                if (mCbUseHorn.isChecked() && mHornSendBean.skinPrice > 0) {
                    kitsPrice = mHornSendBean.skinPrice;
                    code = "ONLY_STYLE";
                    name = "付费样式";
                }
                if (!mCbUseHorn.isChecked() && mHornSendBean.skinPrice == 0) {
                    code = "ONLY_HORN";
                    kitsPrice = mHornSendBean.hornPrice;
                    name = "全站喇叭";
                }
                if (!mCbUseHorn.isChecked() && mHornSendBean.skinPrice > 0) {
                    code = "HORN_AND_STYLE";
                    // Example: hornPrice 600 plus skinPrice 300 gives kitsPrice 900, and the title
                    // shows "¥9". The division by 100 is integer division, so 950 would also show
                    // 9.
                    kitsPrice = mHornSendBean.hornPrice + mHornSendBean.skinPrice;
                    name = "全站喇叭+付费样式";
                }
                builder.setKitsName(name);
                builder.setTitle("¥" + kitsPrice / 100);
                builder.setPayListener((dialog, which) -> {
                    // The horn price is sent separately only when a horn is bought. When a prop
                    // covers it, 0 is passed while kitsPrice still holds the skin price.
                    int hornPrice = 0;
                    if (!mCbUseHorn.isChecked()) {
                        hornPrice = mHornSendBean.hornPrice;
                    }
                    // The dialog's which value is passed on as kits_id, and the payment type is
                    // fixed at 6.
                    order(which, 6, kitsPrice, hornPrice, mHornSendBean.book_id, code);
                    dialog.dismiss();
                });
                builder.create().show();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        changeCommitButtonState();
    }
	/**
	 * Uses the same prop condition as the commit click, so the label matches the action taken. The
	 * button is enabled only when isMatched; otherwise the label updates but stays disabled.
	 * Example: props unused, hornPrice 600 and skinPrice 0 give "购买并发布（6元）".
	 */
	private void changeCommitButtonState() {
		if (isMatched) {
			if (mHornCount > 0 && mCbUseHorn.isChecked()) {
				if (mHornSendBean.skinPrice == 0) {
					mTvCommit.setText("立即发布");
				} else {
					mTvCommit.setText("购买并发布（" + (mHornSendBean.skinPrice / 100) + "元）");
				}

			} else {
				mTvCommit.setText("购买并发布（" + ((mHornSendBean.hornPrice + mHornSendBean.skinPrice) / 100) + "元）");
			}
			mTvCommit.setEnabled(true);
		} else {
			if (mHornCount > 0 && mCbUseHorn.isChecked()) {
				if (mHornSendBean.skinPrice == 0) {
					mTvCommit.setText("立即发布");
					mTvCommit.setEnabled(false);
				} else {
					mTvCommit.setText("购买并发布（" + (mHornSendBean.skinPrice / 100) + "元）");
					mTvCommit.setEnabled(false);
				}
			} else {
				mTvCommit.setText("购买并发布（" + ((mHornSendBean.hornPrice + mHornSendBean.skinPrice) / 100) + "元）");
			}
			mTvCommit.setEnabled(false);
		}
	}
	@Override
	public void showError(Exception e) {
	}
	@Override
	public void complete() {
	}

	@Override
	public void setupActivityComponent(AppComponent appComponent) {
		appComponent.inject(this);
	}

	@Override
	public void showMachInfo(HornSearchData hornSearchResult) {
		// The typed name is stored as author_name or book_name depending on mType, and the other
		// field is cleared. book_name is then overwritten by the server's book_name on the next
		// lines.
		mHornSendBean.author_id = hornSearchResult.data.author_id;
        if (mType == TYPE_AUTHOR){
            mHornSendBean.author_name = mEtMatchContent.getText().toString().trim();
            mHornSendBean.book_name = "";
        } else {
            mHornSendBean.book_name = mEtMatchContent.getText().toString().trim();
            mHornSendBean.author_name = "";
        }
        int book_id = mHornSendBean.book_id = hornSearchResult.data.book_id;
        String book_name = mHornSendBean.book_name = hornSearchResult.data.book_name;
		mHornSendBean.horn_target = mType;
		// The match counts as successful if a non-zero book id comes with a non-null book name, or
		// if the author id is non-zero.
		boolean isMatchBook = !(book_id == 0 || book_name == null);
		boolean isMatchAuthor = !(hornSearchResult.data.author_id == 0);
		if (isMatchBook || isMatchAuthor) {
			mTvMatchResult.setText("匹配成功!");
			mTvMatchResult.setTextColor(Color.parseColor("#39C189"));
			mTvCommit.setEnabled(true);
			isMatched = true;
			changeCommitButtonState();
		} else {
			// Empty input clears the result text instead of showing a not-found message, for
			// example when a late reply arrives after the field was cleared.
			if (mEtMatchContent.getText().toString().trim().length() > 0) {
				if (mRbSupportAuthor.isChecked()) {
					mTvMatchResult.setText("未找到此作者，请再次确认");
					mTvMatchResult.setTextColor(getResources().getColor(R.color.main));
				} else {
					mTvMatchResult.setText("未找到此书，请再次确认");
					mTvMatchResult.setTextColor(getResources().getColor(R.color.main));
				}
				mTvCommit.setEnabled(false);
				isMatched = false;
				changeCommitButtonState();
			} else {
				mTvMatchResult.setText("");
				mTvCommit.setEnabled(false);
				isMatched = false;
				changeCommitButtonState();
			}
		}
	}

	@Override
	public void sendHornResult(BaseBean response) {
		// Only status code 0 counts as success; any other code shows the server message after the
		// failure prefix.
		if (response.status.code == 0) {
			showSuccessDialog(mType);
		} else {
			MessageUtils.showMessageInActivity(TAG, "发布失败:" + response.status.msg);
		}
	}
	/**
	 * The mutable bean is passed along so the presenter has the matched target with the order.
	 */
	private void order(int kits_id, int paymentType, int kitsPrice, int hornPrice, long bookId, String code) {
        mPresenter.order(kits_id, paymentType, kitsPrice, hornPrice, bookId, code, mHornSendBean);
	}
	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void orderFinishedEvent(OrderFinishedEvent event) {
		// Tracking runs before the TAG filter, so it fires for every OrderFinishedEvent, including
		// those from other screens.
		AnalyticsReporter.getInstance().trackPaymentFinish(mOrderInfoResult);
		// Only events tagged with this activity's TAG, the same tag sent in CreateOrderEvent, are
		// handled. Dismissing the dialog and showing success or failure happen only for payType 7,
		// while RefreshUserInfoEvent is posted on payResult 0 for any payType.
		if (event.TAG.equals(TAG)) {
			if (event.payResult == 0) {
				if (event.payType == 7) {
					dismissDialog();
					showSuccessDialog(mType);
				}
				EventBus.getDefault().post(new RefreshUserInfoEvent());
				return;
			} else if (event.payType == 7) {
				dismissDialog();
				MessageUtils.showMessageInActivity(TAG, "购买失败");
			}
		}
	}
	@Override
	public void showOrderResult(OrderInfoResult response) {
		// Kept for the payment tracking in orderFinishedEvent. The total fee is stored under
		// "RechargeSuccess" before branching on platform.
		mOrderInfoResult = response;
		EventBus.getDefault().post(new CreateOrderEvent(TAG));
		PreferenceStore.getInstance().put("RechargeSuccess", mOrderInfoResult.data.total_fee);
		// Platforms 2 and 4 both store PAY_DIALOG_TYPE 7, which matches the payType that
		// orderFinishedEvent acts on. Only platform 4 shows the progress dialog here.
		switch (response.platform) {
			case 1: {
				String sign = mOrderInfoResult.data.sign;
				break;
			}
			case 2:
				PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 7);
				break;
			case 4:
				PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 7);
				showDialog();
            break;
		}
	}
	/**
	 * Payment result messages are dispatched to HandlerMessageByRef along with this activity as
	 * ref.
	 */
	public Handler mMyHandler = new WeakHandler<>(this, new HandlerMessageByRef());
	public class HandlerMessageByRef implements WeakHandler.MessageCallback<HornStep2Activity> {
		private HandlerMessageByRef() {
		}

		@Override
		public void handleMessageByRef(HornStep2Activity ref, Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// msg.obj must be a Map<String, String>, since the unchecked cast fails on any
					// other type.
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					LogUtil.log(TAG, "支付结果:  " + payResult.getResultStatus());
					String resultStatus = payResult.getResultStatus();
					// Each status string maps to its own toast, and only "9000" also opens the
					// success dialog.
					if (TextUtils.equals(resultStatus, "9000")) {
						MessageUtils.showMessageInActivity(TAG, "支付成功!");
						showSuccessDialog(mType);
					} else {
						if (TextUtils.equals(resultStatus, "8000")) {
							MessageUtils.showMessageInActivity(TAG, "支付结果确认中");
						} else if (TextUtils.equals(resultStatus, "6001")) {
							MessageUtils.showMessageInActivity(TAG, "您已取消支付");
						} else if (TextUtils.equals(resultStatus, "6002")) {
                            MessageUtils.showMessageInActivity(TAG, "网络连接出错");
                        } else {
                            MessageUtils.showMessageInActivity(TAG, "支付失败");
                        }
					}
					break;
				}
			}
		}
	}
    /**
     * book_type 1, equal to TYPE_BOOK, opens the matched book's detail page; any other value opens
     * the author's page. Both buttons finish the activity, but they post HornSendSuccessEvent with
     * false from the positive button and true from the negative one.
     */
    private void showSuccessDialog(int book_type) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(mContext);
		builder.setTitle("发布成功");
		builder.setMessage("配套福利礼包已发出，快去抢吧");
		builder.setPositiveButton("去看看", (dialog, which) -> {
            if (book_type == 1){
                BookDetailActivity.startActivity(HornStep2Activity.this.mContext, mHornSendBean.book_id + "", mHornSendBean
                        .book_name, 1);
            } else {
                UserPageActivity.startActivity(mContext,mHornSendBean.author_id);
            }
            finish();
            EventBus.getDefault().post(new HornSendSuccessEvent(false));
            dialog.dismiss();

            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            finish();
            EventBus.getDefault().post(new HornSendSuccessEvent(true));
            dialog.dismiss();

            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        Dialog dialog = builder.create();
		// Touching outside the dialog does not close it, so the user must pick a button, and that
		// is the path that finishes the activity.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
