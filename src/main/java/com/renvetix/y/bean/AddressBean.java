/*
 * Holds one address as plain fields, each with a getter and setter. The nine-argument constructor
 * takes its values in the same order as the ADDRESS_BEAN columns, which AddressBeanDao.readEntity
 * relies on when it builds a bean from a cursor row. The no-argument constructor leaves every
 * field at its default, 0 or null, for filling through the setters.
 */
package com.renvetix.y.bean;

/**
 * Shipping address from user/getAddressList, also kept in the local table ADDRESS_BEAN. df is 1
 * for the default address.
 */
public class AddressBean {

    /**
     * Stored in the ID column, which is not a primary key, so the table itself does not stop two
     * rows from having the same id.
     */
    private int id;
    private String userName;
    private String userTel;
    private String province;
    private String city;
    private String area;
    private String street;
    private String address;
    /**
     * Kept as an int, so it is 0 rather than null when never set; this matches the NOT NULL DF
     * column.
     */
    private int df;

    /**
     * The parameter order must stay in step with the column order 0 to 8 used by AddressBeanDao,
     * or fields would load into the wrong members.
     */
    public AddressBean(int id, String userName, String userTel, String province, String city, String area, String street, String address, int df) {
        this.id = id;
        this.userName = userName;
        this.userTel = userTel;
        this.province = province;
        this.city = city;
        this.area = area;
        this.street = street;
        this.address = address;
        this.df = df;
    }

    public AddressBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDf() {
        return df;
    }

    public void setDf(int df) {
        this.df = df;
    }
}
