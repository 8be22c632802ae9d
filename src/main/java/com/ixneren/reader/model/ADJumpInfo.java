/*
 * Holds a response whose data part carries a book record, two link strings and a list of
 * CategoryThree entries, on top of the status and paging fields inherited from BaseBean. Every
 * nested type is a static class with public fields and no methods. To read it, walk from data to
 * bookInfo and then into the nested beans, checking for null at each step, since nothing here sets
 * a default. Many nested beans repeat the same id and name pair but are kept as distinct types, so
 * one cannot be assigned to another's field.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.CategoryThree;

import java.util.List;

public class ADJumpInfo extends BaseBean {
    /**
     * Stays null until assigned, so callers must check it before reading bookInfo, deeplink,
     * jumpUrl or thirdCategoryList.
     */
    public DataBean data;

    /**
     * Static nested class, so it can be created without an ADJumpInfo instance.
     */
    public static class DataBean {
        public BookInfo bookInfo;
        public String deeplink;
        public String jumpUrl;
        /**
         * No initializer is given, so an unset list is null rather than empty, and callers must
         * handle both cases.
         */
        public List<CategoryThree> thirdCategoryList;

        /**
         * Primitive fields default to 0 and object fields to null when never set, so a 0 here
         * cannot be told apart from a missing value.
         */
        public static class BookInfo {
            public AuthLevelBean authLevel;
            /**
             * authLevelDate, createTime, updateTime and vipUpShelfDate are long while finishDate
             * is an int, so values beyond the int range fit only in the long fields.
             */
            public long authLevelDate;
            public int authorId;
            public String authorPenName;
            public String bigCoverImg;
            public String bookAuthorPenName;
            public BookCategoryBean bookCategory;
            public BookChannelBean bookChannel;
            public BookClassBean bookClass;
            public int bookId;
            public String bookName;
            public BookStatusBean bookStatus;
            public String broadcast;
            public int chapterCount;
            public int continuousUpdatingDays;
            /**
             * contractStatus, otherBooks and upShelfStatus are typed Object, so readers must test
             * the runtime type before casting.
             */
            public Object contractStatus;
            public CopyrightBean copyright;
            public CountInfoBean countInfo;
            public String coverImg;
            public long createTime;
            public int fansScore;
            public int finishDate;
            public FirstIssueBean firstIssue;
            public int freeLimitChannelId;
            public int funcApplicationPermissions;
            public HonorBean honor;
            public int id;
            public String introduction;
            public IsChoiceBean isChoice;
            public int isDisplayOtherBooks;
            public IsInprintBean isInprint;
            public IsVIPBean isVIP;
            public List<String> keyword;
            public LastFreeChapterBean lastFreeChapter;
            public LastUpdateChapterBean lastUpdateChapter;
            public LastVipChapterBean lastVipChapter;
            public int limitFree;
            public int memberType;
            public Object otherBooks;
            public ResouceTypeBean resouceType;
            public StatusBean status;
            public int subPrice;
            public Object upShelfStatus;
            public long updateTime;
            public VipAuthLevelBean vipAuthLevel;
            public long vipUpShelfDate;
            public int wordCount;

            /**
             * Totals for the book, with week and month nesting two further sets that use most of
             * the same counter names.
             */
            public static class CountInfoBean {
                public int commentCount;
                public int fansScoreCount;
                public int favoriteCount;
                public int id;
                public MonthBean month;
                public int otherRewardCount;
                public int pv;
                public int recommentTicket;
                public int rewardAmount;
                public int rewardCount;
                public int singleBookAmount;
                public int singleBookCount;
                /**
                 * subscriptionAmount is a double here but an int in WeekBean and MonthBean, so
                 * copying it into either needs an explicit cast that drops the fraction; for
                 * example 12.5 becomes 12.
                 */
                public double subscriptionAmount;
                public int subscriptionCount;
                public int updateWordCount;
                public int uv;
                public WeekBean week;

                /**
                 * Same counters as CountInfoBean minus id, fansScoreCount and the two nested
                 * beans, all typed int.
                 */
                public static class WeekBean {
                    public int commentCount;
                    public int favoriteCount;
                    public int otherRewardCount;
                    public int pv;
                    public int recommentTicket;
                    public int rewardAmount;
                    public int rewardCount;
                    public int singleBookAmount;
                    public int singleBookCount;
                    public int subscriptionAmount;
                    public int subscriptionCount;
                    public int updateWordCount;
                    public int uv;
                }

                /**
                 * Field for field identical to WeekBean but a separate type, so a WeekBean cannot
                 * be stored in month or passed where a MonthBean is expected.
                 */
                public static class MonthBean {
                    public int commentCount;
                    public int favoriteCount;
                    public int otherRewardCount;
                    public int pv;
                    public int recommentTicket;
                    public int rewardAmount;
                    public int rewardCount;
                    public int singleBookAmount;
                    public int singleBookCount;
                    public int subscriptionAmount;
                    public int subscriptionCount;
                    public int updateWordCount;
                    public int uv;
                }
            }

            /**
             * First of many id and name pairs; each is its own class, so a value cannot move
             * between fields such as honor and isChoice without copying id and name.
             */
            public static class ResouceTypeBean {
                public int id;
                public String name;
            }

            public static class HonorBean {
                public int id;
                public String name;
            }

            public static class CopyrightBean {
                public String description;
                public String info;
            }

            public static class IsChoiceBean {
                public int id;
                public String name;
            }

            /**
             * The three chapter beans share createTime, id, name, publishTime, status and
             * updateTime. Each declares its own status class (StatusBeanXXX, StatusBeanXX,
             * StatusBeanX) with identical id and name fields.
             */
            public static class LastVipChapterBean {
                public long createTime;
                public int id;
                public String name;
                public long publishTime;
                public StatusBeanXXX status;
                public long updateTime;

                public static class StatusBeanXXX {
                    public int id;
                    public String name;
                }
            }

            public static class LastFreeChapterBean {
                public long createTime;
                public int id;
                public String name;
                public long publishTime;
                public StatusBeanXX status;
                public long updateTime;

                public static class StatusBeanXX {
                    public int id;
                    public String name;
                }
            }

            public static class LastUpdateChapterBean {
                public long createTime;
                public int id;
                public String name;
                public long publishTime;
                public StatusBeanX status;
                public long updateTime;

                public static class StatusBeanX {
                    public int id;
                    public String name;
                }
            }

            public static class VipAuthLevelBean {
                public int id;
                public String name;
            }

            public static class IsInprintBean {
                public int id;
                public String name;
            }

            public static class IsVIPBean {
                public int id;
                public String name;
            }

            public static class FirstIssueBean {
                public int id;
                public String name;
            }

            public static class AuthLevelBean {
                public int id;
                public String name;
            }

            public static class BookCategoryBean {
                public int id;
                public String name;
            }

            public static class BookChannelBean {
                public int id;
                public String name;
            }

            public static class BookClassBean {
                public int id;
                public String name;
            }

            /**
             * status holds this StatusBean and bookStatus holds BookStatusBean; the two are
             * unrelated types despite equal fields.
             */
            public static class StatusBean {
                public int id;
                public String name;
            }

            public static class BookStatusBean {
                public int id;
                public String name;
            }
        }
    }
}
