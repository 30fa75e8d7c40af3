package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Joins the visible points, in order, into one closed polygon filled with the series brush and
 * outlined with the series pen.
 */
public class PolygonFillSeries extends StackableSeries {

    public PolygonFillSeries() {
        this((Chart) null);
    }

    public PolygonFillSeries(Chart chart) {
        super(chart);
    }

    @Override
    protected void drawAllValues() {
        if (firstIndex < 0 || lastIndex < firstIndex) {
            return;
        }
        Point[] points = new Point[lastIndex - firstIndex + 1];
        for (int i = firstIndex; i <= lastIndex; i++) {
            points[i - firstIndex] = new Point(getXPosition(i), getYPosition(i));
        }
        Canvas2 canvas = chart.getCanvas();
        canvas.setBrush(styleData);
        canvas.getBrush().setColor(getColor());
        canvas.setPen(getPen());
        if (chart.getSettings().is3D()) {
            canvas.polygonAtZ(getMarginTop(), points);
        } else {
            canvas.polygon(points);
        }
    }
}
