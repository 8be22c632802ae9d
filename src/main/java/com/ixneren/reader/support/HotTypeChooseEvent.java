/*
 * Carries a type and the tab it belongs to.
 */
package com.ixneren.reader.support;

public class HotTypeChooseEvent {

    public int mType;
    public int mTabIndex;//在哪个tab

    /**
     * The arguments come as tabIndex then type, the reverse of the field order.
     */
    public HotTypeChooseEvent(int tabIndex, int type) {
        mType = type;
        mTabIndex = tabIndex;
    }
}
