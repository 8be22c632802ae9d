/*
 * Full-screen popup that shows four recommended books at a time, taken from a list the presenter
 * loads. A change button pages to the next four, and an error view offers a retry. initDatas
 * restores the saved start index, works out the account's age in days and asks the presenter for
 * books. The presenter answers through showRecommendBooks or showError, which lead to
 * fullFillViews or configLayoutViews. The start index is shared by fullFillViews and the cover
 * click handlers and is saved after each page. The static helpers decide when the popup opens.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;

import app.analytics.AnalyticsReporter;
import app.util2.ClickThrottles;
import app.util.DateUtils2;
import app.util2.ImageLoader2;
import app.util2.LogUtil;
import app.util2.MessageUtils;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RecommendBooks;
import com.ixneren.reader.ui.contract.MengXinUserRecommendBooksContract;
import com.ixneren.reader.ui.presenter.MengXinUserRecommendBooksPresenter;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

/**
 * 萌新用户推荐书籍弹泡
 */
public class MengXinUserRecommendBooksActivity extends BaseActivity implements MengXinUserRecommendBooksContract.View {

    @Inject
    public MengXinUserRecommendBooksPresenter mPresenter;

    @Bind(R.id.cl_book_1)
    public ConstraintLayout mClBook1;
    @Bind(R.id.cl_book_2)
    public ConstraintLayout mClBook2;
    @Bind(R.id.cl_book_3)
    public ConstraintLayout mClBook3;
    @Bind(R.id.cl_book_4)
    public ConstraintLayout mClBook4;
    @Bind(R.id.ib_close)
    public ImageButton mIbClose;
    @Bind(R.id.iv_book_cover_1)
    public ImageView mIvBookCover1;
    @Bind(R.id.iv_book_cover_2)
    public ImageView mIvBookCover2;
    @Bind(R.id.iv_book_cover_3)
    public ImageView mIvBookCover3;
    @Bind(R.id.iv_book_cover_4)
    public ImageView mIvBookCover4;
    @Bind(R.id.tv_recommend_book1)
    public TextView mTvBookName1;
    @Bind(R.id.tv_recommend_book2)
    public TextView mTvBookName2;
    @Bind(R.id.tv_recommend_book3)
    public TextView mTvBookName3;
    @Bind(R.id.tv_recommend_book4)
    public TextView mTvBookName4;
    @Bind(R.id.tv_change)
    public TextView mTvChange;
    @Bind(R.id.tv_reader_count_1)
    public TextView mTvReaderCount1;
    @Bind(R.id.tv_reader_count_2)
    public TextView mTvReaderCount2;
    @Bind(R.id.tv_reader_count_3)
    public TextView mTvReaderCount3;
    @Bind(R.id.tv_reader_count_4)
    public TextView mTvReaderCount4;
    @Bind(R.id.tv_retry)
    public TextView mTvRetry;
    @Bind(R.id.ll_error_view)
    public LinearLayout mLlErrorView;

    /**
     * Preference key under which the start index of the shown group is saved between visits.
     */
    public final String STRING_CURRENT_INDEX = "recommend_books_index";
    /**
     * Index in mBooks of the first of the four books shown; covers, names and counts read the
     * entries at this index plus 0 to 3.
     */
    public int mCurrentStartId;
    public List<RecommendBooks.Book> mBooks;

    /**
     * Account age in days, clamped to 1..14 in initDatas and sent with every book request,
     * including retries.
     */
    public int day = 1;

    /**
     * Sets the four book cells and the change button to one value and the error view to the other,
     * so callers pass opposite pairs.
     */
    private void configLayoutViews(int visibility, int errorVisibility) {
        mLlErrorView.setVisibility(errorVisibility);
        mClBook1.setVisibility(visibility);
        mClBook2.setVisibility(visibility);
        mClBook3.setVisibility(visibility);
        mClBook4.setVisibility(visibility);
        mTvChange.setVisibility(visibility);
    }

