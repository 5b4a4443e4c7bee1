package com.renvetix.blelibrary.util;

/**
 * The live link to one lock: how its replies are read, the AES key of the session, and what the
 * lock reported about itself (the four bytes of reply 0602, firmware version, battery).
 */
public class BleSession {

    private static final BleSession instance = new BleSession();

    /**
     * 7 while the link carries an IoT lock (lock type 7): its frames are then read by the IoT
     * service, and its results come back as JSON (BleFacade.registerReceivers).
     */
    private int connectState;
    private byte[] key;
    private byte[] mac;
    private String version;
    private byte battery;

    public static BleSession getInstance() {
        return instance;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBattery(byte battery) {
        this.battery = battery;
    }
}
