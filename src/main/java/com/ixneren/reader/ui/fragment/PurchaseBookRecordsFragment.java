/*
 * Shows a paged list of purchased items and switches between two sources: book purchase records
 * and audio purchase records. configViews requests the first book page, and onRefresh and
 * onLoadMore then ask the presenter for the source that isAudioType selects. The presenter replies
 * through showRecordList or showAudioRecordList, which merge rows with a diff callback, and
 * through showError and complete. setAudioType is the only place that switches sources, and it
 * reloads the list afterwards.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Bundle;

import app.util2.ListDataUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.adapter.PurchaseBookRecordsAdapter;
import com.ixneren.reader.ui.contract.PurchaseBooksRecordsContract;
import com.ixneren.reader.ui.presenter.PurchaseBookRecordsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseBookRecordsFragment extends BaseRVFragment<PurchaseBookRecordsPresenter,MyPurchasedBooksData.Book>
        implements PurchaseBooksRecordsContract.View {

    /**
     * Record type read from the "type" argument and sent with every book-record request.
     */
    public String mParameterType;
    /**
     * One map is reused for every book request; only the "page" key is written, and it is
     * overwritten before each call.
     */
    public Map<String, String> mParameterMap = new HashMap<>();


    /**
     * Stores the type in the fragment arguments rather than a field, so that configViews can read
     * it back when it builds the first request.
     */
    public static PurchaseBookRecordsFragment getInstance(String type) {
        PurchaseBookRecordsFragment records = new PurchaseBookRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        records.setArguments(bundle);
        return records;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        // getArguments() is only non-null when the fragment was built through getInstance;
        // otherwise this line throws.
        mParameterType = getArguments().getString("type");
        // Sends the inherited start value as a string page number. No audio check is needed here
        // because isAudioType is still false at this point.
        mParameterMap.put("page", start + "");
        mPresenter.getRecordList(mParameterType, mParameterMap);
    }

    @Override
    public void initDatas() {
        initAdapter(PurchaseBookRecordsAdapter.class, true, true);

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Audio paging uses the number of rows already shown as the offset (for example, 20 loaded
        // rows request from 20). Book paging instead sends the inherited start value, read after
        // super.onLoadMore() has run.
        if (isAudioType)
            mPresenter.getAudioRecordList(mAdapter.getCount());
        else {
            mParameterMap.put("page", start + "");
            mPresenter.getRecordList(mParameterType, mParameterMap);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // An audio refresh always restarts from offset 0.
        if (isAudioType)
            mPresenter.getAudioRecordList(0);
        else {
            mParameterMap.put("page", start + "");
            mPresenter.getRecordList(mParameterType, mParameterMap);
        }

    }

    @Override
    public void showRecordList(MyPurchasedBooksData bookData) {
        addData(bookData.data, new ListDataUtils.DiffCallback<MyPurchasedBooksData.Book>() {
            @Override
            public boolean isContentSame(MyPurchasedBooksData.Book oldItem, MyPurchasedBooksData.Book newItem) {
                return oldItem.bookId == newItem.bookId;
            }

            @Override
            public boolean isItemSame(MyPurchasedBooksData.Book oldItem, MyPurchasedBooksData.Book newItem) {
                return oldItem.authorId == newItem.authorId;
            }
        });

    }

    @Override
    public void showError(Exception exception) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    public boolean isAudioType = false;

    /**
     * The adapter is cleared only when the mode actually changes, so rows of the other kind are
     * never diffed against the new ones. A refresh always follows, even when the mode is
     * unchanged.
     */
    public void setAudioType(boolean isAudio) {
        if (isAudioType != isAudio)
            mAdapter.clear();
        isAudioType = isAudio;
        onRefresh();
    }

    @Override
    public void showAudioRecordList(List<MyPurchasedBooksData.Book> books) {
        addData(books, new ListDataUtils.DiffCallback<MyPurchasedBooksData.Book>() {
            @Override
            public boolean isContentSame(MyPurchasedBooksData.Book oldItem, MyPurchasedBooksData.Book newItem) {
                // Entries whose audioDetail is null on either side never count as the same
                // content, so they are always redrawn.
                if (oldItem.audioDetail != null && newItem.audioDetail != null) {
                    return oldItem.audioDetail.equals(newItem.audioDetail);
                }
                return false;
            }

            @Override
            public boolean isItemSame(MyPurchasedBooksData.Book oldItem, MyPurchasedBooksData.Book newItem) {
                return oldItem.audioDetail != null && newItem.audioDetail != null;
            }
        });
    }

}
