package unnamed;

/**
 * The chart model behind a TChart view: its series, axes, legend, titles, panel, 3D aspect and
 * tools, laid out and painted on a Canvas2. Callers also know it as ChartHost.
 */
public class Chart extends ChartComponent {
    /** Draws one point of a series instead of the series itself, when set. */
    public interface PointPainter {
        void drawValue(ChartSeries series, int index);
    }

    /** Something that repaints when the chart changes, such as the TChart view. */
    public interface Parent {
        void invalidate();

        /** Told before the axes are drawn. */
        default void beforeDrawAxes() {
        }

        /** Told when a tool such as the zoom becomes inactive. */
        default void notifyInactive(ChartComponent tool) {
        }
    }

    private transient Parent parent;
    private transient Canvas2 canvas;
    private final ChartSeriesList series;
    private final ChartToolList tools;
    private final ChartSettings aspect;
    private final ChartAxes axes;
    private final AxisSet walls = new AxisSet(this);
    private final ChartToolTip toolTip = new ChartToolTip(this);
    private SeriesLegend legend;
    private final WrappedLabel header;
    private final WrappedLabel subHeader;
    private final WrappedLabel footer;
    private final WrappedLabel subFooter;
    private final ChartPanel panel;
    private final ShapeBrush background;
    private transient PointPainter pointPainter;
    private transient PatternKind pointPattern;
    /** A legend drawn on its own, as a series' label panel, by paintGroup. */
    private transient SeriesLegend group;
    private transient ChartScheduler scheduler;
    private Rect2 chartBounds = new Rect2();
    private Rect2 chartRect = new Rect2();
    private int width;
    private int height;
    private int maxZOrder;
    private int options;
    private final ChartPage page = new ChartPage(this);
    private int seriesDepth;
    private boolean autoRepaint = true;
    private boolean monochrome;
    private boolean cancelMouse;
    private transient boolean painting;

    /** Only hosts are built, so every chart is a ChartHost. */
    protected Chart() {
        super((Chart) null);
        this.chart = this;
        series = new ChartSeriesList((ChartHost) this);
        tools = new ChartToolList(series.chart);
        aspect = new ChartSettings(this);
        panel = new ChartPanel(this);
        background = new ShapeBrush(this, TeeColor.DEFAULT_BACKGROUND);
        header = new WrappedLabel(this);
        header.setText("TeeChart");
        header.getFont().setFontSize(12);
        subHeader = new WrappedLabel(this);
        subHeader.setVisible(false);
        footer = new WrappedLabel(this);
        footer.setVisible(false);
        subFooter = new WrappedLabel(this);
        subFooter.setVisible(false);
        for (WrappedLabel title : new WrappedLabel[] {header, subHeader, footer, subFooter}) {
            // Titles are plain text: no frame, no background.
            title.getPen().setVisible(false);
            title.setTransparent(true);
        }
        legend = new SeriesLegend(this);
        axes = new ChartAxes((ChartHost) this);
    }

    // ---- host and repaint ----

    public void setParent(Parent parent) {
        this.parent = parent;
    }

    /** The paging of the points (the legend shows one page). */
    public ChartPage getPage() {
        return page;
    }

    /** Whether the axes take their ranges from the series. */
    public void setAutoScale(boolean value) {
        axes.setAutoScale(value);
    }

    /** Charts here run only inside apps, never in a designer. */
    public boolean isDesignMode() {
        return false;
    }

    public Parent getParent() {
        return parent;
    }

    /** A part of the chart changed: repaint. */
    public void changed(Object source) {
        invalidate();
    }

    /** The 3D rotation, tilt and zoom settings. */
    public ChartSettings getRotation() {
        return aspect;
    }

    /** Whether series without data fill themselves with sample values; off. */
    public boolean isAutoFill() {
        return false;
    }

    /** True while the chart paints. */
    public boolean isBusy() {
        return painting;
    }

