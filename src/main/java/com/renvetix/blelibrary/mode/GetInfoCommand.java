package com.renvetix.blelibrary.mode;

/**
 * Asks for the lock's id bytes and firmware version; answered by 0602.
 */
public class GetInfoCommand extends Order {

    public GetInfoCommand() {
        super(TYPE.GET_INFO);
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) 1);
    }
}
