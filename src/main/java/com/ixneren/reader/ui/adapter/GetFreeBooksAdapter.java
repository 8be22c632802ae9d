/*
 * Lists free books with a per-row check control and shows an empty placeholder layout for rows
 * whose type is 1. getViewType returns the book's type unchanged, and OnCreateViewHolder picks the
 * empty holder for 1 and the book holder for anything else. Clicks on the check control or the row
 * only flip the view's selected state and report the inverted isChecked to the
 * CheckStateChangeListener; isChecked itself is not changed here, so unless the listener updates
 * it a second click reports the same value again.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.view.ZQImageViewRoundOval;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class GetFreeBooksAdapter extends BaseRecyclerAdapter<FreeBooksData.Book> {

    /**
     * Null until setBookCheckListener is called; while null, row clicks do nothing and
     * check-control clicks are only passed to analytics tracking.
     */
    public CheckStateChangeListener mListener;

    public GetFreeBooksAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1)
            return new EmptyHolder(parent, R.layout.item_get_free_books_empty);
        return new FreeBooksHolder(parent, R.layout.item_get_free_books);
    }

    @Override
    public int getViewType(int position) {
        FreeBooksData.Book book = getItem(position);
        return book.type;
    }

    /**
     * 设置选中状态变化的监听
     */
    public void setBookCheckListener(CheckStateChangeListener listener) {
        mListener = listener;
    }

    public class FreeBooksHolder extends BaseViewHolder<FreeBooksData.Book> {
        @Bind(R.id.iv_cover)
        public ZQImageViewRoundOval mIvCover;
        @Bind(R.id.tv_book_name)
        public TextView mTvBookName;
        @Bind(R.id.tv_book_des)
        public TextView mTvBookDes;
        @Bind(R.id.tv_book_category)
        public TextView mTvBookCategory;
        @Bind(R.id.tv_to_read)
        public TextView mTvToRead;
        @Bind(R.id.cb_buy_state)
        public TextView mCbBuyState;

        public FreeBooksHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            ButterKnife.bind(this, itemView);
            // The book id is looked up from the holder's position at click time, so this listener,
            // set once per holder, stays correct after rebinding.
            ClickThrottles.throttleClick(mTvToRead,
                    v -> ReaderMainActivity.startActivity(mContext, getItem(getPosition()).id, 0L, 0));
            // Set once per holder: selected becomes the inverse of the current isChecked and that
            // same inverted value is reported. The click reaches SensorsDataAutoTrackHelper
            // whether or not a listener exists.
            mCbBuyState.setOnClickListener(view -> {
                if (mListener != null) {
                    mCbBuyState.setSelected(!getItem(getPosition()).isChecked);
                    mListener.onStateChange(getPosition(), !getItem(getPosition()).isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        @Override
        public void setData(FreeBooksData.Book item) {
            super.setData(item);
            mIvCover.setRoundRadius(DensityUtils.dp2px(mContext, 4));
            // Stores the book on the cover view under ReaderApplication.markViewTagKey, so code
            // holding the view can find its book.
            mIvCover.setTag(ReaderApplication.markViewTagKey, item);
            Glide.with(mContext)
                    .load(item.coverImg)
                    .placeholder(R.drawable.default_cover)
                    .into(mIvCover);
            mTvBookName.setText(item.bookName);
            mTvBookDes.setText(item.introduction);
            mTvBookCategory.setText(item.categoryName);

            // A book already taken for free is shown selected and locked; otherwise isEnable
            // decides whether the control can be clicked and isChecked sets its selected state.
            if (item.freeBuyed) {
                mCbBuyState.setSelected(true);
                mCbBuyState.setClickable(false);
                mCbBuyState.setEnabled(false);
            } else {
                mCbBuyState.setClickable(item.isEnable);
                mCbBuyState.setSelected(item.isChecked);
                mCbBuyState.setEnabled(item.isEnable);
            }
            // A row click toggles the same way as the check box, for the book of this row. It is
            // set here, after the adapter has wired its own row click when creating the holder.
            itemView.setOnClickListener(view -> {
                int position = getDataPosition();
                if (mListener != null) {
                    mCbBuyState.setSelected(!getItem(position).isChecked);
                    mListener.onStateChange(position, !getItem(position).isChecked);
                }
            });
        }
    }

    public class EmptyHolder extends BaseViewHolder<FreeBooksData.Book> {

        public EmptyHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void setData(FreeBooksData.Book item) {
            super.setData(item);
        }
    }

    public interface CheckStateChangeListener {
        void onStateChange(int position, boolean isChecked);
    }
}
