/*
 * Connects a BookEndPageActivity to its inflated layout. bind finds each view by resource id and
 * stores it in the matching field, some cast to a widget type and some kept as a plain View. It
 * then attaches click handlers that forward taps on the ticket and reward views to the activity's
 * recommendTicket and reward methods. unbind nulls every stored field so the activity stops
 * holding the views; the two click listeners are left on their views.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.roundwidget.RoundTextView;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;

// Generated code from Butter Knife. Do not modify!
public class BookEndPageActivity$$ViewBinder<T extends BookEndPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local variable carries each lookup result until it is cast or stored. Every lookup is
   * required, so a layout missing any of these ids makes bind throw partway through, with the
   * quoted field or method description in the message, rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_data_ok, "field 'mViewDataOk'");
    // Assigned without castView, so no type check is made and the field receives the found view as
    // it is.
    target.mViewDataOk = view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    // castView turns a type mismatch into an error that names the id and the field, instead of a
    // bare ClassCastException.
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_activity, "field 'll_activity'");
    target.ll_activity = finder.castView(view, R.id.ll_activity, "field 'll_activity'");
    view = finder.findRequiredView(source, R.id.iv_planing, "field 'iv_planing'");
    target.iv_planing = finder.castView(view, R.id.iv_planing, "field 'iv_planing'");
    view = finder.findRequiredView(source, R.id.ll_teenager_mode, "field 'mLlTeenagerMode'");
    target.mLlTeenagerMode = finder.castView(view, R.id.ll_teenager_mode, "field 'mLlTeenagerMode'");
    view = finder.findRequiredView(source, R.id.goto_bookshop, "field 'mTvGotoBookshop'");
    // Another uncast assignment, so this field is typed only as a View here.
    target.mTvGotoBookshop = view;
    view = finder.findRequiredView(source, R.id.comment_0_more, "field 'tv_comment_more'");
    // The id comment_0_more feeds tv_comment_more, so renaming either side means changing both
    // arguments on this line and the one before it.
    target.tv_comment_more = finder.castView(view, R.id.comment_0_more, "field 'tv_comment_more'");
    view = finder.findRequiredView(source, R.id.tv_book_comment_title, "field 'mTvCommentCount'");
    target.mTvCommentCount = finder.castView(view, R.id.tv_book_comment_title, "field 'mTvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_write_comment, "field 'tv_write_comment'");
    target.tv_write_comment = finder.castView(view, R.id.tv_write_comment, "field 'tv_write_comment'");
    view = finder.findRequiredView(source, R.id.tv_chapter_content, "field 'tv_chapter_content'");
    target.tv_chapter_content = finder.castView(view, R.id.tv_chapter_content, "field 'tv_chapter_content'");
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tv_chapter_name'");
    target.tv_chapter_name = finder.castView(view, R.id.tv_chapter_name, "field 'tv_chapter_name'");
    view = finder.findRequiredView(source, R.id.recommend_content_root, "field 'recommend_content_root'");
    target.recommend_content_root = finder.castView(view, R.id.recommend_content_root, "field 'recommend_content_root'");
    view = finder.findRequiredView(source, R.id.ll_other_books, "field 'll_other_books'");
    target.ll_other_books = finder.castView(view, R.id.ll_other_books, "field 'll_other_books'");
    view = finder.findRequiredView(source, R.id.comment_recyclerView, "field 'comment_recyclerView'");
    target.comment_recyclerView = finder.castView(view, R.id.comment_recyclerView, "field 'comment_recyclerView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    // banner, dream_info and dividerDreamInfo are all stored uncast.
    target.banner = view;
    view = finder.findRequiredView(source, R.id.dream_info, "field 'dream_info'");
    target.dream_info = view;
    view = finder.findRequiredView(source, R.id.divider3, "field 'dividerDreamInfo'");
    // The id divider3 maps to dividerDreamInfo, not to a field of the same name.
    target.dividerDreamInfo = view;
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'mTvTitleMore'");
    target.mTvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'mTvTitleMore'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
    target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'mSubjectHorizontalScrollContentview'");
    // The horizontal scroll view and its content view come from two separate ids and are bound
    // independently.
    target.mSubjectHorizontalScrollContentview = finder.castView(view, R.id.subject_horizontal_scroll_contentview, "field 'mSubjectHorizontalScrollContentview'");
    view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'mSubjectHorizontalScrollView'");
    target.mSubjectHorizontalScrollView = finder.castView(view, R.id.subject_horizontal_scroll_view, "field 'mSubjectHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider1 = view;
    view = finder.findRequiredView(source, R.id.rl_audio, "field 'rl_audio'");
    target.rl_audio = view;
    view = finder.findRequiredView(source, R.id.tv_to_listen, "field 'tv_to_listen'");
    target.tv_to_listen = view;
    view = finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'");
    target.tv_add_bookshelf = finder.castView(view, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'");
    view = finder.findRequiredView(source, R.id.tv_read_continue, "field 'tv_read_continue'");
    target.tv_read_continue = finder.castView(view, R.id.tv_read_continue, "field 'tv_read_continue'");
    view = finder.findRequiredView(source, R.id.llRecommendBookRelated, "field 'llRecommendBookRelated'");
    target.llRecommendBookRelated = view;
    // The ticket and reward views are looked up only to attach listeners and are never stored, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_ticket, "method 'recommendTicket'");
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // rapid double tap calls recommendTicket once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.recommendTicket();
      }
    });
    // Reward taps are debounced the same way and forwarded to the activity's reward method.
    view = finder.findRequiredView(source, R.id.ll_reward, "method 'reward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reward();
      }
    });
  }

  /**
   * Clears each of the 27 fields set in bind, in the same order. After this, dereferencing any of
   * them throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mViewDataOk = null;
    target.mSwipeRefreshLayout = null;
    target.ll_activity = null;
    target.iv_planing = null;
    target.mLlTeenagerMode = null;
    target.mTvGotoBookshop = null;
    target.tv_comment_more = null;
    target.mTvCommentCount = null;
    target.tv_write_comment = null;
    target.tv_chapter_content = null;
    target.tv_chapter_name = null;
    target.recommend_content_root = null;
    target.ll_other_books = null;
    target.comment_recyclerView = null;
    target.banner = null;
    target.dream_info = null;
    target.dividerDreamInfo = null;
    target.mTvTitleMore = null;
    target.mIvCover = null;
    target.mSubjectHorizontalScrollContentview = null;
    target.mSubjectHorizontalScrollView = null;
    target.divider1 = null;
    target.rl_audio = null;
    target.tv_to_listen = null;
    target.tv_add_bookshelf = null;
    target.tv_read_continue = null;
    target.llRecommendBookRelated = null;
  }
}
