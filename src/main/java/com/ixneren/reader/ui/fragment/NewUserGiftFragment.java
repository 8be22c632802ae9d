/*
 * Shows one recommended book handed over in the arguments as a Serializable. initDatas reads it
 * into mBookInfo, and configViews fills the cover, name, author and recommendation text from it. A
 * throttled tap on the root layout opens the book's detail screen and closes the host activity.
 * mBookInfo must be non-null when configViews runs.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.ImageLoader2;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.statistics.RecommendBooksBean;
import com.ixneren.reader.ui.activity.BookDetailActivity;

/**
 * 新用户礼包
 */
public class NewUserGiftFragment extends BaseFragment {

    public static final String DATA = "book_data";
    @Bind(R.id.ll_root)
    public LinearLayout ll_root;
    @Bind(R.id.tv_title)
    public TextView mTvTitle;
    @Bind(R.id.iv_book_cover)
    public ImageView mIvBookCover;
    @Bind(R.id.tv_book_name)
    public TextView mTvBookName;
    @Bind(R.id.tv_author)
    public TextView mTvAuthor;
    @Bind(R.id.tv_book_des)
    public TextView mTvBookDes;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_newusergift;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void attachView() {

    }

    /**
     * Null if the arguments lack the DATA key.
     */
    public RecommendBooksBean.BookData.Book mBookInfo;

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null when the key is absent, leaving mBookInfo null.
            mBookInfo = (RecommendBooksBean.BookData.Book) bundle.getSerializable(DATA);
        }
    }

    public static NewUserGiftFragment newInstance(RecommendBooksBean.BookData.Book bookInfo) {
        NewUserGiftFragment fragment = new NewUserGiftFragment();
        Bundle bundle = new Bundle();
        // Stored under DATA so initArguments can read it back.
        bundle.putSerializable(DATA, bookInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void configViews() {
        ImageLoader2.loadImage(mContext, mBookInfo.cover, mIvBookCover);
        mTvBookName.setText(mBookInfo.bookName);
        mTvAuthor.setText(mBookInfo.authorName);
        mTvBookDes.setText(mBookInfo.recommend);

        // The throttle keeps rapid taps from opening several detail screens.
        ClickThrottles.throttleClick(ll_root, view -> {
            BookDetailActivity.startActivity(mContext, mBookInfo.bookId, mBookInfo.bookName, 1);
            // The host activity closes after the detail screen is launched, so back does not
            // return here.
            getActivity().finish();
        });
    }

    @Override
    public void initDatas() {
        initArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
