/*
 * Declares a deprecated screen that is started with a book id, a title and an index as intent
 * extras. Its layout is activity_pay, and its only setup blanks the toolbar title and shows a
 * fixed heading text.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

@Deprecated
public class PayActivity extends BaseActivity {


    public static final String INTENT_TITLE = "title";
    public static final String INTENT_ID = "bookId";
    public static final String INTENT_INDEX = "index";
    public final String TAG = PayActivity.class.getSimpleName();
    public String bookId;
    public String title;
    public int index;

    /**
     * Packs the three arguments under the INTENT_ keys, so a reader must use the same keys and
     * read index back with getIntExtra.
     */
    public static void startActivity(Context context, String bookId, String title, int index) {

        context.startActivity(new Intent(context, PayActivity.class)
                .putExtra(INTENT_ID, bookId)
                .putExtra(INTENT_TITLE, title)
                .putExtra(INTENT_INDEX, index));
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initToolBar() {

        // Clears the toolbar's own title; the page heading goes into tv_title instead.
        mCommonToolbar.setTitle("");

        tv_title.setText("充值页面");

    }

    @Override
    public void configViews() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
