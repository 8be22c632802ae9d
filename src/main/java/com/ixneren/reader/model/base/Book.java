/*
 * Core book record that extends BookBaseBean with status, pricing, channel, dating and tracking
 * fields. Many statuses are BaseInfo objects rather than raw ints. toCreateBookListItem copies a
 * subset of these fields, plus inherited name, author and channel data, into a CreateBookListItem.
 * toString prints most of the declared fields for logs. LimitFreeData groups the channel
 * free-access window held in channelLimitFree.
 */
package com.ixneren.reader.model.base;

import com.ixneren.reader.model.CreateBookListItem;

import java.util.Arrays;
import java.util.List;

/**
 * 基础的书籍实体类
 */
public class Book extends BookBaseBean {

    public BaseInfo isInprint;
    public BaseInfo firstIssue;
    public BaseInfo honor;

    public BaseInfo contractStatus;                     // 签约状态
    public int chapterCount;
    public BaseInfo lastFreeChapter;
    public BaseInfo lastVipChapter;

    public long createTime;
    public long updateTime;
    public CopyrightBean copyright;

    /**
     * Starts as an empty array, so a Book built without keyword data prints keyword=[] instead of
     * null.
     */
    public String[] keyword = new String[0];                 // 关键字
    public long updateDate;                   // 更新时间
    public long finishDate;                   // 完结时间
    public int wordCount;                     // 字数
    public int authorId;                      // 作者Id
    public long authLevelDate;                // 授权等级期限
    public String coverImg;                   // 文章封面
    public String bigCoverImg;
    public BaseInfo upShelfStatus;            // 上架状态
    public int continuousUpdatingDays;        // 连续更新天数
    public int channelId;                     // 所属频道Id
    public String channelName;
    public int honorLevel;                    // 荣誉等级
    /**
     * Window and result of a channel-wide free period; see LimitFreeData below.
     */
    public LimitFreeData channelLimitFree;    // 频道限免数据

    public long id;
    public String introduction;
    public String remark;

    public BaseInfo bookSelfStatus;           // 书籍自主上下架状态
    public BaseInfo vipAuthLevel;             // 授权等级
    public String className;
    public String categoryName;
    public int classId;
    public int lastUpdateChapterId;           // 书籍最新更新的章节Id
    public long vipUpShelfDate;               // VIP上架时间
    public long createDate;
    public long lastUpdateChapterDate;
    public int fansScoreCount;                // 粉丝评分统计
    public int categoryId;
    public long createTimeValue;              // 同createTime字段值时间戳,数字类型。
    public int limitFree;                     // 是否限免
    public int memberType;                    // 会员类型
    public String broadcast;                  // 书籍简介
    public int subPrice;                      // 订阅价格

    /**
     * otherBooks sits beside it as a list of further book entries; both are printed by toString.
     */
    public OnebookBean onebook;    // 一本
    public List<OtherBooksBean> otherBooks;

    public String target;                // 限免专区和书籍专区的一些属性
    public boolean inBookStore;          // 是否属于书籍专区
    public BaseInfo recommendStatus;     // 书籍的推荐状态
    // 排序功能
    public String recCode;               // 给APP书籍添加一组编码
    // 数据跟踪
    public int position;                 // 列表Item的位置
    /**
     * pageName and moduleName travel with position, so a list item knows where a tracked event
     * came from.
     */
    public String pageName;              // 跟踪数据的触发页面名称
    public String moduleName;            // 跟踪数据的触发模块名称

    /**
     * Runs BookBaseBean's constructor before this class's field initializers, such as the empty
     * keyword array.
     */
    public Book() {
        super();
    }

    /**
     * Builds a fresh CreateBookListItem on each call; changes to the item do not write back to
     * this Book.
     */
    public CreateBookListItem toCreateBookListItem() {
        CreateBookListItem item = new CreateBookListItem();
        item.id = this.id;
        // Falls back to id when bookId is zero or negative, for example bookId 0 with id 1024
        // gives 1024.
        item.bookId = bookId <= 0 ? id : bookId; // 让BookId不会为0
        item.author = authorPenName;
        item.cover = coverImg;
        item.count = wordCount;
        // Calls getBookChannel twice; a null channel leaves the category as an empty string rather
        // than null.
        item.category = getBookChannel() == null ? "" : getBookChannel().getName();
        // Needs getBookStatus to return a non-null value; its id is stored as decimal text, so 2
        // becomes "2".
        item.status = String.valueOf(getBookStatus().id);
        item.bookName = bookName;
        // The description comes from remark, not from introduction or broadcast.
        item.bookDescription = remark;
        return item;
    }

    /**
     * Covers most fields declared here but skips introduction, remark, recCode, moduleName and
     * others. It is not a full dump, and arrays other than keyword do not occur.
     */
    @Override
    public String toString() {
        return "Book{" +
                "updateDate=" + updateDate +
                ", lastUpdateChapterDate=" + lastUpdateChapterDate +
                ", honorLevel=" + honorLevel +
                ", wordCount=" + wordCount +
                ", className='" + className + '\'' +
                ", vipUpShelfDate=" + vipUpShelfDate +
                ", authorId=" + authorId +
                ", categoryName='" + categoryName + '\'' +
                ", classId=" + classId +
                ", lastUpdateChapterId=" + lastUpdateChapterId +
                ", channelName='" + channelName + '\'' +
                ", id=" + id +
                ", vipAuthLevel=" + vipAuthLevel +
                ", categoryId=" + categoryId +
                ", channelId=" + channelId +
                ", createDate=" + createDate +
                ", fansScoreCount=" + fansScoreCount +
                ", coverImg='" + coverImg + '\'' +
                ", bigCoverImg='" + bigCoverImg + '\'' +
                ", broadcast='" + broadcast + '\'' +
                ", contractStatus=" + contractStatus +
                ", upShelfStatus=" + upShelfStatus +
                ", firstIssue=" + firstIssue +
                ", isInprint=" + isInprint +
                ", finishDate=" + finishDate +
                ", authLevelDate=" + authLevelDate +
                ", continuousUpdatingDays=" + continuousUpdatingDays +
                ", lastFreeChapter=" + lastFreeChapter +
                ", lastVipChapter=" + lastVipChapter +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", chapterCount=" + chapterCount +
                ", copyright=" + copyright +
                ", limitFree=" + limitFree +
                ", memberType=" + memberType +
                ", subPrice=" + subPrice +
                ", honor=" + honor+
                ", onebook=" + onebook+
                ", keyword=" + Arrays.toString(keyword) +
                ", otherBooks=" + otherBooks +
                ", channelLimitFree=" + channelLimitFree +
                ", target='" + target + '\'' +
                ", inBookStore=" + inBookStore +
                ", recommendStatus=" + recommendStatus +
                ", position=" + position +
                ", pageName=" + pageName +
                '}';
    }

    /**
     * Two long bounds of the free period and a BaseInfo result; no unit or ordering check is made
     * here.
     */
    public static class LimitFreeData {
        public long beginTime;
        public long endTime;
        public BaseInfo result;
    }
}
