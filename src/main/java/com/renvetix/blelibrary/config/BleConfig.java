package com.renvetix.blelibrary.config;

import com.renvetix.blelibrary.util.BleSession;
import com.renvetix.blelibrary.util.HexUtil;

/**
 * The lock the user is working with, as the server lists it: mac, password, AES key (hex), type
 * (7 = IoT lock) and device id. Set when a lock is picked, read by the lock screens and by
 * core.BleManager.connect.
 */
public class BleConfig {

    private static final BleConfig instance = new BleConfig();

    private String mac;
    private String password;
    private String key;
    private int lockType;
    private String deviceId;

    public static BleConfig getInstance() {
        return instance;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The AES key as bytes; null while no key is set.
     */
    public byte[] getKey() {
        return key == null ? null : HexUtil.hexToBytes(key);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The firmware version the connected lock reported, "major.minor"; null before it did.
     */
    public String getLockData() {
        return BleSession.getInstance().getVersion();
    }
}
