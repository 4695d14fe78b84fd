package com.evtetro.android.eugo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: formatting with a pattern, parsing with a pattern, Date to Calendar, and a
 * millisecond duration as "mm:ss".
 */
public class DateManageUtil {

    /**
     * E.g. 65000 gives "01:05"; minutes are not wrapped at an hour, so 3 hours give "180:00".
     */
    public static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date formatDateFromStr(String pattern, String dateStr) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Calendar dateToCal(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
