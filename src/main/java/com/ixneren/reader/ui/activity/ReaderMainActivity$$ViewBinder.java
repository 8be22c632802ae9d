/*
 * Binds every view field the reader screen uses: menu containers, both reading views, tip
 * overlays, icons and the root layout. It looks each one up by resource id in the source. unbind
 * nulls the same fields, so none of them may be used after it runs.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;

/**
 * Implements ViewBinder directly rather than extending a parent binder, so no inherited fields are
 * bound or cleared here.
 */
public class ReaderMainActivity$$ViewBinder<T extends ReaderMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each one is followed by a cast into the matching
    // target field.
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent from the
    // layout, so every view listed here must exist.
    view = finder.findRequiredView(source, R.id.layout_reader_top_menu_container, "field 'topMenuBarContainer'");
    target.topMenuBarContainer = finder.castView(view, R.id.layout_reader_top_menu_container, "field 'topMenuBarContainer'");
    // The field is filled from the view whose id is reader_pop_layer_container, not from an id
    // matching the field name.
    view = finder.findRequiredView(source, R.id.reader_pop_layer_container, "field 'reader_autoscroll_menu_container'");
    target.reader_autoscroll_menu_container = finder.castView(view, R.id.reader_pop_layer_container, "field 'reader_autoscroll_menu_container'");
    // The vertical and horizontal reading views are both bound, so the layout has to contain both.
    view = finder.findRequiredView(source, R.id.view_reader_vertical, "field 'verticalReadView'");
    target.verticalReadView = finder.castView(view, R.id.view_reader_vertical, "field 'verticalReadView'");
    view = finder.findRequiredView(source, R.id.view_reader_horizontal, "field 'horizontalReadView'");
    target.horizontalReadView = finder.castView(view, R.id.view_reader_horizontal, "field 'horizontalReadView'");
    // castView checks that the found view fits the field's declared type and fails, naming the
    // field, when it does not.
    view = finder.findRequiredView(source, R.id.btn_reader_preview_close, "field 'btnPreviewClose'");
    target.btnPreviewClose = finder.castView(view, R.id.btn_reader_preview_close, "field 'btnPreviewClose'");
    view = finder.findRequiredView(source, R.id.layout_reader_bottom_menu_container, "field 'bottomMenuBarContainer'");
    target.bottomMenuBarContainer = finder.castView(view, R.id.layout_reader_bottom_menu_container, "field 'bottomMenuBarContainer'");
    view = finder.findRequiredView(source, R.id.reader_voice_reader_container, "field 'reader_voice_reader_container'");
    target.reader_voice_reader_container = finder.castView(view, R.id.reader_voice_reader_container, "field 'reader_voice_reader_container'");
    view = finder.findRequiredView(source, R.id.iv_write_chapter_comment, "field 'mIvWriteChapterComment'");
    target.mIvWriteChapterComment = finder.castView(view, R.id.iv_write_chapter_comment, "field 'mIvWriteChapterComment'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
    target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
    view = finder.findRequiredView(source, R.id.fl_tips_1, "field 'fl_tips_1'");
    // No cast is needed because the tip fields are declared as plain View.
    target.fl_tips_1 = view;
    view = finder.findRequiredView(source, R.id.fl_tips_2, "field 'fl_tips_2'");
    target.fl_tips_2 = view;
    // The three tip frames are required views, like every other lookup in this binder.
    view = finder.findRequiredView(source, R.id.fl_tips_3, "field 'fl_tips_3'");
    target.fl_tips_3 = view;
    view = finder.findRequiredView(source, R.id.iv_tips_2_1, "field 'iv_tips_2_1'");
    target.iv_tips_2_1 = finder.castView(view, R.id.iv_tips_2_1, "field 'iv_tips_2_1'");
    view = finder.findRequiredView(source, R.id.iv_tips_2_2, "field 'iv_tips_2_2'");
    target.iv_tips_2_2 = finder.castView(view, R.id.iv_tips_2_2, "field 'iv_tips_2_2'");
    // The box container is looked up by id like the other required views and then cast to its
    // field type.
    view = finder.findRequiredView(source, R.id.ll_box_container, "field 'll_box_container'");
    target.ll_box_container = finder.castView(view, R.id.ll_box_container, "field 'll_box_container'");
    view = finder.findRequiredView(source, R.id.layout_reader_root, "field 'layout_reader_root'");
    // The root layout is also stored as a plain View without a cast.
    target.layout_reader_root = view;
    // The last binding covers the activity icon and is handled like the other casts.
    view = finder.findRequiredView(source, R.id.iv_activity, "field 'ivActivity'");
    target.ivActivity = finder.castView(view, R.id.iv_activity, "field 'ivActivity'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared here, so the order matches bind and leaves no view
    // reference behind.
    target.topMenuBarContainer = null;
    target.reader_autoscroll_menu_container = null;
    target.verticalReadView = null;
    target.horizontalReadView = null;
    target.btnPreviewClose = null;
    target.bottomMenuBarContainer = null;
    target.reader_voice_reader_container = null;
    target.mIvWriteChapterComment = null;
    target.mIvQrcode = null;
    target.fl_tips_1 = null;
    target.fl_tips_2 = null;
    target.fl_tips_3 = null;
    target.iv_tips_2_1 = null;
    target.iv_tips_2_2 = null;
    target.ll_box_container = null;
    target.layout_reader_root = null;
    // After this the activity holds no reference to any view from the layout.
    target.ivActivity = null;
  }
}
