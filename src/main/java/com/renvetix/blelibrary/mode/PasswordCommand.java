package com.renvetix.blelibrary.mode;

/**
 * Has the lock check a password; answered by F003, code 0 when it is the lock's password.
 */
public class PasswordCommand extends Order {

    private final String password;

    public PasswordCommand(String password) {
        super(TYPE.PASSWORD);
        this.password = password;
    }

    @Override
    public byte[] getBody() {
        return withLength(password.getBytes());
    }
}
