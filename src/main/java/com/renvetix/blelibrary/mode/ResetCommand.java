package com.renvetix.blelibrary.mode;

/**
 * Resets the lock to its factory state; answered by 0505.
 */
public class ResetCommand extends Order {

    public ResetCommand() {
        super(TYPE.RESET);
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) 1);
    }
}
