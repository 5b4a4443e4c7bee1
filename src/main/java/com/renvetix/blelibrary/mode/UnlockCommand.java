/*
 * Sends type 1101 with the body {1, 1}: length 1, then data byte 1.
 */
package com.renvetix.blelibrary.mode;

/**
 * Answered by 1102.
 */
public class UnlockCommand extends Order {

    public UnlockCommand() {
        super(TYPE.UNLOCK);
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) 1);
    }
}
