/*
 * Shows one page of book categories in a two-column grid. getInstance stores the page in the
 * arguments bundle under the key "hello", and configViews reads it back, builds the adapter and
 * attaches it to rvBookType. The hooks attachView, setupActivityComponent and initDatas do nothing
 * here.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BooksClassificationData;
import com.ixneren.reader.ui.adapter.BooksClassificationAdapter;

public class BooksClassificationFragment extends BaseFragment {

    private BooksClassificationAdapter adapter;
    private BooksClassificationData.PageData mData;

    /**
     * Package-private so the generated binder in the same package can assign it; it must be bound
     * before configViews runs, which dereferences it.
     */
    @Bind(R.id.rv_book_type)
    RecyclerView rvBookType;

    @Override
    public void attachView() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_booksclassification;
    }


    @Override
    public void configViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, mData stays null and the adapter is given null.
            mData = (BooksClassificationData.PageData) arguments.getSerializable("hello");
        }

        rvBookType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new BooksClassificationAdapter(getActivity());
        adapter.setData(mData);
        rvBookType.setAdapter(adapter);
    }

    @Override
    public void initDatas() {

    }

    public static BooksClassificationFragment getInstance(BooksClassificationData.PageData s) {
        BooksClassificationFragment sf = new BooksClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hello", s);
        sf.setArguments(bundle);
        return sf;
    }
}
