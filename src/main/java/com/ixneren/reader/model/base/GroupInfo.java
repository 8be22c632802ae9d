/*
 * Serializable description of a group: title, cover, score, counts, flags and the user level
 * needed for each kind of action.
 */
package com.ixneren.reader.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {


    public int threadUserLvl;

    public int booksUserLvl;

    public int authorRecommendUserLvl;

    public int isApproved;

    public String groupScore;

    public String title;

    public int followCount;

    public String coverImg;

    public int rewardUserLvl;

    public int picUserLvl;

    /**
     * Gson reads this field from either a "groupId" or an "id" key, and writes it back under
     * "groupId".
     */
    @SerializedName(
            alternate = {"id"},
            value = "groupId"
    )
    public int id;

    public int userId;

    public int isEnabled;

    public int typeId;

    public List<BaseInfo> extendType;

    public int resourceId;

    public long createTime;

    public long updateTime;

    public int threadCount;

    public int isFollow;

    public int stateId;

    public int hotRank;
}
