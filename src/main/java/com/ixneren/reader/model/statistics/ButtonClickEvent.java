/*
 * Event data naming a clicked button and the page it was on; the constructor takes the page first.
 */
package com.ixneren.reader.model.statistics;

public class ButtonClickEvent {
    public String mBtnName;
    public String mFromPage;

    public ButtonClickEvent(String fromPage, String ButtonName) {
        mFromPage = fromPage;
        mBtnName = ButtonName;

    }
}
