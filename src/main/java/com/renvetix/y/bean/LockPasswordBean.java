/*
 * A read-only row: id, name and password have getters only, so the values come from whatever fills
 * the fields directly.
 */
package com.renvetix.y.bean;

/**
 * One row of lock/queryPasswordList.
 */
public class LockPasswordBean {

    private int id;
    private String name;
    private String password;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
