/*
 * Connects three views of a GetFreeBooksActivity layout to fields of the activity and clears them
 * again on unbind. The parent binder for the base list screen runs first in both directions, so
 * inherited fields are handled before these three.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class GetFreeBooksActivity$$ViewBinder<T extends GetFreeBooksActivity> extends BaseRVActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder must run first so the fields inherited from BaseRVActivity are filled
        // before this screen's own views.
        super.bind(finder, target, source);

        // The description string names the field in the error ButterKnife raises if the id is
        // missing from the layout or the view has the wrong type.
        target.mTvGetFreeBook = (Button) finder.castView((View) finder.findRequiredView(source, R.id.tv_get_free_book, "field 'mTvGetFreeBook'"), R.id.tv_get_free_book, "field 'mTvGetFreeBook'");
        target.mTvChooseLater = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_later, "field 'mTvChooseLater'"), R.id.tv_choose_later, "field 'mTvChooseLater'");
        target.mTvGetBooksTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_get_book_title, "field 'mTvGetBooksTitle'"), R.id.tv_get_book_title, "field 'mTvGetBooksTitle'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clearing the references lets the views be released once the activity is unbound.
        target.mTvGetFreeBook = null;
        target.mTvChooseLater = null;
        target.mTvGetBooksTitle = null;
    }
}
