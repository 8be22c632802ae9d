/*
 * Models a curated-feed response as JSON-mapped beans. data holds sections, and each section holds
 * Book entries in lists. Book extends the section type, so every entry also carries section fields
 * such as colors, time window and its own lists. ADBOOK lets an ad sit in the same List<Book> as
 * ordinary entries, and CurAuthor describes an author card attached to a section. Two Gson
 * annotations accept alternate JSON keys for cover and introduction text, while the other fields
 * map by their own names.
 */
package com.ixneren.reader.model;

import app.util2.StringUtil2;
import app.common.base.util.model.data.BaseEntity;

import com.ixneren.reader.model.base.BaseInfo;
import com.google.gson.annotations.SerializedName;
import com.belsara.gluepudding.ad.ADProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 精选
 */
public class EllaFenData extends BaseBean {

    /**
     * Starts as an empty list, so a newly constructed object can be iterated before anything fills
     * it.
     */
    public List<EllaFenItem> data = new ArrayList<>();


    public static class EllaFenItem extends BaseEntity implements Serializable {
        public int type;
        public int selPos;
        public String name;
        public String title;
        public String icon;
        public String startTime;
        public String endTime;
        public String target;
        public String topBackgroundColor;
        public String bottomBackgroundColor;
        public String orderBackGroundColor;

        public CurAuthor curAuthor;

        /**
         * Also starts empty; because Book extends this type, each Book has its own lists field as
         * well.
         */
        public List<Book> lists = new ArrayList<>();
    }

    /**
     * Book inherits every section field, so a consumer can hold sections and entries through one
     * EllaFenItem reference.
     */
    public static class Book extends EllaFenItem {
        public String pageName;
        public String moduleName;
        public int rPosition;
        public int cPosition;
        public int fragmentType;

        public boolean isAudio;
        public int id;

        public String recCode;
        public String score;

        //  ::::::::::::::::::::::::::专辑::::::::::::::::::::::::::::::
        public int albumId;
        public String albumName;

        public String albumRecorderIds;
        public String albumRecorderName;

        public String albumImg;
        public boolean finished;  // 0  -- 连载  1 -- 完结
        public int curKb;   //当前集
        public int oldKb;   // 集的总数
        public String videoCover; // 视频封面图
        public String videoUrl;   //视频播放地址

        /**
         * False only when albumRecorderName equals the fixed label exactly; a null name gives
         * true, since equals on a literal with a null argument returns false.
         */
        public boolean isShowRecorderName() {
            return !"签约主播".equals(albumRecorderName);
        }


        public String desc;
        public String remark;
        public String remarkColor;
        public long click_member_week;

        public String backgroundColor;
        public String url;
        public String urlType;
        public String share;
        public String cover17k;

        public String shareTitle;
        public String shareContent;
        public String shareIcon;
        public String coverSyt;

        public String nickName;         //昵称
        public String content;          //动态描述
        public boolean freeAlbum;
        public long lastExposureTime;  // 最后一次曝光时间

        public long redbao;

        public long bookId;
        public String bookName;
        public BaseInfo bookClass;
        public BaseInfo bookCategory;
        public int authorId;
        public String authorPenName;
        public String bookInfo;
        public String categoryName;

        /**
         * Gson fills this from either cover or coverImg, and writes it back out under cover.
         */
        @SerializedName(value = "cover", alternate = "coverImg")
        public String coverImg;
        /**
         * Read from introduction or intro; written as introduction.
         */
        @SerializedName(value = "introduction", alternate = "intro")
        public String introduction;
        public String subTitle;       //  副标题
        public String exp_id;               //实验id
        public String item_id;                       //内容id
        public String item_type;                     //内容类型
        public String strategy_id;                     //策略id
        public String scene_id;                     //场景id
        public String section_id;                     //版块id
        public String retrieve_id;                     //召回id
        public String log_id;
        //用户得票数据
        @SerializedName(value = "weekPopularityListScore", alternate = "weekMemberPv")
        public long weekMemberPv;
        public long weekRecommentTicket;
        public long weekGiftAmount;
        public long weekRewardAmount;
        public long count;
        //押金
        public int productAmount;
        public long wordCount;

        public String productName;
        public String tag;
        //评语
        public String productComment;

        //起始押金
        public int stakeMoney;
        //起始人数
        public int stakeUsers;

        public String shareTips;
        public String shareUrl;

        /**
         * Starts at -1 so an entry that never had a weight set differs from one with weight 0.
         */
        public int weight = -1;


        /**
         * Unlike the BookBaseBean getters, this stores the empty BaseInfo it creates, so later
         * calls and edits share that one instance.
         */
        public BaseInfo getBookCategory() {
            if (bookCategory == null) {
                bookCategory = new BaseInfo();
            }
            return bookCategory;
        }

        public void setBookCategory(BaseInfo bookCategory) {
            this.bookCategory = bookCategory;
        }

        // 是否为广告
        public boolean isAD;



        /**
         * Prints only bookId, bookName and the pageName, moduleName, rPosition and cPosition
         * fields.
         */
        @Override
        public String toString() {
            return "Book{" +
                    "bookId=" + bookId +
                    ", bookName='" + bookName + '\'' +
                    ", pageName='" + pageName + '\'' +
                    ", moduleName='" + moduleName + '\'' +
                    ", rPosition=" + rPosition +
                    ", cPosition=" + cPosition +
                    '}';
        }

        /**
         * True only when exp_id equals sensors_rec ignoring case: SENSORS_REC gives true, while
         * null or an empty string gives false.
         */
        public boolean hasSaData() {
            return !StringUtil2.isEmpty(exp_id) && "sensors_rec".equalsIgnoreCase(exp_id);
        }
    }

    /**
     * A Book that also carries an ADProxy, so an ad can be stored among the other entries of a
     * List<Book>.
     */
    public static class ADBOOK extends Book {
        public ADProxy adProxy;
    }

    /**
     * Author card for a section, with the same pageName, moduleName, rPosition and cPosition
     * fields that Book carries.
     */
    public static class CurAuthor implements Serializable {
        public long authorId;
        public String authorImg;
        public String authorPenName;
        public String topicImg;
        public String authorIntroduction;
        public String target;

        // 位置信息
        public String pageName;
        public String moduleName;
        public int rPosition;
        public int cPosition;


    }
}
