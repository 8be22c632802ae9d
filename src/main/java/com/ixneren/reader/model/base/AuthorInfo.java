/*
 * Serializable profile of an author: contact details, book and fan counts, follow state, level and
 * login time. Status-like values such as type, sex and author status are BaseInfo objects rather
 * than raw codes.
 */
package com.ixneren.reader.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作者信息
 */

public class AuthorInfo implements Serializable {
    public String address;
    public int auditingCount;    // 正在审核中的书籍
    public long birthDay;        // 出生日期时间戳
    public int booksCount;       // 自营书籍总量
    public int authorBooksCount; // 作者书籍总量
    public int contractingCount; // 签约审核完成的书籍
    public int fansCount;        // 粉丝数量
    public String mail;
    public String notice;
    public String postcode;
    public int fansTitleCount;
    public String authorIntro;
    public BaseInfo type;
    public int isFollowed;
    /**
     * Gson fills this from the JSON key userId or, failing that, id; if both appear, the one read
     * last wins.
     */
    @SerializedName(alternate = "id", value = "userId")
    public int userId;
    public int levelScore;
    public long lastLoginDate;
    public BaseInfo authorStatus;
    public String avatarUrl;
    public String qq;
    public String mobile;
    public String penName;
    public Level level;
    public BaseInfo sex;
    public BaseInfo isVipAuthor;
}
