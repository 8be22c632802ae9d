/*
 * Holds a label id and a sex value, both public and set once by the constructor.
 */
package com.ixneren.reader.support;

/**
 * desc   : 精选页面喜爱设置完后，通知精选页面的tab加载信息，例如"都市言情"等
 */
public class EllaFenRefreshLabelEvent {
    public String labelId;
    public String sex;//分男女生

    public EllaFenRefreshLabelEvent(String labelId, String sex) {
        this.sex = sex;
        this.labelId = labelId;
    }
}
