package com.renvetix.blelibrary.mode;

/**
 * Drives the lock: mode 0 opens it (answered by 0502), mode 2 closes it (answered by 0508).
 */
public class LockCommand extends Order {

    private final int mode;

    public LockCommand(int mode) {
        super(TYPE.LOCK);
        this.mode = mode;
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) mode);
    }
}
