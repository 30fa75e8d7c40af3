/*
 * Draws a surface series as a mesh of four-corner cells, or in pair mode as lines between each
 * point and its row neighbour, with optional side bands down to a base line. drawAllValues
 * prepares the canvas in isFirstOfGroup, draws the back bands, then visits cells row by row in
 * drawRows or, when sorting is on and the view is near front or back, by z value in drawSorted;
 * the front bands come last. Every visit goes through sampleValue, which fills the inherited
 * corner indices and the corners array, picks the cell color and hands off to drawSegment.
 * createScan sets the loop bounds and also rowOffset and colOffset, so it runs before any cell is
 * sampled.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

// Referenced classes of package unnamed:
//            SegmentInfo, GridScan, SurfacePlot

public class GridTool extends SurfacePlot {

    /**
     * Pen for the band outlines in applyBands; a visible marker is also one of the two conditions
     * that turn bands on.
     */
    protected Pen marker;
    /**
     * When set on a styled pass, each cell is colored from the mean of its four corner y values.
     */
    private boolean averageColor;
    /**
     * When set, each cell is drawn as one line between a point and its row neighbour instead of a
     * four-corner plane.
     */
    private boolean pairMode;
    /**
     * In pair mode, pen for vertical drop lines from both points to the right axis maxPixel;
     * created lazily by getMarkerSeries.
     */
    private Pen markerSeries;
    /**
     * fillOn and lineOn exclude each other: each setter clears the other when switching on.
     */
    private boolean fillOn;
    /**
     * Set by ensureStops when the rotation lies between 150 and 210 degrees; flips the sort
     * direction.
     */
    private boolean upsideDown;
    /**
     * Sort direction used by comparePoints, recomputed at each drawSorted call.
     */
    private boolean reversed;
    /**
     * Pixel y of the band floor, recomputed in each applyBands call.
     */
    private int baseLine;
    /**
     * True for a pass when neither gradient nor stops are enabled, or the brush has an image;
     * sampleValue then sets each cell's color itself.
     */
    private transient boolean styled;
    /**
     * When set, each cell is drawn as four colored corner pixels only.
     */
    private boolean lineOn;
    /**
     * Brush for the band faces, created lazily by getLineStyle.
     */
    private ShapeBrush lineStyle;
    private boolean sortPoints;
    /**
     * Pixel corners of the cell being drawn: one pair in pair mode, four corners otherwise.
     * Recreated by initialize.
     */
    protected transient Point corners[];

    private static void doNothing() {
    }

    /**
     * Draws every cell in scan order; createScan builds a fresh scan, so advancing rowStart here
     * touches no shared state.
     */
    private void drawRows() {
        GridScan gridscan = createScan();
        if (isFlatRotation()) {
            // Alternates between both ends of the row range, moving towards the middle.
            int i = gridscan.rowStart;
            int j = gridscan.rowEnd;
            int k = i;
            boolean flag = true;
            do {
                for (int l = gridscan.colStart; l != gridscan.colEnd; l += gridscan.colStep)
                    sampleValue(i, l);
                if (flag) {
                    i = j - gridscan.rowStep;
                    j = i;
                } else {
                    i = k + gridscan.rowStep;
                    k = i;
                }
                flag = !flag;
            } while (k != j);
        } else {
            while (gridscan.rowStart != gridscan.rowEnd) {
                for (int i1 = gridscan.colStart; i1 != gridscan.colEnd; i1 += gridscan.colStep)
                    sampleValue(gridscan.rowStart, i1);
                gridscan.rowStart += gridscan.rowStep;
            }
        }
    }

    private void drawSorted() {
        // One slot per cell between adjacent rows and columns: a grid of 5 by 4 gives 4 * 3 = 12
        // slots.
        int i = (gridWidth - 1) * (gridHeight - 1);
        Point apoint[] = resizePoints(i, null);
        GridScan gridscan = createScan();
        for (int k = 0; gridscan.rowStart != gridscan.rowEnd;) {
            for (int l = gridscan.colStart; l != gridscan.colEnd; l += gridscan.colStep) {
                // Cells that fail isCellValid are stored as (-1, -1) so comparePoints treats them
                // as equal to everything.
                if (isCellValid(gridscan.rowStart, l))
                    apoint[k] = new Point(gridscan.rowStart, l);
                else
                    apoint[k] = new Point(-1, -1);
                k++;
            }

            gridscan.rowStart += gridscan.rowStep;
        }

        boolean flag = chart.getAxes().getFrontWall().isInverted();
        // reversed is the exclusive or of front wall inversion and upsideDown.
        reversed = flag && !upsideDown || !flag && upsideDown;
        quickSort(0, i - 1, apoint);
        for (int i1 = 0; i1 < i; i1++)
            sampleValue(apoint[i1].x, apoint[i1].y);
    }

    // Compares two cells by their z value; cells marked invalid compare as equal.
    private int comparePoints(int i, int j, Point apoint[]) {
        int k;
        if (apoint[i].x == -1 || apoint[j].x == -1) {
            k = 0;
        } else {
            ValueList2 ValueList2 = getZValues();
            double d = ValueList2.getValue(getValue(apoint[i].x, apoint[i].y));
            double d1 = ValueList2.getValue(getValue(apoint[j].x, apoint[j].y));
            // A negative result means the first cell has the larger z, so quickSort places larger
            // z values first; reversed flips this to smallest first.
            if (d < d1)
                k = 1;
            else
            if (d > d1)
                k = -1;
            else
                k = 0;
            if (reversed)
                k = -k;
        }
        return k;
    }

    /**
     * Builds a vertical segment from the pixel of point (i, j) down to pixel y k at the same x;
     * value holds getZColor of that point, which drawQuad and the band code pass as the z
     * position.
     */
    private SegmentInfo setValue(int i, int j, int k) {
        int l = getValue(i, j);
        SegmentInfo segmentinfo = new SegmentInfo(this);
        segmentinfo.start = toPoint(l);
        segmentinfo.end = new Point(segmentinfo.start.x, k);
        segmentinfo.value = getZColor(l);
        return segmentinfo;
    }

    /**
     * The pen follows getLegend2 when that is visible or when fill or line mode is on; otherwise
     * the canvas pen is hidden.
     */
    private void applyFormat(Canvas2 Canvas2) {
        if (getLegend2().isVisible() || fillOn || lineOn)
            Canvas2.setPen(getLegend2());
        else
            Canvas2.getPen().setVisible(false);
    }

    /**
     * True only when the canvas lacks full rotation, perspective is above zero and the rotation
     * modulo 360 is 0 or 180; rotation 540 reduces to 180 and qualifies.
     */
    private boolean isFlatRotation() {
        boolean flag = !chart.getCanvas().supportsFullRotation() && chart.getAspect().getPerspective() > 0;
        if (flag) {
            int i = chart.getAspect().getRotation() % 360;
            flag = i == 360 || i == 180 || i == 0;
        }
        return flag;
    }

    /**
     * In-place quicksort over the inclusive range i to j; comparisons go through the pivot index k
     * rather than a copied value, so k must follow the pivot element whenever it is swapped.
     */
    private void quickSort(int i, int j, Point apoint[]) {
        int k = i + j >> 1;
        int l = j;
        int i1 = i;
        do {
            if (i1 >= l)
                break;
            for (; comparePoints(i1, k, apoint) < 0; i1++);
            for (; comparePoints(k, l, apoint) < 0; l--);
            if (i1 < l) {
                Point point = apoint[i1];
                apoint[i1] = apoint[l];
                apoint[l] = point;
                // Keeps k pointing at the pivot element after it moves to the other swap slot.
                if (i1 == k)
                    k = l;
                else
                if (l == k)
                    k = i1;
            }
            // Both cursors step past the swapped pair, and the outer loop ends once they cross.
            if (i1 <= l) {
                i1++;
                l--;
            }
        } while (true);
        if (i < l)
            quickSort(i, l, apoint);
        if (i1 < j)
            quickSort(i1, j, apoint);
    }

    // Draws the faces between the grid's outer edges and the base line.
    private void applyBands(boolean flag) {
        // The flag selects the pass: false is the call before the cells, true the call after, and
        // every side test is true in exactly one of the two calls.
        int i = 1;
        Canvas2 Canvas2 = chart.getCanvas();
        Canvas2.setBrush(lineStyle);
        Canvas2.setPen(marker);
        // The floor is the pixel of the maximum y when the right axis is inverted and of the
        // minimum otherwise.
        baseLine = rightIndexOf(getRightAxis().isInverted() ? yValues.getMaximum() : yValues.getMinimum());
        boolean flag1 = chart.isStartSideVisible();
        boolean flag2 = chart.isEndSideVisible();
        if (flag1 && !flag || !flag1 && flag)
            drawRow(getLeftAxis().isInverted() ? gridWidth : 1);
        if (flag2 && !flag || !flag2 && flag)
            drawRow(getLeftAxis().isInverted() ? 1 : gridWidth);
        boolean flag3 = !isVisible(getMarginBottom());
        if (flag3 && flag || !flag3 && !flag)
            drawColumn(chart.getAxes().getFrontWall().isInverted() ? 1 : gridHeight);
        boolean flag4 = !isVisible(0);
        if (flag4 && !flag || !flag4 && flag) {
            if (chart.getAxes().getFrontWall().isInverted())
                i = gridHeight;
            drawColumn(i);
            // After the column quads, one extra vertical line joins point (gridWidth, i) to the
            // floor.
            SegmentInfo segmentinfo = setValue(gridWidth, i, baseLine);
            Canvas2.verticalLine3D(segmentinfo.start.x, segmentinfo.start.y, baseLine, segmentinfo.value);
        }
    }

    /**
     * i is the z position of the front corners and j of the back ones; in pair mode j is unused.
     */
    private void drawSegment(int i, int j) {
        Canvas2 Canvas2 = chart.getCanvas();
        if (pairMode) {
            int k = getRightAxis().maxPixel;
            // Without fillOn, the area under the line down to the axis maxPixel is filled with the
            // pen hidden, before the line itself is drawn.
            if (!fillOn) {
                Canvas2.getPen().setVisible(false);
                Canvas2.plane(corners[0], corners[1], new Point(corners[1].x, k), new Point(corners[0].x, k), i);
            }
            Canvas2.setPen(getLegend2());
            Canvas2.line(corners[0], corners[1], i);
            if (markerSeries != null && markerSeries.isVisible()) {
                Canvas2.setPen(markerSeries);
                Canvas2.verticalLine3D(corners[0].x, corners[0].y, k, i);
                Canvas2.verticalLine3D(corners[1].x, corners[1].y, k, i);
            }
        } else
        if (lineOn) {
            // Corners 0 and 1 sit at the front z, 2 and 3 at the back z, matching the order
            // loadCorners stores them.
            Canvas2.setPixel(corners[0].x, corners[0].y, i, getColorAt(corner00));
            Canvas2.setPixel(corners[1].x, corners[1].y, i, getColorAt(corner10));
            Canvas2.setPixel(corners[2].x, corners[2].y, j, getColorAt(corner11));
            Canvas2.setPixel(corners[3].x, corners[3].y, j, getColorAt(corner01));
        } else {
            Canvas2.planeFromPoints(i, j, corners);
        }
    }

    /**
     * Pixel position of point index i: x through the left axis, y through the right axis.
     */
    private Point toPoint(int i) {
        return new Point(getLeftAxis().calcXPosValue(getXValues().values[i]), getRightAxis().calcPosValue(yValues.values[i]));
    }

    /**
     * Sets upsideDown as a side effect, then returns true when the rotation is within 30 degrees
     * of the front or between 150 and 210: 20 gives true, 180 gives true with upsideDown set, 90
     * gives false.
     */
    private boolean ensureStops() {
        upsideDown = chart.getAspect().getRotation() > 150 && chart.getAspect().getRotation() < 210;
        return upsideDown || chart.getAspect().getRotation() < 30 || chart.getAspect().getRotation() > 330;
    }

    /**
     * Per-pass canvas setup; it sets styled, which sampleValue reads, so it must run before any
     * cell is drawn.
     */
    private void isFirstOfGroup() {
        Canvas2 Canvas2 = chart.getCanvas();
        applyFormat(Canvas2);
        Canvas2.setBrush(getBrush());
        Canvas2.getBrush().setColor(getColor());
        // When fill or line mode is on, the brush is hidden so only the pen or pixels appear.
        styled = !gradientEnabled && !stopsEnabled || Canvas2.getBrush().getImage() != null;
        if (fillOn || lineOn)
            Canvas2.getBrush().setVisible(false);
    }

    /**
     * Projects three corners of the chart rectangle at depth i and returns true when they do not
     * wind clockwise.
     */
    private boolean isVisible(int i) {
        Point apoint[] = {new Point(), new Point(), new Point(), new Point()};
        Canvas2 Canvas2 = chart.getCanvas();
        Rect2 Rectangle = chart.getChartRect();
        Canvas2.projectInto(apoint[0], Rectangle.getRight(), Rectangle.getBottom(), i);
        int j = Rectangle.getTop() + chart.getWalls().getAxisSize(chart.getAxes().getBottomAxis());
        Canvas2.projectInto(apoint[1], Rectangle.getRight(), j, i);
        Canvas2.projectInto(apoint[2], Rectangle.getLeft(), j, i);
        return !Graphics3DBase.isClockwiseTriangle(apoint);
    }

    /**
     * For fixed second index i, joins each pair of neighbouring points along the first index, from
     * 2 up to gridWidth, with a quad down to baseLine.
     */
    private void drawColumn(int i) {
        for (int j = 2; j <= gridWidth; j++)
            drawQuad(setValue(j, i, baseLine), setValue(j - 1, i, baseLine));

    }

    /**
     * For fixed first index i, walks the second index from gridHeight down to 2, joining
     * neighbours with quads down to baseLine.
     */
    private void drawRow(int i) {
        for (int j = gridHeight; j >= 2; j--)
            drawQuad(setValue(i, j, baseLine), setValue(i, j - 1, baseLine));

    }

    public boolean getFillOn() {
        return fillOn;
    }

    public boolean getLineOn() {
        return lineOn;
    }

    public boolean isPairMode() {
        return pairMode;
    }

    public GridTool() {
        this(((Chart) (null)));
    }

    public GridTool(Chart Chart1) {
        super(Chart1);
        sortPoints = false;
        corners = new Point[4];
        // Both offsets are set again by createScan before any cell is drawn.
        rowOffset = -1;
        colOffset = -1;
    }

    public GridScan createScan() {
        GridScan gridscan = new GridScan(this);
        // Four-corner cells need a neighbour column, so the last column is left out except in pair
        // mode: with 4 columns ascending, non-pair visits 1 to 3 and pair mode 1 to 4.
        int i = !isPairMode() ? 1 : 0;
        // Both grid sizes are capped by the number of stored rows.
        int j = Math.min(gridHeight, rows.size());
        int k = Math.min(gridWidth, rows.size());
        if (isZAscending()) {
            colOffset = 1;
            gridscan.colStart = 1;
            gridscan.colEnd = j - i + 1;
            gridscan.colStep = 1;
        } else {
            colOffset = -1;
            gridscan.colStart = j;
            gridscan.colEnd = (i + 1) - 1;
            gridscan.colStep = -1;
        }
        // Rows always cover one fewer than the width: ascending from 2 with rowOffset -1,
        // descending from k - 1 to 1 with rowOffset +1, so the neighbour row i + rowOffset is
        // always in 1 to k.
        if (!shouldReverseAxis()) {
            rowOffset = -1;
            gridscan.rowStart = 2;
            gridscan.rowEnd = k + 1;
            gridscan.rowStep = 1;
        } else {
            rowOffset = 1;
            gridscan.rowStart = k - 1;
            gridscan.rowEnd = 0;
            gridscan.rowStep = -1;
        }
        return gridscan;
    }

    @Override
    public void setChart(Chart Chart1) {
        super.setChart(Chart1);
        if (lineStyle != null)
            lineStyle.setChart(Chart1);
        if (markerSeries != null)
            markerSeries.setChart(Chart1);
    }

    /**
     * Reapplies the pen rules after the superclass sets up the brush.
     */
    @Override
    protected void prepareBrush(Canvas2 Canvas2, int i, TeeColor Color, ShapeBrush ShapeBrush1) {
        super.prepareBrush(Canvas2, i, Color, ShapeBrush1);
        applyFormat(Canvas2);
    }

    /**
     * The order start, end, other end, other start walks the quad's outline as one loop.
     */
    protected void drawQuad(SegmentInfo segmentinfo, SegmentInfo segmentinfo1) {
        Point apoint[] = new Point[4];
        apoint[0] = segmentinfo.start;
        apoint[1] = segmentinfo.end;
        apoint[2] = segmentinfo1.end;
        apoint[3] = segmentinfo1.start;
        chart.getCanvas().planeFromPoints(segmentinfo.value, segmentinfo1.value, apoint);
    }

    /**
     * Returns a new array of size i holding the first min(i, old length) entries; the rest, and
     * all slots when apoint is null or empty, stay null.
     */
    protected Point[] resizePoints(int i, Point apoint[]) {
        Point apoint1[] = new Point[i];
        if (apoint != null && apoint.length != 0) {
            int j = 0;
            for (int l = 0; l < (i >= apoint.length ? apoint.length : i); l++) {
                apoint1[l] = apoint[j];
                j++;
            }

        }
        return apoint1;
    }

    @Override
    public void executeCommand(int i) {
        // Codes 2 and 3 switch fill or line mode on, 4 shows the band brush, 5 hides the legend
        // pen; any other code goes to the superclass.
        switch (i) {
        case 2: // '\002'
            setFillOn(true);
            break;

        case 3: // '\003'
            setLineOn(true);
            break;

        case 4: // '\004'
            getLineStyle().setVisible(true);
            break;

        case 5: // '\005'
            getLegend2().setVisible(false);
            break;

        default:
            super.executeCommand(i);
            break;
        }
    }

    @Override
    protected void drawAllValues() {
        // An empty series draws nothing, not even bands.
        if (getCount() > 0) {
            isFirstOfGroup();
            // The result says whether bands are drawn, not whether corners were loaded.
            boolean flag = loadCorners();
            // On a canvas with full rotation no cells are drawn, only the final band pass.
            if (chart.getCanvas().supportsFullRotation()) {
                doNothing();
            } else {
                if (flag)
                    applyBands(false);
                if (sortPoints && ensureStops())
                    drawSorted();
                else
                    drawRows();
            }
            if (flag)
                applyBands(true);
        }
    }

    public void setPairMode(boolean flag) {
        // setBooleanProperty returns the stored value, which is assigned back here.
        pairMode = setBooleanProperty(pairMode, flag);
    }

    public void sampleValue(int i, int j) {
        // flag becomes true only when every corner the mode needs was found; k, the back z, stays
        // 0 in pair mode.
        boolean flag = false;
        int k = 0;
        if (pairMode) {
            corner00 = getValue(i, j);
            if (corner00 > -1) {
                corner10 = getValue(rowOffset + i, j);
                if (corner10 > -1) {
                    corners[0] = toPoint(corner00);
                    corners[1] = toPoint(corner10);
                    flag = true;
                }
            }
        } else
        if (loadCorners(i, j)) {
            flag = true;
            k = getZColor(corner11);
        }
        if (flag) {
            TeeColor Color = getColorAt(corner00);
            if (!Color.isEmpty()) {
                int l = getZColor(corner00);
                if (styled) {
                    if (averageColor)
                        Color = colorFor((yValues.values[corner00] + yValues.values[corner10] + yValues.values[corner11] + yValues.values[corner01]) * 0.25D);
                    if (fillOn) {
                        // When the legend pen alpha is below 255 it carries over to the cell
                        // color: a pen alpha of 128 gives the cell color with alpha 128.
                        TeeColor color1 = getLegend2().getColor().getAlpha() < 255 ? TeeColor.withAlpha(getLegend2().getColor().getAlpha(), Color) : Color;
                        chart.getCanvas().getPen().setColor(color1);
                    } else {
                        TeeColor color2 = getBrush().getColor().getAlpha() < 255 ? TeeColor.withAlpha(getBrush().getColor().getAlpha(), Color) : Color;
                        chart.getCanvas().getBrush().setColor(color2);
                    }
                } else
                if (fillOn) {
                    // Without styling, fill mode hides the brush and colors only the pen, so each
                    // cell shows its outline.
                    chart.getCanvas().getBrush().setVisible(false);
                    TeeColor color3 = getLegend2().getColor().getAlpha() < 255 ? TeeColor.withAlpha(getLegend2().getColor().getAlpha(), Color) : Color;
                    chart.getCanvas().getPen().setColor(color3);
                }
                drawSegment(l, k);
            }
        }
    }

    public void setFillOn(boolean flag) {
        // Switching on forces the legend pen visible and clears lineOn; switching off leaves
        // lineOn as it is.
        if (flag) {
            getLegend2().setVisible(true);
            lineOn = false;
        }
        fillOn = setBooleanProperty(fillOn, flag);
    }

    protected boolean loadCorners(int i, int j) {
        boolean flag = true;
        // The corner indices are read only after isCellValid returns true for this cell.
        if (isCellValid(i, j)) {
            corners[0] = toPoint(corner00);
            corners[1] = toPoint(corner10);
            corners[2] = toPoint(corner11);
            corners[3] = toPoint(corner01);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    protected Object initialize() {
        corners = new Point[4];
        return super.initialize();
    }

    public void setLineOn(boolean flag) {
        // Switching on forces the legend pen visible and clears fillOn.
        if (flag) {
            getLegend2().setVisible(true);
            fillOn = false;
        }
        lineOn = setBooleanProperty(lineOn, flag);
    }

    protected boolean loadCorners() {
        // Calling getLineStyle here creates the band brush if it was missing.
        return getLineStyle() != null && getLineStyle().isVisible() || marker != null && marker.isVisible();
    }

    public ShapeBrush getLineStyle() {
        if (lineStyle == null)
            lineStyle = new ShapeBrush(chart, false);
        return lineStyle;
    }

    public Pen getMarkerSeries() {
        if (markerSeries == null)
            markerSeries = new Pen(chart, TeeColor.DEFAULT_TEXT);
        return markerSeries;
    }
}
