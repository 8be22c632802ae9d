/*
 * Extends ChapterRead with the chapter's in-memory reading state: load status, laid-out text
 * lines, preview file path, attachment names and page mode. It also makes the chapter Parcelable.
 * Only the fifteen inherited ChapterRead values travel through a parcel. Fields declared here come
 * back at their defaults in a chapter rebuilt from a parcel. Equality depends only on the chapter
 * id.
 */
package com.lordalio.content.bean.book;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lordalio.content.bean.PageMode;
import com.lordalio.content.bean.span.TyCharSequence;
import com.lordalio.content.db.model.ChapterRead;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:阅读的章节信息
 */
public class ReadChapter extends ChapterRead implements Parcelable{
	
	public static final long serialVersionUID=1L;
	
	/**
	 * Load-state codes meant for LoadType; LoadType starts at -1, which is none of them.
	 */
	public static final int LOADTYPE_LOADED=0x00010010;
	public static final int LOADTYPE_FAIL=0x00010020;
	public static final int LOADTYPE_ING=0x00010030;
	public static final int LOADTYPE_UNLOAD=0x00010040;
	
	public List<String> attchmentFileNameList=new ArrayList<String>();
	
	public String previewFilePath=null;
	
	public int LoadType=-1;
	
	/**
	 * putChapterLines refills this list in place, so a reference from getChapterLines stays live
	 * across reloads.
	 */
	public ArrayList<TyCharSequence> lines=new ArrayList<TyCharSequence>();
	
	public PageMode type = PageMode.Page;
	
	public boolean showstatus;
	
	public boolean isShowstatus() {
		return showstatus;
	}

	
	public void setShowstatus(boolean showstatus) {
		this.showstatus = showstatus;
	}
	
	/**
	 * False both when no path is set and when the file is missing on disk.
	 */
	public boolean previewFileIsExist(){
		if(previewFilePath==null){
			return false;
		}else{
			return new File(previewFilePath).exists();
		}
	}
	/**
	 * Builds the File without checking that it exists; previewFileIsExist does that check.
	 */
	public File getPreviewFile(){
		if(previewFilePath==null){
			return null;
		}else{
			return new File(previewFilePath);
		}
	}
	public String getPreviewFilePath() {
		return previewFilePath;
	}

	public void setPreviewFilePath(String previewFilePath) {
		this.previewFilePath = previewFilePath;
	}

	public List<String> getAttchmentFileNameList() {
		return attchmentFileNameList;
	}

	public void setAttchmentFileNameList(List<String> attchmentFileNameList) {
		this.attchmentFileNameList = attchmentFileNameList;
	}
	
	
	public ReadChapter(){
		super();
		
	}
	
	public ArrayList<TyCharSequence> getChapterLines(){
		return this.lines;
	}
	public void putChapterLines(ArrayList<TyCharSequence> lines){
		this.lines.clear();
		this.lines.addAll(lines);
	}
	/**
	 * Two chapters are equal when their chapter ids match by TextUtils.equals, which also treats
	 * two null ids as equal; the argument is cast to ReadChapter.
	 */
	@Override
	public boolean equals(Object o) {
		if(o==this)
			return true;
		ReadChapter other=(ReadChapter) o;
		return TextUtils.equals(this.getChapterId(), other.getChapterId());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor value by value and
		// type by type; moving one line on either side shifts every later value.
		dest.writeString(this.getChapterId());
		dest.writeString(this.getBookId());
		dest.writeString(this.getChapterName());
		dest.writeInt(this.getWordCount());
		dest.writeInt(this.getImageCount());
		dest.writeLong(this.getTimeStamp_value());
		dest.writeString(this.getTimeStamplocal());
		dest.writeDouble(this.getOrderValue());
		dest.writeString(this.getHtmlUrl());
		dest.writeString(this.getAttchmentnames());
		dest.writeInt(this.getLocalRead());
		dest.writeInt(this.getSubscript_flag());
		dest.writeInt(this.getUser_subscript_flag());
		dest.writeInt(this.getChapter_coins());
		dest.writeInt(this.getPromot_chapter_coins());
	}
	/**
	 * Android looks up this static CREATOR to rebuild ReadChapter objects from a parcel; it
	 * delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<ReadChapter> CREATOR = new Creator<ReadChapter>() {  
        // read the object from Parcel
		@Override
		public ReadChapter createFromParcel(Parcel source) {  
            return new ReadChapter(source);  //将参数Parcel生成ReadChapter所需要的变量，在调用构造方法。
        }  
        @Override 
        public ReadChapter[] newArray(int size) {  
            return new ReadChapter[size];   //产生指定长度的ReadChapter数组
        }  
    };  
    
    /**
     * Reads the fifteen values back in exactly the order writeToParcel wrote them; all other
     * fields keep their declared defaults.
     */
    public ReadChapter(Parcel in) {  
       this.setChapterId(in.readString());
       this.setBookId(in.readString());
       this.setChapterName(in.readString());
       this.setWordCount(in.readInt());
       this.setImageCount(in.readInt());
       this.setTimeStamp_value(in.readLong());
       this.setTimeStamplocal(in.readString());
       this.setOrderValue(in.readDouble());
       this.setHtmlUrl(in.readString());
       this.setAttchmentnames(in.readString());
       this.setLocalRead(in.readInt());
       this.setSubscript_flag(in.readInt());
       this.setUser_subscript_flag(in.readInt());
       this.setChapter_coins(in.readInt());
       this.setPromot_chapter_coins(in.readInt());
    } 
}
