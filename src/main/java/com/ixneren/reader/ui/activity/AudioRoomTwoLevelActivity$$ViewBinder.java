/*
 * Binds the audio category screen's drop-down filter menu, after the base list screen's own views
 * are bound, and clears that reference again on unbind. The lookup of R.id.dropDownMenu is
 * required, so a layout without that view fails at bind time rather than leaving the field null.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class AudioRoomTwoLevelActivity$$ViewBinder<T extends AudioRoomTwoLevelActivity> extends BaseRVActivity$$ViewBinder<T> {
    public AudioRoomTwoLevelActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mDropDownMenu = (DropDownMenu) finder.castView((View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
    }

    public void unbind(T target) {
        super.unbind(target);
        target.mDropDownMenu = null;
    }
}
