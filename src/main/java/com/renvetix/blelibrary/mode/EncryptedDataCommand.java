package com.renvetix.blelibrary.mode;

/**
 * One 14-byte packet of the Wi-Fi name (packet number, total length, up to 12 bytes); each packet is answered by F304.
 */
public class EncryptedDataCommand extends Order {

    private final byte[] data;

    public EncryptedDataCommand(byte[] data) {
        super(TYPE.ENCRYPTED_DATA);
        this.data = data;
    }

    @Override
    public byte[] getBody() {
        return data;
    }
}
