package unnamed;

/** The chart library's numeric and geometry helpers, under the name most callers use. */
public class ChartUtils extends TextUtils {
}
