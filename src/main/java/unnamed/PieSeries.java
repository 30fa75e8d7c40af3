/*
 * Draws a pie or partial pie whose slices take angles in proportion to the absolute y values. The
 * x list (refresh) doubles as a marker: -1 hides a slice and 2147483647 marks the grouped Other
 * slice that noop adds. drawAllValues applies radiusPercent, computes sliceAngles and the largest
 * explode offset, draws the shadow and the Other panel, and then draws each slice through
 * drawValue and paintSlice. placeLabel places marks from the same angles. fireStartEvent saves the
 * chart rectangle and may tile it for several pies, and fireEndEvent restores it. sliceValues
 * (explode percent) and labelStore (radius percent) are kept aligned with the points.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class PieSeries extends CircularGauge
{
    /**
     * The shadow is created by getShadow. drawAllValues draws it only when it is visible, has no
     * visible gradient and has a nonzero size.
     */
    private LineSeries3 labels2;
    /**
     * When false on a color canvas, slices are filled solid; otherwise each slice gets the marker
     * style for its index.
     */
    private boolean legendEnabled;
    /**
     * Created on demand; its enabled flag and count control the mark anchor shift and the elbow
     * length in placeLabel.
     */
    private SourceSeries legendTool;
    /**
     * The chart rectangle as it was before tiling, put back in fireEndEvent so that other series
     * see the untouched rectangle.
     */
    private Rect2 savedSeriesState;
    /**
     * Draw order reused across 3D draws and regrown only when it is shorter than the point count.
     */
    transient int sortOrder[];
    /**
     * Reset in drawAllValues; while it is false, computeOffset returns a zero offset.
     */
    private transient boolean hasOffsets;
    protected int explodePercent;
    /**
     * Per-point start, end and middle angles in radians, before startAngle is added. Entries
     * outside firstIndex to lastIndex stay null.
     */
    public transient DoubleRange sliceAngles[];
    private boolean sideLabels;
    /**
     * Copied by applyRadius into sliceValues for the point with the largest y.
     */
    private int radiusPercent;
    /**
     * Made by layoutLabels; its style and size control grouping in noop and the angle total in
     * computeSliceAngles.
     */
    private PieOtherSlice sliceSorter;
    /**
     * Degrees the pie covers; any value below 360 forces hasOffsets on in paintSlice.
     */
    int totalAngle = 360;
    private boolean smoothEdges = true;
    private int sliceGap = 0;
    private ModeStyle edgeStyle;
    /**
     * Explode percent per point, read by computeOffset and computeSliceOffset.
     */
    private IntList sliceValues;
    private LabelLayout labelLayout;
    private boolean interactive;
    /**
     * Outer radius percent per point, read by radiusAt; points past its size use the full inner
     * right radius.
     */
    private ObservedIntList labelStore;
    private Pen borderPen;

    public PieSeries()
    {
        this((Chart)null);
    }

    public PieSeries(Chart chart)
    {
        super(chart);
        edgeStyle = ModeStyle.MODE_0;
        sliceValues = new IntList(this, 0);
        labelLayout = LabelLayout.TILED;
        interactive = true;
        labelStore = new ObservedIntList(this);
        setUseColors(true);
        // borderPen takes the chart passed in, which may be null; setChart hands it the chart
        // later.
        borderPen = new Pen(chart, TeeColor.DEFAULT_TEXT);
        getMarks().setClip(true);
        marks.getPen().setColor(TeeColor.DEFAULT_TEXT);
        marks.getArrow().setLength(8);
        // The pie draws without axes.
        axesUsed = false;
        // A pie lists its slices in the legend, unlike the other circular series.
        setCheckFlag(true);
        labelStore.tool = this;
    }

    /**
     * Moves slice i along its middle angle by sliceValues[i] percent of each radius. Example:
     * radiusX 100, value 20, angle 0 and startAngle 0 give x 20 and y 0. Returns zero unless
     * hasOffsets is set and the value is positive.
     */
    private Point computeOffset(int i)
    {
        Point offset = new Point();
        if(hasOffsets)
        {
            double sliceGap = sliceValues.valueAt(i);
            if(sliceGap > 0.0D)
            {
                double angle = sliceAngles[i].middle;
                // A rotated view adds a quarter turn scaled by totalAngle over 360, plus a half
                // turn. For a full pie that is pi / 2 + pi = 3pi / 2.
                if(chart.getGraphics3D().isRotated())
                    angle += 1.5707963267948966D * (double)totalAngle / 360D + 3.1415926535897931D;
                double sinInterval = Math.sin(startAngle + angle);
                double cosInterval = Math.cos(angle + startAngle);
                double percent = sliceGap * 0.01D;
                offset.x = ChartUtils.round(cosInterval * ((double)radiusX * percent));
                offset.y = ChartUtils.round((double)radiusY * percent * sinInterval);
            }
        }
        return offset;
    }

    private int radiusAt(int i)
    {
        // Scales between the inner left and inner right radii. Example: left 20, right 120 and a
        // stored 50 give 20 + 50 = 70.
        if(labelStore.size() > i)
            return getInnerLeft() + ChartUtils.round((getInnerRight() - getInnerLeft()) * labelStore.valueAt(i) * 0.01D);
        else
            return getInnerRight();
    }

    private void applyRadius()
    {
        // indexOf gives -1 when the maximum is not found, as with no points, and then nothing is
        // set.
        int i = getYValues().indexOf(getYValues().getMaximum());
        if(i != -1)
            sliceValues.setValue(i, radiusPercent);
    }

    private void computeSliceAngles()
    {
        // Full turn scaled by totalAngle; 180 gives pi.
        double totalRadians = 6.2831853071795862D * (double)totalAngle / 360D;
        double totalAngleColors;
        // Under the FIRST style, with something visible, the total is summed over the drawn range
        // only; otherwise the list's absolute sum is used, which noop reduces by the grouped
        // amount.
        if(layoutLabels().getStyle() == Placement.FIRST && getLastVisibleIndex() != -1)
        {
            totalAngleColors = 0.0D;
            for(int i = firstIndex; i <= lastIndex; i++)
                totalAngleColors += Math.abs(yValues.getValue(i));

        } else
        {
            totalAngleColors = yValues.getAbsoluteSum();
        }
        double angle = 0.0D;
        if(totalAngleColors != 0.0D)
            angle = totalRadians / totalAngleColors;
        sliceAngles = new DoubleRange[getCount()];
        double arcLen = 0.0D;
        for(int i = firstIndex; i <= lastIndex; i++)
        {
            sliceAngles[i] = new DoubleRange();
            sliceAngles[i].start = i != firstIndex ? sliceAngles[i - 1].end : 0.0D;
            if(totalAngleColors != 0.0D)
            {
                // Hidden slices add nothing, so their start equals their end and they take no
                // angle.
                if(!isHidden(i))
                    arcLen += Math.abs(yValues.getValue(i));
                // The slice that reaches the total ends exactly at totalRadians, so rounding
                // leaves no gap. Example: values 1 and 3 over 360 give 0 to pi / 2 and pi / 2 to
                // 2pi.
                if(arcLen == totalAngleColors)
                    sliceAngles[i].end = totalRadians;
                else
                    sliceAngles[i].end = arcLen * angle;
                // No single slice may span more than the whole pie.
                if(sliceAngles[i].end - sliceAngles[i].start > totalRadians)
                    sliceAngles[i].end = sliceAngles[i].start + totalRadians;
            } else
            {
                // With a zero total, every slice spans the whole range.
                sliceAngles[i].end = totalRadians;
            }
            sliceAngles[i].middle = 0.5D * (sliceAngles[i].start + sliceAngles[i].end);
        }

    }

    private int countVisibleBefore()
    {
        int i = 0;
        // Counts active series of the same kind that come before this one in the chart's list.
        for(int t = 0; t < getChart2().getSeriesCount() && chart.getSeries(t) != this; t++)
        {
            if(!chart.getSeries(t).isActive())
                continue;
            if(sameKind(chart.getSeries(t)))
                i++;
        }

        return i;
    }

    private int countVisible()
    {
        int i = 0;
        for(int t = 0; t < chart.getSeriesCount(); t++)
        {
            if(!chart.getSeries(t).isActive())
                continue;
            if(sameKind(chart.getSeries(t)))
                i++;
        }

        return i;
    }

    private void arrangeMultiColumn()
    {
        // Tiling happens only when more than one such series is active.
        int i = countVisible();
        if(i > 1)
        {
            int before = countVisibleBefore();
            Rect2 rect = chart.getChartRect();
            int w = rect.width;
            int h = rect.height;
            // Columns are round(sqrt n) and rows are round(0.5 + sqrt n). Example: n 5 gives 2
            // columns and 3 rows, and the pie at position 2 goes to column 0, row 1.
            int labelsPerRow = (int)Math.round(Math.sqrt(i));
            rect.x += (before % labelsPerRow) * (w / labelsPerRow);
            rect.width = w / labelsPerRow;
            int rows = (int)Math.round(0.5D + Math.sqrt(i));
            rect.y += (before / labelsPerRow) * (h / rows);
            rect.height = h / rows;
            chart.setChartRect(chart.getGraphics3D().projectRect(rect, 0));
        }
    }

    /**
     * Only the first point whose x value is 2147483647 is removed. noop passes the same number to
     * addValue when it adds the grouped slice.
     */
    private void hideMissingValue()
    {
        for(int t = 0; t < getCount(); t++)
            if(refresh.getValue(t) == 2.147483647E9D)
            {
                removeAt(t);
                break;
            }

    }

    /**
     * Returns a copy of the custom mark position of the first point with x 2147483647. Returns
     * null when that point has no custom position or no such point exists.
     */
    private MarkPlacement findNullSliceLabel()
    {
        for(int t = 0; t < getCount(); t++)
            if(refresh.getValue(t) == 2.147483647E9D)
            {
                MarkPlacement placement = getMarks().getPoints().getItem(t);
                if(placement != null && placement.customPosition)
                {
                    MarkPlacement nullPlacement = new MarkPlacement();
                    nullPlacement.copyFrom(placement);
                    return nullPlacement;
                } else
                {
                    return null;
                }
            }

        return null;
    }

    double sliceDistance(int i, double xCenter)
    {
        // The angle is wrapped once by xCenter and then measured from a quarter of xCenter, folded
        // back past pi. Example: with xCenter 2pi, a middle of 3pi / 2 gives pi, and a middle of 0
        // gives pi / 2.
        double radians = sliceAngles[i].middle + startAngle;
        if(radians > xCenter)
            radians -= xCenter;
        double distance;
        if(radians > 0.25D * xCenter)
        {
            distance = radians - 0.25D * xCenter;
            if(distance > 3.1415926535897931D)
                distance = xCenter - distance;
        } else
        {
            distance = 0.25D * xCenter - radians;
        }
        return distance;
    }

    private void drawSliceBorder(Canvas2 g, int i)
    {
        // The pen color is changed only when the pen is visible: clipped series darken the slice
        // color by 60, and unclipped series with sideLabels take the slice color through
        // setColorIndex with 128. The pen is set on the canvas either way.
        if(borderPen.visible)
            if(isClipped())
                borderPen.color = ChartUtils.darken(getColorAt(i), 60);
            else
            if(sideLabels)
            {
                TeeColor color = getColorAt(i);
                Graphics3DBase.setColorIndex(color, 128);
                borderPen.color = color;
            }
        g.setPen(borderPen);
    }

    /**
     * The screen point is first mapped back to the series plane at chart depth. A slice is skipped
     * when the point falls outside the radii grown by that slice's offset. Returns the first slice
     * whose angle range contains the angleAt value, or -1.
     */
    private int sliceAt(int i, int j)
    {
        if(chart != null)
        {
            Point point = chart.getGraphics3D().unproject(i, j, chart.getAspect().getDepth());
            i = point.x;
            j = point.y;
        }
        double d3 = angleAt(i, j);
        for(int v = 0; v < getCount(); v++)
        {
            Point point = computeOffset(v);
            // The offsets are zero unless hasOffsets is set, so unexploded slices are tested
            // against the plain radii.
            if(Math.abs(i - getCenterX()) > getRadiusX() + point.x)
                continue;
            int dy = Math.abs(j - getCenterY());
            int ry = getRadiusY();
            if(dy > ry + point.y)
                continue;
            if(sliceAngles[v].contains(d3))
                return v;
        }

        return -1;
    }

    @Override
    protected void clearAllLists()
    {
        super.clearAllLists();
        // The per-point lists are cleared with the points so that they stay aligned by index.
        sliceValues.clear();
        labelStore.clear();
    }

    @Override
    public ShapeBrush getBrush()
    {
        return styleData;
    }

    public ValueList2 getXValues()
    {
        // The x list is also read by isHidden and getXPosition for the -1 and 2147483647 markers.
        return refresh;
    }

    public PieOtherSlice layoutLabels()
    {
        if(sliceSorter == null)
            sliceSorter = new PieOtherSlice(this, chart, this);
        return sliceSorter;
    }

    public Pen getBorderPen()
    {
        return borderPen;
    }

    public LineSeries3 getShadow()
    {
        if(labels2 == null)
            labels2 = new LineSeries3(this, chart);
        return labels2;
    }

    public boolean isInteractive()
    {
        return interactive;
    }

    public SourceSeries getLegendTool()
    {
        if(legendTool == null)
            legendTool = new SourceSeries(chart, this);
        return legendTool;
    }

    public IntList getSliceValues()
    {
        return sliceValues;
    }

    @Override
    public int hitTest(int x, int y)
    {
        int index = super.hitTest(x, y);
        // A base result of 0 hands the decision to the slice geometry; any other result is passed
        // through.
        return index == 0 ? sliceAt(x, y) : index;
    }

    @Override
    protected void placeLabel(int valueIndex, String s, MarkPlacement placement)
    {
        int i = valueIndex;

        computeOffset(i);
        if(!isHidden(i))
        {
            Point offset = computeSliceOffset(i);
            double angle = sliceAngles[i].middle;
            int radius = radiusAt(i);
            getMarks().setIndex(radius);
            placement.locked = true;
            int space = getMarks().getArrow().getDistance() + getMarks().getArrow().getLength();
            // The anchor lies past the exploded radius by arrow distance plus length, and the
            // origin lies past it by arrow length alone.
            placement.anchor = polarToPoint(angle, offset.x + space, space + offset.y);
            int r2 = getMarks().getArrow().getLength();
            placement.origin = polarToPoint(angle, offset.x + r2, r2 + offset.y);
            // The mark box is placed on the side away from the center, so it grows outward in both
            // x and y.
            if(placement.anchor.x > centerX)
                placement.corner.x = placement.anchor.x;
            else
                placement.corner.x = placement.anchor.x - placement.width;
            if(placement.anchor.y > centerY)
                placement.corner.y = placement.anchor.y;
            else
                placement.corner.y = placement.anchor.y - placement.height;
            if(getLegendTool().isEnabled())
            {
                double marksize = placement.height / 2;
                if(placement.anchor.y > centerY)
                    placement.anchor.y += marksize;
                else
                    placement.anchor.y -= marksize;
            }
            // A line length of 0 means a straight arrow with no elbow. Otherwise a horizontal
            // segment of that length is added. When anchor is too close to origin, the end is
            // pushed outward by the line length and the elbow (offsetPoint) sits at origin.x.
            if(getLegendTool().getCount() == 0)
            {
                placement.hasElbow = false;
                placement.offsetPoint.x = 0;
                placement.offsetPoint.y = 0;
            } else
            {
                placement.hasElbow = true;
                if(placement.anchor.x > centerX)
                {
                    // Example: anchor.x 300 right of center, count 20 and origin.x 290 give 280,
                    // which is less than 290, so the anchor moves out to 320 and the elbow sits at
                    // 290.
                    if(placement.anchor.x - getLegendTool().getCount() < placement.origin.x)
                    {
                        placement.offsetPoint.x = placement.origin.x;
                        placement.anchor.x += getLegendTool().getCount();
                        placement.corner.x = placement.anchor.x;
                    } else
                    {
                        placement.offsetPoint.x = placement.anchor.x - getLegendTool().getCount();
                    }
                } else
                if(placement.anchor.x + getLegendTool().getCount() > placement.origin.x)
                {
                    placement.offsetPoint.x = placement.origin.x;
                    placement.anchor.x = placement.origin.x - getLegendTool().getCount();
                    placement.corner.x = placement.anchor.x - placement.width;
                } else
                {
                    placement.offsetPoint.x = placement.anchor.x + getLegendTool().getCount();
                }
                placement.offsetPoint.y = placement.anchor.y;
            }
            // Overlaps are resolved against the marks from firstIndex up to this one.
            if(isInteractive())
                getMarks().adjustOverlaps(firstIndex, i, placement);
            super.placeLabel(i, s, placement);
        }
    }

    /**
     * A partial pie sets hasOffsets here, and it stays set until drawAllValues recomputes it.
     */
    public void paintSlice(int i, boolean isLastIndex)
    {
        Point circleOffset = computeOffset(i);
        Canvas2 g3d = chart.getGraphics3D();
        if(totalAngle < 360)
            hasOffsets = true;
        // Angles are shifted by startAngle here; computeOffset supplies the explode shift of the
        // center.
        g3d.shadedShape(centerX, centerY, circleOffset.x, circleOffset.y, radiusX, radiusY, getInnerLeft(), radiusAt(i), sliceAngles[i].start + startAngle, sliceAngles[i].end + startAngle, smoothEdges, hasOffsets, explodePercent, sliceGap, edgeStyle, isLastIndex);
    }

    @Override
    public void setChart(Chart ichart){
        super.setChart(ichart);
        // Either may still be null: labels2 is created only by getShadow, and borderPen is set
        // only after the super constructor returns.
        if(borderPen != null)
            borderPen.setChart(chart);
        if(labels2 != null)
            labels2.setChart(chart);
    }

    /**
     * Draws the edge of a slice: a line from the centre to the rim at angle, in the canvas pen.
     */
    public void drawSliceEdge(double angle, int radiusX, int radiusY)
    {
        Canvas2 g3d = chart.getGraphics3D();
        Point rim = polarToPoint(angle, radiusX, radiusY);
        g3d.line(centerX, centerY, rim.x, rim.y);
    }

    public void setEdgeStyle(ModeStyle p)
    {
        // Repaints only on a real change; setSliceGap follows the same rule.
        if(edgeStyle != p)
        {
            edgeStyle = p;
            repaint();
        }
    }

    @Override
    protected void prepareBrush(Canvas2 g3d, int i, TeeColor color, ShapeBrush brush)
    {
        super.prepareBrush(g3d, i, color, brush);
        drawSliceBorder(g3d, i);
        // Uses the same solid or pattern rule as drawValue, so the brushes agree with the slices.
        if(!legendEnabled && !g3d.isMonochrome())
            brush.setSolid(true);
        else
            brush.setStyle(Graphics3DBase.getMarkerStyle(i));
    }

    @Override
    protected void shiftPosition(int i, int j)
    {
        super.shiftPosition(i, j);
        // Explode and radius entries move with their points, but only once those lists have
        // entries.
        if(sliceValues.size() > 0)
            sliceValues.swap(i, j);
        if(labelStore.size() > 0)
            labelStore.swap(i, j);
    }

    @Override
    public void setSelectionHint(int number)
    {
        // Presets numbered 1 to 7; any other number changes nothing. Preset 4 replaces all points
        // with two values, 30 and 70.
        switch(number)
        {
        case 1:
            setLegendEnabled(true);
            break;

        case 2:
            setRadiusPercent(30);
            break;

        case 3:
            getShadow().setVisible(true);
            getShadow().setWidth(10);
            getShadow().setHeight(10);
            break;

        case 4:
            getMarks().setVisible(true);
            clearAllLists();
            addValue(30D, "A");
            addValue(70D, "B");
            break;

        case 5:
            setTotalAngle(180);
            break;

        case 6:
            getBorderPen().setVisible(false);
            break;

        case 7:
            setSideLabels(true);
            break;
        }
    }

    @Override
    protected void drawAllValues()
    {
        // A radiusPercent of 0 leaves sliceValues as set by the user.
        if(radiusPercent > 0)
            applyRadius();
        int t = getCount();
        int max = 0;
        int sliceValue = -1;
        // Finds the largest positive explode percent, keeping the first on ties. Since max starts
        // at 0, only positive values count.
        for(int s = 0; s < sliceValues.size(); s++)
            if(sliceValues.valueAt(s) > max)
            {
                max = ChartUtils.round(sliceValues.valueAt(s));
                sliceValue = s;
            }

        computeSliceAngles();
        // Offsets apply when any slice explodes or any radius percent exists.
        hasOffsets = sliceValue != -1 || labelStore.size() > 0;
        if(sliceValue != -1)
        {
            Point offset = computeOffset(sliceValue);
            // Bounds shrink by half of the largest offset on each axis; an offset of 40,20 gives
            // inflate(-20, -10), so the exploded slice stays inside.
            getBounds2().inflate(-Math.abs(offset.x) / 2, -Math.abs(offset.y) / 2);
            normalizeBounds();
            layoutBounds();
        }
        setAdjust(0.0D, radiusX, radiusY);
        Canvas2 g3d = chart.getGraphics3D();
        if(labels2 != null && labels2.isVisible() && !labels2.getGradient().isVisible() && (labels2.getVertSize() != 0 || labels2.getHorizSize() != 0))
        {
            int space = getInnerRight() - 10;
            labels2.draw(g3d, bounds.x, bounds.y, bounds.getRight(), bounds.getBottom(), space);
        }
        Rect2 rect = chart.getChartRect();
        // The Other panel is painted with the chart group switched to it and then switched back,
        // and getCountValue and toIndex read that switch.
        if(layoutLabels().getPanel() != null && layoutLabels().getPanel().isVisible())
        {
            SeriesLegend OldGroup = chart.getGroup();
            chart.setGroup(layoutLabels().getPanel());
            chart.paintGroup(chart.getGraphics3D(), rect);
            chart.setGroup(OldGroup);
        }
        // Flat or rotated charts keep the base draw order; otherwise every index is sorted by
        // AngleComparator and drawn in that order.
        if(!chart.getAspect().is3D() || g3d.isRotated())
        {
            super.drawAllValues();
        } else
        {
            if(sortOrder == null || sortOrder.length < t)
                sortOrder = new int[t];
            for(int s = 0; s < t; s++)
                sortOrder[s] = s;

            ChartUtils.sortIndices(sortOrder, 0, t - 1, new AngleComparator(this));
            for(int s = 0; s < t; s++)
                drawValue(sortOrder[s]);

        }
    }

    @Override
    protected void addSampleValues(int i)
    {
        String names[] = {
            Messages.getString("PieSample1"), Messages.getString("PieSample2"), Messages.getString("PieSample3"), Messages.getString("PieSample4"), Messages.getString("PieSample5"), Messages.getString("PieSample6"), Messages.getString("PieSample7"), Messages.getString("PieSample8")
        };
        RandomGenerator random = createGenerator(i);
        for(int t = 0; t < i; t++)
        {
            // The added 1 keeps a value from being 0 when the rounded product is 0. Labels cycle
            // through the eight names.
            addValue(ChartUtils.round(1000D * random.nextValue()) + 1, names[t % 8]);
        }

    }

    @Override
    public void setUseColors(boolean flag)
    {
        super.setUseColors(flag);
    }

    @Override
    public void drawValue(int index)
    {
        // Bounds of 4 pixels or less in either direction, and hidden slices, draw nothing.
        if(getWidth() > 4 && getHeight() > 4 && !isHidden(index))
        {
            if(!legendEnabled && !chart.getGraphics3D().isMonochrome())
                styleData.setSolid(true);
            else
                styleData.setStyle(Graphics3DBase.getMarkerStyle(index));
            // Monochrome canvases use the default text color in place of the slice color.
            TeeColor color = chart.getGraphics3D().isMonochrome() ? TeeColor.DEFAULT_TEXT : getColorAt(index);
            if(styleData.getTransparency() > 0)
                color = Graphics3DBase.paletteColor(styleData.getTransparency(), color);
            chart.setBrushCanvas(color, styleData, chart.getPanel().getColor());
            drawSliceBorder(chart.getGraphics3D(), index);
            paintSlice(index, index == getCount() - 1);
        }
    }

    /**
     * Groups small slices. Each value below sliceSorter.getSize() is added to sliceOthers, and
     * its x entry is set to -1. Under PERCENT the value is first taken as a percent of the
     * absolute sum, so with threshold 10 and values 50, 45 and 5, only 5 is grouped. Nothing is
     * grouped when the style is NONE or the absolute sum is not positive.
     */
    @Override
    public void noop()
    {
        super.noop();
        // The x values are sorted only when a sort order is set.
        if(getXValues().getSortOrder() != SortOrder.NONE)
            getXValues().sort();
        // The earlier Other slice is removed before regrouping, and its custom mark position is
        // kept first so that it can be given to the new one.
        hideMissingValue();
        MarkPlacement nullPlacement = findNullSliceLabel();
        getXValues().statsValid = false;
        if(sliceSorter != null && sliceSorter.getStyle() != Placement.FIRST && getYValues().getAbsoluteSum() > 0.0D)
        {
            boolean found = false;
            double sliceOthers = 0.0D;
            for(int t = 0; t < getCount(); t++)
            {
                double sliceRatio = getYValues().values[t];
                // Under MIDDLE the value is compared as a percent of the absolute sum; under any
                // other style the raw value is compared.
                if(sliceSorter.getStyle() == Placement.MIDDLE)
                    sliceRatio = (sliceRatio * 100D) / getYValues().getAbsoluteSum();
                if(sliceRatio < sliceSorter.getSize())
                {
                    sliceOthers += getYValues().values[t];
                    // A value of -1 marks the slice hidden for isHidden, computeSliceAngles and
                    // drawValue.
                    getXValues().values[t] = -1D;
                    found = true;
                }
            }

            if(found)
            {
                int i = addValue(2.147483647E009D, sliceOthers, sliceSorter.name, sliceSorter.getColor());
                double oldSum = getYValues().getAbsoluteSum();
                // The sum drops by the grouped amount and is marked valid, so the angle total does
                // not count the hidden slices.
                getYValues().absoluteSum = oldSum - sliceOthers;
                getYValues().statsValid = true;
                if(nullPlacement != null)
                    getMarks().getPoints().setItem(i, nullPlacement);
            }
        }
    }

    protected void setExplodePercent(int i)
    {
        explodePercent = setIntegerProperty(explodePercent,
        i);
    }

    public void setSideLabels(boolean b)
    {
        sideLabels = setBooleanProperty(sideLabels, b);
    }

    /**
     * Points with x 2147483647 report an x position of 0.
     */
    @Override
    public int getXPosition(int i)
    {
        if(refresh.values[i] == 2.147483647E9D)
            return 0;
        else
            return super.getXPosition(i);
    }

    public void setLegendEnabled(boolean b)
    {
        legendEnabled = setBooleanProperty(legendEnabled, b);
    }

    @Override
    protected int getDefaultCount()
    {
        return 8;
    }

    public void setTotalAngle(int a)
    {
        totalAngle = setIntegerProperty(totalAngle, a);
    }

    @Override
    public int getCountValue()
    {
        // Counts hidden slices. While the Other panel is the chart group, the hidden count is
        // reported; otherwise the visible count is. Example: 8 points with 3 hidden give 5
        // normally and 3 while the panel is painted.
        int i = 0;
        for(int t = 0; t < getCount(); t++)
            if(isHidden(t))
                i++;

        return chart.getGroup() == null || chart.getGroup() != layoutLabels().getPanel() ? getCount() - i : i;
    }

    public void selectSideBrush(int i)
    {
        getBrush().setStyle(i);
    }

    public void setSliceGap(int o)
    {
        if(sliceGap != o)
        {
            sliceGap = o;
            repaint();
        }
    }

    @Override
    public boolean isClipped()
    {
        return super.isClipped();
    }

    /**
     * Applied at once, and again on every drawAllValues.
     */
    public void setRadiusPercent(int i)
    {
        radiusPercent = setIntegerProperty(radiusPercent, i);
        applyRadius();
    }

    /**
     * Radii are scaled by 1 plus the explode percent over 100. For example, radiusX 80 at 25 gives
     * 100.
     */
    protected Point computeSliceOffset(int i)
    {
        double sliceGap = 1.0D + sliceValues.valueAt(i) * 0.01D;
        return new Point(ChartUtils.round((double)radiusX * sliceGap), ChartUtils.round(sliceGap * (double)radiusY));
    }

    /**
     * In 3D, or when explodePercent is 0, the shadow is a flat pie at the offset position.
     * Otherwise donut is used. The y offset is subtracted.
     */
    public void paintSliceShadow(int i)
    {
        Point circleOffset = computeOffset(i);
        Canvas2 g3d = chart.getGraphics3D();
        if(chart.getAspect().is3D() || explodePercent == 0)
            g3d.shadedShape(centerX + circleOffset.x, centerY - circleOffset.y, 0, 0, radiusX, radiusY, getInnerLeft(), radiusAt(i), sliceAngles[i].start + startAngle, sliceAngles[i].end + startAngle, smoothEdges, false, explodePercent, sliceGap, edgeStyle, false);
        else
            g3d.donut(centerX + circleOffset.x, centerY - circleOffset.y, radiusX, radiusY, sliceAngles[i].start + startAngle, sliceAngles[i].end + startAngle, explodePercent);
    }

    @Override
    public int toIndex(int i)
    {
        // Maps the i-th listed item to its point index, listing hidden slices for the Other panel
        // and visible slices otherwise. Example: with slices 1 and 4 hidden, i 1 maps to 2. When
        // no slice matches, i is returned as is.
        int count = 0;
        boolean show = false;
        if(chart.getGroup() != null && chart.getGroup() == layoutLabels().getPanel())
            show = true;
        for(int t = 0; t < getCount(); t++)
        {
            boolean hiddenAt = isHidden(t);
            if(show && hiddenAt || !show && !hiddenAt)
            {
                count++;
                if(count == i + 1)
                    return t;
            }
        }

        return i;
    }

    @Override
    protected void fireStartEvent()
    {
        // Copied before tiling so that fireEndEvent can restore it.
        savedSeriesState = chart.getChartRect().copy();
        if(labelLayout == LabelLayout.TILED)
            arrangeMultiColumn();
        super.fireStartEvent();
    }

    /**
     * A slice is hidden only when its x value is exactly -1, which noop sets for the slices
     * grouped into Other.
     */
    public boolean isHidden(int i)
    {
        return refresh.values[i] == -1D;
    }

    @Override
    protected void fireEndEvent()
    {
        chart.setChartRect(savedSeriesState);
        super.fireEndEvent();
    }
    
    // Settings the chart screen makes.

    /** Length of the marks' arrows in pixels. */
    public void setArrowLength(int length)
    {
        getMarks().getArrow().setLength(length);
    }

    /** Width and height of the shadow in pixels. */
    public void setShadowSize(int size)
    {
        getShadow().setWidth(size);
        getShadow().setHeight(size);
    }

    /** The slices' texts, as the legend lists them. */
    public StringList getLegend()
    {
        return getLabels();
    }
}
