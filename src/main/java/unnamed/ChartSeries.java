/*
 * Holds one chart series: its points live in parallel value lists (X in refresh, Y in yValues,
 * extra lists at positions 2 and up of valueLists), with optional per-point labels and colours
 * kept at the same indexes. The constructor builds the lists and calls initialize, which makes Y
 * the mandatory list (displayedValues) and X the ordering list (clearChildren) and picks axes;
 * setChart then registers the series and onChartAssigned picks a colour, axes and data. Data comes
 * from addValue, from source series through copyFromList, from an Indicator's calculate, or from
 * random samples, and refresh chooses among these in that order of priority. beginUpdate and
 * endUpdate nest, so invalidate and refreshDependents run once, when the depth returns to zero.
 * Drawing runs through layoutWithStacking, which finds the visible index range with calcRange,
 * draws points and marks, and fires before-draw and after-draw events to the listeners.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ChartSeries
        extends ChartComponent
        implements SeriesView, Cloneable {
    /**
     * refresh fills sample values only while this is false; fillSampleValues sets it back to false
     * after filling.
     */
    public boolean needsRedraw;
    /**
     * Depth slot given by assignIndex; getStartIndex returns it unless fixedIndex overrides it.
     */
    public transient int seriesIndex;
    /**
     * Reported by isReversed; hasOtherSeries does not count a series for which it is true.
     */
    public transient boolean selected;
    /**
     * When false, calcRange steps lastIndex back past values that lie beyond the far edge of the
     * chart.
     */
    public transient boolean keepOrder;
    /**
     * associatedToAxis is false for every axis while this is false, and the ungrouped draw path
     * clips only when it is true.
     */
    public transient boolean active;
    /**
     * Formatter that every mark text passes through at the end of getLabelText; initialize sets it
     * to the shared defaultFormatter.
     */
    protected transient LabelFormatter cache;
    /**
     * These three hold the front, back and middle z of the series' depth slot; resizeSeries sets
     * all of them together.
     */
    protected transient int horizontalOffset;
    protected transient int marginTop;
    protected transient int marginBottom;
    /**
     * Used by formatPercent; setPercentFormat rebuilds it from percentFormatText.
     */
    protected transient DecimalFormat percentFormat;
    /**
     * firstIndex and lastIndex bound the points inside the chart rectangle; calcRange sets both to
     * -1 when no point is in view or the series is empty.
     */
    protected transient int firstIndex;
    protected transient int lastIndex;
    /**
     * Number of sample points fillSampleValues uses when asked for zero; at zero or below it falls
     * back to getSampleCount.
     */
    protected transient int defaultCount;
    /**
     * Listener entries stored as class/listener pairs, created in initialize and walked by
     * fireEvent, fireSelection and hasListener.
     */
    protected transient ListenerList listeners;
    protected transient boolean pending;
    /** Whether the series is drawn against axes; the chart then draws its walls and axes. */
    protected boolean axesUsed = true;
    /**
     * True while the Y values are the mandatory value list; cleared by {@link #setHorizontal()}.
     */
    protected transient boolean flipped;
    /**
     * calcRange searches for the visible range only when this is true and the ordering list is
     * sorted; otherwise every point counts as visible.
     */
    protected transient boolean sortable;
    /**
     * Colour, transparency and fill of the series; getColor and getBrush read it, and paintCell
     * copies it into colorsHolder before drawing.
     */
    protected ShapeBrush styleData;
    protected boolean visible;
    /**
     * labels and colors are created on first use by getLabels and getColors and are indexed by
     * point, in step with the value lists.
     */
    protected StringList labels;
    protected ColorList colors;
    /**
     * When true, defaultColorAt gives each point its own colour from the chart palette instead of
     * the series colour.
     */
    protected boolean useColors;
    protected MarksSeries marks;
    /**
     * The mandatory list: getCount, getScaled and the min, max and percent methods read it;
     * setHorizontal points it at X instead of Y.
     */
    protected transient ValueList2 displayedValues;
    /**
     * The list the points are ordered by, which calcRange searches; it is the other one of X and
     * Y.
     */
    protected transient ValueList2 clearChildren;
    /**
     * Holds the X values (getXValues returns it), sorted ascending by default so addValue keeps
     * points in X order.
     */
    protected ValueList2 refresh;
    protected ValueList2 yValues;
    /**
     * Pattern text for valueFormat; copyFrom and setValueFormat rebuild valueFormat from it.
     */
    protected String defaultValueFormat;
    protected String xTitle;
    protected String yTitle;
    protected String percentFormatText;
    /**
     * Shared default for cache, set by every initialize call.
     */
    private static final transient LabelFormatter defaultFormatter = new IdentityLabelFormatter();

    /**
     * Nesting depth of beginUpdate/endUpdate; while above zero, addValue, removeAt and refreshAll
     * skip invalidate.
     */
    private transient int updateDepth;
    /**
     * customLeftAxis replaces the horizontal axis when stacking is KIND_THREE, and customRightAxis
     * replaces the vertical one when stackingMode is OUTLINED; updateAxes applies both.
     */
    private Axis customLeftAxis;
    private Axis customRightAxis;
    /**
     * leftAxis is the horizontal axis (the chart's bottom one by default) and rightAxis the
     * vertical one (the chart's left one by default); updateAxes sets both.
     */
    private transient Axis leftAxis;
    private transient Axis rightAxis;
    /**
     * Every value list of the series; addValue, removeAt, shiftPosition and clearAllLists walk all
     * of them so the points stay aligned.
     */
    private transient ValueListCollection valueLists;
    /**
     * Whether the mouse was over a point at the last checkMouse call, so entered and exited fire
     * once per crossing.
     */
    private transient boolean mouseInside;
    /**
     * When set and there is no data source, refresh fills the series by calling its calculate;
     * with source series it receives them.
     */
    private Indicator function;
    /**
     * A ChartSeries, a ChartSeries array, an ArrayList of series, a ShapeRenderer, or another
     * object that applyDataSource hands to the loader.
     */
    private Object dataSource;
    private String title;
    /**
     * Picks the horizontal axis in updateAxes; KIND_TWO also ties the series to every horizontal
     * axis in associatedToAxis.
     */
    private ShapeType2 stacking;
    /**
     * Picks the vertical axis in updateAxes; BORDERED also ties the series to every vertical axis
     * in associatedToAxis.
     */
    private ArrowStyle stackingMode;
    private TouchResult cursor;
    /**
     * Brush reused by paintCell for every cell, so each cell does not allocate a new one.
     */
    private ShapeBrush colorsHolder;
    /**
     * -1 lets assignIndex choose the depth slot; any other value is returned by getStartIndex.
     */
    private int fixedIndex;
    /**
     * When not -1, resizeSeries uses it as the slot depth in place of the chart's series depth.
     */
    private int fixedLabel;
    transient boolean showLabels;
    private boolean checkFlag;
    /**
     * Formatter behind formatNumber; if it is null or throws, formatNumber falls back to the
     * default pattern.
     */
    private transient DecimalFormat valueFormat;
    /**
     * Value given to points added by addNullValue.
     */
    private double zeroValue;

    /**
     * Builds a series bound to no chart, so the constructor skips registration and
     * onChartAssigned.
     */
    private ChartSeries() {
        this((Chart) null);
    }

    /**
     * The order matters: styleData must exist before setColor uses it, the X and Y lists before
     * initialize points displayedValues and clearChildren at them, and only then is the series
     * added to the chart, because onChartAssigned calls refresh, which may add values.
     */
    protected ChartSeries(Chart chart) {
        super(chart);
        styleData = new ShapeBrush(null, TeeColor.AUTOMATIC);
        visible = true;
        title = "";
        stacking = ShapeType2.KIND_ONE;
        stackingMode = ArrowStyle.PLAIN;
        cursor = TouchResult.DEFAULT;
        colorsHolder = null;
        fixedIndex = -1;
        fixedLabel = -1;
        checkFlag = true;
        keepOrder = true;
        flipped = true;
        showLabels = true;
        active = true;
        pending = true;
        sortable = true;
        defaultValueFormat = Messages.getString("DefValueFormat");
        valueFormat = null;
        xTitle = "";
        yTitle = "";
        zeroValue = 0.0D;
        percentFormatText = Messages.getString("DefPercentFormat");
        setColor(TeeColor.AUTOMATIC);
        // Creates valueLists before the X and Y lists are built.
        ensureLists();
        refresh = new ValueList2(this, Messages.getString("ValuesX"));
        refresh.setSortOrder(SortOrder.ASCENDING);
        yValues = new ValueList2(this, Messages.getString("ValuesY"));
        valueFormat = new DecimalFormat(defaultValueFormat);
        zeroValue = 0.0D;
        initialize();
        // With no chart the series stays unregistered until setChart is called.
        if (this.chart != null) {
            styleData.setChart(this.chart);
            this.chart.addSeries(this);
            onChartAssigned();
        }
    }

    // Converts a screen rectangle edge into a value on the axis the series is ordered by.
    private double computePosition(int startX, int startY, int endX, int endY) {
        // Gives calcRange the value at one edge of the chart rectangle; calcRange calls it once
        // with the left/top corner first and once with the corners swapped, which picks the far
        // edge.
        double value;
        Axis axis;

        // The ordering axis: horizontal when Y is mandatory, vertical when the series is
        // horizontal.
        if (flipped) {
            axis = this.leftAxis;
        } else {
            axis = this.rightAxis;
        }

        if (this.flipped) {
            // With both limits zero the edge pixel is read directly, and isInside decides whether
            // the end or start coordinate is read. Otherwise the start edge is shifted by the
            // decimals limit and the far edge by the position limit. Example: startX 10 and both
            // limits 5 on an axis that is not inside give calcValue(15) on the first call.
            if (axis.getPositionLimit() == 0 && axis.getDecimalsLimit() == 0) {
                if (axis.isInside()) {
                    value = axis.calcValue(endX);
                } else {
                    value = axis.calcValue(startX);
                }
            } else if (startX > endX) {
                if (axis.isInside()) {
                    value = axis.calcValue(endX - axis.getPositionLimit());
                } else {
                    value = axis.calcValue(startX - axis.getPositionLimit());
                }
            } else if (axis.isInside()) {
                value = axis.calcValue(axis.getDecimalsLimit() + endX);
            } else {
                value = axis.calcValue(axis.getDecimalsLimit() + startX);
            }
        } else {
            if (axis.isInside()) {
                axis.calcValue(startY);
            } else {
                axis.calcValue(endY);
            }

            // Same choice for a vertical ordering axis, reading Y coordinates, with the two shifts
            // applied in the opposite direction.
            if (axis.getPositionLimit() == 0 && axis.getDecimalsLimit() == 0) {
                if (axis.isInside()) {
                    value = axis.calcValue(startY);
                } else {
                    value = axis.calcValue(endY);
                }
            } else if (startY > endY) {
                if (axis.isInside()) {
                    value = axis.calcValue(axis.getDecimalsLimit() + startY);
                } else {
                    value = axis.calcValue(axis.getDecimalsLimit() + endY);
                }
            } else if (axis.isInside()) {
                value = axis.calcValue(startY - axis.getPositionLimit());
            } else {
                value = axis.calcValue(endY - axis.getPositionLimit());
            }
        }

        return value;
    }

    /**
     * A type of 0 means no sub-style is applied; see the full overload.
     */
    public static ChartSeries create(Chart chart, Class chartSeriesClass, Class indicatorClass)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        return create(chart, chartSeriesClass, indicatorClass, 0);
    }

    public static ChartSeries create(Chart chart, Class chartSeriesClass, Class indicatorClass, int type)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        return create(chart, chartSeriesClass, indicatorClass, type, (Object) null);
    }

    /**
     * With an argument, the class needs a public constructor whose parameter type is exactly the
     * argument's runtime class; without one, a public no-argument constructor. Reflection failures
     * reach the caller as the declared exceptions.
     */
    public static ChartSeries create(Chart chart, Class chartSeriesClass, Class indicatorClass, int type,
            Object argument)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        ChartSeries series;
        // instantiate uses Class.newInstance, which needs an accessible no-argument constructor.
        if (argument == null) {
            series = instantiate(chartSeriesClass);
        } else {
            series = (ChartSeries) chartSeriesClass.getConstructor(argument.getClass()).newInstance(argument);
        }

        // The chart is set before the function so that the refresh triggered by setFunction
        // already sees the chart.
        series.setChart(chart);
        if (indicatorClass != null) {
            series.setFunction((Indicator) indicatorClass.newInstance());
        }

        // A non-zero type goes to executeCommand through setSelectionHint.
        if (type != 0) {
            series.setSelectionHint(type);
        }

        return series;
    }

    /**
     * Any failure of valueFormat, including a null formatter, falls back to a fresh DecimalFormat
     * with the default pattern, so this method always returns text.
     */
    private String formatNumber(double value) {
        String text;
        try {
            text = valueFormat.format(value);
        } catch (Exception e) {
            text = (new DecimalFormat(Messages.getString("DefValueFormat"))).format(value);
        }

        return text;
    }

    /**
     * Draws point index of another series only if that series is enabled, shares this series'
     * depth slot and has more than index points.
     */
    private void selectAfter(SeriesView view, int index) {
        if (view.isEnabled() && view.getStartIndex() == this.getStartIndex()
                && index < view.getCount()) {
            view.selectIndex(index);
        }

    }

    /**
     * Clips drawing to rect through the full chart depth when the chart can clip; otherwise the
     * incoming flag passes through unchanged. The result must be handed to clearSelection later so
     * the clip is removed.
     */
    private boolean updateSelection(boolean clipped, Rect2 rect) {
        if (this.chart.canClip()) {
            this.chart.getGraphics().resetClip();
            this.chart.getGraphics().clipCube(rect, 0, this.chart.getSettings().getDepth());
            clipped = true;
        }

        return clipped;
    }

    /**
     * Needs a public no-argument constructor; the cast fails if type is not a ChartSeries.
     */
    public static ChartSeries instantiate(Class type)
            throws IllegalAccessException, InstantiationException {
        return (ChartSeries) type.newInstance();
    }

    /**
     * Date-time values below 1.0 are shown in time-only form and larger ones as date and time;
     * other values use formatNumber.
     */
    private String formatAxisValue(double value) {
        return displayedValues.isDateTime() ?
                (value < 1.0D ? (new NumberFormatter(value)).toTimeString() :
                        (new NumberFormatter(value)).toDateTimeString()
                ) :
                formatNumber(value);
    }

    /**
     * Removes the clip only when one was set, and reports false afterwards so a second call does
     * nothing.
     */
    private boolean clearSelection(boolean clipped) {
        if (clipped) {
            this.chart.getGraphics().unClip();
            clipped = false;
        }

        return clipped;
    }

    /**
     * Called once for each copied item, so a visible series is invalidated after every copied
     * point.
     */
    private void onItemCopied(ChartSeries series, int index) {
        if (this.visible) {
            this.repaint();
        }

    }

    /**
     * Copies every source point through copyItem, so labels and colours come along with the
     * values.
     */
    private void copyItems(ChartSeries source) {
        int count = source.getCount();

        for (int i = 0; i < count; ++i) {
            this.copyItem(source, i);
        }

    }

    /**
     * A missing or empty label falls back to the formatted mandatory value, so marks never come
     * out blank for lack of a label.
     */
    private String labelOrValue(int point) {
        String label;
        if (this.labels == null) {
            label = "";
        } else {
            label = this.labels.getOrEmpty(point);
        }

        return label.length() == 0 ? this.formatNumber(this.getScaled(point)) : label;
    }

    /**
     * Default orientation: Y is mandatory and the points are ordered by X.
     */
    private void assignAxes() {
        this.displayedValues = this.yValues;
        this.clearChildren = this.refresh;
    }

    /**
     * Date-time X values use the axis' value format, or, when that is empty, the axis' date-time
     * format for its current increment; any failure falls back to the plain default number
     * pattern. Without a horizontal axis the value is formatted as a number.
     */
    private String formatXValue(int index) {
        String text;
        if (this.leftAxis != null) {
            if (this.refresh.isDateTime()) {
                try {
                    // An empty value format in the axis settings means none was chosen, so the
                    // increment decides.
                    if (this.leftAxis.getChartSettings().getValueFormat().equals("")) {
                        text = (new NumberFormatter(this.refresh.values[index]))
                                .format(this.leftAxis.dateTimeFormatFor(this.leftAxis.getIncrement()));
                    } else {
                        text = (new NumberFormatter(this.refresh.values[index]))
                                .format(this.leftAxis.getChartSettings().getValueFormat());
                    }
                } catch (Exception e) {
                    text = (new DecimalFormat(Messages.getString("DefValueFormat"))).format(this.refresh.values[index]);
                }
            } else {
                text = this.formatNumber(this.refresh.values[index]);
            }
        } else {
            text = this.formatNumber(this.refresh.values[index]);
        }

        return text;
    }

    /**
     * Safe to call more than once; the constructor, initialize and addValueList all call it so the
     * collection exists before any list is added.
     */
    private void ensureLists() {
        if (this.valueLists == null) {
            this.valueLists = new ValueListCollection();
        }

    }

    private String formatY(int point) {
        return this.formatNumber(this.getScaled(point));
    }

    /**
     * True only for an enabled series that no earlier enabled series in chart order shares a depth
     * slot with. Example: if series 0 and 2 both use slot 1, series 0 gets true and series 2
     * false, so the shared slot is drawn once, from series 0.
     */
    private boolean isFirstInGroup() {
        boolean flag = false;
        if (this.isEnabled()) {
            for (int i = 0; i < this.chart.getSeriesCount(); ++i) {
                SeriesView view = this.chart.getSeries(i);
                if (view == this) {
                    break;
                }

                if (view.isEnabled() && view.getStartIndex() == this.getStartIndex()) {
                    return flag;
                }
            }

            return true;
        } else {
            return flag;
        }
    }

    /**
     * Draws point index in every series from this one to the last in chart order, each filtered
     * through selectAfter. While index is within this series' points, isReversedOrder sets the
     * direction: forward when true, backward otherwise.
     */
    private void propagate(int index) {
        int n1 = this.chart.indexOf(this);
        int n2 = this.chart.getSeriesCount() - 1;

        // Past this series' own points the walk always runs forward, since later series of the
        // group may still hold that index.
        if (index < this.getCount()) {
            if (this.isReversedOrder(index)) {
                while (n1 <= n2) {
                    this.selectAfter((SeriesView) this.chart.getSeries(n1), index);
                    ++n1;
                }
            } else {
                while (n2 >= n1) {
                    this.selectAfter((SeriesView) this.chart.getSeries(n2), index);
                    --n2;
                }
            }
        } else {
            while (n1 <= n2) {
                this.selectAfter((SeriesView) this.chart.getSeries(n1), index);
                ++n1;
            }
        }

    }

    /**
     * Uses the horizontal axis' own label text for the X value when the axis exists; otherwise a
     * plain number.
     */
    private String xLabel(int index) {
        return this.leftAxis != null ?
                this.leftAxis.getChartSettings().labelValue(this.refresh.values[index]) :
                this.formatNumber(this.refresh.values[index]);
    }

    /**
     * A single series and a series array are wrapped in a list so every series source goes through
     * copyFromList; a ShapeRenderer draws itself; anything else is offered to ResultSetLoader.
     */
    private void applyDataSource() {
        int i;
        if (dataSource instanceof ChartSeries) {
            ArrayList list = new ArrayList();
            list.add((ChartSeries) dataSource);
            copyFromList(list);
        } else if (dataSource instanceof ArrayList) {
            ArrayList sources = (ArrayList) dataSource;
            // An empty list or one whose first element is not a series is ignored.
            if (sources.size() > 0 && sources.get(0) instanceof ChartSeries) {
                copyFromList(sources);
            }
        } else if (dataSource instanceof ChartSeries[]) {
            ChartSeries[] seriesArray = (ChartSeries[]) dataSource;
            ArrayList list = new ArrayList();

            for (i = 0; i < seriesArray.length; ++i) {
                list.add(seriesArray[i]);
            }

            copyFromList(list);
        } else if (dataSource instanceof ShapeRenderer) {
            ((ShapeRenderer) dataSource).draw();
        } else if (!ResultSetLoader.tryFillShapes(this)) {
        }
    }

    /**
     * Clears the data and repaints only outside an update block; within one, endUpdate invalidates
     * later.
     */
    public void refreshAll() {
        clearAllLists();
        if (updateDepth == 0) {
            invalidate();
        }

    }

    public void setMarginTop(int point) {
        marginTop = point;
    }

    /**
     * Marks are reset too, so per-point mark data does not outlive the points it was made for.
     */
    protected void clearAllLists() {
        for (int i = 0; i < this.valueLists.size(); ++i) {
            this.valueLists.getList(i).clear();
        }

        if (this.labels != null) {
            this.labels.clear();
        }

        if (this.colors != null) {
            this.colors.clear();
        }

        if (this.marks != null) {
            this.marks.reset();
        }

    }

    public void setMarginBottom(int point) {
        marginBottom = point;
    }

    public ShapeBrush getStyleData() {
        return styleData;
    }

    /**
     * With useColors each index takes a palette colour, given the series transparency unless the
     * series colour is empty; without it every point uses the series colour.
     */
    protected TeeColor defaultColorAt(int index) {
        TeeColor color;
        if (useColors) {
            color = this.getParentChart().getGraphics().colorAt(index);
            if (!this.getColor().isEmpty()) {
                color = color.withTransparency(this.styleData.getTransparency());
            }
        } else {
            color = this.getColor();
        }

        return color;
    }

    /**
     * Appends a point whose ordering coordinate is the current count and whose value is index.
     * Example: with 3 points in a vertical series, locate(7) adds X=3, Y=7 and returns the index
     * it landed at.
     */
    public int locate(int index) {
        return flipped ? addValue((double) getCount(), (double) index) :
                addValue((double) index, (double) getCount());
    }

    // Prepares random sample values that span the current axis ranges.
    protected RandomGenerator createGenerator(int count) {
        // generator.spread ends up as the low end of the value axis, limit as its high end, and
        // start and end as the span of the ordering axis.
        RandomGenerator generator = new RandomGenerator();
        generator.spread = 0.0D;
        double limit = 1000.0D;
        double end;
        double start;
        // With data already shown, samples span the current ranges on this series' axes. A range
        // with equal ends is widened: to 1000 for Y or count for X when both are zero, and
        // otherwise to twice the low end.
        if (this.chart != null && this.chart.getActiveSeriesCount() > 0) {
            generator.spread = this.chart.minYValue(this.rightAxis);
            end = this.chart.maxYValue(this.rightAxis);
            if (end == generator.spread) {
                if (end == 0.0D) {
                    end = 1000.0D;
                } else {
                    end = 2.0D * generator.spread;
                }
            }

            double low = this.chart.minXValue(this.leftAxis);
            limit = this.chart.maxXValue(this.leftAxis);
            if (limit == low) {
                if (limit == 0.0D) {
                    limit = (double) count;
                } else {
                    limit = 2.0D * low;
                }
            }

            // The ranges were read as Y and X; these swaps put the ordering axis in start/end and
            // the value axis in spread/limit for either orientation.
            if (!this.flipped) {
                start = generator.spread;
                generator.spread = low;
            } else {
                start = low;
                double swap = limit;
                limit = end;
                end = swap;
            }
        } else if (this.refresh.isDateTime()) {
            start = NumberFormatter.now().toDouble();
            end = count + start - 1.0D;
        } else {
            start = 0.0D;
            end = (double) (count - 1);
        }

        // An empty range can come back as negative infinity; such bounds are replaced by zero so
        // the arithmetic below stays finite.
        if (ChartUtils.compare(Double.NEGATIVE_INFINITY, generator.spread) == 0) {
            generator.spread = 0.0D;
        }

        if (ChartUtils.compare(Double.NEGATIVE_INFINITY, start) == 0) {
            start = 0.0D;
        }

        if (ChartUtils.compare(Double.NEGATIVE_INFINITY, limit) == 0) {
            limit = 0.0D;
        }

        // maximum becomes the step between sample positions. Example: no series and count 25 gives
        // start 0, end 24 and a step of 1.
        generator.maximum = (ChartUtils.compare(Double.NEGATIVE_INFINITY, end) == 0 ? 0.0D : end) - start;
        if (count > 1) {
            generator.maximum /= (double) (count - 1);
        }

        // sum is the height of the value range, kept within the int range because addSampleValues
        // casts values to int.
        generator.sum = limit - generator.spread;
        if (generator.sum > 2.147483647E9D) {
            generator.sum = 2.147483647E9D;
        } else if (generator.sum < -2.147483647E9D) {
            generator.sum = -2.147483647E9D;
        }

        // First sample value: a random point inside the value range; minimum holds the first
        // ordering position.
        generator.mean = generator.spread + generator.sum * generator.nextValue();
        generator.minimum = start;
        return generator;
    }

    /**
     * A count of 0 uses defaultCount, then getSampleCount (25 unless overridden) when defaultCount
     * is not positive.
     */
    public void fillSampleValues(int count) {
        if (count == 0) {
            count = this.defaultCount;
            if (count <= 0) {
                count = this.getSampleCount();
            }
        }

        // Old points are cleared first, and the adds run inside an update block so that sorting
        // and repainting happen once.
        this.refreshAll();
        this.beginUpdate();

        // endUpdate runs in finally so the update depth is restored even if adding fails;
        // finishUpdate runs only on success.
        try {
            this.addSampleValues(count);
            this.finishUpdate();
        } finally {
            this.endUpdate();
        }

        this.needsRedraw = false;
    }

    // Finds the first and last value indexes that fall inside the chart rectangle.
    public void calcRange() {
        // -1 in both means no visible points; an empty series keeps that.
        firstIndex = -1;
        lastIndex = -1;
        if (getCount() > 0) {
            int last = getCount() - 1;
            // Without a sorted ordering list no search is possible, so all points from 0 to the
            // last count as visible.
            if (sortable && this.clearChildren.getSortOrder() != SortOrder.NONE) {
                Rect2 rect = this.chart.getChartRect();
                // Axis value at the near edge of the chart rectangle.
                double position = computePosition(rect.x, rect.y, rect.getRight(), rect.getBottom());
                firstIndex = 0;
                search:
                {
                    // firstIndex becomes the first point whose ordering value is not below
                    // position. If the first value is already past position it stays 0, and if
                    // every value is below position it becomes -1. Example: values 1, 2, 3, 4 and
                    // position 2.5 give firstIndex 2; position 5 gives -1.
                    if (this.clearChildren.getFirst() <= position) {
                        do {
                            if (!(this.clearChildren.values[firstIndex] < position)) {
                                break search;
                            }

                            firstIndex++;
                        } while (firstIndex <= last);

                        firstIndex = -1;
                    }
                }

                // The far edge is found with the corners swapped, so computePosition reads the
                // opposite side.
                if (firstIndex >= 0) {
                    double endPosition = computePosition(rect.getRight(), rect.getBottom(), rect.x, rect.y);
                    // All values up to the far edge mean the last point is visible; otherwise the
                    // scan stops at the first value not below endPosition, which can be the first
                    // point beyond the edge.
                    if (this.clearChildren.getLast() <= endPosition) {
                        lastIndex = last;
                    } else {
                        lastIndex = firstIndex;

                        while (lastIndex < last && this.clearChildren.values[lastIndex] < endPosition) {
                            lastIndex++;
                        }

                        // Example: values 1, 2, 3, 4 and endPosition 2.5 stop the scan at index 2;
                        // with keepOrder false, lastIndex steps back to 1, the last value within
                        // the edge.
                        while (!keepOrder && lastIndex > 0 && this.clearChildren.values[lastIndex] > endPosition) {
                            lastIndex--;
                        }
                    }
                }
            } else {
                // Unsorted or unsortable data: every point counts as visible.
                this.firstIndex = 0;
                this.lastIndex = last;
            }
        }

    }

    /**
     * Only an entry that is exactly TRANSPARENT hides a point; indexes past the colour list, or
     * with no list at all, are never hidden.
     */
    public boolean isHidden(int index) {
        return index >= 0 && this.colors != null && this.colors.count() > index &&
                this.colors.getColor(index) == TeeColor.TRANSPARENT;
    }

    /**
     * The function is unbound first; setDataSource(null) then also clears the function, because
     * null is not a series source, and setChart(null) removes the series from its chart.
     */
    public void detach() {
        if (this.function != null) {
            this.function.setSeries((ChartSeries) null);
        }

        this.setDataSource((Object) null);
        this.setChart((Chart) null);
    }

    /**
     * The value becomes fixedLabel, which resizeSeries uses as the slot depth.
     */
    public void setLeftIndex(int value) {
        fixedLabel = setIntegerProperty(fixedLabel, value);
    }

    /**
     * Creates the colour list if needed; isHidden then reports the point hidden.
     */
    public void markAsHidden(int point) {
        getColors().setColor(point, TeeColor.TRANSPARENT);
    }

    /**
     * For a vertical series the result is true when the horizontal axis is not inside and the
     * chart's draw order is not inverted, or when both hold; one alone gives false. A horizontal
     * series is descending only when its vertical axis is inside. drawAllValues and the first and
     * last draw indexes follow this.
     */
    public boolean isAscendingOrder() {
        boolean flag = true;
        if (this.displayedValues == this.yValues) {
            boolean notInverted;
            if (!this.leftAxis.isInside()) {
                notInverted = true;
            } else {
                notInverted = false;
            }

            if (this.chart.getDrawOrder().isInverted()) {
                if (notInverted) {
                    flag = false;
                }
            } else {
                flag = notInverted;
            }
        } else if (this.rightAxis.isInside()) {
            flag = false;
        }

        return flag;
    }

    /**
     * The label is empty, so with sorted X values no label is inserted.
     */
    public int addValue(double value1, double value2, TeeColor color) {
        return addValue(value1, value2, "", color);
    }

    public int addValue(double value1, double value2, String str) {
        return addValue(value1, value2, str, TeeColor.AUTOMATIC);
    }

    /**
     * An empty colour adds no colour entry. For unsorted X the label is appended at the end of the
     * label list, matching the appended point. For sorted X a non-empty label is inserted at the
     * point's sorted index; a null label is skipped in both cases.
     */
    public int addValue(double value1, double value2, String str, TeeColor color) {
        int index = this.addValue(value1, value2);
        if (!color.isEmpty()) {
            this.getColors().add(index, color);
        }

        if (str != null) {
            // Unsorted X means addValue appended the point, so the label goes at the end too.
            if (this.getXValues().getSortOrder() == SortOrder.NONE) {
                this.getLabels().setPadded(this.getLabels().size(), str);
            } else if (str.length() != 0) {
                this.getLabels().insertPadded(index, str);
            }
        }

        return index;
    }

    /**
     * The current count serves as the ordering coordinate, so values are spaced one apart in
     * arrival order. Example: with 4 points a vertical series adds X=4, Y=value1.
     */
    public int addValue(double value1, String str) {
        return flipped ?
                addValue(getCount(), value1, str) :
                addValue(value1, getCount(), str);
    }

    public int addValue(double value1, String str, TeeColor color) {
        return flipped ?
                addValue(getCount(), value1, str, color) :
                addValue(value1, getCount(), str, color);
    }

    /**
     * Returns -1, meaning no point is hit; clicked, indexAtPoint and checkMouse all depend on it.
     */
    public int hitTest(int x, int y) {
        return -1;
    }

    /** The index of the point at p, or -1. */
    public int clicked(Point p) {
        return hitTest(p.x, p.y);
    }

    public boolean isVisible() {
        return this.visible;
    }

    /** Fixes the series' depth slot (-1 lets the chart give it one). */
    public void setStartIndex(int value) {
        this.fixedIndex = value;
    }

    /** The point shown in legend row row: the row-th point that isn't hidden; -1 past them. */
    public int getPointIndex(int row) {
        int n = -1;
        for (int i = 0; i < getCount(); i++) {
            if (!isHidden(i) && ++n == row) {
                return i;
            }
        }
        return -1;
    }

    /** The value as the series formats its numbers. */
    public String formatValue(double value) {
        return formatNumber(value);
    }

    /** The smallest of the mandatory values. */
    public double getMinimum() {
        return this.displayedValues.getMinimum();
    }

    /** The largest of the mandatory values. */
    public double getMaximum() {
        return this.displayedValues.getMaximum();
    }

    /** True for a series whose points stand along the vertical axis (Y not mandatory). */
    public boolean isHorizontal() {
        return !this.flipped;
    }

    public boolean getCheckFlag() {
        return this.checkFlag;
    }

    /** The title, or the series class name while the title is empty. */
    public String getTitleOrName() {
        return this.title != null && this.title.length() != 0 ? this.title : getClass().getSimpleName();
    }


    /**
     * Copies one source point and returns the index it landed at here. When both series share an
     * orientation, X goes to X and Y to Y; when they differ, the pair is transposed so the
     * source's mandatory values stay mandatory here.
     */
    protected int copyValue(ChartSeries source, int index) {
        double value = source.getXValues().values[index];
        double other = source.getYValues().values[index];
        // value starts as the source X and other as the source Y; the swap makes other the X to
        // store.
        if (this.flipped == source.flipped) {
            double swap = other;
            other = value;
            value = swap;
        }

        // The X list chooses the position (sorted when it has an order), and every other list
        // inserts at that same index to stay aligned.
        int position = this.refresh.addValue(other);
        this.getYValues().insertAt(position, value);
        int listCount = this.valueLists.size();
        // Extra lists copy by position; where the source has fewer lists, 0 is inserted. Example:
        // a source with 3 lists copying into 4 fills list 3 with 0.
        if (listCount > 2) {
            double extra;
            int sourceLast = source.valueLists.size() - 1;

            for (int i = 2; i < listCount; ++i) {
                if (i <= sourceLast) {
                    extra = source.valueLists.getList(i).values[index];
                } else {
                    extra = 0.0D;
                }

                this.valueLists.getList(i).insertAt(position, extra);
            }
        }

        return position;
    }

    public TouchResult adjustStyle(MouseEvent event, TouchResult cursor) {
        return cursor;
    }

    /**
     * Does work only when the series has its own cursor or a mouse listener. A hit reports the
     * custom cursor and sets flag; entering and leaving fire enter and exit events once each, with
     * the ids fireSelection routes to seriesMouseEntered and seriesMouseExited.
     */
    public FlaggedRef checkMouse(TouchResult cursor, int x, int y) {
        FlaggedRef result = new FlaggedRef(cursor, false);
        if (this.getCursor() != TouchResult.DEFAULT || this.hasListener(MouseListener.class)) {
            if (this.hitTest(x, y) != -1) {
                if (this.getCursor() != TouchResult.DEFAULT) {
                    result.target = this.getCursor();
                }

                // Firing only on the first hit keeps a moving mouse from repeating the entered
                // event.
                if (!this.mouseInside) {
                    this.mouseInside = true;
                    this.fireSelection(new MouseEvent2(this, 982383863, -1, new Point(x, y)));
                }

                result.flag = true;
            } else if (this.mouseInside) {
                this.mouseInside = false;
                this.fireSelection(new MouseEvent2(this, 982383864, -1, new Point(x, y)));
            }
        }

        return result;
    }

    /**
     * Builds hint text from the point's label, value, percent and X label as pointerFormat
     * chooses; SQUARE, and any style not tested here, returns the label alone. Example: label
     * "Jan", value 5 and CIRCLE give "5", the separator, then "Jan"; with an empty label, just
     * "5".
     */
    public String formatValueWith(int index, PointStyle pointerFormat) {
        int position = this.toIndex(index);
        String text;
        if (this.labels == null) {
            text = "";
        } else {
            text = this.labels.getOrEmpty(position);
        }

        // The index passes through toIndex first, so overrides can map display rows to point
        // indexes.
        if (pointerFormat != PointStyle.SQUARE) {
            double value = this.getScaled(position);
            if (pointerFormat == PointStyle.CIRCLE) {
                if (text.length() != 0) {
                    text = Messages.SEPARATOR + text;
                }

                text = this.formatAxisValue(value) + text;
            } else if (pointerFormat == PointStyle.TRIANGLE) {
                if (text.length() != 0) {
                    text = text + Messages.SEPARATOR;
                }

                text = text + this.formatAxisValue(value);
            } else if (pointerFormat == PointStyle.DIAMOND) {
                if (text.length() != 0) {
                    text = Messages.SEPARATOR + text;
                }

                text = this.formatPercent(value) + text;
            } else if (pointerFormat == PointStyle.CROSS) {
                if (text.length() != 0) {
                    text = text + Messages.SEPARATOR;
                }

                text = text + this.formatPercent(value);
            } else if (pointerFormat == PointStyle.STAR) {
                text = this.xLabel(position);
            } else if (pointerFormat == PointStyle.DOT) {
                text = this.formatAxisValue(value);
            } else if (pointerFormat == PointStyle.DASH) {
                text = this.formatPercent(value);
            } else if (pointerFormat == PointStyle.PLUS) {
                text = this.xLabel(position) + Messages.SEPARATOR + this.formatAxisValue(value);
            } else if (pointerFormat == PointStyle.X) {
                text = this.xLabel(position) + Messages.SEPARATOR + this.formatPercent(value);
            }
        }

        return text;
    }

    public void drawPoint(int index, PointD point, int z, Axis axis) {
    }

    public void fireMouse(int index, MouseEvent event) {
        this.fireSelection(new MouseEvent2(this, 982383862, index, event));
    }

    /**
     * Draws the mark in the point's own colour.
     */
    protected void placeLabel(int index, String text, MarkPlacement placement) {
        this.marks.drawMark(index, this.getColorAt(index), text, placement);
    }

    /**
     * Does nothing when the chart does not change. Otherwise the series leaves the old chart
     * before super replaces the reference, then the brush, marks, function and every value list
     * are pointed at the new chart.
     */
    @Override
    public void setChart(Chart chart) {
        // The equality check also keeps a second call from adding the series to the same chart
        // twice.
        if (this.chart != chart) {
            // Removal must come before super.setChart, while this.chart still names the old chart.
            if (this.chart != null) {
                this.chart.removeSeries(this);
            }

            super.setChart(chart);
            if (styleData != null) {
                styleData.setChart(this.chart);
            }

            if (this.chart != null) {
                this.chart.addSeries(this);
                onChartAssigned();
            }

            if (this.marks != null) {
                this.marks.series = this;
                this.marks.setChart(this.chart);
                this.marks.getArrow().setChart(this.chart);
            }

            if (this.function != null) {
                this.function.setChart(this.chart);
            }

            if (this.chart != null) {
                this.chart.invalidate();
            }

            for (int i = 0; i < this.valueLists.size(); ++i) {
                this.valueLists.getList(i).owner = this;
                this.valueLists.getList(i).setChart(this.chart);
            }

        }
    }

    /**
     * Sizes the mark box from the text and anchors its bottom centre at (x, y). Example: text 40
     * px wide on one line, font height 12, the measure string 8 px wide and a visible 1 px pen
     * give width 40+4+2=46 and height 12+2=14, with the corner at (x-23, y-14).
     */
    protected void layoutLabel(LabelText label, String str, int x, int y, MarkPlacement placement) {
        Canvas2 canvas = this.chart.getGraphics();
        TextExtent size = this.chart.textExtent(str);
        int height = size.lines;
        int width = size.width;
        if (this.marks.getSymbol() != null && this.marks.getSymbol().isVisible()) {
            width += canvas.getFontHeight();
        }

        // Half the width of the measure string is added as side padding.
        width = (int) ((double) width + Math.round(0.5D * (double) canvas.textWidth(Messages.getString("CharForHeight"))));
        height *= canvas.getFontHeight();
        // A visible pen adds twice its width to each side; without one, height grows by one pixel.
        if (label.getPen().isVisible()) {
            int penWidth = Math.round(label.getPen().getWidth()) * 2;
            width += penWidth;
            height += penWidth;
        } else {
            ++height;
        }

        placement.width = width;
        placement.height = height;
        placement.anchor.x = x;
        placement.anchor.y = y;
        placement.origin = placement.anchor;
        // The symbol square sits 2 px inside the corner, with side font height minus 4.
        placement.corner.x = placement.anchor.x - width / 2;
        placement.corner.y = placement.anchor.y - height;
        if (this.marks.getSymbol() != null) {
            this.marks.getSymbol().setTop(placement.corner.y + 2);
            this.marks.getSymbol().setLeft(placement.corner.x + 2);
            this.marks.getSymbol().setBottom(this.marks.getSymbol().getTop() + canvas.getFontHeight() - 4);
            this.marks.getSymbol().setRight(this.marks.getSymbol().getLeft() + canvas.getFontHeight() - 4);
        }

    }

    public void setColor(TeeColor style) {
        styleData.setColor(style);
        if (chart != null) {
            chart.fireSeriesChanged(this, SeriesChangeType.STYLE_CHANGED);
        }

    }

    /**
     * After filling, a point whose brush matches the panel colour would vanish, so its outline is
     * drawn again with the brush turned off; the pen colour is restored afterwards.
     */
    protected void paintPoint(Canvas2 canvas, int point, Rect2 position) {
        canvas.rectangle(position);
        // Reference comparison of colours; with the DEFAULT brush the pen is switched to the
        // default background colour so the outline shows.
        if (canvas.getBrush().getColor() == this.chart.getPanel().getColor()) {
            TeeColor penColor = canvas.getPen().getColor();
            if (canvas.getBrush().getColor() == TeeColor.DEFAULT) {
                canvas.getPen().setColor(TeeColor.DEFAULT_BACKGROUND);
            }

            canvas.getBrush().setVisible(false);
            canvas.rectangle(position);
            canvas.getPen().setColor(penColor);
        }
    }

    protected void prepareBrush(Canvas2 canvas, int index, TeeColor background, ShapeBrush brush) {
    }

    /**
     * The listener array holds class/listener pairs walked from the end, so the listener added
     * last is told first. Only type-3 events are handled, and their id picks before-draw or
     * after-draw to match fireStartEvent and fireEndEvent.
     */
    protected void fireEvent(ChartEvent event) {
        Object[] entries = this.listeners.getListenerList();
        // Stepping by 2 from length-2 visits the class entry of each pair; entries[i + 1] is its
        // listener.
        for (int i = entries.length - 2; i >= 0; i -= 2) {
            if (entries[i] == EventListener2.class) {
                switch (event.getType()) {
                    case 3:
                        if (event.getId() == 54874549) {
                            ((EventListener2) entries[i + 1]).seriesBeforeDraw(event);
                        } else if (event.getId() == 54874550) {
                            ((EventListener2) entries[i + 1]).seriesAfterDraw(event);
                        }
                    default:
                }
            }
        }

    }

    /**
     * Routes by id: the click id used by fireMouse, fireMousePoint and fireMouseAt goes to
     * seriesClicked, and the two ids from checkMouse go to entered and exited.
     */
    protected void fireSelection(MouseEvent2 event) {
        Object[] entries = this.listeners.getListenerList();
        for (int i = entries.length - 2; i >= 0; i -= 2) {
            if (entries[i] == MouseListener.class) {
                switch (event.getId()) {
                    case 982383862:
                        ((MouseListener) entries[i + 1]).seriesClicked(event);
                        break;
                    case 982383863:
                        ((MouseListener) entries[i + 1]).seriesMouseEntered(event);
                        break;
                    case 982383864:
                        ((MouseListener) entries[i + 1]).seriesMouseExited(event);
                    default:
                }
            }
        }

    }

    public void addMouseListener(MouseListener listener) {
        this.listeners.add(MouseListener.class, listener);
    }

    public void addEventListener(EventListener2 l) {
        this.listeners.add(EventListener2.class, l);
    }

    /**
     * Setting the same function again does nothing; a new one is bound to this series and the data
     * recomputed at once through refresh.
     */
    public void setFunction(Indicator func) {
        if (this.function != func) {
            this.function = func;
            if (this.function != null) {
                this.function.setSeries(this);
            }

            refresh();
        }

    }

    public void setColors(ColorList list) {
        this.colors = list;
    }

    /**
     * No extra horizontal room is needed by default; both sides are zero.
     */
    public void calcHorizMargins(IntRange range) {
        range.left = 0;
        range.right = 0;
    }

    /** Pixels the series needs above (left) and below (right) its points; none by default. */
    public void calcVertMargins(IntRange range) {
        range.left = 0;
        range.right = 0;
    }

    @Override
    public void addValueList(ValueList2 list) {
        ensureLists();
        valueLists.add(list);
    }

    /**
     * Leaving OUTLINED drops the custom vertical axis, so a later switch back needs
     * setCustomRightAxis again.
     */
    public void setStackingChoice(ArrowStyle style) {
        if (this.stackingMode != style) {
            this.stackingMode = style;
            if (this.stackingMode != ArrowStyle.OUTLINED) {
                this.customRightAxis = null;
            }

            this.updateAxes();
            this.invalidate();
        }

    }

    /**
     * The first list element is the source; acceptsSeries refuses this series itself. Work runs in
     * an update block, so refreshAll clears without repainting and endUpdate refreshes dependents
     * once.
     */
    protected void copyFromList(ArrayList list) {
        ChartSeries source = (ChartSeries) list.get(0);
        if (this.acceptsSeries(source)) {
            this.beginUpdate();
            this.refreshAll();
            if (this.function == null) {
                // When the orientations differ, the kinds and sort orders are exchanged so they
                // follow the transposed values that copyValue produces.
                if (this.flipped != source.flipped) {
                    this.refresh.kind = source.yValues.kind;
                    this.yValues.kind = source.refresh.kind;
                    this.refresh.setSortOrder(source.yValues.getSortOrder());
                    this.yValues.setSortOrder(source.refresh.getSortOrder());
                } else {
                    this.refresh.kind = source.refresh.kind;
                    this.yValues.kind = source.yValues.kind;
                    this.refresh.setSortOrder(source.refresh.getSortOrder());
                    this.yValues.setSortOrder(source.yValues.getSortOrder());
                }

                this.copyItems(source);
            } else {
                // With a function, value kinds and orders are copied unchanged and the function
                // computes the points from every series in the list.
                this.refresh.kind = source.refresh.kind;
                this.yValues.kind = source.yValues.kind;
                this.refresh.setSortOrder(source.refresh.getSortOrder());
                this.yValues.setSortOrder(source.yValues.getSortOrder());
                this.function.calculate(list);
            }

            this.endUpdate();
        }
    }

    /**
     * Requires active. A horizontal axis matches when it is this series' horizontal axis or
     * stacking is KIND_TWO; a vertical one when it is its vertical axis or stackingMode is
     * BORDERED; any axis flagged alwaysAssociated matches too.
     */
    @Override
    public boolean associatedToAxis(Axis axis) {
        return this.active && (axis.isHorizontal() &&
                (this.leftAxis == axis || this.stacking == ShapeType2.KIND_TWO) ||
                !axis.isHorizontal() &&
                        (this.rightAxis == axis || this.stackingMode == ArrowStyle.BORDERED) ||
                axis.alwaysAssociated);
    }

    protected boolean sameKind(SeriesView view) {
        return this.getClass() == view.getClass();
    }

    /**
     * Only refuses copying from itself.
     */
    public boolean acceptsSeries(ChartSeries source) {
        return this != source;
    }

    /**
     * Draws the marks of source when it has points and visible marks, clipped to the chart bounds
     * if the marks ask for it, and returns the clip state left for the caller.
     */
    public boolean prepareFrom(ChartSeries source, boolean clipped) {
        if (source.getCount() > 0 && source.marks != null && source.getMarks().isVisible()) {
            if (source.getMarks().clip) {
                clipped = this.updateSelection(clipped, this.chart.getChartBounds());
            }

            source.drawMarks();
            if (source.getMarks().clip) {
                clipped = this.clearSelection(clipped);
            }
        }

        return clipped;
    }

    /**
     * Checks only the class entries of the pairs; the listener object is not compared.
     */
    protected boolean hasListener(Class type) {
        Object[] entries = this.listeners.getListenerList();
        boolean found;
        for (int i = entries.length - 2; i >= 0; i -= 2) {
            if (entries[i] == type) {
                found = true;
                return found;
            }
        }

        found = false;
        return found;
    }

    /**
     * True when key is the data source itself or one of the series in the source list;
     * refreshDependents uses it to find series fed by this one.
     */
    @Override
    public boolean matchesKey(Object key) {
        boolean matches = false;
        if (this.dataSource != null) {
            if (this.dataSource == key) {
                matches = true;
            } else {
                ArrayList list = this.getSourceList();
                if (list != null) {
                    matches = list.contains(key);
                }
            }
        }

        return matches;
    }

    @Override
    public ValueList2 getXValues() {
        return this.refresh;
    }

    @Override
    public ValueList2 getYValues() {
        return this.yValues;
    }

    @Override
    public boolean isReversed() {
        return this.selected;
    }

    /**
     * fixedIndex wins when set; otherwise the slot assignIndex chose.
     */
    @Override
    public int getStartIndex() {
        return this.fixedIndex == -1 ? this.seriesIndex : this.fixedIndex;
    }

    @Override
    public int getFirstVisibleIndex() {
        return this.firstIndex;
    }

    @Override
    public int getLastVisibleIndex() {
        return this.lastIndex;
    }

    @Override
    public Swapper getBounds() {
        return new ForwardingListener(this);
    }

    public Axis getLeftAxisField() {
        return this.leftAxis;
    }

    public Axis getRightAxisField() {
        return this.rightAxis;
    }

    /** The series' horizontal axis (the left one of its pair). */
    public Axis getLeftAxis() {
        return this.leftAxis;
    }

    /** The series' vertical axis. */
    public Axis getRightAxis() {
        return this.rightAxis;
    }

    /**
     * Created on first use, sized to the current count or the default increment for an empty
     * series.
     */
    public ColorList getColors() {
        if (this.colors == null) {
            this.colors = new ColorList(this.getCount() > 0 ? this.getCount() : ValueList2.defaultIncrement);
        }

        return this.colors;
    }

    public boolean isShowLabels() {
        return this.showLabels;
    }

    public ValueListCollection getValueLists() {
        return this.valueLists;
    }

    /**
     * The value axis: vertical for a vertical series, horizontal for a horizontal one.
     */
    public Axis getPrimaryAxis() {
        return this.flipped ? this.getRightAxisField() : this.getLeftAxisField();
    }

    public Axis getCustomRightAxis() {
        return this.customRightAxis;
    }

    public String getXTitle() {
        return this.xTitle;
    }

    public String getYTitle() {
        return this.yTitle;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Refreshes every series of the chart whose data source includes this one, so derived series
     * recompute after this one changes, then repaints.
     */
    public void refreshDependents() {
        if (this.chart != null) {
            for (int idx = 0; idx < this.chart.getSeriesCount(); ++idx) {
                SeriesView v = this.chart.getSeries(idx);
                if (v.matchesKey(this)) {
                    v.refresh();
                }
            }

            repaint();
        }

    }

    /**
     * Calls must pair with endUpdate; nested pairs are allowed and only the outermost endUpdate
     * refreshes.
     */
    public void beginUpdate() {
        updateDepth++;
    }

    /**
     * Reaching depth zero refreshes dependent series and repaints.
     */
    public void endUpdate() {
        --this.updateDepth;
        if (this.updateDepth == 0) {
            this.refreshDependents();
            this.invalidate();
        }

    }

    /**
     * Returns a new list of the source series, or null for a ShapeRenderer, another object, no
     * source, an empty list, or a list whose first element is not a series.
     */
    public ArrayList getSourceList() {
        int i;
        ArrayList list;
        if (this.dataSource instanceof ArrayList) {
            ArrayList objects = (ArrayList) this.dataSource;
            if (objects.size() > 0 && objects.get(0) instanceof ChartSeries) {
                list = new ArrayList();

                for (i = 0; i < objects.size(); ++i) {
                    list.add(objects.get(i));
                }

                return list;
            }
        } else if (this.dataSource instanceof ChartSeries) {
            list = new ArrayList();
            list.add(this.dataSource);
            return list;
        }

        if (this.dataSource instanceof ChartSeries[]) {
            ChartSeries[] series = (ChartSeries[]) this.dataSource;
            list = new ArrayList();

            for (i = 0; i < series.length; ++i) {
                list.add(series[i]);
            }

            return list;
        } else {
            return null;
        }
    }

    public boolean isVisibleFlag() {
        return this.visible;
    }

    /**
     * Widest mark over all points, 0 for an empty series; getMarks creates the marks if needed.
     */
    public int maxLabelWidth() {
        int i;
        int point;

        int n3 = this.getCount();
        point = 0;

        for (i = 0; i < n3; ++i) {
            point = Math.max(point, this.getMarks().getMaxWidth(i));
        }

        return point;
    }

    public int indexAtPoint(Point point) {
        return hitTest(point.x, point.y);
    }

    /**
     * Exchanges two points in every value list and in the colours and labels, so all per-point
     * data moves together.
     */
    protected void shiftPosition(int point1, int point2) {
        for (int i = 0; i < this.valueLists.size(); ++i) {
            this.valueLists.getList(i).swap(point1, point2);
        }

        if (colors != null) {
            colors.swap(point1, point2);
        }

        if (labels != null) {
            labels.swap(point1, point2);
        }

    }

    public void setVisible(boolean flag) {
        this.visible = this.setBooleanProperty(this.visible, flag);
        if (this.chart != null) {
            this.chart.fireSeriesChanged(this, SeriesChangeType.VISIBILITY_CHANGED);
        }

    }

    /**
     * Priority: a data source is applied, else an enabled function recomputes, else random samples
     * are filled while needsRedraw is false and the chart auto-fills.
     */
    @Override
    public void refresh() {
        if (this.dataSource != null) {
            this.applyDataSource();
        } else if (this.function != null) {
            if (!this.function.disabled) {
                this.beginUpdate();
                this.refreshAll();
                this.function.calculate((ArrayList) null);
                this.endUpdate();
            }
        } else if (!this.needsRedraw && this.canFillSamples()) {
            this.fillSampleValues();
        }

    }

    @Override
    public boolean isLocked() {
        return flipped;
    }

    @Override
    public int getInnerLeft() {
        return horizontalOffset;
    }

    @Override
    public int getInnerTop() {
        return marginTop;
    }

    @Override
    public int getInnerRight() {
        return marginBottom;
    }

    @Override
    public TeeColor getColor() {
        return styleData.getColor();
    }

    /**
     * The count of the mandatory list, so X or Y is counted by orientation.
     */
    @Override
    public int getCount() {
        return displayedValues.count;
    }

    /**
     * Created on first use with its depth index at the slot middle; resizeSeries keeps that in
     * step later.
     */
    @Override
    public MarksSeries getMarks() {
        if (this.marks == null) {
            this.marks = new MarksSeries(this);
            this.marks.index = marginTop;
        }

        return this.marks;
    }

    @Override
    public ValueList2 getTopAxis() {
        return displayedValues;
    }

    @Override
    public ValueList2 getBottomAxis() {
        return clearChildren;
    }

    @Override
    public String getValueFormat() {
        return defaultValueFormat;
    }

    /** The pattern the values are formatted with, as DecimalFormat takes it. */
    public void setValueFormat(String pattern) {
        defaultValueFormat = pattern;
        valueFormat = new DecimalFormat(pattern);
        invalidate();
    }

    @Override
    public boolean isEnabled() {
        return this.visible;
    }

    @Override
    public StringList getLabels() {
        if (this.labels == null) {
            this.labels = new StringList(
                    this.getCount() > 0 ? this.getCount() : ValueList2.defaultIncrement);
        }

        return this.labels;
    }

    /**
     * The X list decides the index (sorted insertion when X has an order), and Y and every extra
     * list insert at that same index so the lists stay parallel. Example: X values 1, 3 and
     * addValue(2, y) return 1, with y at Y index 1.
     */
    public int addValue(double x, double y) {
        int index = this.refresh.addValue(x);
        // Y is inserted, not appended, because the X list may have placed x in the middle.
        this.yValues.insertAt(index, y);
        // Lists 0 and 1 are skipped here because the two inserts above have already written the
        // point.
        int listCount = this.valueLists.size();
        if (listCount > 2) {
            for (int i = 2; i < listCount; ++i) {
                ValueList2 list = this.valueLists.getList(i);
                // Extra lists receive their own tempValue as the default value.
                list.insertAt(index, list.tempValue);
            }
        }

        if (this.updateDepth == 0) {
            this.invalidate();
        }

        return index;
    }

    public int appendValue(double value, TeeColor color) {
        return flipped ? addValue((double) this.getCount(), value, color) :
                addValue(value, (double) this.getCount(), color);
    }

    /**
     * Returns X for a horizontal axis and Y for a vertical one, or null when the series is not
     * tied to the axis.
     */
    public ValueList2 valueListFor(Axis axis) {
        return this.associatedToAxis(axis) ? (axis.isHorizontal() ? this.refresh : this.yValues) : null;
    }

    /**
     * Searches only the extra lists, ignoring case; any other name, X's included, returns the Y
     * list, so the result is never null.
     */
    public ValueList2 getValueList(String name) {
        name = name.toUpperCase();

        ValueList2 list;
        for (int i = 2; i < this.valueLists.size(); ++i) {
            if (name.equals(this.valueLists.getList(i).name.toUpperCase())) {
                list = this.valueLists.getList(i);
                return list;
            }
        }

        list = this.yValues;
        return list;
    }

    /**
     * Draws the marks of points firstIndex through getLastIndexValue; callers run it only after
     * calcRange found a visible range.
     */
    public void drawMarks() {
        Canvas2 canvas = this.chart.getGraphics();
        ChartSettings settings = this.chart.getSettings();
        // Fonts are scaled by hand only when the chart is 3D, the canvas cannot draw 3D text, text
        // zoom is on and the zoom is not 100. Example: size 10 at zoom 150 becomes 15, and never
        // less than 1.
        boolean scaleFont = settings.is3D() && !canvas.supports3DText() && settings.isZoomText() && settings.getZoom() != 100;

        for (int index = this.firstIndex; index <= this.getLastIndexValue(); ++index) {
            // Only every getStepSize()-th point gets a mark, and hidden (transparent) points get
            // none.
            if (index % this.marks.getStepSize() == 0 && !this.isHidden(index)) {
                String text = this.getLabelText(index);
                if (text.length() != 0) {
                    LabelText item = this.marks.getMark(index);
                    if (item.isVisible()) {
                        canvas.setFont(item.getFont());
                        if (scaleFont) {
                            TextFont font = canvas.getFont();
                            // The zoom is a percentage, hence the 0.01 factor.
                            font.setSize(Math.max(1, ChartUtils.round(0.01D * (double) settings.getZoom() * (double) font.getSize())));
                        }

                        int lineHeight = canvas.getFontHeight();
                        TextExtent size = this.chart.textExtent(text);
                        int width = size.width;
                        // Box height: text lines times font height; width grows by one line height
                        // when the marks show a symbol.
                        int height = size.lines * lineHeight;
                        if (this.marks.hasSymbol()) {
                            width += lineHeight;
                        }

                        canvas.setPen(item.getPen());
                        if (item.getPen().isVisible()) {
                            int penWidth = ChartUtils.round(item.getPen().getWidth()) * 2;
                            width += penWidth;
                            height += penWidth;
                        } else {
                            ++height;
                        }

                        MarkPlacement placement = new MarkPlacement();
                        placement.width = width;
                        placement.height = height;
                        placement.anchor.x = this.getXPosition(index);
                        placement.anchor.y = this.getYPosition(index);
                        placement.origin.x = placement.anchor.x;
                        placement.origin.y = placement.anchor.y;
                        // The box is centred horizontally on the point and ends one pixel below
                        // it.
                        placement.corner.x = placement.anchor.x - width / 2;
                        placement.corner.y = placement.anchor.y - height + 1;
                        if (this.marks.getSymbol() != null) {
                            Rect2 bounds = this.marks.getSymbol().getShapeBounds();
                            bounds.y = placement.corner.y + 2;
                            bounds.x = placement.corner.x + 2;
                            bounds.width = lineHeight;
                            bounds.height = lineHeight;
                        }

                        this.placeLabel(index, text, placement);
                    }
                }
            }
        }

    }

    public void setSelectionHint(int hint) {
        executeCommand(hint);
    }

    /** The brush the series fills its points with. */
    public ShapeBrush getBrush() {
        return styleData;
    }

    protected void fireMousePoint(int point, int mouseX, int mouseY) {
        this.fireSelection(new MouseEvent2(this, 982383862, point, new Point(mouseX, mouseY)));
    }

    public void paintAt(int point, Rect2 rect) {
        this.paintCell(this.chart.getGraphics(), point, rect);
    }

    public void fireMouseAt(int point, MouseEvent event) {
        this.fireSelection(new MouseEvent2(this, 982383862, point, event));
    }

    /**
     * Index -1 asks for the series colour, and nothing is drawn then when useColors is on, since
     * no single colour applies. An empty colour also draws nothing.
     */
    protected void paintCell(Canvas2 canvas, int index, Rect2 r) {
        // Per-point cells use colorAt, which falls back to the palette or series colour.
        if (index != -1 || !this.isUseColors()) {
            TeeColor color;
            if (index == -1) {
                color = this.getColor();
            } else {
                color = this.colorAt(index);
            }

            canvas.getBrush().setColor(color);
            if (!color.isEmpty()) {
                TeeColor background = this.chart.getPanel().getColor();
                if (this.colorsHolder == null) {
                    this.colorsHolder = new ShapeBrush(this.chart);
                }

                // The shared holder takes a fresh copy of the series brush each time, so
                // prepareBrush changes never leak into styleData.
                this.colorsHolder.assign(styleData);
                this.prepareBrush(canvas, index, background, this.colorsHolder);
                if (this.chart.getPointPattern() != null) {
                    canvas.applyPattern(this.chart.getPointPattern());
                }

                // An empty panel colour falls back to the chart background as the base for
                // applyBrush.
                if (background.isEmpty()) {
                    background = this.chart.getPanel().getColor();
                    if (background.isEmpty()) {
                        background = this.chart.getBackground().getColor();
                    }
                }

                // The gradient type is turned off on the holder before the brush is applied.
                this.colorsHolder.setGradientType(GradientType.NONE);
                this.chart.applyBrush(canvas.getBrush().getGradient(), colorsHolder, background);
                this.paintPoint(canvas, index, r);
            }

        }
    }

    public void clearRange(IntRange r) {
        r.left = 0;
        r.right = 0;
    }

    /**
     * Copies appearance and formats. A series without a data source takes the points of source
     * once through setSourceSeries; one with a source keeps its data and copies only the X title
     * and list labels. refresh then runs in both cases.
     */
    public void copyFrom(ChartSeries source) {
        title = source.title;
        styleData.assign(source.styleData);
        useColors = source.useColors;
        checkFlag = source.checkFlag;
        defaultValueFormat = source.defaultValueFormat;
        valueFormat = new DecimalFormat(defaultValueFormat);
        percentFormatText = source.percentFormatText;
        percentFormat = source.percentFormat;
        visible = source.visible;
        int i;
        // setSourceSeries copies points but does not store source as the data source.
        if (this.dataSource == null) {
            setSourceSeries(source);
        } else {
            xTitle = source.xTitle;

            for (i = 0; i < source.getValueLists().size(); ++i) {
                getValueLists().getList(i).label = source.getValueLists().getList(i).label;
            }
        }

        refresh();
    }

    /**
     * Colour and label go to the index the value landed at, which can differ from index when this
     * series sorts differently.
     */
    protected void copyItem(ChartSeries source, int index) {
        int position = this.copyValue(source, index);
        if (source.colors != null) {
            this.getColors().setColor(position, source.getColors().getColor(index));
        }

        if (source.labels != null) {
            this.getLabels().setPadded(position, source.labels.getOrEmpty(index));
        }

        this.onItemCopied(this, position);
    }

    /**
     * Setting the same source again does nothing. A ShapeRenderer is detached from the series it
     * leaves and attached to the one it joins, and the new source is applied at once through
     * refresh.
     */
    public void setDataSource(Object dataSource) {
        if (this.dataSource != dataSource) {
            if (this.dataSource instanceof ShapeRenderer) {
                ((ShapeRenderer) this.dataSource).setCanvas(null);
            }

            this.dataSource = dataSource;
            if (this.dataSource instanceof ShapeRenderer) {
                ((ShapeRenderer) this.dataSource).setCanvas(this);
            }

            // Only series sources feed a function, so any other source, null included, removes the
            // function.
            if (!(this.dataSource instanceof ChartSeries) && !(this.dataSource instanceof ChartSeries[])
                    && !(this.dataSource instanceof ArrayList)) {
                this.setFunction((Indicator) null);
            }

            refresh();
        }

    }

    public double getZeroValue() {
        return this.zeroValue;
    }

    public void repaint() {
        this.invalidate();
    }

    public double getMaxYValue() {
        return this.yValues.getMaximum();
    }

    public double getYMin() {
        return this.yValues.getMinimum();
    }

    /** Smallest X. */
    public double getMinXValue() {
        return this.refresh.getMinimum();
    }

    public double getMaxXValue() {
        return this.refresh.getMaximum();
    }

    /** Smallest Y, as getYMin. */
    public double getMinYValue() {
        return this.getYMin();
    }

    public double getXMin() {
        return this.refresh.getMinimum();
    }

    public TouchResult getCursor() {
        return cursor;
    }

    @Override
    public double getMaxZ() {
        return (double) getStartIndex();
    }

    public ArrowStyle getStackingMode() {
        return stackingMode;
    }

    public ShapeType2 getHorizAxisKind() {
        return stacking;
    }

    /**
     * In 3D with other series sharing the slot, only the group's first series draws, point index
     * by point index across all members, so their points interleave in depth; otherwise the series
     * draws alone.
     */
    public void layoutWithStacking() {
        // When isFirstInGroup is false, nothing is drawn here; the group's first series draws this
        // one.
        if (this.chart.getSettings().is3D() && this.hasOtherSeries()) {
            // The clip is set once for the whole group.
            if (this.isFirstInGroup()) {
                boolean clipped = this.chart.getSettings().isClipPoints()
                        ? this.updateSelection(false, this.chart.getChartRect()) : false;
                int position = this.chart.indexOf(this);
                int lastVisible = -1;
                int firstVisible = -1;

                // compute the combined visible range of every series sharing this depth
                for (; position < this.chart.getSeriesCount(); ++position) {
                    // Each member's visible range is found; the group takes the larger first index
                    // and the larger last index. Example: ranges 2 to 10 and 0 to 12 give 2 to 12.
                    ChartSeries series = this.chart.getSeries(position);
                    if (series.isEnabled() && series.getStartIndex() == this.getStartIndex()) {
                        series.calcRange();
                        if (series.getFirstVisibleIndex() != -1) {
                            if (firstVisible == -1) {
                                firstVisible = series.getFirstVisibleIndex();
                            } else {
                                firstVisible = Math.max(firstVisible, series.getFirstVisibleIndex());
                            }

                            if (lastVisible == -1) {
                                lastVisible = series.getLastVisibleIndex();
                            } else {
                                lastVisible = Math.max(lastVisible, series.getLastVisibleIndex());
                            }

                            series.fireStartEvent();
                        }
                    }
                }

                // Each index is drawn in every member before the next index, ascending or
                // descending as isAscendingOrder says.
                if (firstVisible != -1) {
                    if (this.isAscendingOrder()) {
                        for (; firstVisible <= lastVisible; ++firstVisible) {
                            this.propagate(firstVisible);
                        }
                    } else {
                        for (; lastVisible >= firstVisible; --lastVisible) {
                            this.propagate(lastVisible);
                        }
                    }
                }

                // Marks are drawn after unclipping, except those drawn later; each member then
                // fires its after-draw event.
                boolean cleared = this.clearSelection(clipped);

                for (int index = 0; index < this.chart.getSeriesCount(); ++index) {
                    ChartSeries series = this.chart.getSeries(index);
                    if (series.isEnabled() && series.getStartIndex() == this.getStartIndex()
                            && series.getFirstVisibleIndex() != -1) {
                        if (!series.getMarks().isDrawnLater()) {
                            cleared = this.prepareFrom(series, cleared);
                        }

                        series.fireEndEvent();
                    }
                }

            }
        } else {
            // Single series: range, before-draw event, optional clip, points, unclip, marks, then
            // after-draw event.
            this.calcRange();
            if (this.firstIndex != -1) {
                this.fireStartEvent();
                boolean clipped = this.active && this.chart.getSettings().isClipPoints()
                        ? this.updateSelection(false, this.chart.getChartRect()) : false;
                this.drawAllValues();
                boolean cleared = this.clearSelection(clipped);
                if (!this.getMarks().isDrawnLater()) {
                    this.prepareFrom(this, cleared);
                }

                this.fireEndEvent();
            }
        }

    }

    protected boolean canFillSamples() {
        return this.chart != null && this.chart.isAutoFill();
    }

    public Object getDataSource() {
        return this.dataSource;
    }

    /**
     * Defaults are the chart's bottom and left axes, null without a chart; stacking and
     * stackingMode then replace them.
     */
    protected void updateAxes() {
        this.leftAxis = this.chart != null ? this.chart.getAxes().getBottomAxis() : null;
        this.rightAxis = this.chart != null ? this.chart.getAxes().getLeftAxis() : null;
        // KIND_ZERO takes the top axis; KIND_THREE takes the custom axis only if one is set.
        if (this.stacking == ShapeType2.KIND_ZERO) {
            this.leftAxis = this.chart.getAxes().getTopAxis();
        } else if (this.stacking == ShapeType2.KIND_THREE && this.customLeftAxis != null) {
            this.leftAxis = this.customLeftAxis;
        }

        // SHADED takes the chart's right axis; OUTLINED takes the custom vertical axis only if one
        // is set.
        if (this.stackingMode == ArrowStyle.SHADED) {
            this.rightAxis = this.chart.getAxes().getRightAxis();
        } else if (this.stackingMode == ArrowStyle.OUTLINED && this.customRightAxis != null) {
            this.rightAxis = this.customRightAxis;
        }

    }

    /**
     * Needs a chart; the constructor and setChart call it only when chart is not null. An empty
     * colour is replaced by a free one from the chart.
     */
    protected void onChartAssigned() {
        if (this.getColor().isEmpty()) {
            this.setColor(this.chart.getFreeSeriesColor(true));
        }

        this.updateAxes();
        this.refresh();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Makes X mandatory and orders points by Y; getCount, min, max and percent then read X.
     */
    protected void setHorizontal() {
        this.displayedValues = this.refresh;
        this.clearChildren = this.yValues;
        this.flipped = false;
    }

    /**
     * The point gets zeroValue and a TRANSPARENT colour, so isHidden reports it and drawMarks
     * skips it.
     */
    public int addNullValue() {
        return this.appendValue(this.getZeroValue(), TeeColor.TRANSPARENT);
    }

    public boolean hasMouseListener() {
        return this.hasListener(MouseListener.class);
    }

    /**
     * Runs only when the mandatory list has a sort order; an ordering list with an empty label is
     * then refilled through fillWithIndices.
     */
    public void finishUpdate() {
        if (this.displayedValues.getSortOrder() != SortOrder.NONE) {
            this.displayedValues.sort();
            // A list with an empty label gets its values from fillWithIndices.
            if (this.clearChildren.label.length() == 0) {
                this.clearChildren.fillWithIndices();
            }

            repaint();
        }

    }

    public int getSampleCount() {
        return this.getDefaultCount();
    }

    public void fillSampleValues() {
        this.fillSampleValues(this.getSampleCount());
    }

    public Indicator getFunction() {
        return this.function;
    }

    public int getFixedLabel() {
        return this.fixedLabel;
    }

    public boolean isCheckFlag() {
        return this.checkFlag;
    }

    /**
     * First index to draw: firstIndex when ascending, lastIndex otherwise; getLastDrawIndex gives
     * the other end.
     */
    public int getFirstDrawIndex() {
        return this.isAscendingOrder() ? this.firstIndex : this.lastIndex;
    }

    public int getLastDrawIndex() {
        return this.isAscendingOrder() ? this.lastIndex : this.firstIndex;
    }

    /**
     * Draws firstIndex through lastIndex in the order isAscendingOrder gives; a chart point
     * painter, when present, replaces drawValue.
     */
    protected void drawAllValues() {
        int point;
        // An empty range (first -1, last -1) makes each loop run once with index -1, so callers
        // run this only after calcRange found points.
        if (this.chart.getPointPainter() != null) {
            int value;
            if (this.isAscendingOrder()) {
                for (value = this.firstIndex; value <= this.lastIndex; ++value) {
                    this.chart.getPointPainter().drawValue(this, value);
                }
            } else {
                for (point = this.lastIndex; point >= this.firstIndex; --point) {
                    this.chart.getPointPainter().drawValue(this, point);
                }
            }
        } else if (this.isAscendingOrder()) {
            for (point = this.firstIndex; point <= this.lastIndex; ++point) {
                this.drawValue(point);
            }
        } else {
            for (point = this.lastIndex; point >= this.firstIndex; --point) {
                this.drawValue(point);
            }
        }

    }

    /**
     * Each sample moves the value by step times nextValue, less half the step, keeps it
     * non-negative with abs and truncates it to int, while the ordering position advances by
     * generator.maximum.
     */
    protected void addSampleValues(int count) {
        RandomGenerator generator = this.createGenerator(count);
        // A quarter of the value range. Example: range 1000 gives step 250, so each point moves by
        // 250 times nextValue minus 125.
        int step = ChartUtils.round(generator.sum * 0.25D);

        for (int i = 1; i <= count; ++i) {
            // The point order follows orientation: ordering position first for a vertical series,
            // value first for a horizontal one.
            generator.mean = (int) Math.abs(generator.mean + step * generator.nextValue() - step / 2);
            if (this.flipped) {
                this.addValue(generator.minimum, generator.mean);
            } else {
                this.addValue(generator.mean, generator.minimum);
            }

            generator.minimum += generator.maximum;
        }

    }

    /**
     * A null axis sets stackingMode back to PLAIN and the default vertical axis.
     */
    public void setCustomRightAxis(Axis axis) {
        this.customRightAxis = axis;
        this.stackingMode = axis != null ? ArrowStyle.OUTLINED : ArrowStyle.PLAIN;
        this.updateAxes();
        this.repaint();
    }

    public void setSourceSeries(ChartSeries source) {
        ArrayList list = new ArrayList();
        list.add(source);
        this.copyFromList(list);
    }

    /**
     * setStringProperty stores the text, and the formatter is rebuilt from it.
     */
    public void setPercentFormat(String fmt) {
        this.percentFormatText = setStringProperty(this.percentFormatText, fmt);
        this.percentFormat = new DecimalFormat(this.percentFormatText);
    }

    /**
     * Turning colours off discards the per-point colour list, but only when no point is hidden,
     * since hidden state lives in that list.
     */
    public void setUseColors(boolean flag) {
        this.useColors = this.setBooleanProperty(this.useColors, flag);
        // One hidden point is enough to keep the list and skip the invalidate.
        if (!this.useColors) {
            for (int i = 0; i < this.getCount(); ++i) {
                if (this.isHidden(i)) {
                    return;
                }
            }

            this.colors = null;
            this.invalidate();
        }

    }

    /**
     * Makes a series of the same runtime class on the same chart, with a new function of the same
     * class, and copies settings and data through copyFrom. Any failure, such as a missing public
     * no-argument constructor, returns null.
     */
    @Override
    public Object clone() {
        Class functionClass = this.getFunction() != null ? this.getFunction().getClass() : null;

        ChartSeries copy;
        try {
            // create registers the copy with the same chart.
            copy = create(this.chart, this.getClass(), functionClass);
            copy.copyFrom(this);
        } catch (Exception e) {
            copy = null;
        }

        return copy;
    }

    /**
     * Exact, case-sensitive name search over all lists, X and Y included; null when none matches.
     */
    public ValueList2 findValueList(String name) {
        ValueList2 list;
        for (int i = 0; i < this.valueLists.size(); ++i) {
            if (this.valueLists.getList(i).name.equals(name)) {
                list = this.valueLists.getList(i);
                return list;
            }
        }

        list = null;
        return list;
    }

    /** Draws the point at index through selectIndex, which the series override. */
    public void drawValue(int index) {
        selectIndex(index);
    }

    /** Applies the gallery sub-style numbered cmd; each series kind defines its own, none here. */
    public void executeCommand(int cmd) {
    }

    /** The colour the series shows in: its own colour, or its pointer's fill where it has one. */
    public TeeColor getCurrentColor() {
        return getColor();
    }

    /** Draws one point; nothing by default. */
    @Override
    public void selectIndex(int index) {
    }

    public void noop() {
    }

    public void setTitle(String title) {
        this.title = this.setStringProperty(this.title, title);
        if (this.chart != null) {
            this.chart.fireSeriesChanged(this, SeriesChangeType.TITLE_CHANGED);
        }

    }

    /**
     * Pixel of the point's X value on the horizontal axis, whatever the orientation.
     */
    public int getXPosition(int index) {
        return this.leftIndexOf(this.refresh.values[index]);
    }

    /**
     * Share of the mandatory sum in percent; a zero sum gives 100. Example: values 2, 3 and 5 give
     * 30 for the value 3.
     */
    @Override
    public String formatPercent(double value) {
        return this.percentFormat.format(this.displayedValues.getSum() != 0.0D
                ? 100.0D * value / this.displayedValues.getSum() : 100.0D);
    }

    /**
     * In 3D each series without a fixed slot takes the next z order from the chart, so series get
     * separate depths; in 2D all share slot 0. A fixed slot only raises the chart's maximum to at
     * least that slot.
     */
    public void assignIndex() {
        if (this.fixedIndex == -1) {
            if (this.chart.getSettings().is3D()) {
                this.chart.setMaxZOrder(this.chart.getMaxZOrder() + 1);
                this.seriesIndex = this.chart.getMaxZOrder();
            } else {
                this.seriesIndex = 0;
            }
        } else {
            this.chart.setMaxZOrder(Math.max(this.chart.getMaxZOrder(), this.getStartIndex()));
        }

    }

    /**
     * The pixel of y on the value axis: vertical for a vertical series, horizontal otherwise.
     */
    public int getYPositionOf(double y) {
        return this.flipped ? this.rightIndexOf(y) : this.leftIndexOf(y);
    }

    /**
     * Always places the Y value on the vertical axis.
     */
    public int getYPosition(int point) {
        return this.rightIndexOf(this.getYValues().values[point]);
    }

    public void setCheckFlag(boolean flag) {
        this.checkFlag = this.setBooleanProperty(this.checkFlag, flag);
    }

    /**
     * Sets up the listener list, formatters and default flags, makes Y mandatory and picks axes;
     * it needs the X and Y lists to exist already.
     */
    protected Object initialize() {
        this.ensureLists();
        this.listeners = new ListenerList();
        this.cache = defaultFormatter;
        this.keepOrder = true;
        this.flipped = true;
        this.showLabels = true;
        this.active = true;
        this.pending = true;
        this.sortable = true;
        this.percentFormat = new DecimalFormat(Messages.getString("DefPercentFormat"));
        this.assignAxes();
        this.updateAxes();
        return this;
    }

    /**
     * Mark text depends on the marks style; combined styles join their parts with a line separator
     * when marks are multi-line, else a space. Example: LABEL_VALUE with label "Q1" and value 7 on
     * one line gives "Q1 7". Unknown styles give empty text.
     */
    @Override
    public String getLabelText(int index) {
        String separator;
        if (this.getMarks().isMultiLine()) {
            separator = Messages.LINE_SEPARATOR;
        } else {
            separator = " ";
        }

        String text = this.getMarks().marksStyle == PointerStyle3.VALUE ?
                this.formatY(index) :
                (this.getMarks().marksStyle == PointerStyle3.PERCENT ?
                        this.getMarks().percentText(index, false) :
                        (this.getMarks().marksStyle == PointerStyle3.LABEL ?
                                this.labelOrValue(index) :
                                (this.getMarks().marksStyle == PointerStyle3.LABEL_PERCENT ?
                                        this.labelOrValue(index) + separator + this.getMarks().percentText(index, false) :
                                        (this.getMarks().marksStyle == PointerStyle3.LABEL_VALUE ?
                                                this.labelOrValue(index) + separator + this.formatY(index) :
                                                (this.getMarks().marksStyle == PointerStyle3.LEGEND ?
                                                        this.chart.getMarkText(this, index) :
                                                        (this.getMarks().marksStyle == PointerStyle3.PERCENT_TOTAL ?
                                                                this.getMarks().percentText(index, true) :
                                                                (this.getMarks().marksStyle == PointerStyle3.LABEL_PERCENT_TOTAL ?
                                                                        this.labelOrValue(index) + separator + this.getMarks().percentText(index, true) :
                                                                        (this.getMarks().marksStyle == PointerStyle3.XVALUE ?
                                                                                this.formatXValue(index) :
                                                                                (this.getMarks().marksStyle == PointerStyle3.XY ?
                                                                                        this.formatXValue(index) + separator + this.formatY(index) :
                                                                                        "")))))))));
        // The result always passes through cache, so a custom formatter sees every mark.
        return this.cache.format(index, text);
    }

    public int leftIndexOf(double value) {
        return this.leftAxis.calcXPosValue(value);
    }

    @Override
    public double getValueAt(int index) {
        return this.getScaled(index);
    }

    public int rightIndexOf(double value) {
        return this.rightAxis.calcYPosValue(value);
    }

    /**
     * Depends only on the chart's draw order; index is not used here.
     */
    protected boolean isReversedOrder(int index) {
        return !this.chart.getDrawOrder().isInverted();
    }

    // True when another enabled, unselected series shares this series' depth.
    protected boolean hasOtherSeries() {
        // Other series count only while the chart groups series; otherwise every series draws
        // alone.
        boolean found = false;
        // Series for which isReversed is true are left out of the group.
        if (this.chart.getSettings().isGroupingSeries()) {
            for (int i = 0; i < this.chart.getSeriesCount(); ++i) {
                SeriesView view = this.chart.getSeries(i);
                if (view != this && view.isEnabled() && !view.isReversed()
                        && view.getStartIndex() == this.getStartIndex()) {
                    return true;
                }
            }

            return found;
        }

        return found;
    }

    /**
     * The same append as locate: the count is the ordering coordinate.
     */
    public int indexOfValue(double value) {
        return flipped ? addValue((double) this.getCount(), value) :
                addValue(value, (double) this.getCount());
    }

    /**
     * A stored colour is used unless it is empty; indexes past the list, or no list at all, fall
     * back to defaultColorAt.
     */
    @Override
    public TeeColor getColorAt(int index) {
        TeeColor color;
        if (this.colors != null && this.colors.size() > index) {
            color = this.colors.getColor(index);
            if (ChartUtils.isEmptyColor(color)) {
                color = this.defaultColorAt(index);
            }
        } else {
            color = this.defaultColorAt(index);
        }

        return color;
    }

    /**
     * Sample size used when no count is given.
     */
    protected int getDefaultCount() {
        return 25;
    }

    public int leftLabelIndex(double value) {
        return this.leftAxis.valueToPixels(value);
    }

    public TeeColor colorAt(int index) {
        return this.getColorAt(index);
    }

    public int rightLabelIndex(double value) {
        return this.rightAxis.valueToPixels(value);
    }

    /**
     * Removes the index from every value list so points stay aligned; labels, colours and mark
     * data are removed only where they reach that index.
     */
    public void removeAt(int index) {
        int i;
        for (i = 0; i < this.valueLists.size(); ++i) {
            this.valueLists.getList(i).removeAt(index);
        }

        // The labels and colours lists can be shorter than the value lists, hence the size checks.
        if (this.labels != null && this.labels.size() > index) {
            this.labels.remove(index);
        }

        if (this.colors != null && this.colors.size() > index) {
            this.colors.remove(index);
        }

        if (this.marks != null) {
            if (this.marks.getPoints().size() > index) {
                this.marks.getPoints().remove(index);
            }

            if (this.marks.getArrangement().size() > index) {
                this.marks.getArrangement().remove(index);
            }
        }

        // Inside an update block the repaint waits for endUpdate.
        if (this.updateDepth == 0) {
            this.invalidate();
        }

    }

    /**
     * Tests the point's pixel position against the chart rectangle.
     */
    protected boolean isPointInside(int index) {
        Point pt = new Point(getXPosition(index), getYPosition(index));
        return this.chart.getChartRect().contains(pt.x, pt.y);
    }

    public int getCountValue() {
        return getCount();
    }

    /**
     * Places the series' depth slot. Example: depth 10, seriesIndex 2 and fixedLabel -1 give front
     * 20, back 30 and middle 25; marks follow the middle.
     */
    public void resizeSeries() {
        int depth = this.getParentChart().getSeriesDepth();
        this.setHorizontalOffset(this.seriesIndex * depth);
        if (this.getFixedLabel() == -1) {
            this.setMarginBottom(depth + this.getInnerLeft());
        } else {
            this.setMarginBottom(this.getInnerLeft() + this.getFixedLabel());
        }

        this.setMarginTop((this.getInnerLeft() + this.getInnerRight()) / 2);
        if (this.marks != null) {
            this.marks.index = this.getInnerTop();
        }

    }

    @Override
    public double getMinZ() {
        return (double) getStartIndex();
    }

    public void noopVoid() {
    }

    @Override
    public double getScaled(int index) {
        return this.displayedValues.values[index];
    }

    @Override
    public boolean isUseColors() {
        return useColors;
    }

    /**
     * The title, or the localised series word plus the chart index when the title is empty.
     */
    @Override
    public String toString() {
        String text;
        if (this.title == null) {
            text = "";
        } else {
            text = this.title;
        }

        if (text.length() == 0) {
            if (this.chart != null) {
                text = Messages.getString("Series") + " " + Integer.toString(this.chart.indexOf(this));
            } else {
                text = super.toString();
            }
        }

        return text;
    }

    /**
     * Identity mapping here; formatValueWith maps its index through this.
     */
    public int toIndex(int index) {
        return index;
    }

    protected void fireStartEvent() {
        this.fireEvent(new ChartEvent(this, 54874549, 3));
    }

    protected void fireEndEvent() {
        this.fireEvent(new ChartEvent(this, 54874550, 3));
    }

    /**
     * Converts a pixel on the horizontal axis back to a value.
     */
    public double leftValueAt(int index) {
        return this.leftAxis.calcValue(index);
    }

    protected int getLastIndexValue() {
        return this.lastIndex;
    }

    public double rightValueAt(int index) {
        return this.rightAxis.calcValue(index);
    }

    public String textAt(int index) {
        return this.getLabelText(index);
    }

    public void setHorizontalOffset(int value) {
        horizontalOffset = value;
    }

    /** Front z of the series' depth slot (the same value as getInnerLeft()). */
    public int getHorizontalOffset() {
        return horizontalOffset;
    }

    /** Middle z of the series' depth slot. */
    public int getMarginTop() {
        return marginTop;
    }

    /** Back z of the series' depth slot. */
    public int getMarginBottom() {
        return marginBottom;
    }
}
