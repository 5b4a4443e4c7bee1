package com.renvetix.blelibrary.mode;

/**
 * Adds a password the lock accepts for a while: the six password bytes, type (the number of uses,
 * 0 for any), the start in seconds (four bytes) and the duration in whole hours, rounded up (two
 * bytes, 0 for no end), lowest bytes first. Answered by 1301.
 */
public class TimedAuthCommand extends Order {

    private final byte[] password;
    private final int type;
    private final long startTime;
    private final long duration;

    /**
     * startTime and duration in milliseconds.
     */
    public TimedAuthCommand(byte[] password, int type, long startTime, long duration) {
        super(TYPE.TIMED_AUTH);
        this.password = password;
        this.type = type;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public byte[] getBody() {
        byte[] start = lowFirst(startTime / 1000, 4);
        byte[] hours = lowFirst((duration + 3599999) / 3600000, 2);
        byte[] data = new byte[13];
        System.arraycopy(password, 0, data, 0, 6);
        data[6] = (byte) type;
        System.arraycopy(start, 0, data, 7, 4);
        System.arraycopy(hours, 0, data, 11, 2);
        return withLength(data);
    }
}
