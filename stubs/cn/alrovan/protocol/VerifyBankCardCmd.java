// Stand-in for cn.alrovan.protocol.VerifyBankCardCmd (the bank-card payment SDK under a scrambled root, not served): asks the server to check a card against its owner.
package cn.alrovan.protocol;

/**
 * Carries the fields of a card-check request through its setters; nothing in this stub fills
 * payMethod, payToken, phoneMask or verifycodeFlag, so their getters give null.
 */
public class VerifyBankCardCmd extends Cmd {
    private String userId, payType, remark, bindFlag, phoneNumber, cardNum, idCard, name;
    private String deviceId, subscriberId, osInfo, networkInfo, sdkVersion;
    private String payMethod, payToken, phoneMask, verifycodeFlag;

    public VerifyBankCardCmd(String code) {
        super(code);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBindFlag(String bindFlag) {
        this.bindFlag = bindFlag;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getPhoneMask() {
        return phoneMask;
    }

    public String getVerifycodeFlag() {
        return verifycodeFlag;
    }
}
