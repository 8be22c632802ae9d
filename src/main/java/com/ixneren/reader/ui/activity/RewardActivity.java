/*
 * Runs a screen where a logged-in user picks a gift or types a custom amount for a book, sets a
 * multiplier, chooses a payment method and places an order. initDatas builds the gift list from
 * the parallel images, prices and giftTypes arrays; configViews wires the views and listeners,
 * then asks the presenter for the book's reward info. getRealPrice supplies the amount shown on
 * the pay button and sent with the order, and the text and focus listeners keep the gift checks,
 * the custom field and the multiplier in step with it. The presenter answers through
 * showMyRewardInfo, showOrderResult or showError, and the last two close the blocking dialog
 * opened by order.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.HMSServiceManager;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.RewardGiftItemData;
import com.ixneren.reader.model.RewardInfoResult;
import com.ixneren.reader.ui.adapter.RewardBookAdapter;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.dialog.RewardDialog;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.utils.AppConfig;
import com.ixneren.reader.utils.ChannelUtils;
import com.ixneren.reader.utils.LoginGuard;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.PreferenceHelper;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.utils.ViewClickHelper;
import com.ixneren.reader.utils.WxApiFactory;
import com.ixneren.reader.view.MyRadioGroup;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RewardActivity extends BaseActivity implements View.OnClickListener, RewardContract.View {
    /**
     * Cover URL from the latest reward info; stays null until showMyRewardInfo runs with a book,
     * and is passed to HonorActivity as it stands.
     */
    private String bookImage;
    /**
     * Payment code sent to the presenter: 1 for rb_alipay, 2 for rb_weixin, 4 for rb_huawei, 5 for
     * rb_kb, as the radio group listener maps them; init sets the starting value.
     */
    private int payType;
    /**
     * Set in init to this activity; its dialog helpers block input while an order is pending.
     */
    private RxAppCompatActivity mActivity;

    /**
     * Opens the screen only through LoginGuard, so the Intent is built once login has run; the
     * bookId extra is read back in initDatas and must be numeric text, since onClick parses it
     * with Integer.parseInt before ordering.
     */
    public static void start(Context context, String bookId) {
        LoginGuard.runAfterLogin(context, () -> {
            Intent intent = new Intent(context, RewardActivity.class);
            intent.putExtra("bookId", bookId);
            context.startActivity(intent);
        });
    }

    @Inject
    BookApi mBookApi;
    @Inject
    RewardPresenter mPresenter;

    @Bind(R.id.radioGroup)
    MyRadioGroup mRadioGroup;//支付方式选择
    @Bind(R.id.rb_huawei)
    RadioButton radioButton_huawei;
    @Bind(R.id.line_huawei)
    View line_huawei;
    @Bind(R.id.rb_weixin)
    RadioButton radioButton_weixin;
    @Bind(R.id.line_weixin)
    View line_weixin;
    @Bind(R.id.kb_explain_tv)
    View kb_explain_tv;//100k币=1元
    @Bind(R.id.cover_bg)
    View cover_bg;
    @Bind(R.id.reward_double_subtract)
    View reward_double_subtract;//加减按钮
    @Bind(R.id.reward_double_add)
    View reward_double_add;//加减按钮
    @Bind(R.id.reward_double_et)
    EditText reward_double_et;//几倍
    @Bind(R.id.kb_numbers_tv)
    TextView kb_numbers_tv;//我的K币数量
    @Bind(R.id.reward_pay_tv)
    TextView reward_pay_tv;//需要支付多少元
    @Bind(R.id.book_honor_rule_tv)
    TextView book_honor_rule_tv;//荣誉规则说明
    @Bind(R.id.reward_gift_notice)
    TextView reward_gift_notice;
    @Bind(R.id.book_honor_detail_tv)
    TextView book_honor_detail_tv;//荣誉详情
    @Bind(R.id.rb_alipay)
    RadioButton radioButton_alipay;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.book_cover_iv)
    ImageView bookCoverIv;//封面
    @Bind(R.id.book_name_tv)
    TextView bookNameTv;//书籍名称
    @Bind(R.id.fans_honor_tv)
    TextView fansHonorTv;//粉丝称号
    @Bind(R.id.book_honor_title_tv)
    TextView book_honor_title_tv;
    @Bind(R.id.et_custom)
    EditText mEditTextCustom;//自定义金额
    @Bind(R.id.rb_kb)
    RadioButton rbKb;
    @Bind(R.id.reward_pay_ll)
    LinearLayout rewardPayLl;
    @Bind(R.id.book_honor_title_iv)
    ImageView book_honor_title_iv;
    //刷新Layout
    @Bind(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.ll_reward_notice)
    LinearLayout mLlRewardNotice;

    private String bookId;
    private RewardBookAdapter rewardBookAdapter;
    private List<RewardGiftItemData> rewardGiftItemDataList;
    private IWXAPI api;
    private int bookLevel = 0;

    /**
     * Parallel arrays indexed by gift position: entry i of images, prices and giftTypes describe
     * the same gift, and the item click listener indexes giftTypes by adapter position, so all
     * three must keep the length and order of rewardGiftItemDataList.
     */
    private final int[] images = {
            R.drawable.gift_1,
            R.drawable.gift_2,
            R.drawable.gift_3,
            R.drawable.gift_4,
            R.drawable.gift_5,
            R.drawable.gift_6
    };
    private final int[] prices = {8, 38, 100, 500, 1000, 2000};
    private final int[] giftTypes = {11, 12, 13, 14, 15, 16};
    /**
     * Starts at index 1 to match the price-38 gift that initDatas marks checked; the value 1 marks
     * a custom amount and is set by the custom field watcher.
     */
    private int giftType = giftTypes[1];
    /**
     * Last amount from getRealPrice, in the units typed into the custom field; order sends it
     * multiplied by 100.
     */
    private int price;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("打赏中心");
    }

    @Override
    public void initDatas() {
        bookId = getIntent().getStringExtra("bookId");
        // One item per price, so six gifts named gift0 to gift5, and only the 38 one starts
        // checked; init reads this list, so it must be filled before configViews runs.
        rewardGiftItemDataList = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            RewardGiftItemData rewardGiftItemData = new RewardGiftItemData();
            rewardGiftItemData.name = "gift" + i;
            rewardGiftItemData.price = prices[i];
            rewardGiftItemData.image = images[i];
            rewardGiftItemDataList.add(rewardGiftItemData);

            if (rewardGiftItemData.price == 38) {
                rewardGiftItemData.isChecked = true;
            }
        }
    }

    @Override
    public void configViews() {
        // init comes first so the adapter, listeners and payType are in place before the presenter
        // is attached and the first info request goes out; the refresh listener repeats that
        // request.
        init();

        mPresenter.attachView(this);
        mPresenter.getMyRewardInfo(bookId);

        swiperefreshlayout.setOnRefreshListener(() -> mPresenter.getMyRewardInfo(bookId));

        // The notice row is hidden when the channel hides it for guests and the user is not logged
        // in, or when it is hidden outright.
        if ((ChannelUtils.isRewardNoticeHiddenInChannel() && !UserManager.getInstance().isLogined()) || ChannelUtils.isRewardNoticeHidden()) {
            mLlRewardNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before injection filled mPresenter.
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Set only in init and read right after, recording whether MainActivity.isHuaWeiChannel
     * matched.
     */
    private boolean is_huawei_channel = false;

    private void init() {
        mActivity = RewardActivity.this;
        // Used by order to check the app is installed and by showOrderResult to send the PayReq.
        api = WxApiFactory.createWxApi(mContext);

        rewardBookAdapter = new RewardBookAdapter(mActivity);
        rewardBookAdapter.addAll(rewardGiftItemDataList);
        recyclerView.setAdapter(rewardBookAdapter);
        // Three columns, so the six gifts show as two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));

        // On that channel only the rb_huawei option and its divider show; rb_weixin, rb_alipay and
        // the rb_weixin divider are hidden.
        if (MainActivity.isHuaWeiChannel(mActivity)) {
            is_huawei_channel = true;
            radioButton_huawei.setVisibility(View.VISIBLE);
            line_huawei.setVisibility(View.VISIBLE);

            radioButton_weixin.setVisibility(View.GONE);
            radioButton_alipay.setVisibility(View.GONE);
            line_weixin.setVisibility(View.GONE);
        }
        // payType is set by hand because the radio group's change listener is only registered
        // later in setListener, so check() here does not update it.
        if (is_huawei_channel) {//华为渠道
            mRadioGroup.check(R.id.rb_huawei);
            payType = 4;
        } else {//其他渠道
            mRadioGroup.check(R.id.rb_weixin);
            payType = 2;
        }

        // Stays disabled until the multiplier watcher sees a value above 1.
        reward_double_subtract.setEnabled(false);

        setListener();

        // With the 38 gift checked, the button shows 38 times the layout's starting multiplier, or
        // 0 if that text is not a number.
        reward_pay_tv.setText(String.format(getString(R.string.reward_gift_now_number), getRealPrice()));
    }

    /**
     * For code 2 without the app installed it logs and returns, so no dialog appears. Otherwise
     * the amount goes into RewardDialog.REWARD_MONEY and a non-cancelable dialog stays up until
     * showOrderResult or showError hides it.
     */
    private void order(int platform, int giftType, int giftMoney, long bookId, int count) {
        if (payType == 2 && !api.isWXAppInstalled()) {
            LogUtils.log(TAG, "无法支付，请安装微信！");
            return;
        } else {
            RewardDialog.REWARD_MONEY = giftMoney;
            mActivity.getDialog().setCancelable(false);
            mActivity.showDialog();
            mPresenter.order(platform, giftType, giftMoney, bookId, count);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Steps the multiplier up by one; non-numeric text is left as is. The new text fires
            // the multiplier watcher, which recomputes the amount and enables subtract.
            case R.id.reward_double_add:
                try {
                    int i = Integer.parseInt(reward_double_et.getText().toString());
                    reward_double_et.setText((i + 1) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reward_double_et.clearFocus();
                break;
            // Steps down only while the value is above 1, so the button stops at 1.
            case R.id.reward_double_subtract:
                try {
                    int i = Integer.parseInt(reward_double_et.getText().toString());
                    if (i > 1) {
                        reward_double_et.setText((i - 1) + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reward_double_et.clearFocus();
                break;
            case R.id.reward_pay_tv:
                // Recomputes rather than reading the button text. Example: gift 100 checked with
                // multiplier 3 gives price 300, sent as giftMoney 30000 with count 3; a custom 50
                // gives giftMoney 5000 with count 0.
                price = getRealPrice();
                // Zero covers empty, non-numeric or zero input, and then nothing is ordered.
                if (price > 0) {
                    if (giftType == 1) {//自定义金额不计倍数
                        order(payType, giftType, price * 100, Integer.parseInt(bookId), 0);
                    } else {//礼物按倍数下单
                        order(payType, giftType, price * 100, Integer.parseInt(bookId), Integer.parseInt(reward_double_et.getText().toString().trim()));
                    }
                } else {
                    LogUtils.log(TAG, "输入的错误，请重新输入");
                }
                break;
            case R.id.book_honor_rule_tv:
                WebViewActivity.startActivity(mActivity, "http://h5.novel-site.example/app/react/rongyu.html?tab=1");
                break;
            case R.id.book_honor_detail_tv:
                // bookImage may still be null if the info request has not returned.
                HonorActivity.start(mActivity, bookId, bookImage);
                break;
            case R.id.reward_gift_notice:
                HornStep1Activity.startActivity(mActivity, null);
                break;
            default:
                break;
        }
    }

    public int getRealPrice() {
        // A non-empty custom field wins: its text without 元 is parsed, so "50元" gives 50.
        // Otherwise the first checked gift's price is multiplied by the multiplier, e.g. 38 × 3 =
        // 114. No checked gift, a bad number or an empty multiplier gives 0. The result is also
        // stored in price.
        String realPrice = mEditTextCustom.getText().toString().replace("元", "").trim();
        if (TextUtils.isEmpty(realPrice)) {
            price = 0;
            for (RewardGiftItemData item : rewardGiftItemDataList) {
                if (item.isChecked) {
                    try {
                        int doubles = Integer.parseInt(reward_double_et.getText().toString().trim());
                        price = item.price * doubles;
                    } catch (Exception e) {
                        e.printStackTrace();
                        price = 0;
                    }
                    break;
                }
            }
        } else {
            try {
                price = Integer.parseInt(realPrice);
            } catch (Exception e) {
                e.printStackTrace();
                price = 0;
            }
        }
        return price;
    }

    private void setListener() {
        reward_double_add.setOnClickListener(this);
        reward_double_subtract.setOnClickListener(this);
        reward_pay_tv.setOnClickListener(this);
        book_honor_rule_tv.setOnClickListener(this);
        book_honor_detail_tv.setOnClickListener(this);
        reward_gift_notice.setOnClickListener(this);

        // Only the flags change; clearing and refilling the adapter redraws the checks. Clearing
        // the custom field fires its watcher with empty text, which does nothing there.
        rewardBookAdapter.setOnItemClickListener(position -> {
            for (RewardGiftItemData rewardGiftItemData : rewardGiftItemDataList) {
                rewardGiftItemData.isChecked = false;
            }
            rewardGiftItemDataList.get(position).isChecked = true;
            rewardBookAdapter.clear();
            rewardBookAdapter.addAll(rewardGiftItemDataList);

            mEditTextCustom.clearFocus();
            mEditTextCustom.setText("");
            // This runs before the multiplier fix below; if the multiplier was empty the amount
            // shows 0 here, and setting "1" then fires the multiplier watcher, which shows the
            // real amount.
            reward_pay_tv.setText(String.format(getString(R.string.reward_gift_now_number), getRealPrice()));
            giftType = giftTypes[position];
            String str = reward_double_et.getText().toString().trim();
            if (TextUtils.isEmpty(str))
                reward_double_et.setText("1");
            try {
                if (!TextUtils.isEmpty(str) && Integer.parseInt(str) <= 0)
                    reward_double_et.setText("1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Any id not listed falls back to 2.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_weixin:
                    payType = 2;
                    break;
                case R.id.rb_alipay:
                    payType = 1;
                    break;
                case R.id.rb_kb:
                    payType = 5;
                    break;
                case R.id.rb_huawei:
                    payType = 4;
                    break;
                default:
                    payType = 2;
                    break;
            }
        });
        ViewClickHelper.setOnClickListener(kb_explain_tv, v -> LogUtils.log(TAG, "100k币=1元"));
        // Disables the pay button exactly when its text equals the zero-amount string, so each
        // path that writes 0 also blocks ordering.
        reward_pay_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (reward_pay_tv.getText().toString().trim().equals(String.format(getString(R.string.reward_gift_now_number), 0))) {
                    reward_pay_tv.setEnabled(false);
                } else {
                    reward_pay_tv.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Focusing the custom field switches to custom mode: multiplier controls are disabled,
        // every gift is unchecked and the amount reads 0 until a number is typed. On focus loss
        // the null checks cover callbacks arriving after unbind cleared the fields.
        mEditTextCustom.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                reward_double_et.setEnabled(false);
                reward_double_add.setEnabled(false);
                reward_double_subtract.setEnabled(false);
                for (RewardGiftItemData rewardGiftItemData : rewardGiftItemDataList) {
                    rewardGiftItemData.isChecked = false;
                }
                rewardBookAdapter.clear();
                rewardBookAdapter.addAll(rewardGiftItemDataList);
                reward_pay_tv.setText(String.format(getString(R.string.reward_gift_now_number), 0));
                if (TextUtils.isEmpty(reward_double_et.getText().toString().trim())) {
                    reward_double_et.setText("1");
                }
            } else {
                if (reward_double_et != null) reward_double_et.setEnabled(true);
                if (reward_double_add != null) reward_double_add.setEnabled(true);
                if (reward_double_subtract != null) reward_double_subtract.setEnabled(true);
            }
        });
        mEditTextCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing 5 gives amount 5, then the text is rewritten to "5元", which re-enters
                // this watcher; that pass finds 元 and stops, and the selection at length 1 puts
                // the cursor before the suffix. A lone 元 left after deleting digits is cleared and
                // the amount reset to 0.
                String str = mEditTextCustom.getText().toString().trim();
                if ("元".equals(str)) {
                    mEditTextCustom.setText("");
                    mEditTextCustom.setCursorVisible(false);
                    reward_pay_tv.setText(String.format(getString(R.string.reward_gift_now_number), 0));
                    mEditTextCustom.postDelayed(() -> mEditTextCustom.setCursorVisible(true), 1000);
                } else if (str.length() > 0) {
                    int customPrice = getRealPrice();
                    // Zero or unparsable text leaves the field and the amount unchanged; the
                    // cursor is hidden for one second as a cue.
                    if (customPrice <= 0) {
                        mEditTextCustom.setCursorVisible(false);
                        LogUtils.log(TAG, mActivity.getString(R.string.reward_custom_input_error));
                        mEditTextCustom.postDelayed(() -> mEditTextCustom.setCursorVisible(true), 1000);
                    } else {
                        reward_pay_tv.setText(String.format(getString(R.string.reward_gift_now_number), customPrice));
                        if (!str.contains("元")) {
                            mEditTextCustom.setText(str + "元");
                            mEditTextCustom.setSelection(str.length());
                            // giftType 1 is set only on the pass that appends 元; onClick reads it
                            // to send count 0.
                            giftType = 1;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        reward_double_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // "0" shows a zero amount, which disables the pay button. Negative numbers clear
                // focus without updating the amount, and unparsable text such as an empty field is
                // ignored.
                String str = reward_double_et.getText().toString().trim();
                if (str.equals("0")) {
                    reward_double_et.setCursorVisible(false);
                    LogUtils.log(TAG, mActivity.getString(R.string.reward_double_input_error));
                    reward_pay_tv.setText(String.format(getString(R.string.reward_gift_now_number), 0));
                    reward_double_et.postDelayed(() -> reward_double_et.setCursorVisible(true), 1000);
                } else {
                    try {
                        int number = Integer.parseInt(str);
                        // Subtract is enabled only above 1, matching the floor onClick keeps.
                        if (number > 1) {
                            reward_double_subtract.setEnabled(true);
                        } else {
                            reward_double_subtract.setEnabled(false);
                        }
                        if (number < 1) {
                            reward_double_et.clearFocus();
                            LogUtils.log(TAG, mActivity.getString(R.string.reward_double_input_error));
                        } else {
                            reward_pay_tv.setText(String.format(getString(R.string.reward_gift_now_number), getRealPrice()));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void showError(Exception e) {
        // Only API error codes are logged; every error closes the order dialog and stops the
        // refresh spinner.
        if (e instanceof ApiCodeException) {//接口返回错误码
            LogUtils.log(TAG, e.getMessage());
        }
        mActivity.hideDialog();
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void complete() {
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void showMyRewardInfo(RewardInfoResult rewardInfoResult) {
        // The book part is optional; without it the name, cover and title frame keep what they
        // showed before.
        if (rewardInfoResult.data.book != null) {
            bookNameTv.setText(rewardInfoResult.data.book.book_name);
            bookImage = rewardInfoResult.data.book.cover;
            Glide.with(this)
                    .load(bookImage)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .into(bookCoverIv);
        }
        // up_info is read whether or not a book came back.
        fansHonorTv.setText(rewardInfoResult.data.up_info.next_title);

        if (rewardInfoResult.data.book != null) {
            bookLevel = rewardInfoResult.data.book.title_level;
            // Levels 1 to 3 pick a matching frame and title icon; a higher level shows the views
            // with whatever resources they already held.
            if (bookLevel > 0) {//作品上头衔了
                cover_bg.setVisibility(View.VISIBLE);
                book_honor_title_iv.setVisibility(View.VISIBLE);
                book_honor_title_tv.setVisibility(View.GONE);
                switch (bookLevel) {
                    case 1:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_1);
                        book_honor_title_iv.setImageResource(R.drawable.honor_book_title_icon_1);
                        break;
                    case 2:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_2);
                        book_honor_title_iv.setImageResource(R.drawable.honor_book_title_icon_2);
                        break;
                    case 3:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_3);
                        book_honor_title_iv.setImageResource(R.drawable.honor_book_title_icon_3);
                        break;
                }
            } else {//没上头衔
                cover_bg.setVisibility(View.GONE);
                book_honor_title_iv.setVisibility(View.GONE);
                book_honor_title_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showOrderResult(OrderInfoResult orderInfoResult) {
        // The platform code in the order result picks the payment path; any other code, such as
        // the one for rb_kb, only closes the dialog.
        mActivity.hideDialog();
        AppConfig.weekAwardNum = -1;
        AppConfig.weekAwardNum = orderInfoResult.data.week_award_num;
        PreferenceHelper.getInstance().put("RechargeSuccess",
                orderInfoResult.data.total_fee);
        switch (orderInfoResult.platform) {
            case 1:
                final String sign = orderInfoResult.data.sign;
                // payV2 waits for the payment flow to finish, so it runs on a new thread; its
                // result map goes to mHandler with what 1 and arg1 3.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(sign, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    msg.arg1 = 3;//支付宝
                    mHandler.sendMessage(msg);
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2:
                // Copies the order fields into the request; the timestamp becomes text and extData
                // carries TAG.
                PayReq pay = new PayReq();
                pay.appId = orderInfoResult.data.appid;
                pay.partnerId = orderInfoResult.data.partnerid;
                pay.prepayId = orderInfoResult.data.prepayid;
                pay.nonceStr = orderInfoResult.data.noncestr;
                pay.timeStamp = orderInfoResult.data.timestamp + "";
                pay.packageValue = orderInfoResult.data.packageX;
                pay.sign = orderInfoResult.data.sign;
                pay.extData = "" + TAG;
                PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 3);
                api.sendReq(pay);
                break;
            case 4:
                PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 3);
                HMSServiceManager.getInstance().pay(mActivity, orderInfoResult.data);
                // Unlike the other paths, this one also hides the dialog directly.
                mActivity.getDialog().hide();
                break;
        }
        // Restores the cancelability that order turned off.
        mActivity.getDialog().setCancelable(true);
    }
}
