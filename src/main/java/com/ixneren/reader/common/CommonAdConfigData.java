/*
 * Holds the ad configuration under one data field: a list of ADChance entries, one app id string
 * per ad channel, and, for each page or scene, a set of per-channel key strings. Every member is a
 * public field with no logic, so any level left unassigned stays null and readers must check each
 * step.
 */
package com.ixneren.reader.common;

import com.ixneren.reader.model.BaseBean;
import com.belsara.gluepudding.ad.ADChance;

import java.util.List;

public class CommonAdConfigData extends BaseBean {

    public AdDataBean data;

    /**
     * One app id per ad channel; unlike the per-location keys, it has no CHANNEL_MEISHU field.
     */
    public static class AdChannelAppIDBean {  //广告平台 appid
        public String CHANNEL_BAIDU;
        public String CHANNEL_GUANGDIANTONG;
        public String CHANNEL_AFP;
        public String CHANNEL_TOUTIAO;
        public String CHANNEL_360;
    }

    /**
     * Each field names one page or scene and holds that slot's key for every channel.
     */
    public static class AdLocationBean { //页面(场景)广告类型 名
        public AdLocationBean.AdLocationKeyBean location_dialog;

        public AdLocationBean.AdLocationKeyBean location_read_content_big;

        public AdLocationBean.AdLocationKeyBean location_read_content_small;

        public AdLocationBean.AdLocationKeyBean location_splash;

        public AdLocationBean.AdLocationKeyBean location_book_shelf;

        public AdLocationBean.AdLocationKeyBean location_vedio_sign;

        public AdLocationBean.AdLocationKeyBean location_vedio_reader;

        public AdLocationBean.AdLocationKeyBean location_vedio_gift;

        public AdLocationKeyBean location_home_carousel_first;

        public static class AdLocationKeyBean {
            public String CHANNEL_BAIDU;
            public String CHANNEL_GUANGDIANTONG;
            public String CHANNEL_AFP;
            public String CHANNEL_TOUTIAO;
            public String CHANNEL_MEISHU;
            public String CHANNEL_360;
        }
    }


    public static class AdDataBean {
        public List<ADChance> adConfig;
        public AdChannelAppIDBean adConfigAppid;
        public AdLocationBean adConfigPositon;
    }
}
