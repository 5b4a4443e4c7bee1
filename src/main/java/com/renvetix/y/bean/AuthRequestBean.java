/*
 * Carries one request record as mutable fields with no logic: identifiers for the record, a user
 * and a lock, display data for two accounts, two long timestamps and an int status. Every getter
 * returns its field unchanged and every setter overwrites it without validation, so numbers read 0
 * and strings read null until set.
 */
package com.renvetix.y.bean;

public class AuthRequestBean {
    private int id;
    private int uid;

    /**
     * account, name, picUrl and barcode form one set of display data; nothing here ties them to
     * uid or fills them from it.
     */
    private String account;
    private String name;
    private String picUrl;
    private String barcode;

    private int pid;
    private int lockId;
    private String lockName;

    /**
     * createAt and updateAt are plain longs; the class neither sets them on construction nor
     * compares them, so both start at 0.
     */
    private long createAt;
    private long updateAt;
    private int status;

    /**
     * requestAccount and requestName are kept apart from account and name and are never copied
     * from them.
     */
    private String requestAccount;
    private String requestName;

    public String getAccount() {
        return account;
    }

    public String getBarcode() {
        return barcode;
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

    public String getLockName() {
        return lockName;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPid() {
        return pid;
    }

    public String getRequestAccount() {
        return requestAccount;
    }

    public String getRequestName() {
        return requestName;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRequestAccount(String requestAccount) {
        this.requestAccount = requestAccount;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
