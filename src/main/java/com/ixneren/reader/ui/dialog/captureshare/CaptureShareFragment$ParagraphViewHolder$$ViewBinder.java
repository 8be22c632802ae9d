/*
 * Follows the same bind and unbind pattern as the comment holder binder, but for
 * ParagraphViewHolder. bind fills eight view fields from ids under source, including cover, book
 * name and author, and unbind nulls them. Several ids are the same R.id values used by the comment
 * holder binder: tv_content, tv_content_from, rl_content, iv_user_avatar and iv_qrcode. Each
 * binder needs them present with the cast view types in the layout it is given.
 */
package com.ixneren.reader.ui.dialog.captureshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class CaptureShareFragment$ParagraphViewHolder$$ViewBinder<T extends CaptureShareFragment.ParagraphViewHolder> implements ButterKnife.ViewBinder<T>{


    /**
     * Lookups run in field order. A missing id or a wrong view type makes findRequiredView or
     * castView throw, so binding stops at the first failing field and the remaining fields keep
     * their previous values.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvContent = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'"));

        target.mTvContentFrom = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_content_from, "field 'mTvContentFrom'"), R.id.tv_content_from, "field 'mTvContentFrom'"));

        target.mRlContent = ((RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'"), R.id.rl_content, "field 'mRlContent'"));

        target.mIvCover = ((ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'"), R.id.iv_cover, "field 'mIvCover'"));

        target.mTvBookname = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_bookname, "field 'mTvBookname'"), R.id.tv_bookname, "field 'mTvBookname'"));

        target.mTvAuthor = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'"));

        target.mIvUserAvatar = ((ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'"), R.id.iv_user_avatar, "field 'mIvUserAvatar'"));

        target.mIvQrcode = ((ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'"), R.id.iv_qrcode, "field 'mIvQrcode'"));
    }


    /**
     * Resets every field that bind set, so no view stays referenced through the holder.
     */
    @Override
    public void unbind(T target) {
        target.mTvContent = null;
        target.mTvContentFrom = null;
        target.mRlContent = null;
        target.mIvCover = null;
        target.mTvBookname = null;
        target.mTvAuthor = null;
        target.mIvUserAvatar = null;
        target.mIvQrcode = null;
    }
}
