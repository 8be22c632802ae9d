/*
 * Fills the view fields of a CaptureShareFragment.AudioShareViewHolder from a source view and
 * clears them again on unbind. bind finds eleven ids through the ButterKnife Finder, converts each
 * with castView and assigns the result to the holder. unbind sets the same eleven fields back to
 * null. The holder's fields are only usable between those two calls.
 */
package com.ixneren.reader.ui.dialog.captureshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class CaptureShareFragment$AudioShareViewHolder$$ViewBinder<T extends CaptureShareFragment.AudioShareViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and only carries each found view to the castView call
    // that follows it.
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so the source
    // layout must contain all eleven ids.
    view = finder.findRequiredView(source, R.id.rl_sharehead, "field 'rl_sharehead'");
    // castView converts the found view to the field's declared type, and a view of an incompatible
    // class makes bind fail at this point.
    target.rl_sharehead = finder.castView(view, R.id.rl_sharehead, "field 'rl_sharehead'");
    view = finder.findRequiredView(source, R.id.rl_qrcode, "field 'rl_qrcode'");
    target.rl_qrcode = finder.castView(view, R.id.rl_qrcode, "field 'rl_qrcode'");
    view = finder.findRequiredView(source, R.id.ll_line, "field 'll_line'");
    target.ll_line = finder.castView(view, R.id.ll_line, "field 'll_line'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rl_share'");
    target.rl_share = finder.castView(view, R.id.rl_share, "field 'rl_share'");
    // The cover, book name, author and content fields follow the same required lookup and cast as
    // the layout containers above.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
    target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.id.tv_bookname, "field 'mTvBookname'");
    target.mTvBookname = finder.castView(view, R.id.tv_bookname, "field 'mTvBookname'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_qrcode_title, "field 'tv_qrcode_title'");
    target.tv_qrcode_title = finder.castView(view, R.id.tv_qrcode_title, "field 'tv_qrcode_title'");
    view = finder.findRequiredView(source, R.id.tv_qrcode_sub_title, "field 'tv_qrcode_sub_title'");
    target.tv_qrcode_sub_title = finder.castView(view, R.id.tv_qrcode_sub_title, "field 'tv_qrcode_sub_title'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
    target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
  }

  @Override public void unbind(T target) {
    // Every field bound above is nulled here, so adding a field to bind also needs a matching line
    // in this method.
    target.rl_sharehead = null;
    target.rl_qrcode = null;
    target.ll_line = null;
    target.rl_share = null;
    target.mIvCover = null;
    target.mTvBookname = null;
    target.mTvAuthor = null;
    target.mTvContent = null;
    target.tv_qrcode_title = null;
    target.tv_qrcode_sub_title = null;
    target.mIvQrcode = null;
  }
}
