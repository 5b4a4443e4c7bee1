/*
 * Holds one member row: an int id, a string lockId, a name and a long creation time that defaults
 * to 0; each accessor reads or writes its field with no checks.
 */
package com.renvetix.y.bean;

public class MemberListBean {
    private int id;
    private String lockId;
    private String name;
    private long createAt;

    public long getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public String getLockId() {
        return lockId;
    }

    public String getName() {
        return name;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
