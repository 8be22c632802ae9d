/*
 * Holds the app-wide configuration response as one DataBean of optional sections: service links,
 * entry and banner setups, splash and alert items, new-user gift details, an agreement version and
 * assorted flags. Two top-level helpers let callers test particular sections without walking the
 * null chain themselves. Most nested types are plain holders; ShowStatistics adds one check on its
 * android value. Flags are a mix of ints and Strings, so each must be tested in the type it is
 * declared with.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * APP 通用配置信息数据
 */
public class CommonConfigData extends BaseBean {
    public DataBean data;

    /**
     * Walks data and then channelNewBookStatus, and returns true only when both exist and statusX
     * is exactly 1; a missing section or a status of 0 gives false.
     */
    public boolean isNewBookTabOpened() {
        return data != null && data.channelNewBookStatus != null && data.channelNewBookStatus.statusX == 1;
    }

    /**
     * True when data and its addShelfDialogRecommend section are both present; the recommend's own
     * fields may still be null.
     */
    public boolean hasAddShelfRecommend() {
        return data != null && data.addShelfDialogRecommend != null;
    }

    /**
     * Each section is an object reference or list that starts as null, while int fields such as
     * soundOpen, showAd and the two time values start at 0.
     */
    public static class DataBean {
        public OnlineService onlineService;
        public GameEntry gameEntry;
        public SubscribeNotice subscribeNotice;
        public NewUserPresentBean newUserPresent;
        public List<ContentPageNoticeBean> contentPageNotice;
        public ShowStatistics showStatistics;
        public int soundOpen;
        public BookshopEntry storeRecommendTop;
        public SuperVipEntry superMonth;
        public MonthDefaultTab monthDefaultTab;
        public AutoRenewSwitch autoRenewal;
        public CreateBookEntry createBookUrl;
        public List<SplashBean> splash;
        public List<AlertBean> alert;
        public Agreement agreement;
        public int delayCloseVideoRewardTime;
        public int secondSplashAdIntervalTime;
        /**
         * hideHeadUrl, iosVersions and adFilterChannel are lists of plain strings; when a list is
         * absent it stays null rather than empty.
         */
        public List<String> hideHeadUrl;
        public List<String> iosVersions;
        /**
         * showAd is an int flag, unlike the String flags in sections such as GameEntry.isOpen and
         * AutoRenewSwitch.status.
         */
        public int showAd;
        public List<EntryControlBean> entryControl;
        public List<String> adFilterChannel;
        /**
         * isNewBookTabOpened reads this section, so callers can use that helper instead of
         * dereferencing the field themselves.
         */
        public ChannelNewBookStatus channelNewBookStatus;
        public ClientTopBackground clientTopBackground;
        /**
         * hasAddShelfRecommend reports whether this section is present.
         */
        public AddShelfDialogRecommend addShelfDialogRecommend;
        public List<BannerConfDTO> bannerConf;

        public static class OnlineService {
            public String ios;
            public String android;
        }

        /**
         * Per-platform values plus a tips text; only the android value is checked in this class.
         */
        public static class ShowStatistics {
            public String ios;
            public String android;
            public String tips;

            /**
             * Returns true only when android equals the string "1"; a null or any other value,
             * such as "true" or " 1", gives false, and ios is never consulted.
             */
            public boolean shouldSendBookStatistics() {
                return "1".equals(android);
            }
        }

        public static class EntryControlBean {
            public String title;
            public String url;
            public int adType;
        }

        public static class ChannelNewBookStatus {
            /**
             * The JSON key status is read into statusX; the int defaults to 0, so a missing status
             * makes isNewBookTabOpened return false.
             */
            @SerializedName("status")
            public int statusX;
        }

        public static class ClientTopBackground {
            public String shelfBackground;
            public String userBackground;
            public String backgroundColor;
        }

        public static class AddShelfDialogRecommend {
            public String desc;
            public String img;
            public String target;
            public String tips;
        }

        /**
         * status here is a String, not an int as in ChannelNewBookStatus, so it has to be compared
         * as text.
         */
        public static class AutoRenewSwitch {
            public String status;
            public String title;
        }

        /**
         * isOpen is a String flag; compare its text rather than treating it as a boolean.
         */
        public static class GameEntry {
            public String gameUrl;
            public String cover;
            public String isOpen;
        }

        public static class CreateBookEntry {
            public String url;
        }

        public static class Agreement {
            public String version;
        }

        /**
         * startTime and endTime are Strings; no time window is parsed or checked in this class.
         */
        public static class BookshopEntry {
            public String kpath;
            public String startTime;
            public String endTime;
            public String title;
            public String url;
        }

