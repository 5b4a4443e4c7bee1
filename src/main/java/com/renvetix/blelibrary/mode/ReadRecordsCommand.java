package com.renvetix.blelibrary.mode;

/**
 * Asks for the lock's records: answered by 0608 with their count, then one 0609 per record.
 */
public class ReadRecordsCommand extends Order {

    public ReadRecordsCommand() {
        super(TYPE.READ_RECORDS);
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) 1);
    }
}
