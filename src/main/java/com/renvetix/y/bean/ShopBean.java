/*
 * A mutable holder for one item with thirteen fields, each read and written through its own getter
 * and setter pair. Nothing is validated or derived: setters store their argument as given, and the
 * implicit no-argument constructor leaves ints and longs at 0, the float at 0.0 and strings at
 * null.
 */
package com.renvetix.y.bean;

public class ShopBean {


    /**
     商品对象：
     name：名称，string 类型
     price：价格，string类型
     type：类型代码，int类型
     */

    private int id;
    private String name;
    /**
     * Price is kept as a string while freight is a float, so any arithmetic combining them has to
     * parse price first; a null or non-numeric price is not caught here.
     */
    private String price;
    private int type;
    /**
     * Held as a long, unlike the string createAt in ShopTypeBean and ShareLogBean, so the same
     * field name means different types across these beans.
     */
    private long createAt;
    private int keep;
    private String bannerUrl;
    private String iconUrl;
    /**
     * Stored apart from id; setting one never changes the other.
     */
    private int commodityId;
    /**
     * A single string; this class imposes no format on it and never splits it.
     */
    private String colors;
    private String descUrl;
    private float freight;
    private String description;


    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKeep() {
        return keep;
    }

    public void setKeep(int keep) {
        this.keep = keep;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
