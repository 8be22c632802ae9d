// Replacement for com.zhpan.bannerview.adapter.BannerPagerAdapter (BannerViewPager 2.x, not
// served): the pages of a BannerViewPager, repeated when it loops.
package com.zhpan.bannerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.List;

public class BannerPagerAdapter<T, VH extends ViewHolder<T>> extends PagerAdapter {
    /** How many times the items repeat when the banner loops. */
    public static final int MAX_VALUE = 500;

    private final List<T> mList;
    private final HolderCreator<VH> mHolderCreator;
    private final boolean mCanLoop;
    private View.OnClickListener mPageClickListener;

    public BannerPagerAdapter(List<T> list, HolderCreator<VH> holderCreator, boolean canLoop) {
        mList = list;
        mHolderCreator = holderCreator;
        mCanLoop = canLoop;
    }

    public List<T> getList() {
        return mList;
    }

    public int getListSize() {
        return mList == null ? 0 : mList.size();
    }

    public int getRealPosition(int position) {
        int size = getListSize();
        return size == 0 ? 0 : position % size;
    }

    public void setPageClickListener(View.OnClickListener listener) {
        mPageClickListener = listener;
    }

    @Override
    public int getCount() {
        return mCanLoop && getListSize() > 1 ? getListSize() * MAX_VALUE : getListSize();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        VH holder = mHolderCreator.createViewHolder();
        View view = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
        holder.onBind(view, mList.get(realPosition), realPosition, getListSize());
        view.setTag(realPosition);
        if (mPageClickListener != null) {
            view.setOnClickListener(mPageClickListener);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
