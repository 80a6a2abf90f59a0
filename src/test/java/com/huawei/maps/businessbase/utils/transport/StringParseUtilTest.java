/*
 * Checks StringParseUtil's parseDouble and parseInt against the kinds of text a server may send.
 */
package com.huawei.maps.businessbase.utils.transport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Server numbers sent as text: valid text is read (blanks ignored), anything else gives the
 * caller's default.
 */
public class StringParseUtilTest {
    @Test
    public void readsNumbersAndFallsBackToTheDefault() {
        assertEquals(12.5, StringParseUtil.parseDouble(" 12.5 ", 0.0), 0.0);
        assertEquals(-3.0, StringParseUtil.parseDouble("-3", 0.0), 0.0);
        assertEquals(0.1, StringParseUtil.parseDouble(null, 0.1), 0.0);
        assertEquals(0.1, StringParseUtil.parseDouble("", 0.1), 0.0);
        // A comma decimal separator is not accepted, so "12,5" gives the default rather than 12.5.
        assertEquals(0.1, StringParseUtil.parseDouble("12,5", 0.1), 0.0);

        assertEquals(100, StringParseUtil.parseInt("100", 7));
        // parseInt does not truncate a decimal: "1.5" is rejected and yields the default 7.
        assertEquals(7, StringParseUtil.parseInt("1.5", 7));
        assertEquals(7, StringParseUtil.parseInt("abc", 7));
        assertEquals(7, StringParseUtil.parseInt(null, 7));
    }
}
