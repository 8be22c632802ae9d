package com.ixneren.reader.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.net.RoboSpiceService;
import com.octo.android.robospice.SpiceManager;

/**
 * Fragment基类. A screen fragment names its layout in getLayoutResId(); once the view exists its
 * views are bound, the component injects it, the presenter is attached and initDatas() then
 * configViews() run. Fragments of the older generation build their own view in onCreateView and
 * send their requests through getSpiceManager().
 */
public abstract class BaseFragment extends Fragment {

    public View parentView;
    public FragmentActivity activity;
    public LayoutInflater inflater;
    public Context mContext;

    public SpiceManager spiceManager = new SpiceManager(RoboSpiceService.class);

    public int getLayoutResId() {
        return 0;
    }

    public void setupActivityComponent(AppComponent appComponent) {
    }

    public void attachView() {
    }

    public void initDatas() {
    }

    public void configViews() {
    }

    /**
     * Called when the fragment is shown or hidden, by the pager or by a fragment transaction.
     */
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        activity = getSupportActivity();
        mContext = activity;
        parentView = getLayoutResId() == 0 ? null : inflater.inflate(getLayoutResId(), container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (parentView == null) {
            parentView = view;
        }
        if (activity == null) {
            activity = getSupportActivity();
            mContext = activity;
        }
        ButterKnife.bind(this, view);
        setupActivityComponent(ReaderApplication.getInstance().getAppComponent());
        attachView();
        initDatas();
        configViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!spiceManager.isStarted()) {
            spiceManager.start(getActivity());
        }
    }

    @Override
    public void onStop() {
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (parentView != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onFragmentVisibleChange(!hidden);
    }

    public FragmentActivity getSupportActivity() {
        return getActivity();
    }

    public FragmentActivity getActivityContext() {
        return getActivity();
    }

    public Context getApplicationContext() {
        return activity == null ? ReaderApplication.getInstance() : activity.getApplicationContext();
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }

    public void showDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void hideDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideDialog();
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }
}
