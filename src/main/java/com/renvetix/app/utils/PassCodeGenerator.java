/*
 * Computes numeric one-time passcodes by dynamic truncation. A supplied MAC function hashes the
 * moving factor, and four bytes chosen by the hash's last byte are read as an integer. That
 * integer is then reduced to codeLength decimal digits, keeping leading zeros.
 */
package com.renvetix.app.utils;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * One-time passcode generator.
 */
public class PassCodeGenerator {
    /**
     * Supplies the keyed hash; the generator itself holds no key.
     */
    interface MacFunction {
        byte[] compute(byte[] data) throws GeneralSecurityException;
    }

    /**
     * Indexed by codeLength to get the modulus, so index 6 gives 1000000.
     */
    private static final int[] powersOfTen = {1, 10, 100, 1000, 10000,
            100000, 1000000, 10000000, 100000000, 1000000000};

    private final MacFunction mac;
    private final int codeLength;

    public PassCodeGenerator(MacFunction macFunction,int codeLength) {
    if (codeLength < 0 || codeLength > 9) {
      throw new IllegalArgumentException("PassCodeLength must be between 1 and 9 digits.");
    }
    this.mac = macFunction;
    this.codeLength = codeLength;
  }

    private int truncate(byte[] hash, int offset) {
        DataInput input = new DataInputStream(
                new ByteArrayInputStream(hash, offset, hash.length - offset));
        try {

            return input.readInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String padWithZeros(int code) {
        String result = Integer.toString(code);
        for (int i = result.length(); i < codeLength; ++i) {
            result = "0" + result;
        }
        return result;
    }


    public String generateCode(long movingFactor) throws GeneralSecurityException {
        // The counter is encoded as eight big-endian bytes before hashing.
        return generateCode(ByteBuffer.allocate(8).putLong(movingFactor).array());
    }

    /**
     * Generate a passcode based on a movingFactor.
     *
     * @return a passcode string.
     * @throws GeneralSecurityException if internal error occurs.
     */
    public String generateCode(byte[] movingFactor) throws GeneralSecurityException {
        byte[] hash = mac.compute(movingFactor);
        // The low four bits of the last byte give an offset from 0 to 15, so reading four bytes
        // needs a hash of at least 19 bytes.
        int offset = hash[hash.length - 1] & 0xF;
        // Clearing the sign bit keeps the value non-negative for the modulo; for example,
        // 1357924680 with codeLength 6 gives 924680, and 1234 would be padded to 001234.
        int code = truncate(hash, offset) & 0x7FFFFFFF;
        int pinValue = code % powersOfTen[codeLength];
        return padWithZeros(pinValue);
    }
}
