/*
 * Connects BookListDetailActivity's view fields to the views in its layout, and routes taps on
 * some of those views to the activity's onViewClicked. bind looks up each id through the supplied
 * Finder, casts the view to the field's type and stores it on the target. It also attaches a
 * debouncing click listener wherever the description string names onViewClicked. unbind later
 * clears every field that bind set. The two methods work as a pair: bind must run once the layout
 * exists, and unbind only makes sense after it, since nothing here checks whether a field was ever
 * set.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

/**
 * Generic over T extends BookListDetailActivity, so the same code can bind an instance of a
 * subclass. Every write goes to package-visible fields of the activity, which is why this class
 * has to live in the activity's package.
 */
public class BookListDetailActivity$$ViewBinder<T extends BookListDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are searched for in source. Each lookup is required, so a missing
   * id raises an error whose message carries the quoted description. bind stops at the first such
   * failure, and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each anonymous listener captures only the final
    // target, not view, so reassigning view never changes which object receives a click.
    View view;
    // The description names both a field and a handler, and that is why this view is stored and
    // also given a listener. The text itself appears only in the failure message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, here ImageView. A layout
    // that puts a different widget under iv_left fails at this point rather than at some later use
    // of the field.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops a tap that arrives before it has re-enabled itself after the
    // previous tap. This keeps a quick double tap on the back button from reaching onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this method forwards the tapped View itself to the same handler, so
        // onViewClicked has to tell the sources apart by getId().
        target.onViewClicked(v);
      }
    });
    // tvCenter is stored without a listener; the activity only writes the intent's title into it.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // iv_right gets the same forwarding listener; onViewClicked maps its id to share().
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // topbar is kept only as a layout container; no click handling is attached to it.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    // The header cover image and the content text below it are both clickable and both forward to
    // onViewClicked, like the top bar buttons.
    view = finder.findRequiredView(source, R.id.book_list_detail_cover_iv, "field 'bookListDetailCoverIv' and method 'onViewClicked'");
    target.bookListDetailCoverIv = finder.castView(view, R.id.book_list_detail_cover_iv, "field 'bookListDetailCoverIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_content_tv, "field 'bookListDetailContentTv' and method 'onViewClicked'");
    target.bookListDetailContentTv = finder.castView(view, R.id.book_list_detail_content_tv, "field 'bookListDetailContentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Template one is built from three rows with the same shape. Row n binds a cover image, book
    // name, content, author, two tag views and the enclosing layout ll_book_n. Of these, only the
    // enclosing layout gets a listener.
    view = finder.findRequiredView(source, R.id.iv_cover_1, "field 'ivCover1'");
    target.ivCover1 = finder.castView(view, R.id.iv_cover_1, "field 'ivCover1'");
    view = finder.findRequiredView(source, R.id.tv_bookname1, "field 'tvBookname1'");
    target.tvBookname1 = finder.castView(view, R.id.tv_bookname1, "field 'tvBookname1'");
    view = finder.findRequiredView(source, R.id.tv_content_1, "field 'tvContent1'");
    target.tvContent1 = finder.castView(view, R.id.tv_content_1, "field 'tvContent1'");
    view = finder.findRequiredView(source, R.id.tv_author1, "field 'tvAuthor1'");
    target.tvAuthor1 = finder.castView(view, R.id.tv_author1, "field 'tvAuthor1'");
    // The tag ids put the row number last, so tv_tag_1_1 and tv_tag_2_1 belong with row one here,
    // while tvTag12 and tvTag13 belong with rows two and three.
    view = finder.findRequiredView(source, R.id.tv_tag_1_1, "field 'tvTag11'");
    target.tvTag11 = finder.castView(view, R.id.tv_tag_1_1, "field 'tvTag11'");
    view = finder.findRequiredView(source, R.id.tv_tag_2_1, "field 'tvTag21'");
    target.tvTag21 = finder.castView(view, R.id.tv_tag_2_1, "field 'tvTag21'");
    // The row-one layout is the only clickable view in its row; its cover, texts and tags are
    // stored without listeners.
    view = finder.findRequiredView(source, R.id.ll_book_1, "field 'llBook1' and method 'onViewClicked'");
    target.llBook1 = finder.castView(view, R.id.ll_book_1, "field 'llBook1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Row two repeats the row-one pattern with every id ending in 2, and again only ll_book_2 is
    // clickable.
    view = finder.findRequiredView(source, R.id.iv_cover_2, "field 'ivCover2'");
    target.ivCover2 = finder.castView(view, R.id.iv_cover_2, "field 'ivCover2'");
    view = finder.findRequiredView(source, R.id.tv_bookname2, "field 'tvBookname2'");
    target.tvBookname2 = finder.castView(view, R.id.tv_bookname2, "field 'tvBookname2'");
    view = finder.findRequiredView(source, R.id.tv_content_2, "field 'tvContent2'");
    target.tvContent2 = finder.castView(view, R.id.tv_content_2, "field 'tvContent2'");
    view = finder.findRequiredView(source, R.id.tv_author2, "field 'tvAuthor2'");
    target.tvAuthor2 = finder.castView(view, R.id.tv_author2, "field 'tvAuthor2'");
    view = finder.findRequiredView(source, R.id.tv_tag_1_2, "field 'tvTag12'");
    target.tvTag12 = finder.castView(view, R.id.tv_tag_1_2, "field 'tvTag12'");
    view = finder.findRequiredView(source, R.id.tv_tag_2_2, "field 'tvTag22'");
    target.tvTag22 = finder.castView(view, R.id.tv_tag_2_2, "field 'tvTag22'");
    view = finder.findRequiredView(source, R.id.ll_book_2, "field 'llBook2' and method 'onViewClicked'");
    target.llBook2 = finder.castView(view, R.id.ll_book_2, "field 'llBook2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Row three follows the same pattern with ids ending in 3, and only ll_book_3 receives a
    // listener.
    view = finder.findRequiredView(source, R.id.iv_cover_3, "field 'ivCover3'");
    target.ivCover3 = finder.castView(view, R.id.iv_cover_3, "field 'ivCover3'");
    view = finder.findRequiredView(source, R.id.tv_bookname3, "field 'tvBookname3'");
    target.tvBookname3 = finder.castView(view, R.id.tv_bookname3, "field 'tvBookname3'");
    view = finder.findRequiredView(source, R.id.tv_content_3, "field 'tvContent3'");
    target.tvContent3 = finder.castView(view, R.id.tv_content_3, "field 'tvContent3'");
    view = finder.findRequiredView(source, R.id.tv_author3, "field 'tvAuthor3'");
    target.tvAuthor3 = finder.castView(view, R.id.tv_author3, "field 'tvAuthor3'");
    view = finder.findRequiredView(source, R.id.tv_tag_1_3, "field 'tvTag13'");
    target.tvTag13 = finder.castView(view, R.id.tv_tag_1_3, "field 'tvTag13'");
    view = finder.findRequiredView(source, R.id.tv_tag_2_3, "field 'tvTag23'");
    target.tvTag23 = finder.castView(view, R.id.tv_tag_2_3, "field 'tvTag23'");
    view = finder.findRequiredView(source, R.id.ll_book_3, "field 'llBook3' and method 'onViewClicked'");
    target.llBook3 = finder.castView(view, R.id.ll_book_3, "field 'llBook3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // In template two every bound view gets its own listener: three covers, the name, author and
    // type texts, three content texts and two titles. A tap on any of them reaches onViewClicked
    // carrying that view's id.
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_cover_1_iv, "field 'bookListDetailTemplate2Cover1Iv' and method 'onViewClicked'");
    target.bookListDetailTemplate2Cover1Iv = finder.castView(view, R.id.book_list_detail_template_2_cover_1_iv, "field 'bookListDetailTemplate2Cover1Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_book_name_tv, "field 'bookListDetailTemplate2BookNameTv' and method 'onViewClicked'");
    target.bookListDetailTemplate2BookNameTv = finder.castView(view, R.id.book_list_detail_template_2_book_name_tv, "field 'bookListDetailTemplate2BookNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_book_author_tv, "field 'bookListDetailTemplate2BookAuthorTv' and method 'onViewClicked'");
    target.bookListDetailTemplate2BookAuthorTv = finder.castView(view, R.id.book_list_detail_template_2_book_author_tv, "field 'bookListDetailTemplate2BookAuthorTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The type text is typed as TextView; castView fails here if the layout declares another
    // widget type for this id.
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_book_type_tv, "field 'bookListDetailTemplate2BookTypeTv' and method 'onViewClicked'");
    target.bookListDetailTemplate2BookTypeTv = finder.castView(view, R.id.book_list_detail_template_2_book_type_tv, "field 'bookListDetailTemplate2BookTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_content_1_tv, "field 'bookListDetailTemplate2Content1Tv' and method 'onViewClicked'");
    target.bookListDetailTemplate2Content1Tv = finder.castView(view, R.id.book_list_detail_template_2_content_1_tv, "field 'bookListDetailTemplate2Content1Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_title_2_tv, "field 'bookListDetailTemplate2Title2Tv' and method 'onViewClicked'");
    target.bookListDetailTemplate2Title2Tv = finder.castView(view, R.id.book_list_detail_template_2_title_2_tv, "field 'bookListDetailTemplate2Title2Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_cover_2_iv, "field 'bookListDetailTemplate2Cover2Iv' and method 'onViewClicked'");
    target.bookListDetailTemplate2Cover2Iv = finder.castView(view, R.id.book_list_detail_template_2_cover_2_iv, "field 'bookListDetailTemplate2Cover2Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_content_2_tv, "field 'bookListDetailTemplate2Content2Tv' and method 'onViewClicked'");
    target.bookListDetailTemplate2Content2Tv = finder.castView(view, R.id.book_list_detail_template_2_content_2_tv, "field 'bookListDetailTemplate2Content2Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_title_3_tv, "field 'bookListDetailTemplate2Title3Tv' and method 'onViewClicked'");
    target.bookListDetailTemplate2Title3Tv = finder.castView(view, R.id.book_list_detail_template_2_title_3_tv, "field 'bookListDetailTemplate2Title3Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_cover_3_iv, "field 'bookListDetailTemplate2Cover3Iv' and method 'onViewClicked'");
    target.bookListDetailTemplate2Cover3Iv = finder.castView(view, R.id.book_list_detail_template_2_cover_3_iv, "field 'bookListDetailTemplate2Cover3Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2_content_3_tv, "field 'bookListDetailTemplate2Content3Tv' and method 'onViewClicked'");
    target.bookListDetailTemplate2Content3Tv = finder.castView(view, R.id.book_list_detail_template_2_content_3_tv, "field 'bookListDetailTemplate2Content3Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recommendation block binds a title, an intro text and four numbered books. Each book has
    // an image and a name, and each of those is wired separately.
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_title_tv, "field 'bookListDetailRecommendTitleTv' and method 'onViewClicked'");
    target.bookListDetailRecommendTitleTv = finder.castView(view, R.id.book_list_detail_recommend_title_tv, "field 'bookListDetailRecommendTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_intro_tv, "field 'bookListDetailRecommendIntroTv' and method 'onViewClicked'");
    target.bookListDetailRecommendIntroTv = finder.castView(view, R.id.book_list_detail_recommend_intro_tv, "field 'bookListDetailRecommendIntroTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // For each of the four books, the image and the name are distinct ids. The handler therefore
    // sees two different ids for what shows on screen as one book.
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_iv_book1, "field 'bookListDetailRecommendIvBook1' and method 'onViewClicked'");
    target.bookListDetailRecommendIvBook1 = finder.castView(view, R.id.book_list_detail_recommend_iv_book1, "field 'bookListDetailRecommendIvBook1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_tv_bookname1, "field 'bookListDetailRecommendTvBookname1' and method 'onViewClicked'");
    target.bookListDetailRecommendTvBookname1 = finder.castView(view, R.id.book_list_detail_recommend_tv_bookname1, "field 'bookListDetailRecommendTvBookname1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Second recommended book: image and name, each with its own forwarding listener.
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_iv_book2, "field 'bookListDetailRecommendIvBook2' and method 'onViewClicked'");
    target.bookListDetailRecommendIvBook2 = finder.castView(view, R.id.book_list_detail_recommend_iv_book2, "field 'bookListDetailRecommendIvBook2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_tv_bookname2, "field 'bookListDetailRecommendTvBookname2' and method 'onViewClicked'");
    target.bookListDetailRecommendTvBookname2 = finder.castView(view, R.id.book_list_detail_recommend_tv_bookname2, "field 'bookListDetailRecommendTvBookname2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Third recommended book, bound in the same way as the first two.
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_iv_book3, "field 'bookListDetailRecommendIvBook3' and method 'onViewClicked'");
    target.bookListDetailRecommendIvBook3 = finder.castView(view, R.id.book_list_detail_recommend_iv_book3, "field 'bookListDetailRecommendIvBook3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_tv_bookname3, "field 'bookListDetailRecommendTvBookname3' and method 'onViewClicked'");
    target.bookListDetailRecommendTvBookname3 = finder.castView(view, R.id.book_list_detail_recommend_tv_bookname3, "field 'bookListDetailRecommendTvBookname3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fourth and last recommended book; there is no fifth slot in the layout binding.
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_iv_book4, "field 'bookListDetailRecommendIvBook4' and method 'onViewClicked'");
    target.bookListDetailRecommendIvBook4 = finder.castView(view, R.id.book_list_detail_recommend_iv_book4, "field 'bookListDetailRecommendIvBook4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_recommend_tv_bookname4, "field 'bookListDetailRecommendTvBookname4' and method 'onViewClicked'");
    target.bookListDetailRecommendTvBookname4 = finder.castView(view, R.id.book_list_detail_recommend_tv_bookname4, "field 'bookListDetailRecommendTvBookname4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two bottom cover images sit inside the container bound as bookListDetailBottomCoverLl
    // below. The activity hides that container when fewer than three recommendations arrive.
    view = finder.findRequiredView(source, R.id.book_list_detail_bottom_cover_1_iv, "field 'bookListDetailBottomCover1Iv' and method 'onViewClicked'");
    target.bookListDetailBottomCover1Iv = finder.castView(view, R.id.book_list_detail_bottom_cover_1_iv, "field 'bookListDetailBottomCover1Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_list_detail_bottom_cover_2_iv, "field 'bookListDetailBottomCover2Iv' and method 'onViewClicked'");
    target.bookListDetailBottomCover2Iv = finder.castView(view, R.id.book_list_detail_bottom_cover_2_iv, "field 'bookListDetailBottomCover2Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four fields are declared as plain View, so the found view is stored directly
    // without castView. The activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.common_empty_view, "field 'commonEmptyView'");
    target.commonEmptyView = view;
    // The two template containers are swapped by the activity according to the result's type
    // field, so both must be present in the layout.
    view = finder.findRequiredView(source, R.id.book_list_detail_template_1, "field 'bookListDetailTemplate1'");
    target.bookListDetailTemplate1 = view;
    view = finder.findRequiredView(source, R.id.book_list_detail_template_2, "field 'bookListDetailTemplate2'");
    target.bookListDetailTemplate2 = view;
    // The bottom cover container is bound last, after its two child images above; order does not
    // matter here, because each lookup is independent.
    view = finder.findRequiredView(source, R.id.book_list_detail_bottom_cover_ll, "field 'bookListDetailBottomCoverLl'");
    target.bookListDetailBottomCoverLl = view;
  }

  /**
   * Sets each field that bind assigned back to null, so the activity stops holding these views.
   * The listeners attached in bind stay on the views themselves, and each still holds target
   * through its captured variable.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.topbar = null;
    target.bookListDetailCoverIv = null;
    target.bookListDetailContentTv = null;
    target.ivCover1 = null;
    target.tvBookname1 = null;
    target.tvContent1 = null;
    target.tvAuthor1 = null;
    target.tvTag11 = null;
    target.tvTag21 = null;
    target.llBook1 = null;
    target.ivCover2 = null;
    target.tvBookname2 = null;
    target.tvContent2 = null;
    target.tvAuthor2 = null;
    target.tvTag12 = null;
    target.tvTag22 = null;
    target.llBook2 = null;
    target.ivCover3 = null;
    target.tvBookname3 = null;
    target.tvContent3 = null;
    target.tvAuthor3 = null;
    target.tvTag13 = null;
    target.tvTag23 = null;
    target.llBook3 = null;
    target.bookListDetailTemplate2Cover1Iv = null;
    target.bookListDetailTemplate2BookNameTv = null;
    target.bookListDetailTemplate2BookAuthorTv = null;
    target.bookListDetailTemplate2BookTypeTv = null;
    target.bookListDetailTemplate2Content1Tv = null;
    target.bookListDetailTemplate2Title2Tv = null;
    target.bookListDetailTemplate2Cover2Iv = null;
    target.bookListDetailTemplate2Content2Tv = null;
    target.bookListDetailTemplate2Title3Tv = null;
    target.bookListDetailTemplate2Cover3Iv = null;
    target.bookListDetailTemplate2Content3Tv = null;
    target.bookListDetailRecommendTitleTv = null;
    target.bookListDetailRecommendIntroTv = null;
    target.bookListDetailRecommendIvBook1 = null;
    target.bookListDetailRecommendTvBookname1 = null;
    target.bookListDetailRecommendIvBook2 = null;
    target.bookListDetailRecommendTvBookname2 = null;
    target.bookListDetailRecommendIvBook3 = null;
    target.bookListDetailRecommendTvBookname3 = null;
    target.bookListDetailRecommendIvBook4 = null;
    target.bookListDetailRecommendTvBookname4 = null;
    target.bookListDetailBottomCover1Iv = null;
    target.bookListDetailBottomCover2Iv = null;
    // The four plain-View fields are cleared together with the typed ones; any later visibility
    // change on them would hit a null reference.
    target.commonEmptyView = null;
    target.bookListDetailTemplate1 = null;
    target.bookListDetailTemplate2 = null;
    target.bookListDetailBottomCoverLl = null;
  }
}
