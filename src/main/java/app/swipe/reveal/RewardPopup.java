/*
 * Builds a full-width popup where the reader picks a payment platform and a tip amount, then
 * places an order through the injected BookApi. The constructor injects dependencies, inflates the
 * layout and picks the default platform. It wires the amount buttons only when the host is a
 * BookDetailActivity. Each press goes through payForOption, which turns the button into an amount
 * and calls submitOrder. submitOrder shows the host's progress dialog, sends the request and
 * writes the outcome to PreferenceStore. The dismiss listener resets the input, the platform
 * choice and the host window's alpha.
 */
package app.swipe.reveal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util2.ClickThrottles;
import app.util.RxUtils;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.observer.MyPayObserver;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 打赏弹窗
 */

public class RewardPopup extends PopupWindow implements View.OnClickListener,
        View.OnTouchListener {

    public static final int PAY_REQUEST_CODE = 1001;

    /**
     * Set by the app component's inject(this) call at the start of the constructor, before any
     * click handler exists.
     */
    @Inject
    public BookApi bookApi;

    public RxAppCompatActivity activity;
    /**
     * Platform code sent with each order, 1, 2 or 4, kept in step with the checked radio button by
     * the listener set in the constructor.
     */
    public int platform;
    public ImageLoader2 imageLoader;
    public int[] amounts = new int[]{2, 8, 18, 58, 88, 188};
    public String tag;
    public View contentView;
    public RadioGroup payTypeGroup;
    public RadioButton huaweiButton;
    public View huaweiLine;
    public boolean huaweiChannel = false;
    public EditText customAmountInput;
    public TextView customAmountButton;
    public final Handler handler;
    public String activityName;


    public RewardPopup(final RxAppCompatActivity activity, Handler handler) {
        this.handler = handler;
        ReaderApplication.getInstance().getAppComponent().inject(this);
        this.activity = activity;
        tag = activity.TAG;
        activityName = activity.getClass().getSimpleName();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.layout_vote_reward, null);
        this.setContentView(contentView);
        // Lets the window resize when the keyboard opens for the custom amount field.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        payTypeGroup = contentView.findViewById(R.id.radioGroup);
        huaweiButton = contentView.findViewById(R.id.rb_huawei);
        huaweiLine = contentView.findViewById(R.id.line_huawei);
        // When MainActivity reports this channel, the extra button and its line are shown and
        // preselected with code 4; otherwise the button mapped to code 2 is preselected.
        if (MainActivity.isHuaWeiChannel(this.activity)) {
            huaweiChannel = true;
            huaweiButton.setVisibility(View.VISIBLE);
            huaweiLine.setVisibility(View.VISIBLE);
        }
        if (huaweiChannel) {
            payTypeGroup.check(R.id.rb_huawei);
            platform = 4;
        } else {
            payTypeGroup.check(R.id.rb_weixin);
            platform = 2;
        }
        // Unknown ids fall back to code 2; the analytics call records the change after platform
        // has been updated.
        payTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_alipay:
                    platform = 1;
                    break;
                case R.id.rb_weixin:
                    platform = 2;
                    break;
                case R.id.rb_huawei:
                    platform = 4;
                    break;
                default:
                    platform = 2;
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });

        View iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        // The amount buttons and the custom field are wired only for a BookDetailActivity host,
        // because each order needs that activity's book id.
        if (this.activity instanceof BookDetailActivity) {
            final BookDetailActivity bookDetailActivity = (BookDetailActivity) this.activity;
            // Each of the six preset buttons passes its own id to payForOption, which maps it to a
            // fixed amount.
            ClickThrottles.throttleClick(contentView.findViewById(R.id.tv_1), view -> payForOption(R.id.tv_1, bookDetailActivity));
            ClickThrottles.throttleClick(contentView.findViewById(R.id.tv_2), view -> payForOption(R.id.tv_2, bookDetailActivity));
            ClickThrottles.throttleClick(contentView.findViewById(R.id.tv_3), view -> payForOption(R.id.tv_3, bookDetailActivity));
            ClickThrottles.throttleClick(contentView.findViewById(R.id.tv_4), view -> payForOption(R.id.tv_4, bookDetailActivity));
            ClickThrottles.throttleClick(contentView.findViewById(R.id.tv_5), view -> payForOption(R.id.tv_5, bookDetailActivity));
            ClickThrottles.throttleClick(contentView.findViewById(R.id.tv_6), view -> payForOption(R.id.tv_6, bookDetailActivity));
            customAmountInput = contentView.findViewById(R.id.et_custom);
            customAmountButton = contentView.findViewById(R.id.tv_7);
            // Disabled until the field holds text; the watcher below enables it and shows the
            // parsed whole number, so input 05 shows 5元.
            customAmountButton.setEnabled(false);
            ClickThrottles.throttleClick(customAmountButton, view -> payForOption(R.id.tv_7, bookDetailActivity));
            customAmountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the field itself rather than s, and trims spaces before the empty
                    // check.
                    String amount = customAmountInput.getText().toString().trim();
                    if (amount.length() > 0) {
                        customAmountButton.setEnabled(true);
                        customAmountButton.setBackgroundResource(R.drawable.tv_dashang_bg_pressed);
                        customAmountButton.setTextColor(Color.WHITE);
                        customAmountButton.setText(Integer.parseInt(amount) + "元");
                    } else {
                        customAmountButton.setEnabled(false);
                        customAmountButton.setBackgroundResource(R.drawable.tv_gray_bg_normal);
                        customAmountButton.setText("0元");
                        customAmountButton.setTextColor(Color.GRAY);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Focusable so the EditText can take keyboard input; the outside-touchable flag together
        // with a non-null background lets a touch outside the window dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.LoginPopup);
        // Prepares the popup for its next showing. It clears the custom amount and checks the
        // button mapped to code 2, which fires the listener. It also restores full opacity to the
        // host window.
        this.setOnDismissListener(() -> {
            onDismissed();
            customAmountInput.setText("");
            payTypeGroup.check(R.id.rb_weixin);
            setWindowAlpha(this.activity, 1f);
        });
    }

    private void onDismissed() {
    }

    private void resetState() {

    }

    private void setPressedState(View view, boolean b) {

    }

    /**
     * Preset buttons send their label times 100 as totalAmount, so tv_3, labelled 18, sends 1800.
     * tv_7 sends the typed value times 100 and skips empty or non-positive input. The book id is
     * parsed from the host, and any exception, such as a non-numeric id, is caught and the click
     * is dropped.
     */
    private void payForOption(int resId, BookDetailActivity bookDetailActivity) {
        try {
            switch (resId) {
                // Reached through onClick from the close icon.
                case R.id.iv_close:
                    this.dismiss();
                    break;
                case R.id.tv_1:
                    // 2
                    submitOrder(platform, 1, 200, Integer.parseInt(bookDetailActivity.getBookId()), 0);
                    break;
                case R.id.tv_2:
                    // 8
                    submitOrder(platform, 1, 800, Integer.parseInt(bookDetailActivity.getBookId()), 0);
                    break;
                case R.id.tv_3:
                    // 18
                    submitOrder(platform, 1, 1800, Integer.parseInt(bookDetailActivity.getBookId()), 0);
                    break;
                case R.id.tv_4:
                    // 58
                    submitOrder(platform, 1, 5800, Integer.parseInt(bookDetailActivity.getBookId()), 0);
                    break;
                case R.id.tv_5:
                    // 88
                    submitOrder(platform, 1, 8800, Integer.parseInt(bookDetailActivity.getBookId()), 0);
                    break;
                case R.id.tv_6:
                    // 188
                    submitOrder(platform, 1, 18800, Integer.parseInt(bookDetailActivity.getBookId()), 0);
                    break;
                case R.id.tv_7:
                    // 自定义
                    String amount = customAmountInput.getText().toString().trim();
                    if (TextUtils.isEmpty(amount)) {
                        return;
                    }
                    // Typing 25 gives amountValue 25 and a totalAmount of 2500.
                    int amountValue = Integer.parseInt(amount);
                    if (amountValue > 0) {
                        submitOrder(platform, 1, amountValue * 100, Integer.parseInt(bookDetailActivity.getBookId()), 0);
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Every caller passes type 1 and count 0; because totalAmount is a float, the request carries
     * text such as 1800.0.
     */
    private void submitOrder(final int platform, int type, final float totalAmount, long bookId,
                             int count) {
        // The dialog is hidden again in onComplete or onError.
        this.activity.showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", "1");
        params.put("platform", "" + platform);
        params.put("type", "" + type);
        params.put("total_amount", "" + totalAmount);
        params.put("book_id", "" + bookId);
        params.put("count", "" + count);
        // The platform is saved before the request is sent, so it is stored even if the order
        // fails.
        PreferenceStore.getInstance().put("PAY_TYPE", platform);
        RxUtils.subscribe(bookApi.order(params), new MyPayObserver<OrderInfoResult>() {
            @Override
            public void onComplete() {
                activity.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity.hideDialog();
            }

            @Override
            public void onNext(OrderInfoResult orderInfoResult) {
                // On success the popup closes and the server's total_fee is saved under
                // RechargeSuccess. Codes 2 and 4 also save PAY_DIALOG_TYPE 3, and code 4 hides the
                // host's dialog at once; code 1 stores nothing more.
                RewardPopup.this.dismiss();
                PreferenceStore.getInstance().put("RechargeSuccess", orderInfoResult.data.total_fee);
                switch (platform) {
                    case 2:
                        PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 3);
                        break;
                    case 4:
                        PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 3);
                        activity.getDialog().hide();
                        break;
                }
            }

        });

    }

    /**
     * Sets the host window's alpha and adds the dim-behind flag; the dismiss listener calls it
     * with 1f to undo any dimming.
     */
    public void setWindowAlpha(Activity context, float mAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = mAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * In this class only the close icon is registered with this listener. It acts only for a
     * BookDetailActivity host, then records the click for analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (this.activity instanceof BookDetailActivity) {
            BookDetailActivity bookDetailActivity = (BookDetailActivity) this.activity;
            int resId = v.getId();
            payForOption(resId, bookDetailActivity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns false so the touch is never consumed and normal click handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressedState(v, true);
                break;
            case MotionEvent.ACTION_UP:
                setPressedState(v, false);
                break;
        }
        return false;
    }

    public void setImageLoader(ImageLoader2 loader) {
        this.imageLoader = loader;
    }


    public interface ImageLoader2 {
        void load(ImageView iv, String url);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
