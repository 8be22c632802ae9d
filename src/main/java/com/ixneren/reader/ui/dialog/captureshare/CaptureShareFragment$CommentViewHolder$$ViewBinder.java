/*
 * Binds the views found under a source to the fields of a CaptureShareFragment.CommentViewHolder,
 * and releases them again. bind looks up each view by resource id, casts it to the field's type
 * and assigns it. unbind sets the same eight fields back to null. The holder's fields hold views
 * only between a bind call and the next unbind.
 */
package com.ixneren.reader.ui.dialog.captureshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class CaptureShareFragment$CommentViewHolder$$ViewBinder<T extends CaptureShareFragment.CommentViewHolder> implements ButterKnife.ViewBinder<T>{


    /**
     * Each lookup goes through findRequiredView, which fails instead of returning null when the id
     * is absent, and through castView, which fails when the view is not of the field's type. The
     * quoted field text names the field in those error messages. If the layout lacks one of these
     * ids, binding stops at that lookup: earlier fields stay set and later ones are untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvUserAvatar = ((ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'"), R.id.iv_user_avatar, "field 'mIvUserAvatar'"));

        target.mTvUsername = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'"));

        target.mTvContent = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'"));

        target.mTvContentFrom = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_content_from, "field 'mTvContentFrom'"), R.id.tv_content_from, "field 'mTvContentFrom'"));

        target.mTvParagraphContent = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_paragraph_content, "field 'mTvParagraphContent'"), R.id.tv_paragraph_content, "field 'mTvParagraphContent'"));

        target.mTvParagraphFrom = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_paragraph_from, "field 'mTvParagraphFrom'"), R.id.tv_paragraph_from, "field 'mTvParagraphFrom'"));

        target.mRlContent = ((RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'"), R.id.rl_content, "field 'mRlContent'"));

        target.mIvQrcode = ((ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'"), R.id.iv_qrcode, "field 'mIvQrcode'"));
    }


    /**
     * Clears exactly the fields that bind assigned, so the holder stops referencing the views.
     * Reading these fields afterwards gives null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mIvUserAvatar = null;
        target.mTvUsername = null;
        target.mTvContent = null;
        target.mTvContentFrom = null;
        target.mTvParagraphContent = null;
        target.mTvParagraphFrom = null;
        target.mRlContent = null;
        target.mIvQrcode = null;
    }
}
