/*
 * Holds the server-signed WeChat pay order fields, all strings and all null until set; the class
 * only carries them and computes or checks nothing.
 */
package com.zenledor.halfMin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order as signed by the server (PayUtil.CheckWXPay).
 */
public class WechatPayBean {

    private String appid;
    private String prepayid;
    private String nonceStr;
    /**
     * Timestamp kept as text, not a number, so its value passes through unchanged.
     */
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named packageX and Gson's SerializedName maps it
     * to and from the JSON key package.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String partnerid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }
}
