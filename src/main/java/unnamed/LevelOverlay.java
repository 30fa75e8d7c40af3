package unnamed;

import com.talverex.teechart.drawing.Point;

import java.util.ArrayList;

/**
 * Filled level bands under a contour: each grid cell of the series is painted in the colour of the
 * highest level at or below the mean of its four corner values, so the contour lines drawn after
 * it separate bands of one colour. A cell below every level is left unpainted. ContourPainter
 * gives it the levels as entries of ColoredValue; with auto range on, the entries are instead
 * steps levels spread evenly over the series' values, coloured by the series.
 */
public class LevelOverlay extends ChartComponent {
    /** Painted by its series as part of that series, not added to the chart on its own. */
    public boolean embedded;
    private PointSeries series;
    private boolean autoRange = true;
    private int steps = 10;
    private final ArrayList entries = new ArrayList();
    private boolean flat = true;
    private double depth;
    private Pen pen;
    private ChartShape marks;
    /** The colour of every cell, by row and column, from the last refresh; null leaves a cell out. */
    private TeeColor[][] cellColors = new TeeColor[0][0];

    public LevelOverlay(Chart chart) {
        super(chart);
    }

    public void setSeries(PointSeries value) {
        series = value;
    }

    public void setAutoRange(boolean value) {
        autoRange = value;
    }

    public void setSteps(int value) {
        steps = value;
    }

    /** The levels as ColoredValue entries, lowest first. */
    public ArrayList getEntries() {
        return entries;
    }

    /** Flat bands lie in the plane of the chart; otherwise they lie at the height of depth in 3D. */
    public void setFlat(boolean value) {
        flat = value;
    }

    public void setDepth(double value) {
        depth = value;
    }

    /** Outlines every painted cell while visible. */
    public Pen getPen() {
        if (pen == null) {
            pen = new Pen(chart, TeeColor.DEFAULT_TEXT);
        }
        return pen;
    }

    /** Labels every painted cell with its level value while visible. */
    public ChartShape getMarks() {
        if (marks == null) {
            marks = new ChartShape(chart, series);
        }
        return marks;
    }

    /** The colour of a value: that of the highest entry at or below it, or null. */
    private TeeColor colorOf(double value) {
        TeeColor result = null;
        for (int i = 0; i < entries.size(); i++) {
            ColoredValue entry = (ColoredValue) entries.get(i);
            if (entry.amount <= value) {
                result = entry.color;
            }
        }
        return result;
    }

    private double levelOf(double value) {
        double result = Double.NaN;
        for (int i = 0; i < entries.size(); i++) {
            ColoredValue entry = (ColoredValue) entries.get(i);
            if (entry.amount <= value) {
                result = entry.amount;
            }
        }
        return result;
    }

    /** Rebuilds the auto range entries, then the colour of every cell of the series' grid. */
    public void refresh() {
        if (series == null) {
            return;
        }
        if (autoRange && steps > 0) {
            entries.clear();
            double minimum = series.getYValues().getMinimum();
            double step = (series.getYValues().getMaximum() - minimum) / steps;
            for (int i = 0; i < steps; i++) {
                double amount = minimum + i * step;
                entries.add(new ColoredValue(amount, series.colorFor(amount)));
            }
        }
        int rows = series.getGridHeight();
        int cols = series.getGridWidth();
        cellColors = new TeeColor[rows][cols];
        series.rowOffset = 1;
        series.colOffset = 1;
        for (int row = 1; row < rows; row++) {
            for (int col = 1; col < cols; col++) {
                if (series.isCellValid(col, row)) {
                    cellColors[row][col] = colorOf(cellValue());
                }
            }
        }
    }

    /** The mean of the corner values of the cell isCellValid last found. */
    private double cellValue() {
        ValueList2 values = series.getYValues();
        return 0.25d * (values.getValue(series.corner00) + values.getValue(series.corner10)
                + values.getValue(series.corner11) + values.getValue(series.corner01));
    }

    public void draw() {
        if (series == null || chart == null) {
            return;
        }
        Canvas2 canvas = chart.getCanvas();
        Axis horizAxis = series.getLeftAxisField();
        Axis vertAxis = series.getValueAxis();
        int level = series.getRightAxisField().calcPosValue(depth);
        boolean threeD = !flat && chart.getSettings().is3D();
        canvas.getPen().setVisible(getPen().isVisible());
        if (getPen().isVisible()) {
            canvas.setPen(getPen());
        }
        for (int row = 1; row < cellColors.length; row++) {
            for (int col = 1; col < cellColors[row].length; col++) {
                TeeColor color = cellColors[row][col];
                if (color == null || !series.isCellValid(col, row)) {
                    continue;
                }
                int left = horizAxis.calcPosValue(series.getXValues().getValue(series.corner00));
                int right = horizAxis.calcPosValue(series.getXValues().getValue(series.corner10));
                int top = vertAxis.calcPosValue(series.getZValues().getValue(series.corner00));
                int bottom = vertAxis.calcPosValue(series.getZValues().getValue(series.corner01));
                canvas.getBrush().setColor(color);
                if (threeD) {
                    canvas.polygon(new Point[] {canvas.calc3DPosition(left, level, top),
                            canvas.calc3DPosition(right, level, top), canvas.calc3DPosition(right, level, bottom),
                            canvas.calc3DPosition(left, level, bottom)});
                } else {
                    canvas.polygon(new Point[] {new Point(left, top), new Point(right, top),
                            new Point(right, bottom), new Point(left, bottom)});
                }
                if (getMarks().isVisible()) {
                    canvas.textOut((left + right) / 2, (top + bottom) / 2, Double.toString(levelOf(cellValue())));
                }
            }
        }
    }
}
