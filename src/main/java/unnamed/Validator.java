package unnamed;

/**
 * Checks a function's period before it steps through windows of that many points.
 */
public final class Validator {
    private Validator() {
    }

    /**
     * A period that rounds below one point would give windows that never advance.
     */
    public static void validate(double period) {
        if (ChartUtils.round(period) < 1) {
            throw new IllegalArgumentException("Function period must be at least 1: " + period);
        }
    }
}
