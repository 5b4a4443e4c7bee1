package com.renvetix.blelibrary.mode;

/**
 * One 14-byte packet of the Wi-Fi password (packet number, total length, up to 12 bytes); each packet is answered by F102.
 */
public class KeyDataCommand extends Order {

    private final byte[] data;

    public KeyDataCommand(byte[] data) {
        super(TYPE.KEY_DATA);
        this.data = data;
    }

    @Override
    public byte[] getBody() {
        return data;
    }
}
