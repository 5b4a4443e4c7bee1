/*
 * Stand-in for the jzxiang time picker's OnDateSetListener (not served), under the obfuscated
 * name com.jzxiang.pickerview.c.a its callers use: a(dialog, millis) = onDateSet.
 */
package com.jzxiang.pickerview.c;

import com.jzxiang.pickerview.b_2;

public interface a {

    void a(b_2 timePickerView, long millSeconds);
}
