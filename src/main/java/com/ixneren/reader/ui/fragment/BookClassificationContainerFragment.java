/*
 * Holds the ranking screen for one class: a left menu of second-level entries and a right
 * container that shows one child fragment at a time. initDatas reads the arguments, builds the
 * menu names and picks the starting menu by id, and stores any requested order on that menu. The
 * first time the fragment becomes visible, and only if the host activity allows it, it builds the
 * menu view and shows the child for the selected index. Each menu click calls showFragment, which
 * hides every child recorded in fragments, then shows the child for that index or creates it and
 * records its tag.
 */
package com.ixneren.reader.ui.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import app.util2.LogUtil;
import app.analytics.AnalyticsReporter;

import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.adapter.BookClassificationMenuLeftAdapter;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜 二级类别 容器
 */
public class BookClassificationContainerFragment extends BaseFragment implements ScreenAutoTracker {
    /**
     * Class id from the arguments; it selects the audio path and is passed to the child fragments.
     */
    public int mClassId;
    public String mClassName;
    public ArrayList<ClassificationList.LeftMenu> mLeftMenus;

    /**
     * Menu names in the same order as mLeftMenus; clicks map a name back with indexOf, so with
     * duplicate names the first match wins.
     */
    public ArrayList<String> mMenuLists = new ArrayList<>();
    /**
     * Index into both mLeftMenus and mMenuLists for the starting menu, 0 unless initDatas finds
     * another.
     */
    public int mLeftMenuIndex;

    @Bind(R.id.fl_bookclassification_menu_left)
    public FrameLayout mRvLeft;
    @Bind(R.id.fl_container)
    public FrameLayout mVRight;

    /**
     * True when mClassId equals the activity's audio class id; the child for nonzero menus is then
     * an audio ranking list.
     */
    public boolean isAudioType = false;   //声音分类

    /**
     * Without className, mLeftMenuId and orderType, initDatas falls back to menu id 0 and order
     * -1.
     */
    public static BookClassificationContainerFragment getInstance(int classId, ArrayList<ClassificationList.LeftMenu> mLeftMenus) {
        BookClassificationContainerFragment instance = new BookClassificationContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        bundle.putSerializable("mLeftMenus", mLeftMenus);
        instance.setArguments(bundle);
        return instance;
    }

