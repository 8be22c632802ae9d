/*
 * Wraps one LargeAmountRewardNoticeData.RewardNotice in the public mData field, which is declared
 * after the constructor.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.LargeAmountRewardNoticeData;

public class ShowLargeAmountRewardNoticeEvent {

    public ShowLargeAmountRewardNoticeEvent(LargeAmountRewardNoticeData.RewardNotice data) {
        mData = data;
    }
    public LargeAmountRewardNoticeData.RewardNotice mData;
}
