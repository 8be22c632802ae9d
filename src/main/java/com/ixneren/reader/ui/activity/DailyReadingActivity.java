/*
 * Shows a full-screen pager of bookshelf books passed in as a serializable list and opens on the
 * page whose bookId matches the one passed. The read button opens the reader for the book on the
 * current page, and the close button acts as back. Touches on the root layout are forwarded to the
 * pager, so swipes outside the pager's bounds still turn pages. The adapter and the activity hold
 * the same list, so pager positions index it directly.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util.DisplayUtil;
import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.ui.adapter.DailyReadingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DailyReadingActivity extends BaseFullScreenActivity {

    //包含所有阅读的书籍
    public List<UserBookshelf.DataBean.ShelfBean> mDailyReadingBooks;

    @Bind(R.id.viewpager)
    public ViewPager viewpager;
    @Bind(R.id.iv_close)
    public ImageView ivClose;
    @Bind(R.id.tv_read)
    public TextView tvRead;
    @Bind(R.id.ll_daily_reading_root)
    public LinearLayout mLinearLayout;

    public DailyReadingPagerAdapter mBookSortPagerAdapter;
    public long mBookId;

    /**
     * Passing 0 as bookId means no preselected page unless an entry has bookId 0.
     */
    public static void start(Context context, ArrayList<UserBookshelf.DataBean.ShelfBean> dailyBooks) {
        start(context, dailyBooks, 0);
    }

    /**
     * ArrayList is Serializable, so the list travels through putExtra and is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, ArrayList<UserBookshelf.DataBean.ShelfBean> dailyBooks, long bookId) {
        Intent intent = new Intent(context, DailyReadingActivity.class);
        intent.putExtra("dailyBooks", dailyBooks);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_dailyreading;
    }

    @Override
    public void configViews() {
        // Set before super.configViews() so the value is already in place when the base method
        // runs.
        isLightStatusBar = true;
        super.configViews();
        ClickThrottles.throttleClick(ivClose, view -> {
            onBackPressed();
        });
        ClickThrottles.throttleClick(tvRead, view -> {
            // A null or empty list makes the tap do nothing, which keeps the get() below in range.
            if (mDailyReadingBooks == null || mDailyReadingBooks.size() <= 0) {
                return;
            }
            int currentItem = viewpager.getCurrentItem();
            // The pager position indexes the list directly, because the adapter was given this
            // same list.
            UserBookshelf.DataBean.ShelfBean shelfBean = mDailyReadingBooks.get(currentItem);
            ReaderMainActivity.startActivity(this.mContext, shelfBean.bookId, 0L, 0);
        });
        // Returns the pager's result, so the root layout reports the touch as consumed whenever
        // the pager handles it.
        mLinearLayout.setOnTouchListener((view, motionEvent) -> viewpager.dispatchTouchEvent(motionEvent));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public void initDatas() {
        // Cast back to ArrayList because start() stored one under the "dailyBooks" key.
        mDailyReadingBooks = (ArrayList<UserBookshelf.DataBean.ShelfBean>) getIntent().getSerializableExtra("dailyBooks");
        // Defaults to 0 when the one-argument start() was used.
        mBookId = getIntent().getLongExtra("bookId", 0);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        viewpager.setOffscreenPageLimit(3);
        // The 10 dp gap is converted to pixels for the current screen density.
        viewpager.setPageMargin(DisplayUtil.dpToPx(mContext, 10.0F));
        mBookSortPagerAdapter = new DailyReadingPagerAdapter(getSupportFragmentManager());
        // Gives the adapter the same list instance the read handler indexes.
        mBookSortPagerAdapter.setData(mDailyReadingBooks);
        viewpager.setAdapter(mBookSortPagerAdapter);
        int length = mDailyReadingBooks.size();
        for (int position = 0; position < length; position++) {
            UserBookshelf.DataBean.ShelfBean shelfBean = mDailyReadingBooks.get(position);
            // Opens on the first entry whose bookId equals the passed bookId; with no match the pager
            // stays on page 0.
            if (shelfBean.bookId == mBookId) {
                viewpager.setCurrentItem(position);
                // Stopping at the first match keeps the earliest page when several entries share a
                // bookId.
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