    /** Runs the chart's timed tasks (a clock series' ticker). */
    public ChartScheduler getScheduler() {
        if (scheduler == null) {
            scheduler = new ChartScheduler();
        }
        return scheduler;
    }

    public void setLegend(SeriesLegend value) {
        legend = value;
    }

    /** Paints the current legend in r. */
    public void drawLegend(Canvas2 g, Rect2 r) {
        legend.paint(g, new Rect2(r));
    }

    /** Paints the group legend (see setGroup), if any, in r. */
    public void paintGroup(Canvas2 g, Rect2 r) {
        if (group != null) {
            group.paint(g, new Rect2(r));
        }
    }

    public void applyColors(TeeColor color, ShapeBrush brush, TeeColor back) {
        setBrushCanvas(color, brush, back);
    }

    /**
     * Makes the canvas fill in its current colour with the style (pattern, gradient) of brush;
     * gradient is the one to shade with when brush paints one.
     */
    public void applyBrush(Marker gradient, ShapeBrush brush, TeeColor background) {
        TeeColor color = canvas.getBrush().getColor();
        if (gradient != null && brush.isGradient()) {
            brush.setGradient(gradient);
        }
        canvas.setBrush(brush);
        canvas.getBrush().setColor(color);
    }

    /**
     * A bound of the values of the visible series drawn against axis: the smallest with lower,
     * else the largest (Axis keeps its larger bound first); their X values for a horizontal axis,
     * else their Y values; 0 with no such series.
     */
    public double getAxisLimit(Axis axis, boolean lower, boolean horizontal) {
        boolean found = false;
        double result = 0;
        for (int i = 0; i < series.size(); i++) {
            ChartSeries s = series.getSeries(i);
            if (s.isVisible() && s.getCount() > 0 && s.associatedToAxis(axis)) {
                // The series' extents, as each series works them out.
                double v = horizontal ? (lower ? s.getMinXValue() : s.getMaxXValue()) : (lower ? s.getMinYValue() : s.getMaxYValue());
                if (!found || (lower ? v < result : v > result)) {
                    result = v;
                    found = true;
                }
            }
        }
        return result;
    }

    /** Sets the ranges of the top, bottom, left and right axes (a zoom). */
    public void setAxisBounds(double topMin, double topMax, double bottomMin, double bottomMax,
            double leftMin, double leftMax, double rightMin, double rightMax) {
        axes.getTopAxis().setMinMax(topMin, topMax);
        axes.getBottomAxis().setMinMax(bottomMin, bottomMax);
        axes.getLeftAxis().setMinMax(leftMin, leftMax);
        axes.getRightAxis().setMinMax(rightMin, rightMax);
        invalidate();
    }

    /** Whether the chart option numbered bit is set (option 0 hides the bottom axis). */
    public boolean hasOption(int bit) {
        return (options & (1 << bit)) != 0;
    }

    public void setOption(int bit, boolean value) {
        options = value ? options | (1 << bit) : options & ~(1 << bit);
        invalidate();
    }

    /** The widest point label of the visible series, in pixels. */
    public int maxMarkWidth() {
        int result = 0;
        for (int i = 0; i < series.size(); i++) {
            if (series.getSeries(i).isVisible()) {
                result = Math.max(result, series.getSeries(i).maxLabelWidth());
            }
        }
        return result;
    }

    /** The widest value text of the visible series, in pixels. */
    public int maxTextWidth() {
        int result = 0;
        for (int i = 0; canvas != null && i < series.size(); i++) {
            ChartSeries s = series.getSeries(i);
            if (s.isVisible()) {
                for (int t = 0; t < s.getCount(); t++) {
                    result = Math.max(result, canvas.textWidth(s.formatValue(s.getValueAt(t))));
                }
            }
        }
        return result;
    }

    @Override
    public void invalidate() {
        changed = true;
        if (autoRepaint && !painting && parent != null) {
            parent.invalidate();
        }
    }

