/*
 * Process-wide store of app and UI settings backed by one private SharedPreferences file, reached
 * through a static instance that init creates and getInstance returns. Most methods are thin
 * getters or setters mapped to fixed string keys, sometimes combined with a book id, chapter id,
 * uid or position, and they delegate to the inherited PreferenceStore get and put methods. A
 * getter and a setter share data only when their key text matches exactly, so keys must be changed
 * in pairs. Getters without an explicit default return whatever PreferenceStore gives for a
 * missing key. Lists and maps go through getObject and putObject.
 */
package reader.prefs;

import android.content.Context;
import android.text.TextUtils;

import app.util2.PreferenceStore;

import java.util.ArrayList;
import java.util.Map;

/**
 * 应用配置，包括UI配置
 */
public class AppPreferences extends PreferenceStore {

    /**
     * Null until init runs. getInstance returns this field unchanged, so any call made on it
     * before init throws NullPointerException.
     */
    public static AppPreferences instance;
    /**
     * Read only inside init, when the instance is first built. Reassigning it afterwards does not
     * change the file the existing instance already holds.
     */
    public static String PREFS_NAME = "TyAppPrefs";

    /**
     * Only the first call does any work. Later calls, even with another Context, keep the original
     * instance and file. MODE_PRIVATE limits the file to the calling app.
     */
    public static void init(Context ctx) {
        if (instance == null) {
            instance = new AppPreferences();
            // The preferences handle is assigned after construction, so nothing on the constructor
            // path can read settings yet.
            instance.preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public String getPhoneNumber() {
        return getString("phonenumber");
    }

    public String getPushEnv() {
        // Returns "local" when the key has never been written. setPushEnv writes the same key.
        return getString("getui_push_env", "local");
    }

    public String getPushSettingSwitch() {
        return getString("push_setting_switch");
    }

    public int getReaderGuideFlag() {
        return getInt("reader_guideflag", 0);
    }

    /**
     * Returns the stored list, or a new empty list when nothing is stored. That empty list is not
     * saved, so additions must be written back through putObject, as addWriteBookNotice does. The
     * cast throws ClassCastException if an object other than an ArrayList was stored under this
     * key.
     */
    public ArrayList<Integer> getWriteBookNotice() {
        ArrayList<Integer> lis = (ArrayList<Integer>) getObject("write_book_notice");
        if (lis == null)
            return new ArrayList<Integer>();
        return lis;
    }

    public String getRewardPropsToken() {
        return getString("reward_props_token");
    }

    public String getSexPreference() {
        return getString("sex_preference");
    }

    public String getShareMessage() {
        return getString("sharemessage", "");
    }

    public int getSleepTime() {
        // When the key is unset, the default is 5 * 60 * 1000 = 300000.
        return getInt("sleeptime", 5 * 60 * 1000);
    }

    public long getStatisticEditWordDate() {
        // Returns 0L when no date has been stored. setStatisticEditWordDate writes this key.
        return getLong("statistic_edit_word_date", 0L);
    }

    public String getSystemConfig() {
        return getString("systemconfig");
    }

    public int getTodayEditWordCount() {
        return getInt("today_edit_wordcount", 0);
    }

    public String getAppVersionCode() {
        return getString("app_version_code");
    }

    public boolean isWriteDraftEditAuthorSay() {
        return getBoolean("write_draft_edit_author_say", false);
    }

    public boolean isWriteDraftEditGuide() {
        return getBoolean("write_draft_edit_guide", false);
    }

    public String getWriteFuli() {
        return getString("writefuli");
    }

    /**
     * Synchronized on the instance, paired with setWriteStatistics, so these two calls cannot
     * interleave. The other accessors here take no lock.
     */
    synchronized public String getWriteStatistics() {
        return getString("write_statistics");
    }

    public String getWriteGuide() {
        return getString("writeguide");
    }

    public void setConfigSystemActivity(String value){
        putString("config_system_activity", value);
    }

    public void setCurrentReadingBookId(String value){
        putString("current_reading_bookid", value);
    }

    public void setEssayContestTitle(String value){
        putString("essaycontest_title", value);
    }

    /**
     * The key is spelled agree_write_protocal, identical to the one in setAgreeWriteProtocol. Any
     * rename must change both.
     */
    public boolean isAgreeWriteProtocol() {
        return getBoolean("agree_write_protocal", false);
    }

    public boolean isAppAloneBright() {
        return getBoolean("is_app_alone_bright", false);
    }

    public boolean isBibiShareDownloaded() {
        return getBoolean("is_bibi_share_downloaded", false);
    }

    public boolean isDownloadOnlyInWifi() {
        return getBoolean("is_download_only_in_wifi", false);
    }

    /**
     * Defaults to true, so an empty store reads as first run until setFirstRun(false) is called.
     */
    public boolean isFirstRun() {
        return getBoolean("is_first_run", true);
    }

    public boolean isNeedShowRewardMask() {
        return getBoolean("is_need_show_reward_mask", true);
    }

    /**
     * Reads config_account_risk_typ with a default of "". setAccountRiskType writes the same key.
     */
    public String getAccountRiskType(){
        return getString("config_account_risk_typ","");
    }

    public boolean isNeedShowSortChapterTip() {
        return getBoolean("is_need_show_sort_chapter_tip", true);
    }

    public String getAdvert() {
        return getString("advert");
    }

    public boolean isNeedShowTipInWorksInfo() {
        return getBoolean("is_need_show_tip_in_works_info", true);
    }

    public Map<Integer, String> getAppReactiveTimePeriods(){
        // Cast with no fallback, unlike getWriteBookNotice, so callers get getObject's result
        // unchanged when nothing was stored.
        return (Map<Integer, String>) getObject("app_reactive_time_periods");
    }

    /**
     * Uses the key onlywifsync, which it shares with setOnlyWifiSync.
     */
    public boolean isOnlyWifiSync() {
        return getBoolean("onlywifsync", false);
    }

    public String getAppUpdateFileLastModified() {
        return getString("app_update_file_last_modified");
    }

    /**
     * Writes true under the caller's raw key with no prefix. isFlagSet(key) reads it back,
     * defaulting to false.
     */
    public void markKeyShown(String key){
        putBoolean(key, true);
    }

    public String getAppUpdateLastUrl() {
        return getString("app_update_last_url");
    }

    public boolean isReadModeOn() {
        return getBoolean("isReadModeOn", false);
    }

    public long getAppUpdateLastPosition() {
        return getLong("app_update_last_position", 0L);
    }

    public boolean isRecordingRunningLogs() {
        return getBoolean("is_record_running_logs", false);
    }

    public String getBankDistrictVersion() {
        return getString("bank_district_version", "");
    }

    public boolean isShowCover() {
        return getBoolean("is_show_cover", true);
    }

    public void setLastThreadEditContent(String value){
        putString("last_thread_edit_content",value);
    }

    public boolean isShowEssayContestTip() {
        return getBoolean("is_show_essaycontest_tip", false);
    }

    public String getBookPublishText28() {
        return getString("book_publish_text_28");
    }

    public void setWriteGuide(String guideIntro){
        putString("writeguide", guideIntro);
    }

    public String getBookPublishText7(){
        return getString("book_publish_text_7");
    }

    public boolean isThreeGuideTipShown() {
        return getBoolean("three_guide_tip_show", false);
    }

    /**
     * Returns the stored "chapterId|para" text, or "" when none exists. For example, after
     * setReadBookRecord("12", "34", 5), this returns "34|5" for book "12", with the two parts
     * still joined by '|'.
     */
    public String getReadBookRecord(String bookId) {
        return getString("readbookid_" + bookId, "");
    }

    public boolean isVolumeKeyPager() {
        return getBoolean("is_volume_key_pager", true);
    }

    public int getChapterSortGuideFlag() {
        return getInt("chapterSort_guideflag", 0);
    }

    public boolean isFirstBrightness(){
        return getBoolean("is_first_brightness", true);
    }

    /**
     * Returns "" when unset, whereas getCurrentReadingBookId relies on getString's own default for
     * the same key.
     */
    public String getConfigSystemActivity(){
        return getString("config_system_activity", "");
    }

    public int getOfflineLoadFlag() {
        return getInt("offlineloadflag", 0);
    }

    public String getCurrentReadingBookId(){
       return getString("current_reading_bookid");
    }

    /**
     * Calls the three clear methods in turn. Each stores an empty string rather than removing its
     * key, so the keys still exist afterwards.
     */
    public void clearThirdPartyAccounts() {
        clearAccount();
        clearWeiboAccount();
        clearQqAccount();
    }

    public long getDiagnoseLastValidTime(){
        // Uses the single-argument getLong, so the missing-value result comes from
        // PreferenceStore. setDiagnoseLastValidTime stores the value.
        return getLong("diagnose_last_valid_time");

    }

    public void clearQqAccount() {
        putString("qq_v1", "");
    }

    public int getEssayContestId(){
        // Has no explicit default, so an unset id returns PreferenceStore's getInt default.
        // setEssayContestId writes it.
        return getInt("essaycontest_id");
    }

    public void clearAccount() {
        putString("account_v1", "");
    }

    public String getEssayContestTitle(){
       return getString("essaycontest_title");
    }

    public void clearWeiboAccount() {
        putString("weibo_v1", "");
    }

    public String getFamousWisdom(){
        return getString("famouswisdom");
    }

    /**
     * Takes no argument and always stores true, so isWriteDraftEditAuthorSay cannot be reset to
     * false through this class.
     */
    public void setWriteDraftEditAuthorSay(){
        putBoolean("write_draft_edit_author_say", true);
    }

    public boolean isWriteEditorFastPunctuationBar(){
        return getBoolean("write_editor_fast_punctuation_bar", true);
    }

    /**
     * Always stores true, so isWriteDraftEditGuide cannot be turned back to false through this
     * class.
     */
    public void setWriteDraftEditGuide(){
        putBoolean("write_draft_edit_guide", true);
    }

    public String getFirstHotWord(){
        // TextUtils.isEmpty catches both null and "", so an unset or blank value yields the
        // built-in fallback text. The fallback is never stored.
        String hotWord = getString("first_hot_word");
        if(TextUtils.isEmpty(hotWord))
            hotWord = "输入作品、标签或用户名";
        return hotWord;
    }

    public boolean isBookInfoFav() {
        return getBoolean("f_bookinfo_fav",false);
    }

    public String getFirstWriteGuide(){
        return getString("is_first_writeguide");
    }

    public boolean isShowParaCommentCount(){
        return getBoolean("show_para_comment_count", true);
    }

    public String getReadFontTypeface(){
        return getString("read_font_typeface","");
    }

    public boolean isWriteErrorGuide(){
        return getBoolean("write_error_guide",true);
    }

    public String getLastThreadEditContent(){
        return getString("last_thread_edit_content");
    }

    public boolean isQrCodeGuide(){
        return getBoolean("qrcode_guide", true);
    }

    public String getDiagnoseLastValidCode(){
        return getString("diagnose_last_valid_code");
    }

    public boolean isAccountViewFav() {
        return getBoolean("f_accountview",false);
    }

    public String getLogin() {
        return getString("login", "");
    }

    public void setHotAuthor(String hotAuthorList) {
        putString("hotauthor", hotAuthorList);
    }

    public void setWeekAuthorList(String authorList){
        putString("saveweekAuthorList_", authorList);
    }

    public void setDiagnoseLastValidCode(String diagnoseLastValidCode){
        putString("diagnose_last_valid_code", diagnoseLastValidCode);
    }

    public void setPhoneNumber(String phoneNumber){
        putString("phonenumber", phoneNumber);
    }

    public void setRewardPropsToken(String tks){
        putString("reward_props_token", tks);
    }

    public void setSuperList(String lis){
        putString("savesuperlist_", lis);
    }

    public void setSuperRoom(String ret){
        putString("saveSuperRoom_", ret);
    }

    public void setSuperRoomList(String superRoomList){
        putString("saveSuperRoomList_", superRoomList);
    }

    public void setAuthorList(String authorList){
        putString("saveauthorlist_", authorList);
    }

    synchronized public void setWriteStatistics(String writeStats) {
        putString("write_statistics", writeStats);
    }

    public void markFavShown(String fav){
        // Always writes 1, so getFavShownCount returns 0 before the first mark and 1 after it.
        // Calling this twice still leaves 1, so it does not count repeats.
        putInt("first_showfav_" + fav, 1);
    }

    public void markItemShown(String item){
        // Works like markFavShown. Calling markItemShown("x") twice still makes
        // getItemShownCount("x") return 1.
        putInt("first_showitem_" + item, 1);
    }

    public void setAdvert(String advert){
        putString("advert", advert);
    }

    public void setBankDistrictVersion(String version){
        putString("bank_district_version", version);
    }

    public void setBookPublishText14(String language){
        putString("book_publish_text_14", language);
    }

    public void setBookPublishText7(String text){
        putString("book_publish_text_7", text);
    }

    public boolean isParaCommentTipsShown(){
        return getBoolean("has_shown_para_comment_tips",false);
    }

    public boolean isReaderTips2Shown(){
        return getBoolean("has_shown_reader_tips_2", false);
    }

    public boolean isReaderTips1Shown(){
        return getBoolean("has_shown_reader_tips_1",false);
    }

    public void setFamousWisdom(String famousWisdom){
        putString("famouswisdom", famousWisdom);
    }

    public void setFirstHotWord(String tip){
        putString("first_hot_word", tip);
    }

    public void setFirstWriteGuide(String writeGuide){
        putString("is_first_writeguide", writeGuide);
    }

    public void setReadFontTypeface(String face){
        putString("read_font_typeface",face);
    }

    public void setLogin(String p) {
        putString("login", p);
    }

    public void setPushEnv(String env) {
        putString("getui_push_env", env);
    }

    /**
     * The caller supplies the default. setAppBright writes the same app_bright key.
     */
    public int getAppBrightness(int defYiChang){
        return getInt("app_bright",defYiChang);
    }

    public void setSexPreference(String sexPreference){
        putString("sex_preference", sexPreference);
    }

    /**
     * Stored under get_font_size, the same key that setFontSize writes.
     */
    public int getFontSize(int defaultFontSize){
        return getInt("get_font_size", defaultFontSize);
    }

    public void setShareMessage(String shareMessage){
        putString("sharemessage", shareMessage);
    }

    public int getReadLineGap(int defLineGap){
        return getInt("read_line_gap",defLineGap);
    }

    /**
     * Adds the tab_ prefix. For example, markTabShown("home") sets tab_home, which
     * isTabShown("home") reads.
     */
    public void markTabShown(String tab){
        putBoolean("tab_" + tab, true);
    }

    /**
     * read_pagemode is separate from Reader_Page_Orientation, and each has its own setter.
     */
    public int getReadPageMode(int defaultPagerMode){
        return getInt("read_pagemode",defaultPagerMode);

    }

    public boolean isProtectedEye(){
        return getBoolean("is_protected_eye", false);
    }

    /**
     * read_pager_anim, written by setReadPagerAnim, is a different key from Reader_Pager_Anim,
     * used by getReaderPagerAnim. The two values never mirror each other.
     */
    public int getReadPagerAnim(int defaultReadPagerMode){
        return getInt("read_pager_anim",defaultReadPagerMode);
    }

    public void setSystemConfig(String config){
        putString("systemconfig", config);
    }

    /**
     * Keys are case-sensitive, and setReaderPageOrientation writes exactly
     * Reader_Page_Orientation.
     */
    public int getReaderPageOrientation(int def){
        return getInt("Reader_Page_Orientation", def);
    }

    public void setAppVersionCode(String code){
        putString("app_version_code",code);
    }

    public int getReaderPagerAnim(int def){
        return getInt("Reader_Pager_Anim", def);
    }

    public void setWriteEditorSkinCodeBeforeNight(String code){
        putString("write_editor_skin_code_before_night",code);
    }

    public String getBookPublishText14(){
        return getString("book_publish_text_14");
    }

    public void setWriteFuli(String fuli){
        putString("writefuli", fuli);
    }

    /**
     * Uses one key per position; for example, position 2 reads sharetemplate_2. Returns "" when
     * unset.
     */
    public String getShareTemplate(int position){
        return getString("sharetemplate_" + position,"");
    }

    public boolean isSingleTouchMode(){
        return getBoolean("is_single_touch_mode",false);
    }

    /**
     * Reads a raw key with default 0. getIntByKeyOrDefault differs only in using 540 as its
     * default.
     */
    public int getIntByKey(String key){
       return getInt(key, 0);
    }

    public int getWriteEditorFontSize(int def){
        return getInt("write_editor_font_size", def);
    }

    /**
     * Same raw-key read, but a missing key yields 540.
     */
    public int getIntByKeyOrDefault(String key) {
        return getInt(key, 540);
    }

    /**
     * The key is the uid followed by _is_web_login, so uid 42 gives 42_is_web_login. setWebLogin
     * writes it.
     */
    public boolean isWebLogin(String uid){
        return getBoolean(uid + "_is_web_login", false);
    }

    /**
     * Reads the key written by setWriteEditorSkinCodeBeforeNight. The argument is only the default
     * returned when that key is unset.
     */
    public String getWriteEditorSkinCode(String code){
        return getString("write_editor_skin_code_before_night", code);
    }

    public void setReadModeOn(boolean p){
        putBoolean("isReadModeOn", p);
    }

    /**
     * There is no separator between prefix and uid, so uid 42 gives save_load_uid42, matching
     * setSaveLoadUid.
     */
    public boolean isSaveLoadUid(String uId){
        return getBoolean("save_load_uid" + uId, false);
    }

    public String getStringByKey(String key){
        return getString(key,"");
    }

    public boolean isTabShown(String tab){
        return getBoolean("tab_" + tab,false);
    }

    /**
     * Defaults to false for any raw key. Pairs with markKeyShown.
     */
    public boolean isFlagSet(String key){
        return getBoolean(key,false);
    }

    /**
     * Reads the value markItemShown writes, which is 0 before the first mark.
     */
    public int getItemShownCount(String item){
        return getInt("first_showitem_" + item, 0);
    }

    public void setAccountRiskType(String accountRiskType){
        putString("config_account_risk_typ", accountRiskType);
    }

    public void setDakaList(String lis){
        putString("savedaka_", lis);
    }

    public void setAustroList(String ret){
        putString("saveAustroList_", ret);
    }

    public void setFunsList(String ret){
        putString("_FunsList", ret);
    }

    public void setWriteEditorFontSize(int fontSize){
        putInt("write_editor_font_size",fontSize);
    }

    public void setOfflineLoadFlag(int mOfflineFlag) {
        putInt("offlineloadflag", mOfflineFlag);
    }

    public void setPushSettingSwitch(String rs) {
        putString("push_setting_switch", rs);
    }

    public String getBookCategory(long bookId){
        // Uses the per-book key book_category_ plus bookId, with getString's default when unset.
        // setBookCategory writes it.
        return getString("book_category_" + bookId);
    }

    public int getIntOrDefault(String fontSizeKey, int defaultValue){
        return getInt(fontSizeKey, defaultValue);
    }

    public boolean isBookInfoReplenishChecked(long bookId){
        // Builds a composite key; for example, bookId 7 gives write_book_7_info_replenish_checked.
        // markBookInfoReplenishChecked sets it to true.
        return getBoolean("write_book_" + bookId + "_info_replenish_checked", false);
    }

    public boolean isBookSynced(long bookId){
        // Reads sync_bookid_ plus bookId, which stays false until markBookSynced sets it.
        return getBoolean("sync_bookid_" + bookId, false);
    }

    public boolean isChapterFirst(long bookId){
        // Defaults to true. markChapterNotFirst only ever stores false, and no method here
        // restores true.
        return getBoolean("is_chapters_first_" + bookId, true);
    }

    public void setAppUpdateLastPosition(long appUpdateLastPosition) {
        putLong("app_update_last_position", appUpdateLastPosition);
    }

    public void setDiagnoseLastValidTime(long currentTimeMillis){
        putLong("diagnose_last_valid_time", currentTimeMillis);
    }

    public int getReadSceneMode(int defonMode){
        return getInt("readscenemode", defonMode);
    }

    /**
     * Returns "" when no chapter is stored for the book.
     */
    public String getLastChapterId(String bookId){
        return getString("last_chapterid_" + bookId,"");
    }

    public int getShowImageType(int e){
        return getInt("show_image_type", e);
    }

    /**
     * Uses the raw SharedPreferences editor with commit, which saves synchronously on the calling
     * thread, instead of the inherited putBoolean.
     */
    public boolean setNeedShowSortChapterTip(boolean a) {
        // Unlike the other setters here, it returns whether the write succeeded (the commit).
        return getSharedPreferences().edit().putBoolean("is_need_show_sort_chapter_tip", a).commit();
    }

    public void setAppBright(int i){
        putInt("app_bright", i);
    }

    public void setReadLineGap(int i){
        putInt("read_line_gap", i);
    }

    public void setReadPageMode(int i){
        putInt("read_pagemode", i);
    }

    public int getUserFavCount(String uid){
        // Appends the uid directly to user_favecount_id, for example user_favecount_id42. Returns
        // 0 when unset.
        return getInt("user_favecount_id" + uid, 0);
    }

    public void setRecordRunningLogs(boolean a){
        putBoolean("is_record_running_logs", a);
    }

    public void setReadPagerAnim(int y){
        putInt("read_pager_anim",y);
    }

    public void setReaderPageOrientation(int p){
        putInt("Reader_Page_Orientation", p);
    }

    public void setReaderPagerAnim(int p){
        putInt("Reader_Pager_Anim", p);
    }

    public int getFavShownCount(String fav){
        return getInt("first_showfav_" + fav, 0);
    }

    public void setEssayContestId(int id){
        putInt("essaycontest_id", id);
    }

    public void setFontSize(int fontSize){
        putInt("get_font_size", fontSize);
    }

    public void setReaderGuideFlag(int flag){
        putInt("reader_guideflag", flag);
    }

    public void setShowImageType(int flag){
        putInt("show_image_type", flag);
    }

    public void setTodayEditWordCount(int count){
        putInt("today_edit_wordcount", count);
    }

    public void setBookPublishText28(String bookPublishText28){
        putString("book_publish_text_28", bookPublishText28);
    }

    /**
     * Works as a read-modify-write: it loads the list, appends callbackType only if absent, then
     * stores the whole list again. For example, with [3] stored, adding 5 saves [3, 5]; adding 3
     * again keeps [3] but still rewrites it.
     */
    public void addWriteBookNotice(int callbackType){
        ArrayList<Integer> lis = getWriteBookNotice();
        if(lis == null)
            lis = new ArrayList<>();

        if(!lis.contains(Integer.valueOf(callbackType)))
            lis.add(callbackType);

        putObject("write_book_notice", lis);
    }

    public void setReadBookRecord(String bookId, String chapterId, int para){
        // Joins chapterId and para with '|'; for example, ("12", "34", 5) stores "34|5" under
        // readbookid_12. A later call replaces the earlier record.
        putString("readbookid_" + bookId, chapterId + "|" + para);
    }

    public int getReadProgress(String bookId, String chapterId){
        // Uses one key per book and chapter, for example read_progress_12_34. Returns 0 when
        // unset.
        return getInt("read_progress_" + bookId + "_" + chapterId, 0);
    }

    public void setLastChapterId(String bookId, String chapterId){
        putString("last_chapterid_" + bookId, chapterId);
    }

    public void setUserFavCount(String uid, int count){
        putInt("user_favecount_id" + uid, count);
    }

    public void setAppAloneBright(boolean p) {
        putBoolean("is_app_alone_bright", p);
    }

    public void setBibiShareDownloaded(boolean p) {
        putBoolean("is_bibi_share_downloaded", p);
    }

    public void setDownloadOnlyInWifi(boolean p) {
        putBoolean("is_download_only_in_wifi", p);
    }

    public void markBookInfoReplenishChecked(long bookId){
        putBoolean("write_book_" + bookId + "_info_replenish_checked", true);
    }

    public void markBookSynced(long bookId){
        putBoolean("sync_bookid_" + bookId, true);
    }

    public void setNeedShowRewardMask(boolean p) {
        putBoolean("is_need_show_reward_mask", p);
    }

    public void markChapterNotFirst(long bookId){
        putBoolean("is_chapters_first_" + bookId, false);
    }

    public void setNeedShowTipInWorksInfo(boolean p) {
        putBoolean("is_need_show_tip_in_works_info", p);
    }

    public void setShowParaCommentCount(boolean p){
        putBoolean("show_para_comment_count", p);
    }

    public void setProtectedEye(boolean p) {
        putBoolean("is_protected_eye", p);
    }

    public void setReadSceneMode(int positionById){
        putInt("readscenemode", positionById);
    }

    public void setReaderViewEndViewHeight(int height) {
        // Uses the upper-case key READER_VIEW_END_VIEW_HEIGHT, which getReaderViewEndViewHeight
        // reads back with a default of 0.
        putInt("READER_VIEW_END_VIEW_HEIGHT", height);
    }

    public void setShowEssayContestTip(boolean p) {
        putBoolean("is_show_essaycontest_tip", p);
    }

    public void setParaCommentTipsShown(boolean p){
        putBoolean("has_shown_para_comment_tips", p);
    }

    public void setReaderTips2Shown(boolean p){
        putBoolean("has_shown_reader_tips_2", p);
    }

    public void setChapterSortGuideFlag(int flag){
        putInt("chapterSort_guideflag", flag);
    }

    public void setSingleTouchMode(boolean p) {
        putBoolean("is_single_touch_mode", p);
    }

    public void setThreeGuideTipShown(boolean p){
        putBoolean("three_guide_tip_show", p);
    }

    public void setVolumeKeyPager(boolean onChecked) {
        putBoolean("is_volume_key_pager", onChecked);
    }

    public void setOnlyWifiSync(boolean p){
        putBoolean("onlywifsync", p);
    }

    public void setFirstBrightness(boolean p) {
        putBoolean("is_first_brightness", p);
    }

    public void setWriteErrorGuide(boolean p){
        putBoolean("write_error_guide", p);
    }

    public String getBookCover(long bookId){
        return getString("book_cover_" + bookId);
    }

    /**
     * Stores under exactly the key given, so a key equal to one of the fixed names above
     * overwrites that setting.
     */
    public void setIntForKey(String key, int value){
        putInt(key, value);
    }

    public void setStringForKey(String key, String value){
        putString(key, value);
    }

    /**
     * Behaves like setIntForKey: it writes the int under the raw key passed in.
     */
    public void saveIntForKey(String audioReadMode, int type) {
        putInt(audioReadMode, type);
    }

    public void setWriteEditorFastPunctuationBar(boolean value){
        putBoolean("write_editor_fast_punctuation_bar", value);
    }

    public void setFirstRun(boolean p) {
        putBoolean("is_first_run", p);
    }

    public void setStatisticEditWordDate(long time){
        putLong("statistic_edit_word_date", time);
    }

    public int getReaderViewEndViewHeight(){
        return getInt("READER_VIEW_END_VIEW_HEIGHT", 0);
    }

    public void setReaderTips1Shown(boolean p){
        putBoolean("has_shown_reader_tips_1", p);
    }

    public void setBookCover(long bookId, String bookLogo){
        putString("book_cover_" + bookId, bookLogo);
    }

    public void setWebLogin(String uId, boolean ret){
        putBoolean(uId + "_is_web_login", ret);
    }

    public void setSaveLoadUid(String uId, boolean ret){
        putBoolean("save_load_uid" + uId, ret);
    }

    public void setAgreeWriteProtocol(boolean p){
        putBoolean("agree_write_protocal", p);
    }

    public void setQrCodeGuide(boolean p){
        putBoolean("qrcode_guide", p);
    }

    public void setAccountViewFav(boolean p) {
        putBoolean("f_accountview",p);
    }

    public void clearLastThreadEditContent(){
        // Removes the key outright, unlike the clear account methods, which store "".
        remove("last_thread_edit_content");
    }

    public long getBookLastModifyTime(long bookId){
        // Uses a per-book key, for example write_book_7_last_modify_time. Returns 0L when unset.
        return getLong("write_book_" + bookId + "_last_modify_time", 0L);
    }

    public void setAppReactiveTimePeriods(Map<Integer, String> p){
        // Stored through putObject and read back by getAppReactiveTimePeriods with an unchecked
        // cast.
        putObject("app_reactive_time_periods",p);
    }

    public void setBookLastModifyTime(long bookId, long latestUpdateTime){
        putLong("write_book_" + bookId + "_last_modify_time", latestUpdateTime);
    }

    public void setBookInfoFav(boolean p) {
        putBoolean("f_bookinfo_fav", p);
    }

    public void setReadProgress(String bookId, String chapterId, int progress){
        // Overwrites the progress for that one book and chapter pair only.
        putInt("read_progress_" + bookId + "_" + chapterId,progress);
    }

    public void setShareTemplate(int position, String s){
        putString("sharetemplate_" + position, s);
    }

    public void setBookCategory(long bookId, String category){
        putString("book_category_" + bookId,category);
    }

}
