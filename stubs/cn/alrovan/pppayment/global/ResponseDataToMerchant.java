// Stand-in for cn.alrovan.pppayment.global.ResponseDataToMerchant (the bank-card payment SDK under a scrambled root, not served): how the merchant app hears a payment's outcome (1 paid, -4 not).
package cn.alrovan.pppayment.global;

public interface ResponseDataToMerchant {
    void responseData(int eventCode, String data);
}
