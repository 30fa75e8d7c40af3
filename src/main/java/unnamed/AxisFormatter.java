package unnamed;

/** The tick marks of an axis: drawn with this pen, getLength() pixels out from the axis line. */
public class AxisFormatter extends Pen {
    private int length = 4;

    public AxisFormatter(Chart chart) {
        super(chart, TeeColor.DEFAULT_AXIS);
    }

    /** The length of the ticks, in pixels. */
    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = changedInt(length, value);
    }
}
