/*
 * Binds the comment-detail screen's title, emoji panel, text input and emoji toggle button, and
 * wires two click handlers with ButterKnife. The parent binder runs first in both bind and unbind,
 * so fields inherited from the list activity are handled alongside these. The toggle button's
 * click calls clickEmotionButton and the commit button's click calls postComment. Every id is
 * looked up with findRequiredView, so the layout must contain all of them.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;
import com.ixneren.reader.utils.face.FacesView;

public class BookCommentDetailActivity$$ViewBinder<T extends BookCommentDetailActivity> extends BaseRVActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder fills the inherited list-screen fields before this activity's own
        // views are bound.
        super.bind(finder, target, source);
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.facesView = (FacesView) finder.castView((View) finder.findRequiredView(source, R.id.comment_input_faces_view, "field 'facesView'"), R.id.comment_input_faces_view, "field 'facesView'");
        target.commentEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'commentEt'"), R.id.et_input, "field 'commentEt'");
        // One lookup serves both the field and the click listener, and the description names both
        // uses, so a missing-view error points at each.
        View view = (View) finder.findRequiredView(source, R.id.btn_emo_switch, "field 'btn_emo_switch' and method 'clickEmotionButton'");
        target.btn_emo_switch = (Button)finder.castView(view, R.id.btn_emo_switch, "field 'btn_emo_switch'");
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps toggles the
        // emoji panel once instead of flipping it back and forth.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEmotionButton();
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_commit, "method 'postComment'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The commit button is used only for this listener and is never stored in a field.
                target.postComment();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four stored fields are cleared here; the commit button has no field to release.
        super.unbind(target);
        target.tv_title = null;
        target.facesView = null;
        target.commentEt = null;
        target.btn_emo_switch = null;
    }
}
