/*
 * Holds one order record as mutable fields: identifiers, buyer and product references, a quantity,
 * several money-like ints, an address and display strings. Every getter returns its field as
 * stored and every setter overwrites it, so no total, status change or formatting is worked out
 * here. Unlike GroupBuyBean's price, none of these ints is scaled on read or write.
 */
package com.renvetix.y.bean;

public class OrderBean {

    private int id;
    private String tradeId;
    private int uid;
    /**
     * logistic, payType and status are raw ints; nothing here limits their values or names them
     * with constants.
     */
    private int logistic;
    /*
    总费用
    * */
    private int totalFee;
    private String colors;
    private int quantity;
    private int payType;
    private String details;
    private String description;
    /**
     * freight is an int like totalFee and unitPrice, so all three share whatever integer unit the
     * caller uses; no conversion to a decimal amount happens here.
     */
    private int freight;
    private String address;
    private String iconUrl;
    private long createAt;
    private int commodityId;
    /*
    单价
    * */
    private int unitPrice;
    private String name;
    private int status;

    public String getAddress() {
        return address;
    }

    public String getColors() {
        return colors;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public int getFreight() {
        return freight;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getLogistic() {
        return logistic;
    }

    public String getName() {
        return name;
    }

    public int getPayType() {
        return payType;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public String getTradeId() {
        return tradeId;
    }

    public int getUid() {
        return uid;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogistic(int logistic) {
        this.logistic = logistic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }
}
