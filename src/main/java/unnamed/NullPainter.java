package unnamed;

/** Implementation of the Painter interface that returns its inputs unchanged. */
public class NullPainter implements Painter {
    @Override
    public Rect2 computeBounds(SeriesLegend chart, Rect2 bounds) {
        return bounds;   
    }

    @Override
    public Insets computeInsets(SeriesLegend chart, Insets insets) {
        return insets;
    }

    @Override
    public String formatTick(SeriesLegend chart, TickStyle style, int position, String label) {
        return label;
    }
}
