package com.renvetix.blelibrary.mode;

/**
 * Changes the lock's password in two steps: RESET_PASSWORD carries the current password,
 * RESET_PASSWORD2 the new one. The lock answers the second step with E802: code 0 when the first
 * carried the right password, otherwise 1.
 */
public class ResetPasswordCommand extends Order {

    private final String password;

    public ResetPasswordCommand(TYPE type, String password) {
        super(type);
        this.password = password;
    }

    @Override
    public byte[] getBody() {
        return withLength(password.getBytes());
    }
}
