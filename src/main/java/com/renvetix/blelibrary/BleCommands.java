package com.renvetix.blelibrary;

/**
 * The lock's motor settings, sent through BleFacade.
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
}
