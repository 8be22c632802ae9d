/*
 * Pairs an id with a checked flag, both stored as given.
 */
package com.ixneren.reader.support;

public class ChoosePreferenceSelectionEvent {
    public int mId;
    public boolean mIsChecked;

    public ChoosePreferenceSelectionEvent(int id, boolean isChecked) {
        mId = id;
        mIsChecked = isChecked;
    }
}
