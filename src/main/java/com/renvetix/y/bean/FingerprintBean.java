/*
 * Holds one fingerprint entry as mutable fields: an int id, a display name, a lock reference
 * stored as a string and a separate int zwId, each passed through unchanged.
 */
package com.renvetix.y.bean;

public class FingerprintBean {
    private int id;
    private String name;
    private String lockId;

    private int zwId;

    public int getId() {
        return id;
    }

    public String getLockId() {
        return lockId;
    }

    public String getName() {
        return name;
    }


    public int getZwId() {
        return zwId;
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


    public void setZwId(int zwId) {
        this.zwId = zwId;
    }
}
