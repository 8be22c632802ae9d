/*
 * Fills the shared slide layout with a ranking screen of four tabs for one rank type. init reads
 * rankType and an optional title from the intent, sets the title, and rebuilds the base class's
 * title and fragment lists in matching order. Each of the four fragments is given the same
 * rankType and its own category number from 1 to 4. The adapter is then installed on the ViewPager
 * and tied to the tab bar.
 */
package com.ixneren.reader.ui.bookStore;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixneren.reader.base.BaseSlideActivity;
import com.ixneren.reader.ui.bookStore.salableFragment.AllAnnouncementFragment;
import com.ixneren.readerapi.adapter.ViewPageSlideAdapter;

public class SalableActivity extends BaseSlideActivity {

    @Override
    public void init() {
        // Defaults to rank type 1 when the extra is absent.
        int rankType = getIntent().getIntExtra("rankType", 1);
        String title = getIntent().getStringExtra("rankTitle");
        TextView titleContent = this.titleContent;


        titleContent.setText(TextUtils.isEmpty(title) ? "榜单" : title);

        // Clearing first means a second call to init rebuilds the tabs instead of doubling them.
        mTitleList.clear();
        mViewList.clear();

        mTitleList.add("总榜");
        mTitleList.add("男生");
        mTitleList.add("女生");
        mTitleList.add("个性化");

        AllAnnouncementFragment allRichFragment = new AllAnnouncementFragment();
        // For example, rankType 3 gives the four tabs the pairs (3,1), (3,2), (3,3) and (3,4), in
        // the same order as the titles above.
        allRichFragment.loadData(rankType,1);
        AllAnnouncementFragment boyFragment = new AllAnnouncementFragment();
        boyFragment.loadData(rankType,2);
        AllAnnouncementFragment grilFragment = new AllAnnouncementFragment();
        grilFragment.loadData(rankType,3);
        AllAnnouncementFragment individuationFragment = new AllAnnouncementFragment();
        individuationFragment.loadData(rankType,4);
        mViewList.add(allRichFragment);
        mViewList.add(boyFragment);
        mViewList.add(grilFragment);
        mViewList.add(individuationFragment);
        ViewPageSlideAdapter mAdapter = new ViewPageSlideAdapter(getSupportFragmentManager(), mViewList,mTitleList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
