package com.renvetix.blelibrary.mode;

/**
 * Opens the lock with its password (six characters, one byte each); answered by 0502, code 0
 * when the password is right.
 */
public class SetNameCommand extends Order {

    private final String name;

    public SetNameCommand(String name) {
        super(TYPE.SET_NAME);
        this.name = name;
    }

    @Override
    public byte[] getBody() {
        return withLength(name.getBytes());
    }
}
