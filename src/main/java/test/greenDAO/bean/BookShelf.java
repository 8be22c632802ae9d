/*
 * Holds one bookshelf entry: the book's identity, reading position, update status, categories, ad
 * flags and four spare text slots. Most boxed numeric getters return a default in place of null,
 * so callers get 0 (or 5 for the type) rather than having to check. The four share methods ignore
 * the platform argument and build text, image and link from the same fields. toCreateBookListItem
 * copies a subset of fields into a CreateBookListItem.
 */
package test.greenDAO.bean;

import android.text.TextUtils;

import com.ixneren.reader.model.BaseBean;

import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.model.CreateBookListItem;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class BookShelf extends BaseBean implements Sharable,Serializable {

	/**
	 * Row key; getId returns it as stored, so it stays null until assigned.
	 */
	public Long id;
	public Long bookid;
	public String bookname;
	/**
	 * Neither constructor assigns this or position, so both keep their initial values; they are
	 * read here only by toString.
	 */
	public String pageName = "书架";
	public int position;
	public String author; // 书的作者
	public String cover; // 书的封面
	public Long lastReaderTime; // 上次阅读时间
	public Long chapterid; // 当前阅读的章节id
	public String lastReadChapteridName;// 当前阅读的章节名称
	public Integer progress; // 读的进度
	public Long addShelfTime; // 加入书架的时间
	public Long lastUpdateChatperId; // 最后一次更新的章节id
	public String lastUpdateChatperName; // 最后一次更新的章节名称
	public Boolean isLocalBook; // 是否为本地书籍
	public String filePath; // 本地文件路径
	public Boolean update; // 是否书架中该本书有更新
	public String intro;
	public String uid;
	public String category1;
	public String category1_name;
	public String category2;
	public String category2_name;
	public String comefrom;
	/**
	 * Only the getter applies the default of 5; the field itself stays null until set.
	 */
	public Integer data_type;// 书的类型，默认为5
	public String ad_url;
	public Integer ad_type;// 书架广告标志
	public Long set_top_time;
	public Integer priority;
	public Long last_update_chapter_time;
	public String book_status;
	public Long updateTime;//更新的时间
	public String extra0;
	public String extra1;
	public String extra2;
	public String extra3;

	/**
	 * Leaves every boxed field null, which is why the getters below supply defaults.
	 */
	public BookShelf() {
	}

	public Integer getAd_type() {
		return this.ad_type;
	}

	public String getAd_url() {
		return this.ad_url;
	}

	public Long getAddShelfTime() {
		return this.addShelfTime;
	}

	public String getAuthor() {
		return this.author;
	}

	public String getBook_status() {
		return this.book_status;
	}

	public Long getBookid() {
		// A null id is returned as 0L, so an unset id and an id of 0 look the same to callers.
		return null == this.bookid?0L:this.bookid;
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

	public Long getChapterid() {
		return null == this.chapterid?0L:this.chapterid;
	}

	public String getComefrom() {
		return this.comefrom;
	}

	public String getCover() {
		return this.cover;
	}

	public Integer getData_type() {
		return null == this.data_type?5:this.data_type;
	}

	public String getExtra0() {
		return this.extra0;
	}

	public String getExtra1() {
		return this.extra1;
	}

	public String getExtra2() {
		return this.extra2;
	}

	public String getExtra3() {
		return this.extra3;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public Long getId() {
		return this.id;
	}

	public String getIntro() {
		return this.intro;
	}

	/**
	 * No default here: the Boolean can be null, and unboxing it in a caller would throw a
	 * NullPointerException.
	 */
	public Boolean getIsLocalBook() {
		return this.isLocalBook;
	}

	public String getLastReadChapteridName() {
		return this.lastReadChapteridName;
	}

	public Long getLastReaderTime() {
		// Null is returned as 0L, so a book never read reports a last read time of 0.
		return null == this.lastReaderTime?0L:this.lastReaderTime;
	}

	public Long getLastUpdateChatperId() {
		return null == this.lastUpdateChatperId?0L:this.lastUpdateChatperId;
	}

	public String getLastUpdateChatperName() {
		return this.lastUpdateChatperName;
	}

	public Long getLast_update_chapter_time() {
		return null == this.last_update_chapter_time?0L:this.last_update_chapter_time;
	}

	/**
	 * Unlike progress, priority and set_top_time are returned raw and may be null.
	 */
	public Integer getPriority() {
		return this.priority;
	}

	public Integer getProgress() {
		// Null progress is returned as 0.
		return null == this.progress ? 0 : this.progress;
	}

	public Long getSet_top_time() {
		return this.set_top_time;
	}

	public String getUid() {
		return this.uid;
	}

	public Boolean getUpdate() {
		// Writes the default back into the field, so after the first call update is false rather
		// than null; a later setUpdate(null) brings the lazy default back.
		if(update == null) {
			update = false;
		}
		return update;
	}

	public Long getUpdateTime() {
		return null == this.updateTime?0L:this.updateTime;
	}

	/**
	 * 签约主播 不显示作者名
	 */
	public boolean isShowRecorderName(){
		// equals is called on the literal, so a null author gives true; only an exact match of
		// that label hides the name.
		boolean isShowRecorderName = true;
		if("签约主播".equals(author)){
			isShowRecorderName = false;
		}
		return isShowRecorderName;
	}

	public void setAd_type(Integer ad_type) {
		this.ad_type = ad_type;
	}

	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}

	public void setAddShelfTime(Long addShelfTime) {
		this.addShelfTime = addShelfTime;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBook_status(String book_status) {
		this.book_status = book_status;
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

	public void setChapterid(Long chapterid) {
		this.chapterid = chapterid;
	}

	public void setComefrom(String comefrom) {
		this.comefrom = comefrom;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setData_type(Integer data_type) {
		this.data_type = data_type;
	}

	public void setExtra0(String extra0) {
		this.extra0 = extra0;
	}

	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIsLocalBook(Boolean isLocalBook) {
		this.isLocalBook = isLocalBook;
	}

	public void setLastReadChapteridName(String lastReadChapteridName) {
		this.lastReadChapteridName = lastReadChapteridName;
	}

	public void setLastReaderTime(Long lastReaderTime) {
		this.lastReaderTime = lastReaderTime;
	}

	public void setLastUpdateChatperId(Long lastUpdateChatperId) {
		this.lastUpdateChatperId = lastUpdateChatperId;
	}

	public void setLastUpdateChatperName(String lastUpdateChatperName) {
		this.lastUpdateChatperName = lastUpdateChatperName;
	}

	public void setLast_update_chapter_time(Long last_update_chapter_time) {
		this.last_update_chapter_time = last_update_chapter_time;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public void setSet_top_time(Long set_top_time) {
		this.set_top_time = set_top_time;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUpdate(Boolean update) {
		this.update = update;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String getShareContent(SHARE_MEDIA shareMedia) {
		// TextUtils.isEmpty treats null and "" alike, so either falls back to the fixed
		// promotional sentence.
		return TextUtils.isEmpty(intro)?"这本书超赞哦，一起来围观啊":intro;
	}

	@Override
	public String getSharedThumb(SHARE_MEDIA shareMedia) {
		// Returns the cover as stored, which may be null.
		return this.cover;
	}

	@Override
	public String getShareTitle(SHARE_MEDIA shareMedia) {
		// The book name is embedded between title brackets inside a fixed sentence.
		return "我正在读示例书城的好书《"+this.bookname+"》，超给力~";
	}

	@Override
	public String getShareUrl(SHARE_MEDIA shareMedia) {
		// Reads the raw bookid field, not getBookid; for bookid 42 the path ends in /book/42.html.
		return "http://h5.novel.example/book/"+this.bookid+".html";
	}


	public CreateBookListItem toCreateBookListItem() {
		CreateBookListItem createBookListItem = new CreateBookListItem();
		// Copies the raw field, so a null bookid stays null here instead of becoming 0 as through
		// getBookid.
		createBookListItem.bookId = bookid;
		createBookListItem.author = author;
		createBookListItem.cover = cover;
		createBookListItem.bookName = bookname;
		// Only the first-level category name is carried over; the category2 fields are not copied.
		createBookListItem.category = category1_name;
		createBookListItem.status = book_status;
		return createBookListItem;
	}

	@Override
	public String toString() {
		// Prints only four fields, enough to tell entries apart in logs.
		return "BookShelf{" +
				"bookid=" + bookid +
				", bookname='" + bookname + '\'' +
				", pageName='" + pageName + '\'' +
				", position='"+position+'\''+
				'}';
	}

	public BookShelf(Long id) {
		this.id = id;
	}

	/**
	 * Parameters follow field declaration order but leave out pageName and position, which keep
	 * their initial values.
	 */
	public BookShelf(Long id, Long bookid, String bookname, String author, String cover, Long lastReaderTime, Long chapterid, String lastReadChapteridName, Integer progress, Long addShelfTime, Long lastUpdateChatperId, String lastUpdateChatperName, Boolean isLocalBook, String filePath, Boolean update, String intro, String uid, String category1, String category1_name, String category2, String category2_name, String comefrom, Integer data_type, String ad_url, Integer ad_type, Long set_top_time, Integer priority, Long last_update_chapter_time, String book_status, Long updateTime, String extra0, String extra1, String extra2, String extra3) {
		this.id = id;
		this.bookid = bookid;
		this.bookname = bookname;
		this.author = author;
		this.cover = cover;
		this.lastReaderTime = lastReaderTime;
		this.chapterid = chapterid;
		this.lastReadChapteridName = lastReadChapteridName;
		this.progress = progress;
		this.addShelfTime = addShelfTime;
		this.lastUpdateChatperId = lastUpdateChatperId;
		this.lastUpdateChatperName = lastUpdateChatperName;
		this.isLocalBook = isLocalBook;
		this.filePath = filePath;
		this.update = update;
		this.intro = intro;
		this.uid = uid;
		this.category1 = category1;
		this.category1_name = category1_name;
		this.category2 = category2;
		this.category2_name = category2_name;
		this.comefrom = comefrom;
		this.data_type = data_type;
		this.ad_url = ad_url;
		this.ad_type = ad_type;
		this.set_top_time = set_top_time;
		this.priority = priority;
		this.last_update_chapter_time = last_update_chapter_time;
		this.book_status = book_status;
		this.updateTime = updateTime;
		this.extra0 = extra0;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.extra3 = extra3;
	}

}
