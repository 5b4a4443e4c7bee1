package com.renvetix.app.utils;

import org.apache.commons.codec.binary.Base32;

public class ByteUtils {

    /**
     * Base32 text of a lock secret, the form LinAuthenication.generateOtp takes. 20 bytes give 32
     * characters.
     */
    public static String encodeSecret(byte[] secret) {
        return new Base32().encodeAsString(secret);
    }
}
