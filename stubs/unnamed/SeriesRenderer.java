/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): how one series is drawn (colour, point shape, line width, values shown over it).
 */
package unnamed;

import android.graphics.Color;

public class SeriesRenderer {

    int color = Color.BLUE;
    PointStyle2 pointStyle;
    boolean fillPoints;
    boolean displayChartValues;
    float chartValuesTextSize = 10;
    float lineWidth = 1;

    public void setColor(int color) {
        this.color = color;
    }

    /** Without a point style a line series is drawn as its line alone. */
    public void setPointStyle(PointStyle2 pointStyle) {
        this.pointStyle = pointStyle;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    public void setDisplayChartValues(boolean displayChartValues) {
        this.displayChartValues = displayChartValues;
    }

    public void setChartValuesTextSize(float size) {
        chartValuesTextSize = size;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
