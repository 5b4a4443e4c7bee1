/*
 * Links a fingerprint entry to a member and a lock as plain int and long fields with pass-through
 * accessors. Unlike in FingerprintBean, lockId here is an int rather than a string, and zwId
 * appears in both classes. No code here converts between them or checks that type or alert fall in
 * any particular range.
 */
package com.renvetix.y.bean;

public class MemberFingerprintBean {

    private int id;
    private int zwId;
    private int type;
    private int memberId;
    private int lockId;
    private int alert;
    private long createAt;
    private long updateAt;

    public int getAlert() {
        return alert;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public int getLockId() {
        return lockId;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getType() {
        return type;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public int getZwId() {
        return zwId;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public void setZwId(int zwId) {
        this.zwId = zwId;
    }
}
