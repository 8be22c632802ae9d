/*
 * Gson-mapped post detail that pairs a thread's author and the thread itself with its replies and
 * an optional role badge. The single data field and the dataList list both hold DataBean entries,
 * and dataList starts empty.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PostDetail extends BaseBean {

  public DataBean data;
  public List<DataBean> dataList = new ArrayList<>();

  public static class DataBean {

    public UserInfo userInfo;
    public Comment threadInfo;
    /**
     * Gson fills this from a key named either replyLists or lists. The list starts empty, so a
     * response with neither key gives an empty list rather than null.
     */
    @SerializedName(alternate = "lists", value = "replyLists")
    public List<Comment> replyLists = new ArrayList<>();
    public boolean isParagraphComment; // 是否是段落帖子回复
    public int itemType;
    public UserRole userRole;  //用户的身份(群用)默认无身份
  }

  public static class UserRole {
    public long groupId;
    public long id;  //id>0 非普通身份
    public String name; //身份牌

    /**
     * Any id of zero or below counts as the normal role, so the default 0 from a JSON object with
     * no id gives true.
     */
    public boolean isNormalRole() {
      return id <= 0;
    }
  }
}