    public void refresh(boolean now) {
        invalidate();
    }

    public void requestRedraw(boolean now) {
        invalidate();
    }

    public boolean getAutoRepaint() {
        return autoRepaint;
    }

    public boolean isAutoRepaint() {
        return autoRepaint;
    }

    public void setAutoRepaint(boolean value) {
        autoRepaint = value;
    }

    // ---- parts ----

    public Canvas2 getCanvas() {
        return canvas;
    }

    public Canvas2 getGraphics() {
        return canvas;
    }

    /**
     * Sets the canvas brush to brush in color; where color is empty the brush's own backColor is
     * used.
     */
    public void setBrushCanvas(TeeColor color, ShapeBrush brush, TeeColor backColor) {
        canvas.setBrush(brush);
        canvas.getBrush().setColor(color == null || color.isEmpty() ? backColor : color);
    }

    public Canvas2 getGraphics3D() {
        return canvas;
    }

    public void setCanvas(Canvas2 value) {
        canvas = value;
    }

    public ChartSettings getAspect() {
        return aspect;
    }

    public ChartSettings getSettings() {
        return aspect;
    }

    public ChartSettings getView3D() {
        return aspect;
    }

    public ChartSettings getDrawOrder() {
        return aspect;
    }

    public ChartAxes getAxes() {
        return axes;
    }

    public ChartAxes getAxisSet() {
        return axes;
    }

    public SeriesLegend getLegend() {
        return legend;
    }

    public WrappedLabel getHeader() {
        return header;
    }

    public WrappedLabel getTitle() {
        return header;
    }

    public WrappedLabel getSubHeader() {
        return subHeader;
    }

    public WrappedLabel getSubtitle() {
        return subHeader;
    }

    public WrappedLabel getFooter() {
        return footer;
    }

    public WrappedLabel getSubFooter() {
        return subFooter;
    }

    public ChartPanel getPanel() {
        return panel;
    }

    public ShapeBrush getBackground() {
        return background;
    }

    public TextFont getFont() {
        return panel.getFont();
    }

    public Pen getPen() {
        return panel.getPen();
    }

    public ChartPanel getMargin() {
        return panel;
    }

    public ChartToolList getTools() {
        return tools;
    }

    public ChartToolList getListeners() {
        return tools;
    }

    // ---- axis hooks (tools) ----

    private final AxisHandler axisHandler = new AxisHandler();
    private AxisBreaksTool breakTool;

    /** The chart's axis hooks: label resolver and the say over axis scrolls. */
    public AxisHandler getAxisHandler() {
        return axisHandler;
    }

    /** The first axis breaks tool attached to this chart, or null. */
    public AxisBreaksTool getBreakTool() {
        return breakTool;
    }

    public void setBreakTool(AxisBreaksTool tool) {
        breakTool = tool;
    }

    // ---- sub-charts (tools) ----

    /** Set by invalidate, cleared when painting starts: the chart asked to be repainted. */
    public boolean changed;
    private final ChartState state = new ChartState();
    private final java.util.ArrayList<ChartAdapter> adapters = new java.util.ArrayList<>();

    /** This chart's canvas and selection, for the sub-charts drawn inside it. */
    public ChartState getChartState() {
        state.setCanvas(canvas);
        return state;
    }

    /** Takes the selection of another chart's state. */
    public void setState(ChartState other) {
        state.setSelection(other.getSelection());
    }

    /** Paints this chart, with its own painter, inside r of the surface the given state paints on; r stays its bounds. */
    public void applyState(ChartState other, Rect2 r) {
        Canvas2 host = other.getCanvas();
        if (canvas == null || host == null || r.width <= 0 || r.height <= 0
                || !(host.getGraphics() instanceof android.graphics.Canvas)) {
            return;
        }
        android.graphics.Canvas surface = (android.graphics.Canvas) host.getGraphics();
        canvas.setGraphics(surface);
        int saved = surface.save();
        surface.clipRect(r.x, r.y, r.getRight(), r.getBottom());
        paint(canvas, r);
        chartBounds = r;
        surface.restoreToCount(saved);
    }

