/*
 * Holds one group-buy listing as mutable fields, including counts, times kept as strings, a price
 * and two lists of picture strings. Most accessors pass values through unchanged; the exception is
 * price, which setPrice stores multiplied by 100 and getPrice divides by 100, so a value written
 * and read back through that pair comes out at its original scale. Times here are strings, unlike
 * the long timestamps in the other beans that have them, and no parsing or ordering of startTime
 * against endTime is checked.
 */
package com.renvetix.y.bean;

import java.util.List;

public class GroupBuyBean {

    private int id;
    private String title;
    private String realName;
    private String pic;
    /**
     * lastNo and endNo are independent ints; nothing here keeps one below or above the other.
     */
    private int lastNo;
    private int endNo;
    private String endTime;
    private int mailAt;
    private int replacement;
    private int ifExpress;
    private String startTime;
    private String description;
    private String createAt;
    private String updateAt;
    private String userName;
    private String avatar;
    private String gno;
    private int status;
    /**
     * Holds the price scaled by 100 when written through setPrice, so setPrice(12.5f) stores
     * 1250.0f. A value placed in the field any other way is still divided by 100 on read.
     */
    private float price;
    private int size;
    private int type;
    private int color;
    private String unit;
    private int uid;
    /**
     * Both lists are stored and returned as the same references, so a caller that changes a
     * returned list changes the bean's contents; null stays null.
     */
    private List<String> picTop;
    private List<String> picBelow;

    public String getAvatar() {
        return avatar;
    }

    public int getColor() {
        return color;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDescription() {
        return description;
    }

    public int getEndNo() {
        return endNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGno() {
        return gno;
    }

    public int getId() {
        return id;
    }

    public int getIfExpress() {
        return ifExpress;
    }

    public int getLastNo() {
        return lastNo;
    }

    public int getMailAt() {
        return mailAt;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getPicBelow() {
        return picBelow;
    }

    public List<String> getPicTop() {
        return picTop;
    }

    public float getPrice() {
        // Uses float division, so 1250.0f returns 12.5f; float rounding can make a
        // scaled-and-restored value differ slightly from the one first passed in.
        return price/100;
    }

    public String getRealName() {
        return realName;
    }

    public int getReplacement() {
        return replacement;
    }

    public int getSize() {
        return size;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUnit() {
        return unit;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndNo(int endNo) {
        this.endNo = endNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGno(String gno) {
        this.gno = gno;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIfExpress(int ifExpress) {
        this.ifExpress = ifExpress;
    }

    public void setLastNo(int lastNo) {
        this.lastNo = lastNo;
    }

    public void setMailAt(int mailAt) {
        this.mailAt = mailAt;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicBelow(List<String> picBelow) {
        this.picBelow = picBelow;
    }

    public void setPicTop(List<String> picTop) {
        this.picTop = picTop;
    }

    public void setPrice(float price) {
        // Callers pass the unscaled price: for example, 0.5f is stored as 50.0f, and getPrice then
        // returns 0.5f.
        this.price = (price*100);
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReplacement(int replacement) {
        this.replacement = replacement;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
