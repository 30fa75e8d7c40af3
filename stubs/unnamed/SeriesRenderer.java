/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): how one series is drawn (colour, point shape, line width, values shown over it). The
 * one-letter members are the names ChartBar calls for the settings ChartTrend sets by name.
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

    /** Same as setColor. */
    public void a(int color) {
        setColor(color);
    }

    /** Same as setDisplayChartValues. */
    public void a(boolean displayChartValues) {
        setDisplayChartValues(displayChartValues);
    }

    /** Same as setChartValuesTextSize. */
    public void a(float size) {
        setChartValuesTextSize(size);
    }
}
