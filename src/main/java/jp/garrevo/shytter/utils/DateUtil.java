/*
 * Static date helpers: they read parts of the current time, format and parse dates as text with
 * fixed or caller-given patterns, and compute the start or end instant of the day, week, month or
 * year that holds a given Calendar. Each call builds its own SimpleDateFormat and Calendar, so no
 * state is shared between calls. Results use the default time zone and locale of
 * Calendar.getInstance(), not those of the source Calendar.
 */
package jp.garrevo.shytter.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static Integer getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static Integer getCurrentMonth() {
        // Calendar.MONTH is zero-based, so January returns 0 and December returns 11.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static Integer getCurrentDay() {
        // Calendar.DATE is the day of the month, starting at 1.
        return Calendar.getInstance().get(Calendar.DATE);
    }

    public static Integer getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static Integer getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * The output has the pattern year-month-day, a space, then 24-hour hours and minutes, the same
     * pattern that parseDateTime reads.
     */
    @SuppressLint("SimpleDateFormat")
    public static String toDateTime(Calendar calendar) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(calendar.getTime());
    }

    public static String toDateTimeFmt(Calendar calendar, String fmt) {
        DateFormat df = new SimpleDateFormat(fmt);
        return df.format(calendar.getTime());
    }

    /**
     * Only slash-separated year/month/day text is read, and the time of the result is midnight;
     * null is returned when parsing fails.
     */
    @SuppressLint("SimpleDateFormat")
    public static Calendar parseDateTimeFromDate(String dateTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(df.parse(dateTime));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static Calendar parseDateTime(String dateTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(df.parse(dateTime));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Any ParseException becomes null; an invalid pattern throws IllegalArgumentException from the
     * SimpleDateFormat constructor instead.
     */
    public static Calendar parseDateTimeFmt(String dateTime, String fmt) {
        SimpleDateFormat df = new SimpleDateFormat(fmt);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(df.parse(dateTime));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The 14 digits run from year down to seconds with no separators, so comparing the strings
     * orders them in time.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDate() {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTime() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    public static Long getTimestampLong() {
        // The 14-digit string fits easily in a long, whose maximum has 19 digits.
        return Long.valueOf(DateUtil.getTimestamp());
    }

    /**
     * Only the instant is copied; the time zone and other settings come from getInstance().
     */
    public static Calendar getClone(Calendar src) {
        Calendar c = Calendar.getInstance();
        c.setTime(src.getTime());
        return c;
    }

    public static Calendar getFirstOfDay(Calendar src) {
        Calendar c = Calendar.getInstance();
        // set() leaves the milliseconds of the moment of the call, so they are cleared too.
        c.set(src.get(Calendar.YEAR), src.get(Calendar.MONTH), src.get(Calendar.DATE), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static Calendar getLastOfDay(Calendar src) {
        Calendar c = Calendar.getInstance();
        // The day ends at 23:59:59.999.
        c.set(src.get(Calendar.YEAR), src.get(Calendar.MONTH), src.get(Calendar.DATE), 23, 59, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c;
    }

    /**
     * Weeks start on Monday: dw is the number of days since Monday, so a Wednesday gives 2 and
     * steps back two days, while a Sunday gives 6 and goes back to the Monday before it.
     */
    public static Calendar getFirstOfWeek(Calendar src) {
        Calendar c = getFirstOfDay(src);

        int dw = 0;
        switch (src.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dw = 0;
                break;

            case Calendar.TUESDAY:
                dw = 1;
                break;

            case Calendar.WEDNESDAY:
                dw = 2;
                break;

            case Calendar.THURSDAY:
                dw = 3;
                break;

            case Calendar.FRIDAY:
                dw = 4;
                break;

            case Calendar.SATURDAY:
                dw = 5;
                break;

            case Calendar.SUNDAY:
                dw = 6;
                break;
        }
        // add() carries over month and year boundaries, so a week that began in the previous month
        // is still found.
        c.add(Calendar.DAY_OF_MONTH, -dw);
        return c;
    }

    /**
     * Weeks end on Sunday at 23:59:59.999: a Friday gives dw 2 and moves forward two days, and a
     * Sunday stays where it is.
     */
    public static Calendar getLastOfWeek(Calendar src) {
        Calendar c = getLastOfDay(src);

        int dw = 0;
        switch (src.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dw = 6;
                break;

            case Calendar.TUESDAY:
                dw = 5;
                break;

            case Calendar.WEDNESDAY:
                dw = 4;
                break;

            case Calendar.THURSDAY:
                dw = 3;
                break;

            case Calendar.FRIDAY:
                dw = 2;
                break;

            case Calendar.SATURDAY:
                dw = 1;
                break;

            case Calendar.SUNDAY:
                dw = 0;
                break;
        }
        c.add(Calendar.DAY_OF_MONTH, dw);
        return c;
    }

    public static Calendar getFirstOfMonth(Calendar src) {
        Calendar c = Calendar.getInstance();
        c.set(src.get(Calendar.YEAR), src.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static Calendar getLastOfMonth(Calendar src) {
        Calendar c = Calendar.getInstance();
        // getActualMaximum is read from src, so the last day depends on the month and year of src,
        // for example 28 or 29 for February.
        c.set(src.get(Calendar.YEAR), src.get(Calendar.MONTH), src.getActualMaximum(Calendar.DATE), 23, 59, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c;
    }

    public static Calendar getFirstOfYear(Calendar src) {
        Calendar c = Calendar.getInstance();
        // Month 0 is January.
        c.set(src.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static Calendar getLastOfYear(Calendar src) {
        Calendar c = Calendar.getInstance();
        // Month 11 is December, which always has 31 days.
        c.set(src.get(Calendar.YEAR), 11, 31, 23, 59, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c;
    }
}
