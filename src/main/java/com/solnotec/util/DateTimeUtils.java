package com.solnotec.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers, all in the device's local time zone.
 */
public final class DateTimeUtils {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtils() {
    }

    /**
     * Example: a time on 5 March 2024 at 14:07:09 gives "2024-03-05 14:07:09".
     */
    public static String formatDateTime(long timeMillis) {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe; Locale.US
        // keeps ASCII digits on any device.
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(new Date(timeMillis));
    }

    /**
     * The time of midnight at the start of the day that timeMillis falls in.
     */
    public static long getStartOfDateTimeStamp(long timeMillis) {
        // Uses the default time zone, so the same instant can give a different midnight on devices
        // in other zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
