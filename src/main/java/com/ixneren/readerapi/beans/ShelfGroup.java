/*
 * Bookshelf group persisted by ORMLite with a generated id, a name and a creation date, holding
 * its books in an in-memory list that is not a table column. Groups compare equal by id alone, and
 * id -1 marks the default group built by getDefaultGroup. The list feeds the description, the
 * summed update count and the empty check; the pinyin initial of the name is cached until setName.
 */
package com.ixneren.readerapi.beans;

import com.ixneren.reader.util.HanZi2PinYinUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "t_shelf_group")
public class ShelfGroup implements IShelfItem,Serializable{

	private static final long serialVersionUID = 9115013096657870509L;
	
	@DatabaseField(generatedId = true)
	private long mId = 0;
	@DatabaseField(canBeNull = false)
	private String mName;
	@DatabaseField
	private long mCreateDate = 0;
	private List<ShelfItemBook> mData = new ArrayList<ShelfItemBook>();
	/**
	 * Cached on the first getPinYinHeadChar call. setName clears it, so a renamed group gets the
	 * new initial.
	 */
	private String mNameHeadChar = null;
	public static final long DEDAULT_GROUP_ID = -1;
	public List<ShelfItemBook> getData() {
		return mData;
	}
	
	public void clearAllBooks(){
		mData.clear();
	}
	
	/**
	 * Removes the first entry equal to the given book, which ShelfItemBook equality decides by
	 * book id, and reports whether one was found.
	 */
	public boolean removeBook(ShelfItemBook book) {
		boolean ret = false;
		if(mData.contains(book)){
			mData.remove(mData.indexOf(book));
			ret = true;
		}
		return ret;
	}
	
	public void removeBooks(List<ShelfItemBook> books) {
		mData.removeAll(books);
	}

	/**
	 * Drops existing equal entries before appending, so a re-added book moves to the end instead
	 * of appearing twice: with [A, B] and input [A, C] the list becomes [B, A, C].
	 */
	public void addData(List<ShelfItemBook> data) {
		mData.removeAll(data);
		for (ShelfItemBook d : data) {
			d.setGroupId(mId);
		}
		mData.addAll(data);
	}

	/**
	 * Appends without a duplicate check, unlike the list version.
	 */
	public void addData(ShelfItemBook data) {
		data.setGroupId(mId);
		mData.add(data);
	}

	@Override
	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
		mNameHeadChar = null;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	@Override
	public String getDesc() {
		return "共" + mData.size() + "本";
	}

	public String getCover() {
		// The cover key comes from the id, so the default group yields "group_-1".
		return "group_" + getId();
	}

	public int getCoverResourceId() {
		return 0;
	}

	public int getUpdateNum() {
		int count = 0;
		for(ShelfItemBook book : mData){
			count += book.getUpdateChapterCount();
		}
		return count;
	}

	@Override
	public long getDate() {
		return mCreateDate;
	}
	
	public boolean equals(Object o){
		boolean result = true;
		if(o != this){
			if(o instanceof ShelfGroup){
				if(((ShelfGroup) o).mId != mId){
					result = false;
				}
			} else {
				result = false;
			}
		}
		return result;
	}
	
	public void setDate(long date) {
		mCreateDate = date;
	}
	
	/**
	 * Copies id, date and name, then the book references; the books themselves are shared with
	 * this group, not copied.
	 */
	protected ShelfGroup clone() throws CloneNotSupportedException{
		ShelfGroup group = new ShelfGroup();
		group.setId(getId());
		group.setDate(getDate());
		group.setName(getName());
		group.addData(getData());
		return group;
	}
	
	public ShelfGroup Clone(){
		ShelfGroup clone = null;
		try {
			clone = clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// Gives the copy its own list holding the same book objects, so adding or removing books
		// on one group leaves the other's list unchanged.
		clone.mData = new ArrayList<ShelfItemBook>();
		clone.mData.addAll(getData());
		return clone;
	}

	public static final ShelfGroup getDefaultGroup(){
		ShelfGroup group = new ShelfGroup();
		group.setId(DEDAULT_GROUP_ID);
		group.setName("默认分组");
		return group;
	}
	
	public boolean isDefaultGroup(){
		return mId == DEDAULT_GROUP_ID;
	}
	
	public boolean isEmptyGroup(){
		return getData().isEmpty();
	}

	@Override
	public String getPinYinHeadChar() {
		if(null == mNameHeadChar){
			mNameHeadChar = HanZi2PinYinUtil.getPinYinHeadChar(mName);
		}
		return mNameHeadChar;
	}
	@Override
	public BookType getBookType() {
		return BookType.Type_group;
	}
}
