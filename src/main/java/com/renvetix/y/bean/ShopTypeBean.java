/*
 * Holds five values with a getter and setter each and no logic. Timestamps are kept as strings,
 * and fid is only an int stored beside id, with nothing here linking the two.
 */
package com.renvetix.y.bean;

public class ShopTypeBean {

    private int id;
    private String name;
    private int fid;
    private String updateAt;
    private String createAt;

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
}
