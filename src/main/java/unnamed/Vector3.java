package unnamed;

/**
 * Plain holder of a candle's close, high and low, with package-visible fields.
 */
public final class Vector3 {
    double close;

    double high;
    double low;
}
