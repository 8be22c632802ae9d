/*
 * Shows a list of free books from which the user checks one and claims it. The list comes either
 * from the FreeBooksData extra that initDatas reads or, when that holds no book list, from the
 * presenter's getFreeBooks. Both paths end in showFreeBooks, which fills the adapter. The check
 * listener keeps an isChecked flag on each adapter item, and the claim button reads those flags to
 * build a comma-separated id string for buyFreeBook. configViews relies on initDatas having
 * already set mFreeBooks and attached the presenter.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import lib.reader.common.utils.SharedPrefsUtils;
import app.util.ToastUtils;
import lib.reader.common.utils.ViewClickUtils;
import lib.reader.common.utils.tracking.BookTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.ui.adapter.GetFreeBooksAdapter;
import com.ixneren.reader.ui.contract.GetFreeBooksContract;
import com.ixneren.reader.ui.presenter.GetFreeBooksPresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetFreeBooksActivity extends BaseRVActivity<FreeBooksData.Book> implements GetFreeBooksContract.View {
    /**
     * Set to 1 each time showFreeBooks loads a list; nothing else in this class reads it.
     */
    public int mCanBuyCount;
    public FreeBooksData mFreeBooks;
    @Inject
    public GetFreeBooksPresenter mPresenter;
    @Bind(R.id.tv_choose_later)
    public TextView mTvChooseLater;
    @Bind(R.id.tv_get_book_title)
    public TextView mTvGetBooksTitle;
    @Bind(R.id.tv_get_free_book)
    public Button mTvGetFreeBook;

    /**
     * The data travels under the "freeBookData" key, which initDatas reads back with
     * getSerializableExtra, so FreeBooksData must be Serializable.
     */
    public static void start(Context context, FreeBooksData data) {
        Intent intent = new Intent(context, GetFreeBooksActivity.class);
        intent.putExtra("freeBookData", data);
        context.startActivity(intent);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        initAdapter(GetFreeBooksAdapter.class, true, false);
        // Only one book may be checked at a time
        ((GetFreeBooksAdapter) mAdapter).setBookCheckListener((position, isChecked) -> {
            mAdapter.getRealAllData().get(position).isChecked = isChecked;
            mAdapter.notifyItemChanged(position);
            // The button follows the latest toggle, so unchecking the only checked book disables
            // it again.
            mTvGetFreeBook.setEnabled(isChecked);
            List realAllData = mAdapter.getRealAllData();
            // Only a check clears the others: with items 0 to 3, checking item 2 unchecks and
            // redraws items 0, 1 and 3. An uncheck leaves the other items as they are.
            if (isChecked) {
                int size = realAllData.size();
                for (int other = 0; other < size; other++) {
                    if (other != position) {
                        ((FreeBooksData.Book) realAllData.get(other)).isChecked = false;
                        mAdapter.notifyItemChanged(other);
                    }
                }
            }
        });
        ViewClickUtils.setOnClick(mTvChooseLater, o -> onBackPressed());
        ViewClickUtils.setOnClick(mTvGetFreeBook, o -> {
            List realAllData = mAdapter.getRealAllData();
            StringBuilder builder = new StringBuilder();
            // Takes only items that are checked and not already freeBuyed; with ids 7 and 9
            // picked, the builder holds "7,9," before trimming. Each picked book is also reported
            // to BookTracker with its recCode.
            for (int i = 0; i < realAllData.size(); i++) {
                if (((FreeBooksData.Book) realAllData.get(i)).isChecked
                        && !((FreeBooksData.Book) realAllData.get(i)).freeBuyed) {
                    builder.append(((FreeBooksData.Book) realAllData.get(i)).id);
                    builder.append(",");
                    BookTracker.trackBookClick("" + ((FreeBooksData.Book) realAllData.get(i)).id,
                            ((FreeBooksData.Book) realAllData.get(i)).recCode,
                            "\u4efb\u9009\u4e00\u672c\u4f5c\u54c1\uff0c\u514d\u8d39\u62e5\u6709\u5b83!");
                }
            }
            // An empty builder means nothing claimable was picked, so a toast replaces the
            // request.
            if (builder.toString().length() > 0) {
                // Drop the trailing comma
                builder.deleteCharAt(builder.length() - 1);
                mPresenter.buyFreeBook(builder.toString(), ((FreeBooksData.Book) realAllData.get(0)).recCode);
                // The progress dialog opens after the request is sent and is hidden in
                // showBuyFreeBooksResult.
                showDialog();
            } else {
                ToastUtils.showToast("\u8bf7\u9009\u62e9\u4f60\u559c\u6b22\u7684\u4e66");
            }
        });
        FreeBooksData mFreeBooks = this.mFreeBooks;
        FreeBooksData.FreeBookInfo data;
        // The passed data is used only when both its data object and its book list are non-null;
        // otherwise the presenter loads the list.
        if (mFreeBooks != null && (data = mFreeBooks.data) != null && data.books != null) {
            showFreeBooks(mFreeBooks);
        } else {
            mPresenter.getFreeBooks();
        }
        mRecyclerView.setDivider(-1, 1, 0, 0);
    }

    @Override
    public void initDatas() {
        // Attached before configViews can call getFreeBooks or buyFreeBook.
        mPresenter.attachView(this);
        mFreeBooks = (FreeBooksData) getIntent().getSerializableExtra("freeBookData");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only when injection has set the presenter.
        RxPresenter mPresenter = this.mPresenter;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh reloads the list; complete and showError stop the spinner.
        mPresenter.getFreeBooks();
    }

    @Override
    public void setupActivityComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void showBuyFreeBooksResult(BaseBean bean) {
        hideDialog();
        // Only status code 0 counts as success. It toasts, closes the screen and posts a
        // RefreshBookshelfEvent so that subscribers reload the bookshelf. Any other code only
        // hides the dialog.
        if (bean.status.code == 0) {
            Toast.makeText(mContext, "\u9886\u53d6\u6210\u529f", Toast.LENGTH_SHORT).show();
            finish();
            EventBus.getDefault().post(new RefreshBookshelfEvent(""));
        }
    }

    @Override
    public void showError(Exception e) {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showFreeBooks(FreeBooksData data) {
        if (data != null && data.data != null) {
            // Loading a list turns off the "can_free_buy_books" flag in shared preferences.
            SharedPrefsUtils.getInstance().putBoolean("can_free_buy_books", false);
            // Clearing first makes a refresh replace the list instead of appending to it.
            mAdapter.clear();
            mCanBuyCount = 1;
            // Extra item of type 1 appended after the books
            FreeBooksData.Book book = new FreeBooksData.Book();
            book.type = 1;
            // The extra item goes into the caller's own books list, so the passed FreeBooksData is
            // changed as well.
            data.data.books.add(book);
            mAdapter.addAll(data.data.books);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_getfreebooks;
    }

    @Override
    public void initToolBar() {}

    @Override
    public void onItemClick(int i) {}
}
