/*
 * Shows a two-column grid of preference options for one page. getInstance stores the page's
 * PageData in the arguments under the key "hello", and configViews reads it back and hands it to a
 * PreferenceSelectionAdapter.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.ui.adapter.PreferenceSelectionAdapter;

public class PreferenceSelectionFragment extends BaseFragment {
    @Bind(R.id.rv_book_type)
    public RecyclerView rvBookType;
    public PreferenceSelectionAdapter adapter;
    //数据
    public PreferenceSelectionData.PageData mData;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void attachView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_preferenceselection;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, mData stays null and the adapter is given null data.
            mData = (PreferenceSelectionData.PageData) arguments.getSerializable("hello");
        }
        // Two columns per row.
        rvBookType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new PreferenceSelectionAdapter(getActivity());
        adapter.setData(mData);
        rvBookType.setAdapter(adapter);
    }

    public static PreferenceSelectionFragment getInstance(PreferenceSelectionData.PageData data) {
        PreferenceSelectionFragment preferenceSelectionFragment = new PreferenceSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("hello", data);
        preferenceSelectionFragment.setArguments(args);
        return preferenceSelectionFragment;
    }
}
