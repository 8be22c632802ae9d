package com.belsara.gluepudding.ad.interfaces;

import android.content.Context;
import android.view.View;

import com.belsara.gluepudding.ad.impl.AD;

/**
 * One ad source. Call setADParamers before loadAD; when onClicked returns false the caller must
 * handle the click itself.
 */
public interface ADHandler {
    /***
     * 设置广告构建器参数
     *
     * @param adParamers
     */
    void setADParamers(AD.ADParamers adParamers);

    /***
     * 加载广告
     *
     * @param context
     */
    void loadAD(Context context);

    /***
     * 广告点击回调
     *
     * @param layoutView
     * @return true 广告内部已经做好了点击
     */
    boolean onClicked(View layoutView);

    /***
     * 广告画面曝光回调
     *
     * @param layoutView
     * @return
     */
    boolean onExposured(View layoutView);
}
