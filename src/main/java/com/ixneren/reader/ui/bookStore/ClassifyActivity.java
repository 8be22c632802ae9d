/*
 * Builds a three-tab classification screen. Each tab is a ClassifyFragment given its key through
 * loadData. Titles and fragments are added in the same order, so title i labels fragment i.
 */
package com.ixneren.reader.ui.bookStore;

import com.ixneren.reader.base.BaseSlideActivity;
import com.ixneren.reader.ui.bookStore.classifyFragment.ClassifyFragment;
import com.ixneren.readerapi.adapter.ViewPageSlideAdapter;

public class ClassifyActivity extends BaseSlideActivity {


    @Override
    public void init() {
        titleContent.setText("分类");
        // Both lists are cleared first so that a second call to init does not append duplicate
        // tabs.
        mTitleList.clear();
        mViewList.clear();

        mTitleList.add("男生");
        mTitleList.add("女生");
        mTitleList.add("个性化");
        ClassifyFragment boyClassifyFragment = new ClassifyFragment();
        boyClassifyFragment.loadData("2");
        ClassifyFragment girlClassifyFragment = new ClassifyFragment();
        girlClassifyFragment.loadData("3");
        ClassifyFragment personalizedClassifyFragment = new ClassifyFragment();
        //配置个性化
        personalizedClassifyFragment.loadData("4");

        mViewList.add(boyClassifyFragment);
        mViewList.add(girlClassifyFragment);
        mViewList.add(personalizedClassifyFragment);
        ViewPageSlideAdapter mAdapter =
                new ViewPageSlideAdapter(getSupportFragmentManager(), mViewList, mTitleList);


        mViewPager.setAdapter(mAdapter);
        // Runs after setAdapter so the tabs are built from the pager's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
