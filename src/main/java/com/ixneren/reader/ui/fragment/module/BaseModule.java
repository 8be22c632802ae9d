/*
 * Base fragment that inflates the layout a subclass names, binds its views with ButterKnife, and
 * then calls configViews so subclasses can set up views that are already bound. It turns
 * user-visible-hint changes into onFragmentVisibleChange callbacks, using hasCreateView and
 * isFragmentVisible to tell a fresh view from a live one, and reports lifecycle events to the
 * analytics tracking helper.
 */
package com.ixneren.reader.ui.fragment.module;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseModule extends Fragment {
    public FragmentActivity activity;
    public Context mContext;
    public View parentView;

    /**
     * Set only after onFragmentVisibleChange returns, so inside the callback it still holds the
     * previous state.
     */
    public boolean isFragmentVisible;
    /**
     * True once a visibility hint has arrived while a view existed; cleared on create and on view
     * destruction.
     */
    public boolean hasCreateView;
    public LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }


    private void initVariable() {
        // 初始时，让对用户可见的布尔值为false
        hasCreateView = false;
        isFragmentVisible = false;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        // activity and mContext stay null until the first onCreateView, so subclasses should not
        // read them earlier.
        activity = getSupportActivity();
        // Binding happens before configViews so subclass view fields are set when configViews
        // runs.
        ButterKnife.bind(this, parentView);
        mContext = activity;
        this.inflater=inflater;
        configViews();
        return parentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A null parentView makes setUserVisibleHint skip visibility callbacks until the next view
        // exists.
        parentView = null;
        hasCreateView = false;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a hint that was already true before the view existed, which setUserVisibleHint
        // ignored because parentView was null.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (parentView == null) {
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
            return;
        }
        // onCreate and onDestroyView reset this, so a recreated view that is already visible
        // fires the callback from onViewCreated.
        hasCreateView = true;
        if (isVisibleToUser) {
            // Fires on every visible hint, even if the fragment was already visible.
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
            return;
        }
        // A hidden hint only fires the callback when a visible state was recorded, so repeated
        // hidden hints send one false at most.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }


    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void configViews();

    public void onFragmentVisibleChange(boolean isVisible) {

    }

    public FragmentActivity getSupportActivity() {
        return super.getActivity();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
