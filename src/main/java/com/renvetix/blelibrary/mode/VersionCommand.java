package com.renvetix.blelibrary.mode;

/**
 * Asks for the firmware version; answered by F004 with the version as major * 256 + minor.
 */
public class VersionCommand extends Order {

    public VersionCommand() {
        super(TYPE.VERSION);
    }

    @Override
    public byte[] getBody() {
        return withLength((byte) 1);
    }
}
