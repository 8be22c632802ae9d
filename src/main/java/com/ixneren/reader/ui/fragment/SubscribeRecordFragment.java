/*
 * Lists subscription records for a chosen year and month, switching between an e-book list and an
 * audio list. Two selector views drive the state: the list-type selector swaps the adapter and
 * filter options, and the filter selector sets mType for the book list. DateChangeEvent posts
 * change the year and month. Every change ends in onRefresh, which picks the presenter call from
 * mListType; results come back through showConsumeRecord or showAudioConsumeRecord into the
 * current adapter. Book pages are requested by the base class's start counter, and audio pages by
 * the current item count used as an offset.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.view.View;

import app.util2.AppConstants2;
import app.util.DateUtils2;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.audio.AudioConsumeRecordResult;
import com.ixneren.reader.support.DateChangeEvent;
import com.ixneren.reader.ui.adapter.AudioSubscriptionRecordAdapter;
import com.ixneren.reader.ui.adapter.SubscriptionRecordAdapter;
import com.ixneren.reader.ui.contract.ConsumeRecordContract;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.view.ChildView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeRecordFragment extends BaseRVFragment<ConsumeRecordPresenter, ConsumeRecordResult.DataBean> implements ConsumeRecordContract.View {

    public static final String LIST_TYPE_BOOK = "电子书";
    public static final String LIST_TYPE_AUDIO = "听书";

    public int mYear;
    public int mMonth;
    public String mType;
    public String mListType;
    public String[] filterTitles;

    /**
     * Starts on the current year and month, mode "1" and the book list.
     */
    public SubscribeRecordFragment() {
        mYear = DateUtils2.getCurrentYear();
        mMonth = DateUtils2.currentMonth();
        mType = "1";
        mListType = LIST_TYPE_BOOK;
    }

    @Bind(R.id.cv_list_type)
    public ChildView cv_list_type;
    @Bind(R.id.cv_filter_type)
    public ChildView cv_filter_type;

    @Override
    public int getLayoutResId() {
        return R.layout.fg_order_record;
    }

    @Override
    public void configViews() {
        filterTitles = new String[]{LIST_TYPE_BOOK, "按章订阅"};
        List<String> types = new ArrayList<>();
        types.add(LIST_TYPE_BOOK);
        types.add(LIST_TYPE_AUDIO);
        cv_list_type.setData(types);
        cv_list_type.setArrowResource(R.drawable.list_arrow_down_white);
        List<String> bookTitles = new ArrayList<>();
        // The audio list's filter shows this single fixed option with its arrow hidden.
        bookTitles.add("按集订阅");
        cv_list_type.setOnSelectListener((value, code, title) -> {
            // code is the index in types: 0 is the book list and 1 is the audio list.
            switch (code) {
                case 0:
                    cv_filter_type.setNewData(AppConstants2.SUBSCRIBE_MODE_NAMES);
                    mType = "1";
                    cv_filter_type.setArrowVisibility(View.VISIBLE);
                    // The adapter is rebuilt only when the list type actually changes; old items
                    // are cleared first because the two adapters show different record types.
                    if (!LIST_TYPE_BOOK.equals(mListType)) {
                        mAdapter.clear();
                        initAdapter(SubscriptionRecordAdapter.class, true, true);
                        mListType = LIST_TYPE_BOOK;
                    }
                    break;
                case 1:
                    cv_filter_type.setNewData(bookTitles);
                    cv_filter_type.setArrowVisibility(View.INVISIBLE);
                    if (!LIST_TYPE_AUDIO.equals(mListType)) {
                        mAdapter.clear();
                        initAdapter(AudioSubscriptionRecordAdapter.class, true, true);
                        mListType = LIST_TYPE_AUDIO;
                    }
                    break;
                default:
                    break;
            }
            // Every selection refreshes, even when the list type is unchanged.
            onRefresh();
        });
        cv_filter_type.setData(AppConstants2.SUBSCRIBE_MODE_NAMES);
        cv_filter_type.setArrowResource(R.drawable.list_arrow_down_white);
        cv_filter_type.setOnSelectListener((value, code, title) -> {
            // Filter choices are ignored while the audio list is shown.
            if (LIST_TYPE_BOOK.equals(mListType)) {
                // The first subscribe mode maps to "1" and any other mode to "4". mType is reset to
                // "1" whenever the book list is selected, matching the reset filter list.
                if (title.equals(AppConstants2.SUBSCRIBE_MODE_NAMES.get(0))) {
                    mType = "1";
                } else {
                    mType = "4";
                }
                onRefresh();
            }
        });
    }

    @Override
    public void initDatas() {
        // The first adapter is the book adapter, matching the default mListType.
        initAdapter(SubscriptionRecordAdapter.class, true, true);

        onRefresh();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateChangeEvent(DateChangeEvent event) {
        // An event carrying the year and month already shown causes no reload.
        if (this.mMonth != event.mMonth || this.mYear != event.mYear) {
            mYear = event.mYear;
            mMonth = event.mMonth;
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so date events are received until the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (LIST_TYPE_BOOK.equals(mListType)) {
            mPresenter.getConsumeRecord(start, mYear, mMonth, mType);
        } else if (LIST_TYPE_AUDIO.equals(mListType)) {
            // The audio offset is the number of items already shown; with 20 shown, the next
            // request starts at 20.
            mPresenter.getAudioConsumeRecord(mAdapter.getCount(), mYear, mMonth);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (LIST_TYPE_BOOK.equals(mListType)) {
            mPresenter.getConsumeRecord(start, mYear, mMonth, mType);
        } else if (LIST_TYPE_AUDIO.equals(mListType)) {
            // A refresh restarts the audio list at offset 0.
            mPresenter.getAudioConsumeRecord(0, mYear, mMonth);
        }
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showConsumeRecord(ConsumeRecordResult consumeRecordResult) {
        addData(consumeRecordResult.data);
    }

    @Override
    public void showAudioConsumeRecord(AudioConsumeRecordResult audioConsumeRecordResult) {
        // The raw ArrayList lets audio items pass to addData, whose declared item type is the book
        // record type.
        addData(new ArrayList(audioConsumeRecordResult.getData().getItems()));
    }

    @Override
    public void showError(Exception exception) {
        loaddingError();
    }

    @Override
    public void onItemClick(int position) {

    }
}
