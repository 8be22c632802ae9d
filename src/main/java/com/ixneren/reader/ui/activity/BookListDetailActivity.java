/*
 * Shows the detail of one book list. start puts a list id and a title into the intent, and
 * initDatas attaches the presenter and asks it to load that id. The presenter's callbacks,
 * showBookListDetail or showError, then decide which views become visible. A non-null result is
 * kept so the share button can pass its data to a share popup, and the result's type picks one of
 * two layout templates. Taps on bound views all arrive at onViewClicked, and onDestroy detaches
 * the presenter before the base class tears down.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookListDetailResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.contract.BookListDetailContract;
import com.ixneren.reader.ui.presenter.BookListDetailPresenter;
import app.analytics.AnalyticsReporter;

import share.SharePopup;

import javax.inject.Inject;

/**
 * 书单详情页面
 */
@Deprecated
public class BookListDetailActivity extends BaseActivity implements BookListDetailContract.View {

    /**
     * Filled by appComponent.inject in setupActivityComponent; onDestroy checks it for null in
     * case that injection never ran.
     */
    @Inject
    BookListDetailPresenter mPresenter;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.topbar)
    RelativeLayout topbar;
    @Bind(R.id.book_list_detail_cover_iv)
    ImageView bookListDetailCoverIv;
    @Bind(R.id.book_list_detail_content_tv)
    TextView bookListDetailContentTv;
    @Bind(R.id.iv_cover_1)
    ImageView ivCover1;
    @Bind(R.id.tv_bookname1)
    TextView tvBookname1;
    @Bind(R.id.tv_content_1)
    TextView tvContent1;
    @Bind(R.id.tv_author1)
    TextView tvAuthor1;
    @Bind(R.id.tv_tag_1_1)
    TextView tvTag11;
    @Bind(R.id.tv_tag_2_1)
    TextView tvTag21;
    @Bind(R.id.ll_book_1)
    RelativeLayout llBook1;
    @Bind(R.id.iv_cover_2)
    ImageView ivCover2;
    @Bind(R.id.tv_bookname2)
    TextView tvBookname2;
    @Bind(R.id.tv_content_2)
    TextView tvContent2;
    @Bind(R.id.tv_author2)
    TextView tvAuthor2;
    @Bind(R.id.tv_tag_1_2)
    TextView tvTag12;
    @Bind(R.id.tv_tag_2_2)
    TextView tvTag22;
    @Bind(R.id.ll_book_2)
    RelativeLayout llBook2;
    @Bind(R.id.iv_cover_3)
    ImageView ivCover3;
    @Bind(R.id.tv_bookname3)
    TextView tvBookname3;
    @Bind(R.id.tv_content_3)
    TextView tvContent3;
    @Bind(R.id.tv_author3)
    TextView tvAuthor3;
    @Bind(R.id.tv_tag_1_3)
    TextView tvTag13;
    @Bind(R.id.tv_tag_2_3)
    TextView tvTag23;
    @Bind(R.id.ll_book_3)
    RelativeLayout llBook3;
    /**
     * Made visible on an error or a null result, and hidden again when a non-null result arrives.
     */
    @Bind(R.id.common_empty_view)
    View commonEmptyView;
    @Bind(R.id.book_list_detail_template_1)
    View bookListDetailTemplate1;
    @Bind(R.id.book_list_detail_template_2_cover_1_iv)
    ImageView bookListDetailTemplate2Cover1Iv;
    @Bind(R.id.book_list_detail_template_2_book_name_tv)
    TextView bookListDetailTemplate2BookNameTv;
    @Bind(R.id.book_list_detail_template_2_book_author_tv)
    TextView bookListDetailTemplate2BookAuthorTv;
    @Bind(R.id.book_list_detail_template_2_book_type_tv)
    TextView bookListDetailTemplate2BookTypeTv;
    @Bind(R.id.book_list_detail_template_2_content_1_tv)
    TextView bookListDetailTemplate2Content1Tv;
    @Bind(R.id.book_list_detail_template_2_title_2_tv)
    TextView bookListDetailTemplate2Title2Tv;
    @Bind(R.id.book_list_detail_template_2_cover_2_iv)
    ImageView bookListDetailTemplate2Cover2Iv;
    @Bind(R.id.book_list_detail_template_2_content_2_tv)
    TextView bookListDetailTemplate2Content2Tv;
    @Bind(R.id.book_list_detail_template_2_title_3_tv)
    TextView bookListDetailTemplate2Title3Tv;
    @Bind(R.id.book_list_detail_template_2_cover_3_iv)
    ImageView bookListDetailTemplate2Cover3Iv;
    @Bind(R.id.book_list_detail_template_2_content_3_tv)
    TextView bookListDetailTemplate2Content3Tv;
    @Bind(R.id.book_list_detail_recommend_title_tv)
    TextView bookListDetailRecommendTitleTv;
    @Bind(R.id.book_list_detail_recommend_intro_tv)
    TextView bookListDetailRecommendIntroTv;
    @Bind(R.id.book_list_detail_recommend_iv_book1)
    ImageView bookListDetailRecommendIvBook1;
    @Bind(R.id.book_list_detail_recommend_tv_bookname1)
    TextView bookListDetailRecommendTvBookname1;
    @Bind(R.id.book_list_detail_recommend_iv_book2)
    ImageView bookListDetailRecommendIvBook2;
    @Bind(R.id.book_list_detail_recommend_tv_bookname2)
    TextView bookListDetailRecommendTvBookname2;
    @Bind(R.id.book_list_detail_recommend_iv_book3)
    ImageView bookListDetailRecommendIvBook3;
    @Bind(R.id.book_list_detail_recommend_tv_bookname3)
    TextView bookListDetailRecommendTvBookname3;
    @Bind(R.id.book_list_detail_recommend_iv_book4)
    ImageView bookListDetailRecommendIvBook4;
    @Bind(R.id.book_list_detail_recommend_tv_bookname4)
    TextView bookListDetailRecommendTvBookname4;
    @Bind(R.id.book_list_detail_template_2)
    View bookListDetailTemplate2;
    @Bind(R.id.book_list_detail_bottom_cover_ll)
    View bookListDetailBottomCoverLl;
    @Bind(R.id.book_list_detail_bottom_cover_1_iv)
    ImageView bookListDetailBottomCover1Iv;
    @Bind(R.id.book_list_detail_bottom_cover_2_iv)
    ImageView bookListDetailBottomCover2Iv;

    /**
     * Holds the last non-null result from showBookListDetail. share returns early while it is
     * still null, so sharing works only after a successful load.
     */
    private BookListDetailResult bookListDetailResult;

    /**
     * The extra keys "id" and "title" must match the keys read in initDatas. A missing extra reads
     * back as null there and is passed on unchanged.
     */
    public static void start(Context context, String bookListId, String title) {
        Intent intent = new Intent(context, BookListDetailActivity.class);
        intent.putExtra("id", bookListId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
    }

    /**
     * The view is attached before the request is made, so it is already registered when the
     * presenter reports back through showBookListDetail or showError.
     */
    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        mPresenter.getBookListDetail(getIntent().getStringExtra("id"));
        // The title comes straight from the intent and is shown at once, without waiting for the
        // load to finish.
        tvCenter.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void configViews() {

    }

    /**
     * The exception is not inspected, so every failure looks the same as a null result. The
     * template containers keep whatever visibility they already had.
     */
    @Override
    public void showError(Exception e) {
        commonEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void complete() {
    }

    @Override
    public void showBookListDetail(BookListDetailResult bookListDetailResult) {
        // A null result shows the empty view and leaves the stored result alone, so an earlier
        // result stays available for sharing.
        if (bookListDetailResult == null) {
            commonEmptyView.setVisibility(View.VISIBLE);
        } else {
            commonEmptyView.setVisibility(View.GONE);
            this.bookListDetailResult = bookListDetailResult;
            BookListDetailResult.BookListDetailData bookListDetailData = bookListDetailResult.data;
            // Comparing from the literal means a null type picks template two instead of throwing.
            // Only exactly "1" picks template one, so "01" also goes to template two.
            if ("1".equals(bookListDetailData.type)) {
                bookListDetailTemplate1.setVisibility(View.VISIBLE);
                bookListDetailTemplate2.setVisibility(View.GONE);
            } else {
                bookListDetailTemplate2.setVisibility(View.VISIBLE);
                bookListDetailTemplate1.setVisibility(View.GONE);
            }
            // The header cover and content text are filled the same way whichever template was
            // chosen.
            Glide.with(mContext).load(bookListDetailData.cover).into(bookListDetailCoverIv);
            bookListDetailContentTv.setText(bookListDetailData.content);
            // The bottom covers need at least three recommendations. With two entries the
            // container is hidden; with three or more it is shown.
            if (bookListDetailData.recommend.size() < 3) {
                bookListDetailBottomCoverLl.setVisibility(View.GONE);
            } else {
                bookListDetailBottomCoverLl.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDestroy() {
        // The null check covers a presenter that was never injected, and detaching happens before
        // super.onDestroy runs.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void share() {
        // The click is recorded before the guard below, so a tap is counted even when nothing is
        // shared.
        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "fenxiang"));
        // nothing to share until the detail has been loaded
        if (bookListDetailResult == null) {
            return;
        }
        // A new popup is built on each tap, given the loaded data object as its share content, and
        // shown at the bottom.
        SharePopup bookshelfShareDialog = new SharePopup(this);
        bookshelfShareDialog.withSharable(bookListDetailResult.data);
        bookshelfShareDialog.showAtBottom();
    }


    @OnClick({R.id.iv_left, R.id.iv_right, R.id.book_list_detail_cover_iv, R.id.book_list_detail_content_tv, R.id.ll_book_1, R.id.ll_book_2, R.id.ll_book_3, R.id.book_list_detail_template_2_cover_1_iv, R.id.book_list_detail_template_2_book_name_tv, R.id.book_list_detail_template_2_book_author_tv, R.id.book_list_detail_template_2_book_type_tv, R.id.book_list_detail_template_2_content_1_tv, R.id.book_list_detail_template_2_title_2_tv, R.id.book_list_detail_template_2_cover_2_iv, R.id.book_list_detail_template_2_content_2_tv, R.id.book_list_detail_template_2_title_3_tv, R.id.book_list_detail_template_2_cover_3_iv, R.id.book_list_detail_template_2_content_3_tv, R.id.book_list_detail_recommend_title_tv, R.id.book_list_detail_recommend_intro_tv, R.id.book_list_detail_recommend_iv_book1, R.id.book_list_detail_recommend_tv_bookname1, R.id.book_list_detail_recommend_iv_book2, R.id.book_list_detail_recommend_tv_bookname2, R.id.book_list_detail_recommend_iv_book3, R.id.book_list_detail_recommend_tv_bookname3, R.id.book_list_detail_recommend_iv_book4, R.id.book_list_detail_recommend_tv_bookname4, R.id.book_list_detail_bottom_cover_1_iv, R.id.book_list_detail_bottom_cover_2_iv})
    public void onViewClicked(View view) {
        // Every listener passes the tapped view, so the switch chooses the action by its id. Ids
        // other than iv_left and iv_right match no case, and the tap ends here.
        switch (view.getId()) {
            case R.id.iv_left:
                // finish closes this screen; onDestroy then detaches the presenter as the activity
                // is torn down.
                finish();
                break;
            case R.id.iv_right:
                share();
                break;
        }
    }
}
