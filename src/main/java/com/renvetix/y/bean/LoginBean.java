package com.renvetix.y.bean;

/**
 * Sign-in answer of user/loginByPassword and user/loginByOther: the session token and the numeric
 * user id that later requests send.
 */
public class LoginBean {

    private String token;
    private int userId;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }
}
