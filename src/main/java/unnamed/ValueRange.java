package unnamed;

/** A range of values from start to end. */
public class ValueRange {
    public double start;
    public double end;

    public ValueRange() {
    }

    public ValueRange(double start, double end) {
        this.start = start;
        this.end = end;
    }
}
