/*
 * Holds one message entry, built either all at once by the nine-argument constructor or field by
 * field after the empty constructor. Accessors pass values through, except getRename, which
 * returns the nickname whenever rename is null or empty.
 */
package com.renvetix.y.bean;

import android.text.TextUtils;

public class MessageBean {

    /**
     * Arguments go in the order uid, avatar, createAt, message, nickname, username, rename, isNew,
     * type, which differs from the field order below.
     */
    public MessageBean(int uid, String avatar, long createAt, String message, String nickname, String username, String rename, int isNew, int type) {
        this.uid = uid;
        this.avatar = avatar;
        this.createAt = createAt;
        this.message = message;
        this.nickname = nickname;
        this.username = username;
        this.rename = rename;
        this.isNew = isNew;
        this.type = type;
    }

    public MessageBean() {

    }

    private int uid;
    private String avatar;
    private long createAt;
    private String rename;
    private String message;
    private String nickname;
    private String username;
    private int isNew;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRename() {
        // With rename null or "", this returns the nickname, which may itself be null; a rename of
        // " " is not empty and is returned as is.
        if (TextUtils.isEmpty(rename))
            return getNickname();
        return rename;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
