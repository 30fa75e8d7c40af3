package unnamed;

/** Whether an axis offset is in PIXELS or a PERCENT of the chart size. */
public enum OffsetUnit {
    PIXELS, PERCENT
}
