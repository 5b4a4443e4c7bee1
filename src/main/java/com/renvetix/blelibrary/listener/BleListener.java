package com.renvetix.blelibrary.listener;

/**
 * What BleFacade.registerReceivers reports: the link state, and each reply of the lock decoded by
 * its type (the hex of the reply's first two bytes is given after each method). Where a method
 * takes success and a code, success means code 0.
 */
public interface BleListener {

    /** States 1 to 6. */
    void onConnecting(int state);

    /** State 7. */
    void onConnected(int state);

    /** State -2. */
    void onConnectTimeout();

    /** States 8 to 11. */
    void onDisconnected(int state);

    /** 0602: four id bytes and the firmware version, "major.minor". */
    void onDeviceInfo(byte[] mac, String version);

    /** 0202: battery in percent. */
    void onBattery(boolean success, int battery);

    /** 0502 */
    void onOpenLock(boolean success, int code);

    /** 0508 */
    void onCloseLock(boolean success, int code);

    /** E802 */
    void onSetPassword(boolean success, int code);

    /** F102 */
    void onDeleteKey(int code);

    /** F003 */
    void onAppPassword(boolean success, int code);

    /** F402 */
    void onTimestampSync(boolean success, int code);

    /** F002 */
    void onLockAllSwitch(boolean success, int value);

    /** F004 */
    void onFactoryInfo(boolean success, int code, int id);

    /** F202 */
    void onResponseF202(boolean success, int code, int value);

    /** F104 */
    void onLockStatusReport(boolean success, int code);

    /** 0604 */
    void onSetName(boolean success, int code);

    /** E402 */
    void onDecryptionKey(boolean success, int code);

    /** 0505 */
    void onExitSystem(boolean success, int code);

    /** E202 */
    void onSetKey(boolean success, int code);

    /** 1102 */
    void onReadPassword(boolean success, int code);

    /** 1202 */
    void onReadPasswordList(boolean success, int code);

    /** 1301 */
    void onTimedAuthorization(boolean success, int code);

    /** FC02 */
    void onPasswordModeSwitch(boolean success, int code);

    /** FC82: the card number read, or -1 on failure. */
    void onReadCardNumber(boolean success, int code, long number);

    /** FC0F */
    void onDeletePasswordById(boolean success, int code);

    /** FC0C */
    void onDeleteCardById(boolean success, int code);

    /** F304 */
    void onStatusByPackage(boolean success, int code);

    /** 050D */
    void onLockSleepSwitch(boolean success, int code);

    /** 0608 */
    void onResponse0608(int value);

    /** 0609: one record; data is the whole decrypted frame. */
    void onRecord(int length, int type, int index, long time, byte[] data);

    /** E804 */
    void onSoundSwitch(boolean success, int code);

    /** E806 */
    void onRecoverKey(boolean success, int code);

    /** E808 */
    void onReadCard(boolean success, int code);

    /** 051F */
    void onSleepTimeSwitch(boolean success, int code);

    /** 050F */
    void onPowerLevel(int code);

    /** Any other type, as upper-case hex, with the decrypted frame. */
    void onUnhandledResponse(String type, byte[] data);

    /** Every reply, before the method of its type: the type, as upper-case hex, and the decrypted frame. */
    void onResponse(String type, byte[] data);
}
