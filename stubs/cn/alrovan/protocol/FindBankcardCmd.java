// Stand-in for cn.alrovan.protocol.FindBankcardCmd (the bank-card payment SDK under a scrambled root, not served): asks which bank a card number belongs to.
package cn.alrovan.protocol;

public class FindBankcardCmd extends Cmd {
    private String cardNum;
    private String bankId;
    private String bankName;
    private String cardType;

    public FindBankcardCmd(String code) {
        super(code);
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }
}
