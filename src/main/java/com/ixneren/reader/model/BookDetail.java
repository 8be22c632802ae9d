/*
 * Models a book-detail response whose single data object carries the book, through Book, together
 * with its comments, first chapter, counts, ticket and fan rankings, gifts and recommended books,
 * and exposes that book for sharing. The four Sharable methods all read from data, so a parsed
 * data object must be present before any share is built. The platform argument is never consulted,
 * so every platform gets the same text, link and image. DataBean's nested types mirror the JSON
 * sub-objects, and RecommendBean sits beside it as the element type of the recommendBook list.
 */
package com.ixneren.reader.model;

import app.util2.StringUtil2;

import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.model.base.GiftLog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 书籍详情
 * data (object, optional): 内容 ,
 *  comment (object, optional): 热门评论 ,
 *      authorTotal (integer, optional): 作者评论数量 ,
 *      data (Array[Comment], optional),
 *      totalNum (integer, optional): 总数量
 *  firstChapter (Chapter, optional): 第一章信息 ,
 *  countInfo (CountInfo, optional): 数目信息 ,
 *  recommendTicket (object, optional): 月票排名 ,
 *  fansLists (object, optional),
 *  netMatches (object),
 *  authorBooksCount (integer, optional): 该作者总共写过的书数量 ,
 *  isSubscribe (integer, optional): 是否关注该书，0否，1是 ,
 *  iltc (string, optional): 常看人群说明语 ,
 *  giftLog (Array[GiftLog], optional),
 *  bookName (string, optional): 书籍的名称 ,
 *  coverImg (string, optional): 书籍的封面链接 ,
 *  id (integer, optional): 书籍的id
 */
public class BookDetail extends BaseBean implements Sharable {

    /**
     * The response payload; every share getter below dereferences it.
     */
    public DataBean data;

    @Override
    public String getShareContent(SHARE_MEDIA platform) {
        // The share body is the introduction inherited from Book, passed on unchanged.
        return data.introduction;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platform) {
        // The title is a fixed sentence with the book name wrapped in 《》; a null name becomes the
        // text "null" through string concatenation.
        return "我正在读示例书城的好书《" + data.bookName + "》，超给力~";
    }

    @Override
    public String getShareUrl(SHARE_MEDIA platform) {
        // The link is a fixed web address followed by the numeric id and ".html", so id 42 yields
        // a path ending in /book/42.html.
        return "http://h5.reader.example/book/" + data.id + ".html";
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA platform) {
        // The thumbnail is the cover image address exactly as received, with no fallback.
        return data.coverImg;
    }

    /**
     * The id, bookName, introduction and coverImg fields come from Book; this class adds the
     * detail-page sections, and each one stays null or 0 when the JSON omits it.
     */
    public static class DataBean extends Book {
        public CommentBean comment;
        public ChapterInfo.Chapter firstChapter;
        public CountInfoBean countInfo;
        public RecommendTicketList recommendTicket;
        public FansList fansLists;
        public NetMatches netMatches;
        public int authorBooksCount;
        public int isSubscribe;
        /**
         * 常看人群说明语
         */
        public String iltc;
        public List<GiftLog> giftLog;
        /**
         * Check with hasRecommendBook before reading; the elements are the RecommendBean type
         * declared after this class, not a member of DataBean.
         */
        public List<RecommendBean> recommendBook;
        public String readRelateBookCountUserStr;
        /**
         * 作者信息
         */
        public AuthorInfo author;

        /**
         * 是否购买独家专享
         */
        public int isBuyOnebook;

        public String item_type;

        public String rankingDescription;
        public String rankingJumpURL;

        public static class FansList {
            public int count;
            public List<ListBean> list;
            public String tips;

            public static class ListBean {
                public String headImgUrl;
                public int levelOrderNum;
                public String avatarUrl;
                public int userId;
                public int score;
                /**
                 * name : 土豪
                 * id : 85
                 */
                public LevelBean level;
                public String userName;

                public static class LevelBean {
                    public String name;
                    public int id;
                }
            }
        }

        public static class RecommendTicketList {
            public String rank;
            public String tips;
            public String target;
            public List<ListBean> list;

            public static class ListBean {
                public int bookId;
                public String bookName;
                public String avatarUrl;
                public String nickname;
                public long createTimeStamp;
                public int count;
                public int platform;
                public int userId;
            }
        }

        public static class NetMatches {
            public String target;
            public String name;
        }

        /**
         * Paging state of the comment block; hasMore, curPage and totalPage are plain ints copied
         * from the payload.
         */
        public static class CommentBean {
            public int hasMore;
            public int authorTotal;
            public int curPage;
            public int num;
            public int totalNum;
            public int totalPage;
            public List<Comment> data;
        }

        /**
         * True only for a non-null list with at least one element, so an empty array behaves the
         * same as a missing one.
         */
        public boolean hasRecommendBook() {
            return recommendBook != null && recommendBook.size() > 0;
        }
    }

    /**
     * One recommended book, made of display fields, text tracking ids, a position and a weight.
     */
    public static class RecommendBean {
        public int honorLevel;
        public String authorPenName;
        public int authorId;
        public String categoryName;
        public String bookName;
        public int lastUpdateChapterId;
        public String lastUpdateChapterName;
        public int weekSubscriptionAmount;
        public int bookId;
        public int categoryId;
        public String coverImg;
        /**
         * 书籍简介
         */
        public String introduction;
        public BaseInfo bookChannel;
        public BaseInfo bookCategory;
        public BaseInfo bookClass;

        public String item_type;
        public String item_id;

        public int position;    //! 轮询位置

        /**
         * The string ids from section_id through log_id are kept as text exactly as received; of
         * these, only exp_id is inspected here, by hasSaData.
         */
        public String section_id;
        public String strategy_id;
        public String scene_id;
        public String score;
        public String retrieve_id;
        public String original_item_type;
        public String original_item_id;
        public String exp_id;
        public String log_id;

        /**
         * True only when exp_id is non-empty and equals "sensors_rec" regardless of case, so
         * "SENSORS_REC" gives true and "abc" gives false.
         */
        public boolean hasSaData() {
            return !StringUtil2.isEmpty(exp_id) && "sensors_rec".equalsIgnoreCase(exp_id);
        }

        /**
         * Starts at -1 for every instance until something assigns it.
         */
        public int weight = -1;

        @Override
        public String toString() {
            // Prints only the display and position fields, leaving out introduction, the BaseInfo
            // objects, the tracking ids and weight; the text begins "RecommendBean{, " because the
            // first appended piece starts with a comma.
            return "RecommendBean{" +
                    ", honorLevel=" + honorLevel +
                    ", authorPenName='" + authorPenName + '\'' +
                    ", authorId=" + authorId +
                    ", categoryName='" + categoryName + '\'' +
                    ", bookName='" + bookName + '\'' +
                    ", lastUpdateChapterId=" + lastUpdateChapterId +
                    ", weekSubscriptionAmount=" + weekSubscriptionAmount +
                    ", bookId=" + bookId +
                    ", lastUpdateChapterName='" + lastUpdateChapterName + '\'' +
                    ", categoryId=" + categoryId +
                    ", coverImg='" + coverImg + '\'' +
                    ", position=" + position +
                    '}';
        }
    }
}
