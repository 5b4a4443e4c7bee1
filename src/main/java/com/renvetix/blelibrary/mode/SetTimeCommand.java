package com.renvetix.blelibrary.mode;

/**
 * Sets the lock's clock to now (seconds, four bytes, lowest first) after a method byte; answered
 * by F202, which repeats the method.
 */
public class SetTimeCommand extends Order {

    private final int method;

    public SetTimeCommand(int method) {
        super(TYPE.SET_TIME);
        this.method = method;
    }

    @Override
    public byte[] getBody() {
        byte[] now = lowFirst(System.currentTimeMillis() / 1000, 4);
        return withLength((byte) method, now[0], now[1], now[2], now[3]);
    }
}
