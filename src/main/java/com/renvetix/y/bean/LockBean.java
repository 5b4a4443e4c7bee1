package com.renvetix.y.bean;

/**
 * Lock found by lock/getDeviceInfo (barcode) or lock/queryDevice (mac).
 */
public class LockBean {

    private int id;
    private String mac;
    private String barcode;

    public int getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getBarcode() {
        return barcode;
    }
}
