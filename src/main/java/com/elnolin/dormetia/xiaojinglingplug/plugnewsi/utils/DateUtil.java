/*
 * Converts date and time strings between the compact forms used in requests and the separated
 * forms shown on screen, and formats epoch milliseconds. Each conversion parses with one pattern
 * and reformats with another through convert and date2Str, and every call builds its own
 * SimpleDateFormat with the China locale.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：接口传 yyyyMMddHHmmss，界面显示 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    // 网关返回的签入、签出时间格式
    public static final SimpleDateFormat SIGN_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Throws ParseException when time does not match from; for example formatTimeTo("09:05:30")
     * parses with HH:mm:ss and returns "090530".
     */
    private static String convert(String time, String from, String to) throws ParseException {
        return date2Str(new SimpleDateFormat(from, Locale.CHINA).parse(time), to);
    }

    // yyyyMMddHHmmss 转 yyyy-MM-dd HH:mm:ss
    public static String formatTime(String time) throws ParseException {
        return convert(time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
    }

    // yyyy-MM-dd HH:mm:ss 转 yyyyMMddHHmmss
    public static String formatTime_revert(String time) throws ParseException {
        return convert(time, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
    }

    // yyyy-MM-dd 转 yyyyMMdd
    public static String formatDate(String date) throws ParseException {
        return convert(date, "yyyy-MM-dd", "yyyyMMdd");
    }

    // HH:mm:ss 转 HHmmss
    public static String formatTimeTo(String time) throws ParseException {
        return convert(time, "HH:mm:ss", "HHmmss");
    }

    public static String date2Str(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getCurDateStr(String pattern) {
        return date2Str(new Date(), pattern);
    }

    /**
     * Formats in the device's default time zone, as every method here does, since no zone is set
     * on any format.
     */
    public static String transferLongToDate(String pattern, long millis) {
        return date2Str(new Date(millis), pattern);
    }

    // 今天 yyyy-MM-dd
    public static String getDay() {
        return getDay(System.currentTimeMillis());
    }

    public static String getDay(long millis) {
        return transferLongToDate("yyyy-MM-dd", millis);
    }

    // 打印时间 yyyy-MM-dd HH:mm:ss
    public static String getDateTime(long millis) {
        return transferLongToDate("yyyy-MM-dd HH:mm:ss", millis);
    }

    // 解析失败返回 null
    public static Date str2Date(String time, String pattern) {
        // Returns null instead of throwing, so callers must check for it; str2Long relies on this.
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    // 毫秒数，解析失败返回 0
    public static long str2Long(String time, String pattern) {
        Date date = str2Date(time, pattern);
        // A failed parse yields 0, the epoch itself.
        return date == null ? 0 : date.getTime();
    }
}
