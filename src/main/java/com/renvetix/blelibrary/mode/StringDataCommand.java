package com.renvetix.blelibrary.mode;

/**
 * Sets the lock's key password (its characters as bytes); answered by E402.
 */
public class StringDataCommand extends Order {

    private final byte[] data;

    public StringDataCommand(byte[] data) {
        super(TYPE.STRING_DATA);
        this.data = data;
    }

    @Override
    public byte[] getBody() {
        return withLength(data);
    }
}
