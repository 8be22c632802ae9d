/*
 * Turns raw comment markup into display text. Tag finders collect whole matches of [@=...],
 * [book=...], [color=...], [fanslevel=...] and 《...》 into sets, and companion helpers strip the
 * tag syntax from one match. commentContentFilter runs a fixed chain: remove fanslevel tags,
 * expand @ tags, expand book tags, then remove color tags, each step working on the previous
 * step's output. Other helpers shorten titles or mask phone numbers for display.
 */
package com.ixneren.reader.nil.util;

import android.content.Context;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论相关逻辑类
 *
 */
public class CommentUtil {
	
	public static Set<String> getAtMsg(String s) {
		String regex = "@([^/、.。,，;；:：\\s]*)[/、.。,，;；:：\\s]";
		// A HashSet drops repeated matches and loses their order; every finder in this class
		// collects into one this way.
		Set<String> list = new HashSet<String>();
		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(s);
		while (ma.find()) {
			list.add(ma.group());
		}
		return list;
	}
	
	public static Set<String> getFilterAtMsg(String s) {
		String regex = "\\[@=([^\\[\\]]*)\\]";
		Set<String> list = new HashSet<String>();
		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(s);
		while (ma.find()) {
			list.add(ma.group());
		}
		return list;
	}
	
	public static Set<String> getFilterVipMsg(String s) {
		String regex = "\\[fanslevel=([^\\[\\]]*)\\]";
		Set<String> list = new HashSet<String>();
		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(s);
		while (ma.find()) {
			list.add(ma.group());
		}
		return list;
	}
	
	/**
	 * 根据评论内容过滤出作者的vip等级
	 * 粉丝等级type(标签 [fanslevel=数字])
	 * @param content
	 * @return
	 */
	public static Integer getVipLevelByContent(String content){
		// The number comes from stripping the tag syntax, so "[fanslevel=3]" gives 3. With several
		// distinct tags the last one iterated wins, in unspecified HashSet order; no tag returns
		// 0, and non-numeric text throws NumberFormatException.
		Set<String> nameset = getFilterVipMsg(content);
		String viplevel_str = null;
		for (String nickname : nameset) {
			viplevel_str = nickname.replaceAll("\\[fanslevel=", "");
			viplevel_str = viplevel_str.replaceAll("\\]", "");
		}
		if(viplevel_str!=null){
			return Integer.valueOf(viplevel_str);
		}else{
			return 0;
		}
	}
	
	/**
	 * 将内容进行特殊过滤
	 * 过滤掉粉丝等级
	 *  
	 * @return
	 */
	public static String dofalterVip(String content) {
		// Each tag becomes a regex through initColorMsg and all its occurrences are deleted, so
		// "a[fanslevel=3]b" becomes "ab".
		Set<String> nameset = getFilterVipMsg(content);
		for (String nickname : nameset) {
			String colorStr = initColorMsg(nickname);
			content = content.replaceAll(colorStr, "");
		}
		return content;
	}
	
	public static Set<String> getFilterBookMsg(String s) {
		String regex = "\\[book=([^\\[\\]]*)\\]";
		Set<String> list = new HashSet<String>();
		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(s);
		while (ma.find()) {
			list.add(ma.group());
		}
		return list;
	}
	
	
	public static String getNickName(String s) {
		return s.replaceAll("[/、.。,，;；:：\\s]", "").replaceAll("@", "");
	}
	
	/**
	 * 获得书籍名称
	 * @param s
	 * @return
	 */
	public static Set<String> getBookshow(String s) {
		String regex = "《([^《》]*)》";
		Set<String> list = new HashSet<String>();
		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(s);
		while (ma.find()) {
			list.add(ma.group());
		}
		return list;
	}
	
	public static String getBookName(String s) {
		return s.replaceAll("《", "").replaceAll("》", "");
	}
	
	public static Set<String> getColorMsg(String s) {
		String regex = "\\[color=([^\\[\\]]*)\\]";
		Set<String> list = new HashSet<String>();
		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(s);
		while (ma.find()) {
			list.add(ma.group());
		}
		return list;
	}
	
	/**
	 * Rebuilds a match as a regex with escaped brackets so replaceAll matches them literally;
	 * "[color=red]" becomes \[color=red\].
	 */
	public static String initColorMsg(String s) {
		String str = s.replaceAll("\\[", "").replaceAll("\\]", "");
		str= "\\[" + str + "\\]";
		return str;
	}
	
	public static String getColor(String s) {
		return s.replaceAll("\\[", "").replaceAll("\\]", "");
	}
	
	public static String getUserIdbyAt(String s) {
		return s.replaceAll("\\[@=", "").replaceAll("\\]", "");
	}
	
	public static String getBookIdbyStr(String s) {
		return s.replaceAll("\\[book=", "").replaceAll("\\]", "");
	}
	
	
	public static String doBr(String s) {
		return s.replaceAll("\\n", "<br/>");
	}
	
	/**
	 * 去掉内容中的[color=...]标签
	 * @param content
	 * @return
	 */
	public static String filterColor(String content) {
		// Every distinct color tag is deleted outright, so "[color=red]hi" becomes "hi".
		Set<String> msgset = getColorMsg(content);
		for (String nickname : msgset) {
			String colorStr = getColor(nickname);
			if (colorStr != null) {
				colorStr = colorStr.replaceAll("=", ":");
				String name = "";
				String tempString = initColorMsg(nickname);
				content = content.replaceAll(tempString, name);
				content = "" + content;
			}
		}
		return content;
	}
	