    /** Also hears every drawing step tools hear (BEFORE_DRAW and AFTER_DRAW). */
    public void addChartAdapter(ChartAdapter adapter) {
        adapters.add(adapter);
    }

    private transient TouchEvent touch;

    /** The touch being (or last) processed. */
    public TouchEvent getTouch() {
        return touch;
    }

    /** Repaints now when redraw is set. */
    public void setRedraw(boolean redraw) {
        if (redraw) {
            invalidate();
        }
    }

    /** True when the left end face of the 3D chart box faces the viewer (GridTool). */
    public boolean isStartSideVisible() {
        return sideFacing(chartRect == null ? 0 : chartRect.x, true);
    }

    /** True when the right end face of the 3D chart box faces the viewer (GridTool). */
    public boolean isEndSideVisible() {
        return sideFacing(chartRect == null ? 0 : chartRect.getRight(), false);
    }

    private boolean sideFacing(int x, boolean start) {
        if (canvas == null || chartRect == null || !aspect.isView3D()) {
            return false;
        }
        com.talverex.teechart.drawing.Point[] face = {canvas.calc3DPosition(x, chartRect.y, 0), canvas.calc3DPosition(x, chartRect.y, aspect.getDepth()),
                canvas.calc3DPosition(x, chartRect.getBottom(), 0)};
        return Graphics3DBase.isClockwiseTriangle(face) == start;
    }

    /** Undoes any zoom or scroll: every axis goes back to its automatic range. */
    public void resetZoom() {
        for (int i = 0; i < axes.getAxisCount(); i++) {
            Axis axis = axes.getAxis(i);
            if (axis != null) {
                axis.setAutoRange(true);
            }
        }
        invalidate();
    }

    /**
     * The values a zoom or scroll shows on the bottom axis, smaller first; 0 to 0 while that axis
     * is automatic (shows every value).
     */
    public ValueRange getVisibleRange() {
        Axis axis = axes.getBottomAxis();
        if (axis.isAutoMinimum() && axis.isAutoMaximum()) {
            return new ValueRange();
        }
        return new ValueRange(Math.min(axis.getMinimum(), axis.getMaximum()), Math.max(axis.getMinimum(), axis.getMaximum()));
    }

    /** Shows the values from start to end on the bottom axis. */
    public void setRange(double start, double end) {
        axes.getBottomAxis().setMinMax(start, end);
    }

    public PointPainter getPointPainter() {
        return pointPainter;
    }

    public void setPointPainter(PointPainter value) {
        pointPainter = value;
    }

    public PatternKind getPointPattern() {
        return pointPattern;
    }

    public SeriesLegend getGroup() {
        return group;
    }

    public void setGroup(SeriesLegend value) {
        group = value;
    }

    public boolean isMonochrome() {
        return monochrome;
    }

