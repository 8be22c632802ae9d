/*
 * Shows one ranking list under a title bar. A start method puts the rank type, the title and an
 * optional child id into the intent, and initDatas reads them back into fields. configViews places
 * a RankListMaleFragment built from those fields into content_frame.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.presenter.RankListPresenter;

import javax.inject.Inject;

/**
 * 排行榜页面
 */
public class PublishRanklistActivity extends BaseActivity {

    public int type;
    public int mChildId = 0;
    public int time;
    public String mTitle;
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_ID = "type";
    /**
     * The key strings differ from the constant names: the child id travels under "site" and the
     * rank type under "type".
     */
    public static final String CHILD_ID = "site";
    public static final String INTENT_TIME = "time";

    public static void startActivity(Context context, int typeID, String title) {
        context.startActivity(new Intent(context, PublishRanklistActivity.class)
                .putExtra(INTENT_ID, typeID)
                .putExtra(INTENT_TITLE, title));
    }

    /**
     * Same as the two-argument form but also passes a child id. Without it, initDatas falls back
     * to -1.
     */
    public static void startActivity(Context context, int typeID, String title, int childId) {
        context.startActivity(new Intent(context, PublishRanklistActivity.class)
                .putExtra(INTENT_ID, typeID)
                .putExtra(INTENT_TITLE, title)
                .putExtra(CHILD_ID, childId));
    }

    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Inject
    public RankListPresenter rankListPresenter;

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_ranklist;
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void configViews() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The fragment gets whatever type, mChildId and time hold when this runs. Those fields are
        // filled from the intent in initDatas.
        transaction.replace(R.id.content_frame, RankListMaleFragment.newInstance(type, mChildId, time, -1));
        transaction.commit();
    }


    @Override
    public void initDatas() {
        // Defaults are type 1, child id -1 and time 1. Neither start method puts INTENT_TIME, so
        // launches through them always read time as 1.
        type = getIntent().getIntExtra(INTENT_ID, 1);
        mChildId = getIntent().getIntExtra(CHILD_ID, -1);
        time = getIntent().getIntExtra(INTENT_TIME, 1);
        mTitle = getIntent().getStringExtra(INTENT_TITLE);
        tv_title.setText(mTitle);

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rankListPresenter != null) {
            // Detached only if injection supplied a presenter.
            rankListPresenter.detachView();
        }
    }
}
