/*
 * Process-wide holder for the book store's structured data. One eagerly created instance, reached
 * through getInstance or getBsInfo, keeps version strings, a file URL, many section lists and two
 * popup windows. Each is exposed by a plain getter and setter. Nothing is loaded or computed here:
 * callers fill the fields through setters, so every list is null until set. Typed and raw lists
 * with similar names are separate fields and do not mirror each other.
 */
package com.ixneren.reader.nil.model;

import android.content.Context;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城结构化数据，单例类
 */
public class BookStoreInfo {
    /**
     * Public, so it can be written directly as well as through setbFirstRun; no getter reads it.
     */
    public boolean bFirstRun = false;
    /**
     * Created at class load and left non-final because setBsInfo can replace it.
     */
    private static BookStoreInfo bsInfo = new BookStoreInfo();

    /**
     * Returns whichever instance is stored now, so a reference taken before setBsInfo keeps
     * pointing at the old object.
     */
    public static BookStoreInfo getInstance() {
        return bsInfo;
    }

    public void reset() {

    }

    public void setbFirstRun(boolean bFirstRun) {
        this.bFirstRun = bFirstRun;
    }

    private String bookStoreVersionCode;
    private String bookStoreFileUrl;

    // 新版书城底部Button
    private List<BookStoreFooterInfo> bookStoreLinelList;

    public String getBookStoreVersionCode() {
        return bookStoreVersionCode;
    }

    public void setBookStoreVersionCode(String bookStoreVersionCode) {
        this.bookStoreVersionCode = bookStoreVersionCode;
    }

    public String getBookStoreFileUrl() {
        return bookStoreFileUrl;
    }

    public void setBookStoreFileUrl(String bookStoreFileUrl) {
        this.bookStoreFileUrl = bookStoreFileUrl;
    }

    public List<BookStoreFooterInfo> getBookStoreLinelList() {
        return bookStoreLinelList;
    }

    public void setBookStoreLinelList(
            List<BookStoreFooterInfo> bookStoreLinelList) {
        this.bookStoreLinelList = bookStoreLinelList;
    }

    /**
     * Raw lists carry no element type, so readers must cast each element to whatever type the
     * writer stored; a mismatched cast fails only at run time with ClassCastException.
     */
    private List bookStoreLineLists;// 书城UI的列表
    private List bookStoreRecomLists;// 推荐列表

    private List bookStoreChangeLists;
    private List bookStoreNoteLists;
    private List bookStoreFooterLists;
    private List bookStoreOldSpeciallLists;
    private List bookStoreBannerlLists;
    private List bookStoreRandomlLists;

    public List getBookStoreLineLists() {
        return bookStoreLineLists;
    }

    public void setBookStoreLineLists(List bookStoreLineLists) {
        this.bookStoreLineLists = bookStoreLineLists;
    }

    public List getBookStoreRecomLists() {
        return bookStoreRecomLists;
    }

    public void setBookStoreRecomLists(List bookStoreRecomLists) {
        this.bookStoreRecomLists = bookStoreRecomLists;
    }

    public List getBookStoreChangeLists() {
        return bookStoreChangeLists;
    }

    public void setBookStoreChangeLists(List bookStoreChangeLists) {
        this.bookStoreChangeLists = bookStoreChangeLists;
    }

    public List getBookStoreNoteLists() {
        return bookStoreNoteLists;
    }

    public void setBookStoreNoteLists(List bookStoreNoteLists) {
        this.bookStoreNoteLists = bookStoreNoteLists;
    }

    public List getBookStoreFooterLists() {
        return bookStoreFooterLists;
    }

    public void setBookStoreFooterLists(List bookStoreFooterLists) {
        this.bookStoreFooterLists = bookStoreFooterLists;
    }

    public List getBookStoreOldSpeciallLists() {
        return bookStoreOldSpeciallLists;
    }

    public void setBookStoreOldSpeciallLists(List bookStoreOldSpeciallLists) {
        this.bookStoreOldSpeciallLists = bookStoreOldSpeciallLists;
    }

    public List getBookStoreBannerlLists() {
        return bookStoreBannerlLists;
    }

    public void setBookStoreBannerlLists(List bookStoreBannerlLists) {
        this.bookStoreBannerlLists = bookStoreBannerlLists;
    }

    public List getBookStoreRandomlLists() {
        return bookStoreRandomlLists;
    }

    public void setBookStoreRandomlLists(List bookStoreRandomlLists) {
        this.bookStoreRandomlLists = bookStoreRandomlLists;
    }

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    public ArrayList<String> getNameLists() {
        return nameLists;
    }

    public void setNameLists(ArrayList<String> nameLists) {
        this.nameLists = nameLists;
    }

    private ArrayList<String> nameLists;

