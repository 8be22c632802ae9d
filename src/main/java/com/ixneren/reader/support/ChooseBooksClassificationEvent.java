/*
 * Carries one category id and whether it is now checked.
 */
package com.ixneren.reader.support;

public class ChooseBooksClassificationEvent {
    public int mId;
    public boolean mIsChecked;

    public ChooseBooksClassificationEvent(int id, boolean isChecked) {
        this.mId = id;
        this.mIsChecked = isChecked;
    }
}
