/*
 * Binds the views of CreatePostActivity's layout to the activity's fields and clears them again.
 * bind looks up each view by layout id through the Finder, which works over whatever source object
 * it is given. It casts the view to the field's declared type and stores it on the target, and
 * unbind sets the same fields back to null. The fields are written directly from this class, so
 * none of them can be private. Every field bind assigns is reset in unbind, so a field added to or
 * removed from one method must be changed in the other too.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * The type bound lets a subclass of CreatePostActivity be passed as target, and that subclass
 * receives the same inherited fields.
 */
public class CreatePostActivity$$ViewBinder<T extends CreatePostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; it holds only the raw View until castView narrows it
    // for the next field assignment.
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted field
    // description is used in that error message. Lookups run top to bottom, so with several
    // missing ids only the first one listed is reported. Fields assigned above the failing line
    // stay set, and those below are left untouched.
    view = finder.findRequiredView(source, R.id.et_new_content, "field 'mRichTextEditor'");
    // castView converts to the type of the receiving field, so a layout element of the wrong class
    // fails here, naming the field, rather than later when the field is used.
    target.mRichTextEditor = finder.castView(view, R.id.et_new_content, "field 'mRichTextEditor'");
    // The layout id and the field name differ here (iv_add_image into mTvAddImage), as they do for
    // et_new_content, fl_book_info_root and ll_bottom. Renaming either side means the id, the
    // field and the description string must change together.
    view = finder.findRequiredView(source, R.id.iv_add_image, "field 'mTvAddImage'");
    target.mTvAddImage = finder.castView(view, R.id.iv_add_image, "field 'mTvAddImage'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tv_post'");
    target.tv_post = finder.castView(view, R.id.tv_post, "field 'tv_post'");
    view = finder.findRequiredView(source, R.id.tv_char_count, "field 'tv_char_count'");
    target.tv_char_count = finder.castView(view, R.id.tv_char_count, "field 'tv_char_count'");
    view = finder.findRequiredView(source, R.id.tv_choose_topic, "field 'tv_choose_topic'");
    target.tv_choose_topic = finder.castView(view, R.id.tv_choose_topic, "field 'tv_choose_topic'");
    view = finder.findRequiredView(source, R.id.topic_divider, "field 'topic_divider'");
    // The view is stored without castView, which compiles only because topic_divider is declared
    // as View or a supertype of it. The same holds for book_info_root and ll_bottom_actions below,
    // so giving any of them a narrower type requires adding a cast here.
    target.topic_divider = view;
    view = finder.findRequiredView(source, R.id.iv_topic_delete, "field 'iv_topic_delete'");
    target.iv_topic_delete = finder.castView(view, R.id.iv_topic_delete, "field 'iv_topic_delete'");
    view = finder.findRequiredView(source, R.id.iv_add_recommend_book, "field 'iv_add_recommend_book'");
    target.iv_add_recommend_book = finder.castView(view, R.id.iv_add_recommend_book, "field 'iv_add_recommend_book'");
    view = finder.findRequiredView(source, R.id.tv_img_count, "field 'tv_img_count'");
    target.tv_img_count = finder.castView(view, R.id.tv_img_count, "field 'tv_img_count'");
    view = finder.findRequiredView(source, R.id.tv_book_list_count, "field 'tv_book_list_count'");
    target.tv_book_list_count = finder.castView(view, R.id.tv_book_list_count, "field 'tv_book_list_count'");
    view = finder.findRequiredView(source, R.id.tv_vote_count, "field 'tv_vote_count'");
    target.tv_vote_count = finder.castView(view, R.id.tv_vote_count, "field 'tv_vote_count'");
    view = finder.findRequiredView(source, R.id.iv_add_vote, "field 'iv_add_vote'");
    target.iv_add_vote = finder.castView(view, R.id.iv_add_vote, "field 'iv_add_vote'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.fl_book_info_root, "field 'book_info_root'");
    target.book_info_root = view;
    view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'iv_book_cover'");
    target.iv_book_cover = finder.castView(view, R.id.iv_book_cover, "field 'iv_book_cover'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'");
    target.tv_book_name = finder.castView(view, R.id.tv_book_name, "field 'tv_book_name'");
    view = finder.findRequiredView(source, R.id.tv_book_info, "field 'tv_book_info'");
    target.tv_book_info = finder.castView(view, R.id.tv_book_info, "field 'tv_book_info'");
    view = finder.findRequiredView(source, R.id.et_post_title, "field 'et_post_title'");
    target.et_post_title = finder.castView(view, R.id.et_post_title, "field 'et_post_title'");
    view = finder.findRequiredView(source, R.id.iv_open_keyboard, "field 'iv_open_keyboard'");
    target.iv_open_keyboard = finder.castView(view, R.id.iv_open_keyboard, "field 'iv_open_keyboard'");
    view = finder.findRequiredView(source, R.id.ll_topic_container, "field 'll_topic_container'");
    target.ll_topic_container = finder.castView(view, R.id.ll_topic_container, "field 'll_topic_container'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tv_category_name'");
    target.tv_category_name = finder.castView(view, R.id.tv_category_name, "field 'tv_category_name'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom_actions'");
    target.ll_bottom_actions = view;
    view = finder.findRequiredView(source, R.id.ll_normal_editor, "field 'll_normal_editor'");
    target.ll_normal_editor = finder.castView(view, R.id.ll_normal_editor, "field 'll_normal_editor'");
    view = finder.findRequiredView(source, R.id.nsv_book_List, "field 'nsv_book_List'");
    target.nsv_book_List = finder.castView(view, R.id.nsv_book_List, "field 'nsv_book_List'");
    view = finder.findRequiredView(source, R.id.tv_add_book, "field 'tv_add_book'");
    target.tv_add_book = finder.castView(view, R.id.tv_add_book, "field 'tv_add_book'");
    view = finder.findRequiredView(source, R.id.ll_add_book, "field 'll_add_book'");
    target.ll_add_book = finder.castView(view, R.id.ll_add_book, "field 'll_add_book'");
    view = finder.findRequiredView(source, R.id.et_book_list_desc, "field 'et_book_list_desc'");
    target.et_book_list_desc = finder.castView(view, R.id.et_book_list_desc, "field 'et_book_list_desc'");
    view = finder.findRequiredView(source, R.id.fl_vote_root, "field 'fl_vote_root'");
    target.fl_vote_root = finder.castView(view, R.id.fl_vote_root, "field 'fl_vote_root'");
    view = finder.findRequiredView(source, R.id.iv_delete_vote, "field 'iv_delete_vote'");
    target.iv_delete_vote = finder.castView(view, R.id.iv_delete_vote, "field 'iv_delete_vote'");
    view = finder.findRequiredView(source, R.id.tv_vote_title, "field 'tv_vote_title'");
    target.tv_vote_title = finder.castView(view, R.id.tv_vote_title, "field 'tv_vote_title'");
    view = finder.findRequiredView(source, R.id.tv_vote_time, "field 'tv_vote_time'");
    target.tv_vote_time = finder.castView(view, R.id.tv_vote_time, "field 'tv_vote_time'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
  }

  @Override
  public void unbind(T target) {
    // The order mirrors bind field for field, which makes a missed field easy to spot when one is
    // added or removed.
    target.mRichTextEditor = null;
    target.mTvAddImage = null;
    target.iv_back = null;
    target.tv_post = null;
    target.tv_char_count = null;
    target.tv_choose_topic = null;
    target.topic_divider = null;
    target.iv_topic_delete = null;
    target.iv_add_recommend_book = null;
    target.tv_img_count = null;
    target.tv_book_list_count = null;
    target.tv_vote_count = null;
    target.iv_add_vote = null;
    target.tv_title = null;
    target.book_info_root = null;
    target.iv_book_cover = null;
    target.tv_book_name = null;
    target.tv_book_info = null;
    target.et_post_title = null;
    target.iv_open_keyboard = null;
    target.ll_topic_container = null;
    target.iv_delete = null;
    target.tv_category_name = null;
    target.recyclerView = null;
    target.ll_bottom_actions = null;
    target.ll_normal_editor = null;
    target.nsv_book_List = null;
    target.tv_add_book = null;
    target.ll_add_book = null;
    target.et_book_list_desc = null;
    target.fl_vote_root = null;
    target.iv_delete_vote = null;
    target.tv_vote_title = null;
    target.tv_vote_time = null;
    target.ll_root = null;
  }
}
