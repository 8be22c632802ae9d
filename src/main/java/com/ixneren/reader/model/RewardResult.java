/*
 * Keeps award details as a PriceLadder serialized to JSON in PreferenceStore, under one of two
 * keys picked by isDream. setPriceLadderInfo writes the JSON and sets the key choice. Every reader
 * then re-parses what is stored, so results follow the stored JSON rather than the object that was
 * passed in. The recommend-ticket count lives only in memory and is cleared by setDream.
 */
package com.ixneren.reader.model;

import app.util2.PreferenceStore;

import com.ixneren.reader.model.base.Bonus;
import com.ixneren.reader.model.base.PriceLadder;
import com.google.gson.Gson;

/**
 * 奖励结果
 */
public class RewardResult {
    /**
     * Overwritten by every reloadAwardInfo call, so it only mirrors what is stored in
     * preferences.
     */
    public PriceLadder mAwardInfo;
    /**
     * Shared instance returned by getInstance; all callers see the same isDream choice and ticket
     * count.
     */
    public static RewardResult mInstance = new RewardResult();
    public String mRecommendTicketCount;
    public static String SP_PRICE_LADDER = "SP_PRICE_LADDER";
    public static String SP_DREAM_LADDER = "SP_DREAM_LADDER";
    public String SP_AWARD_RECOMMEND_TICKET_COUNT = "SP_AWARD_RECOMMEND_TICKET_COUNT";
    /**
     * False by default, so reads use SP_PRICE_LADDER until setPriceLadderInfo or setDream switches
     * it.
     */
    public boolean isDream = false;

    public static RewardResult getInstance() {
        return mInstance;
    }


    /**
     * Re-parses the stored JSON on every call; getAwardDesc parses three times, once in
     * reloadAwardInfo and once per getAwardInfo.
     */
    public PriceLadder getAwardInfo() {
        reloadAwardInfo();
        return mAwardInfo;
    }

    public String getAwardImage() {
        return getAwardInfo().httpImgUrl;
    }

    public String getAwardDesc() {
        reloadAwardInfo();
        return getAwardInfo().desc == null ? "" : getAwardInfo().desc;
    }

    /**
     * Returns desc*amount for the first lottery bonus: desc X and amount 3 give X*3. With no list
     * or no lottery bonus it returns an empty string.
     */
    public String getLotteryTips() {
        reloadAwardInfo();
        if (getAwardInfo().bonusList != null && getAwardInfo().bonusList.size() > 0) {
            for (Bonus bonus : getAwardInfo().bonusList) {
                if (bonus.isLottery()) {
                    return bonus.desc + "*" + bonus.amount;
                }
            }
        }
        return "";
    }

    /**
     * Always re-reads and replaces mAwardInfo from the key chosen by isDream. A null or empty
     * stored string makes Gson return null, so an empty PriceLadder is used instead.
     */
    private void reloadAwardInfo() {
        Gson gson = new Gson();
        String ladderStr = PreferenceStore.getInstance().getString(isDream ? SP_DREAM_LADDER : SP_PRICE_LADDER);
        mAwardInfo = gson.fromJson(ladderStr, PriceLadder.class);
        if (mAwardInfo == null) {
            mAwardInfo = gson.fromJson("{}", PriceLadder.class);
        }
    }

    /**
     * Same scan as getLotteryTips, but returns the first lottery bonus's cjUrl, or an empty string
     * if there is none.
     */
    public String getLotteryTarget() {
        reloadAwardInfo();
        if (getAwardInfo().bonusList != null && getAwardInfo().bonusList.size() > 0) {
            for (Bonus bonus : getAwardInfo().bonusList) {
                if (bonus.isLottery()) {
                    return bonus.cjUrl;
                }
            }
        }
        return "";
    }

    public void setRecommendTicketCount(String recommendTicketCount) {
        mRecommendTicketCount = recommendTicketCount;
    }

    public String getRecommendTicketCount() {
        return mRecommendTicketCount;
    }

    /**
     * Adds a second line unless the ticket count is null or "0". A count of 5 gives the lottery
     * tip, a newline, and the text with 5. With no lottery bonus, the result then starts with the
     * newline.
     */
    public String getAwardTips() {
        String recommendTicketTips = getLotteryTips();
        if (mRecommendTicketCount != null && !mRecommendTicketCount.equals("0")) {
            recommendTicketTips += "\n" + String.format("自动投出推荐票×%s张", mRecommendTicketCount);
        }
        return recommendTicketTips;
    }

    /**
     * The key comes from the parameter and the field is set to match, so the next reload reads
     * back what was just written. A null response is stored as the JSON text null, which reloads
     * as an empty PriceLadder.
     */
    public void setPriceLadderInfo(PriceLadder response, boolean isDream) {
        Gson gson = new Gson();
        PreferenceStore.getInstance().putString(isDream ? SP_DREAM_LADDER : SP_PRICE_LADDER, gson.toJson(response));
        mAwardInfo = response;
        this.isDream = isDream;
    }

    public boolean hasLotteryBonus() {
        reloadAwardInfo();
        if (getAwardInfo().bonusList != null && getAwardInfo().bonusList.size() > 0) {
            for (Bonus bonus : getAwardInfo().bonusList) {
                if (bonus.isLottery()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Switching keys also drops the in-memory ticket count, so getAwardTips shows no ticket line
     * until setRecommendTicketCount runs again.
     */
    public void setDream(boolean dream) {
        this.isDream = dream;
        this.mRecommendTicketCount = null;
    }
}
