/*
 * Exercises DateTimeUtil conversions between timestamps and the yyMMddHHmmss, yyyyMMdd and MM-dd
 * HH:mm:ss texts. It also checks the zero returned for unparsable input, and the checks for today
 * and for whether now lies inside a window.
 */
package com.zw.common.utils;

import java.time.LocalDateTime;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Time rules.
 */
public class DateTimeUtilTest {

    @Test
    public void timestampsAndTextsConvertBothWays() {
        long time = DateTimeUtil.convertTimeyymmddhhmmssToLong("201217123456");
        // Text to timestamp and back must give the same twelve digits.
        assertEquals("201217123456", DateTimeUtil.getTimsStampToyymmddhhmmss(time));
        assertEquals(Long.valueOf(time), DateTimeUtil.convertTimeyyMMddHHmmssToLong("201217123456"));
        assertEquals("20201217", DateTimeUtil.getTimsStampToyyyymmdd(time));
        assertEquals("12-17 12:34:56", DateTimeUtil.getTimsStamp(time));
        long day = DateTimeUtil.convertTimeyyyymmddToLong("20201217");
        // A yyyyMMdd text converts to that day's midnight, so the time part prints as 000000.
        assertEquals("201217000000", DateTimeUtil.getTimsStampToyymmddhhmmss(day));
        assertEquals(12, DateTimeUtil.getNowTimeToyymmddhhmmss().length());
    }

    @Test
    public void badTextsGiveZero() {
        assertEquals(Long.valueOf(0), DateTimeUtil.convertTimeyyyymmddToLong(null));
        assertEquals(Long.valueOf(0), DateTimeUtil.convertTimeyyyymmddToLong("2020-12-17"));
        // Month 13 fails to parse and gives 0; it is not rolled over into a later date.
        assertEquals(Long.valueOf(0), DateTimeUtil.convertTimeyymmddhhmmssToLong("201317000000"));
        assertEquals(Long.valueOf(0), DateTimeUtil.convertTimeyyMMddHHmmssToLong(null));
    }

    @Test
    public void todayAndWindows() {
        // isToday takes seconds, hence the division by 1000; two days back must not count as
        // today.
        assertTrue(DateTimeUtil.isToday(System.currentTimeMillis() / 1000));
        assertFalse(DateTimeUtil.isToday(System.currentTimeMillis() / 1000 - 2 * 86400));
        LocalDateTime now = LocalDateTime.now();
        // True when now lies between the first and second bounds; with the bounds swapped, false.
        assertTrue(DateTimeUtil.getDateTime(now.minusMinutes(1), now.plusMinutes(1)));
        assertFalse(DateTimeUtil.getDateTime(now.plusMinutes(1), now.minusMinutes(1)));
        assertEquals(now.toLocalDate(), DateTimeUtil.getDateTime(1, 2, 3).toLocalDate());
    }
}
