package unnamed;

/**
 * The chart a TChart builds and hosts. It records whether a touch has been handled during the
 * current gesture, which sub-chart tools read.
 */
public class ScrollChart extends ChartHost {
    public boolean handled;

    public ScrollChart() {
        super();
    }
}
