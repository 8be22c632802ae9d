/*
 * Converts ViewPager visibility hints into onFragmentVisibleChange calls, so subclasses can load
 * content only when their page is shown. setUserVisibleHint reports changes once the view exists.
 * onViewCreated covers a page that was already visible before its view was created.
 */
package com.ixneren.reader.base;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.view.View;

/**
 * 封装viewpager fragment ，保证此类里的内容懒加载
 *
 */

public abstract class BaseViewPagerFragment extends BaseRVFragment {
    public boolean isFragmentVisible;
    public boolean hasCreateView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * ViewPager页面选中时，fragment会调用该方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

//        parentView 在 onCreateView 方法后才被初始化
        if (parentView == null) {
            return;
        }
        // Marks that a hint arrived after the view existed, so onViewCreated will not report
        // visibility a second time.
        hasCreateView = true;

//        可视状态，则在后面触发相应的方法
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
//        在可视状态后触发回调方法
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a page that is already visible when its view is created. Example: the first page
        // gets its hint before onCreateView, which returns early at the null parentView check, so
        // it is reported as visible here instead.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }
}
