/*
 * Converts between epoch-millisecond timestamps and the compact text forms yyMMddHHmmss, yyyyMMdd
 * and MM-dd HH:mm:ss, each time through the JVM's default time zone. Because of that, the same
 * timestamp yields different text on hosts set to different zones. Formatting goes Instant →
 * LocalDateTime → shared static formatter. Parsing reverses this and reports any failure as 0
 * instead of throwing. The remaining helpers compare against the current clock: a same-day check
 * on a seconds value and a strict time-window check.
 */
package com.zw.common.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import org.springframework.util.Assert;

/**
 * java 8 时间戳 操作类
 *
 */

public class DateTimeUtil {

    //时间处理格式
    static String TIME_FORMT_YY_MM_DD_HH_MM_SS = "yyMMddHHmmss";
    static String TIME_FORMT_YYYY_MM_DD = "yyyyMMdd";
    static String TIME_FORMT_MM_DD_HH_MM_SS = "MM-dd HH:mm:ss";
    /**
     * DateTimeFormatter is immutable and thread-safe, so these static instances can be shared by
     * all callers. With "yy", a two-digit year parses into the range 2000–2099.
     */
    static DateTimeFormatter YY_MM_DD_HH_MM_SS_DTF = DateTimeFormatter.ofPattern(TIME_FORMT_YY_MM_DD_HH_MM_SS);
    static DateTimeFormatter YYYY_MM_DD_DTF = DateTimeFormatter.ofPattern(TIME_FORMT_YYYY_MM_DD);
    static DateTimeFormatter MM_DD_HH_MM_SS_DTF = DateTimeFormatter.ofPattern(TIME_FORMT_MM_DD_HH_MM_SS);


    /**
     * 时间戳 转格式化字符串 转自定义格式yyMMddHHmmss
     *
     * @param timeStramp 毫秒时间戳
     * @return
     */
    public static String getTimsStampToyymmddhhmmss(long timeStramp) {
        Assert.notNull(timeStramp, "time is null");
        Instant instant = Instant.ofEpochMilli(timeStramp);
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, zone);
        // Only the last two year digits are kept, so timestamps a century apart format
        // identically.
        String time = localDateTime.format(YY_MM_DD_HH_MM_SS_DTF);
        return time;
    }

    /**
     * 获取当前时间  转自定义格式yyMMddHHmmss
     *
     * @return
     */
    public static String getNowTimeToyymmddhhmmss() {
        Instant instant = Instant.ofEpochMilli(System.currentTimeMillis());
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, zone);
        String time = localDateTime.format(YY_MM_DD_HH_MM_SS_DTF);
        return time;
    }

    /**
     * 时间戳 转格式化字符串 转自定义格式yyyyMMdd
     *
     * @param timeStramp 毫秒时间戳
     * @return
     */
    public static String getTimsStampToyyyymmdd(Long timeStramp) {
        // A null value is rejected here with Spring's IllegalArgumentException, before
        // Instant.ofEpochMilli would unbox it.
        Assert.notNull(timeStramp, "time is null");
        Instant instant = Instant.ofEpochMilli(timeStramp);
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, zone);
        String time = localDateTime.format(YYYY_MM_DD_DTF);
        return time;
    }

    /**
     * 时间戳 转格式化字符串 转自定义格式MM-dd HH:mm:ss
     *
     * @param timeStramp 毫秒时间戳
     * @return
     */
    public static String getTimsStamp(long timeStramp) {
        Assert.notNull(timeStramp, "time is null");
        Instant instant = Instant.ofEpochMilli(timeStramp);
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, zone);
        // This form has no year, so the text cannot be turned back into a unique timestamp.
        String time = localDateTime.format(MM_DD_HH_MM_SS_DTF);
        return time;
    }

    /**
     * 时间字符串yyyyMMdd转时间戳
     *
     * @param time  yyyyMMdd格式字符串
     * @return
     */
    public static Long convertTimeyyyymmddToLong(String time) {
        try {
            Assert.notNull(time, "time is null");
            DateTimeFormatter ftf = DateTimeFormatter.ofPattern("yyyyMMdd");
            LocalDate parse = LocalDate.parse(time, ftf);
            // atStartOfDay gives the first local instant of that day in the default zone. Null
            // input and malformed text both end in the catch and yield 0.
            return parse.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception ex) {
            return 0L;
        }
    }

    /**
     * 时间字符串yyMMddHHmmss转时间戳
     *
     * @param time yyMMddHHmmss格式字符串
     * @return
     */
    public static Long convertTimeyymmddhhmmssToLong(String time) {
        try {
            Assert.notNull(time, "time is null");
            // Parses with the shared formatter. The method below does the same with a fresh
            // formatter of the same pattern, so both give equal results.
            LocalDateTime parse = LocalDateTime.parse(time, YY_MM_DD_HH_MM_SS_DTF);
            return parse.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception ex) {
            return 0L;
        }
    }

    /**
     * 时间字符串yyMMddHHmmss转时间戳
     *
     * @param time yyMMddHHmmss格式字符串
     * @return
     */
    public static Long convertTimeyyMMddHHmmssToLong(String time) {
        try {
            Assert.notNull(time, "time is null");
            DateTimeFormatter ftf = DateTimeFormatter.ofPattern("yyMMddHHmmss");
            LocalDateTime parse = LocalDateTime.parse(time, ftf);
            return parse.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception ex) {
            return 0L;
        }
    }

    /**
     * time is in seconds: it is multiplied by 1000 before formatting, and both sides are compared
     * as yyyyMMdd strings in the default zone. A null time throws NullPointerException on
     * unboxing, before the Assert in the formatter is reached.
     */
    public static boolean isToday(Long time) {
        return Objects.equals(DateTimeUtil.getTimsStampToyyyymmdd(System.currentTimeMillis()),
                DateTimeUtil.getTimsStampToyyyymmdd(time * 1000));
    }

    /**
     * Combines today's date with the given clock time. LocalTime.of throws DateTimeException for
     * out-of-range parts such as hour 24 or minute 60. The result is also printed to standard
     * output.
     */
    public static LocalDateTime getDateTime(int hour, int minute, int second) {
        LocalTime localTime = LocalTime.of(hour, minute, second);
        LocalDateTime localDateTime = LocalDateTime.of(LocalDate.now(), localTime);
        System.out.println(localDateTime.toString());
        return localDateTime;
    }

    /**
     * Both bounds are exclusive: the result is false when now equals beginTime or endTime, and it
     * is always false when beginTime is not before endTime.
     */
    public static boolean getDateTime(LocalDateTime beginTime, LocalDateTime endTime) {
        LocalDateTime nowDateTime = LocalDateTime.now();
        boolean beginFlage = nowDateTime.isAfter(beginTime);
        boolean endFlage = nowDateTime.isBefore(endTime);
        return beginFlage && endFlage;
    }

}
