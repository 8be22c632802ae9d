package com.belsara.gluepudding.ad.interfaces;

import android.view.View;

import java.util.List;

/**
 * One loaded ad as handed to ADListener callbacks; getView returns a view supplied from outside,
 * not one built by the ad source.
 */
public interface ADData {
    /***
     * 广点通的这个index，自己平台无索引
     *
     * @return
     */
    int getBannerIndex();

    /***
     * 广告图片数组
     *
     * @return
     */
    List<String> getImageList();

    /***
     * 广告图片
     *
     * @return
     */
    String getImage();

    /***
     * 广告的渠道
     * @return
     */
    String getChannel();

    /***
     * 广告标题
     *
     * @return
     */
    String getTitle();

    /***
     * 广告描述
     *
     * @return
     */
    String getDesc();

    /***
     * 广告的icon
     *
     * @return
     */
    String getIcon();

    /***
     * 广告跳转的url
     *
     * @return
     */
    String getUrl();

    /***
     * 是不是广告，广告应用 ,自己平台为true，广点通为false
     * @return
     */
    boolean isApp();

    /**
     * 返回外部传入的view
     * @return
     */
    View getView();
}
