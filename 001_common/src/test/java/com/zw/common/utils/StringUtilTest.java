/*
 * Pins down several StringUtil rules. SIM card numbers are shaped to 12 digits for device type "1"
 * and to 20 for "11", and licence texts are split into three parts. It also covers left padding
 * versus cutting to fixed lengths, and the pairing of protocol code with info id in getSafety.
 */
package com.zw.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * String rules.
 */
public class StringUtilTest {

    @Test
    public void simCardPerDeviceType() {
        assertEquals("013800138000", StringUtil.getSimcard("13800138000", "1"));
        // A leading 86 on a 13-digit number is dropped before the 11 digits are padded; a 14-digit
        // number without it keeps its first 12.
        assertEquals("011234567890", StringUtil.getSimcard("8611234567890", "1"));
        assertEquals("123456789012", StringUtil.getSimcard("12345678901234", "1"));
        assertEquals("00000000013800138000", StringUtil.getSimcard("13800138000", "11"));
        // Type "11" pads with zeros on the left to 20 digits and keeps the first 20 of a longer
        // number.
        assertEquals("12345678901234567890", StringUtil.getSimcard("123456789012345678901", "11"));
    }

    @Test
    public void licenceNumbersSplitIntoThreeParts() {
        assertArrayEquals(new String[]{"川", "成", "510100"}, StringUtil.getTransNo("川交运管成字510100号"));
        assertArrayEquals(new String[]{"川", "", "123"}, StringUtil.getBusinessNumber("川交运营许可字123号"));
        // No match and null input both give an array of three nulls, never null itself.
        assertArrayEquals(new String[3], StringUtil.getTransNo("no match"));
        assertArrayEquals(new String[3], StringUtil.getBusinessNumber(null));
    }

    @Test
    public void lengthsArePaddedOrCut() {
        assertEquals("00123", StringUtil.substringLast("123", 5));
        // substringLast keeps the tail of a long text, while getStringByLen keeps the head and
        // turns null into zeros.
        assertEquals("3456", StringUtil.substringLast("123456", 4));
        assertEquals("0000", StringUtil.getStringByLen(null, 4));
        assertEquals("abcd", StringUtil.getStringByLen("abcdef", 4));
    }

    @Test
    public void safetyNeedsBothProtocolAndInfoId() {
        assertTrue(StringUtil.getSafety("12", 100));
        assertTrue(StringUtil.getSafety("18", 113));
        assertFalse(StringUtil.getSafety("12", 104));
        assertFalse(StringUtil.getSafety("11", 100));
        // a piece of two joined codes is no code
        assertFalse(StringUtil.getSafety("21", 100));
        // A null info id gives false.
        assertFalse(StringUtil.getSafety("11", null));
    }
}
