package com.renvetix.blelibrary.mode;

/**
 * Sends a time code (four bytes, lowest first); answered by F402.
 */
public class TimestampCommand extends Order {

    private final long timestampCode;

    public TimestampCommand(long timestampCode) {
        super(TYPE.TIMESTAMP);
        this.timestampCode = timestampCode;
    }

    @Override
    public byte[] getBody() {
        return withLength(lowFirst(timestampCode, 4));
    }
}
