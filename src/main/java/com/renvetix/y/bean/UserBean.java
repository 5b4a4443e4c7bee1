/*
 * Holds eleven user fields, each with its own getter and setter, and offers two ways to build one.
 * The no-argument constructor leaves every int at 0 and every string at null, while the full
 * constructor assigns all fields at once. No value is checked, trimmed or derived, so callers get
 * back exactly what was stored.
 */
package com.renvetix.y.bean;

public class UserBean {

    private int id;
    private String picUrl;
    private String nickName;
    private String idCard;
    private String appCode;
    private String loginAt;
    private String userName;
    /**
     * Kept apart from status; both are ints, and writing one never changes the other.
     */
    private int uStatus;
    /**
     * A string here, while ShopBean's type field is an int.
     */
    private String type;
    private String userId;
    private int status;


    public UserBean() {
    }

    /**
     * Arguments are assigned strictly by position; uStatus comes eighth and status last, so
     * swapping two same-typed arguments at a call site compiles but stores the values in the wrong
     * fields.
     */
    public UserBean(int id, String picUrl, String nickName, String idCard, String appCode, String loginAt, String userName, int uStatus, String type, String userId, int status) {
        this.id = id;
        this.picUrl = picUrl;
        this.nickName = nickName;
        this.idCard = idCard;
        this.appCode = appCode;
        this.loginAt = loginAt;
        this.userName = userName;
        this.uStatus = uStatus;
        this.type = type;
        this.userId = userId;
        this.status = status;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getLoginAt() {
        return loginAt;
    }

    public void setLoginAt(String loginAt) {
        this.loginAt = loginAt;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Under JavaBeans naming, getUStatus and setUStatus describe a property called UStatus, not
     * uStatus, because its first two letters are capitals; tools that match accessors to field
     * names see the two names differently.
     */
    public int getUStatus() {
        return uStatus;
    }

    public void setUStatus(int uStatus) {
        this.uStatus = uStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
