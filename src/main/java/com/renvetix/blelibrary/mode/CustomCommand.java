package com.renvetix.blelibrary.mode;

/**
 * Any command: opt is its type in hex, data the bytes that follow it (length byte included).
 */
public class CustomCommand extends Order {

    private final byte[] data;

    public CustomCommand(String opt, byte[] data) {
        super(opt);
        this.data = data;
    }

    @Override
    public byte[] getBody() {
        return data;
    }
}
