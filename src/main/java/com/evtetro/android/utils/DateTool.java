/*
 * Static helpers that convert millisecond timestamps, Date objects, calendar fields and date
 * strings with SimpleDateFormat. Each call builds a new formatter, and most failures are caught
 * and returned as "" or null.
 */
package com.evtetro.android.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTool {

    /**
     * Millisecond durations; a month is approximated as 31 days and a year as 12 such months,
     * which is 372 days.
     */
    private final static long minute = 60 * 1000;
    private final static long hour = 60 * minute;
    private final static long day = 24 * hour;
    private final static long month = 31 * day;
    private final static long year = 12 * month;

    /**
     * 转成时间
     *
     * @param time time
     * @return yyyy/MM/dd HH:mm:ss
     */
    public static String formattime(Long time) {
        // A null time fails when it is unboxed into new Date; the exception is caught and "" is
        // returned.
        try {
            String formatType = "yyyy/MM/dd HH:mm:ss";
            Date formatDate = new Date(time);
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTimeInMillis(time);
            return new SimpleDateFormat(formatType, Locale.getDefault()).format(formatDate);
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatNowDate() {
        try {
            String formatType = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType, Locale.getDefault());
            return simpleDateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * month follows Calendar's zero-based numbering, so 0 gives "-01-" and 11 gives "-12-". The
     * Calendar is lenient, so day 32 rolls into the next month.
     */
    public static String formatDate(int year, int month, int day) {
        try {
            String formatType = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType, Locale.getDefault());
            Calendar dateCal = Calendar.getInstance();
            dateCal.set(Calendar.YEAR, year);
            dateCal.set(Calendar.MONTH, month);
            dateCal.set(Calendar.DAY_OF_MONTH, day);
            return simpleDateFormat.format(dateCal.getTimeInMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateTime(Date time, String dateFormat) {
        // A null or empty pattern falls back to yyyy-MM-dd; an invalid pattern throws, is caught
        // and yields "".
        String format = TextUtils.isEmpty(dateFormat) ? "yyyy-MM-dd" : dateFormat;

        try {
            return new SimpleDateFormat(format, Locale.getDefault()).format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化时间
     *
     * @param strDate MM/dd
     * @return MM/dd
     */
    public static String formatDate(String strDate) {
        // Parses and re-formats, so "3/7" becomes "03/07"; unparseable text falls back to today's
        // month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }

        return sdf.format(date);
    }

    /**
     * 格式化yyyyMMdd 转 yyyy-MM-dd
     */
    public static String formatDateConvert(String time) {
        // Converts "yyyyMMdd" to "yyyy-MM-dd"; empty input or a parse failure returns null.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd");
        try {
            if (TextUtils.isEmpty(time)) return null;
            Date value = formatter1.parse(time);
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
            return formatter2.format(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
