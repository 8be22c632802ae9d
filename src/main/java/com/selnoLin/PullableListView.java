/*
 * ListView that answers the Pullable questions: whether it sits at its top so a pull down is
 * allowed, and whether its last row is fully shown so a pull up is allowed. Each answer also needs
 * its flag, read from the PullableView attributes in the two-argument constructor or set through
 * the setters.
 */
package com.selnoLin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ixneren.reader.R;

/**
 * 可下拉刷新和上拉加载更多的ListView
 *
 */
public class PullableListView extends ListView implements Pullable{
    private boolean isCanPullUp;
    private boolean isCanPullDown;

    /**
     * The one- and three-argument constructors read no attributes, so both flags stay false until
     * a setter changes them.
     */
    public PullableListView(Context context) {
        super(context);
    }
    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PullableView);
        isCanPullUp = a.getBoolean(0, false);
        isCanPullDown = a.getBoolean(1, false);
        a.recycle();
    }
    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        boolean ret = false;
        if (isCanPullDown) {
            if (getCount() == 0) {
                // 没有item的时候也可以下拉刷新
                ret = true;
            } else if (getFirstVisiblePosition() == 0
                    && getChildAt(0) != null) {
                // 滑到ListView的顶部了
                ret = getChildAt(0).getTop() >= 0;
            }
        }
        return ret;
    }

    @Override
    public boolean canPullUp() {
        // getChildAt takes an index among visible children, so the last row is child lastVisible
        // minus firstVisible; with rows 5 to 9 of 10 shown it is child 4, and pull up is allowed
        // once its bottom is at or above the measured height.
        boolean ret = false;
        if (isCanPullUp) {
            if (getCount() == 0) {
                // 没有item的时候也可以上拉加载
                ret = true;
            } else if (getLastVisiblePosition() == (getCount() - 1)) {
                // 滑到底部了
                if (getChildAt(getLastVisiblePosition()
                        - getFirstVisiblePosition()) != null
                        && getChildAt(
                        getLastVisiblePosition() - getFirstVisiblePosition())
                        .getBottom() <= getMeasuredHeight())
                    ret = true;
            }
        }
        return ret;
    }

    public void setCanPullUp(boolean isCanPullUp){
        this.isCanPullUp = isCanPullUp;
    }

    public void setCanPullDown(boolean isCanPullDown){
        this.isCanPullDown = isCanPullDown;
    }
}
