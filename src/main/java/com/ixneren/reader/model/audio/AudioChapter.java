/*
 * Gson-mapped chapter entry in an audio album's chapter list. Its three getters turn the same
 * decision tree over statusX, needToPay, freeAlbum and subscriptionStatus into an icon, a numeric
 * code and a label. A change to one branch must be mirrored in the other two to keep them in step.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.R;
import com.google.gson.annotations.SerializedName;

/**
 * 音频专辑内的章节目录
 * */
public class AudioChapter {

    // 秒
    public int length;
    public int breakSecond;
    public String audioName;
    public boolean needToPay;
    public boolean subscriptionStatus;

    public int sequence;

    /**
     * Maps the JSON key "status" onto statusX; the value 2 is the only one the getters treat as
     * available.
     */
    @SerializedName("status")
    public int statusX;

    public int audioId;

    //标识，是否为免费专辑
    public boolean freeAlbum;

    /**
     *  章节售价
    **/
    public int chapterPrice;

    // 本地数据库是否存在
    public boolean isExistLocalData;

    /**
     * Locked-export icon whenever statusX is not 2; otherwise unlock for paid chapters in a free
     * album or with a subscription, lock for unsubscribed paid ones, and 0 (no drawable) for
     * chapters that need no payment.
     */
    public int getStatusDrawable() {
        if (statusX == 2) {
            if (needToPay) {
                if (freeAlbum) {
                    return R.drawable.bookchapter_unlock;
                } else {
                    if (subscriptionStatus) {
                        return R.drawable.bookchapter_unlock;
                    } else {
                        return R.drawable.bookchapter_lock;
                    }
                }
            }
        } else {
            return R.drawable.bookchapter_lock_export;
        }
        return 0;
    }

    /**
     * Codes follow the same tree as getStatusDrawable: 4 when statusX is not 2, 0 when no payment
     * is needed, 3 for a free album, 2 when subscribed, 1 otherwise.
     */
    public int getStatusInt() {
        if (statusX == 2) {
            if (needToPay) {
                if (freeAlbum) {
                    return 3;
                } else {
                    if (subscriptionStatus) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            } else{
                return 0;
            }
        }else {
            return 4;
        }
    }

    /**
     * Only the free branch ("免费") and the statusX-not-2 branch ("锁定") yield text; every paid
     * branch returns the same empty string.
     */
    public String getStatusStr() {
        if (statusX == 2){
            if (needToPay){
                if (freeAlbum){
                    return "";
                }else {
                    if (subscriptionStatus) {
                        return "";
                    } else {
                        return "";
                    }
                }
            }else {
                return "免费";
            }
        }else {
            return "锁定";
        }
    }



}
