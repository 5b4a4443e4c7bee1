/*
 * A plain holder for six values, five strings and one int, each with its own getter and setter.
 * Setters store what they are given with no checks, so null strings stay null, and createAt is
 * kept as text rather than as a number.
 */
package com.renvetix.y.bean;

public class ShareLogBean {

    private String remark;
    private String name;
    private String createAt;
    /**
     * An int rather than a boolean, so its accessor is getIsAuth instead of an is-prefixed getter;
     * it reads 0 until set.
     */
    private int isAuth;
    private String nickName;
    private String userId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
