/*
 * Draws the points as one smooth curve through their pixel positions, in 2D or 3D, then draws each
 * point's mark when the stacker is visible. Setting the series colour also sets the line pen's
 * colour.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class CurveSeries extends LineSeriesBase {
    public CurveSeries() {
        this((Chart) null);
    }

    public CurveSeries(Chart chartHost) {
        super(chartHost);
    }

    @Override
    public void setColor(TeeColor value) {
        super.setColor(value);
        getPen().setColor(value);
    }

    @Override
    protected void drawAllValues() {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Examples: 2 or 3 points pad to 4, and 5 points pad to 7. A single point stays at 1,
        // because -3 % 3 is 0 in Java.
        int maxYRange = count;
        // Pad to a point count of the form 3n + 1 by repeating the last point
        while ((maxYRange - 4) % 3 != 0) {
            maxYRange++;
        }

        Point[] points = new Point[maxYRange];
        for (int i = 0; i < count; i++) {
            points[i] = new Point(getXPosition(i), getYPosition(i));
        }

        for (int i = count; i < maxYRange; i++) {
            // The padding slots share the last point's Point object.
            points[i] = points[count - 1];
        }

        Canvas2 canvas = this.chart.getCanvas();
        canvas.getBrush().setVisible(false);

        // When the series pen is hidden, the canvas keeps its current pen and only that pen's
        // colour is set to DEFAULT.
        if (!getPen().isVisible()) {
            canvas.getPen().setColor(TeeColor.DEFAULT);
        } else {
            canvas.setPen(getPen());
        }
        if (this.chart.getSettings().isThreeD()) {
            canvas.smoothCurve3D(getInnerTop(), points);
        } else {
            canvas.smoothCurve(points);
        }

        if (this.getStacker().isVisible()) {
            // Marks are drawn only for the real points, not for the padding copies.
            for (int i = 0; i < count; i++) {
                drawPoint(points[i].x, points[i].y, getColorAt(i), i);
            }
        }
    }
}
