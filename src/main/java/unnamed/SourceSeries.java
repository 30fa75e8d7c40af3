package unnamed;

/** Parent for chart component referencing a Series
 */
public class SourceSeries extends ChartComponent {
    ChartSeries tool = null;

    private boolean enabled = false;
    private int count = 0;

    /** Constructor
     * @param chart
     * @param tool
     */
    public SourceSeries(Chart chart, ChartSeries tool) {
        super(chart);
        if (this.tool == null) {
            this.tool = tool;
        }
    }

    /**
     * No method in this class changes enabled or count, so they stay false and 0.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public int getCount() {
        return this.count;
    }
}
