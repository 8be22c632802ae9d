/*
 * Holds one record of flat data (ids, titles, a link, two type codes, book details, two category
 * code/name pairs and a deletion timestamp) in public fields, with a getter and setter for each.
 * Neither the fields nor the setters check anything, so any value, including null, is kept as
 * given. Three constructors cover the empty, key-only and fully populated cases. Because the
 * fields are public, code can bypass the setters and write them directly.
 */
package test.greenDAO.bean;

public
class DeletedAdEntity {
    /**
     * Boxed like every field here, so null stands for unset; this is the only field the
     * one-argument constructor fills.
     */
    public Long id;
    public String title;
    public String sub_title;
    public String ad_url;
    public Integer ad_type;
    public Integer data_type;
    public Long bookid;
    public String bookname;
    public String author;
    public String cover;
    public String category1;
    public String category1_name;
    public String category2;
    public String category2_name;
    /**
     * A boxed Long like the other numeric fields, so it stays null until set; no unit or range is
     * enforced here.
     */
    public Long delete_time;

    public Integer getAd_type() {
        return this.ad_type;
    }

    public String getAd_url() {
        return this.ad_url;
    }

    public String getAuthor() {
        return this.author;
    }

    public Long getBookid() {
        return this.bookid;
    }

    public String getBookname() {
        return this.bookname;
    }

    public String getCategory1() {
        return this.category1;
    }

    public String getCategory1_name() {
        return this.category1_name;
    }

    public String getCategory2() {
        return this.category2;
    }

    public String getCategory2_name() {
        return this.category2_name;
    }

    public String getCover() {
        return this.cover;
    }

    public Integer getData_type() {
        return this.data_type;
    }

    public Long getDelete_time() {
        return this.delete_time;
    }

    public Long getId() {
        return this.id;
    }

    public String getSub_title() {
        return this.sub_title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAd_type(Integer ad_type) {
        this.ad_type = ad_type;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookid(Long bookid) {
        this.bookid = bookid;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public void setCategory1_name(String category1_name) {
        this.category1_name = category1_name;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public void setCategory2_name(String category2_name) {
        this.category2_name = category2_name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setData_type(Integer data_type) {
        this.data_type = data_type;
    }

    public void setDelete_time(Long delete_time) {
        this.delete_time = delete_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves all fifteen fields null.
     */
    public DeletedAdEntity() {
    }

    /**
     * Sets only id; the other fourteen fields stay null until set.
     */
    public DeletedAdEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order. Swapping two adjacent String arguments, such
     * as category1 and category1_name, still compiles but stores each value in the wrong field.
     */
    public DeletedAdEntity(Long id, String title, String sub_title, String ad_url,
                  Integer ad_type, Integer data_type, Long bookid, String bookname,
                  String author, String cover, String category1, String category1_name,
                  String category2, String category2_name, Long delete_time) {
        this.id = id;
        this.title = title;
        this.sub_title = sub_title;
        this.ad_url = ad_url;
        this.ad_type = ad_type;
        this.data_type = data_type;
        this.bookid = bookid;
        this.bookname = bookname;
        this.author = author;
        this.cover = cover;
        this.category1 = category1;
        this.category1_name = category1_name;
        this.category2 = category2;
        this.category2_name = category2_name;
        this.delete_time = delete_time;
    }
}