	public static String filterAt(String content) {
		Set<String> nameset = getFilterAtMsg(content);
		String nickname = null;
		for (String at : nameset) {
			nickname = "";
			String[] userIds = new String[1];
			String userId = getUserIdbyAt(at);
			if(userId.split(":").length>1){
				nickname = userId.split(":")[0];
				userId = userId.split(":")[1];
			}
			
		
			if (userId != null && !"".equals(userId) && !"null".equals(userId)) {
				
				if(nickname!=null){
					// An 11-digit name starting with 1 keeps its first six characters:
					// "13812345678" becomes "138123*****".
					Pattern p = Pattern.compile("^1[0-9]{10}$"); 
					Matcher m = p.matcher(nickname);
					if(m.find()){  
						nickname =nickname.substring(0,6)+"*****";
					}
				}

				if (userId.indexOf(",") == -1) {//单个用户处理
					userIds[0] = userId;
				}else{//多个用户@处理
					userIds = userId.split(",");
				}
				
				StringBuilder atStr = new StringBuilder("");
				for (int i=0;i<userIds.length;i++){
					atStr.append("@"+nickname+"&nbsp;");
				}
				
				String colorStr = initColorMsg(at);
				content = content.replace(at, atStr.toString());
			}
		}
		return content;
	}
	
	
	/**
	 * Works like filterAt but splits at the last colon, so a book name may itself contain colons;
	 * each [book=name:ids] tag becomes one 《name》 per comma-separated id.
	 */
	public static String filterBookName(String content) {
		Set<String> bookNameset = getFilterBookMsg(content);
		String[] bookIds = new String[1];
		String bookName = null;
		for (String key : bookNameset) {
			bookIds = new String[1];
			String bookId = getBookIdbyStr(key);
			int index = bookId.lastIndexOf(":");
			if(index!=-1){
				bookName = bookId.substring(0, index);
				bookId = bookId.substring(index+1,bookId.length());
			}
			
			
			if (bookId != null && !"".equals(bookId) && !"null".equals(bookId)) {
				
			
				if (bookId.indexOf(",") == -1) {//单本书籍处理
					bookIds[0] = bookId;
				}else{//多本书籍处理
					bookIds = bookId.split(",");
				}
				
				StringBuilder atStr = new StringBuilder("");
				for (int i=0;i<bookIds.length;i++){
					atStr.append("《"+bookName+"》");
				}
				
				String colorStr = initColorMsg(key);
				content = content.replace(key, atStr.toString());
			}
		}
		return content;
	}


	/**
	 * 评论框内容过滤
	 * @param content
	 * @return
	 */

	public static String commentContentFilter(String content) {


		// A malformed fanslevel tag would throw here; the tag is still removed by dofalterVip
		// below.
		try {
			getVipLevelByContent(content);
		} catch (NumberFormatException e) {
			// the level is not used here
		}

		String dissvip = dofalterVip(content);//过滤VIP等级
		content = filterAt(dissvip);//处理@
		content = filterBookName(content);//处理书籍
		content = filterColor(content);//过滤文字颜色

		return content;
	}

	/**
	 * 评论内容 标题
	 * @param titlestr
	 * @return
	 */
	public static String commentTitleFilter(String titlestr) {
		// Titles of 20 characters or fewer are not cut. Longer ones become 17 characters plus
		// "..."; with a color tag the limit is 28 plus "...", and a tagged title of 21 to 28
		// characters is kept whole. Color tags are stripped after cutting, so a 25-character plain
		// title yields 17 characters and "...".
		int sub_length = 17;
		String end_str = "...";

		if(titlestr.length() > 20){

			Set colorset = getColorMsg(titlestr);
			// 含颜色标签时放宽截取长度
			if(colorset.size() > 0){
				if(titlestr.length() > 28){
					sub_length = 28 ;
				}else{
					end_str = "";
					sub_length = titlestr.length();
				}
			}
			titlestr = titlestr.substring(0, sub_length )+end_str;
		}
		titlestr = filterColor(titlestr);
		return titlestr;
	}


	
	public static String doBrAll(String s) {
		// Collapses each run of newlines into one, so "a\n\n\nb" becomes "a\nb".
		return s.replaceAll("[\\n]+", "\n");
	}
	
	
	public static WindowManager getWindowManager(Context context){
		WindowManager windowManager = null;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		 if (null == windowManager){
			 windowManager = null;
		 }
		 return windowManager;
	}
	
	/**
	 * 转换手机号码，中间四位替换为*
	 * @param phoneNum
	 * @return
	 */
	public static String getPhoneNoConver(String phoneNum) {
		// Keeps characters 0 to 2 and 7 to 10, so "13812345678" becomes "138****5678". A shorter
		// string throws inside the try, and the method returns "".
		String phone="";
		try {
			String prestr = phoneNum.substring(0, 3);
			String fastr = phoneNum.substring(7,11);
			phone = prestr+"****"+fastr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phone;
	}
	
}
