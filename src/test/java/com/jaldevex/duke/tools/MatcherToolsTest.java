/*
 * Pins the two MatcherTools checks: a phone passes as eleven digits starting with 1 and fails with
 * ten or twelve digits or a leading 2, an email needs text before the @ and a dotted domain, and
 * null is rejected by both.
 */
package com.jaldevex.duke.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatcherToolsTest {

    @Test
    public void phoneIsAnElevenDigitMobileNumber() {
        assertTrue(MatcherTools.isPhoneMatchered("13912345678"));
        assertFalse(MatcherTools.isPhoneMatchered("1391234567"));
        assertFalse(MatcherTools.isPhoneMatchered("23912345678"));
        assertFalse(MatcherTools.isPhoneMatchered("139123456789"));
        assertFalse(MatcherTools.isPhoneMatchered(null));
    }

    @Test
    public void emailNeedsANameAndADomain() {
        assertTrue(MatcherTools.isEmailMatchered("hr.li@duke.example.com"));
        assertFalse(MatcherTools.isEmailMatchered("hr.li@duke"));
        assertFalse(MatcherTools.isEmailMatchered("@duke.com"));
        assertFalse(MatcherTools.isEmailMatchered(null));
    }
}
