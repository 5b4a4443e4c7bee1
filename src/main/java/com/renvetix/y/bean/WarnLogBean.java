package com.renvetix.y.bean;

/**
 * One alarm log row; createAt is in milliseconds.
 */
public class WarnLogBean {

    private String name;
    private long createAt;
    private String userId;

    public String getName() {
        return name;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getUserId() {
        return userId;
    }
}