    public void setMonochrome(boolean value) {
        monochrome = value;
        invalidate();
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isEnabled() {
        return aspect.isEnabled();
    }

    public void setEnabled(boolean value) {
        aspect.setEnabled(value);
    }

    public void setCancelMouse(boolean value) {
        cancelMouse = value;
    }

    public void setMouseHandled(boolean value) {
        cancelMouse = value;
    }

    // ---- geometry ----

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTop() {
        return chartBounds.y;
    }

    public int getBottom() {
        return chartBounds.getBottom();
    }

    /** The whole chart's bounds; getRectangle() gives a copy. */
    public Rect2 getChartBounds() {
        return chartBounds;
    }

    public Rect2 getBounds() {
        return chartBounds;
    }

    /** The plot area left after panel margins, titles and legend. */
    public Rect2 getChartRect() {
        return chartRect;
    }

    public void setChartRect(Rect2 r) {
        chartRect = r;
    }

    public int getWidth3D() {
        return aspect.isView3D() ? aspect.getWidth3D() : 0;
    }

    public int getHeight3D() {
        return aspect.isView3D() ? aspect.getHeight3D() : 0;
    }

    public int getSeriesDepth() {
        return seriesDepth;
    }

    public int getSeriesWidth3D() {
        return getWidth3D();
    }

    public int getSeriesHeight3D() {
        return getHeight3D();
    }

    public int getMaxZOrder() {
        return maxZOrder;
    }

    public void setMaxZOrder(int value) {
        maxZOrder = value;
    }

    public boolean canClip() {
        return aspect.isClipPoints();
    }

    public TextExtent textExtent(String text) {
        TextExtent result = new TextExtent(0, 0);
        if (canvas != null) {
            String[] parts = text.split(java.util.regex.Pattern.quote(Messages.LINE_SEPARATOR), -1);
            for (String part : parts) {
                result.width = Math.max(result.width, canvas.textWidth(part));
            }
            result.lines = parts.length;
            result.height = canvas.getFontHeight() * parts.length;
        }
        return result;
    }

    public TextExtent textSize(String text) {
        return textExtent(text);
    }

    // ---- series ----

    public ChartSeriesList getSeriesList() {
        return series;
    }

    public int getSeriesCount() {
        return series.size();
    }

    public ChartSeries getSeries(int index) {
        return series.getSeries(index);
    }

    public ChartSeries getSeriesAt(int index) {
        return series.getSeries(index);
    }

    /** The index-th series, counting only visible ones when onlyVisible is set. */
    public ChartSeries getSeriesAt(int index, boolean onlyVisible) {
        if (!onlyVisible) {
            return getSeriesAt(index);
        }
        int n = -1;
        for (int i = 0; i < series.size(); i++) {
            if (series.getSeries(i).isVisible() && ++n == index) {
                return series.getSeries(i);
            }
        }
        return null;
    }

    public ChartSeries getDefaultSeries() {
        for (int i = 0; i < series.size(); i++) {
            if (series.getSeries(i).isVisible()) {
                return series.getSeries(i);
            }
        }
        return null;
    }

    public int getActiveSeriesCount() {
        int count = 0;
        for (int i = 0; i < series.size(); i++) {
            if (series.getSeries(i).isVisible()) {
                count++;
            }
        }
        return count;
    }

    /** The number of visible series that show in the legend. */
    public int getSeriesTotal() {
        int count = 0;
        for (int i = 0; i < series.size(); i++) {
            if (series.getSeries(i).isVisible() && series.getSeries(i).getCheckFlag()) {
                count++;
            }
        }
        return count;
    }

    public int indexOf(ChartSeries s) {
        return series.indexOfSeries(s);
    }

    public ChartSeries addSeries(ChartSeries s) {
        return series.addIfAbsent(s);
    }

    public void removeSeries(ChartSeries s) {
        series.removeSeries(s);
    }

    public void removeAllSeries() {
        series.removeAll(false);
    }

    public void seriesChanged(ChartSeries s, SeriesChangeType type) {
        invalidate();
    }

    public void fireSeriesChanged(ChartSeries s, SeriesChangeType type) {
        seriesChanged(s, type);
    }

    /** The first palette colour no other series uses; with checkAll false, the next in line. */
    public TeeColor getFreeSeriesColor(boolean checkAll) {
        TeeColor[] colors = canvas != null ? canvas.getColors() : Palettes.palettes[0];
        for (int t = 0; t < colors.length; t++) {
            TeeColor c = colors[t];
            boolean used = !checkAll;
            if (checkAll) {
                for (int i = 0; i < series.size(); i++) {
                    if (series.getSeries(i).getColor() == c) {
                        used = true;
                        break;
                    }
                }
            }
            if (!used) {
                return c;
            }
        }
        return colors[series.size() % colors.length];
    }

    public String getLabel(ChartSeries s, int index) {
        return s == null ? "" : s.getLabelText(index);
    }

    public String getLabel(int index, boolean onlyVisible) {
        ChartSeries s = getSeriesAt(index, onlyVisible);
        return s == null ? "" : s.getTitleOrName();
    }

    public String getMarkText(ChartSeries s, int index) {
        return s.getLabelText(index);
    }

    /** The text of legend row index, as the legend's style picks it (series titles or point labels). */
    public String getRowText(int index) {
        return legend.labelAt(index);
    }

    public double minXValue(Axis axis) {
        return axis.getMinimum();
    }

    public double maxXValue(Axis axis) {
        return axis.getMaximum();
    }

    public double minYValue(Axis axis) {
        return axis.getMinimum();
    }

    public double maxYValue(Axis axis) {
        return axis.getMaximum();
    }

    /** True when a visible series uses axes, so walls and axes are drawn. */
    public boolean isAxisVisible(Axis axis) {
        return axes.isVisible() && isAxesUsed();
    }

    public boolean isAxisShown(Axis axis) {
        return axis != null && axis.isVisible() && axis.enabled && isAxisVisible(axis);
    }

    public boolean isAxesUsed() {
        for (int i = 0; i < series.size(); i++) {
            ChartSeries s = series.getSeries(i);
            if (s.isVisible() && s.axesUsed) {
                return true;
            }
        }
        return false;
    }

    // ---- painting ----

    /**
     * Lays out and paints the whole chart into the given area: panel, titles, legend, walls and
     * axes when a visible series uses them, then each visible series.
     */
    public void paint(Canvas2 g, int w, int h) {
        paint(g, new Rect2(0, 0, w, h));
    }

    /** Paints the chart at bounds of g's surface: a sub-chart in its host's pixels, where touches arrive. */
    public void paint(Canvas2 g, Rect2 bounds) {
        painting = true;
        changed = false;
        try {
            canvas = g;
            width = bounds.width;
            height = bounds.height;
            chartBounds = new Rect2(bounds);
            Rect2 r = new Rect2(chartBounds);
            panel.draw(g, r);
            r = panel.innerRect(r);
            r = drawTitle(g, header, r, true);
            r = drawTitle(g, subHeader, r, true);
            r = drawTitle(g, footer, r, false);
            r = drawTitle(g, subFooter, r, false);
            if (legend.isVisible() && getSeriesCount() > 0) {
                // The legend centres itself on the canvas centre, so the canvas takes the area first.
                g.initProjection(aspect, r, 0);
                g.calcProjection(0, r);
                legend.paint(g, new Rect2(r));
                // A legend with no rows to show (a gauge) takes no room.
                if (legend.getLastIndex() >= legend.getFirstIndex()) {
                    r = legend.adjustBounds(r);
                }
            }
            chartRect = r;
            boolean axesUsed = isAxesUsed();
            if (axesUsed) {
                layoutAxes(r);
            }
            // Each visible series prepares its layout (bar groups and sizes) once the axes have
            // their pixels.
            for (int i = 0; i < series.size(); i++) {
                ChartSeries s = series.getSeries(i);
                if (s.isVisible()) {
                    s.noop();
                }
            }
            g.initProjection(aspect, chartRect, aspect.isView3D() ? aspect.getDepth() : 0);
            g.calcProjection(aspect.isView3D() ? aspect.getDepth() : 0, chartRect);
            if (axesUsed && aspect.isView3D()) {
                walls.paint(g, chartRect);
            }
            if (axesUsed) {
                axes.drawAxes(g);
            }
            fireToolEvent(ChartEvent.BEFORE_DRAW, 3);
            for (int i = 0; i < series.size(); i++) {
                ChartSeries s = series.getSeries(i);
                if (s.isVisible()) {
                    s.layoutWithStacking();
                }
            }
            fireToolEvent(ChartEvent.AFTER_DRAW, 1);
            toolTip.paint(g, chartRect);
        } finally {
            painting = false;
        }
    }

    /** Tells every enabled tool of a drawing step: id BEFORE_DRAW or AFTER_DRAW, and the part. */
    private void fireToolEvent(int id, int part) {
        ChartEvent e = new ChartEvent(this, id, part);
        for (int i = 0; i < tools.size(); i++) {
            ChartTool t = tools.getTool(i);
            if (t.isEnabled()) {
                t.onChartEvent(e);
            }
        }
        for (ChartAdapter adapter : adapters) {
            adapter.onChartEvent(e);
        }
    }

    /** The tip MarksTipTool fills; painted over the chart while shown. */
    public ChartToolTip getToolTip() {
        return toolTip;
    }

    /** The four walls of the 3D chart, painted behind the axes. */
    public AxisSet getWalls() {
        return walls;
    }

    /**
     * Fits the axes into r: takes their value ranges from the series, lets each shown axis take
     * the room its labels and ticks need from r (what is left is the chart rect), then places
     * each axis' line, ticks and labels along the chart rect and rounds the ranges to the steps.
     */
    private void layoutAxes(Rect2 r) {
        Axis[] main = {axes.getLeftAxis(), axes.getTopAxis(), axes.getRightAxis(), axes.getBottomAxis()};
        axes.resetAxes();
        chartRect = new Rect2(r);
        axes.layoutAxes();
        Rect2 inner = new Rect2(r);
        for (Axis axis : main) {
            if (isAxisShown(axis)) {
                inner = axis.layout(inner, true);
            }
        }
        chartRect = inner;
        axes.layoutAxes();
        for (Axis axis : main) {
            axis.adjustRange();
            if (isAxisShown(axis)) {
                axis.layout(new Rect2(chartRect), false);
            }
        }
    }

    private Rect2 drawTitle(Canvas2 g, WrappedLabel title, Rect2 r, boolean top) {
        if (!title.isVisible() || title.getText().length() == 0) {
            return r;
        }
        int h = title.paintAt(g, r, top);
        if (top) {
            return new Rect2(r.x, r.y + h, r.width, r.height - h);
        }
        return new Rect2(r.x, r.y, r.width, r.height - h);
    }

    // ---- touch ----

    /**
     * Passes a touch to the tools, then, on a release, to the topmost visible series under it,
     * whose listeners receive the touched point's index.
     */
    public TouchResult processTouch(TouchEvent e) {
        TouchResult result = TouchResult.NONE;
        touch = e;
        cancelMouse = false;
        for (int i = 0; i < tools.size() && !cancelMouse; i++) {
            ChartTool t = tools.getTool(i);
            if (t.isEnabled()) {
                result = t.processTouch(e, result);
            }
        }
        if (!cancelMouse && e instanceof MouseEvent) {
            // Series that react to touches themselves (CalendarTool) hear every touch.
            for (int i = series.size() - 1; i >= 0; i--) {
                ChartSeries s = series.getSeries(i);
                if (s.isVisible()) {
                    result = s.adjustStyle((MouseEvent) e, result);
                }
            }
        }
        if (cancelMouse || e.getAction() != TouchEvent.ACTION_UP) {
            return result;
        }
        for (int i = series.size() - 1; i >= 0; i--) {
            ChartSeries s = series.getSeries(i);
            if (s.isVisible()) {
                int index = s.hitTest(e.getX(), e.getY());
                if (index != -1) {
                    s.fireMousePoint(index, e.getX(), e.getY());
                    return TouchResult.HIT;
                }
            }
        }
        return result;
    }

    public int getLabelHeight(int lines) {
        return canvas == null ? 0 : canvas.getFontHeight() * lines;
    }
}
