package com.ixneren.reader.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import app.ui.loading.LoadingDialog;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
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

    /**
     * The class name of the activity that hosts the fragment, as the activity's own TAG: messages
     * and pay events addressed by it reach that activity.
     */
    public String TAG = getClass().getName();
    public View parentView;
    public FragmentActivity activity;
    public LayoutInflater inflater;
    public Context mContext;
    public boolean isLoadFinish;
    /** The layout's R.id.toolbar, when it has one. */
    public Toolbar mCommonToolbar;

    public SpiceManager spiceManager;

    public int getLayoutResId() {
        return 0;
    }

    protected void setupActivityComponent(AppComponent appComponent) {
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TAG = context.getClass().getName();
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
        mCommonToolbar = ButterKnife.findById(view, R.id.toolbar);
        setupActivityComponent(ReaderApplication.getInstance().getAppComponent());
        attachView();
        initDatas();
        configViews();
        // A pager's page made visible before its view existed (setUserVisibleHint skipped it).
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onStop() {
        if (spiceManager != null && spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        parentView = null;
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

    /**
     * The request manager of the older fragments, started on first use while the fragment runs
     * and stopped with it.
     */
    public SpiceManager getSpiceManager() {
        if (spiceManager == null) {
            spiceManager = new SpiceManager(RoboSpiceService.class);
        }
        if (!spiceManager.isStarted()) {
            spiceManager.start(getActivity());
        }
        return spiceManager;
    }

    public LoadingDialog dialog;

    /**
     * The loading dialog of the host activity, or the fragment's own when the host has none.
     */
    public LoadingDialog getDialog() {
        if (getActivity() instanceof RxAppCompatActivity) {
            return ((RxAppCompatActivity) getActivity()).getDialog();
        }
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity()).attachTo(getActivity());
        }
        return dialog;
    }

    public void showDialog() {
        if (getActivity() instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) getActivity()).showDialog();
        }
    }

    public void hideDialog() {
        if (getActivity() instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) getActivity()).hideDialog();
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) getActivity()).dismissDialog();
        }
    }
}
