/*
 * Typed get and set wrappers over one SharedPreferences file, shared app-wide through a static
 * singleton. initPrefs must run before getInstance returns a usable object, and it opens the file
 * in private mode on the first call only. Each accessor maps to a fixed key, or to a key built by
 * joining a prefix with a book, account or index identifier. Many getters pass an explicit default
 * that is returned when the key is absent. All reads and writes go through the inherited
 * PreferenceStore helpers, and a few accessors take keys supplied by the caller.
 */
package app.reader.config;

import android.content.Context;
import android.text.TextUtils;

import app.util2.PreferenceStore;

import java.util.ArrayList;
import java.util.Map;

public class AppPrefs extends PreferenceStore {
	/**
	 * Stays null until initPrefs runs, and getInstance returns this same reference, so a caller
	 * that asks before initialisation gets null.
	 */
	public static AppPrefs instance;

	/**
	 * Not final, but a new value only matters if it is assigned before the first initPrefs call,
	 * because later calls never reopen the file.
	 */
	public static String PREFS_NAME             = "TyAppPrefs";

	/**
	 * Only the first call binds the preferences file; the contexts passed on later calls are
	 * ignored and the existing binding stays in place.
	 */
	public static void initPrefs(Context context) {
		if (instance == null) {
			instance = new AppPrefs();
			instance.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
	}

	public static AppPrefs getInstance() {
		return instance;
	}

	/**
	 * 账号是否为web登录
	 */
	public boolean isWebLogin(String account) {
		// The key is the account followed by _is_web_login, so account abc reads abc_is_web_login,
		// the same key that setWebLogin writes. An unset key means false.
		return getBoolean(account + "_is_web_login", false);
	}

	/**
	 * 清除weibo
	 */
	public void clearWeiboV1() {
		// Writes an empty string rather than removing the key, so the entry stays present with an
		// empty value.
		putString("weibo_v1", "");
	}

	/**
	 * 清除QQ
	 */
	public void clearQqV1() {
		putString("qq_v1", "");
	}

	/**
	 * 清除账号
	 */
	public void clearAccountV1() {
		putString("account_v1", "");
	}

	/**
	 * 清除账号、微博和QQ
	 */
	public void clearAccountAndWeibo() {
		// Clears all three login entries, each by storing an empty string.
		clearAccountV1();
		clearWeiboV1();
		clearQqV1();
	}

	/**
	 * 账号风险类型
	 */
	public String getConfigAccountRiskType() {
		// The key is spelled config_account_risk_typ, and the setter below uses the identical
		// spelling. Returns an empty string when the key is unset.
		return getString("config_account_risk_typ", "");
	}

	public void setConfigAccountRiskType(String typ) {
		putString("config_account_risk_typ", typ);
	}

	/**
	 * 当前正在阅读的书
	 */
	public void setCurrentReadingBookId(String id) {
		putString("current_reading_bookid", id);
	}

	public String getCurrentReadingBookId() {
		// Uses the single-argument getString, so a missing key yields whatever PreferenceStore
		// returns by default.
		return getString("current_reading_bookid");
	}


	public boolean isAccountViewShown() {
		return getBoolean("f_accountview", false);
	}

	public void setAccountViewShown(boolean flag) {
		putBoolean("f_accountview", flag);
	}

	public long getDiagnoseLastValidTime() {
		// Single-argument getLong, so the result for an unset key is decided by PreferenceStore.
		return getLong("diagnose_last_valid_time");
	}

	public void setDiagnoseLastValidTime(long time) {
		putLong("diagnose_last_valid_time", time);
	}

	public String getDiagnoseLastValidCode() {
		return getString("diagnose_last_valid_code");
	}

	public void setDiagnoseLastValidCode(String code) {
		putString("diagnose_last_valid_code", code);
	}

	public String getStringValue(String key) {
		// Generic accessor for any key the caller supplies; an unset key yields an empty string.
		return getString(key, "");
	}

	public void setStringValue(String key, String value) {
		putString(key, value);
	}

	public boolean isFirstRun() {
		// Defaults to true, so a fresh install reports a first run until setFirstRun(false) is
		// stored.
		return getBoolean("is_first_run", true);
	}

	public void setFirstRun(boolean run) {
		putBoolean("is_first_run", run);
	}

	public boolean isAgreeWriteProtocal() {
		return getBoolean("agree_write_protocal", false);
	}

	public void setAgreeWriteProtocal(boolean status) {
		putBoolean("agree_write_protocal", status);
	}

	public void setFirstHotWord(String word) {
		putString("first_hot_word", word);
	}

	public String getFirstHotWord() {
		String hotWord = getString("first_hot_word");
		// TextUtils.isEmpty covers both null and the empty string, so a stored empty value also
		// falls back to the fixed placeholder text.
		if (TextUtils.isEmpty(hotWord)) {
			hotWord = "输入作品、标签或用户名";
		}
		return hotWord;
	}

	public void setLastChapterId(String bookId, String id) {
		// One entry per book; for example, bookId 12 is stored under last_chapterid_12.
		putString("last_chapterid_" + bookId, id);
	}

	public String getLastChapterId(String bookId) {
		return getString("last_chapterid_" + bookId, "");
	}

	public void setUserFavecountId(String bookId, int id) {
		// There is no separator between the prefix and the book id, so bookId 12 gives the key
		// user_favecount_id12. The getter below defaults to 0.
		putInt("user_favecount_id" + bookId, id);
	}

	public int getUserFavecountId(String bookId) {
		return getInt("user_favecount_id" + bookId, 0);
	}

	public void setEssayContestId(int id){
		putInt("essaycontest_id", id);
	}

	public int getEssayContestId() {
		// Single-argument getInt, so the value for an unset key comes from PreferenceStore.
		return getInt("essaycontest_id");
	}

	public void setEssayContestTitle(String title){
		putString("essaycontest_title", title);
	}

	public String getEssayContestTitle() {
		return getString("essaycontest_title");
	}

	public void setFamousWisdom(String wisdom){
		putString("famouswisdom", wisdom);
	}

	public String getFamousWisdom() {
		return getString("famouswisdom");
	}

	public void setFirstWriteGuide(String isFirst){
		putString("is_first_writeguide", isFirst);
	}

	public String getFirstWriteGuide() {
		return getString("is_first_writeguide");
	}

	public void setWriteGuide(String guides){
		putString("writeguide", guides);
	}

	public String getWriteGuide() {
		return getString("writeguide");
	}

	public void setWriteFuli(String fulis){
		putString("writefuli", fulis);
	}

	public String getWriteFuli() {
		return getString("writefuli");
	}

	public void setAdvert(String advert){
		putString("advert", advert);
	}

	public String getAdvert() {
		return getString("advert");
	}

	public void setWriteEditorFontSize(int fontSize) {
		putInt("write_editor_font_size", fontSize);
	}

	public int getWriteEditorFontSize(int defaultSize) {
		// The caller chooses the fallback size used when nothing has been stored yet.
		return getInt("write_editor_font_size", defaultSize);
	}

	/**
	 * 颜色模式
	 */
	public void setWriteEditorSkinCodeBeforeNight(String code) {
		putString("write_editor_skin_code_before_night", code);
	}

	public String getWriteEditorSkinCodeBeforeNight(String defaultCode) {
		return getString("write_editor_skin_code_before_night", defaultCode);
	}

	/**
	 * 快速标点栏
	 */
	public void setWriteEditorFastPunctuationBar(boolean isShow) {
		// The getter below defaults this flag to true when it has never been written.
		putBoolean("write_editor_fast_punctuation_bar", isShow);
	}

	/**
	 * 阅读视图底部控件高度
	 */
	public void setReaderViewEndViewHeight(int height) {
		// The key is upper case, unlike most keys here, and the getter below returns 0 when it is
		// unset.
		putInt("READER_VIEW_END_VIEW_HEIGHT", height);
	}
	public int getReaderViewEndViewHeight() {
		return getInt("READER_VIEW_END_VIEW_HEIGHT", 0);
	}

	/**
	 * 显示快速标点栏
	 */
	public boolean isWriteEditorFastPunctuationBar() {
		return getBoolean("write_editor_fast_punctuation_bar", true);
	}

	public void setStatisticEditWordDate(long date) {
		// The date and the count below are stored independently; nothing here links them, so any
		// daily reset is left to callers.
		putLong("statistic_edit_word_date", date);
	}

	public long getStatisticEditWordDate() {
		return getLong("statistic_edit_word_date", 0);
	}

	public void setTodayEditWordCount(int count) {
		putInt("today_edit_wordcount", count);
	}

	public int getTodayEditWordCount() {
		return getInt("today_edit_wordcount", 0);
	}

	public void setReactiveTimePeriods(Map<Integer, String> map) {
		// The whole map is stored through PreferenceStore.putMap under a single key.
		putMap("app_reactive_time_periods", map);
	}

	public Map<Integer, String> getReactiveTimePeriods() {
		// The cast is unchecked, so the key and value types are not verified here, and a mismatch
		// only surfaces when entries are used.
		return (Map<Integer, String>) getMap("app_reactive_time_periods");
	}

	/**
	 * 草稿保存
	 */
	public void setLastThreadEditContent(String content) {
		putString("last_thread_edit_content", content);
	}

	public void clearLastThreadEditContent() {
		// Removes the key outright, unlike the clear*V1 methods, which store an empty string.
		remove("last_thread_edit_content");
	}

	public String getLastThreadEditContent() {
		return getString("last_thread_edit_content");
	}

	public void setFirstShowFav(String bookId) {
		// Stores the marker value 1, while the getter returns 0 until then, so a nonzero result
		// means the flag was already set for that book. setFirstShowItem follows the same pattern.
		putInt("first_showfav_" + bookId, 1);
	}

	public int getFirstShowFav(String bookId) {
		return getInt("first_showfav_" + bookId, 0);
	}

	public void setFirstShowItem(String bookId) {
		putInt("first_showitem_" + bookId, 1);
	}

	public int getFirstShowItem(String bookId) {
		return getInt("first_showitem_" + bookId, 0);
	}

	//************************阅读器******************
	public int getReaderSceneMode(int defaultMode) {
		// The caller supplies the fallback mode returned when readscenemode is unset.
		return getInt("readscenemode", defaultMode);
	}

	public void setReaderSceneMode(int mode) {
		putInt("readscenemode", mode);
	}

	public void setReadPageMode(int pageMode) {
		// Writes read_pagemode, the same key that getReadPageMode reads further down.
		putInt("read_pagemode", pageMode);
	}

	//显示图片
	public int getShowImageType(int defaultType) {
		return getInt("show_image_type", defaultType);
	}

	public void setShowImageType(int type) {
		putInt("show_image_type", type);
	}



	//音量键翻页
	public boolean isVolumeKeyPager() {
		// Volume-key paging is on by default until it is explicitly stored as false.
		return getBoolean("is_volume_key_pager", true);
	}

	public void setVolumeKeyPager(boolean pager) {
		putBoolean("is_volume_key_pager", pager);
	}
	//热门作者
	public void setHotAuthor(String hotauthor) {
		// These write-only setters, together with the setSave* methods below, have no matching
		// getter in this class, so any reader must use the exact key strings.
		putString("hotauthor", hotauthor);
	}

	public void setSaveLoadUid(String uid, boolean isShareData) {
		// The key has no separator, so uid 7 gives save_load_uid7. isSaveLoadUid defaults to
		// false.
		putBoolean("save_load_uid" + uid, isShareData);
	}

	public boolean isSaveLoadUid(String uid) {
		return getBoolean("save_load_uid" + uid, false);
	}

	public void setSaveAstroList(String astroList) {
		// The key saveAustroList_ is used exactly as written; a reader that spells it differently
		// would find nothing.
		putString("saveAustroList_", astroList);
	}

	public void setSaveFunsList(String funsList) {
		putString("_FunsList", funsList);
	}

	public void setSaveWeekAuthorList(String weekAuthorList) {
		putString("saveweekAuthorList_", weekAuthorList);
	}

	public void setSaveSuperRoom(String superRoom) {
		putString("saveSuperRoom_", superRoom);
	}

	public void setSaveSuperRoomList(String superRoomList) {
		putString("saveSuperRoomList_", superRoomList);
	}

	public void setSaveSuperList(String superList) {
		putString("savesuperlist_", superList);
	}

	public void setSaveAuthorList(String authorList) {
		putString("saveauthorlist_", authorList);
	}

	public void setSaveDaka(String daka) {
		putString("savedaka_", daka);
	}


	public void setSexPreference(String sex) { putString("sex_preference", sex); }
	public String getSexPreference() { return getString("sex_preference"); }

	public void setPhoneNumber(String number) {
		putString("phonenumber", number);
	}

	public String getPhoneNumber() {
		return getString("phonenumber");
	}

	public void setPushSettingSwitch(String array) { putString("push_setting_switch", array);}

	public String getPushSettingSwitch() { return getString("push_setting_switch");}

	/**
	 * The three book-publish texts are stored under separate keys ending in 7, 14 and 28.
	 */
	public void setBookPublishText7(String text) {
		putString("book_publish_text_7", text);
	}

	public String getBookPublishText7() {
		return getString("book_publish_text_7");
	}

	public void setBookPublishText14(String text) {
		putString("book_publish_text_14", text);
	}

	public String getBookPublishText14() {
		return getString("book_publish_text_14");
	}

	public void setBookPublishText28(String text) {
		putString("book_publish_text_28", text);
	}

	public String getBookPublishText28() {
		return getString("book_publish_text_28");
	}


	public void setChapterSortGuideFlag(int flag) {
		// Defaults to 0 when the guide flag has never been stored.
		putInt("chapterSort_guideflag", flag);
	}

	public int getChapterSortGuideFlag() {
		return getInt("chapterSort_guideflag", 0);
	}

	/**
	 * 字体大小
	 */
	public void setFontSize(int size) {
		// The key get_font_size is shared by setFontSize and getFontSize, and the caller supplies
		// the fallback size.
		putInt("get_font_size", size);
	}

	public int getFontSize(int defaultSize) {
		return getInt("get_font_size", defaultSize);
	}

	/**
	 * 翻页方向
	 */
	public void setReaderPageOrientation(int orientation) {
		putInt("Reader_Page_Orientation", orientation);
	}

	public int getReaderPageOrientation(int defaultPageOrientation) {
		// Returns the caller's default orientation when nothing has been stored.
		return getInt("Reader_Page_Orientation", defaultPageOrientation);
	}

	/**
	 * 翻页引导
	 */
	public void setReaderGuideFlag(int guideFlag) {
		putInt("reader_guideflag", guideFlag);
	}

	public int getReaderGuideFlag() {
		return getInt("reader_guideflag", 0);
	}

	/**
	 * 翻页动画
	 */
	public void setReaderPagerAnim(int pageAnim) {
		// Reader_Pager_Anim is a different key from the read_pager_anim used by getReadPagerAnim
		// and setReadPagerAnim, so the two pairs never share a value.
		putInt("Reader_Pager_Anim", pageAnim);
	}

	public int getReaderPagerAnim(int defaultPagerAnim) {
		return getInt("Reader_Pager_Anim", defaultPagerAnim);
	}

	/**
	 * 书本封面
	 */
	public void setBookCover(long i, String str) {
		// The key is the prefix plus the numeric id; for example, 42 gives book_cover_42.
		putString("book_cover_" + i, str);
	}

	public String getBookCover(long i) {
		return getString("book_cover_" + i);
	}

	public void setBibiShareDownloaded(boolean downloaded) {
		putBoolean("is_bibi_share_downloaded", downloaded);
	}

	public boolean isBibiShareDownloaded() {
		return getBoolean("is_bibi_share_downloaded", false);
	}

	public void setReadFontTypeface(String name) {
		putString("read_font_typeface", name);
	}

	public String getReadFontTypeface() {
		return getString("read_font_typeface", "");
	}

	/**
	 * 书籍分类
	 */
	public void setBookCategory(long bookId, String category) {
		// Per-book key; for example, bookId 42 gives book_category_42.
		putString("book_category_" + bookId, category);
	}

	public String getBookCategory(long bookId) {
		return getString("book_category_" + bookId);
	}

	/**
	 * 阅读器UI设置
	 */
	public int getReadPagerAnim(int animId) {
		return getInt("read_pager_anim", animId);
	}

	public void setReadPagerAnim(int animId) {
		putInt("read_pager_anim", animId);
	}

	public int getReadPageMode(int i) {
		// Reads the key that setReadPageMode writes, falling back to the caller's value.
		return getInt("read_pagemode", i);
	}

	public void setReadLineGap(int i) {
		putInt("read_line_gap", i);
	}
	public int getReadLineGap(int i) {
		return getInt("read_line_gap", i);
	}

	public void setShareMessage(String message){
		putString("sharemessage", message);
	}

	public String getShareMessage(){return getString("sharemessage", "");}

	public void setShareTemplate(int i, String content){
		// One template per index; for example, 3 maps to sharetemplate_3. A missing template reads
		// back as an empty string.
		putString("sharetemplate_" + i, content);
	}

	public String getShareTemplate(int i){
		return getString("sharetemplate_" + i, "");
	}

	public void setSyncBookId(long bookid){
		// Only ever writes true, and no method here clears a book's sync flag.
		putBoolean("sync_bookid_" + bookid, true);
	}

	public boolean isSyncBookId(long bookid){
		return getBoolean("sync_bookid_" + bookid, false);
	}

	public void setReadBookId(String bookid, String chapterid, int pos){
		// Packs the chapter and position into one string: book 12, chapter 345 and position 7
		// store 345|7 under readbookid_12. getReadBookId returns that raw string, or an empty
		// string, and leaves the splitting to the caller.
		putString("readbookid_" + bookid, chapterid + "|" + pos);
	}

	public String getReadBookId(String bookid) {
		return getString("readbookid_" + bookid, "");
	}

	public void setReadProgress(String bookid, String chapterid, int pos){
		// Keyed by both book and chapter, for example read_progress_12_345; an unset entry reads
		// back as 0.
		putInt("read_progress_" + bookid + "_" + chapterid, pos);
	}

	public int getReadProgress(String bookid, String chapterid) {
		return getInt("read_progress_" + bookid + "_" + chapterid, 0);
	}

	/**
	 * Defaults to true, so the tip shows until it is turned off.
	 */
	public boolean isNeedShowSortChapterTip() { return getBoolean("is_need_show_sort_chapter_tip", true); }

	/**
	 * Unlike the other setters, this passes on whether the write succeeded (the editor's commit).
	 */
	public boolean setNeedShowSortChapterTip(boolean isNeedShowSortChapterTip) { return getSharedPreferences().edit().putBoolean("is_need_show_sort_chapter_tip", isNeedShowSortChapterTip).commit(); }

	public boolean isNeedShowTipInWorksInfo() { return getBoolean("is_need_show_tip_in_works_info", true); }

	public void setNeedShowTipInWorksInfo(boolean isNeedShowTipInWorksInfo) { putBoolean("is_need_show_tip_in_works_info", isNeedShowTipInWorksInfo); }

	public boolean isShowEssaycontestTip() {
		return getBoolean("is_show_essaycontest_tip", false);
	}

	public void setShowEssayContestTip(boolean showTip) {
		putBoolean("is_show_essaycontest_tip", showTip);
	}

	public void setDownloadOnlyInWifi(boolean isDownloadOnlyInWifi){
		putBoolean("is_download_only_in_wifi", isDownloadOnlyInWifi);
	}

	public boolean isDownloadOnlyInWifi() {
		return getBoolean("is_download_only_in_wifi", false);
	}

	/** 获取整型值 */
	public int getIntValue(String key, int defValue) {
		// Generic integer accessors for keys supplied by the caller; they differ only in their
		// fallback.
		return getInt(key, defValue);
	}

	/** 获取整型值 */
	public int getIntValueByKey(String key) {
		return getInt(key, 0);
	}

	/** 获取整型值，默认540 */
	public int getIntValueOrDefault(String key) {
		// The fixed default is 540 when the key is absent.
		return getInt(key, 540);
	}

	public void putIntValue(String key, int value) {
		// putIntValue and putInt2 are both plain putInt calls under a caller-supplied key.
		putInt(key, value);
	}

	public boolean isChaptersFirst(long bookId) {
		// Stays true for a book until clearChaptersFirst stores false for that id.
		return getBoolean("is_chapters_first_" + bookId, true);
	}

	public void clearChaptersFirst(long bookId) {
		putBoolean("is_chapters_first_" + bookId, false);
	}

	public boolean isShowCover() {
		// Defaults to true; no setter for this key appears in this class.
		return getBoolean("is_show_cover", true);
	}

	public void putInt2(String key, int value) {
		putInt(key, value);
	}

	public void setOnlyWifiSync(boolean onlywifi) {
		// The key onlywifsync is used exactly as spelled, by both this setter and its getter.
		putBoolean("onlywifsync", onlywifi);
	}

	public boolean isOnlyWifiSync() {
		return getBoolean("onlywifsync", false);
	}

	public void setHasShownReaderTips1(boolean isShown) {
		putBoolean("has_shown_reader_tips_1", isShown);
	}

	public boolean hasShownReaderTips1() {
		return getBoolean("has_shown_reader_tips_1", false);
	}

	public void setHasShownReaderTips2(boolean isShown) {
		putBoolean("has_shown_reader_tips_2", isShown);
	}

	public boolean hasShownReaderTips2() {
		return getBoolean("has_shown_reader_tips_2", false);
	}

	public void setHasShownParaCommentTips(boolean isShown) {
		putBoolean("has_shown_para_comment_tips", isShown);
	}

	public boolean hasShownParaCommentTips() {
		return getBoolean("has_shown_para_comment_tips", false);
	}

	public void setShowParaCommentCount(boolean isShow) {
		putBoolean("show_para_comment_count", isShow);
	}

	public boolean isShowParaCommentCount() {
		return getBoolean("show_para_comment_count", true);
	}

	public void setThreeGuideTipShow(boolean isShow) { putBoolean("three_guide_tip_show", isShow); }

	public boolean isThreeGuideTipShow() {
		return getBoolean("three_guide_tip_show", false);
	}

	public void setQrcodeGuide(boolean isShow){
		putBoolean("qrcode_guide", isShow);
	}

	public boolean isQrcodeGuide() {
		return getBoolean("qrcode_guide", true);
	}

	public int getSleepTime(){
		// Defaults to 300000 when unset. No dedicated setter exists here, so a value only appears
		// if it is written under sleeptime through a generic int setter.
		return getInt("sleeptime", 300000);
	}

	public void setWriteErrorGuide(boolean isShow) {
		putBoolean("write_error_guide", isShow);
	}

	public boolean isWriteErrorGuide() {
		return getBoolean("write_error_guide", true);
	}

	public void setConfigSystemActivity(String message) {
		putString("config_system_activity", message);
	}

	public void setWebLogin(String login, boolean isLogin) {
		putBoolean(login + "_is_web_login", isLogin);
	}

	public String getConfigSystemActivity() {
		return getString("config_system_activity", "");
	}


	public void setSystemConfig(String systemConfig) { putString("systemconfig", systemConfig);}

	public String getSystemConfig() { return getString("systemconfig");}

	public void setLogin(String login) {
		putString("login", login);
	}

	public String getLogin() {
		// Returns an empty string when no login has been stored.
		return getString("login", "");
	}

	/** 功能点是否展示过这个操作 */
	public void setFlag(String key) {
		// Only ever sets true, and nothing in this class clears the flag again, so it stays set
		// for that key.
		putBoolean(key, true);
	}
	/** 获取标记 */
	public boolean getFlag(String key) {
		return getBoolean(key, false);
	}

	public void setAppBright(int brightness){
		putInt("app_bright", brightness);
	}

	public int getAppBright(int i){
		// The caller supplies the fallback brightness returned when app_bright is unset.
		return getInt("app_bright", i);
	}

	public void setAppAloneBright(boolean isAlone) {
		putBoolean("is_app_alone_bright", isAlone);
	}

	public boolean isAppAloneBright() {
		return getBoolean("is_app_alone_bright", false);
	}

	/** 护眼模式 */
	public void setProtectedEye(boolean isProtectedEye) {
		putBoolean("is_protected_eye", isProtectedEye);
	}

	public boolean isProtectedEye() {
		return getBoolean("is_protected_eye", false);
	}

	public void setSingleTouchMode(boolean isSingleTouchMode) {
		putBoolean("is_single_touch_mode", isSingleTouchMode);
	}

	public boolean isSingleTouchMode() {
		return getBoolean("is_single_touch_mode", false);
	}

	public void setOfflineLoadFlag(int flag) {
		putInt("offlineloadflag", flag);
	}

	public int getOfflineLoadFlag() {
		return getInt("offlineloadflag", 0);
	}

	/** 是否需要弹出打赏权益引导提示框
	  * 默认是有引导提示的
	  */
	public void setNeedShowRewardMask(boolean isNeedShowRewardMask) {
		putBoolean("is_need_show_reward_mask", isNeedShowRewardMask);
	}

	public boolean isNeedShowRewardMask() {
		// Defaults to true, so the reward guide shows until it is stored as false.
		return getBoolean("is_need_show_reward_mask", true);
	}
	
	public void setRewardPropsToken(String token) {
		putString("reward_props_token", token);
	}
	
	public String getRewardPropsToken() {
		return getString("reward_props_token");
	}

	public void setAppVersionCode(String appVersionCode) {
		putString("app_version_code", appVersionCode);
	}

	public String getAppVersionCode() {
		return getString("app_version_code");
	}

	/*
	 * app升级最后的下载地址
	 */
	public void setAppUpdateLastUrl(String lastUrl) {
		putString("app_update_last_url", lastUrl);
	}

	/*
	 * app升级文件最后修改时间
	 */
	public void setAppUpdateFileLastModified(String lastModified) {
		putString("app_update_file_last_modified", lastModified);
	}

	/*
	 * app升级最后的下载地址
	 */
	public String getAppUpdateLastUrl() {
		return getString("app_update_last_url");
	}

	/*
	 * app升级文件最后修改时间
	 */
	public String getAppUpdateFileLastModified() {
		return getString("app_update_file_last_modified");
	}

	/*
	 * app升级最后文件下载到哪
	 */
	public void setAppUpdateLastPosition(long lastPosition) {
		putLong("app_update_last_position", lastPosition);
	}

	/*
	 * app升级最后文件下载到哪
	 */
	public long getAppUpdateLastPosition() {
		// A missing entry reads back as position 0.
		return getLong("app_update_last_position", 0);
	}

	public void setRecordRunningLogs(boolean isRecordRunningLogs) {
		putBoolean("is_record_running_logs", isRecordRunningLogs);
	}

	public boolean isRecordRunningLogs() {
		return getBoolean("is_record_running_logs", false);
	}

	/*
	 * 银行地区版本号
	 */
	public void setBankDistrictVersion(String versionId) {
		putString("bank_district_version", versionId);
	}

	/*
	 * 银行地区版本号
	 */
	public String getBankDistrictVersion() {
		// Returns an empty string when no version has been stored.
		return getString("bank_district_version", "");
	}

	/**
	 * 阅读模式开关
	 */
	public boolean isReadModeOn() {
		return getBoolean("isReadModeOn", false);
	}

	public void setReadModeOn(boolean on) {
		putBoolean("isReadModeOn", on);
	}

	public void setPushEnvironment(String pushEnvironment) {
		putString("getui_push_env", pushEnvironment);
	}

	public String getGetuiPushEnv() {
		// Reads the key written by setPushEnvironment and defaults to local when it is unset.
		return getString("getui_push_env", "local");
	}

	// write_book_<bookId>_last_modify_time
	public void setWriteBookLastModifyTime(long bookId, long time) {
		// Per-book key; for example, bookId 42 gives write_book_42_last_modify_time. The getter
		// below builds the identical key and defaults to 0.
		String fileName = "write_book_" + bookId + "_last_modify_time";
		putLong(fileName, time);
	}

	// write_book_<bookId>_last_modify_time
	public long getWriteBookLastModifyTime(long bookId) {
		String fileName = "write_book_" + bookId + "_last_modify_time";
		return getLong(fileName, 0);
	}

	/**
	 * 草稿箱新手引导编辑提示
	 */
	public void setWriteDraftEditGuide() {
		// A one-way flag: it is set to true here, and nothing in this class resets it.
		putBoolean("write_draft_edit_guide", true);
	}

	public boolean isWriteDraftEditGuide() {
		return getBoolean("write_draft_edit_guide", false);
	}

	/**
	 * 草稿箱作者的话编辑提示
	 */
	public void setWriteDraftEditAuthorSay() {
		putBoolean("write_draft_edit_author_say", true);
	}

	public boolean isWriteDraftEditAuthorSay() {
		return getBoolean("write_draft_edit_author_say", false);
	}

    public void setBookInfoFav(boolean f){
		putBoolean("f_bookinfo_fav", f);
	}

	public boolean isBookInfoFav(){
		return getBoolean("f_bookinfo_fav", false);
	}
	public void setFirstBrightness(boolean isFirstBrightness) {
		putBoolean("is_first_brightness",isFirstBrightness);
	}
	public boolean isFirstBrightness() {
		 // Defaults to true until it is explicitly stored as false.
		 return getBoolean("is_first_brightness",true);
	}

	/**
	 * 标签显示 Key= tab_<tab>
	 */
	public void setTabShown(String tab) {
		// The key is tab_ plus the tab name, and it is only ever set to true.
		putBoolean("tab_" + tab, true);
	}

	public boolean isTabShown(String tab) {
		return getBoolean("tab_" + tab, false);
	}

	public ArrayList<Integer> getWriteBookNotice() {
		// The cast of the stored object is unchecked. When nothing is stored, a new empty list is
		// returned but not saved.
		ArrayList<Integer> writeBookNotice = (ArrayList<Integer>) getObject("write_book_notice");
		if (writeBookNotice == null) {
			writeBookNotice = new ArrayList<>();
		}
		return writeBookNotice;
	}

	public void addWriteBookNotice(int id) {
		ArrayList<Integer> writeBookNotice = getWriteBookNotice();
		if (writeBookNotice == null) {
			writeBookNotice = new ArrayList<>();
		}

		// Skips ids that are already present, so each id appears once; adding 5 to [3, 5] leaves
		// the list unchanged.
		if (!writeBookNotice.contains(Integer.valueOf(id))) {
			writeBookNotice.add(id);
		}
		// Writes the whole list back each time, replacing the previously stored object even when
		// nothing was added.
		putObject("write_book_notice", writeBookNotice);
	}

	public void markWriteBookInfoReplenishChecked(long bookId) {
		// Per-book key; for example, bookId 42 gives write_book_42_info_replenish_checked.
		String fileName = "write_book_" + bookId + "_info_replenish_checked";
		putBoolean(fileName, true);
	}

	public boolean isWriteBookInfoReplenishChecked(long bookId) {
		String fileName = "write_book_" + bookId + "_info_replenish_checked";
		return getBoolean(fileName, false);
	}

	//写作统计
	public String getWriteStatistics() {
		// Both write-statistics accessors lock on the singleton, so a read cannot overlap a write;
		// no other accessor takes this lock.
		synchronized (this) {
			return getString("write_statistics");
		}
	}

	public void setWriteStatistics(String statistics) {
		synchronized (this) {
			putString("write_statistics", statistics);
		}
	}

}
