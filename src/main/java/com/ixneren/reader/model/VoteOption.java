/*
 * One vote option with its counts, end and participation flags, and a selection marker. The
 * getters turn the counts into display text and into this option's share of all votes.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

public class VoteOption implements Serializable {

    public String title;
    public int id;
    public boolean isEnd;
    public boolean isParted;
    public int totalVotes;
    public int voteCount;
    public int mSelected;

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isParted() {
        return isParted;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setParted(boolean parted) {
        isParted = parted;
    }

    public String getContent() {
        return title;
    }

    /**
     * Builds the text by string concatenation, so 42 votes gives "42".
     */
    public String getPartNum() {
        return "" + voteCount;
    }

    /**
     * Divides in float and then widens to double, so 3 of 12 votes gives 0.25. With totalVotes 0
     * it returns Infinity, or NaN when voteCount is also 0, instead of throwing.
     */
    public double getPartRatio() {
        double ratio = voteCount * 1.0F / totalVotes;
        return ratio;
    }


    public void setSelected(int selected) {
        mSelected = selected;
    }

    /**
     * Only the value 1 counts as selected; 0, 2 or any other value reads as false.
     */
    public boolean isSelected() {
        return mSelected == 1;
    }
}
