/*
 * Holds one announcement record as plain fields: two int identifiers, an image URL, a content URL
 * and a long creation time, each passed through unchanged by its accessors.
 */
package com.renvetix.y.bean;

public class AnnouncementBean {
    private int id;
    private int aId;
    private String imgUrl;
    private String contentUrl;
    private long createAt;

    public int getAId() {
        return aId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The parameter is named id, but this writes aId and leaves the separate id field untouched.
     */
    public void setAId(int id) {
        this.aId = id;
    }

    public void setContentUrl(String url) {
        this.contentUrl = url;
    }

    public void setCreateAt(long at) {
        this.createAt = at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String url) {
        this.imgUrl = url;
    }
}
