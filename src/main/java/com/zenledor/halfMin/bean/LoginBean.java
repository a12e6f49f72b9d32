/*
 * Login answer of a session token, the user id and the user; LoginActivity.loginOKDo saves all
 * three unless the user has no mobile.
 */
package com.zenledor.halfMin.bean;

/**
 * Answer of POST /v1/user/login and of bindMobile.
 */
public class LoginBean {

    private String token = "";
    private int userId;
    /**
     * No default, so user may be null.
     */
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
