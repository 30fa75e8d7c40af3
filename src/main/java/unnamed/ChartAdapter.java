package unnamed;

/** Hears the events a chart sends while it paints; this adapter ignores them all. */
public class ChartAdapter {
    public void onChartEvent(ChartEvent e) {
    }
}
