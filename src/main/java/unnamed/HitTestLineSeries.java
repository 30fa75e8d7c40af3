package unnamed;

/**
 * The line series: each point joined to the next with the line pen, pointers hidden until shown;
 * a touch hits a point or the segment before it (LineSeriesBase does the drawing and the hit test).
 */
public class HitTestLineSeries extends LineSeriesBase {

    public HitTestLineSeries() {
        this((Chart) null);
    }

    public HitTestLineSeries(Chart chart) {
        super(chart);
        getStacker().setVisible(false);
    }
}
