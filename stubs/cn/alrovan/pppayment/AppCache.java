// Stand-in for cn.alrovan.pppayment.AppCache (the bank-card payment SDK under a scrambled root, not served): the payment in progress.
package cn.alrovan.pppayment;

import cn.alrovan.pppayment.global.ResponseDataToMerchant;

import java.util.HashMap;
import java.util.Map;

public class AppCache {
    public static final Map<String, Object> payData = new HashMap<>();
    public static ResponseDataToMerchant payCallback;
}
