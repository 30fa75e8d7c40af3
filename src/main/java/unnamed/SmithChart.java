/*
 * Plots impedance pairs on a Smith chart. Each point's resistance from refresh and reactance from
 * yValues go through toScreen to a pixel on the gauge circle, and selectIndex joins successive
 * points into a 3D polyline, using prevX and prevY to skip repeated pixels. fireStartEvent lets
 * only the first enabled Smith series widen the chart rectangle for labels and paint the
 * background ellipse and the grid of circles and arcs. When the marker is highlighted,
 * drawAllValues draws it at every visible point, and hitTest also accepts clicks near those
 * points.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class SmithChart extends CircularGauge
{
	

    /**
     * Values walked by drawReactanceArcs, one arc pair per entry; 0 gives the straight centre
     * line.
     */
    private static final double RESISTANCE_STEPS[] = { 0.0D, 0.10000000000000001D, 0.29999999999999999D, 0.5D, 0.80000000000000004D, 1.0D, 1.5D, 2D, 3D, 5D, 7D, 10D };

    /**
     * Values walked by drawResistanceCircles, one circle per entry.
     */
    private static final double REACTANCE_STEPS[] = { 0.0D, 0.20000000000000001D, 0.5D, 1.0D, 2D, 5D, 10D };

    private Pen resistanceRect;

    /**
     * Last pixel drawn by selectIndex, kept to skip zero-length segments; transient, so it is not
     * serialized.
     */
    private transient int prevX;

    private transient int prevY;

    /**
     * Point marker drawn in drawAllValues and checked in hitTest when highlighted.
     */
    private ChartShape marker;

    private Pen reactanceRect;

    /**
     * Appended by formatValue2 to arc labels, so 0.5 becomes "0.5i".
     */
    private String suffix;

    public SmithChart()
    {
        this(null);
    }

    public SmithChart(Chart chart1)
    {
        super(chart1);
        getXValues().name = Messages.getString("SmithResistance");
        // Resistance values are not sorted, so the line follows the order in which points were
        // added.
        getXValues().setSortOrder(SortOrder.NONE);
        getYValues().name = Messages.getString("SmithReactance");
        marker = new ChartShape(chart, this);
        reactanceRect = new Pen(TeeColor.DEFAULT_TEXT);
        suffix = "i";
        setValueStyle(TeeColor.AUTOMATIC);
        showLabels = false;
    }

    private void drawReactanceArcs()
    {
        chart.getCanvas().setPen(layoutLabels());
        int i = getMarginTop();
        boolean flag = isResistanceEnabled();
        // Walks all twelve steps; the pen and the label flag come from the right axis.
        for(int j = 0; j <= 11; j++)
            drawReactanceArc(RESISTANCE_STEPS[j], i, flag);

    }

    private void drawResistanceCircles()
    {
        chart.getCanvas().setPen(getReactanceSeries());
        // Walks all seven steps with the left axis pen and label flag.
        for(int i = 0; i <= 6; i++)
            drawResistanceCircle(REACTANCE_STEPS[i], getMarginTop(), isReactanceEnabled());

    }

    private void drawGrid()
    {
        // Arcs depend on the right axis being visible, circles on the left axis.
        if(getRightAxisField().isVisible())
            drawReactanceArcs();
        chart.getCanvas().restoreClip();
        if(getLeftAxisField().isVisible())
            drawResistanceCircles();
    }

    private void drawBackground()
    {
        Canvas2 canvas2 = chart.getCanvas();
        // The ellipse is filled only when the value style is not automatic or a label format is
        // set; otherwise only its outline is drawn.
        if(getValueStyle().isAutomatic() && getLabelFormatOrNull() == null)
        {
            canvas2.getBrush().setVisible(false);
        } else
        {
            canvas2.getBrush().setVisible(true);
            canvas2.getBrush().setEnabled(true);
            canvas2.getBrush().setColorValue(isFirstOfGroup());
            canvas2.getBrush().setGradient(getLabelFormat());
        }
        int i = getWidth() / 2;
        int j = getHeight() / 2;
        canvas2.setPen(getReactanceRect());
        // The ellipse spans the full width and height around the centre, at depth
        // getMarginBottom().
        canvas2.ellipse3D(getCenterX() - i, getCenterY() - j, i + getCenterX(), j + getCenterY(), getMarginBottom());
    }

    private String formatValue2(double d1)
    {
        return (new Double(d1)).toString() + suffix;
    }

    private void drawText(double d1, int i, int j)
    {
        // Circle labels show only when the left axis is visible, centred on the given point.
        if(getLeftAxisField().isVisible())
        {
            chart.getCanvas().setFont(getReactanceTextStyle());
            chart.getCanvas().setTextAlign(ClipMode.CENTER);
            chart.getCanvas().textOut(i, j, getMarginBottom(), (new Double(d1)).toString());
        }
    }

    /**
     * Draws the circle for value d1 with radius 1/(1+d1) of the gauge radius, touching the right
     * edge of the bounds: d1 = 1 gives half the radius, and d1 = 0 the full circle. The value -1
     * is skipped, since it would divide by zero. The label sits at the circle's leftmost point.
     */
    private void drawResistanceCircle(double d1, int i, boolean flag)
    {
        if(d1 != -1D)
        {
            double d2 = 1.0D / (1.0D + d1);
            int j = ChartUtils.round((double)getRadiusX() * d2);
            int k = ChartUtils.round(d2 * (double)getRadiusY());
            chart.getCanvas().ellipse3D(getBounds2().getRight() - j * 2, getCenterY() - k, getBounds2().getRight(), k + getCenterY(), i);
            if(flag)
                drawText(d1, getBounds2().getRight() - j * 2, getCenterY());
        }
    }

    private void drawRadialLabel(double d1, int i, int j)
    {
        if(getRightAxisField().isVisible())
        {
            chart.getCanvas().setFont(getResistanceTextStyle());
            int k = chart.getCanvas().getFontHeight();
            String s = formatValue2(d1);
            // angle of the point in degrees
            double d2 = angleAt(i, j) * 57.29577D;
            if(d2 >= 360D)
                d2 -= 360D;
            // Labels on the horizontal are centred vertically; those with an angle between 0 and
            // 180 are raised by a full line.
            if(d2 == 0.0D || d2 == 180D)
                j -= k / 2;
            else
            if(d2 > 0.0D && d2 < 180D)
                j -= k;
            // Text is centred at 90 and 270, right-aligned for angles between 90 and 270, and
            // left-aligned otherwise.
            if(d2 == 90D || d2 == 270D)
                chart.getCanvas().setTextAlign(ClipMode.CENTER);
            else
                chart.getCanvas().setTextAlign(d2 > 90D && d2 < 270D ? ClipMode.RIGHT : ClipMode.LEFT);
            // At 0 the text moves half a digit width to the right, and at 180 half a digit width
            // to the left.
            int l = chart.getCanvas().getTextWidth("0") / 2;
            if(d2 == 0.0D)
                i += l;
            else
            if(d2 == 180D)
                i -= l;
            chart.getCanvas().textOut(i, j, getMarginBottom(), s);
        }
    }

    /**
     * A zero value draws the straight centre line across the bounds, with a 0 label at its left
     * end. Any other value draws two circles of radius 1/d1 of the gauge radius, centred on the
     * right edge, one above and one below the centre line, both clipped to the bounds. They are
     * labelled at the outer-circle points toScreen(0, d1) and toScreen(0, -d1).
     */
    private void drawReactanceArc(double d1, int i, boolean flag)
    {
        Point point = new Point();
        Point point1 = new Point();
        if(d1 != 0.0D)
        {
            double d2 = 1.0D / d1;
            Point point2 = toScreen(0.0D, d1);
            if(flag)
                drawRadialLabel(d1, point2.x, point2.y);
            toScreen(100D, d1);
            int j = ChartUtils.round((double)getRadiusX() * d2);
            int k = ChartUtils.round(d2 * (double)getRadiusY());
            point.x = getBounds2().getRight() - j;
            point1.x = getBounds2().getRight() + j;
            point.y = getCenterY();
            point1.y = point.y - k * 2;
            chart.getCanvas().setClip(getBounds2());
            // The arcs are drawn only when the view is not orthogonal or uses perspective.
            if(!chart.getView3D().isOrthogonal() || chart.getView3D().isPerspective())
                chart.getCanvas().drawArc(point.x, point1.y, point1.x, point.y, 0.0D, 360D);
            Point point4 = toScreen(0.0D, -d1);
            if(!chart.getView3D().isOrthogonal() || chart.getView3D().isPerspective())
                chart.getCanvas().drawArc(point.x, point1.y + k * 2, point1.x, point.y + k * 2, 0.0D, 360D);
            chart.getCanvas().restoreClip();
            if(flag)
                drawRadialLabel(-d1, point4.x, point4.y);
        } else
        {
            point.x = getBounds2().x;
            point1.x = getBounds2().getRight();
            point.y = getCenterY();
            chart.getCanvas().line3D(point.x, point.y, point1.x, point.y, getMarginTop());
            if(flag)
                drawRadialLabel(0.0D, point.x, point.y);
        }
    }

    /**
     * Maps resistance d1 and reactance d2 to pixels with the reflection coefficient (z-1)/(z+1):
     * the x offset is (r²+x²-1)/((r+1)²+x²) of radiusX, and the y offset is 2x/((r+1)²+x²) of
     * radiusY, upward. For example, (1,0) lands on the centre, (0,0) on the left edge and (0,1) at
     * the top.
     */
    private Point toScreen(double d1, double d2)
    {
        double d3 = d1 * d1 + d2 * d2;
        double d4 = 1.0D / (2D * d1 + d3 + 1.0D);
        int centerX = getCenterX();
        int i = ChartUtils.round((d3 - 1.0D) * d4 * (double)getRadiusX()) + centerX;
        int j = getCenterY() - ChartUtils.round(d4 * (2D * d2) * (double)getRadiusY());
        return new Point(i, j);
    }

    /**
     * Uses the point pen in the point's colour, or the series colour for index -1; when that pen
     * is invisible, the canvas pen is disabled instead.
     */
    private void applyPointStyle(int i)
    {
        Canvas2 canvas2 = chart.getCanvas();
        if(adjustToAspect().isVisible())
        {
            canvas2.setPen(adjustToAspect());
            canvas2.getPen().setColor(i == -1 ? getColor() : getColorAt(i));
        } else
        {
            canvas2.getPen().setEnabled(false);
        }
    }

    @Override
    public ShapeBrush getBrush()
    {
        return styleData;
    }

    /**
     * This pen and the one from getReactanceRect are created with the chart on first use if still
     * null.
     */
    public Pen adjustToAspect()
    {
        if(resistanceRect == null)
            resistanceRect = new Pen(chart);
        return resistanceRect;
    }

    public BorderStyle layoutLabels()
    {
        return getRightAxisField().getBorderStyle();
    }

    public BorderStyle getReactanceSeries()
    {
        return getLeftAxisField().getBorderStyle();
    }

    public Pen getReactanceRect()
    {
        if(reactanceRect == null)
            reactanceRect = new Pen(chart);
        return reactanceRect;
    }

    public boolean isResistanceEnabled()
    {
        return getRightAxisField().getLabelStyle().isEnabled();
    }

    public boolean isReactanceEnabled()
    {
        return getLeftAxisField().getLabelStyle().isEnabled();
    }

    public TextFont getResistanceTextStyle()
    {
        return getRightAxisField().getLabels().getFont();
    }

    public TextFont getReactanceTextStyle()
    {
        return getLeftAxisField().getLabels().getFont();
    }

    @Override
    public int hitTest(int i, int j)
    {
        if(chart != null)
        {
            Point point = chart.getCanvas().unproject(i, j, getHorizontalOffset());
            i = point.x;
            j = point.y;
        }
        int k = super.hitTest(i, j);
        // A miss by the superclass falls back to the marker: the first visible point whose pixel
        // lies strictly within the marker radii on both axes wins, so radius 4 around (100,50)
        // accepts (103,47) but not (104,50).
        if(k == -1 && firstIndex > -1 && lastIndex > -1 && marker.isHighlighted())
        {
            for(int l = firstIndex; l <= lastIndex; l++)
                if(Math.abs(getXPosition(l) - i) < marker.getHorizontalRadius() && Math.abs(getYPosition(l) - j) < marker.getVerticalRadius())
                    return l;

        }
        return k;
    }

    @Override
    public void setChart(Chart chart1)
    {
        super.setChart(chart1);
        // marker may still be null if this runs before the constructor assigns it.
        if(marker != null)
            marker.setChart(chart1);
        // The chart has no loading phase, so attaching a Smith series turns the 3D view off at once.
        if(chart != null)
            chart.getView3D().setEnabled(false);
    }

    @Override
    protected void drawAllValues()
    {
        super.drawAllValues();
        // Markers go on top of the drawn values, each in its point's colour.
        if(marker.isHighlighted())
        {
            for(int i = firstIndex; i <= lastIndex; i++)
            {
                TeeColor color1 = getColorAt(i);
                marker.setFillColor(chart.getCanvas(), color1);
                marker.drawAt(getXPosition(i), getYPosition(i), color1);
            }

        }
    }

    @Override
    protected void addSampleValues(int i)
    {
        // Adds i + 1 points with resistance spread evenly from 0 to 6.5, so i = 4 gives 0, 1.625,
        // 3.25, 4.875 and 6.5, and with reactance (j × random + 3.8) / i.
        RandomGenerator randomgenerator = createGenerator(i);
        for(int j = 0; j <= i; j++)
            addValue(6.5D * (double)j / (double)i, ((double)j * randomgenerator.nextValue() + 3.8D) / (double)i);

    }

    @Override
    public void selectIndex(int i)
    {
        Point point = toScreen(refresh.getValue(i), yValues.getValue(i));
        // The pen is set before each segment, so each segment takes its own point's colour.
        applyPointStyle(i);
        // The first index moves the pen to its point. Later indices landing on the previous pixel
        // are not drawn again.
        if(i == firstIndex)
            chart.getCanvas().moveToPoint3D(point, getHorizontalOffset());
        else
        if(point.x != prevX || point.y != prevY)
            chart.getCanvas().lineToPoint3D(point, getHorizontalOffset());
        // Recorded for every index, including the first, so the next call compares against it.
        prevX = point.x;
        prevY = point.y;
    }

    @Override
    public int getXPosition(int i)
    {
        // Positions are recomputed from the values on each call; nothing is cached.
        return toScreen(refresh.getValue(i), yValues.getValue(i)).x;
    }

    @Override
    public int getYPosition(int i)
    {
        return toScreen(refresh.getValue(i), yValues.getValue(i)).y;
    }

    // only the first active Smith series reserves label space and paints the background and grid
    @Override
    protected void fireStartEvent()
    {
        // The first pass, before the superclass start event, sets flag once an earlier enabled
        // Smith series is found and stops at this one.
        boolean flag = false;
        for(int i = 0; i < chart.getSeriesCount(); i++)
        {
            SeriesView seriesview = chart.getSeries(i);
            if(seriesview.isEnabled() && seriesview instanceof SmithChart)
            {
                if(seriesview == this)
                {
                    if(!flag && isResistanceEnabled())
                    {
                        Rect2 rect2 = chart.getChartRect();
                        // Passes the width of "360" and the font height less 2, both negated, to
                        // shrink for label room; this happens before super.fireStartEvent, so the
                        // later layout sees it.
                        rect2.shrink(-chart.getCanvas().getTextWidth("360"), -chart.getCanvas().getFontHeight() + 2);
                        chart.setChartRect(rect2);
                    }
                    break;
                }
                flag = true;
            }
        }

        super.fireStartEvent();
        // The second pass repeats the search after the superclass has run, so the background and
        // grid are painted by that same first series.
        boolean flag1 = false;
        for(int j = 0; j < chart.getSeriesCount(); j++)
        {
            SeriesView seriesview1 = chart.getSeries(j);
            if(seriesview1.isEnabled() && seriesview1 instanceof SmithChart)
            {
                if(seriesview1 == this)
                {
                    if(!flag1)
                    {
                        drawBackground();
                        // The chart always draws its axes behind the series, so only their visibility counts.
                        if(chart.getAxes().isVisible())
                            drawGrid();
                    }
                    return;
                }
                flag1 = true;
            }
        }
    }




}
