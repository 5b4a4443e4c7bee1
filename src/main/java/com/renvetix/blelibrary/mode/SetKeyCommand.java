package com.renvetix.blelibrary.mode;

/**
 * Binds a key: value is the length byte, the six key bytes and the six password bytes. Answered
 * by E202.
 */
public class SetKeyCommand extends Order {

    private final byte[] value;

    public SetKeyCommand(byte[] value) {
        super(TYPE.SET_KEY);
        this.value = value;
    }

    @Override
    public byte[] getBody() {
        return value;
    }
}
