/*
 * Holds one message record: an id, two uids named sUid and gUid, the text, a long creation time
 * and an int type.
 */
package com.renvetix.y.bean;

public class MessageInfoBean {

    /**
     * type defaults to 0, which equals TYPE_TEXT, so a bean whose type was never set reads as this
     * type.
     */
    public static final int TYPE_TEXT = 0;

    private int id;
    private int sUid;
    private int gUid;
    private String message;
    private long createAt;
    private int type;

    public long getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public int getgUid() {
        return gUid;
    }

    public int getsUid() {
        return sUid;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setgUid(int gUid) {
        this.gUid = gUid;
    }

    public void setsUid(int sUid) {
        this.sUid = sUid;
    }
}
