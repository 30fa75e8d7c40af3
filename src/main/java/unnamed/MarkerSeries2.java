package unnamed;

/** The callout of series marks: a line of its length from the point (after its distance) to the mark. */
public class MarkerSeries2 extends LineConnectorTool {
    private transient int tempSize;
    protected int size2;

    public MarkerSeries2(SeriesView seriesView) {
        super(seriesView);
        this.size2 = 8;
        this.initialize();
        // size2 is set before initialize() runs, which resets only tempSize to 8.
        this.setActive(false);
    }

    public void setSize(int newSize) {
        // Invalidates only on a real change. setSizeOnly skips invalidation altogether.
        if (this.size2 != newSize) {
            this.size2 = newSize;
            this.invalidate();
        }

    }

    void setSizeOnly(int newSize) {
        this.tempSize = newSize;
        this.size2 = newSize;
    }

    @Override
    protected Object initialize() {
        this.tempSize = 8;
        return super.initialize();
    }

    public int getSize() {
        return this.size2;
    }

    /** The callout's length: the mark stands this far from its point. */
    public int getLength() {
        return this.size2;
    }

    public void setLength(int value) {
        setSize(value);
    }

    /** The gap between the point and the callout's start. */
    public int getDistance() {
        return getOffset();
    }

    /** The callout line. */
    public Pen getLine() {
        return getPen();
    }

    /** The width of the callout line. */
    @Override
    public int getWidth() {
        return getPen().getWidth();
    }

    @Override
    public void setWidth(int value) {
        getPen().setWidth(value);
    }
}
