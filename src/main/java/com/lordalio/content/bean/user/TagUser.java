/*
 * Serializable user record with public fields and matching getters and setters, where equality
 * rests on id alone. Gender is kept as an enum whose int code is translated by fromInt and toInt.
 * convertChatId2Id pulls a numeric id out of the text after the first underscore of a chat uid.
 * isAuth and getGenderString compute their answers from stored fields instead of keeping separate
 * values.
 */
package com.lordalio.content.bean.user;

import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.util.StringUtil;

import java.io.Serializable;

/**
 * 
 * @description user tag entity
 */
public class TagUser implements Serializable {

	/**
	 * Fixes the Java serialization identity; changing it makes previously serialized TagUser data
	 * unreadable.
	 */
	public static final long serialVersionUID = 3878890490137869146L;

	/**
	 * The codes are Male 1, Female 0 and Unknown 2, so fromInt(g.toInt()) returns g for every
	 * constant.
	 */
	public enum Gender {
		Male(1), Female(0), Unknown(2);

		public final int id;

		private Gender(int id) {
			this.id = id;
		}

		/**
		 * Only 0 and 1 are recognised; any other value, such as 2, 5 or -1, falls to Unknown.
		 */
		public static Gender fromInt(int id) {
			if (id == 0) {
				return Female;
			} else if (id == 1) {
				return Male;
			} else {
				return Unknown;
			}
		}

		public int toInt() {
			return id;
		}
	}

	// 用户ID
	public long id;
	// 用户昵称
	public String nickName;

	public String chat_uid;// 对话id 【id_1】这种形式
	/**
	 * A new TagUser reports Male until setGender is called, and getGenderString gives 男 for it.
	 */
	public Gender gender = Gender.Male;
	// 用户头像地址
	public String avatar;
	// 认证信息
	public String verifyInfo;
	// 拥有作品的数量
	public int books_count;
	// 作品的字数
	public int book_word_count;
	// 作品的图片数
	public int book_image_count;
	// 会所等级
	public int spenderLevel;
	// 作者等级
	public int authorLevel;
	// 受欢迎程度
	public int book_favorer_count;
	// 用户创建的时间
	public long create_time;
	// 用户状态
	public String statusInfo;
	// 黑名单状态
	public int black_status;

	/**
	 * Stays null until setBookNames is called, so callers of getBookNames may receive null.
	 */
	public String[] bookNames = null;

	/**
	 * Works on the argument, not on this object's chat_uid field. It parses everything after the
	 * first underscore, so "id_42" gives 42, while "a_b_3" yields "b_3", fails parsing and is
	 * logged.
	 */
	public long convertChatId2Id(String incoming_chat_uid) {
		if (!StringUtil.isBlank(incoming_chat_uid)) {
			int index = incoming_chat_uid.indexOf("_");
			if (index != -1) {
				try {
					return Long.parseLong(incoming_chat_uid.substring(index + 1,
							incoming_chat_uid.length()));
				} catch (NumberFormatException e) {
					Logger.e(e, "convertChatId2Id");
				}
			}
		}
		// Blank input, a missing underscore and a non-numeric tail all end here with 0.
		return 0;
	}

	/**
	 * Authentication is read from verifyInfo alone, so setting or clearing verifyInfo directly
	 * changes this result.
	 */
	public boolean isAuth() {
		return StringUtil.isNotBlank(verifyInfo);
	}

	/**
	 * Two users with the same id are equal even if every other field differs, and instanceof also
	 * lets subclass instances compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof TagUser)) {
			return false;
		}
		TagUser user = (TagUser) o;
		return this.id == user.id;
	}

	public int getAuthorLevel() {
		return authorLevel;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getBlack_status() {
		return black_status;
	}

	public String[] getBookNames() {
		return bookNames;
	}

	public int getBook_favorer_count() {
		return book_favorer_count;
	}

	public int getBook_image_count() {
		return book_image_count;
	}

	public int getBook_word_count() {
		return book_word_count;
	}

	public int getBooks_count() {
		return books_count;
	}

	public String getChat_uid() {
		return chat_uid;
	}

	public long getCreate_time() {
		return create_time;
	}

	public Gender getGender() {
		return gender;
	}

	/**
	 * Only Female (code 0) maps to 女; Male and Unknown both produce 男.
	 */
	public String getGenderString() {
		return gender.toInt() == 0 ? "女" : "男";
	}

	public long getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public int getSpenderLevel() {
		return spenderLevel;
	}

	public String getStatusInfo() {
		return statusInfo;
	}

	public String getVerifyInfo() {
		return verifyInfo;
	}

	public void setAuthorLevel(int authorLevel) {
		this.authorLevel = authorLevel;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBlack_status(int black_status) {
		this.black_status = black_status;
	}

	public void setBookNames(String[] bookNames) {
		this.bookNames = bookNames;
	}

	public void setBook_favorer_count(int book_favorer_count) {
		this.book_favorer_count = book_favorer_count;
	}

	public void setBook_image_count(int book_image_count) {
		this.book_image_count = book_image_count;
	}

	public void setBook_word_count(int book_word_count) {
		this.book_word_count = book_word_count;
	}

	public void setBooks_count(int books_count) {
		this.books_count = books_count;
	}

	public void setChat_uid(String chat_uid) {
		this.chat_uid = chat_uid;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSpenderLevel(int spenderLevel) {
		this.spenderLevel = spenderLevel;
	}

	public void setStatusInfo(String statusInfo) {
		this.statusInfo = statusInfo;
	}

	public void setVerifyInfo(String verifyInfo) {
		this.verifyInfo = verifyInfo;
	}

}
