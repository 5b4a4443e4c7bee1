package com.renvetix.blelibrary.mode;

/**
 * Asks for the battery level; answered by 0202.
 */
public class QueryCommand extends Order {

    public QueryCommand() {
        super(TYPE.QUERY);
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) 1);
    }
}
