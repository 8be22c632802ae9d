package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MengXinUserRecommendBooksActivity$$ViewBinder<T extends MengXinUserRecommendBooksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cl_book_1, "field 'mClBook1'");
    target.mClBook1 = finder.castView(view, R.id.cl_book_1, "field 'mClBook1'");
    view = finder.findRequiredView(source, R.id.cl_book_2, "field 'mClBook2'");
    target.mClBook2 = finder.castView(view, R.id.cl_book_2, "field 'mClBook2'");
    view = finder.findRequiredView(source, R.id.cl_book_3, "field 'mClBook3'");
    target.mClBook3 = finder.castView(view, R.id.cl_book_3, "field 'mClBook3'");
    view = finder.findRequiredView(source, R.id.cl_book_4, "field 'mClBook4'");
    target.mClBook4 = finder.castView(view, R.id.cl_book_4, "field 'mClBook4'");
    view = finder.findRequiredView(source, R.id.ib_close, "field 'mIbClose'");
    target.mIbClose = finder.castView(view, R.id.ib_close, "field 'mIbClose'");
    view = finder.findRequiredView(source, R.id.iv_book_cover_1, "field 'mIvBookCover1'");
    target.mIvBookCover1 = finder.castView(view, R.id.iv_book_cover_1, "field 'mIvBookCover1'");
    view = finder.findRequiredView(source, R.id.iv_book_cover_2, "field 'mIvBookCover2'");
    target.mIvBookCover2 = finder.castView(view, R.id.iv_book_cover_2, "field 'mIvBookCover2'");
    view = finder.findRequiredView(source, R.id.iv_book_cover_3, "field 'mIvBookCover3'");
    target.mIvBookCover3 = finder.castView(view, R.id.iv_book_cover_3, "field 'mIvBookCover3'");
    view = finder.findRequiredView(source, R.id.iv_book_cover_4, "field 'mIvBookCover4'");
    target.mIvBookCover4 = finder.castView(view, R.id.iv_book_cover_4, "field 'mIvBookCover4'");
    view = finder.findRequiredView(source, R.id.tv_recommend_book1, "field 'mTvBookName1'");
    target.mTvBookName1 = finder.castView(view, R.id.tv_recommend_book1, "field 'mTvBookName1'");
    view = finder.findRequiredView(source, R.id.tv_recommend_book2, "field 'mTvBookName2'");
    target.mTvBookName2 = finder.castView(view, R.id.tv_recommend_book2, "field 'mTvBookName2'");
    view = finder.findRequiredView(source, R.id.tv_recommend_book3, "field 'mTvBookName3'");
    target.mTvBookName3 = finder.castView(view, R.id.tv_recommend_book3, "field 'mTvBookName3'");
    view = finder.findRequiredView(source, R.id.tv_recommend_book4, "field 'mTvBookName4'");
    target.mTvBookName4 = finder.castView(view, R.id.tv_recommend_book4, "field 'mTvBookName4'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange'");
    target.mTvChange = finder.castView(view, R.id.tv_change, "field 'mTvChange'");
    view = finder.findRequiredView(source, R.id.tv_reader_count_1, "field 'mTvReaderCount1'");
    target.mTvReaderCount1 = finder.castView(view, R.id.tv_reader_count_1, "field 'mTvReaderCount1'");
    view = finder.findRequiredView(source, R.id.tv_reader_count_2, "field 'mTvReaderCount2'");
    target.mTvReaderCount2 = finder.castView(view, R.id.tv_reader_count_2, "field 'mTvReaderCount2'");
    view = finder.findRequiredView(source, R.id.tv_reader_count_3, "field 'mTvReaderCount3'");
    target.mTvReaderCount3 = finder.castView(view, R.id.tv_reader_count_3, "field 'mTvReaderCount3'");
    view = finder.findRequiredView(source, R.id.tv_reader_count_4, "field 'mTvReaderCount4'");
    target.mTvReaderCount4 = finder.castView(view, R.id.tv_reader_count_4, "field 'mTvReaderCount4'");
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry'");
    target.mTvRetry = finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
    view = finder.findRequiredView(source, R.id.ll_error_view, "field 'mLlErrorView'");
    target.mLlErrorView = finder.castView(view, R.id.ll_error_view, "field 'mLlErrorView'");
  }

  @Override
  public void unbind(T target) {
    target.mClBook1 = null;
    target.mClBook2 = null;
    target.mClBook3 = null;
    target.mClBook4 = null;
    target.mIbClose = null;
    target.mIvBookCover1 = null;
    target.mIvBookCover2 = null;
    target.mIvBookCover3 = null;
    target.mIvBookCover4 = null;
    target.mTvBookName1 = null;
    target.mTvBookName2 = null;
    target.mTvBookName3 = null;
    target.mTvBookName4 = null;
    target.mTvChange = null;
    target.mTvReaderCount1 = null;
    target.mTvReaderCount2 = null;
    target.mTvReaderCount3 = null;
    target.mTvReaderCount4 = null;
    target.mTvRetry = null;
    target.mLlErrorView = null;
  }
}