    public static BookClassificationContainerFragment getInstance(String typeName, int classId, ArrayList<ClassificationList.LeftMenu> mLeftMenus, int mLeftMenuId, int orderType) {
        BookClassificationContainerFragment instance = new BookClassificationContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        bundle.putString("className", typeName);
        bundle.putSerializable("mLeftMenus", mLeftMenus);
        bundle.putInt("mLeftMenuId", mLeftMenuId);
        bundle.putInt("orderType", orderType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_bookclassificationcontainer;
    }

    @Override
    public void configViews() {
    }

    @Override
    public void initDatas() {
        //获取classID
        mClassId = getArguments().getInt("classId");
        //声音分类
        isAudioType = mClassId == BookClassificationActivity.AUDIO_CLASS_ID;
        mClassName = getArguments().getString("className");
        mLeftMenus = (ArrayList<ClassificationList.LeftMenu>) getArguments().getSerializable("mLeftMenus");
        // 0 means no menu was requested and -1 means no order was requested.
        int currentLeftMenuId = getArguments().getInt("mLeftMenuId", 0);
        int orderTime = getArguments().getInt("orderType", -1);
        if (hasLeftMenus()) {
            for (int i = 0; i < mLeftMenus.size(); i++) {
                mMenuLists.add(mLeftMenus.get(i).name);
                // If several menus share the id, the last one wins; with no match the index stays
                // 0.
                if (currentLeftMenuId == getMenuId(i)) {
                    mLeftMenuIndex = i;
                }
            }
            // A requested positive id that left the index at 0 moves it to 1; for example menus
            // [0, 7, 9] with requested id 12 match nothing, so index 1 is used.
            if (mLeftMenus.size() > 1 && mLeftMenuIndex == 0 && currentLeftMenuId > 0) {
                mLeftMenuIndex = 1;
            }

            // The order is stored only if the chosen menu really has the requested id; in the
            // example above the menu with id 7 does not get the order.
            if (mLeftMenus.size() > mLeftMenuIndex && getMenuId(mLeftMenuIndex) == currentLeftMenuId) {
                mLeftMenus.get(mLeftMenuIndex).orderTime = orderTime;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Outside BookClassificationActivity the menu is always allowed.
        boolean canShowFirstTab = true;
        if (getActivity() instanceof BookClassificationActivity) {
            canShowFirstTab = ((BookClassificationActivity) getActivity()).canShowFirstTab();
        }
        if (canShowFirstTab) {
            if (visible) {
                // An empty set means no child has been added yet, so the menu view and the first
                // child are built on the first visible pass; later passes skip this.
                if (fragments != null && fragments.size() == 0) {
                    SingleListView singleListView = new SingleListView<>(mContext);
                    singleListView = singleListView.adapter(new BookClassificationMenuLeftAdapter<String>(null, mContext) {
                        @Override
                        public void initCheckedTextView(FilterCheckedTextView checkedTextView) {

                        }

                        @Override
                        public String provideText(String data) {
                            return data;
                        }
                    })
                            .onItemClick(s ->
                                    showFragment(hasLeftMenus() ? mMenuLists.indexOf(s) : 0));

                    // Marks mLeftMenuIndex as checked so the menu matches the child shown next.
                    singleListView.setList(mMenuLists, mLeftMenuIndex);
                    showFragment(mLeftMenuIndex);
                    mRvLeft.addView(singleListView);
                }
            }
        }
    }

    public HashSet<String> fragments = new HashSet<>();
    private void showFragment(int index) {
        // -1 means no order was chosen, so the menu takes the id of its first order option before
        // the child reads it.
        if (hasLeftMenus() && mLeftMenus.get(index).orderTime == -1 && mLeftMenus.get(index).order != null && mLeftMenus.get(index).order.size() > 0) {
            mLeftMenus.get(index).orderTime = mLeftMenus.get(index).order.get(0).id;
        }
        // One tag per menu index, used both to find an existing child and to hide it later.
        String tag = "BookClassificationContainerFragment" + index;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有 fragments
        hideAllFragment(fragmentManager, transaction);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            // Without menus no child is created, so the transaction only hides what already
            // exists.
            if (hasLeftMenus()) {
                int menuId = hasLeftMenus() ? mLeftMenus.get(index).id : 0;
                // Menu id 0 opens the all-categories grid and reports impression H01; any other id
                // reports I01 and opens a ranking list.
                if (menuId == 0) {
                    fragment = BookClassificationFragment.getInstance(mClassId, mClassName);

                    Properties properties = new Properties();
                    properties.setProperty("eventid", "H01");
                    AnalyticsReporter.getInstance().trackKvEvent("impression", properties);
                } else {
                    Properties properties = new Properties();
                    properties.setProperty("eventid", "I01");
                    AnalyticsReporter.getInstance().trackKvEvent("impression", properties);
                    ClassificationList.LeftMenu item = mLeftMenus.get(index);

                    if (isAudioType) { // 声音分类走这里
                        fragment = AudioRankListFragment.Companion.newInstance(item.id,item.title,item.name);
                        AnalyticsReporter.reportButtonClick("albumclassify_page", item.id + "");
                    } else {
                        fragment = RankingListFragment.getInstance(mClassName, mClassId, item);
                    }
                }
                transaction.add(R.id.fl_container, fragment, tag);
                // Recording the tag lets hideAllFragment hide this child and marks the container
                // as built.
                fragments.add(tag);
            }

        }
        // Allowing state loss lets the switch go ahead after the state has been saved, but then
        // the change may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    private int getMenuId(int i) {
        return hasLeftMenus() ? mLeftMenus.get(i).id : 0;
    }


    private boolean hasLeftMenus() {
        return mLeftMenus != null && mLeftMenus.size() > 0;
    }

    /**
     * Each recorded tag is hidden; the child for the current index is shown or added later in the
     * same transaction.
     */
    private void hideAllFragment(FragmentManager fragmentManager, FragmentTransaction transaction) {
        for (String tag : fragments) {
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
            transaction.hide(fragmentByTag);
        }
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Without a left menu, the menu part is left out. Example title: 排行榜-<class
        // name>-<menu name>.
        String title = "排行榜" + "-" + mClassName + (hasLeftMenus() ? "-" + mLeftMenus.get(mLeftMenuIndex).name.toString() : "");
        LogUtil.log("TAG=rank=getTrackProperties=title=" + title);
        JSONObject properties = new JSONObject();
        properties.put("$title", title);
        return properties;
    }
}
