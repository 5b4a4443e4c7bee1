package com.renvetix.blelibrary.mode;

import com.renvetix.blelibrary.util.HexUtil;

/**
 * One command to the lock. CryptoUtil.encode lays it out as a 16-byte frame: the two type bytes,
 * then the body (usually a length byte and the data), zeros up to 16 bytes, encrypted with the
 * session key. The lock answers with a frame whose type is the request type plus one in its
 * second byte (0201 is answered by 0202), except where a command says otherwise.
 */
public abstract class Order {

    public enum TYPE {
        QUERY("0201"),
        SET_NAME("0501"),
        LOCK("0503"),
        RESET("0504"),
        CLEAR("0507"),
        GET_INFO("0601"),
        READ_RECORDS("0607"),
        UNLOCK("1101"),
        TIMED_AUTH("1300"),
        SET_KEY("E201"),
        STRING_DATA("E401"),
        RESET_PASSWORD("E801"),
        RESET_PASSWORD2("E803"),
        LOCK_ALL("F001"),
        PASSWORD("F002"),
        VERSION("F003"),
        KEY_DATA("F101"),
        READ_STATUS("F103"),
        SET_TIME("F201"),
        ENCRYPTED_DATA("F303"),
        TIMESTAMP("F401");

        private final String code;

        TYPE(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    private final byte[] code;

    protected Order(TYPE type) {
        this(type.getCode());
    }

    protected Order(String code) {
        this.code = HexUtil.hexToBytes(code);
    }

    /**
     * The two type bytes.
     */
    public byte[] getCode() {
        return code;
    }

    /**
     * The bytes after the type, at most 14.
     */
    public abstract byte[] getBody();

    /**
     * A length byte followed by the data.
     */
    protected static byte[] withLength(byte... data) {
        byte[] body = new byte[data.length + 1];
        body[0] = (byte) data.length;
        System.arraycopy(data, 0, body, 1, data.length);
        return body;
    }

    /**
     * The value in count bytes, lowest first.
     */
    protected static byte[] lowFirst(long value, int count) {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }
}
