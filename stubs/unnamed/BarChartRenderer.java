/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): the settings of a whole chart (titles, axis ranges, labels, colours, text sizes, legend,
 * one SeriesRenderer per series) and the drawing of a dataset with them, as bars or as lines with
 * points.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BarChartRenderer {

    /** HORIZONTAL: the x axis runs across, the values rise upwards from it. */
    public enum Orientation {
        HORIZONTAL
    }

    private String chartTitle = "";
    private String xTitle = "";
    private String yTitle = "";
    private float chartTitleTextSize = 15;
    private float axisTitleTextSize = 12;
    private float labelsTextSize = 10;
    private float legendTextSize = 12;
    private float pointSize = 3;
    private double xMin = 0;
    private double xMax = 10;
    private double yMin = 0;
    private double yMax = 10;
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    private int xLabelsColor = Color.LTGRAY;
    private int backgroundColor = Color.TRANSPARENT;
    private int gridColor = Color.argb(75, 200, 200, 200);
    private boolean showGrid;
    private boolean showLabels = true;
    private boolean showAxes = true;
    private boolean showLegend = true;
    private boolean fitLegend;
    private int xLabels = 5;
    private int yLabels = 5;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private double barSpacing;
    // top, left, bottom, right
    private int[] margins = {20, 30, 10, 20};
    private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
    private final List<SeriesRenderer> renderers = new ArrayList<SeriesRenderer>();

    public void setChartTitle(String title) {
        chartTitle = title;
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    /** Colour of the titles, the y labels and the legend text. */
    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisTitleTextSize(float size) {
        axisTitleTextSize = size;
    }

    public void setChartTitleTextSize(float size) {
        chartTitleTextSize = size;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public void setLegendTextSize(float size) {
        legendTextSize = size;
    }

    /** Half the width of the point shapes of line series. */
    public void setPointSize(float size) {
        pointSize = size;
    }

    /** Space around the chart in pixels: top, left, bottom, right. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    /** Number of evenly spaced numeric labels on the x axis; 0 leaves only the text labels. */
    public void setXLabels(int count) {
        xLabels = count;
    }

    /** Number of evenly spaced numeric labels on the y axis. */
    public void setYLabels(int count) {
        yLabels = count;
    }

    /** Places a label under the x axis at x; "\n" in the text starts a new line. */
    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public void setShowAxes(boolean showAxes) {
        this.showAxes = showAxes;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    /** When set, the legend wraps onto as many rows as its items need; else it keeps to one row. */
    public void setFitLegend(boolean fitLegend) {
        this.fitLegend = fitLegend;
    }

    public void addSeriesRenderer(SeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    /** Space between the bar groups of neighbouring x values, as a part of a group's width. */
    public void setBarSpacing(double spacing) {
        barSpacing = spacing;
    }

    /** HORIZONTAL is the only orientation, the one draw always uses. */
    public void setOrientation(Orientation orientation) {
    }

    /**
     * Draws the dataset into width x height pixels: series i with series renderer i, as bars side
     * by side at each x when bars is set, else as a line through its values with its points. From
     * top to bottom: chart title, plot, x labels, x title, legend; the y title and labels on the left.
     */
    public void draw(Canvas canvas, CategoryDataset dataset, boolean bars, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setTextSize(labelsTextSize);
        float yLabelWidth = 0;
        for (int k = 0; k <= yLabels && yLabels > 0; k++) {
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(format(yMin + k * (yMax - yMin) / yLabels)));
        }
        int xLabelLines = 1;
        for (String label : xTextLabels.values()) {
            xLabelLines = Math.max(xLabelLines, label.split("\n").length);
        }
        float legendTop = height - margins[2]
                - (showLegend ? legend(null, paint, dataset, bars, width, 0) * legendTextSize * 1.5f : 0);
        RectF plot = new RectF(margins[1] + axisTitleTextSize * 1.5f + (showLabels ? yLabelWidth + 6 : 0),
                margins[0] + chartTitleTextSize * 1.5f, width - margins[3],
                legendTop - axisTitleTextSize * 1.5f - (showLabels ? xLabelLines * labelsTextSize * 1.2f + 6 : 0));

        paint.setTextSize(labelsTextSize);
        for (int k = 0; k <= yLabels && yLabels > 0; k++) {
            double value = yMin + k * (yMax - yMin) / yLabels;
            float y = py(plot, value);
            if (showGrid) {
                line(canvas, paint, gridColor, 1, plot.left, y, plot.right, y);
            }
            if (showLabels) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(labelsColor);
                paint.setTextAlign(yLabelsAlign);
                float x = plot.left - 4 - (yLabelsAlign == Paint.Align.RIGHT ? 0
                        : yLabelsAlign == Paint.Align.LEFT ? yLabelWidth : yLabelWidth / 2);
                canvas.drawText(format(value), x, y + labelsTextSize / 3, paint);
            }
        }
        for (int k = 0; k <= xLabels && xLabels > 0; k++) {
            double value = xMin + k * (xMax - xMin) / xLabels;
            xLabel(canvas, paint, plot, value, format(value));
        }
        for (Map.Entry<Double, String> label : xTextLabels.entrySet()) {
            if (label.getKey() >= xMin && label.getKey() <= xMax) {
                xLabel(canvas, paint, plot, label.getKey(), label.getValue());
            }
        }
        if (showAxes) {
            line(canvas, paint, axesColor, 1, plot.left, plot.bottom, plot.right, plot.bottom);
            line(canvas, paint, axesColor, 1, plot.left, plot.top, plot.left, plot.bottom);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(labelsColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(chartTitleTextSize);
        canvas.drawText(chartTitle, width / 2f, margins[0] + chartTitleTextSize, paint);
        paint.setTextSize(axisTitleTextSize);
        canvas.drawText(xTitle, plot.centerX(), legendTop - axisTitleTextSize * 0.4f, paint);
        canvas.save();
        canvas.rotate(-90, margins[1] + axisTitleTextSize, plot.centerY());
        canvas.drawText(yTitle, margins[1] + axisTitleTextSize, plot.centerY(), paint);
        canvas.restore();

        int count = dataset.series.size();
        float barWidth = (float) ((plot.width() / (xMax - xMin)) / (1 + barSpacing) / count);
        // Bars and lines keep inside the plot; points and values are drawn where their value is in range.
        canvas.save();
        canvas.clipRect(plot);
        for (int s = 0; s < count; s++) {
            List<Double> values = dataset.series.get(s).values;
            SeriesRenderer r = renderers.get(s);
            Path path = new Path();
            for (int k = 0; k < values.size(); k++) {
                float x = seriesX(plot, k, s, count, bars, barWidth);
                float y = py(plot, values.get(k));
                if (bars) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(r.color);
                    canvas.drawRect(x - barWidth / 2, y, x + barWidth / 2, plot.bottom, paint);
                } else if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (!bars) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(r.lineWidth);
                paint.setColor(r.color);
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
        for (int s = 0; s < count; s++) {
            List<Double> values = dataset.series.get(s).values;
            SeriesRenderer r = renderers.get(s);
            for (int k = 0; k < values.size(); k++) {
                double value = values.get(k);
                if (k + 1 < xMin || k + 1 > xMax || value < yMin || value > yMax) {
                    continue;
                }
                float x = seriesX(plot, k, s, count, bars, barWidth);
                float y = py(plot, value);
                if (!bars) {
                    point(canvas, paint, r, x, y);
                }
                if (r.displayChartValues) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(r.color);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(r.chartValuesTextSize);
                    canvas.drawText(format(value), x, y - (bars ? 4 : pointSize + 4), paint);
                }
            }
        }
        if (showLegend) {
            legend(canvas, paint, dataset, bars, width, legendTop);
        }
    }

    /**
     * Lays out the legend from top on, one item a series (its colour sample, then its title), and
     * draws it when canvas is not null. Returns the number of rows.
     */
    private int legend(Canvas canvas, Paint paint, CategoryDataset dataset, boolean bars, int width, float top) {
        float sample = legendTextSize * 1.5f;
        float x = margins[1];
        int rows = 1;
        for (int s = 0; s < dataset.series.size(); s++) {
            String title = dataset.series.get(s).title;
            paint.setTextSize(legendTextSize);
            float item = sample + 5 + paint.measureText(title) + 15;
            if (fitLegend && x > margins[1] && x + item > width - margins[3]) {
                x = margins[1];
                rows++;
            }
            if (canvas != null) {
                SeriesRenderer r = renderers.get(s);
                float baseline = top + (rows - 1) * legendTextSize * 1.5f + legendTextSize;
                float middle = baseline - legendTextSize / 3;
                if (bars) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(r.color);
                    canvas.drawRect(x + sample / 4, middle - sample / 4, x + sample * 3 / 4, middle + sample / 4, paint);
                } else {
                    line(canvas, paint, r.color, r.lineWidth, x, middle, x + sample, middle);
                    point(canvas, paint, r, x + sample / 2, middle);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(labelsColor);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(legendTextSize);
                canvas.drawText(title, x + sample + 5, baseline, paint);
            }
            x += item;
        }
        return rows;
    }

    /** A label under the x axis at x, one text line under the other, with its grid line. */
    private void xLabel(Canvas canvas, Paint paint, RectF plot, double x, String text) {
        float px = px(plot, x);
        if (showGrid) {
            line(canvas, paint, gridColor, 1, px, plot.top, px, plot.bottom);
        }
        if (showLabels) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xLabelsColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(labelsTextSize);
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], px, plot.bottom + 4 + (i + 1) * labelsTextSize * 1.2f, paint);
            }
        }
    }

    /** The point shape of the series renderer around x, y; none without a point style. */
    private void point(Canvas canvas, Paint paint, SeriesRenderer r, float x, float y) {
        if (r.pointStyle == null) {
            return;
        }
        paint.setStyle(r.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(r.color);
        float size = pointSize;
        Path path = new Path();
        switch (r.pointStyle) {
            case SQUARE:
                canvas.drawRect(x - size, y - size, x + size, y + size, paint);
                return;
            case DIAMOND:
                path.moveTo(x, y - size);
                path.lineTo(x + size, y);
                path.lineTo(x, y + size);
                path.lineTo(x - size, y);
                break;
            case TRIANGLE:
                path.moveTo(x, y - size);
                path.lineTo(x + size, y + size);
                path.lineTo(x - size, y + size);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    private void line(Canvas canvas, Paint paint, int color, float width, float x1, float y1, float x2, float y2) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /** Where value k of series s stands across: at x = k + 1, a bar moved to its place in the group. */
    private float seriesX(RectF plot, int k, int s, int count, boolean bars, float barWidth) {
        return px(plot, k + 1) + (bars ? (s - count / 2f + 0.5f) * barWidth : 0);
    }

    private float px(RectF plot, double x) {
        return (float) (plot.left + (x - xMin) / (xMax - xMin) * plot.width());
    }

    private float py(RectF plot, double y) {
        return (float) (plot.bottom - (y - yMin) / (yMax - yMin) * plot.height());
    }

    /** Whole numbers without decimals, others to two places. */
    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100.0);
    }
}
