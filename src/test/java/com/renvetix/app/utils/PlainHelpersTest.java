/*
 * Covers small helpers that need no Android runtime: HOTP codes from PassCodeGenerator with a Mac
 * from LinAuthenication, the time step, the empty-secret check, DateFormats.isAnyEmpty and
 * GsonUtils.parseList. Each method pins exact outputs for known inputs, or the exception thrown
 * for refused input.
 */
package com.renvetix.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvetix.y.bean.ShopTypeBean;

import org.junit.Test;

import java.util.List;

public class PlainHelpersTest {

    @Test
    public void passCodeFollowsTheHotpTruncation() throws Exception {
        // RFC 4226 appendix D: secret "12345678901234567890", counters 0 and 1.
        PassCodeGenerator generator =
                new PassCodeGenerator(LinAuthenication.createMac("12345678901234567890"), 6);
        // The six-digit code for counter 0 is the last six digits of the eight-digit one: 755224
        // is the tail of 84755224.
        assertEquals("755224", generator.generateCode(0));
        assertEquals("287082", generator.generateCode(1));
        // Eight digits keep the leading zeros that padWithZeros adds.
        assertEquals("84755224",
                new PassCodeGenerator(LinAuthenication.createMac("12345678901234567890"), 8).generateCode(0));
    }

    @Test
    public void passCodeLengthOverNineIsRefused() {
        try {
            // A length of ten is refused at construction, before any code is generated; the key k
            // only serves to build the Mac.
            new PassCodeGenerator(LinAuthenication.createMac("k"), 10);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void timeStepIsMinutesRoundedDown() {
        // 59 still gives step 0 and 120 gives step 2, so the step is the argument divided by 60.
        // -1 gives -1, which rounds down; plain integer division would round toward zero and give
        // 0.
        assertEquals(0, LinAuthenication.getTimeStep(59));
        assertEquals(2, LinAuthenication.getTimeStep(120));
        assertEquals(-1, LinAuthenication.getTimeStep(-1));
    }

    @Test
    public void emptySecretIsRefused() {
        try {
            // An empty secret raises the checked OtpSourceException instead of yielding a code.
            LinAuthenication.generateOtp("");
            fail();
        } catch (LinAuthenication.OtpSourceException expected) {
        }
    }

    @Test
    public void anyEmptyFindsNullOrEmptyString() {
        assertTrue(DateFormats.isAnyEmpty("a", null));
        assertTrue(DateFormats.isAnyEmpty("a", ""));
        // Only null and the empty string count as empty; the number 0 does not.
        assertFalse(DateFormats.isAnyEmpty("a", 0));
    }

    @Test
    public void parseListKeepsElementsAndNeverReturnsNull() {
        List<ShopTypeBean> types = GsonUtils.parseList("[{\"id\":3,\"name\":\"Locks\"}]", ShopTypeBean.class);
        assertEquals(1, types.size());
        assertEquals("Locks", types.get(0).getName());
        // A JSON object where an array is expected yields an empty list, not null and not an
        // exception.
        assertTrue(GsonUtils.parseList("{\"id\":3}", ShopTypeBean.class).isEmpty());
    }
}
