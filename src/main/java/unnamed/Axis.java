/*
 * Maps data values to pixels along one chart axis and draws its grid, ticks, labels and line. The
 * layout method first shrinks the client rectangle and fixes originPixel, the label row
 * (chartSettings.position) and startPixel. setupLabels or setDimension then fix minPixel and
 * maxPixel, and prepare, setMinMax or setRangeTemporarily fix the value range. updateSize,
 * resetRange, setDimension and prepare each end in updateCalculations, which derives range,
 * pixelScale and the log terms that calcPosition, calcScaledPosition, calcValue and valuePosition
 * read. Steps come from how many label-sized slots fit in pixelLength (calcStepFor), rounded up
 * through niceStep or the NiceSteps table, and draw walks those steps.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.math.BigDecimal;
import java.text.DateFormat;

public class Axis extends ChartComponent {
    /**
     * Mapper shared by every axis until initialize replaces it with an AxisValueMapper. Each
     * constructor calls initialize, so construction always swaps it out.
     */
    private static final transient ValueMapper defaultMapper = new UnsupportedValueMapper();
    /**
     * Pixel ends of the axis span. setPixelRange sets them from minPercent and maxPercent.
     * minPixel may exceed maxPixel, which is why getBounds sorts the two before use.
     */
    public transient int minPixel;
    public transient int maxPixel;
    /**
     * maxPixel minus minPixel, refreshed by updateSize and adjustPixels. It is the numerator of
     * pixelScale and logFactor, and calcValue returns 0 on a linear axis when it is zero or
     * negative.
     */
    public transient int pixelLength;
    public transient boolean dateTime;
    /**
     * Depth offset for 3D text. updateCalculations sets it through calcSpacing, and drawLabelText
     * passes it as the z coordinate of every label line.
     */
    public transient int spacing;
    private Axis parent;
    /**
     * User increment. When it is zero or negative, calcStep derives a step from the range instead.
     * draw and calcIncrement also read it through getIncrement.
     */
    private double incr;
    /**
     * Stored bounds read by fillRange and resetRange. setMinMax puts the larger value in minimum
     * and the smaller in maximum, so resetRange leaves startValue as the larger end.
     */
    private double minimum;
    private double maximum;
    /**
     * Selects the logarithmic mapping in valueToPixels, calcValue and calcScaledPosition. It also
     * turns on the log terms in updateCalculations and updateLog.
     */
    private boolean log;
    private int positionLimit;
    private int decimalsLimit;
    private SizeStyle labelStyle;
    private SizeStyle titleStyle;
    private SizeStyle minorTicks;
    public int pixelShift;
    /**
     * Percentages of the chart extent that setPixelRange turns into minPixel and maxPixel. With
     * minPercent 0 and maxPercent 100, the axis covers the whole extent.
     */
    private double minPercent;
    /**
     * Extra shift of the axis line and labels. applyOffset reads it as a percent of the rect size
     * across the axis when offsetUnit is PERCENT, and as pixels otherwise. With the value 0,
     * applyOffset does nothing.
     */
    private double offsetAmount;
    /**
     * Pixels per unit of logarithm (pixelLength / logRange). It is 0 when logRange is 0, so
     * valueToPixels then yields 0 and valuePosition falls back to centerPixel.
     */
    private transient double logFactor;
    /**
     * Pixels per data unit (pixelLength / range), or 0 when the range is zero. Example: 400 pixels
     * over a range of 100 gives 4.
     */
    private transient double pixelScale;
    /**
     * Logarithms of startValue and endValue. An end that is zero or negative is taken as 0, so a
     * range reaching 0 is measured from that logarithm.
     */
    private transient double logStart;
    private transient double logEnd;
    /**
     * Lowest step calcStep may return, and the step calcValueStep uses when no label fits.
     * initTransients sets it to 1e-12.
     */
    transient double minIncrement;
    /**
     * Cross-axis pixel where the axis line runs and tick marks start. layout sets it from the
     * rect's start edge plus the offset.
     */
    transient int originPixel;
    protected LabelValue labels;
    /**
     * Cross-axis pixel for the axis title, placed beyond the label row by layout or given directly
     * to applyLayout.
     */
    transient int startPixel;
    protected BorderStyle border;
    public transient boolean fixedMaximum;
    public transient boolean fixedMinimum;
    protected Pen grid;
    /**
     * Reverses the mapping direction. When set, toPixel counts from maxPixel, toPixelFast counts
     * from startValue, and calcValue measures from maxPixel.
     */
    protected boolean inside;
    /**
     * Percent of the 3D depth (or of the 3D width for date-time axes) that calcSpacing turns into
     * spacing.
     */
    protected double spacingPercent;
    /**
     * Set by layout from hasSeriesAt. While it is set, calcValueStep picks steps from the
     * NiceSteps table through calcLogStep, and calcNice may use date stepping.
     */
    protected transient boolean seriesAligned;
    /**
     * Midpoint of the pixel span. Every position method returns it when the range or log range is
     * zero, so a flat series lands in the middle.
     */
    transient int centerPixel;
    /**
     * Visible ends of the axis. range is startValue minus endValue; setDimension swaps the two so
     * startValue is the larger and the range is not negative.
     */
    transient double startValue;
    transient double endValue;
    transient double range;
    transient double logRange;
    /**
     * True when startValue equals endValue. draw then paints no ticks, and the position methods
     * return centerPixel.
     */
    public transient boolean zeroRange;
    /**
     * Created on first use by collectSeries, which appends to it.
     */
    transient ChartSeriesList series;
    private boolean autoIncrement = false;
    protected boolean active = true;
    /**
     * Flag that setAutoRange and updateFlag keep set only while both auto flags are set. While it
     * is set, fillRange takes both ends from the chart's limits and ignores minimum and maximum.
     */
    private boolean logarithmic = true;
    private boolean autoMinimum = true;
    private boolean autoMaximum = true;
    /**
     * Divisor of the step when labels alternate on a log axis (linear axes halve the step
     * instead). getZoomBase returns it.
     */
    private double magnitudeBase = 10.0d;
    /**
     * When set, and that end is automatic, adjustRange snaps the end to a multiple of the
     * increment.
     */
    private boolean roundMinimum = false;
    private boolean roundMaximum = false;
    private int decimals = 3;
    protected boolean visible = true;
    /** A disabled axis (the walls' depth axes start so) is not drawn. */
    protected boolean enabled = true;
    protected boolean automaticLabels = true;
    private double maxPercent = 100.0d;
    private OffsetUnit offsetUnit = OffsetUnit.PERCENT;
    /**
     * Per-axis mapper behind calcXPosValue, calcYPosValue and getValueAt. initialize sets it.
     */
    protected transient ValueMapper mapper = Axis.defaultMapper;
    /**
     * Label settings. Its position field holds the pixel row or column where labels are drawn, set
     * by layout or applyLayout.
     */
    private AxisSettings chartSettings = new AxisSettings(this);
    public transient AxisPanel panel = new AxisPanel(this);
    protected AxisFormatter formatter;
    protected boolean horizontal;
    private boolean inverted;
    /** Pixel positions of the ticks of the last draw (draw clears and refills it); grid band tools read it. */
    public transient TickList ticks = new TickList();
    /** When set, grid lines (and grid bands) sit half a tick step off the ticks. */
    private boolean gridCentered;

    /** Where the axis stands, in percent of the chart from its start edge (right and top axes: 100). */
    public int position;
    private final ValueHolder relativePosition = new ValueHolder();
    /** When set, every series counts as drawn against this axis. */
    public boolean alwaysAssociated;
    private Pen axisPen;

    /**
     * Builds an axis not yet attached to a chart.
     */
    public Axis() {
        this((Chart) null);
    }

    /**
     * Creates the formatter, which also serves as the tick pen, before initTransients and
     * initialize. minIncrement and the mapper are therefore set once the constructor returns.
     */
    public Axis(Chart aChart) {
        super(aChart);
        this.formatter = new AxisFormatter(aChart);
        initTransients();
        initialize();
    }

    /**
     * Calls initialize again after horizontal and inverted are assigned, so the mapper in place is
     * one created after the orientation is final.
     */
    public Axis(boolean isHorizontal, boolean isInverted, Chart aChart) {
        this(aChart);
        this.horizontal = isHorizontal;
        this.inverted = isInverted;
        initialize();
    }

    /**
     * Recreates the panel when the field is null, then sets its visibility. applyLayout relies on
     * this to hide the panel.
     */
    public void setPanelVisible(boolean value) {
        if (this.panel == null) {
            this.panel = new AxisPanel(this);
        }
        this.panel.setVisible(value);
    }

    public BorderStyle getBorderStyle() {
        if (this.border == null) {
            this.border = new BorderStyle(this.chart);
        }
        return this.border;
    }

    /**
     * Uses DateFormat.SHORT (style 3): a time format for steps of 1 or less, and a date format
     * above that.
     */
    public DateFormat getDateFormat(double step) {
        return step <= 1.0d ? DateFormat.getTimeInstance(3) : DateFormat.getDateInstance(3);
    }

    public LabelValue getLabels() {
        if (this.labels == null) {
            this.labels = new LabelValue(this.chart);
        }
        return this.labels;
    }

    public ValueMapper getMapper() {
        return this.mapper;
    }

    public void setMapper(ValueMapper aMapper) {
        this.mapper = aMapper;
    }

    /**
     * Room taken across the axis by ticks, title and labels. Ticks add the formatter length plus
     * 1, a visible title adds its size, and visible labels can only raise the total. Example: tick
     * length 4 gives 5, a title of size 4 makes 9, and a label size of 2 leaves max(9, 2) = 9.
     */
    public int getTotalSpacing() {
        int leftSpace = 0;
        if (isAutomaticLabels()) {
            leftSpace = this.formatter.getLength() + 1;
        }
        if (getTitle().isVisible()) {
            leftSpace += this.titleStyle.size;
        }
        if (getLabelStyle().isVisible()) {
            leftSpace = Math.max(leftSpace, this.labelStyle.size);
        }
        return leftSpace;
    }

    /**
     * Pulls both pixel ends in by the given margins, then returns the values calcValue gives at
     * the old end pixels. Those pixels now lie outside the shrunk span, so the returned range is
     * wider than the current one. Example: 50..450 with margins 10 and 20 becomes 60..430, and
     * pixelLength becomes 370.
     */
    private ValueRange adjustPixels(int initialPixelsStart, int initialPixelsEnd) {
        int firstPixel = this.minPixel;
        int lastPixel = this.maxPixel;
        this.minPixel += initialPixelsStart;
        this.maxPixel -= initialPixelsEnd;
        this.pixelLength = this.maxPixel - this.minPixel;
        return new ValueRange(calcValue(firstPixel), calcValue(lastPixel));
    }

    public void setInside(boolean aInside) {
        this.inside = aInside;
    }

    public boolean contains(Point point) {
        return contains(point.x, point.y);
    }

    /**
     * Lays the axis out against a range given only for this call. It saves the bounds, increment
     * and flag, and clears logarithmic so the given bounds are used. Then applyLayout runs,
     * everything is restored, and resetRange recomputes from the restored bounds. applyLayout has
     * to run between the two resetRange calls, or it would measure the old range.
     */
    public void setRangeTemporarily(int labelsPos, int startPos, int originPos, boolean borderEnabled, double tmpMax, double tmpMin, double tmpIncr, int minPos, int maxPos) {
        double tmpOldMax = this.maximum;
        double tmpOldMin = this.minimum;
        double tmpOldIncr = this.incr;
        boolean tmpOldLog = this.logarithmic;
        this.logarithmic = false;
        this.maximum = tmpMax;
        this.minimum = tmpMin;
        this.incr = tmpIncr;
        resetRange();
        applyLayout(labelsPos, startPos, originPos, borderEnabled, minPos, maxPos);
        this.maximum = tmpOldMax;
        this.minimum = tmpOldMin;
        this.incr = tmpOldIncr;
        this.logarithmic = tmpOldLog;
        resetRange();
    }

    /**
     * Sets the label row, title start, origin and pixel span directly instead of through layout,
     * then refreshes the size terms. getBorderStyle runs first so border is not null. The border's
     * enabled state becomes borderEnabled only while the panel is hidden, and the old state is
     * restored afterwards.
     */
    public void applyLayout(int labelsPos, int startPos, int originPos, boolean borderEnabled, int minPos, int maxPos) {
        getChartSettings().position = labelsPos;
        this.startPixel = startPos;
        this.originPixel = originPos;
        this.minPixel = minPos;
        this.maxPixel = maxPos;
        updateSize();
        boolean oldEnabled = getBorderStyle().isEnabled();
        this.border.setEnabled(borderEnabled);
        setPanelVisible(false);
        this.border.setEnabled(oldEnabled);
    }

    // Number of lines in a text split by line separators.
    private static int countLines(String str) {
        int lin;
        int dot = str.indexOf(Messages.LINE_SEPARATOR);
        if (dot == -1) {
            lin = 1;
        } else {
            lin = 0;
            while (dot != -1) {
                lin++;
                str = str.substring(dot + 1);
                dot = str.indexOf(Messages.LINE_SEPARATOR);
            }
            // Each separator ends one line, and the text after the last one adds a line only if it
            // is not empty. So a trailing separator adds no empty line, and text with no separator
            // (even empty text) counts as 1.
            if (str.length() != 0) {
                lin++;
            }
        }
        return lin;
    }

    public boolean isRelative() {
        return getBorderStyle().visible;
    }

    /**
     * Width of the wider of the two end labels, plus one space. Both startValue and endValue are
     * formatted by chartSettings and measured with the chart's current font.
     */
    private int maxLabelWidth() {
        double dEnd;
        double dStart;
        if (hasSeriesAt() && this.chartSettings.isExactDateTime() || this.chartSettings.isRoundFirstLabel()) {
            double st = getScaledSpan();
            dEnd = this.endValue / st * st;
            dStart = st * (this.startValue / st);
        } else {
            dEnd = this.endValue;
            dStart = this.startValue;
        }
        int spaceWidth = this.chart.getGraphics().textWidth(" ");
        return Math.max(this.chart.textSize(this.chartSettings.labelValue(dEnd)).width, this.chart.textSize(this.chartSettings.labelValue(dStart)).width) + spaceWidth;
    }

    private void setMinimum(double value) {
        this.minimum = changed(this.minimum, value);
    }

    /**
     * AUTO is resolved on every call through calcLabelSource; any other setting is returned as
     * stored.
     */
    public LabelSource getLabelsStyle() {
        if (getChartSettings().style == LabelSource.AUTO) {
            return calcLabelSource();
        }
        return this.chartSettings.style;
    }

    public boolean isLogarithmic() {
        return this.logarithmic;
    }

    public boolean isAutoIncrement() {
        return this.autoIncrement;
    }

    public int getLeft() {
        return this.originPixel;
    }

    public int getOriginPixel() {
        return this.originPixel;
    }

    /**
     * Hit test that also requires the chart to report this axis as visible.
     */
    public boolean contains(int x, int y) {
        return this.chart.isAxisVisible(this) && getBounds().contains(x, y);
    }

    /**
     * Rectangle covering the pixel span along the axis and, across it, the band from the label row
     * to 3 pixels past the origin. Because the two pixel ends are sorted first, inverted spans
     * work too.
     */
    private Rect2 getBounds() {
        int pMin;
        int pMax;
        if (this.minPixel > this.maxPixel) {
            pMin = this.maxPixel;
            pMax = this.minPixel;
        } else {
            pMin = this.minPixel;
            pMax = this.maxPixel;
        }
        int min;
        int max;
        // Example: origin 400 with labels at 420 gives 397..420, and origin 400 with labels at 380
        // gives 380..403.
        if (this.originPixel > this.chartSettings.position) {
            min = this.chartSettings.position;
            max = this.originPixel + 3;
        } else {
            min = this.originPixel - 3;
            max = this.chartSettings.position;
        }
        if (this.horizontal) {
            return Rect2.ofCorners(pMin, min, pMax, max);
        }
        return Rect2.ofCorners(min, pMin, max, pMax);
    }

    public boolean isGridCentered() {
        return this.gridCentered;
    }

    /**
     * Created on first use as a dashed pen in the default text colour.
     */
    public Pen getGrid() {
        if (this.grid == null) {
            this.grid = new Pen(this.chart, TeeColor.DEFAULT_TEXT, false);
            this.grid.applyDashStyle(DashStyle.DASH);
        }
        return this.grid;
    }

    public ValueHolder getRelativePosition() {
        return this.relativePosition;
    }

    /** The axis line. */
    public Pen getAxisLine() {
        if (this.axisPen == null) {
            this.axisPen = new Pen(this.chart, TeeColor.BLACK);
        }
        return this.axisPen;
    }

    public Pen getAxisPen() {
        return getAxisLine();
    }

    /** The tick marks. */
    public AxisFormatter getTicks() {
        return this.formatter;
    }

    public AxisFormatter getTicksPen() {
        return this.formatter;
    }

    public AxisFormatter getTickStyle() {
        return this.formatter;
    }

    /** The room around each label, in pixels. */
    public void setPadding(int value) {
        getChartSettings().setPadding(value);
    }

    /** The number of minor ticks between two labels. */
    public void setTickCount(int value) {
        getMinorTicks().setCount(value);
    }

    /** Takes the value range again from the series drawn against the axis. */
    public void recalcRange() {
        prepare();
    }

    /** The date pattern for labels a step (ms) apart: the time below a day, else the date. */
    public String dateTimeFormatFor(double step) {
        return step < 86400000d ? "HH:mm" : getChartSettings().getDateFormat();
    }

    /**
     * Draws the axis: the grid across the chart rect, the ticks and labels at each step from the
     * smallest to the largest value, then the axis line along its edge of the chart rect.
     */
    public void draw(boolean calcPosition) {
        if (!this.visible || this.chart == null) {
            return;
        }
        Canvas2 g = this.chart.getGraphics3D();
        Rect2 cr = this.chart.getChartRect();
        // Cleared before the early range checks, so after a draw with no ticks the list is empty
        // rather than stale.
        this.ticks.clear();
        double low = Math.min(this.startValue, this.endValue);
        double high = Math.max(this.startValue, this.endValue);
        // Uses the stored increment when non-zero, otherwise one computed from label sizes.
        double step = getIncrement() != 0.0d ? getIncrement() : calcIncrement();
        // The negated test also catches NaN. A bad step falls back to one step over the whole
        // span, or to 1 when the span is empty, so the loop below always advances.
        if (!(step > 0.0d) || Double.isInfinite(step)) {
            step = high > low ? high - low : 1.0d;
        }
        // Gives +1 or -1: the direction shiftPixel moves away from the chart for this orientation
        // and inversion. Tick marks and labels are drawn on that side.
        int out = shiftPixel(this.originPixel, 1) - this.originPixel;
        if (!this.zeroRange && high > low) {
            // First multiple of the step at or above low. The 1e-9 tolerance keeps a low that is a
            // multiple but lands just above it in floating point (low / step = 3.0000000001) from
            // skipping to the next one.
            double first = Math.ceil(low / step - 1e-9) * step;
            // At most 1000 ticks are drawn, which bounds the loop when the step is tiny against
            // the span.
            for (int i = 0; i < 1000; i++) {
                double v = first + i * step;
                // Stops past high with a small tolerance, so an end value that is a multiple is
                // still drawn. Example: 0..100 with step 20 draws the six ticks 0, 20, …, 100.
                if (v > high + step * 1e-9) {
                    break;
                }
                int p = calcPosValue(v);
                this.ticks.add(p);
                if (getGrid().isVisible()) {
                    g.setPen(getGrid());
                    if (this.horizontal) {
                        g.verticalLine(p, cr.y, cr.getBottom());
                    } else {
                        g.horizontalLine(cr.x, cr.getRight(), p);
                    }
                }
                if (this.formatter.isVisible()) {
                    g.setPen(this.formatter);
                    // The tick runs from the origin outward by the formatter's length in pixels.
                    // min and max order the two ends for the line call.
                    int end = this.originPixel + out * this.formatter.getLength();
                    if (this.horizontal) {
                        g.verticalLine(p, Math.min(this.originPixel, end), Math.max(this.originPixel, end));
                    } else {
                        g.horizontalLine(Math.min(this.originPixel, end), Math.max(this.originPixel, end), p);
                    }
                }
                if (this.chartSettings.isVisible()) {
                    drawTickLabel(g, p, this.chartSettings.labelValue(v), out);
                }
            }
        }
        // The axis line is drawn after grid and ticks, from minPixel to maxPixel at the origin.
        Pen line = getAxisLine();
        if (line.isVisible()) {
            g.setPen(line);
            if (this.horizontal) {
                g.horizontalLine(this.minPixel, this.maxPixel, this.originPixel);
            } else {
                g.verticalLine(this.originPixel, this.minPixel, this.maxPixel);
            }
        }
    }

    /** Draws one label at pixel p along the axis, on the outer side (out is +1 or -1). */
    private void drawTickLabel(Canvas2 g, int p, String text, int out) {
        g.setFont(this.chartSettings.getFont());
        int h = g.getFontHeight();
        // Labels sit on the label row kept in chartSettings.position. Horizontal labels are
        // centred on p and moved back by one font height when out is negative. Vertical labels are
        // aligned so the text extends in the out direction and are centred on p by half a font
        // height.
        int at = this.chartSettings.position;
        if (this.horizontal) {
            g.setTextAlign(ClipMode.CENTER);
            g.textOut(p, out > 0 ? at : at - h, text);
        } else {
            g.setTextAlign(out > 0 ? ClipMode.LEFT : ClipMode.RIGHT);
            g.textOut(at, p - h / 2, text);
        }
    }

    /**
     * Created on first use. setTickCount writes its count.
     */
    public SizeStyle getMinorTicks() {
        if (this.minorTicks == null) {
            this.minorTicks = new SizeStyle(this.chart);
        }
        return this.minorTicks;
    }

    /**
     * Sets the flag through changedFlag and both auto flags together, so fillRange treats both
     * ends alike.
     */
    public void setAutoRange(boolean tmpAuto) {
        this.logarithmic = changedFlag(this.logarithmic, tmpAuto);
        this.autoMaximum = tmpAuto;
        this.autoMinimum = tmpAuto;
    }

    /**
     * Stores the new auto flag through changedFlag and keeps logarithmic in step. The flag is
     * cleared whenever one side turns manual, and set only when this side turns automatic while
     * the other already is. Example: with autoMaximum set, setAutoMinimum(true) sets it, and
     * setAutoMinimum(false) clears it.
     */
    private boolean updateFlag(boolean flag, boolean other, boolean value) {
        boolean result = changedFlag(flag, value);
        if (value) {
            if (other) {
                this.logarithmic = true;
            }
        } else {
            this.logarithmic = false;
        }
        return result;
    }

    /**
     * Label extent across the axis. A custom size wins; otherwise measureText measures with an
     * empty string. Alternate labels use two rows, so the result doubles.
     */
    public int getLabelsHeight() {
        int result = measureText(this.chartSettings.getFont(), this.chartSettings.getAngle(), "", this.chartSettings.getCustomSize());
        if (this.chartSettings.isAlternate()) {
            return result * 2;
        }
        return result;
    }

    /**
     * Returns result unchanged when it is non-zero, which is how a custom size overrides
     * measurement. Otherwise the extent across the axis is the font height when the text runs
     * along the axis (0 or 180 degrees horizontal, 90 or 270 degrees vertical). For other angles
     * it is the text width, or getLabelsWidth for an empty string.
     */
    private int measureText(TextFont tmpFont, int tmpAngle, String str, int result) {
        if (result == 0) {
            Canvas2 c = this.chart.getGraphics();
            if (this.horizontal) {
                switch (tmpAngle) {
                    case 0:
                    case 180:
                        result = c.fontHeight(tmpFont);
                        break;
                    default:
                        if (str.length() == 0) {
                            c.setFont(tmpFont);
                            result = getLabelsWidth();
                            break;
                        } else {
                            result = c.textWidth(tmpFont, str);
                            break;
                        }
                }
            } else {
                switch (tmpAngle) {
                    case 90:
                    case 270:
                        result = c.fontHeight(tmpFont);
                        break;
                    default:
                        if (str.length() == 0) {
                            c.setFont(tmpFont);
                            result = getLabelsWidth();
                            break;
                        } else {
                            result = c.textWidth(tmpFont, str);
                            break;
                        }
                }
            }
        }
        return result;
    }

    /**
     * Applies pixel margins on the sides along the axis and takes the widened value range from
     * adjustPixels. setupLabels then resets minPixel and maxPixel from the chart rect, so the
     * margins survive only as extra value range on the full pixel span. startValue is swapped to
     * be the larger end before updateCalculations.
     */
    public void setDimension(int left, int top, int right, int bottom) {
        ValueRange range;
        if (this.horizontal) {
            range = adjustPixels(left, right);
        } else {
            range = adjustPixels(top, bottom);
        }
        setupLabels();

        this.startValue = range.start;
        this.endValue = range.end;
        if (this.endValue > this.startValue) {
            double d = this.endValue;
            this.endValue = this.startValue;
            this.startValue = d;
        }
        updateCalculations();
    }

    /**
     * Pixel distance of a value from zero, without any pixel offset. Values that are not positive,
     * and a zero range or log range, give 0. Example: pixelScale 4 and value 25 give 100.
     */
    public int valueToPixels(double value) {
        int result = 0;
        if (value > 0.0d) {
            if (this.log) {
                if (this.logRange != 0.0d) {
                    result = ChartUtils.round(ChartUtils.ln(value) * this.logFactor);
                }
            } else if (this.range != 0.0d) {
                result = ChartUtils.round(this.pixelScale * value);
            }
        }
        return result;
    }

    /**
     * True when any active, associated series whose orientation matches this axis has at most
     * count points. The first such series returns at once, and series with more points are passed
     * over.
     */
    private boolean hasSeriesWithCount(int count) {
        boolean result = false;
        for (int t = 0; t < this.chart.getSeriesCount(); t++) {
            SeriesView tmpS = this.chart.getSeries(t);
            if (tmpS.isActive() && (tmpS.isYMandatory() && isHorizontal() || !tmpS.isYMandatory() && !isHorizontal()) && tmpS.associatedToAxis(this)) {
                if (tmpS.getCount() <= count) {
                    result = true;
                } else {
                    result = false;
                }
                if (result) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Draws with the axis label font; drawLabelText swaps in tmpRet's font when tmpRet is not
     * null.
     */
    public void drawLabel(int x, int y, int angle, String aText, LabelText tmpRet) {
        drawLabelText(this.chartSettings.getFont(), x, y, angle, aText, tmpRet);
    }

    public int getDecimals() {
        return this.decimals;
    }

    public void setDecimals(int deci) {
        this.decimals = changedInt(this.decimals, deci);
    }

    /**
     * Custom label items take priority and are measured each in its own font. Without items, the
     * width follows the label source. Sources other than the three handled give 0.
     */
    public int getLabelsWidth() {
        int maxWidth = 0;
        if (getChartSettings().getItems().size() == 0) {
            LabelSource text = getLabelsStyle();
            if (text == LabelSource.SERIES_LABELS) {
                maxWidth = maxLabelWidth();
            } else if (text == LabelSource.CHART_WIDTH) {
                maxWidth = this.chart.maxMarkWidth();
            } else if (text == LabelSource.CHART_HEIGHT) {
                maxWidth = this.chart.maxTextWidth();
            }
        } else {
            for (int n = 0; n < getChartSettings().getItems().size(); n++) {
                // The font is set before measuring because textSize reads the graphics' current
                // font.
                this.chart.getGraphics().setFont(getChartSettings().getItems().getLabel(n).getLabel().getFont());
                maxWidth = Math.max(maxWidth, this.chart.textSize(getChartSettings().getItems().getLabel(n).getText()).width);
            }
        }
        return maxWidth;
    }

    /**
     * Reads the labels field directly, so getLabels must have created it first. Date-time axes
     * draw the text at half the 3D depth; other axes go through drawLabelText.
     */
    public void drawLabelAt(int x, int y) {
        if (this.dateTime) {
            Canvas2 tmpCanvas2 = this.chart.getGraphics();
            tmpCanvas2.setTextAlign(getClipMode());
            tmpCanvas2.setFont(this.labels.getFont());
            tmpCanvas2.textOut(x, y, this.chart.getAspect().getDepth() / 2, this.labels.getText());
        } else {
            // Clipping is turned off only for this one draw and restored afterwards, so label
            // clipping elsewhere is unchanged.
            boolean tmpClip = this.chartSettings.clip;
            this.chartSettings.clip = false;
            drawLabelText(this.labels.getFont(), x, y, this.labels.getAngle(), this.labels.getText(), null);
            this.chartSettings.clip = tmpClip;
        }
    }

    /**
     * A true previous moves forward in months and false moves back. calcValueAt passes its
     * increment flag here.
     */
    private AxisValueCalculator stepCalc(int step2, AxisValueCalculator aValueCalculator, boolean previous) {
        if (previous) {
            return stepForward(step2, aValueCalculator);
        }
        return stepBackward(step2, aValueCalculator);
    }

    public void setMinimumValue(double value) {
        setMinimum(value);
    }

    public AxisSettings getChartSettings() {
        return this.chartSettings;
    }

    public void setMaximumValue(double value) {
        setMaximum(value);
    }

    public boolean isHorizontal() {
        return this.horizontal;
    }

    public boolean isInverted() {
        return this.inverted;
    }

    /**
     * Recomputes length and centre from the pixel ends; updateCalculations must follow because
     * pixelScale and logFactor divide pixelLength.
     */
    private void updateSize() {
        this.pixelLength = this.maxPixel - this.minPixel;
        this.centerPixel = (this.minPixel + this.maxPixel) / 2;
        updateCalculations();
    }

    /**
     * Copies the stored bounds into the visible range, so minimum becomes startValue.
     */
    private void resetRange() {
        this.startValue = this.minimum;
        this.endValue = this.maximum;
        updateCalculations();
    }

    public void setAutomaticLabels(boolean isAutomatic) {
        this.automaticLabels = changedFlag(this.automaticLabels, isAutomatic);
    }

    /**
     * Shrinks the rect in place on the side where this axis sits and returns the same object. The
     * bottom edge moves up for horizontal axes, the top moves down for inverted horizontal ones,
     * the left edge moves right for vertical axes, and the right edge moves left for inverted
     * vertical ones. Example: a 200×100 rect under a horizontal axis with offset 10 becomes
     * 200×90.
     */
    private Rect2 shiftBounds(int offset, Rect2 rect2) {
        int ax1 = rect2.x;
        int ay1 = rect2.y;
        int ax2 = rect2.getRight();
        int ay2 = rect2.getBottom();
        if (this.horizontal) {
            if (this.inverted) {
                ay1 += offset;
            } else {
                ay2 -= offset;
            }
        } else if (this.inverted) {
            ax2 -= offset;
        } else {
            ax1 += offset;
        }
        rect2.x = ax1;
        rect2.y = ay1;
        rect2.width = ax2 - ax1;
        rect2.height = ay2 - ay1;
        return rect2;
    }

    /**
     * Example: depth 100 and spacingPercent 50 give 50 pixels. A spacingPercent of 0 gives no 3D
     * offset.
     */
    public int calcSpacing() {
        return ChartUtils.round((this.dateTime ? (double) this.chart.getWidth3D() : (double) this.chart.getAspect().getDepth()) * this.spacingPercent * 0.01d);
    }

    /**
     * shiftBounds changes rect2 itself, so each call also shrinks the caller's rect. The index is
     * the start edge of what remains.
     */
    private AxisDrawItem createDrawItem(int personalSpacing, Rect2 rect2) {
        AxisDrawItem result = new AxisDrawItem(this);
        result.bounds = shiftBounds(personalSpacing, rect2);
        result.index = getStartEdge(result.bounds);
        return result;
    }

    public int getDecimalsLimit() {
        return this.decimalsLimit;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = changedFlag(this.visible, value);
    }

    private void setMaximum(double value) {
        this.maximum = changed(this.maximum, value);
    }

    public AxisFormatter getFormatter() {
        return this.formatter;
    }

    /**
     * Example: 10 percent of a 300-pixel height is 30, so a horizontal, non-inverted value 400
     * becomes 370; inverting flips the sign. An offset amount of 0 returns the value unchanged.
     */
    int applyOffset(int value, Rect2 rect) {
        if (this.offsetAmount != 0.0d) {
            int result;
            if (this.offsetUnit == OffsetUnit.PERCENT) {
                result = ChartUtils.round(0.01d * this.offsetAmount * ((double) (this.horizontal ? rect.height : rect.width)));
            } else {
                result = ChartUtils.round(this.offsetAmount);
            }
            if (this.inverted) {
                result = -result;
            }
            value += this.horizontal ? -result : result;
        }
        return value;
    }

    /**
     * Edge of the rect the axis is attached to: bottom or top for horizontal axes, left or right
     * for vertical ones, with inversion choosing the second of each pair.
     */
    int getStartEdge(Rect2 b) {
        if (this.inverted) {
            return this.horizontal ? b.y : b.getRight();
        }
        return this.horizontal ? b.getBottom() : b.x;
    }

    public boolean isDateTime() {
        return this.dateTime;
    }

    /**
     * Moves a pixel away from the chart on this axis's side. It adds for horizontal and for
     * inverted vertical axes and subtracts otherwise, matching getStartEdge.
     */
    public int shiftPixel(int pixel, int accumOffset) {
        if (this.horizontal) {
            if (this.inverted) {
                return pixel - accumOffset;
            }
            return pixel + accumOffset;
        } else if (this.inverted) {
            return pixel + accumOffset;
        } else {
            return pixel - accumOffset;
        }
    }

    /**
     * Snaps each automatic end to a multiple of the increment when its round flag is set. Nothing
     * happens for a zero range or zero pixel length. The increment is computed once and reused for
     * the second end, and updateCalculations runs only if one end was eligible. Example: increment
     * 20 turns startValue 103 into 120 and endValue 7 into 0.
     */
    public void adjustRange() {
        double d;
        boolean tmp2;
        boolean tmp3 = true;
        if (this.pixelLength != 0 && !this.zeroRange) {
            boolean tmp1 = this.roundMinimum && (this.logarithmic || this.autoMinimum);
            if (tmp1) {
                d = calcIncrement();
                if (d != 0.0d) {
                    this.startValue = Math.ceil(this.startValue / d) * d;
                }
            } else {
                d = 0.0d;
            }
            if (!this.roundMaximum || (!this.logarithmic && !this.autoMaximum)) {
                tmp2 = false;
            } else {
                tmp2 = true;
            }
            if (!tmp1 && !tmp2) {
                tmp3 = false;
            }
            if (tmp2) {
                if (d == 0.0d) {
                    d = calcIncrement();
                }
                if (d != 0.0d) {
                    this.endValue = d * Math.floor(this.endValue / d);
                }
            }
            if (tmp3) {
                updateCalculations();
            }
        }
    }

    /**
     * Step for the current range from the widest label along the axis (or tallest across it). Both
     * end labels are measured. Without a set increment the midpoint label is measured too; with
     * one, the labels one step past each end are. calcStepFor turns that extent into a step.
     */
    public double calcIncrement() {
        int max;
        if (this.horizontal) {
            max = Math.max(this.chartSettings.labelWidth(this.endValue), this.chartSettings.labelWidth(this.startValue));
        } else {
            max = Math.max(this.chartSettings.labelHeight(this.endValue), this.chartSettings.labelHeight(this.startValue));
        }
        double d = calcStepFor(getIncrement() == 0.0d
                ? this.horizontal ? Math.max(max, this.chartSettings.labelWidth((this.startValue + this.endValue) * 0.5d))
                : Math.max(max, this.chartSettings.labelHeight((this.startValue + this.endValue) * 0.5d))
                : this.horizontal ? Math.max(Math.max(max, this.chartSettings.labelWidth(this.endValue + getIncrement())), this.chartSettings.labelWidth(this.startValue - getIncrement()))
                : Math.max(Math.max(max, this.chartSettings.labelHeight(this.endValue + getIncrement())), this.chartSettings.labelHeight(this.startValue - getIncrement())));
        // Alternating labels fit twice as many per length, so a linear step is halved and a log
        // step is divided by magnitudeBase.
        if (this.chartSettings.isAlternate()) {
            if (this.log) {
                d /= this.magnitudeBase;
            } else {
                d /= 2.0d;
            }
        }
        return d;
    }

    /**
     * Inverted axes align text left, others align it right.
     */
    protected ClipMode getClipMode() {
        return this.inverted ? ClipMode.LEFT : ClipMode.RIGHT;
    }

    public void initialize() {
        setMapper(new AxisValueMapper(this));
    }

    /**
     * Returns this so callers can chain; it sets minIncrement, the floor for computed steps.
     */
    protected Object initTransients() {
        this.minIncrement = 1e-12;
        return this;
    }

    /**
     * Logarithmic position of a value. base measures pp forward from minPixel, otherwise backward
     * from maxPixel. Example: with logEnd 0 and a value whose logarithm is half of logStart, pp is
     * half of pixelLength, so minPixel 50 and length 400 give 250.
     */
    public int valuePosition(boolean base, double value) {
        if (this.logRange == 0.0d) {
            return this.centerPixel;
        }
        // Values whose logarithm is undefined are pinned to one end: maxPixel when base and inside
        // agree, minPixel otherwise.
        if (value <= 0.0d) {
            return (base && this.inside) || (!base && !this.inside) ? this.maxPixel : this.minPixel;
        }
        int pp = ChartUtils.round(this.inside ? (this.logStart - ChartUtils.ln(value)) * this.logFactor : (ChartUtils.ln(value) - this.logEnd) * this.logFactor);
        if (base) {
            return pp + this.minPixel;
        }
        return this.maxPixel - pp;
    }

    public void setIncrement(double value) {
        this.incr = changed(this.incr, value);
    }

    public Axis getParent() {
        return this.parent;
    }

    /**
     * Two modes. With isApplying, it places title and labels and returns the client rect shrunk by
     * the axis's room. The title and label draw items each shrink clientRect in place, so the
     * label row lies inside the title. Without isApplying, it derives origin, label row and title
     * from the rect's edge and leaves the rect alone.
     */
    public Rect2 layout(Rect2 clientRect, boolean isApplying) {
        this.seriesAligned = hasSeriesAt();
        if (isApplying) {
            if (this.dateTime) {
                if (this.inverted) {
                    this.startPixel = clientRect.getRight();
                } else {
                    this.startPixel = clientRect.getX();
                }
            } else if (this.labels != null && this.labels.isVisible() && this.labels.getText().length() != 0) {
                // Axis title placement; a visible title with empty text leaves startPixel
                // unchanged.
                this.startPixel = createDrawItem(measureText(this.labels.getFont(), this.labels.getAngle(), this.labels.getText(), this.labels.getCustomSize()), clientRect).index;
            }
            if (this.chartSettings.isVisible()) {
                AxisDrawItem tmp1 = createDrawItem(getLabelsHeight(), clientRect);
                this.chartSettings.position = tmp1.index;
            }
            // Ticks, title and labels plus the spacing the axes collection assigns this axis. Only
            // a positive total shrinks the rect.
            int tmpSpacing = getTotalSpacing() + this.chart.getAxes().getSpacing(this);
            if (tmpSpacing > 0) {
                clientRect = shiftBounds(tmpSpacing, clientRect);
            }
            this.startPixel = applyOffset(this.startPixel, clientRect);
            this.chartSettings.position = applyOffset(this.chartSettings.position, clientRect);
        } else {
            // Example: a vertical, non-inverted axis at x 40 with no offset gets origin 40, a
            // label column at 31 for spacing 9, and a title at 11 for label height 20.
            this.originPixel = applyOffset(getStartEdge(clientRect), clientRect);
            this.chartSettings.position = shiftPixel(this.originPixel, getTotalSpacing());
            this.startPixel = shiftPixel(this.chartSettings.position, getLabelsHeight());
        }
        return clientRect;
    }

    public boolean isLog() {
        return this.log;
    }

    public void setAutoMinimum(boolean auto) {
        this.autoMinimum = updateFlag(this.autoMinimum, this.autoMaximum, auto);
    }

    public void setAutoMaximum(boolean auto) {
        this.autoMaximum = updateFlag(this.autoMaximum, this.autoMinimum, auto);
    }

    public double getMinimum() {
        return this.minimum;
    }

    public double getStep() {
        return this.minIncrement;
    }

    public double getRange() {
        return this.range;
    }

    public int getPositionLimit() {
        return this.positionLimit;
    }

    /**
     * Shifts both bounds by the increment and turns both ends manual. With inEndPosition, forward
     * scrolling stops once minimum reaches the chart limit, and backward scrolling stops once
     * maximum reaches the other limit. Example: increment 5 moves 0..100 to 5..105.
     */
    public void scroll(double increment, boolean inEndPosition) {
        if (!inEndPosition || ((increment > 0.0d && this.minimum < this.chart.getAxisLimit(this, false, isHorizontal())) || (increment < 0.0d && this.maximum > this.chart.getAxisLimit(this, true, isHorizontal())))) {
            this.logarithmic = false;
            this.autoMinimum = false;
            this.minimum += increment;
            this.autoMaximum = false;
            this.maximum += increment;
            invalidate();
        }
    }

    /**
     * Next or previous tick value from aValue. Without aDate it moves by aStep; with it, it moves
     * on the calendar according to the code in aWeek, and unknown codes fall back to plain
     * arithmetic.
     */
    public double calcValueAt(boolean aDate, boolean increment, double aValue, double aStep, int aWeek) {
        if (!aDate) {
            double newIncr = increment ? aStep : -aStep;
            // Rounds half up (mode 4) to 14 decimals to drop binary noise. Example: 0.1 + 0.2
            // gives 0.30000000000000004, returned as 0.3.
            return new BigDecimal(aValue + newIncr).setScale(14, 4).doubleValue();
        }
        NumberFormatter dp = new NumberFormatter(aValue);
        AxisValueCalculator vc = new AxisValueCalculator(this, dp.getYear(), dp.getMonth(), dp.getDay());
        switch (aWeek) {
            // Moves the day field to 15 if it is past 15, else to 1 if it is past 1. A value
            // already on day 1 steps one month and lands on day 15. Those first two branches
            // ignore the direction.
            case 19:
                if (vc.stop > 15) {
                    vc.stop = 15;
                    break;
                }
                if (vc.stop > 1) {
                    vc.stop = 1;
                    break;
                }
                vc = stepCalc(1, vc, increment);
                vc.stop = 15;
                break;
            // Codes 20 to 24 step 1, 2, 3, 4 and 6 months. Each new calculator starts on day 1 of
            // the target month.
            case 20:
                vc = stepCalc(1, vc, increment);
                break;
            case 21:
                vc = stepCalc(2, vc, increment);
                break;
            case 22:
                vc = stepCalc(3, vc, increment);
                break;
            case 23:
                vc = stepCalc(4, vc, increment);
                break;
            case 24:
                vc = stepCalc(6, vc, increment);
                break;
            // Changes the start field by one in the requested direction.
            case 25:
                if (increment) {
                    vc.start++;
                } else {
                    vc.start--;
                }
                break;
            default:
                if (increment) {
                    return aValue + aStep;
                }
                return aValue - aStep;
        }
        return vc.calculate();
    }

    /**
     * Data step for at most miles labels. It starts from the set increment, or from range / (miles
     * + 1), which is kept at least 1 when a matching series has no more than miles points. It is
     * then raised along the 1-2-5 sequence until the label count fits. Example: range 100 and
     * miles 5 start at 16.67; 6 labels are too many, so the step becomes 20, giving 5 labels.
     */
    private double calcStep(int miles) {
        double result = 1.0d;
        double step;
        if (this.incr <= 0.0d) {
            if (this.range == 0.0d) {
                step = 1.0d;
            } else {
                step = Math.abs(this.range) / ((double) (miles + 1));
                if (hasSeriesWithCount(miles)) {
                    step = Math.max(1.0d, step);
                }
            }
        } else {
            step = this.incr;
        }
        int n = miles + 1;
        // An infinite range skips the search and returns 1.
        if (!Double.isInfinite(this.range)) {
            boolean isInfinite;
            // A negative separation keeps the initial step without raising it.
            if (this.chartSettings.separation >= 0) {
                do {
                    double r = this.range / step;
                    // round returns an int, so a ratio beyond int range skips the count and just
                    // raises the step.
                    if (Math.abs(r) < 2.147483647E9d) {
                        n = ChartUtils.round(r);
                        if (n > miles) {
                            step = niceStep(step);
                        }
                    } else {
                        step = niceStep(step);
                    }
                    isInfinite = Double.isInfinite(step);
                } while (n > miles && step <= this.range && !isInfinite);
            } else {
                isInfinite = false;
            }
            // If raising overflowed to infinity the whole range is used as the step, otherwise the
            // step never drops below minIncrement.
            result = isInfinite ? this.range : Math.max(step, this.minIncrement);
        }
        return result;
    }

    // Next value of the 1-2-5 sequence above the given step.
    private double niceStep(double value) {
        double result = 2.0d;
        if (value >= 10.0d) {
            result = niceStep(0.1d * value) * 10.0d;
        } else if (value < 1.0d) {
            result = niceStep(value * 10.0d) * 0.1d;
        } else if (!(value < 2.0d)) {
            result = value < 5.0d ? 5.0d : 10.0d;
        }
        return result;
    }

    /**
     * Example: a 400-pixel extent at offset 40 with percents 0 and 100 gives 40..440; percents 10
     * and 90 give 80..400.
     */
    private void setPixelRange(int offsetX, int dim) {
        this.minPixel = ChartUtils.round(((double) dim) * 0.01d * this.minPercent) + offsetX;
        this.maxPixel = ChartUtils.round(((double) dim) * 0.01d * this.maxPercent) + offsetX;
    }

    /**
     * Recomputes only the log terms, without touching range, pixelScale or spacing. It runs only
     * on log axes.
     */
    void updateLog() {
        if (this.log) {
            this.logEnd = this.endValue <= 0.0d ? 0.0d : Math.log(this.endValue);
            this.logStart = this.startValue <= 0.0d ? 0.0d : Math.log(this.startValue);
            this.logRange = this.logStart - this.logEnd;
            this.logFactor = this.logRange != 0.0d ? this.pixelLength / this.logRange : 0.0d;
        }
    }

    /**
     * Central derivation that all mapping methods read; it must run after any change to
     * startValue, endValue or the pixel ends. It also refreshes spacing, so 3D text follows a
     * changed depth percentage.
     */
    public void updateCalculations() {
        this.range = this.startValue - this.endValue;
        this.zeroRange = this.range == 0.0d;
        this.pixelScale = this.zeroRange ? 0.0d : this.pixelLength / this.range;
        if (this.log) {
            this.logEnd = this.endValue <= 0.0d ? 0.0d : ChartUtils.ln(this.endValue);
            this.logStart = this.startValue <= 0.0d ? 0.0d : ChartUtils.ln(this.startValue);
            this.logRange = this.logStart - this.logEnd;
            this.logFactor = this.logRange != 0.0d ? this.pixelLength / this.logRange : 0.0d;
        }
        this.spacing = calcSpacing();
    }

    /**
     * Step taken from the NiceSteps table so that at most miles labels fit. It never goes below
     * the first entry. Past entry 25 it doubles instead. If the range spans more than a million
     * steps, it starts at a millionth of the range so the loop stays short. Non-positive counts
     * return the starting step.
     */
    private double calcLogStep(int miles) {
        double result = Math.max(this.incr, NiceSteps.steps[0]);
        if (result <= 0.0d || miles <= 0) {
            return result;
        }
        double result2 = result;
        if (this.range / result > 1000000.0d) {
            result2 = this.range / 1000000.0d;
        }
        int logAxisIncrement;
        do {
            logAxisIncrement = ChartUtils.round(this.range / result2);
            if (logAxisIncrement > miles) {
                if (result2 < NiceSteps.steps[25]) {
                    result2 = nextNiceValue(result2);
                } else {
                    result2 *= 2.0d;
                }
            }
        } while (logAxisIncrement > miles);
        return Math.max(result2, NiceSteps.steps[0]);
    }

    /**
     * Uses the table-based step for seriesAligned axes and the 1-2-5 search otherwise. When no
     * label fits it returns the smallest step of either kind.
     */
    private double calcValueStep(int tmpUse) {
        if (tmpUse > 0) {
            if (this.seriesAligned) {
                return calcLogStep(tmpUse);
            }
            return calcStep(tmpUse);
        } else if (this.seriesAligned) {
            return NiceSteps.steps[0];
        } else {
            return this.minIncrement;
        }
    }

    /**
     * Index of the first table entry from 24 downward that lies within steps[0] of the step; 26
     * when none does.
     */
    public static int findStepIndex(double step) {
        for (int i = 24; i >= 0; i--) {
            if (Math.abs(NiceSteps.steps[i] - step) < NiceSteps.steps[0]) {
                return i;
            }
        }
        return 26;
    }

    /**
     * Reloads the range from fillRange, lets an optional tick resolver shift startValue, then
     * derives the scale and rounds the ends. adjustRange has to run after updateCalculations
     * because it reads zeroRange and the label sizes of the new range.
     */
    public void prepare() {
        ValueRange result = new ValueRange();
        fillRange(result);
        this.maximum = result.end;
        this.minimum = result.start;
        this.startValue = this.minimum;
        this.endValue = this.maximum;
        // The resolver gets the start value in a holder with index -1, and whatever value it
        // leaves there is subtracted from startValue.
        if (this.chart.getAxisHandler().getAxisLabelResolver() != null) {
            double tmpStart = this.startValue;
            ValueHolder tmpValue = new ValueHolder(-1, tmpStart, false);
            this.chart.getAxisHandler().getAxisLabelResolver().resolveTick(this, -1, tmpValue);
            this.startValue -= tmpValue.getValue();
        }
        updateCalculations();
        adjustRange();
    }

    /**
     * Linear position measured from endValue, counted forward from minPixel or back from maxPixel
     * when inside. The result is clamped to ±32767. Example: endValue 0, pixelScale 4 and value 25
     * give 100, so minPixel 50 yields 150 and inside with maxPixel 450 yields 350.
     */
    private int toPixel(double aD) {
        double a;
        double tmp2 = (aD - this.endValue) * this.pixelScale;
        if (this.inside) {
            a = this.maxPixel - tmp2;
        } else {
            a = tmp2 + this.minPixel;
        }
        if (a > 32767.0d) {
            a = 32767.0d;
        }
        if (a < -32767.0d) {
            return (int) -32767.0d;
        }
        return (int) a;
    }

    /**
     * Offset-free position used for date-time axes. It measures from startValue when inside and
     * from endValue otherwise. Example: value 25 with pixelScale 4 gives 100, or 300 inside with
     * startValue 100.
     */
    public int toPixelFast(double aValue) {
        if (this.zeroRange) {
            return this.centerPixel;
        }
        return (int) ((this.inside ? this.startValue - aValue : aValue - this.endValue) * this.pixelScale);
    }

    /**
     * Mirror of toPixel: inside counts forward from minPixel, otherwise back from maxPixel, with
     * the same ±32767 clamp. Example: value 25 with pixelScale 4 and maxPixel 450 gives 350.
     */
    private int toPixelChecked(double aValue) {
        int result;
        if (this.zeroRange) {
            return this.centerPixel;
        }
        double a = (aValue - this.endValue) * this.pixelScale;
        if (this.inside) {
            a += (double) this.minPixel;
        } else {
            a = (double) this.maxPixel - a;
        }
        if (a > 32767.0d) {
            result = 32767;
        } else {
            result = (int) a;
        }
        if (a < -32767.0d) {
            return -32767;
        }
        return result;
    }

    /**
     * Dispatches by axis kind. Date-time wins over log, and a zero range short-cuts to centerPixel
     * before the linear mapping.
     */
    public int calcPosition(double value) {
        return isDateTime() ? toPixelFast(value) : isLog() ? valuePosition(true, value) : this.zeroRange ? this.centerPixel : toPixel(value);
    }

    public int calcScaledPosition(double value) {
        return isDateTime() ? toPixelFast(value) : isLog() ? valuePosition(false, value) : this.zeroRange ? this.centerPixel : toPixelChecked(value);
    }

    public void setStartPixel(int aStartPixel) {
        this.startPixel = aStartPixel;
    }

    public boolean isAutoMinimum() {
        return this.autoMinimum;
    }

    public boolean isAutoMaximum() {
        return this.autoMaximum;
    }

    /**
     * Finds the first table entry from index 24 downward that value reaches and returns the entry
     * after it. A value below every entry gets steps[25].
     */
    private static double nextNiceValue(double value) {
        for (int j = 24; j >= 0; j--) {
            if (value >= NiceSteps.steps[j]) {
                return NiceSteps.steps[j + 1];
            }
        }
        return NiceSteps.steps[25];
    }

    private AxisValueCalculator stepForward(int howMany, AxisValueCalculator aCalcValue) {
        return newNextCalc(howMany, aCalcValue.start, aCalcValue.step, aCalcValue.stop);
    }

    /**
     * Moves a year and month forward. One wrap is enough for the steps used (at most 6). Example:
     * month 11 plus 2 gives month 1 of the next year, day 1.
     */
    private AxisValueCalculator newNextCalc(int step, int first, int month, int last) {
        int newYear = first;
        int newMonth = month + step;
        if (newMonth > 12) {
            newYear++;
            newMonth -= 12;
        }
        return new AxisValueCalculator(this, newYear, newMonth, 1);
    }

    private AxisValueCalculator stepBackward(int step, AxisValueCalculator aCalcValue) {
        return newPreviousCalc(step, aCalcValue.stop, aCalcValue.step, aCalcValue.start);
    }

    /**
     * Returns start for horizontal inside and vertical outside axes, and stop for the other two
     * cases. calcValue uses it for the end pixels of a log axis.
     */
    private double pickByDirection(double start, double stop) {
        return (this.horizontal && this.inside) || (!this.horizontal && !this.inside) ? start : stop;
    }

    /**
     * Date stepping applies only with exact date-time labels, a seriesAligned axis and a code of
     * 19 or more. step is passed as the starting value and aIndex as the amount to move.
     */
    protected double calcNice(boolean increment, double step, double aIndex, int intMapStep) {
        return calcValueAt(this.chartSettings.isExactDateTime() && this.seriesAligned && intMapStep >= 19, increment, step, aIndex, intMapStep);
    }

    /**
     * Each end keeps its stored bound only when both logarithmic and its own auto flag are clear;
     * otherwise the chart supplies the limit for this orientation.
     */
    public void fillRange(ValueRange range) {
        if (!this.logarithmic && !this.autoMinimum) {
            range.start = this.minimum;
        } else {
            range.start = this.chart.getAxisLimit(this, false, this.horizontal);
        }
        if (!this.logarithmic && !this.autoMaximum) {
            range.end = this.maximum;
        } else {
            range.end = this.chart.getAxisLimit(this, true, this.horizontal);
        }
    }

    /**
     * Moves a year and month back, wrapping into the previous year when the month would drop to
     * zero or below. Example: month 2 minus 3 gives month 11 of the previous year, and month 3
     * minus 3 gives month 12.
     */
    private AxisValueCalculator newPreviousCalc(int step, int day, int month, int year) {
        int newMonth;
        int newYear = year;
        if (month > step) {
            newMonth = month - step;
        } else {
            newYear--;
            newMonth = 12 - (step - month);
        }
        return new AxisValueCalculator(this, newYear, newMonth, 1);
    }

    // Draws a number in scientific notation, with the exponent raised and in a smaller font.
    private String drawExponentText(int x, int y, int z, String text) {
        Canvas2 tmpCanvas2 = this.chart.getGraphics();
        int expPos = text.toUpperCase().indexOf('E');
        if (expPos == -1) {
            tmpCanvas2.textOut(x, y, z, text);
        } else {
            String base;
            String exponent;
            // An E in first place keeps that character as the base and the rest as the exponent.
            if (expPos - 1 < 0) {
                base = text.substring(0, 1);
                exponent = text.substring(1);
            } else {
                base = text.substring(0, expPos);
                expPos++;
                exponent = text.substring(expPos);
            }
            int oldSize = tmpCanvas2.getFont().getFontSize();
            int raise = oldSize - 1;
            // With left alignment the base is drawn first and the exponent follows its width.
            // Otherwise the exponent is drawn at x and the base is placed before it, so the pair
            // ends where right-aligned text would. The font size is restored in both branches.
            if (tmpCanvas2.getTextAlign() == ClipMode.LEFT) {
                tmpCanvas2.textOut(x, y, z, base);
                float baseWidth = tmpCanvas2.textWidth(base) + 1;
                tmpCanvas2.getFont().setSize(tmpCanvas2.getFont().getSize() - (int) (oldSize * 0.25));
                tmpCanvas2.textOut((int) (baseWidth + x), (int) (y - raise * 0.5) + 2, z, exponent);
                tmpCanvas2.getFont().setSize(oldSize);
            } else {
                tmpCanvas2.getFont().setSize(tmpCanvas2.getFont().getSize() - (int) (oldSize * 0.25));
                tmpCanvas2.textOut(x, y - (int) (raise * 0.5) + 2, z, exponent);
                float exponentWidth = tmpCanvas2.textWidth(exponent) + 1;
                tmpCanvas2.getFont().setSize(oldSize);
                tmpCanvas2.textOut((int) (x - exponentWidth), y, z, base);
            }
        }
        return text;
    }

    /**
     * Draws possibly multi-line, rotated label text near (x, y) on this axis's side. It picks an
     * alignment and start point from orientation, inversion and the angle's quadrant, optionally
     * paints a background box, then draws each line. The canvas alignment is restored at the end.
     */
    public void drawLabelText(TextFont font, int x, int y, int angle, String text, LabelText label) {
        Canvas2 tmpCanvas2 = this.chart.getGraphics();
        ClipMode oldAlign = tmpCanvas2.getTextAlign();
        // Without a label object the axis settings serve as the box, and the given font is used.
        // With one, the label's own font replaces the parameter.
        if (label == null) {
            label = getChartSettings();
        } else {
            font = label.getFont();
        }
        tmpCanvas2.setFont(font);
        int ySize = tmpCanvas2.getFontHeight();
        // Every line and the background box are projected at this depth, so labels follow the 3D
        // offset from calcSpacing.
        int tmpZ = this.spacing;
        int totalLines = countLines(text);
        ClipMode tmpAlignment;
        // The start point is moved back by enough lines that the block, drawn one line at a time
        // downward or sideways, ends up centred or aligned on the tick. Non-default alignment
        // shifts by the whole label width so labels line up on their far edge.
        if (this.horizontal && this.inverted) {
            if (angle > 90 && angle <= 180) {
                y += ySize;
                tmpAlignment = ClipMode.CENTER;
            } else if (angle > 0 && angle <= 90) {
                x = x - ySize - ySize * totalLines / 2;
                if (getChartSettings().getAlign() == AxisLabelAlign.DEFAULT) {
                    tmpAlignment = ClipMode.LEFT;
                } else {
                    y -= getLabelsWidth();
                    tmpAlignment = ClipMode.RIGHT;
                }
            } else if (angle > 180 && angle <= 270) {
                x = x + ySize + ySize * totalLines / 2;
                if (getChartSettings().getAlign() == AxisLabelAlign.DEFAULT) {
                    tmpAlignment = ClipMode.RIGHT;
                } else {
                    y -= getLabelsWidth();
                    tmpAlignment = ClipMode.LEFT;
                }
            } else {
                y -= (totalLines + 1) * ySize;
                tmpAlignment = ClipMode.CENTER;
            }
        } else if (this.horizontal) {
            if (angle > 90 && angle <= 180) {
                y = y + ySize + ySize * totalLines;
                tmpAlignment = ClipMode.CENTER;
            } else if (angle > 0 && angle <= 90) {
                x = x - ySize - ySize * totalLines / 2;
                if (getChartSettings().getAlign() == AxisLabelAlign.DEFAULT) {
                    tmpAlignment = ClipMode.RIGHT;
                } else {
                    y += getLabelsWidth();
                    tmpAlignment = ClipMode.LEFT;
                }
            } else if (angle > 180 && angle <= 270) {
                x += ySize * totalLines / 2 + ySize;
                if (getChartSettings().getAlign() == AxisLabelAlign.DEFAULT) {
                    tmpAlignment = ClipMode.LEFT;
                } else {
                    y += getLabelsWidth();
                    tmpAlignment = ClipMode.RIGHT;
                }
            } else {
                y -= ySize;
                tmpAlignment = ClipMode.CENTER;
            }
        } else if (this.inverted) {
            if (angle > 270 && angle <= 360 || angle == 0) {
                y = y - ySize - ySize * totalLines / 2;
                if (getChartSettings().getAlign() == AxisLabelAlign.DEFAULT) {
                    tmpAlignment = ClipMode.LEFT;
                } else {
                    x += getLabelsWidth();
                    tmpAlignment = ClipMode.RIGHT;
                }
            } else if (angle > 90 && angle <= 180) {
                y = y + ySize + ySize * totalLines / 2;
                if (getChartSettings().getAlign() == AxisLabelAlign.DEFAULT) {
                    tmpAlignment = ClipMode.RIGHT;
                } else {
                    x += getLabelsWidth();
                    tmpAlignment = ClipMode.LEFT;
                }
            } else if (angle > 0 && angle <= 90) {
                x -= ySize;
                tmpAlignment = ClipMode.CENTER;
            } else {
                x += (totalLines + 1) * ySize;
                tmpAlignment = ClipMode.CENTER;
            }
        } else if (angle > 270 && angle <= 360 || angle == 0) {
            y = y - ySize - ySize * totalLines / 2;
            if (getChartSettings().getAlign() == AxisLabelAlign.DEFAULT) {
                tmpAlignment = ClipMode.RIGHT;
            } else {
                x -= getLabelsWidth();
                tmpAlignment = ClipMode.LEFT;
            }
        } else if (angle > 90 && angle <= 180) {
            y = y + ySize + ySize * totalLines / 2;
            if (getChartSettings().getAlign() == AxisLabelAlign.DEFAULT) {
                tmpAlignment = ClipMode.LEFT;
            } else {
                x -= getLabelsWidth();
                tmpAlignment = ClipMode.RIGHT;
            }
        } else if (angle > 0 && angle <= 90) {
            x -= (totalLines + 1) * ySize;
            tmpAlignment = ClipMode.CENTER;
        } else {
            x += ySize;
            tmpAlignment = ClipMode.CENTER;
        }
        // The box is measured from the start point and text size, shifted for right or centre
        // alignment, then widened on each side by a quarter of a W width.
        if (!label.isTransparent()) {
            int tmpI = tmpCanvas2.textWidth("W") / 4;
            label.setLeft(x);
            label.setTop(y + ySize);
            TextExtent tmpM = this.chart.textSize(text);
            int textWidth = tmpM.width;
            label.setBottom(tmpM.lines * ySize + label.getTop());
            label.setRight(label.getLeft() + textWidth);
            if (tmpAlignment == ClipMode.RIGHT) {
                int tmpWidth = label.getRight() - label.getLeft();
                label.setLeft(label.getLeft() - tmpWidth);
                label.setRight(tmpWidth + label.getLeft());
            } else if (tmpAlignment == ClipMode.CENTER) {
                int tmpWidth = (label.getRight() - label.getLeft()) / 2;
                label.setLeft(label.getLeft() - tmpWidth);
                label.setRight(label.getRight() - tmpWidth);
            }
            label.setLeft(label.getLeft() - tmpI);
            label.setRight(tmpI + label.getRight());
            // A zero depth skips projection, so 2D charts keep the flat rectangle.
            if (tmpZ != 0) {
                label.setShapeBounds(tmpCanvas2.projectRect(label.getShapeBounds(), tmpZ));
            }
            label.drawRectRotated(tmpCanvas2, label.getShapeBounds(), getChartSettings().getAngle(), tmpZ);
            // The pen is hidden after the box so the text calls below draw no outline.
            tmpCanvas2.getPen().setVisible(false);
        }
        tmpCanvas2.setTextAlign(tmpAlignment);
        boolean tmpView3D = this.chart.getAspect().isView3D();
        String tmpS = text;
        // Takes one line per pass up to the separator. The remainder after it feeds the next pass,
        // which is why the loop count comes from countLines.
        for (int line = 1; line <= totalLines; line++) {
            int pos = tmpS.indexOf(Messages.LINE_SEPARATOR);
            String tmpLine;
            if (pos != -1) {
                tmpLine = tmpS.substring(0, pos);
            } else {
                tmpLine = tmpS;
            }
            // Unrotated lines advance y by one font height before drawing, so the first line sits
            // one height below the adjusted start. Example: a vertical axis with 3 lines at height
            // 12 starts at y−30 and draws at y−18, y−6 and y+6.
            if (angle == 0) {
                y += ySize;
                tmpCanvas2.setFont(font);
                if (this.chartSettings.isExponent()) {
                    drawExponentText(x, y, tmpZ, tmpLine);
                } else if (tmpView3D) {
                    tmpCanvas2.textOut(x, y, tmpZ, tmpLine);
                } else {
                    tmpCanvas2.textOut(x, y, tmpLine);
                }
            } else {
                // Rotated lines step by one font height across the text direction of their
                // quadrant. rotateLabel draws each line at the angle.
                if (angle >= 0 && angle <= 90) {
                    x += ySize;
                } else if (angle > 90 && angle <= 180) {
                    y -= ySize;
                } else if (angle > 180 && angle <= 270) {
                    x -= ySize;
                } else if (angle > 270 && angle < 360) {
                    y += ySize;
                }
                tmpCanvas2.rotateLabel(x, y, tmpZ, tmpLine, angle);
            }
            tmpS = pos >= 0 ? tmpS.substring(pos + 1) : tmpS;
        }
        tmpCanvas2.setTextAlign(oldAlign);
    }

    /**
     * Passes the chart on to the label settings and panel, and points the settings back at this
     * axis.
     */
    @Override
    public void setChart(Chart value) {
        super.setChart(value);
        if (this.chartSettings != null) {
            this.chartSettings.setChart(this.chart);
        }
        if (this.chartSettings != null) {
            this.chartSettings.axis = this;
        }
        if (this.panel != null) {
            this.panel.setChart(this.chart);
        }
    }

    /**
     * Appends every active series associated with this axis. The list is created on first use.
     */
    protected void collectSeries() {
        if (this.series == null) {
            this.series = new ChartSeriesList(this.getChart2());
        }
        for (int i = 0; i < this.chart.getSeriesCount(); i++) {
            if (this.chart.getSeries(i).isActive() && this.chart.getSeries(i).associatedToAxis(this)) {
                this.series.add(this.chart.getSeries(i));
            }
        }
    }

    /**
     * Date-time axes span the 3D depth from 0. Other axes span the chart rect along their
     * direction, scaled by minPercent and maxPercent.
     */
    protected void setupLabels() {
        if (this.dateTime) {
            setPixelRange(0, this.chart.getAspect().getDepth());
        } else {
            Rect2 rect = this.chart.getChartRect();
            if (this.horizontal) {
                setPixelRange(rect.x, this.chart.getChartRect().width);
            } else {
                setPixelRange(rect.y, this.chart.getChartRect().height);
            }
        }
        updateSize();
    }

    /**
     * Inverse of the linear and log mappings. A linear axis measures from minPixel, or from
     * maxPixel when inside; the result counts up from endValue on horizontal axes and down from
     * startValue on vertical ones. Example: 50..450, startValue 100, endValue 0 and pixel 150 give
     * 25 horizontally and 75 vertically.
     */
    public double calcValue(int pixel) {
        double result = 0.0d;
        if (this.log) {
            // End pixels return the end values exactly, avoiding rounding from the exponential.
            if (pixel == this.minPixel) {
                result = pickByDirection(this.startValue, this.endValue);
            } else if (pixel == this.maxPixel) {
                result = pickByDirection(this.endValue, this.startValue);
            } else {
                double tmpRange = this.logRange;
                if (tmpRange == 0.0d) {
                    result = this.endValue;
                } else {
                    double tmp;
                    if (this.inside) {
                        tmp = (this.maxPixel - pixel) * tmpRange / this.pixelLength;
                    } else {
                        tmp = (pixel - this.minPixel) * tmpRange / this.pixelLength;
                    }
                    result = ChartUtils.exp(this.horizontal ? tmp + this.logEnd : this.logStart - tmp);
                }
            }
        } else if (this.pixelLength > 0) {
            double tmp = (this.inside ? (double) (this.maxPixel - pixel) : pixel - this.minPixel) * (this.range / this.pixelLength);
            result = this.horizontal ? tmp + this.endValue : this.startValue - tmp;
        }
        return result;
    }

    /**
     * Turns both ends manual, then stores the larger value in minimum and the smaller in maximum,
     * so resetRange gives startValue as the larger end. Example: setMinMax(0, 100) stores maximum
     * 0 and minimum 100.
     */
    public void setMinMax(double value1, double value2) {
        this.logarithmic = false;
        this.autoMaximum = false;
        this.autoMinimum = false;
        if (!(value1 > value2)) {
            double tmp = value2;
            value2 = value1;
            value1 = tmp;
        }
        setMaximum(value2);
        setMinimum(value1);
        // Equal or too-close bounds are pushed 1e-10 apart, so the range is never exactly zero.
        // Example: (50, 50) leaves minimum at 50 + 1e-10.
        if (this.minimum - this.maximum < 1e-10) {
            setMinimum(this.maximum + 1e-10);
        }
    }

    public double getValueAt(int index) {
        return getMapper().valueAt(index);
    }

    /**
     * Horizontal axes map through positionOf and vertical ones through scaledPosition on the
     * current mapper.
     */
    public int calcPosValue(double value) {
        return this.horizontal ? calcXPosValue(value) : calcYPosValue(value);
    }

    public int calcXPosValue(double value) {
        return getMapper().positionOf(value);
    }

    public int calcYPosValue(double value) {
        return getMapper().scaledPosition(value);
    }

    /**
     * Decided by the first active series associated with the axis alone: whether its X values
     * (horizontal) or Y values (vertical) are date-time. Later series are not checked.
     */
    public boolean hasSeriesAt() {
        for (int i = 0; i < this.chart.getSeriesCount(); i++) {
            SeriesView tmpSeries = this.chart.getSeries(i);
            if (tmpSeries.isActive() && tmpSeries.associatedToAxis(this)) {
                return isHorizontal() ? tmpSeries.getXValues().isDateTime() : tmpSeries.getYValues().isDateTime();
            }
        }
        return false;
    }

    public double getMaximum() {
        return this.maximum;
    }

    /**
     * Date-time axes give CHART_HEIGHT unless an active series has Z values or a minimum Z
     * differing from its Z order. Other axes give NONE with no associated series, and CHART_HEIGHT
     * once a matching series without Z values has a non-empty first label. Otherwise they give
     * SERIES_LABELS.
     */
    private LabelSource calcLabelSource() {
        LabelSource result = LabelSource.NONE;
        if (this.dateTime) {
            result = LabelSource.CHART_HEIGHT;
            for (int n = 0; n < this.chart.getSeriesCount(); n++) {
                SeriesView aSeries = this.chart.getSeries(n);
                if (aSeries.isActive() && (aSeries.hasZValues() || aSeries.getMinZValue() != aSeries.getZOrder())) {
                    return LabelSource.SERIES_LABELS;
                }
            }
            return result;
        }
        for (int m = 0; m < this.chart.getSeriesCount(); m++) {
            SeriesView aSeries = this.chart.getSeries(m);
            if (aSeries.isActive() && aSeries.associatedToAxis(this)) {
                result = LabelSource.SERIES_LABELS;
                if (!aSeries.hasZValues() && (this.horizontal && aSeries.isYMandatory() || !this.horizontal && !aSeries.isYMandatory()) && aSeries.getLabels() != null
                        && aSeries.getLabels().getOrEmpty(0).length() != 0) {
                    result = LabelSource.CHART_HEIGHT;
                    break;
                }
            }
        }
        return result;
    }

    public boolean isAutomaticLabels() {
        return this.automaticLabels;
    }

    /**
     * Step from the end labels only, without the midpoint or increment checks of calcIncrement,
     * with the same division for alternate labels.
     */
    public double getScaledSpan() {
        double tmp1 = calcStepFor(this.horizontal ? Math.max(this.chartSettings.labelWidth(this.endValue), this.chartSettings.labelWidth(this.startValue)) : Math.max(this.chartSettings.labelHeight(this.endValue), this.chartSettings.labelHeight(this.startValue)));
        if (this.chartSettings.isAlternate()) {
            if (isLog()) {
                return tmp1 / this.magnitudeBase;
            }
            return tmp1 / 2.0d;
        }
        return tmp1;
    }

    /**
     * Created on first use with a size of 4.
     */
    public SizeStyle getTitle() {
        if (this.titleStyle == null) {
            this.titleStyle = new SizeStyle(this.chart);
            this.titleStyle.size = 4;
            this.titleStyle.tempSize = 4;
        }
        return this.titleStyle;
    }

    /**
     * Counts how many labels of the given pixel size, plus the separation percentage, fit along
     * pixelLength, and asks calcValueStep for a step. Example: 400 pixels, 30-pixel labels and
     * separation 10 give round(400 / 33) = 12 labels. A non-positive size counts as 1 label.
     */
    public double calcStepFor(int aTmpPixels) {
        int tmpCalcSteps;
        if (aTmpPixels > 0) {
            int tmpRatio = 0;
            if (this.chartSettings.separation > 0) {
                tmpRatio = ChartUtils.round(0.01d * ((double) this.chartSettings.separation) * ((double) aTmpPixels));
            }
            tmpCalcSteps = ChartUtils.round((((double) this.pixelLength) * 1.0d) / ((double) (aTmpPixels + tmpRatio)));
        } else {
            tmpCalcSteps = 1;
        }
        return calcValueStep(tmpCalcSteps);
    }

    public double getIncrement() {
        return this.incr;
    }

    /**
     * Created on first use with a size of 2.
     */
    public SizeStyle getLabelStyle() {
        if (this.labelStyle == null) {
            this.labelStyle = new SizeStyle(this.chart);
            this.labelStyle.size = 2;
            this.labelStyle.tempSize = 2;
        }
        return this.labelStyle;
    }

    public boolean isInside() {
        return this.inside;
    }

    /**
     * Same value as magnitudeBase, the divisor calcIncrement and getScaledSpan use for alternate
     * labels on log axes.
     */
    public double getZoomBase() {
        return this.magnitudeBase;
    }
}
