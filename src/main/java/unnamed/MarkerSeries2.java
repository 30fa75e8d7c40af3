package unnamed;

public class MarkerSeries2 extends LineConnectorTool {
    private transient int tempSize;
    protected int size2;

    public MarkerSeries2(SeriesView var1) {
        super(var1);
        this.size2 = 8;
        this.initialize();
        // size2 is set before initialize() runs, which resets only tempSize to 8.
        this.setFlag(false);
    }

    public void setSize(int var1) {
        // Invalidates only on a real change. setSizeOnly skips invalidation altogether.
        if (this.size2 != var1) {
            this.size2 = var1;
            this.invalidate();
        }

    }

    void setSizeOnly(int var1) {
        this.tempSize = var1;
        this.size2 = var1;
    }

    @Override
    protected Object initialize() {
        this.tempSize = 8;
        return super.initialize();
    }

    public int getSize() {
        return this.size2;
    }
}
