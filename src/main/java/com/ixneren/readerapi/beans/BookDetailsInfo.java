/*
 * Holds the full detail record of one book and turns it into two other forms: a ShelfItemBook for
 * the shelf and share data through the Sharable methods. Most fields are strings even where they
 * hold flags or statuses, while the times, version, category_2, apply_audit_time and word_count
 * are numeric. The four share methods ignore the media type and build their text and links from
 * the book name, intro, id and cover as they stand at call time.
 */
package com.ixneren.readerapi.beans;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BookDetailsInfo implements Sharable {
    /**
     * total_click and word_count have getters only; every other field also has a setter.
     */
    private long total_click;
    private long updated_at;
    private int apply_audit_time;
    private String collecting;//收藏
    private String category_name_2;//分类二级
    private String last_update_chapter_id;//最后更新章节ID
    private int category_2;//分类二级
    private String author_name;//作者名
    private String vip_auth_level;//发布等级
    private String last_update_chapter_name;//更新章节名称
    private String first_issue;//第一期
    private String intro;//内容介绍
    private long created_at;//创建时间
    private String is_inprint;//是否印刷
    private int version;//版本
    private String book_name;//书名
    private String vip;//是否vip
    private String is_htmled;//是否生成网页版
    private String book_status;//完结状态
    private String book_id;//书id
    private String category_name_1;//分类一级
    private String author_id;//作者id
    private String auth_level;//发布等级
    private String status;
    private String is_update_high_frequency;//是否连载
    private String resource_type;
    private int word_count;//书字数
    private String comment_week_prime_count;
    private String cover;//封面
    private long last_update_chapter_date;//最后更新日期

    public long getTotal_click() {
        return total_click;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public long getLast_update_chapter_date() {
        return last_update_chapter_date;
    }

    public void setLast_update_chapter_date(long last_update_chapter_date) {
        this.last_update_chapter_date = last_update_chapter_date;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getComment_week_prime_count() {
        return comment_week_prime_count;
    }

    public void setComment_week_prime_count(String comment_week_prime_count) {
        this.comment_week_prime_count = comment_week_prime_count;
    }

    public int getApply_audit_time() {
        return apply_audit_time;
    }

    public void setApply_audit_time(int apply_audit_time) {
        this.apply_audit_time = apply_audit_time;
    }

    public String getCollecting() {
        return collecting;
    }

    public void setCollecting(String collecting) {
        this.collecting = collecting;
    }

    public String getCategory_name_2() {
        return category_name_2;
    }

    public void setCategory_name_2(String category_name_2) {
        this.category_name_2 = category_name_2;
    }

    public String getLast_update_chapter_id() {
        return last_update_chapter_id;
    }

    public void setLast_update_chapter_id(String last_update_chapter_id) {
        this.last_update_chapter_id = last_update_chapter_id;
    }

    public int getCategory_2() {
        return category_2;
    }

    public void setCategory_2(int category_2) {
        this.category_2 = category_2;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getVip_auth_level() {
        return vip_auth_level;
    }

    public void setVip_auth_level(String vip_auth_level) {
        this.vip_auth_level = vip_auth_level;
    }

    public String getLast_update_chapter_name() {
        return last_update_chapter_name;
    }

    public void setLast_update_chapter_name(String last_update_chapter_name) {
        this.last_update_chapter_name = last_update_chapter_name;
    }

    public String getFirst_issue() {
        return first_issue;
    }

    public void setFirst_issue(String first_issue) {
        this.first_issue = first_issue;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getIs_inprint() {
        return is_inprint;
    }

    public void setIs_inprint(String is_inprint) {
        this.is_inprint = is_inprint;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getIs_htmled() {
        return is_htmled;
    }

    public void setIs_htmled(String is_htmled) {
        this.is_htmled = is_htmled;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getCategory_name_1() {
        return category_name_1;
    }

    public void setCategory_name_1(String category_name_1) {
        this.category_name_1 = category_name_1;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getAuth_level() {
        return auth_level;
    }

    public void setAuth_level(String auth_level) {
        this.auth_level = auth_level;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_update_high_frequency() {
        return is_update_high_frequency;
    }

    public void setIs_update_high_frequency(String is_update_high_frequency) {
        this.is_update_high_frequency = is_update_high_frequency;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public int getWord_count() {
        return word_count;
    }

    /**
     * Copies id, name, author id, author name and cover into a new ShelfItemBook and sets a
     * constant chapter count; intro, times and categories are not carried over.
     */
    public ShelfItemBook getShelfBook() {
        ShelfItemBook shelfItemBook = new ShelfItemBook();
        shelfItemBook.setBookId(getBook_id());
        shelfItemBook.setName(getBook_name());
        shelfItemBook.setAuthorId(getAuthor_id());
        shelfItemBook.setAuthorName(getAuthor_name());
        shelfItemBook.setCoverImageUrl(getCover());
        shelfItemBook.setChapterCount(1234);
        return shelfItemBook;
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA type) {
        String coverImage = getCover();
        if (coverImage != null && !coverImage.startsWith("http://") && !coverImage.startsWith("https://") && !coverImage.startsWith("assets://")) {
            coverImage = "http://img.reader.example/images/bookcover" + coverImage;
        }
        return coverImage;
    }
    @Override
    public String getShareTitle(SHARE_MEDIA type) {
        // Wraps the book name in a fixed promotional sentence; a null name appears as the text
        // null through string concatenation.
        return "我正在读书香小说网的好书《" + getBook_name() + "》，超给力~";
    }
    @Override
    public String getShareContent(SHARE_MEDIA type) {
        // The intro becomes the share body, null if it was never set.
        return getIntro();
    }
    @Override
    public String getShareUrl(SHARE_MEDIA type) {
        // Builds the book's page link from book_id between a fixed prefix and a .html suffix; the
        // share type does not change it.
        return "http://h5.reader.example/book/" + getBook_id() + ".html";
    }

}
