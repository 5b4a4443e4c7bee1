/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.message.GTTransmitMessage: a pushed
 * pass-through message.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
