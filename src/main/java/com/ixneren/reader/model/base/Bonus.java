/*
 * Reward entry carrying an amount, description, type and expiry. A lottery entry also carries a
 * draw link in cjUrl.
 */
package com.ixneren.reader.model.base;

public class Bonus {

    public int amount;
    public String desc;
    public int bonusType;
    public int cardSendRuleId;
    public int expireDay;
    public String cjUrl;  // 抽奖的网址
    public int priceRuleBonusId;

    // bonusType 为 2 时表示抽奖
    public boolean isLottery() {
        return bonusType == 2;
    }
}
