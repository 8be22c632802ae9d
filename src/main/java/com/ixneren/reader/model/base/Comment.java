/*
 * Holds one community post, reply or paragraph comment as a Serializable model whose fields are
 * filled from JSON by Gson, with SerializedName aliases accepting alternate keys. Small predicates
 * classify the comment from numeric codes: type, groupType, childResourceId and dtoType.id. Nested
 * DTOs carry book lists, chapter status, bans and rich content blocks. equals decides whether two
 * snapshots differ by comparing ids, counters, flags, nested DTOs and the ordered Content list.
 * refreshByEditPost copies edited fields from a newer copy with the same id.
 */
package com.ixneren.reader.model.base;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util2.StringUtil2;

import com.ixneren.reader.model.CreateBookListItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comment implements Serializable {

    /**
     * Read by isParagraphComment, which checks only its id.
     */
    public BaseInfo dtoType;
    //作者推荐/收藏书单
    public Book authorRecommendDTO;

    /** 总点踩量 */
    public int stepCount;

    /** 总被收藏数量 */
    public int collectCount;

    /** 当前用户是否点赞过 */
    public boolean userPrised;

    /** 当前用户是否收藏过 */
    public boolean userCollected;

    /** 被赞数量 */
    public int praiseCount;

    public boolean showTitle;

    //书单列表
    public List<Book> books;

    //投票
    public VoteDTO voteDTO;

    //作者的书单
    public BookDTO booksDTO;

    public BookDTO validBooksDTO;

    public FansInfo fansInfo;

    /**
     * Compared in equals, so a change to this flag alone makes two snapshots unequal.
     */
    public int isPrime;
    public long primeTime;

    public ForbiddenDTO forBiddenDTO;

    public String name;
    public int contentId;

    public List<Book> shelf;
    public int followCount;
    public int score;
    public int isTop;
    /**
     * May be null after parsing; read it through getExtendType to avoid null checks.
     */
    public BaseInfo extendType;

    public List<AuthorInfo> authors;
    public int backgroundType;
    public long bookId;
    public BaseInfo category;
    public ChapterInfo chapterInfo;
    public List<GroupInfo> groupInfos;
    public String groupName;
    public int groupType;
    public int isEnabled;
    public int isFollow;
    public int isPraise;
    public int itemType;
    public int platform;
    public int tiketCount;
    public long topicId;
    public List<Topic> topics;
    public int type;
    public UserInfo userInfo;

    public boolean isNotice() {
        return type == 2;
    }

    public boolean isChapterComment() {
        // All three conditions must hold: a comment with groupType 1 and type 1 but
        // childResourceId 0 is not a chapter comment.
        return groupType == 1 && type == 1 && childResourceId > 0;
    }

    public boolean isParagraphComment() {
        // A missing dtoType yields false instead of throwing.
        return dtoType != null && dtoType.id == 3;
    }

    public BaseInfo getExtendType() {
        // Never returns null, but an unset field gives a fresh BaseInfo on each call. Changes made
        // to that object are not stored on this comment.
        return extendType == null ? new BaseInfo() : extendType;
    }

    public int isAuthor;

    public String shareUrl;
    public String shareIcon;

    public List<ThreadRelationTopicDTO> threadRelationTopicDTO;

    public int userId;

    public long createTime;
    public long updateTime;

    public long groupId;
    public long resourceId;
    public long chapterId;
    public long authorId;
    public int childResourceId;

    //段评评论
    public String bookName;
    public String chapterName;
    public ParagraphContent paragraphContentDto;
    public int isLong;
    public long paragraphId;
    public long id;
    public String title; //主贴标题
    public String summary; //摘要内容
    public List<Content> content;
    /**媒体url地址*/
    public List<Media> media;
    /** 封面图地址，也可从 "picUrl" 解析 */
    @SerializedName(value = "coverImg", alternate = {"picUrl"})
    public String coverImg;

    /**
     * Calling equals on the literal makes a null textType return false.
     */
    public boolean isText(){
        return "simple".equals(textType);
    }

    public static class ParagraphContent implements Serializable {
        public String content;
        public int chapterId;
        public int bookId;
        public long paragraphId;
        public String getTrimContent() {
            return StringUtil2.normalizeSpaces(content);
        }
    }

    public String text;
    public String textType; //帖子文本类型

    public static class Content implements Serializable {
        public String text; //文本内容
        public String textType; //text类型
        public String mediaType;
        public String mediaUrl;
        public float width;
        public float height;
        public boolean isText(){
            return "simple".equals(textType);
        }
        public boolean isImage(){
            return "img".equals(mediaType);
        }

        /**
         * True for image blocks, judged by mediaType, or simple text blocks, judged by textType. A
         * block with neither is invalid.
         */
        public boolean isValidType() {
            return isImage() || isText();
        }

        /**
         * Builds an image block, so isImage is true. The int sizes are widened to the float
         * fields.
         */
        public Content(int width, int height, String url) {
            this.mediaType = "img";
            this.height = height;
            this.width = width;
            this.mediaUrl = url;
        }

        public Content(Bitmap bitmap, String url) {
            // A null bitmap still keeps the url, with 0 x 0 dimensions.
            this(bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight(), url);
        }

        public Content() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // getClass never returns null here, so the test reduces to an exact class match.
            // Subclass instances are therefore unequal.
            if (obj == null || null != obj.getClass() && Content.class != obj.getClass()) {
                return false;
            }
            Content that = (Content) obj;
            // A field left null on this side matches any value on the other side, so swapping the
            // operands can change the result. Width and height are compared exactly.
            return (this.text == null || this.text.equals(that.text))
                    && (this.textType == null || this.textType.equals(that.textType))
                    && (this.mediaType == null || this.mediaType.equals(that.mediaType))
                    && (this.mediaUrl == null || this.mediaUrl.equals(that.mediaUrl))
                    && Float.compare(this.width, that.width) == 0
                    && Float.compare(this.height, that.height) == 0
                    ;
        }

        @Override
        public int hashCode() {
            int result = text != null ? text.hashCode() : 0;
            result = 31 * result + (textType != null ? textType.hashCode() : 0);
            result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
            result = 31 * result + (mediaUrl != null ? mediaUrl.hashCode() : 0);
            // Both +0.0F and -0.0F compare equal to +0.0F, so either zero hashes to 0 rather than
            // to its bit pattern.
            result = 31 * result + (width != +0.0F ? Float.floatToIntBits(width) : 0);
            result = 31 * result + (height != +0.0F ? Float.floatToIntBits(height) : 0);
            return result;
        }
    }

    public static class ForbiddenDTO implements Serializable {
        public long endTime;
        public int id;
        public int isExcuse;
        public long startTime;

        public boolean isForbiddenForever() {
            // The 86400L literal forces long arithmetic. The threshold is 86400 × 3600 × 1000 =
            // 311,040,000,000 ms, or 3600 days, a product that would overflow int. A ban spanning
            // at least that long counts as permanent.
            return endTime - startTime >= 86400L * 3600 * 1000;
        }
    }

    public static class Media implements Serializable {
        public String url;
    }

    public static class FansInfo implements Serializable {
        public String userId;
        public int score;
        public int bookId;
        public String bookName;
    }

    public static class BookDTO implements Serializable {
        public List<Book> detail;
        public List<CreateBookListItem> detailItems;

        /**
         * Two null lists match. One null list or differing sizes do not. Otherwise books are
         * compared pairwise by bookId and remark, with TextUtils.equals treating two nulls as
         * equal. Order matters: the same two books in swapped positions give false.
         */
        private boolean hasContentSame(BookDTO bookDTO) {
            if (bookDTO.detail == null && detail == null) {
                return true;
            }
            if (bookDTO.detail == null || detail == null || bookDTO.detail.size() != detail.size()) {
                return false;
            }
            int size = detail.size();
            for (int i = 0; i < size; i++) {
                Book currentBook = detail.get(i);
                Book book = bookDTO.detail.get(i);
                if (currentBook.bookId != book.bookId || !TextUtils.equals(currentBook.remark, book.remark)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            // Only id, title, remark and the detail books are compared; detailItems, userId,
            // updateTimeValue and status are ignored. Non-BookDTO arguments fall back to Object
            // identity.
            if (obj instanceof BookDTO) {
                BookDTO dto = (BookDTO) obj;
                return dto.id == id && TextUtils.equals(dto.title, title)
                        && TextUtils.equals(dto.remark, remark) && hasContentSame(dto);
            }
            return super.equals(obj);
        }

        public int id; //书单id
        public int userId;
        public String title; //书单标题
        public long updateTimeValue; //书单更新时间
        public String remark;
        public BaseInfo status;

    }

    public static class ThreadRelationTopicDTO implements Serializable {
        public String name;
        public int score;
        public int status;
        public int threadId;
        public int topicId;
    }

    public static class ChapterInfo implements Serializable {
        public long chapterId;
        public String chapterName;
        @SerializedName("status") public BaseInfo statusX;

        /**
         * The chapter status picks the label. Id -1 gives the fixed locked message, ids 3 and 4
         * give the fixed missing-chapter message, and any other id prefixes paragraphName to
         * chapterName. With no status, chapterName is used alone. Example: no status and an empty
         * chapterName gives paragraphName followed by the missing-chapter text.
         */
        public String getChapterName(String paragraphName) {
            String name = chapterName;
            if (statusX != null) {
                int i = statusX.id;
                if (i == -1) {
                    name = "该章节已被锁定";
                } else if (i == 3 || i == 4) {
                    name = "章节飞走了";
                } else {
                    name = paragraphName + chapterName;
                }
            }
            if (StringUtil2.isEmpty(name)) {
                name = paragraphName + "章节飞走了";
            }
            return name;
        }
    }

    /**
     * Either JSON key fills this field.
     */
    @SerializedName(value = "replyUserInfo", alternate = {"higherUserInfo"})
    public UserInfo replyUserInfo;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Comment) {
            Comment comment = (Comment) obj;
            // A null nested object on this side counts as a match for anything, so these four
            // checks are one-directional, like Content.equals.
            boolean userEqual = userInfo == null || userInfo.equals(comment.userInfo);
            boolean voteEqual = voteDTO == null || voteDTO.equals(comment.voteDTO);
            boolean bookEqual = booksDTO == null || booksDTO.equals(comment.booksDTO);
            boolean recEqual = authorRecommendDTO == null || authorRecommendDTO.equals(comment.authorRecommendDTO);
            // Title, summary, media and the many descriptive fields are not compared. Among the
            // text fields, only the content blocks take part, through hasSameContent.
            return id == comment.id
                    && replyCount == comment.replyCount
                    && praiseCount == comment.praiseCount
                    && userPrised == comment.userPrised
                    && isPrime == comment.isPrime
                    && isTop == comment.isTop
                    && isFollow == comment.isFollow
                    && userEqual
                    && userCollected == comment.userCollected
                    && collectCount == comment.collectCount
                    && voteEqual
                    && bookEqual
                    && recEqual
                    && hasSameContent(comment)
                    ;
        }
        return super.equals(obj);
    }

    /**
     * Requires both lists to be non-null, of equal size and pairwise equal in order. If either
     * list is null the result is false. Two comments with the same id and no content are therefore
     * never equal under equals.
     */
    private boolean hasSameContent(Comment that) {
        if (content != null && that.content != null) {
            if (content.size() != that.content.size()) {
                return false;
            }
            for (int i = 0; i < content.size(); i++) {
                Content lContent = content.get(i);
                Content rContent = that.content.get(i);
                if (!lContent.equals(rContent)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }



    public int threadId;
    public String ip;


    /**
     * Part of the equality check, so a new reply makes a refreshed snapshot unequal.
     */
    public int replyCount; //回复总数
    public int stateId;
    public long praiseTime;
    public long lastReplyDate; //最近一次被回复的时间
    public String msg;
    public int threadCount;
    public int lastAuthorReplyId;
    public int lastReplyUserId;
    /**
     * A nested Comment, serialized together with this one.
     */
    public Comment parentDto;
    public List<Comment> replyData;
    public List<Content> replyContent;

    public Book bookInfo;

    /**
     * A comment with a different id is silently ignored. Lists and DTOs are assigned by reference,
     * so this comment then shares them with the argument.
     */
    public void refreshByEditPost(Comment comment) {
        if (comment.id == this.id) {
            this.title = comment.title;
            this.content = comment.content;
            this.summary = comment.summary;
            this.media = comment.media;
            this.authorRecommendDTO = comment.authorRecommendDTO;
            this.booksDTO = comment.booksDTO;
        }
    }



    /**
     * True only when booksDTO, returned by getValidBooksDTO, has at least one detail book.
     * validBooksDTO is not consulted.
     */
    public boolean hasValidBookList() {
        return getValidBooksDTO() != null && getValidBooksDTO().detail != null && getValidBooksDTO().detail.size() > 0;
    }



    public BookDTO getValidBooksDTO() {
        return booksDTO;
    }

    /**
     * Collects mediaUrl from image blocks of content in order, skipping text blocks; the media
     * list is not used. A null content list gives an empty list, and each call returns a new list.
     */
    public ArrayList<String> getMediaUrls() {
        ArrayList<String> urls = new ArrayList<>();
        if(content!=null){
            for (Content item : content){
                if(item.isImage()){
                    urls.add(item.mediaUrl);
                }
            }
        }
        return urls;
    }
}