    /**
     * A list of fewer than four books is shown as an error, because each of the four cells needs
     * an entry.
     */
    private void fullFillViews(List<RecommendBooks.Book> books) {
        if (books == null || books.size() < 4) {
            configLayoutViews(View.GONE, View.VISIBLE);
        } else {
            configLayoutViews(View.VISIBLE, View.GONE);

            mBooks = books;

            // Moves to the next group of four, or wraps to 0 when the next group would be
            // incomplete. With 12 books and a saved index of 0, successive calls show 4..7, then
            // 8..11, then 0..3 (12 < 16). A list of 4 to 7 books always shows 0..3. Because the
            // index moves before anything is shown, the first load shows the group after the saved
            // one.
            if (books.size() < mCurrentStartId + 8) {
                mCurrentStartId = 0;
            } else {
                mCurrentStartId += 4;
            }
            LogUtil.d("currentId====" + mCurrentStartId);
            PreferenceStore.getInstance().putInt(STRING_CURRENT_INDEX, mCurrentStartId);
            ImageLoader2.loadImage(mContext, books.get(mCurrentStartId + 0).cover, R.drawable.default_cover, mIvBookCover1);
            ImageLoader2.loadImage(mContext, books.get(mCurrentStartId + 1).cover, R.drawable.default_cover, mIvBookCover2);
            ImageLoader2.loadImage(mContext, books.get(mCurrentStartId + 2).cover, R.drawable.default_cover, mIvBookCover3);
            ImageLoader2.loadImage(mContext, books.get(mCurrentStartId + 3).cover, R.drawable.default_cover, mIvBookCover4);

            // Counts above 10000 are shown in units of ten thousand with up to two decimals, so
            // 123456 becomes 12.35 followed by the suffix. A count of exactly 10000 stays in plain
            // form.
            if (books.get(mCurrentStartId + 0).total_click > 10000) {
                mTvReaderCount1.setText(new DecimalFormat("##.##").format((double) books.get(mCurrentStartId + 0).total_click / 10000) + "万人读过");
            } else {
                mTvReaderCount1.setText(books.get(mCurrentStartId + 0).total_click + "人读过");
            }
            if (books.get(mCurrentStartId + 1).total_click > 10000) {
                mTvReaderCount2.setText(new DecimalFormat("##.##").format((double) books.get(mCurrentStartId + 1).total_click / 10000) + "万人读过");
            } else {
                mTvReaderCount2.setText(books.get(mCurrentStartId + 1).total_click + "人读过");
            }
            if (books.get(mCurrentStartId + 2).total_click > 10000) {
                mTvReaderCount3.setText(new DecimalFormat("##.##").format((double) books.get(mCurrentStartId + 2).total_click / 10000) + "万人读过");
            } else {
                mTvReaderCount3.setText(books.get(mCurrentStartId + 2).total_click + "人读过");
            }
            if (books.get(mCurrentStartId + 3).total_click > 10000) {
                mTvReaderCount4.setText(new DecimalFormat("##.##").format((double) books.get(mCurrentStartId + 3).total_click / 10000) + "万人读过");
            } else {
                mTvReaderCount4.setText(books.get(mCurrentStartId + 3).total_click + "人读过");
            }

            mTvBookName1.setText(books.get(mCurrentStartId + 0).bookName);
            mTvBookName2.setText(books.get(mCurrentStartId + 1).bookName);
            mTvBookName3.setText(books.get(mCurrentStartId + 2).bookName);
            mTvBookName4.setText(books.get(mCurrentStartId + 3).bookName);
        }
    }

    /**
     * Opens the popup the first time ever, and after that only when fromMain is true. The flag is
     * set on every open, so it stays true after the first.
     */
    public static void startActivity(Context context, boolean fromMain) {
            boolean firstOpen = PreferenceStore.getInstance().getBoolean("MengXinUserRecommendBooksActivity", false);
            if (!firstOpen || fromMain) {
                PreferenceStore.getInstance().putBoolean("MengXinUserRecommendBooksActivity", true);
                Intent intent = new Intent(context, MengXinUserRecommendBooksActivity.class);
                context.startActivity(intent);
            }
    }

