/*
 * Shows one bookshelf entry as a card: cover, title, author, synopsis, follower and word counts,
 * and serial status, all taken from the ShelfBean given to getInstance. initDatas must fill mData
 * before configViews binds it. Tapping the synopsis or the cover opens the reader for that book.
 * After the first layout, the synopsis is limited to as many whole lines as fit its measured
 * height.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.ImageLoader2;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

public class DailyReadingFragment extends BaseFragment {
    @Bind(R.id.iv_book_cover)
    public ImageView ivBookCover;
    @Bind(R.id.tv_book_name)
    public TextView tvBookName;
    @Bind(R.id.tv_author)
    public TextView tvAuthor;
    @Bind(R.id.tv_book_des)
    public TextView tvBookDes;
    @Bind(R.id.tv_read_count)
    public TextView mTvReadCount;
    @Bind(R.id.tv_character_count)
    public TextView mTvCharacterCount;

    @Bind(R.id.tv_book_state)
    public TextView mTvBookState;

    public UserBookshelf.DataBean.ShelfBean mData;
    public DailyReadingFragment() {
    }

    public static DailyReadingFragment getInstance(UserBookshelf.DataBean.ShelfBean param) {
        DailyReadingFragment fragment = new DailyReadingFragment();
        Bundle bundle = new Bundle();
        // Stored under the key hello, which initDatas reads back. Without arguments, mData stays
        // null.
        bundle.putSerializable("hello", param);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void configViews() {

        ImageLoader2.load(mContext, mData.coverImg, R.drawable.default_cover, ivBookCover);
        tvBookName.setText(mData.bookName);
        tvAuthor.setText(String.format("%s | 作品", mData.authorPenName));
        tvBookDes.setText(mData.introduction);

        mTvReadCount.setText(String.format("%s追读", formatNumber2W(mData.pv)));
        mTvCharacterCount.setText(String.format("%s字", formatNumber2W(mData.wordCount)));

        // A status id of 3 shows as finished (完结); any other id shows as ongoing (连载).
        mTvBookState.setText(mData.getBookStatus().id == 3?"完结":"连载");
        ClickThrottles.throttleClick(tvBookDes, v1 -> {
            ReaderMainActivity.startActivity(mContext,mData.id,0L,0);
        });

        ClickThrottles.throttleClick(ivBookCover, v1 -> {
            ReaderMainActivity.startActivity(mContext,mData.id,0L,0);
        });

        tvBookDes.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before doing its work, so it runs only once. It uses
                // the method added in API 16 where that is available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tvBookDes.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    tvBookDes.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if (tvBookDes != null) {
                    // Integer division drops a partial line: 200 px tall at 45 px per line gives 4
                    // lines.
                    tvBookDes.setLines(tvBookDes.getMeasuredHeight() / tvBookDes.getLineHeight());
                }
            }
        });
    }

    /**
     * Numbers below 10000 print as they are. From 10000 up they are shown in units of 10000 with
     * one truncated decimal, so 123456 becomes 12.3w and 10999 becomes 1.0w.
     */
    private String formatNumber2W(long number) {
        if(number<10000){
            return number+"";
        }else{
            return number/10000+"."+number%10000/1000+"w";
        }
    }

    @Override
    public void initDatas() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mData = (UserBookshelf.DataBean.ShelfBean) arguments.getSerializable("hello");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_dailyreading;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void attachView() {

    }
}
