package com.renvetix.y.bean;

/**
 * One lock of the user with whether a friend may open it (isAuth 1) or not (0).
 */
public class FriendAuthBean {

    private int lockId;
    private String name;
    private String mac;
    private String barcode;
    private int isAuth;

    public int getLockId() {
        return lockId;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getIsAuth() {
        return isAuth;
    }
}
