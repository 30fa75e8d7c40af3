/*
 * Wraps a GregorianCalendar in the default time zone, so that a chart value in milliseconds since
 * 1970 can be read as calendar fields, shifted by months and formatted as text. addMonths returns
 * a new instance and leaves this one unchanged. daysInMonth builds a temporary instance just for
 * the lookup.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A date and time as the chart keeps it: a double of milliseconds since 1970 (the value date-time
 * axes hold). Months are 0-based, days of week run from 1 (Sunday) to 7 (Saturday).
 */
public class NumberFormatter {
    private final GregorianCalendar calendar = new GregorianCalendar();

    public NumberFormatter(double value) {
        // The cast drops any fraction of a millisecond, so 1500.9 becomes 1500.
        this.calendar.setTimeInMillis((long) value);
    }

    public NumberFormatter(int year, int month, int day) {
        // Clearing first zeroes the time fields, so the result is midnight of that day rather than
        // the current time of day.
        this.calendar.clear();
        this.calendar.set(year, month, day);
    }

    public static NumberFormatter now() {
        return new NumberFormatter((double) System.currentTimeMillis());
    }

    public static NumberFormatter getInstance() {
        return now();
    }

    public static int daysInMonth(int year, int month) {
        // Day 1 exists in every month, so the month can be built before asking its length; a
        // leap-year February (month 1) gives 29.
        return new NumberFormatter(year, month, 1).calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public double toDouble() {
        return this.calendar.getTimeInMillis();
    }

    public NumberFormatter addMonths(int months) {
        NumberFormatter result = new NumberFormatter(toDouble());
        // Calendar.add clamps the day, so adding one month to January 31 gives the last day of
        // February.
        result.calendar.add(Calendar.MONTH, months);
        return result;
    }

    public String format(String pattern) {
        // The pattern uses SimpleDateFormat letters; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(this.calendar.getTimeInMillis()));
    }

    public String toTimeString() {
        return DateFormat.getTimeInstance().format(new Date(this.calendar.getTimeInMillis()));
    }

    public String toDateTimeString() {
        return DateFormat.getDateTimeInstance().format(new Date(this.calendar.getTimeInMillis()));
    }

    public int getYear() {
        return this.calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return this.calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return this.calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek() {
        return this.calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getHours() {
        return this.calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinutes() {
        return this.calendar.get(Calendar.MINUTE);
    }

    public int getSeconds() {
        return this.calendar.get(Calendar.SECOND);
    }

    public int getMilliseconds() {
        return this.calendar.get(Calendar.MILLISECOND);
    }
}
