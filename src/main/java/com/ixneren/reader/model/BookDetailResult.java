/*
 * Models the book page response as a list of DataBean modules, where each element fills the
 * sections it carries (book info variants, comments, first chapter, recommendations, gifts, roles,
 * rankings, activity) and names itself in type. BookInfo extends Book and implements Sharable from
 * its own inherited fields, and adds audio-album and video helpers. getInfoListForVideoType splits
 * the video list into one single-video BookInfo per entry, followed by the original object.
 * RecommendBookInfo wraps recommendation entries that extend BaseRecommendItem. DreamInfo and
 * GiftListsBean sit at the top level of this class, and BookEndPageData refers to DreamInfo from
 * there.
 */
package com.ixneren.reader.model;

import app.util2.StringUtil2;
import core.global.base.util.recommend.bean.BaseRecommendItem;

import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.model.base.GiftLog;
import com.ixneren.reader.model.base.OnebookBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情页
 */
public class BookDetailResult extends BaseBean {

    /**
     * Each element is one page module; any field whose key is absent from that element's JSON
     * stays null.
     */
    public List<DataBean> data;

    /**
     * bookInfo
     * comment
     * firstChapter
     * recommendBook [recommendBean]
     * giftLog [giftLog]
     * rankMerge
     * activityInfo
     * type
     */
    public static class DataBean {
        /**
         * bookInfo, bookTop, bookInfoBottom and bookIntroduction all share the BookInfo type, so
         * each of them carries the share and media helpers.
         */
        public BookInfo bookInfo;
        public BookInfo bookTop;               //!< 详情

        public BookInfo bookInfoBottom;        //!< 内容框

        public CommentInfo comment;
        public List<BookHomePageInfo> bookHomePage;
        public ChapterInfo.Chapter firstChapter;
        public List<GiftLog> giftLog;
        public RecommendBookInfo recommendBook;
        public BookInfo bookIntroduction; //总的对象
        public AuthorInfo authorInfo;
        public List<BookRoles> bookRoles;
        public OnebookBean oneBook;

        public DreamInfo dreamInfo;
        public RankInfo rankMerge;
        public AcitivityInfo activityInfo;
        /**
         * The module name as sent; nothing in this class reads it.
         */
        public String type;

        /**
         * Adds detail-page fields to Book and implements Sharable from the inherited introduction,
         * bookName, id and coverImg; unlike BookDetail, building a share needs no wrapping object.
         */
        public static class BookInfo extends Book implements Sharable
        {
            public String iltc;
            public CountInfoBean countInfo;
            public String rankingDescription;
            public String rankingJumpURL;
            public String readRelateBookCountUserStr;
            public AuthorInfo author;
            public int isBuyOnebook;
            public int isSubscribe;
            public String item_type;
            public NetMatches netMatches;
            public List<BookVideosBean> bookVideos;

            //!< 如果存在，只取第一个
            public List<Integer> audioAlbumId;

            public static class NetMatches {
                public String target;
                public String name;
            }

            /**
             * Returns the first album id, or -1 when the list is null or empty; for example [7, 9]
             * gives 7 and [] gives -1.
             */
            public int getAudioAlbum()
            {
                int album = -1;
                if (hasAudioAlbum())
                {
                    album = audioAlbumId.get(0);
                }

                return album;
            }

            /**
             * The guard used by getAudioAlbum: true only for a non-null, non-empty list.
             */
            public boolean hasAudioAlbum() {
                return audioAlbumId != null && audioAlbumId.size() > 0;
            }

            @Override
            public String getShareContent(SHARE_MEDIA platform) {
                // The body, title and thumbnail follow the same rules as in BookDetail but read
                // this object's own fields, and the platform is ignored.
                return introduction;
            }

            @Override
            public String getShareTitle(SHARE_MEDIA platform) {
                return "我正在读示例书城的好书《" + bookName + "》，超给力~";
            }

            @Override
            public String getShareUrl(SHARE_MEDIA platform) {
                // Uses the same address scheme as BookDetail: id 42 yields a path ending in
                // /book/42.html.
                return "http://h5.reader.example/book/"+id+".html";
            }

            @Override
            public String getSharedThumb(SHARE_MEDIA platform) {
                return coverImg;
            }

            /**
             * One video attached to the book; every field is a string as received, and only
             * getVideoType turns type into a number.
             */
            public static class BookVideosBean {
                /**
                 * videoCover: 视频封面
                 * videoName: 视频名称
                 * videoUrl: 视频地址
                 * bookId: 书籍id
                 * status: 状态
                 * startTime: 开始时间
                 * endTime: 结束时间
                 * type: 视频播放类型，无法解析时为1
                 */
                public String videoCover;
                public String videoName;
                public String videoUrl;
                public String bookId;
                public String status;
                public String startTime;
                public String endTime;
                public String type;

                /**
                 * Parses type into an int with 1 as the default: "2" gives 2, while null, "" or
                 * "abc" raise NumberFormatException, which is printed and leaves the 1 in place.
                 */
                public int getVideoType() {
                    int videoType = 1;
                    try {
                        videoType = Integer.parseInt(type);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    return videoType;
                }
            }


