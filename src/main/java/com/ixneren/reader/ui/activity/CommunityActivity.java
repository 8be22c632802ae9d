/*
 * Hosts CommunityFragmentNew in the fl_framelayout container. It looks the fragment up by its
 * class-name tag and creates one only when none exists, so a recreated activity reuses the
 * restored fragment instead of adding a second copy.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.CommunityFragmentNew;

public class CommunityActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_classify;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(CommunityFragmentNew.class.getSimpleName());
        if (fragment == null) {
            fragment = new CommunityFragmentNew();
        }
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the cost of the change being lost if that state is restored.
        transaction.replace(R.id.fl_framelayout, fragment, CommunityFragmentNew.class.getSimpleName()).commitAllowingStateLoss();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommunityActivity.class));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity's dependencies from the app component.
        appComponent.inject(this);
    }

    @Override
    public void configViews() {

    }
}
