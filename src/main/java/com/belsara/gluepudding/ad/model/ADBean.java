package com.belsara.gluepudding.ad.model;

public class ADBean {
    public String img;//广告图片
    public String title;//广告标题
    public String subTitle;//广告副标题
    public String url;//广告跳转的url
    /**
     * Only 0 (not an app) and 1 (app) are described.
     */
    public int type;//广告类型，0：非app,１：app
}
