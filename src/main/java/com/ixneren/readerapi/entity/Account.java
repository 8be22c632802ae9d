/*
 * Holds one user's account profile and converts it to and from a JSON envelope with "error_code"
 * and "data" keys. parseFromString builds an Account only when error_code is "0", reading each
 * "data" key through getString. toString writes the same envelope with error_code "0", so its
 * output can be parsed back, though some fields do not survive the trip. The monthly flag and the
 * expiry string are set together, and parseExpiredDate and getExpiredDate derive the expiry date
 * from that string.
 */
package com.ixneren.readerapi.entity;

import com.ixneren.readerapi.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Account {
    private String ucId2 = null;
    private String headUrl;
    /**
     * Starts as an empty string, not null. Like headUrl and HasUserPho, it is neither read by
     * parseFromString nor written by toString.
     */
    private String bindMobile = "";

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getHasUserPho() {
        return HasUserPho;
    }

    public String getUcId2() {
        return ucId2;
    }

    public void setUcId2(String ucId2) {
        this.ucId2 = ucId2;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    private int HasUserPho;

    public void setHasUserPho(int hasUserPho) {
        HasUserPho = hasUserPho;
    }

    private String userLevelImgUrl;

    public String getUserLevelImgUrl() {
        return userLevelImgUrl;
    }

    public void setUserLevelImgUrl(String userLevelImgUrl) {
        this.userLevelImgUrl = userLevelImgUrl;
    }



    private String pkCount;

    public String getPkCount() {
        return pkCount;
    }

    public void setPkCount(String pkCount) {
        this.pkCount = pkCount;
    }
    private String userName;
    private String password;
    private String nickName;
    private String level;
    private String balance;
    private String email;
    private String mobileNo;
    private String isAuthor;
    private String userLevel;
    private String isgift;
    private String userTokenId;
    private double paid;
    private double total;

    public String getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIsgift() {
        return isgift;
    }

    public void setIsgift(String isgift) {
        this.isgift = isgift;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Falls back to "0" when balance is null or empty. A balance parsed from data without a
     * "balance" key is "" and so reads as "0", while toString writes the raw field.
     */
    public String getBlance() {
        String blance = "0";
        if (this.balance != null && !this.balance.equals(""))
            blance = this.balance;
        return blance;
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setBlance(String blance) {
        this.balance = blance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns null instead of throwing in two cases: when error_code is not "0", and when any step
     * throws, since the catch resets account. A missing "paid" or "total" becomes "", which
     * Double.parseDouble rejects, so the whole result is then null.
     */
    public static Account parseFromString(String strAccount) {
        Account account = null;
        try {
            JSONObject objAccount = new JSONObject(strAccount);
            if (getString(objAccount, "error_code").equals("0")) {
                JSONObject objData = objAccount.getJSONObject("data");
                account = new Account();
                account.setUserName(getString(objData, "userName"));
                account.setUserTokenId(getString(objData, "tokenId"));
                account.setNickName(getString(objData, "nickName"));
                account.setLevel(getString(objData, "level"));
                account.setBlance(getString(objData, "balance"));
                account.setEmail(getString(objData, "email"));
                account.setMobileNo(getString(objData, "mobile"));
                account.setIsAuthor(getString(objData, "isAuthor"));
                // The (int) cast drops the fraction before the value is widened back to double:
                // "12.7" is stored as 12.0 and "-3.9" as -3.0.
                account.setPaid((int) Double.parseDouble(getString(objData, "paid")));
                account.setTotal((int) Double.parseDouble(getString(objData, "total")));
                account.setUcId(getString(objData, "uid"));
                // When the uid read from the data is empty, userName is used as ucId.
                if (StringUtil.isNullOrEmpty(account.getUcId())) {
                    account.setUcId(account.getUserName());
                }
                account.setIsgift(getString(objData, "isgift"));
                // Both keys must be present and non-null, otherwise isMonthly stays false and
                // strExpiredDate stays null. isSubMonth must parse as an integer: "1" gives true,
                // any other integer gives false, and non-numeric text throws and nulls the whole
                // result.
                if (!objData.isNull("isSubMonth") && !objData.isNull("end_time")) {
                    account.setMonthly(Integer.parseInt(getString(objData, "isSubMonth")) == 1);
                    account.setStrExpiredDate(getString(objData, "end_time"));
                }
                account.setFirstMonthly(getString(objData, "first_monthly"));
                account.setUserLevel(getString(objData, "userLevel"));
            }

        } catch (Exception e) {
            account = null;
        }

        return account;
    }


    /**
     * Returns "" for a key that is missing or holds JSON null, so callers can compare results
     * without null checks.
     */
    private static String getString(JSONObject objData, String name) throws JSONException {
        if(!objData.isNull(name)) {
            return objData.getString(name);
        }
        return "";
    }



    @Override
    public String toString() {
        String strJAccount = "";

        try {
            JSONObject objAccount = new JSONObject();
            objAccount.put("error_code", "0");

            JSONObject objData = new JSONObject();
            objData.put("tokenId", userTokenId);
            objData.put("userName", userName);
            objData.put("nickName", nickName);
            objData.put("level", level);
            objData.put("balance", balance);
            objData.put("email", email);
            objData.put("mobile", mobileNo);
            objData.put("isAuthor", isAuthor);
            objData.put("paid", paid);
            objData.put("total", total);
            objData.put("isgift", isgift);
            objData.put("uid", ucId);

            // The "cid", "userLevelImgUrl" and "pk_count" keys are written here, but
            // parseFromString reads none of them. An Account rebuilt from this string therefore
            // has ucId2, userLevelImgUrl and pkCount null.
            objData.put("cid", ucId2);

            // parseFromString treats isSubMonth == 1 as monthly
            if (isMonthly) {
                objData.put("isSubMonth", "1");
                objData.put("end_time", strExpiredDate);
            }

            objData.put("first_monthly", firstMonthly);

            objData.put("userLevel", userLevel);
            objData.put("userLevelImgUrl", userLevelImgUrl);
            objData.put("pk_count", pkCount);

            objAccount.put("data", objData);

            strJAccount = objAccount.toString();

        } catch (JSONException e) {
            // On failure the stack trace is printed and an empty string is returned.
            e.printStackTrace();
        }

        return strJAccount;
    }

    private boolean isMonthly;

    public void setMonthly(boolean isMonthly) {
        this.isMonthly = isMonthly;
    }

    public boolean isMonthly() {
        return isMonthly;
    }


    private String strExpiredDate;

    public void setStrExpiredDate(String strExpiredDate) {
        this.strExpiredDate = strExpiredDate;
    }

    public String getStrExpiredDate() {
        return strExpiredDate;
    }

    /**
     * Keeps the first 10 characters, the length of a yyyy-MM-dd date; for text like "yyyy-MM-dd
     * HH:mm" that is the date part. Throws when strExpiredDate is null or shorter than 10
     * characters.
     */
    public String parseExpiredDate() {
        return this.strExpiredDate.substring(0, 10);
    }

    /**
     * Reads the leading yyyy-MM-dd of strExpiredDate as midnight in the default time zone and
     * returns epoch milliseconds. parse stops after the pattern, so a trailing time is ignored.
     * Text that does not start with such a date yields the current time, so the account reads as
     * expiring now. Only ParseException is caught.
     */
    public long getExpiredDate() {
        long timeStamp = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        try {
            timeStamp = df.parse(strExpiredDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            timeStamp = System.currentTimeMillis();
        }
        return timeStamp;
    }

    private String firstMonthly;

    public String getFirstMonthly() {
        return firstMonthly;
    }

    public void setFirstMonthly(String firstMonthly) {
        this.firstMonthly = firstMonthly;
    }


    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }


    public String getUserTokenId() {
        return userTokenId;
    }

    public void setUserTokenId(String userTokenId) {
        this.userTokenId = userTokenId;
    }

    /**
     * Starts as the four-character string "null", not a null reference, so an Account that is
     * never given a uid writes "uid":"null" from toString.
     */
    private String ucId = "null";

    public void setUcId(String ucId) {
        this.ucId = ucId;
    }

    public String getUcId() {
        return ucId;
    }
}
