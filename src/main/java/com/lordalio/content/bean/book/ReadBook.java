/*
 * Extends BookRead with display state for one book: author, guard info, comic details, visibility,
 * pumpKin data and load counters. Tags are held in two forms, bookTags as BookTag objects and
 * tagList as plain strings. The string form can be set from one comma-separated string and read
 * back joined the same way.
 */
package com.lordalio.content.bean.book;

import com.lordalio.content.bean.guard.BookGuardInfo;
import com.lordalio.content.bean.user.TagUser;
import com.lordalio.content.db.model.BookPumpKin;
import com.lordalio.content.db.model.BookRead;
import com.belsara.gluepudding.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:阅读的书籍
 */
public class ReadBook extends BookRead {
	public static final long serialVersionUID = -1901524210587506857L;
	public boolean inEssaycontest;// 是否参加征文比赛
	public TagUser author; //所有者信息
	public boolean ischeck = false;//是否被选中
	public BookGuardInfo guardInfo;//守护信息
	public ArrayList<BookTag> bookTags=new ArrayList<BookTag>();
	public List<String> tagList = new ArrayList<String>();
	public CartoonInfo cartoon_info;//漫画信息
	/**
	 * Kept as a boolean, but isPublic() reports it as 1 or 0; a new book starts public.
	 */
	public boolean isPublic=true;//是否所有人可见 -- 1表示公开;  0表示私有
	public BookPumpKin pumpKin=null;
	public String recommendMsg;//作者推荐语
	public int loadSize;
	public int loadfinishsize;

	public int getLoadSize() {
		return loadSize;
	}
	public void setLoadSize(int loadSize) {
		this.loadSize = loadSize;
	}
	public int getLoadfinishsize() {
		return loadfinishsize;
	}
	public void setLoadfinishsize(int loadfinishsize) {
		this.loadfinishsize = loadfinishsize;
	}
	public CartoonInfo getCartoon_info() {
		return cartoon_info;
	}
	public void setCartoon_info(CartoonInfo cartoon_info) {
		this.cartoon_info = cartoon_info;
	}
	public String getRecommendMsg() {
		return recommendMsg;
	}
	public void setRecommendMsg(String recommendMsg) {
		this.recommendMsg = recommendMsg;
	}
	/**
	 * Returns an int rather than a boolean: 1 when public, 0 when private.
	 */
	public int isPublic() {
		return isPublic?1:0;
	}
	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}
	public BookPumpKin getPumpKin() {
		return pumpKin;
	}
	public void setPumpKin(BookPumpKin pumpKin) {
		this.pumpKin = pumpKin;
	}
	public ArrayList<BookTag> getBookTags() {
		return bookTags;
	}
	/**
	 * Copies into the existing list instead of replacing it, so a list obtained from getBookTags
	 * stays current; the argument must not be null.
	 */
	public void setBookTagsList(ArrayList<BookTag> bookTags){
			this.bookTags.clear();
			this.bookTags.addAll(bookTags);
	}
	public ReadBook() {
	}

	public boolean ischeck() {
		return ischeck;
	}
	public void setcheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
	public BookGuardInfo getGuardInfo() {
		return guardInfo;
	}
	public void setGuardInfo(BookGuardInfo guardInfo) {
		this.guardInfo = guardInfo;
	}
	public boolean isInEssaycontest() {
		return inEssaycontest;
	}
	public void setInEssaycontest(boolean inEssaycontest) {
		this.inEssaycontest = inEssaycontest;
	}
	public TagUser getAuthor() {
		return author;
	}

	public void setAuthor(TagUser user) {
		this.author = user;
	}
	/**
	 *  字符串方式获取标签
	 */
	public String getStrTagList(){
		// Joins with commas and no trailing comma: the loop appends all but the last tag, each
		// followed by a comma, then the last alone. For example ["a","b","c"] gives "a,b,c", while
		// a null or empty list gives an empty string.
		StringBuilder sb=new StringBuilder();
		if(tagList!=null){
			for(int i=0;i<tagList.size()-1;i++){
				sb.append(tagList.get(i));
				sb.append(",");
			}
			if(tagList.size()>0){
				sb.append(tagList.get(tagList.size()-1));
			}
		}
		return sb.toString();
	}
	public List<String> getTagList() {
		return tagList;
	}
	/**
	 * Keeps the caller's list itself, unlike setBookTagsList, which copies.
	 */
	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}
	/**
	 * Always starts a new list and drops empty segments without trimming the others. For example
	 * "a,,b" gives [a, b] and "a, b" gives ["a", " b"]. When StringUtil.isNotEmpty rejects the
	 * input, the list stays empty.
	 */
	public void setTagList(String tagList) {
		this.tagList = new ArrayList<String>();
		if(StringUtil.isNotEmpty(tagList)){
			String[] tags = tagList.split(",");
			if(tags!=null){
				for(int i=0;i<tags.length;i++){
					if(StringUtil.isNotEmpty(tags[i])){
						this.tagList.add(tags[i]);
					}
				}
			}	
		}
	}
}
