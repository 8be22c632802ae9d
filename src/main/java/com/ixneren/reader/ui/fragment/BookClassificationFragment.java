/*
 * Shows the second-level categories of one class in a two-column grid. initDatas reads the class
 * id and name from the arguments and picks the audio adapter for class 5 or the book adapter for
 * any other class. configViews relies on those fields and on the adapter. For audio it asks the
 * presenter, and showAudioCategoryList replaces the grid's contents. For books it reads a cached
 * ClassificationList JSON from preferences, so a refresh only stops the spinner. A click opens the
 * two-level page for the chosen category.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util2.AppConstants2;
import app.util2.PreferenceStore;
import app.util2.LogUtil;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.audio.AudioCategory;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.ui.activity.AudioRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.adapter.AudioClassificationAdapter;
import com.ixneren.reader.ui.adapter.BookClassificationAdapter;
import com.ixneren.reader.ui.contract.BookClassificationContract;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类二级页面的Fragment
 */
public class BookClassificationFragment extends BaseRVFragment<BookClassificationPresenter, CategorySecond>
        implements BookClassificationContract.View, ScreenAutoTracker {

    /**
     * Set in initDatas when the class id is 5; it selects the adapter, the data source and the
     * click target.
     */
    public boolean isAudioType = false;   //声音分类
    /**
     * Holds the classId argument and is matched against the ids of the cached top-level classes.
     */
    public int rankType;
    public String mClassName;

    public static BookClassificationFragment getInstance(int classId, String typeName) {
        BookClassificationFragment instance = new BookClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        bundle.putString("className", typeName);
        instance.setArguments(bundle);
        return instance;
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
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview;
    }

    @Override
    public void configViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.black_f7f7f7));
        if (isAudioType) {
            mPresenter.getAudioCategoryList();
            return;
        }

        // The cached list is used as it is; no network request is made for book categories.
        String json = PreferenceStore.getInstance().getString(AppConstants2.KEY_CLASSIFICATION_LIST);
        // Gson returns null for null or empty JSON, which the null check below turns into an empty
        // grid.
        ClassificationList list = new Gson().fromJson(json, ClassificationList.class);
        if (list != null && list.data != null && list.data.size() > 0) {
            for (int i = 0; i < list.data.size(); i++) {
                // Each top-level class whose id equals rankType adds its children, so duplicate
                // ids add their children more than once.
                if (rankType == list.data.get(i).id) {
                    mAdapter.addAll(list.data.get(i).child);
                }
            }
        }

    }

    @Override
    public void initDatas() {
        //获取classID
        rankType = getArguments().getInt("classId");
        mClassName = getArguments().getString("className");
        // Class id 5 is the only value that turns on the audio path.
        if (rankType == 5) {
            isAudioType = true;
        }
        if(isAudioType){
            initAdapter(AudioClassificationAdapter.class, true, false, false);
        }else{
            initAdapter(BookClassificationAdapter.class, true, false, false);
        }

    }

    @Override
    public void showError(Exception e) {
        loaddingError();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Only the audio list can be reloaded; for books the cached data is static, so the spinner
        // is simply stopped.
        if (isAudioType) {
            mPresenter.getAudioCategoryList();
        }else{
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void showBookClassificationList(ClassificationList list) {

    }

    @Override
    public void showAudioCategoryList(List<AudioCategory> list) {
        // Clearing first makes a refresh replace the grid instead of appending a second copy.
        if (mAdapter.getCount() > 0) {
            mAdapter.clear();
        }
        mAdapter.addAll(list);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the data without headers, as getRealAllData holds it.
        CategorySecond data = mAdapter.getRealAllData().get(position);
        if (isAudioType) {
            // Only AudioCategory items open the audio page and report the click.
            if (data instanceof AudioCategory) {
                AudioRoomTwoLevelActivity.startActivity(mContext, data.id + "", data.name);
                AnalyticsReporter.reportButtonClick("albumclassify2_page", data.id + "");
            }
        } else {
            // Book categories pass their parent id and children so the next page can show the
            // sibling levels.
            BookRoomTwoLevelActivity.startActivity(mContext, data.id + "", data.name, data.parentId, data.child);
        }
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // This grid is always the all-categories entry, so the last part of the title is fixed.
        String title = "排行榜" + "-" + mClassName + "-" + "全部分类";
        LogUtil.log("TAG=rank=getTrackProperties=title=" + title);
        JSONObject properties = new JSONObject();
        properties.put("$title", title);
        return properties;
    }
}
