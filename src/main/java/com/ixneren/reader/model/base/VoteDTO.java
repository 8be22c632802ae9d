/*
 * Holds one serializable vote poll: its id, book, status, remark text, end time, the user's own
 * recorded vote and the options with their counts. equals checks the poll id, the status id and
 * the remark. It then checks the user's chosen option, when this side has one. Last, it compares
 * each pair of options in list order by id, title and both counts. toVoteInfo copies the end time,
 * the remark as title and each option title into a VoteInfo.
 */
package com.ixneren.reader.model.base;

import android.text.TextUtils;

import com.ixneren.reader.model.VoteInfo;
import com.ixneren.reader.model.VoteOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投票
 */
public class VoteDTO implements Serializable {
    public int id;
    public int bookId;
    public BaseInfo status;
    public String remark;
    public int userId;
    public long endTimeValue;
    public boolean canVote;

    /**
     * The user's recorded vote; equals matches it only by voteDetailId, and skips it when this
     * side's value is null.
     */
    public VoteResult DetailId;

    public List<VoteOption> detail;


    public static class VoteResult implements Serializable{
        public int id;
        public int extendId;
        public int userId;
        public int voteDetailId;
        public long createTimeValue;

        /**
         * Two results match when they name the same voteDetailId, whatever their ids, users or
         * times; any other object falls back to identity comparison.
         */
        @Override
        public boolean equals(Object obj) {

            if (obj instanceof VoteResult) {
                VoteResult o = (VoteResult) obj;
                return o.voteDetailId == voteDetailId;
            }
            return super.equals(obj);
        }
    }

    /**
     * Compares the detail lists pair by pair in order: both null counts as equal, and one null or
     * a size mismatch as unequal. For example [A, B] and [B, A] differ even though they hold the
     * same options.
     */
    private boolean isContentSame(Object o) {
        if (o instanceof VoteDTO) {
            VoteDTO v = (VoteDTO) o;
            if (v.detail == null && detail == null) {
                return true;
            }
            if (v.detail!=null && detail!= null && v.detail.size() == detail.size()) {
                int size = detail.size();
                for (int i = 0; i < size; i++) {
                    VoteOption s1 = detail.get(i);
                    VoteOption s2 = v.detail.get(i);
                    if (s1.id != s2.id || !TextUtils.equals(s1.title, s2.title)
                            || s1.totalVotes != s2.totalVotes || s1.voteCount != s2.voteCount) {
                        return false;
                    }
                }


            } else {
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof VoteDTO) {
            VoteDTO v = (VoteDTO) obj;
            // getStatus() makes a null status count as a fresh BaseInfo instead of throwing. The
            // remarks must be equal.
            if (v.id == id && v.getStatus().id == getStatus().id && TextUtils.equals(v.remark, remark)) {
                // A result on this side against none on the other gives false, because
                // VoteResult.equals falls back to identity for null.
                if (DetailId != null && !DetailId.equals(v.DetailId)) {
                    return false;
                }
                if (isContentSame(obj)) {
                    return true;
                }
            }
            return false;
        }

        // Objects that are not VoteDTO get identity comparison.
        return super.equals(obj);
    }

    /**
     * Lazily stores an empty BaseInfo, so equals and other callers can read status.id without a
     * null check.
     */
    public BaseInfo getStatus() {
        if (status == null) {
            status = new BaseInfo();
        }
        return status;
    }

    public VoteInfo toVoteInfo() {
        VoteInfo info = new VoteInfo();
        info.endTime = endTimeValue;
        info.title = remark;
        info.items = new ArrayList<>();

        // detail must be non-null here; an empty list gives a VoteInfo with no items.
        for (VoteOption voteOption : detail) {
            info.items.add(voteOption.title);
        }

        return info;
    }
}
