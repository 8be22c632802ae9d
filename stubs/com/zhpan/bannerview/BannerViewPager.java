// Replacement for com.zhpan.bannerview.BannerViewPager (BannerViewPager 2.x, not served): a
// ViewPager of pages made by holders, looping and turning by itself, with dot indicators drawn
// under the pages.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.adapter.BannerPagerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends RelativeLayout {
    private final ViewPager mViewPager;
    private final IndicatorView mIndicatorView;
    private HolderCreator<VH> mHolderCreator;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private OnPageClickListener mOnPageClickListener;
    private BannerPagerAdapter<T, VH> mAdapter;
    private List<T> mList = new ArrayList<>();
    private boolean mCanLoop = true;
    private boolean mAutoPlay = false;
    private int mInterval = 3000;

    /**
     * This stub has no touch handling, so auto play keeps turning pages while the user drags; the
     * library pauses the loop on touch and resumes it on release.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAutoPlay && mList.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                postDelayed(this, mInterval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorView = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(16));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(6);
        addView(mIndicatorView, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mIndicatorView.setCurrent(realPosition(position));
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        mViewPager.setPageMargin(dp(pageMargin));
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    /** The space between two dots, in dp. */
    public BannerViewPager<T, VH> setIndicatorGap(int gapDp) {
        mIndicatorView.mGap = dp(gapDp);
        return this;
    }

    /** The width of a dot, in dp. */
    public BannerViewPager<T, VH> setIndicatorSliderWidth(int widthDp) {
        mIndicatorView.mDotWidth = dp(widthDp) / 2f;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        mIndicatorView.mNormalColor = normalColor;
        mIndicatorView.mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    /** Shows {@code list}, one page an item, and starts turning when auto play is on. */
    public void create(List<T> list) {
        if (mHolderCreator == null) {
            throw new NullPointerException("You must set HolderCreator for BannerViewPager");
        }
        mList = list == null ? new ArrayList<T>() : list;
        mAdapter = new BannerPagerAdapter<>(mList, mHolderCreator, mCanLoop);
        mAdapter.setPageClickListener(v -> {
            if (mOnPageClickListener != null) {
                mOnPageClickListener.onPageClick((Integer) v.getTag());
            }
        });
        mViewPager.setAdapter(mAdapter);
        if (mCanLoop && mList.size() > 1) {
            mViewPager.setCurrentItem(BannerPagerAdapter.MAX_VALUE / 2 * mList.size(), false);
        }
        mIndicatorView.setCount(mList.size());
        mIndicatorView.setCurrent(0);
        startLoop();
    }

    /** Turns the pages by themselves again, when auto play is on. */
    public void startLoop() {
        removeCallbacks(mRunnable);
        if (mAutoPlay && mList.size() > 1) {
            postDelayed(mRunnable, mInterval);
        }
    }

    public void stopLoop() {
        removeCallbacks(mRunnable);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public int getCurrentItem() {
        return realPosition(mViewPager.getCurrentItem());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRunnable);
        super.onDetachedFromWindow();
    }

    private int realPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private static final class IndicatorView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int mNormalColor = Color.LTGRAY;
        int mCheckedColor = Color.WHITE;
        float mDotWidth;
        float mGap;
        private int mCount;
        private int mCurrent;

        IndicatorView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mDotWidth = 4 * density;
            mGap = 8 * density;
        }

        void setCount(int count) {
            mCount = count;
            invalidate();
        }

        void setCurrent(int current) {
            mCurrent = current;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mCount <= 1) {
                return;
            }
            float radius = mDotWidth / 2;
            float total = mCount * mDotWidth + (mCount - 1) * mGap;
            float x = (getWidth() - total) / 2 + radius;
            float cy = getHeight() / 2f;
            for (int i = 0; i < mCount; i++) {
                mPaint.setColor(i == mCurrent ? mCheckedColor : mNormalColor);
                canvas.drawCircle(x, cy, radius, mPaint);
                x += mDotWidth + mGap;
            }
        }
    }
}
