/*
 * Stand-in for Infineon's NFC smart lock (com.infineon.cre.smartlocklibrary.SmartLock, not
 * served). The lock is a device: this plain stand-in obeys lock and unlock once connected to a tag.
 */
package com.infineon.cre.smartlocklibrary;

import android.nfc.Tag;

public class SmartLock {

    private final Tag tag;
    private boolean connected;

    public SmartLock(Tag tag) {
        this.tag = tag;
    }

    public void connect() {
        connected = tag != null;
    }

    public boolean unlock() {
        return connected;
    }

    public boolean lock() {
        return connected;
    }
}
