/*
 * Plain user record of text fields that start empty, an int id and two boolean push switches that
 * start false; it has no logic beyond getters and setters.
 */
package com.zenledor.halfMin.bean;

/**
 * The logged-in user (GET/PUT /v1/user/UserInfo/{userId}); kept in SharePreferenceUtils as JSON.
 */
public class UserBean {

    private int id;
    private String account = "";
    /**
     * LoginActivity.loginOKDo treats an empty mobile as an account still needing a bound phone,
     * and saves nothing in that case.
     */
    private String mobile = "";
    private String areaCode = "";
    private String birthday = "";
    /**
     * Stored as given; this class applies no hashing, while LoginActivity sends an MD5 of the
     * typed password rather than the raw text.
     */
    private String loginPassword = "";
    /**
     * Both push switches are primitive booleans, so an answer without them reads false.
     */
    private boolean focusBrandPush;
    private boolean couponExpiredPush;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public boolean isFocusBrandPush() {
        return focusBrandPush;
    }

    public void setFocusBrandPush(boolean focusBrandPush) {
        this.focusBrandPush = focusBrandPush;
    }

    public boolean isCouponExpiredPush() {
        return couponExpiredPush;
    }

    public void setCouponExpiredPush(boolean couponExpiredPush) {
        this.couponExpiredPush = couponExpiredPush;
    }
}
