/*
 * Asserts that the phone and email checks give the same answers under each of their class names,
 * and pins down how ArithUtil.div rounds. The refused cases fix the edges: ten or twelve digits,
 * spaces, a 12 prefix, a host with no dot, no name before the @, a space in the name, and empty
 * text.
 */
package com.elrorel.sunshinelibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtalia.library.utils.ArithUtil;

import org.junit.Test;

public class AccountChecksTest {

    @Test
    public void mobileNumbersAndEmailAddressesAreAcceptedUnderEveryName() {
        assertTrue(RegexUtils.isMobile("13812345678"));
        assertTrue(ValidateUtils.isPhoneNumber("19912345678"));
        assertTrue(AccountValidator.isPhoneNumber("15000000000"));
        assertTrue(PhoneUtils.isPhone("17712345678"));
        assertTrue(RegexUtils.isEmail("li.ming+lock@mail.example.com"));
        assertTrue(ValidateUtils.isEmail("a@b.cn"));
        assertTrue(AccountValidator.isEmail("user_1@example.org"));
    }

    @Test
    public void otherTextIsRefused() {
        assertFalse(RegexUtils.isMobile("12812345678"));   // no 12x prefix
        assertFalse(RegexUtils.isMobile("1381234567"));    // 10 digits
        assertFalse(RegexUtils.isMobile("138123456789"));  // 12 digits
        assertFalse(PhoneUtils.isPhone("138 1234 5678"));
        assertFalse(RegexUtils.isEmail("user@host"));
        assertFalse(RegexUtils.isEmail("@example.com"));
        assertFalse(ValidateUtils.isEmail("a b@example.com"));
        assertFalse(AccountValidator.isPhoneNumber(""));
    }

    @Test
    public void dividingWithAScaleCountsARemainderAsOneMore() {
        // LockWifiActivity sends 12 bytes a packet: 13 and 20 bytes take two packets, 12 one.
        assertEquals(2, (int) ArithUtil.div(13, 12f, 0));
        // 13 / 12 = 1.08 and 20 / 12 = 1.67 both come to 2, so scale 0 rounds any remainder up,
        // not to the nearest whole number.
        assertEquals(2, (int) ArithUtil.div(20, 12f, 0));
        assertEquals(1, (int) ArithUtil.div(12, 12f, 0));
        // Without a scale, div gives a float quotient: 10 / 100 must equal 0.1f exactly, since a
        // delta of 0 allows no error.
        assertEquals(0.1f, ArithUtil.div(10f, 100f), 0f);
    }
}
