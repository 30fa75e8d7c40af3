package unnamed;

/**
 * The steps an axis of date-times moves by, in milliseconds, smallest first: 1 ms, seconds,
 * minutes, hours, days, a week, half a month (19), months (20 to 24) and a year (25).
 */
final class NiceSteps {
    private static final double SECOND = 1000d;
    private static final double MINUTE = 60 * SECOND;
    private static final double HOUR = 60 * MINUTE;
    private static final double DAY = 24 * HOUR;

    static final double[] steps = {
        1d, SECOND, 5 * SECOND, 10 * SECOND, 15 * SECOND, 30 * SECOND,
        MINUTE, 5 * MINUTE, 10 * MINUTE, 15 * MINUTE, 30 * MINUTE,
        HOUR, 2 * HOUR, 6 * HOUR, 12 * HOUR,
        DAY, 2 * DAY, 3 * DAY, 7 * DAY, 15 * DAY,
        30 * DAY, 60 * DAY, 90 * DAY, 120 * DAY, 182 * DAY, 365 * DAY
    };

    private NiceSteps() {
    }
}