    /**
     * The shared analytics map is cleared and refilled with this book's details before the detail
     * screen starts, and then the popup closes.
     */
    private void openBookDetail(RecommendBooks.Book book) {
        AnalyticsReporter.sharedMapFour.clear();
        AnalyticsReporter.sharedMapFour.put("BookID", book.bookId);
        AnalyticsReporter.sharedMapFour.put("BookName", book.bookName);
        AnalyticsReporter.sharedMapFour.put("Source", "MengXin_User_Recommend");
        BookDetailActivity.startActivity(mContext, book.bookId, book.bookName, 1);
        finish();
    }

    /**
     * Returns true at once when fromHis is set. Otherwise it returns true at most once per value
     * of DateUtils2.today(), by writing a flag keyed on the date. It returns false while
     * MainActivity.showNewUserDialog is set, and in that case the flag is not written.
     */
    public static boolean showBooksDialog(boolean fromHis) {
        if (fromHis) {
            return true;
        }
        if (MainActivity.showNewUserDialog
                || PreferenceStore.getInstance().getBoolean("RecommendBooks" + DateUtils2.today(), false)) {
            return false;
        }
        PreferenceStore.getInstance().putBoolean("RecommendBooks" + DateUtils2.today(), true);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mengxinuserrecommentdbooks;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void configViews() {
        // The full-screen flag and the fade-in transition make the activity appear as an overlay.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.alpha_in, 0);
        ClickThrottles.throttleClick(mIbClose, v -> finish());
        // Cover handlers read mBooks and mCurrentStartId at click time, so they follow whichever
        // group is currently shown.
        ClickThrottles.throttleClick(mIvBookCover1, v -> openBookDetail(mBooks.get(mCurrentStartId)));
        ClickThrottles.throttleClick(mIvBookCover2, v -> openBookDetail(mBooks.get(mCurrentStartId + 1)));
        ClickThrottles.throttleClick(mIvBookCover3, v -> openBookDetail(mBooks.get(mCurrentStartId + 2)));
        ClickThrottles.throttleClick(mIvBookCover4, v -> openBookDetail(mBooks.get(mCurrentStartId + 3)));
        ClickThrottles.throttleClick(mTvChange, v -> {
                    // Paging needs at least eight books. With fewer, fullFillViews would only
                    // redraw 0..3, so a message is shown instead.
                    if (mBooks != null && mBooks.size() >= 8) {
                        fullFillViews(mBooks);
                    } else {
                        MessageUtils.showMessage("没有更多了");
                    }
                }
        );
        ClickThrottles.throttleClick(mTvRetry, v -> mPresenter.getRecommendBooks(day));
    }

    @Override
    public void initDatas() {
        // The saved index is restored before the request so that fullFillViews advances from it.
        mCurrentStartId = PreferenceStore.getInstance().getInt(STRING_CURRENT_INDEX, 0);
        // createTimeValue is treated as epoch milliseconds. With no account info, time is 0, the
        // difference spans years, and day clamps to 14. An account created 36 hours ago gives 1 +
        // 1 = 2.
        long time = MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null
                ? MainActivity.sAcountInfoResult.data.createTimeValue : 0;
        day = (int) ((System.currentTimeMillis() - time) / (1000 * 60 * 60 * 24)) + 1;
        if (day < 1) {
            day = 1;
        } else if (day > 14) {
            day = 14;
        }
        // The view is attached before the request so the presenter's response can reach this
        // activity.
        mPresenter.attachView(this);
        mPresenter.getRecommendBooks(day);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching pairs with attachView in initDatas and drops the presenter's reference to
            // the destroyed activity.
            mPresenter.detachView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets a fade-out for the leaving transition, matching the fade-in in configViews.
        overridePendingTransition(0, R.anim.alpha_out);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showRecommendBooks(RecommendBooks books) {
        // books.data may be null; fullFillViews then shows the error view.
        fullFillViews(books.data);
    }

    @Override
    public void showError(Exception e) {
        // On a failed request INVISIBLE keeps the cells' layout space, whereas a list that is too
        // short uses GONE.
        configLayoutViews(View.INVISIBLE, View.VISIBLE);
    }
}
