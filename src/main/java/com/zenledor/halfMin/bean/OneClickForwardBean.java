/*
 * Holds three values with no logic between them: an order number string, an int free quota and a
 * member flag.
 */
package com.zenledor.halfMin.bean;

public class OneClickForwardBean {

    /**
     * orderNo :
     * freeQuota :
     * isMemberUser :
     */

    private String orderNo;
    private int freeQuota;
    private boolean isMemberUser;

    /**
     * The field is named isMemberUser, so its accessors become isIsMemberUser and setIsMemberUser.
     */
    public boolean isIsMemberUser() {
        return isMemberUser;
    }

    public void setIsMemberUser(boolean isMemberUser) {
        this.isMemberUser = isMemberUser;
    }

    public int getFreeQuota() {
        return freeQuota;
    }

    public void setFreeQuota(int freeQuota) {
        this.freeQuota = freeQuota;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
