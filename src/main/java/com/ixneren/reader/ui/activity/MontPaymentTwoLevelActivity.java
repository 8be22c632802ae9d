package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.support.MonthPaymentCategoryIdEvent;
import com.ixneren.reader.ui.fragment.MonthPaymentTwoLevelFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The book list of one month-payment category: hosts MonthPaymentTwoLevelFragment and hands it the
 * category (key, value, child nodes) once its view is up.
 */
public class MontPaymentTwoLevelActivity extends BaseActivity {

    public static final String KEY = "key";
    public static final String VALUE = "value";
    public static final String NAME = "name";

    /**
     * The child nodes are no Parcelable, so they are handed over here rather than in the intent.
     */
    public static List<MonthPaymentBookStoreData.ChildNode> sChildNode;

    public List<MonthPaymentBookStoreData.ChildNode> childNode;
    public boolean categorySent;

    public static void startActivity(Context context, String key, String value, String name,
                                     List<MonthPaymentBookStoreData.ChildNode> childNode) {
        Intent intent = new Intent(context, MontPaymentTwoLevelActivity.class);
        intent.putExtra(KEY, key);
        intent.putExtra(VALUE, value);
        intent.putExtra(NAME, name);
        sChildNode = childNode;
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_payment_two_level;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(getIntent().getStringExtra(NAME));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initDatas() {
        Object retained = getLastCustomNonConfigurationInstance();
        childNode = retained != null ? (List<MonthPaymentBookStoreData.ChildNode>) retained : sChildNode;
        sChildNode = null;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return childNode;
    }

    @Override
    public void configViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_month_payment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_month_payment_container, new MonthPaymentTwoLevelFragment())
                    .commit();
        }
    }

    /**
     * The fragment registers on the bus when its view is created, which has happened once onStart
     * has run the pending transaction.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!categorySent) {
            categorySent = true;
            Intent intent = getIntent();
            EventBus.getDefault().post(new MonthPaymentCategoryIdEvent(intent.getStringExtra(KEY), intent.getStringExtra(VALUE), childNode));
        }
    }
}
