package com.ixneren.reader.support;

/**
 * @desc : 纯粹为了显示区别到底是哪个Activity要显示Dialog
 * type 0：书架 1：榜单 2：个人中心
 */
public class ShowDialogEvent {
    public int hashCode;
    public int type;

    /**
     * hashCode is caller supplied, not this object's own hashCode().
     */
    public ShowDialogEvent(int hashCode, int type) {
        this.hashCode = hashCode;
        this.type = type;
    }
}
