/*
 * Sends type F001 with the body {1, 1}; F002 is its type plus one.
 */
package com.renvetix.blelibrary.mode;

/**
 * Answered by F002.
 */
public class LockAllCommand extends Order {

    public LockAllCommand() {
        super(TYPE.LOCK_ALL);
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) 1);
    }
}
