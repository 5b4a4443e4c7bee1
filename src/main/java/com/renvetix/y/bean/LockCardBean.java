/*
 * Holds one card record as mutable fields: a card number and door id as strings, a long creation
 * time, and two separate name fields. The getters return both names as stored, with no fallback
 * from niceName to name.
 */
package com.renvetix.y.bean;

public class LockCardBean {
    private String cardNumber;
    private long createTime;
    private String doorId;

    private String name;
    /**
     * 自定义的名称
     */
    private String niceName;

    public String getCardNumber() {
        return cardNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDoorId() {
        return doorId;
    }

    public String getName() {
        return name;
    }

    public String getNiceName() {
        return niceName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }
}
