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
    }

    private transient Parent parent;
    private transient Canvas2 canvas;
    private final ChartSeriesList series;
    private final ChartToolList tools;
    private final ChartSettings aspect;
    private final ChartAxes axes;
    private final SeriesLegend legend;
    private final WrappedLabel header;
    private final WrappedLabel subHeader;
    private final WrappedLabel footer;
    private final WrappedLabel subFooter;
    private final ChartPanel panel;
    private final ShapeBrush background;
    private transient PointPainter pointPainter;
    private transient FillPattern pointPattern;
    private transient Group3D group;
    private Rect2 chartBounds = new Rect2();
    private Rect2 chartRect = new Rect2();
    private int width;
    private int height;
    private int maxZOrder;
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
        header.getFont().setSize(12);
        subHeader = new WrappedLabel(this);
        subHeader.setVisible(false);
        footer = new WrappedLabel(this);
        footer.setVisible(false);
        subFooter = new WrappedLabel(this);
        subFooter.setVisible(false);
        legend = new SeriesLegend(this);
        axes = new ChartAxes((ChartHost) this);
    }

    // ---- host and repaint ----

    public void setParent(Parent parent) {
        this.parent = parent;
    }

    @Override
    public void invalidate() {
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

    public PointPainter getPointPainter() {
        return pointPainter;
    }

    public void setPointPainter(PointPainter value) {
        pointPainter = value;
    }

    public FillPattern getPointPattern() {
        return pointPattern;
    }

    public Group3D getGroup() {
        return group;
    }

    public void setGroup(Group3D value) {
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
            result.width = canvas.textWidth(text);
            result.height = canvas.getFontHeight();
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
        TeeColor[] colors = canvas != null ? canvas.getColors() : Palettes.DEFAULT;
        for (int t = 0; t < colors.length; t++) {
            TeeColor c = colors[t];
            boolean used = false;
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

    public String getRowText(int index) {
        return getLabel(getDefaultSeries(), index);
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
        return axis != null && axis.isVisible() && isAxisVisible(axis);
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
        painting = true;
        try {
            canvas = g;
            width = w;
            height = h;
            chartBounds = new Rect2(0, 0, w, h);
            Rect2 r = new Rect2(chartBounds);
            panel.draw(g, r);
            r = panel.innerRect(r);
            r = drawTitle(g, header, r, true);
            r = drawTitle(g, subHeader, r, true);
            r = drawTitle(g, footer, r, false);
            r = drawTitle(g, subFooter, r, false);
            if (legend.isVisible() && getSeriesCount() > 0) {
                r = legend.layoutIn(g, r);
            }
            chartRect = r;
            boolean axesUsed = isAxesUsed();
            if (axesUsed) {
                axes.layoutAxes();
            }
            g.initProjection(aspect, chartRect, aspect.isView3D() ? aspect.getDepth() : 0);
            if (axesUsed) {
                axes.drawAxes(g);
            }
            for (int i = 0; i < series.size(); i++) {
                ChartSeries s = series.getSeries(i);
                if (s.isVisible()) {
                    s.drawSeries();
                }
            }
            if (legend.isVisible() && getSeriesCount() > 0) {
                legend.paintLegend(g);
            }
        } finally {
            painting = false;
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
        cancelMouse = false;
        for (int i = 0; i < tools.size() && !cancelMouse; i++) {
            ChartTool t = tools.getTool(i);
            if (t.isEnabled()) {
                result = t.processTouch(e, result);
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
