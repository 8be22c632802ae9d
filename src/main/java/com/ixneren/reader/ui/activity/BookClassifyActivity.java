/*
 * Hosts BookRoomFragment in the fl_framelayout container as its only content. It needs no
 * injection, toolbar or view setup of its own.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.BookRoomFragment;

public class BookClassifyActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Reuses a fragment already registered under the tag, such as one restored by the fragment
        // manager, so replace does not stack a second copy.
        Fragment bookRoomFragment = fragmentManager.findFragmentByTag("bookRoomFragment");
        if ( bookRoomFragment == null) {
            bookRoomFragment = new BookRoomFragment();
        }
        fragmentTransaction.replace(R.id.fl_framelayout,bookRoomFragment,"bookRoomFragment")
        .commit();

    }

    @Override
    public void configViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_classify;
    }
}
