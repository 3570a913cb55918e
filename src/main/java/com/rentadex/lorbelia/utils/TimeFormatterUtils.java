package com.rentadex.lorbelia.utils;

import android.content.Context;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time labels for timestamps in milliseconds. TimeFormatter and TimeHelper are other names of it.
 */
public class TimeFormatterUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Rows of the day wheel: the days of a month. */
    public static int dayCount = 31;

    private static TimeZone timeZone = TimeZone.getDefault();

    /**
     * Takes the device's time zone as it is now, for the labels made from here on.
     */
    public static void initServerTime() {
        timeZone = TimeZone.getDefault();
    }

    private static String format(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }

    public static String formatTime(long time, String pattern) {
        return format(time, pattern);
    }

    /**
     * Today "HH:mm"; yesterday and the day before with their word; this year "MM-dd HH:mm";
     * earlier "yyyy-MM-dd".
     */
    public static String formatTime(long time) {
        Context context = BaseApplication.getContext();
        Calendar today = Calendar.getInstance(timeZone);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        if (time >= todayStart) {
            return format(time, "HH:mm");
        } else if (time >= todayStart - DAY) {
            return context.getString(R.string.yesterday) + " " + format(time, "HH:mm");
        } else if (time >= todayStart - 2 * DAY) {
            return context.getString(R.string.before_yesterday) + " " + format(time, "HH:mm");
        }
        Calendar then = Calendar.getInstance(timeZone);
        then.setTimeInMillis(time);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(time, "MM-dd HH:mm");
        }
        return format(time, "yyyy-MM-dd");
    }

    public static String formatMessageTime(long time) {
        return formatTime(time);
    }

    public static String formatCreateTime(long time) {
        return formatTime(time);
    }

    public static String formatDisplayTime(long time) {
        return formatTime(time);
    }

    public static String formatFeedTime(long time) {
        return formatTime(time);
    }

    /**
     * How long ago: minutes (at least 1), hours, days, weeks, then months.
     */
    public static String formatLastTime(long time) {
        Context context = BaseApplication.getContext();
        long ago = Math.max(0, System.currentTimeMillis() - time);
        if (ago < HOUR) {
            return context.getString(R.string.nearby_ago_minite_pattern, Math.max(1, ago / MINUTE));
        } else if (ago < DAY) {
            return context.getString(R.string.nearby_ago_hour_pattern, ago / HOUR);
        } else if (ago < 7 * DAY) {
            return context.getString(R.string.nearby_ago_day_pattern, ago / DAY);
        } else if (ago < 30 * DAY) {
            return context.getString(R.string.nearby_ago_week_pattern, ago / (7 * DAY));
        }
        return context.getString(R.string.nearby_ago_month_pattern, ago / (30 * DAY));
    }

    /** A chart's x value: month and day as a number, e.g. "03.15". */
    public static String formatAxisValue(long time) {
        return format(time, "MM.dd");
    }

    /** A chart's x label, e.g. "03/15". */
    public static String formatAxisLabel(long time) {
        return format(time, "MM/dd");
    }

    public static String formatTimeValue(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /** The label of the day wheel's row: the day of the month. */
    public static String getCurrentDay(int position) {
        return String.valueOf(position + 1);
    }
}
