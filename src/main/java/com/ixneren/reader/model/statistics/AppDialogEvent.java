/*
 * Event data recorded for an app dialog and the button pressed in it, with its source.
 */
package com.ixneren.reader.model.statistics;

public class AppDialogEvent {

    /*应用弹框id*/
    public int dialogId;
    public String dialogButtonName;
    public String title;

    //渠道
    public String Channel;
    //应用平台
    public String Platform;
    //来源页-书架/书城/书籍详情页
    public String fromDialog;
}
