package com.renvetix.blelibrary;

/**
 * The lock's motor settings, and its cards, fingerprints and passwords, sent through BleFacade.
 */
public class BleCommands {

    /**
     * 开门方向: 0 left, 1 right. Answered by 050D.
     */
    public static void setDirection(int direction) {
        BleFacade.sendCustomCommand("050C", new byte[]{0x01, (byte) direction});
    }

    /**
     * 电机扭力: 0 low, 1 high. Answered by 051F.
     */
    public static void setMotorTorque(int torque) {
        BleFacade.sendCustomCommand("051E", new byte[]{0x01, (byte) torque});
    }

    /**
     * 自动上锁时间, in seconds. Answered by 0604.
     */
    public static void setLockTime(int seconds) {
        BleFacade.sendCustomCommand("0603", new byte[]{0x01, (byte) seconds});
    }

    /**
     * 添加卡片: the lock reads the card held to it. Answered by FC02, then FC82 with the card's number.
     */
    public static void startCardAdd() {
        BleFacade.addCard(0L);
    }

    /**
     * 删除卡片 by its id in the lock. Answered by FC0C.
     */
    public static void deleteCard(String cardId) {
        BleFacade.deleteCard(cardId);
    }

    /**
     * 添加指纹: the lock gets ready to take a finger (answered by 1102), then reports 1103 with
     * the fingerprint's number once the finger is stored.
     */
    public static void startFingerprintAdd() {
        BleFacade.sendUnlock();
    }

    /**
     * 删除指纹 by its number in the lock (two bytes, low first). Answered by 1202.
     */
    public static void deleteFingerprint(int zwId) {
        BleFacade.sendCustomCommand("1201", new byte[]{0x02, (byte) zwId, (byte) (zwId >> 8)});
    }

    /**
     * 删除密码: the lock's password authorizes removing the selected one. Answered by E202.
     */
    public static void deletePassword(String password, String selected) {
        BleFacade.sendBindKeys(password, selected);
    }
}
