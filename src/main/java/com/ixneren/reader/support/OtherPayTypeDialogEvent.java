/*
 * Holds a pay type, a dialog type and an activity name.
 */
package com.ixneren.reader.support;

/**
 * 作废了
 */
@Deprecated
public class OtherPayTypeDialogEvent {

    /**
     * There is no constructor that takes values, so the two ints are 0 and activity_name is null
     * until setOtherPayType runs.
     */
    public int otherPayType;
    public int dialogType;
    public String activity_name;

    public String getActivity_name() {
        return activity_name;
    }

    public int getDialogType() {
        return dialogType;
    }

    public int getOtherPayType() {
        return otherPayType;
    }

    /**
     * Sets all three values in one call, so they are never updated separately through this method.
     */
    public void setOtherPayType(int otherPayType, int dialogType, String activity_name) {
        this.otherPayType = otherPayType;
        this.dialogType = dialogType;
        this.activity_name = activity_name;
    }


}
