package com.renvetix.y.bean;

/**
 * Answer of user/checkVersion. An empty version means no update; must is 0 for an optional
 * update.
 */
public class VersionBean {

    private String version;
    private int must;
    private String desc;
    private String url;

    public String getVersion() {
        return version;
    }

    public int getMust() {
        return must;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
