/*
 * Draws each cell of a surface grid as a 3D bar whose shape is chosen by the highlight mode.
 * drawAllValues sets the canvas pen and brush, then drawAll turns the width and depth percentages
 * into half-widths and walks the grid in an order picked from the front wall inversion and
 * shouldReverseAxis. For each cell, sampleValue looks up the point index, builds its screen box
 * with createBox and dispatches on mode to one canvas shape call. The transient fields xTolerance,
 * yTolerance and hasHover are set at the start of each pass and read by the per-cell methods.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

// Referenced classes of package unnamed:
//            BarGeometry, HighlightMode, SurfacePlot

public class BarTool extends SurfacePlot {

    private boolean stacked;
    /**
     * Half-width of each bar along x in data units, set in drawAll from xPercent: 100 percent
     * gives 100 * 0.005 = 0.5, so bars one unit apart touch.
     */
    private transient double xTolerance;
    /**
     * Half-depth in z data units, derived from yPercent the same way and applied around each z
     * value in createBox.
     */
    private transient double yTolerance;
    /**
     * Copied from the brush visibility at the start of each pass; when true, every cell resets the
     * canvas brush and tints it with its own color.
     */
    private transient boolean hasHover;
    /**
     * Used as the bar floor only when stacked is set; otherwise createBox uses the minimum y
     * value.
     */
    private double baseValue;
    private boolean rounded;
    /**
     * Bar width and depth as a percent of one unit step; both default to 100 in the constructor.
     */
    private int xPercent;
    private int yPercent;
    private HighlightMode mode;

    @Override
    protected void placeLabel(int i, String s, MarkPlacement markplacement) {
        // The marks are shifted for the layout before the inherited placement runs, so the
        // superclass works from the shifted layout.
        getMarks().shiftForLayout(markplacement);
        super.placeLabel(i, s, markplacement);
    }

    /**
     * A redraw is requested only when the mode actually changes.
     */
    public void setMode(HighlightMode highlightmode) {
        if (mode != highlightmode) {
            mode = highlightmode;
            invalidate();
        }
    }

    private void sampleValue(int i, int j) {
        // A value of -1 marks an empty grid cell, which is skipped entirely.
        int k = rows.getRow(i).getValue(j);
        if (k != -1) {
            TeeColor Color = getColorAt(k);
            // Cells whose color resolves to AUTOMATIC are not drawn at all.
            if (Color != TeeColor.AUTOMATIC) {
                if (hasHover) {
                    chart.getCanvas().setBrush(getBrush());
                    // The cell color takes the series brush transparency, read through
                    // getBaseValueInt.
                    chart.getCanvas().getBrush().setColor(Color.withTransparency(getBaseValueInt()));
                }
                BarGeometry bargeometry = createBox(k);
                // Each mode maps to exactly one canvas shape; BAR draws a flat rectangle at the
                // middle depth, e.g. startPos 10 and endPos 30 give z 20. A mode not listed here
                // draws nothing for the cell.
                if (mode == HighlightMode.STANDARD)
                    chart.getCanvas().cubeRect(bargeometry.bounds, bargeometry.startPos, bargeometry.endPos, rounded);
                else
                if (mode == HighlightMode.BAR)
                    chart.getCanvas().rectangleZ(bargeometry.bounds, (bargeometry.startPos + bargeometry.endPos) / 2);
                else
                if (mode == HighlightMode.ARROW)
                    chart.getCanvas().pyramid(true, bargeometry.bounds.x, bargeometry.left, bargeometry.bounds.getRight(), bargeometry.baseline, bargeometry.startPos, bargeometry.endPos, rounded);
                else
                if (mode == HighlightMode.BOX)
                    chart.getCanvas().cylinder(true, bargeometry.bounds, bargeometry.startPos, bargeometry.endPos, initDefaults());
                else
                if (mode == HighlightMode.WHISKER) {
                    // The cone is centred on the bar and runs from the base line to the top.
                    int l = (bargeometry.bounds.x + bargeometry.bounds.getRight()) / 2;
                    // The cone's half-width is half the box width around its centre l: for a box
                    // from x 40 to 60, l is 50 and the cone spans 40 to 60.
                    chart.getCanvas().coneCorners(true, l - (bargeometry.bounds.getRight() - bargeometry.bounds.x) / 2, bargeometry.left, l + (bargeometry.bounds.getRight() - bargeometry.bounds.x) / 2, bargeometry.baseline, bargeometry.startPos, bargeometry.endPos, rounded);
                } else
                if (mode == HighlightMode.STEP)
                    chart.getCanvas().pyramidTrunc(Rect2.ofCorners(bargeometry.bounds.x, bargeometry.left, bargeometry.bounds.getRight(), bargeometry.baseline), bargeometry.startPos, bargeometry.endPos, bargeometry.bounds.width / 4, (bargeometry.endPos - bargeometry.startPos) / 4);
                else
                if (mode == HighlightMode.RANGE)
                    chart.getCanvas().cube(bargeometry.bounds.x, bargeometry.left, bargeometry.bounds.getRight(), bargeometry.baseline, bargeometry.startPos, bargeometry.endPos, rounded);
            }
        }
    }

    /**
     * Builds the screen box for point index i: x extent from the x value plus or minus xTolerance,
     * vertical extent between the value pixel and the floor pixel, and depth span from the z value
     * plus or minus yTolerance.
     */
    private BarGeometry createBox(int i) {
        BarGeometry bargeometry = new BarGeometry(this);
        double d = getXValues().values[i];
        // Example: x value 3 with tolerance 0.5 maps data 2.5 and 3.5 to pixels; the width is the
        // difference of the two.
        bargeometry.bounds.x = leftIndexOf(d - xTolerance);
        bargeometry.bounds.width = leftIndexOf(d + xTolerance) - bargeometry.bounds.x;
        // left keeps the value pixel and baseline the floor pixel for the shape calls that need
        // both ends, while bounds is normalised below.
        bargeometry.left = getYPosition(i);
        bargeometry.bounds.y = bargeometry.left;
        bargeometry.baseline = stacked ? rightIndexOf(getBaseValue()) : rightIndexOf(getYValues().getMinimum());
        // bounds.y takes the smaller pixel so height is never negative: value pixel 200 with
        // baseline 150 gives y 150 and height 50.
        if (bargeometry.bounds.y > bargeometry.baseline) {
            int j = bargeometry.bounds.y;
            bargeometry.bounds.y = bargeometry.baseline;
            bargeometry.bounds.height = j - bargeometry.baseline;
        } else {
            bargeometry.bounds.height = bargeometry.baseline - bargeometry.bounds.y;
        }
        double d1 = getZValues().values[i];
        // The depth span is mapped through the front wall axis, so yTolerance is measured in z
        // data units.
        bargeometry.startPos = chart.getAxes().getFrontWall().calcPosValue(d1 - yTolerance);
        bargeometry.endPos = chart.getAxes().getFrontWall().calcPosValue(d1 + yTolerance);
        return bargeometry;
    }

    private void drawAll() {
        // 0.005 is half of one percent, so xPercent 100 gives 0.5 and 50 gives 0.25.
        xTolerance = (double) xPercent * 0.005D;
        yTolerance = (double) yPercent * 0.005D;
        // Grid indices are 1-based and inclusive; columns run upward when the front wall is
        // inverted and downward otherwise, and rows run downward when shouldReverseAxis is true,
        // which decides which shapes are painted over others.
        if (chart.getAxes().getFrontWall().isInverted()) {
            if (shouldReverseAxis()) {
                for (int i = getGridWidth(); i >= 1; i--) {
                    for (int l = 1; l <= getGridHeight(); l++)
                        sampleValue(i, l);

                }

            } else {
                for (int j = 1; j <= getGridWidth(); j++) {
                    for (int i1 = 1; i1 <= getGridHeight(); i1++)
                        sampleValue(j, i1);

                }

            }
        } else if (shouldReverseAxis()) {
            for (int k = getGridWidth(); k >= 1; k--) {
                for (int j1 = getGridHeight(); j1 >= 1; j1--)
                    sampleValue(k, j1);

            }

        } else {
            for (int l1 = 1; l1 <= getGridWidth(); l1++) {
                for (int k1 = getGridHeight(); k1 >= 1; k1--)
                    sampleValue(l1, k1);

            }

        }
    }

    @Override
    public double getMaxZ() {
        // Z and x ranges are widened by half a unit each side so bars at the extremes, which reach
        // 0.5 beyond their value at 100 percent, stay inside: x values 1 to 10 give 0.5 to 10.5.
        return getZValues().getMaximum() + 0.5D;
    }

    @Override
    public double getMinZ() {
        return getZValues().getMinimum() - 0.5D;
    }

    @Override
    public double getMaxXValue() {
        return getXValues().getMaximum() + 0.5D;
    }

    @Override
    public double getMinXValue() {
        return getXValues().getMinimum() - 0.5D;
    }

    /**
     * Returns the rounded flag, which BOX mode passes to the cylinder call.
     */
    public boolean initDefaults() {
        return rounded;
    }

    public BarTool() {
        this(((Chart) (null)));
    }

    public BarTool(Chart Chart1) {
        super(Chart1);
        // New bars default to rounded, full width and depth, and the STANDARD shape.
        rounded = true;
        xPercent = 100;
        yPercent = 100;
        mode = HighlightMode.STANDARD;
    }

    public double getBaseValue() {
        return baseValue;
    }

    /**
     * Returns the brush transparency, not baseValue; sampleValue applies it to each cell color.
     */
    public int getBaseValueInt() {
        return getBrush().getTransparency();
    }

    @Override
    public void executeCommand(int i) {
        // Codes 2 to 5 change visibility or colour use, 6 to 11 select the BAR through RANGE
        // modes, and every other code falls through to the superclass.
        switch (i) {
        case 2: // '\002'
            getLegend2().setVisible(false);
            break;

        case 3: // '\003'
            setUseColors(false);
            break;

        case 4: // '\004'
            getMarks().setVisible(true);
            break;

        case 5: // '\005'
            getBrush().setVisible(false);
            break;

        case 6: // '\006'
            setMode(HighlightMode.BAR);
            break;

        case 7: // '\007'
            setMode(HighlightMode.ARROW);
            break;

        case 8: // '\b'
            setMode(HighlightMode.BOX);
            break;

        case 9: // '\t'
            setMode(HighlightMode.WHISKER);
            break;

        case 10: // '\n'
            setMode(HighlightMode.STEP);
            break;

        case 11: // '\013'
            setMode(HighlightMode.RANGE);
            break;

        default:
            super.executeCommand(i);
            break;
        }
    }

    @Override
    protected void drawAllValues() {
        // hasHover must be captured before drawAll because sampleValue reads it for every cell.
        hasHover = getBrush().isVisible();
        chart.getCanvas().setPen(getLegend2());
        chart.getCanvas().setBrush(getBrush());
        drawAll();
    }
}
