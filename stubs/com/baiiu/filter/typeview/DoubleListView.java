// Replacement for com.baiiu.filter.typeview.DoubleListView (DropDownMenu library, not served):
// two lists side by side; a tap on the left asks the left listener for the right list, a tap on
// the right hands both items to the right listener.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.BaseBaseAdapter;
import com.baiiu.filter.util.CommonUtil;

import java.util.List;

public class DoubleListView<LEFTD, RIGHTD> extends LinearLayout {
    private final ListView mLeftListView;
    private final ListView mRightListView;
    private BaseBaseAdapter<LEFTD> mLeftAdapter;
    private BaseBaseAdapter<RIGHTD> mRightAdapter;
    private OnLeftItemClickListener<LEFTD, RIGHTD> mOnLeftItemClickListener;
    private OnRightItemClickListener<LEFTD, RIGHTD> mOnRightItemClickListener;
    private LEFTD mLeftLastChecked;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        mLeftListView = newList(context);
        mRightListView = newList(context);
        addView(mLeftListView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mRightListView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mLeftListView.setOnItemClickListener((parent, view, position, id) -> {
            LEFTD item = mLeftAdapter.getItem(position);
            mLeftLastChecked = item;
            if (mOnLeftItemClickListener != null) {
                List<RIGHTD> rightList = mOnLeftItemClickListener.provideRightList(item, position);
                mRightAdapter.setList(rightList);
                mRightListView.clearChoices();
                mRightListView.setVisibility(CommonUtil.isEmpty(rightList) ? GONE : VISIBLE);
            }
        });
        mRightListView.setOnItemClickListener((parent, view, position, id) -> {
            RIGHTD item = mRightAdapter.getItem(position);
            if (mOnRightItemClickListener != null) {
                mOnRightItemClickListener.onRightItemClick(mLeftLastChecked, item);
            }
        });
    }

    private static ListView newList(Context context) {
        ListView listView = new ListView(context);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setDivider(null);
        return listView;
    }

    public DoubleListView<LEFTD, RIGHTD> leftAdapter(BaseBaseAdapter<LEFTD> leftAdapter) {
        mLeftAdapter = leftAdapter;
        mLeftListView.setAdapter(leftAdapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> rightAdapter(BaseBaseAdapter<RIGHTD> rightAdapter) {
        mRightAdapter = rightAdapter;
        mRightListView.setAdapter(rightAdapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onLeftItemClickListener(OnLeftItemClickListener<LEFTD, RIGHTD> listener) {
        mOnLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onRightItemClickListener(OnRightItemClickListener<LEFTD, RIGHTD> listener) {
        mOnRightItemClickListener = listener;
        return this;
    }

    public void setLeftList(List<LEFTD> list, int checkedPosition) {
        mLeftAdapter.setList(list);
        if (checkedPosition >= 0 && checkedPosition < mLeftAdapter.getCount()) {
            mLeftListView.setItemChecked(checkedPosition, true);
            mLeftLastChecked = mLeftAdapter.getItem(checkedPosition);
        }
    }

    public void setRightList(List<RIGHTD> list, int checkedPosition) {
        mRightAdapter.setList(list);
        mRightListView.setVisibility(CommonUtil.isEmpty(list) ? GONE : VISIBLE);
        if (checkedPosition >= 0 && checkedPosition < mRightAdapter.getCount()) {
            mRightListView.setItemChecked(checkedPosition, true);
        }
    }

    public ListView getLeftListView() {
        return mLeftListView;
    }

    public interface OnLeftItemClickListener<LEFTD, RIGHTD> {
        List<RIGHTD> provideRightList(LEFTD leftAdapter, int position);
    }

    public interface OnRightItemClickListener<LEFTD, RIGHTD> {
        void onRightItemClick(LEFTD item, RIGHTD string);
    }
}
