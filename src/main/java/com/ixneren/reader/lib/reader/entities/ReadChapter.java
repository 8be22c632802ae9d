/*
 * Holds one chapter's reading progress, inherited from ReadProgress, together with its local file
 * path, page list and display contents, and lets it be passed between Android components as a
 * Parcelable. Equality depends on the chapter id alone. Only the inherited progress fields go
 * through the parcel, so the local fields come back with their defaults on the receiving side.
 */
package com.ixneren.reader.lib.reader.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.reader.layout.PageStatus;
import app.reader.layout.ReadProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadChapter extends ReadProgress implements Parcelable{
    public static final int KIND_ONE = 0x00010010;
    public static final int KIND_TWO = 0x00010020;
    public static final int KIND_THREE = 0x00010030;
    public static final int KIND_FOUR = 0x00010040;
    public static final long serialVersionUID = 1L;
    /**
     * Not parceled; a copy created from a Parcel starts with an empty list.
     */
    public List<String> pageList = new ArrayList<>();
    public String path = null;
    public int index = -1;
    public boolean loaded;
    /**
     * Shared list instance; replaceContents refills it in place, so references held elsewhere stay
     * valid.
     */
    public ArrayList<TyCharSequence> contents = new ArrayList<TyCharSequence>();// 显示内容
    public PageStatus type = PageStatus.Page; // 类型

    public ReadChapter(){}
    public List<String> getPageList() {
        return pageList;
    }

    public ArrayList<TyCharSequence> getContents() {
        return contents;
    }

    public File getFile() {
        // A null path gives a null File rather than a File for an empty name.
        if (null == path)
            return null;
        return new File(path);
    }

    public String getPath() {
        return path;
    }


    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns false when no path is set; otherwise it asks the file system on every call, so the
     * result can change between calls.
     */
    public boolean fileExists() {
        if (path == null){
            return false;
        }else {
            return new File(path).exists();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof ReadChapter))
            return false;
        ReadChapter another = (ReadChapter) obj;
        // TextUtils.equals is null-safe, so two chapters that both lack an id count as equal, and
        // title or path differences are ignored.
        return TextUtils.equals(getChapterId(), another.getChapterId());
    }

    public void replaceContents(ArrayList<TyCharSequence> chars) {
        // Clearing and refilling, rather than assigning the argument, keeps the same list object
        // that getContents may already have handed out.
        contents.clear();
        contents.addAll(chars);
    }

    public void setPageList(List<String> pageList) {
        this.pageList = pageList;
    }


    public void setPath(String path) {
        this.path = path;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // adding, removing or reordering a field on one side alone shifts every later value.
        parcel.writeString(getChapterId());
        parcel.writeString(getChapterTitle());
        parcel.writeString(getBookId());
        parcel.writeInt(getChapterIndex());
        parcel.writeInt(getPageIndex());
        parcel.writeLong(getLastReadTime());
        parcel.writeString(getBookName());
        parcel.writeDouble(getProgressPercent());
        parcel.writeString(getCoverUrl());
        parcel.writeString(getContentUrl());
        parcel.writeInt(getStartOffset());
        parcel.writeInt(getPageCount());
        parcel.writeInt(getWordCount());
        parcel.writeInt(getChapterCount());
        parcel.writeInt(getLineCount());

    }

    public static final Creator<ReadChapter> CREATOR = new Creator<ReadChapter>() {
        @Override
        public ReadChapter createFromParcel(Parcel parcel) {
            return new ReadChapter(parcel);
        }

        @Override
        public ReadChapter[] newArray(int i) {
            return new ReadChapter[i];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel wrote them; path, pageList, contents,
     * loaded, index and type keep their field initialisers.
     */
    public ReadChapter( Parcel parcel){
        setChapterId(parcel.readString());
        setChapterTitle(parcel.readString());
        setBookId(parcel.readString());
        setChapterIndex(parcel.readInt());
        setPageIndex(parcel.readInt());
        setLastReadTime(parcel.readLong());
        setBookName(parcel.readString());
        setProgressPercent(parcel.readDouble());
        setCoverUrl(parcel.readString());
        setContentUrl(parcel.readString());
        setStartOffset(parcel.readInt());
        setPageCount(parcel.readInt());
        setWordCount(parcel.readInt());
        setChapterCount(parcel.readInt());
        setLineCount(parcel.readInt());
    }
}
