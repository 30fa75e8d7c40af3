package unnamed;

/**
 * Base of the helpers that draw the content of a series for it, such as ContourPainter; holds the
 * chart they draw on.
 */
public class SeriesPainter extends ChartComponent {
    public SeriesPainter(Chart chart) {
        super(chart);
    }
}
