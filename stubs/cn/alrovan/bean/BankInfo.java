// Stand-in for cn.alrovan.bean.BankInfo (the bank-card payment SDK under a scrambled root, not served): the card a payment uses.
package cn.alrovan.bean;

public class BankInfo {
    private String bankId, bankName, cardNum, cardType;

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
