package com.renvetix.blelibrary.mode;

/**
 * Asks whether the lock is open; answered by F104 (code 0 open, 1 closed).
 */
public class ReadStatusCommand extends Order {

    public ReadStatusCommand() {
        super(TYPE.READ_STATUS);
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) 1);
    }
}