    public List getDataList() {
        return dataList;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    private List dataList;
    /**
     * Stored apart from bookStoreVersionCode; setting one does not update the other.
     */
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Reads the typed footer field declared further down, not bookStoreLinelList or the raw
     * bookStoreFooterLists.
     */
    public List<BookStoreFooterInfo> getBookStoreFooterlList() {
        return bookStoreFooterlList;
    }

    public void setBookStoreFooterlList(
            List<BookStoreFooterInfo> bookStoreFooterlList) {
        this.bookStoreFooterlList = bookStoreFooterlList;
    }

    public List<BookStoreOldSpecialInfo> getBookStoreOldSpecialList() {
        return bookStoreOldSpecialList;
    }

    public void setBookStoreOldSpecialList(
            List<BookStoreOldSpecialInfo> bookStoreOldSpecialList) {
        this.bookStoreOldSpecialList = bookStoreOldSpecialList;
    }

    private List bookStoreSpecialLists;

    public void setBookStoreSpecialLists(List bookStoreSpecialLists) {
        this.bookStoreSpecialLists = bookStoreSpecialLists;
    }

    /**
     * Reads the raw bookStoreSpecialLists field that setBookStoreSpecialLists writes, not the
     * typed bookStoreSpecialList declared further down.
     */
    public List getBookStoreSpecialList() {
        return bookStoreSpecialLists;
    }

    private List bookStoregrilListts; // 果冻主题女生Item

    public List getBookStoregrilListts() {
        return bookStoregrilListts;
    }

    /**
     * Writes the same field that getBookStoregrilListts reads, even though the method names
     * differ.
     */
    public void setBookStoregrilListtsl(List bookStoregrilListtsl) {
        bookStoregrilListts = bookStoregrilListtsl;
    }

    private List bookStoreBoyListts;

    public List getBookStoreBoyListts() {
        return bookStoreBoyListts;
    }

    public void setBookStoreBoyListts(List bookStoreBoyListts) {
        this.bookStoreBoyListts = bookStoreBoyListts;
    }

    private List<BookStoreTitle> bookStoreTitleList;

    private List<BookStoreFooterInfo> bookStoreFooterlList;
    private List<BookStoreSpecialInfo> bookStoreSpecialList;
    private List<BookStoreOldSpecialInfo> bookStoreOldSpecialList;
    private List<BookStoreBannerInfo> bookStoreBannerList;
    private List<BookStoreRandomInfo> bookStoreRandomList;

    private List<BookStoreNoteInfo> bookStoreNoteList;

    public List<BookStoreBannerInfo> getBookStoreBannerList() {
        return bookStoreBannerList;
    }

    public void setBookStoreBannerList(List<BookStoreBannerInfo> bookStoreBannerList) {
        this.bookStoreBannerList = bookStoreBannerList;
    }

    public List<BookStoreRandomInfo> getBookStoreRandomList() {
        return bookStoreRandomList;
    }

    public void setBookStoreRandomList(List<BookStoreRandomInfo> bookStoreRandomList) {
        this.bookStoreRandomList = bookStoreRandomList;
    }

    public List<BookStoreNoteInfo> getBookStoreNoteList() {
        return bookStoreNoteList;
    }

    public void setBookStoreNoteList(List<BookStoreNoteInfo> bookStoreNoteList) {
        this.bookStoreNoteList = bookStoreNoteList;
    }

    /**
     * Returns the same shared instance as getInstance.
     */
    public static BookStoreInfo getBsInfo() {
        return bsInfo;
    }

    /**
     * Replaces the shared instance for every later getInstance and getBsInfo call; passing null
     * makes both return null.
     */
    public static void setBsInfo(BookStoreInfo bsInfo) {
        BookStoreInfo.bsInfo = bsInfo;
    }

    public List<BookStoreTitle> getBookStoreTitleList() {
        return bookStoreTitleList;
    }

    public void setBookStoreTitleList(List<BookStoreTitle> bookStoreTitleList) {
        this.bookStoreTitleList = bookStoreTitleList;
    }

    private PopupWindow pop;

    private Context mContext;

    /**
     * Keeps only the application context, so the singleton does not hold on to an Activity passed
     * in; a null context stores null. It then returns the pop field as stored.
     */
    public PopupWindow getPopUpWindow(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
        return pop;
    }


    private PopupWindow mPop;

    /**
     * A null argument is ignored, so once a window is set this method cannot clear it.
     */
    public void setPupUpWindowForTitle(PopupWindow popUpWindow) {
        if (popUpWindow != null) {
            mPop = popUpWindow;
        }
    }

    /**
     * Returns null until setPupUpWindowForTitle has been given a non-null window.
     */
    public PopupWindow getPopupWindowForTitle() {
        if (mPop != null) {
            return mPop;
        } else {
            return null;
        }
    }
}
