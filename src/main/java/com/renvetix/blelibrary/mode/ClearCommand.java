/*
 * Sends type 0507 with the body {1, 1}: length byte 1, then data byte 1.
 */
package com.renvetix.blelibrary.mode;

/**
 * Closes the lock; answered by 0508.
 */
public class ClearCommand extends Order {

    public ClearCommand() {
        super(TYPE.CLEAR);
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) 1);
    }
}