        public static class ContentPageNoticeBean {
            public String id;
            public String siteid;
            public String otype;
            public String url;
            public String creater;
            public String createtime;
            public String publisher;
            public String publishtime;
            public String title;
            public String type;
            public String msg1;
            public String msg2;
            public String templateid;
            public String bookInfo;
            public String bookName;
        }


        /**
         * Holds two alternatives keyed by login state, login and noLogin; either one can be null
         * independently of the other.
         */
        public static class NewUserPresentBean {
            public LoginBean login;
            public NoLoginBean noLogin;

            /**
             * LoginBean and NoLoginBean declare the same field names but are separate types, so
             * code that handles both must read each one separately or copy values across.
             */
            public static class LoginBean {
                public String id;
                public String siteid;
                public String field10;
                public String field9;
                public String creater;
                public String isLogin;
                public String createtime;
                public String publisher;
                public String publishtime;
                public String url;
                public String title;
                public String validate;
                public String field16;
                public String templateid;
                public String cover;
                public String buttonImg;
                public String tips;
                public String platform;
                public String otype;
                /**
                 * These count and batch fields are Strings, so any arithmetic on them needs
                 * parsing first.
                 */
                public String byqNum;
                public String djqNum;
                public String bqkNum;
                public String bqkBatchId;
                public String cjqNum;
                public String cjqBatchId;
                public String cjUrl;
            }

            public static class NoLoginBean {
                public String id;
                public String field9;
                public String field10;
                public String field16;
                public String siteid;
                public String otype;
                public String cover;
                public String url;
                public String creater;
                public String createtime;
                public String publisher;
                public String publishtime;
                public String title;
                public String validate;
                public String templateid;
                public String isLogin;
                public String tips;
                public String platform;
                public String buttonImg;
                public String byqNum;
                public String djqNum;
                public String bqkNum;
                public String bqkBatchId;
                public String cjqNum;
                public String cjqBatchId;
                public String cjUrl;
            }
        }

        public static class SubscribeNotice {
            public String content;
        }


        public static class SuperVipEntry {
            public String title;
            public String status;
            public String isTag;
            public String tag;
        }


        public static class MonthDefaultTab {
            public int defaultTab;
        }


        /**
         * id, showType and userType are ints; every other field, bookId and adType included, is a
         * String.
         */
        public static class AlertBean {
            public String bookInfo;
            public String field9;
            public String tags;
            public int id;
            public String templateid;
            public String target;
            public String title;
            public String platform;
            public String otype;
            public String url;
            /**
             * The JSON key status is read into statusX, which is a String here.
             */
            @SerializedName("status")
            public String statusX;
            public String publishtime;
            public String creater;
            public String createtime;
            public String startTime;
            public String siteid;
            public String endTime;
            public int showType;
            public String publisher;
            public String bookId;
            public String bookName;
            public String bookList;
            public String location;
            public String cover;
            public String adType;
            public String urlType;
            public int userType;
        }


        /**
         * Serializable, and every field is a String or an int, so a SplashBean can be passed whole
         * through Java serialization, for example inside a Bundle.
         */
        public static class SplashBean implements Serializable {
            public String bookInfo;
            public String id;
            public String cover;
            public String platform;
            public String startTime;
            public String siteid;
            public String endTime;
            public String adType;
            public String url;
            public String title;
            public String creater;
            public String createtime;
            public String publisher;
            public String publishtime;
            public String otype;
            public String target;
            public String templateid;
            @SerializedName("status")
            public String statusX;
            public String shareTitle;
            public String shareContent;
            public String shareTips;
            public String shareUrl;
            public String shareImg;
            public String bookList;
            public String bookName;
            public String bookId;
            /**
             * urlType is an int here but a String in AlertBean, so the two cannot be used
             * interchangeably.
             */
            public int urlType;
            public String share;
        }

        /**
         * Unlike the other sections, status here is a plain int field with no SerializedName, and
         * the ids and counts are ints.
         */
        public static class BannerConfDTO {
            public int id;
            public String createTime;
            public String updateTime;
            public int onlineWithTime;
            public String startTime;
            public String endTime;
            public int status;
            public String title;
            public int columnModelId;
            public String cover;
            public String target;
            public int orderNum;
            public String siteColumnName;
            public int chargeDeptId;
            public int siteColumnId;
            public String siteColumnAlias;
            public int chargeUserId;
            public int createUserId;
            public int updateUserId;
            /**
             * grayRule is typed Object, so the parser fills it with a generic structure such as a
             * map, list, number or string, and readers must check its runtime type before using
             * it.
             */
            public Object grayRule;
            public int praise;
        }
    }
}
