/*
 * Serializable snapshot of a user's account. The apple-prefixed fields hold balance, deposit,
 * expired, payout, remaining, consumed and recharged amounts, mirroring the platform-wide balance
 * and total fields below them. The last group holds the membership type, two membership expiry
 * timestamps and the count of single-book subscriptions. All amounts are plain ints with no
 * conversion here.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;

/**
 * 用户账户信息
 */

public class AccountInfo implements Serializable {

    public int appleBalance;  // 苹果充值众赏币余额
    public int appleDeposit;  // 苹果充值众赏币可转岸读币余额
    public int appleExpiredBalance;  // 苹果充值过期的众赏币余额
    public int applePayout;  // 苹果充值的众赏币可提现余额
    public int appleTotalBalance;  // 苹果充值当前剩余的众赏币余额
    public int appleTotalConsume;  // 苹果充值的众赏币已消费余额
    public int appleTotalRecharge;  // 苹果充值的众赏币总金额
    public int balance;  // 正常状态的岸读币余额
    public int deposit;  // 岸读币可以转换为正常状态的岸读币余额
    public int expiredBalance;  // 过期岸读币余额：岸读币过期后不可使用
    public int payout;
    public int totalBalance;  // 全平台岸读币剩余的总数
    public int totalConsume;  // 全平台岸读币消费的总数
    public int totalRecharge;  // 全平台岸读币充值总数
    /**
     * Kept as text, while updateTimeStemp holds a long; nothing here derives one from the other.
     */
    public String updateTime;

    public int id;
    public String createTime;
    public long updateTimeStemp;

    public int memberType;  // 会员类型
    public long commonMonthEndTimeStemp;  // 普通会员到期时间时间戳
    public long superMonthEndTimeStemp;   // 超级会员过期时间
    public int mySingleBooks;          // 用户单本书籍订阅的数量
}
