package com.renvetix.blelibrary.util;

import com.renvetix.blelibrary.mode.Order;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, no padding) over whole 16-byte blocks, and the frame layout of the lock's commands.
 */
public class CryptoUtil {

    /**
     * The command as one 16-byte frame, encrypted with the session key.
     */
    public static byte[] encode(Order order) {
        byte[] frame = new byte[16];
        System.arraycopy(order.getCode(), 0, frame, 0, 2);
        byte[] body = order.getBody();
        System.arraycopy(body, 0, frame, 2, Math.min(body.length, frame.length - 2));
        return encrypt(frame, BleSession.getInstance().getKey());
    }

    /**
     * A frame given as hex (type, length, data), zero-filled to 16 bytes and encrypted with the
     * session key.
     */
    public static byte[] encodeHex(String hex) {
        byte[] frame = new byte[16];
        byte[] bytes = HexUtil.hexToBytes(hex);
        System.arraycopy(bytes, 0, frame, 0, Math.min(bytes.length, frame.length));
        return encrypt(frame, BleSession.getInstance().getKey());
    }

    /**
     * data must be whole 16-byte blocks. A key of another length than AES's 16, 24 or 32 bytes is
     * zero-filled or cut to 16 bytes.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return crypt(Cipher.ENCRYPT_MODE, data, key);
    }

    /**
     * data must be whole 16-byte blocks. Returns null when data is not.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return crypt(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            if (key.length != 16 && key.length != 24 && key.length != 32) {
                key = Arrays.copyOf(key, 16);
            }
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Upper-case hex, two characters per byte.
     */
    public static String bytesToHex(byte[] bytes) {
        return HexUtil.toHexString(bytes);
    }

    /**
     * Unsigned, first byte highest: {1, 2} gives 258.
     */
    public static int bytesToInt(byte[] bytes) {
        return (int) HexUtil.bytesToLong(bytes);
    }
}
