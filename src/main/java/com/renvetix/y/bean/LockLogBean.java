package com.renvetix.y.bean;

/**
 * One use-lock log row. createAt is milliseconds as text; lat and lon are text as well and may be
 * empty when no location was sent.
 */
public class LockLogBean {

    private String lat;
    private String lon;
    private int status;
    private String name;
    private String createAt;
    private String nickName;
    private int type;
    private String userId;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getNickName() {
        return nickName;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}
