// Stand-in for cn.alrovan.pppayment.global.PayConstants (the bank-card payment SDK under a scrambled root, not served): the paying user.
package cn.alrovan.pppayment.global;

public class PayConstants {
    public static String userId = "";
}
