package unnamed;

/**
 * The chart's hooks for its axes: the resolver that filters axis labels, and the say over axis
 * scrolls. By default every scroll is allowed as asked.
 */
public class AxisHandler {
    private AxisLabelResolver axisLabelResolver;

    public AxisLabelResolver getAxisLabelResolver() {
        return this.axisLabelResolver;
    }

    public void setAxisLabelResolver(AxisLabelResolver resolver) {
        this.axisLabelResolver = resolver;
    }

    /** Decides on a scroll of axis by offset; info holds the asked range and gets hit set. */
    public void adjustAxis(Axis axis, double offset, HitInfo info) {
        info.hit = true;
    }

    /** Told after a tool has scrolled an axis. */
    public void notifyMoved(ChartTool tool) {
    }
}
