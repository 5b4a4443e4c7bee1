/*
 * The card's own fields have getters only. uid, userId and lockId have setters only, so code can
 * attach them to a parsed card but cannot read them back through this bean.
 */
package com.renvetix.y.bean;

/**
 * An ID card's data as the card service returns it, with the card's uid and the user and lock it
 * is entered for.
 */
public class CardBean {
    private String name;
    private String sex;
    private String nation;
    private String birthDate;
    private String address;
    private String idnum;
    private String signingOrganization;
    private String beginTime;
    private String endTime;
    private String uid;
    /**
     * userId and lockId are ints, so they stay 0 until their setters are called.
     */
    private int userId;
    private int lockId;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getAddress() {
        return address;
    }

    public String getIdnum() {
        return idnum;
    }

    public String getSigningOrganization() {
        return signingOrganization;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }
}
