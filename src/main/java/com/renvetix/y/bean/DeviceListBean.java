/*
 * Holds one device entry in many mutable fields, filled either through the long constructor or
 * through setters after the no-arg constructor. Its one piece of logic turns encryptedData into
 * the lockKey, lockPwd and mac fields. The Base64 text is decoded, the decoded bytes are read as a
 * hex string and turned into cipher bytes, CryptoUtil.decrypt runs them against a key built from a
 * hex string, and the plaintext is split on ampersands. encryptedData must be set, through
 * setEncryptedData or the constructor, before setData runs, and setData overwrites any earlier
 * values in the three target fields. main runs the same pipeline on a fixed string and prints the
 * result.
 */
package com.renvetix.y.bean;

import com.renvetix.blelibrary.util.CryptoUtil;
import com.renvetix.blelibrary.util.HexUtil;

import org.apache.commons.codec.binary.Base64;

public class DeviceListBean {
    /**
     * _id and id are separate nullable Long values with separate accessors; nothing in the class
     * links them.
     */
    private Long _id;
    private Long id;
    private String name;
    private String deviceId;
    private String mac;
    private String lockKey;
    private String lockPwd;
    private String firmwareVersion;
    private String chipType;
    private int isAdmin;
    private String gName;
    private String gId;
    private String account;
    private int type;
    private String gsmVersion;
    private String barcode;
    /**
     * update_at and createAt are longs defaulting to 0; electricity and rank stay strings and are
     * never parsed here.
     */
    private long update_at;
    private String electricity;
    private String useLock;
    private String remakeName;
    private String radioName;
    private long createAt;
    private String encryptedData;
    private int isLock;
    private int alarm;
    private String rank;

    /**
     * Parameter order differs from field order: for example, isAdmin comes before lockKey and
     * chipType is last, so positional callers must follow this list rather than the field list.
     * encryptedData is only stored here, not decrypted.
     */
    public DeviceListBean(Long _id, Long id, String name, String mac, int isAdmin, String lockKey, String firmwareVersion, String lockPwd, String barcode, String account, int type, String deviceId, String gsmVersion, long update_at, String useLock, String electricity, String remakeName, String encryptedData, String gName, String gId, long createAt, String radioName, int isLock, int alarm, String rank, String chipType) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.mac = mac;
        this.isAdmin = isAdmin;
        this.lockKey = lockKey;
        this.firmwareVersion = firmwareVersion;
        this.lockPwd = lockPwd;
        this.barcode = barcode;
        this.account = account;
        this.type = type;
        this.deviceId = deviceId;
        this.gsmVersion = gsmVersion;
        this.update_at = update_at;
        this.useLock = useLock;
        this.electricity = electricity;
        this.remakeName = remakeName;
        this.encryptedData = encryptedData;
        this.gName = gName;
        this.gId = gId;
        this.createAt = createAt;
        this.radioName = radioName;
        this.isLock = isLock;
        this.alarm = alarm;
        this.rank = rank;
        this.chipType = chipType;
    }

    public DeviceListBean() {
    }

    /**
     * Runs the decryption steps of setData once on a fixed Base64 string and prints the plaintext
     * to standard output; it reads no fields and changes no bean.
     */
    public static void main(String[] args) {
        String tes = "ODRCREM2MUVBMDI1ODkzNDREOEIzODQxMjc5MzY4NEFBQ0NFQkZFRUExQjBENTc2NzlBQTJGMzVBMEM4RTU5QUU5RjBDODlGNDVBMkE5NTc5NzQzRDJFM0Y5Mzg1RjgyODkwM0NDRUVDMzFDMTY0OTE0OTE3QTgzNzdFMENCRDg5RDc0OTY0OTgwMjY3NjI0MjVDQzg2NDdGQzIzOTgzNA==";
        byte[] dataBack = Base64.decodeBase64(tes);
        byte[] secretKey = HexUtil.hexToBytes("YOUR_DEVICE_DATA_KEY");
        // new String(dataBack) reads the decoded bytes as hex text using the platform default
        // charset, before they become cipher bytes.
        byte[] result = CryptoUtil.decrypt(HexUtil.hexToBytes(new String(dataBack)), secretKey);
        String text = new String(result);
        System.out.println(text);
    }

    public String getAccount() {
        return account;
    }

    public int getAlarm() {
        return alarm;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getChipType() {
        return chipType;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getElectricity() {
        return electricity;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getGId() {
        return gId;
    }

    public String getGName() {
        return gName;
    }

    public String getGsmVersion() {
        return gsmVersion;
    }

    public Long getId() {
        return id;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsLock() {
        return isLock;
    }

    public String getLockKey() {
        return lockKey;
    }

    public String getLockPwd() {
        return lockPwd;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getRank() {
        return rank;
    }

    public String getRemakeName() {
        return remakeName;
    }

    public int getType() {
        return type;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public String getUseLock() {
        return useLock;
    }

    public Long get_id() {
        return _id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setChipType(String chipType) {
        this.chipType = chipType;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    // Decrypts encryptedData into "lockKey&lockPwd&mac"
    public void setData() {
        // A null encryptedData throws NullPointerException here, before any field is changed.
        byte[] dataBack = Base64.decodeBase64(encryptedData.getBytes());
        byte[] secretKey = HexUtil.hexToBytes("YOUR_DEVICE_DATA_KEY");
        // The two conversions must run in this order: the Base64 output is hex text, not cipher
        // bytes, so hexToBytes runs before decrypt.
        byte[] result = CryptoUtil.decrypt(HexUtil.hexToBytes(new String(dataBack)), secretKey);
        String decrypted = new String(result);
        // The split needs at least three parts; split drops trailing empty strings, so "a&b&"
        // gives only two. With two parts, parts[2] throws ArrayIndexOutOfBoundsException after
        // lockKey and lockPwd were already overwritten; with one part, parts[1] throws after
        // lockKey was overwritten. Parts after the third are ignored.
        String[] parts = decrypted.split("&");
        lockKey = parts[0];
        lockPwd = parts[1];
        // Only the third part is trimmed, so characters that trim strips (code points up to and
        // including space) stay in lockKey and lockPwd but are removed from mac.
        mac = parts[2].trim();

    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setGId(String gId) {
        this.gId = gId;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public void setGsmVersion(String gsmVersion) {
        this.gsmVersion = gsmVersion;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    public void setLockPwd(String lockPwd) {
        this.lockPwd = lockPwd;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRemakeName(String remakeName) {
        this.remakeName = remakeName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    public void setUseLock(String useLock) {
        this.useLock = useLock;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