            /**
             * True only for a non-null list holding at least one video.
             */
            public boolean hasVideo() {
                return bookVideos != null && bookVideos.size() > 0;
            }

            /**
             * Flattens the videos into list items: each video gets a fresh BookInfo whose only set
             * field is a one-element bookVideos list. With videos [A, B] the result is [info(A),
             * info(B), this]; with no videos it is just [this], so the result is never empty.
             */
            public List<BookInfo> getInfoListForVideoType()
            {
                List<BookInfo> list = new ArrayList<>();
                if (hasVideo())
                {
                    for (BookVideosBean bean : bookVideos)
                    {
                        BookInfo info = new BookInfo();
                        info.bookVideos = new ArrayList<>();
                        info.bookVideos.add(bean);

                        list.add(info);
                    }
                }

                // Appended after the loop, so the original book always comes after its videos and
                // is present even when there are none.
                list.add(this);
                return list;
            }
        }

        /**
         * The recommendation section: the entries, a related-readers text and a percentage held as
         * an int.
         */
        public static class RecommendBookInfo {
            public List<RecommendBean> recommendBook;
            public String readRelateBookCountUserStr;
            public int recommendUserPercentage;
            /**
             * Has the same fields as BookDetail.RecommendBean plus recCode, but extends
             * BaseRecommendItem; hasSaData, weight and toString behave the same way.
             */
            public static class RecommendBean extends BaseRecommendItem{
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

                public String section_id;
                public String strategy_id;
                public String scene_id;
                public String score;
                public String retrieve_id;
                public String original_item_type;
                public String original_item_id;
                public String exp_id;
                public String log_id;
                public String recCode;

                /**
                 * True only when exp_id is non-empty and equals "sensors_rec" ignoring case.
                 */
                public boolean hasSaData() {
                    return !StringUtil2.isEmpty(exp_id) && "sensors_rec".equalsIgnoreCase(exp_id);
                }

                /**
                 * Stays -1 until something assigns it.
                 */
                public int weight = -1;

                @Override
                public String toString() {
                    // Leaves out recCode, the tracking ids and weight; the output begins
                    // "RecommendBean{, ".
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

        /**
         * A comment block with paging counters, plus groupId and id, which BookDetail's
         * CommentBean does not have.
         */
        public static class CommentInfo {
            public int hasMore;
            public int authorTotal;
            public int curPage;
            public int num;
            public int totalNum;
            public int totalPage;
            public List<Comment> data;

            public int groupId;
            public int id;
        }

        /**
         * Holds the fan ranking and the monthly-ticket ranking in one object; the ticket part adds
         * weekRank compared with BookDetail's version.
         */
        public static class RankInfo {
            public FansListsBean fansLists;
            public RecommendTicketBean recommendTicket;

            public static class FansListsBean {
                public int count;
                public String tips;
                public List<ListBeanX> list;

                public static class ListBeanX {

                    public String headImgUrl;
                    public int levelOrderNum;
                    public String avatarUrl;
                    public int userId;
                    public int score;
                    public LevelBean level;
                    public String userName;

                    public static class LevelBean {
                        public int id;
                        public String name;
                    }
                }
            }

            public static class RecommendTicketBean {
                public String rank;
                public String tips;
                public String target;
                public int weekRank;
                public List<ListBean> list;
                public static class ListBean {
                    public int bookId;
                    public String bookName;
                    public String avatarUrl;
                    public String nickname;
                    public long createTimeStamp;
                    public int count;
                    /**
                     * Typed Object, so Gson stores whatever JSON value arrives without forcing it
                     * into an int; code that reads it must check its runtime type.
                     */
                    public Object platform;
                    public int userId;
                }
            }
        }

        /**
         * An activity banner split into a time window and an image with its target, all kept as
         * raw strings.
         */
        public static class AcitivityInfo {
            public ActivityTimeBean activity_time;
            public ActivityInfoBean activity_info;

            public static class ActivityTimeBean {

                public String end_time;
                public String start_time;
            }

            public static class ActivityInfoBean {

                public String img;
                public String target;
            }
        }

        /**
         * A character card for the book; the boxed Integer and Long fields stay null, not 0, when
         * the JSON leaves a value out.
         */
        public static class BookRoles {

            public Integer id;
            public Integer bookId;
            public String name;
            public String cover;
            public String backCover;
            public String bigCover;
            public String backBigCover;
            public Integer type;
            public String typeName;
            public String identity;
            public String birthDate;
            public String hobby;
            public String target;
            public String biography;
            public Long createTime;
            public Long updateTime;
            public String backColor;
            public String customCover;
            public Integer status;
            public Integer systemCover;

        }
    }

    /**
     * Declared at the top level of BookDetailResult rather than inside DataBean, which lets
     * BookEndPageData refer to it as BookDetailResult.DreamInfo.
     */
    public static class DreamInfo {
        public String cover;
        public String detailUrl;
        public List<GiftListsBean> giftLists;
    }

    /**
     * One redeemable gift; redeemValue and exchangeStatus are plain ints as received.
     */
    public static class GiftListsBean{

        public String redeemUrl;
        public String redeemName;
        public int id;
        public String backgroundImg;
        public String detail;
        public int redeemValue;
        public int exchangeStatus;
    }
}
