/*
 * Base for chart tools. Unless it is marked visible, a tool joins its chart's listener list when
 * it gets a chart. It keeps its own list of typed listeners and fires them by event kind. Touches
 * pass through processTouch to dispatchTouch. setChart moves the tool between charts, rebinding
 * its fill and border brushes and invalidating the new chart; detach is setChart(null).
 */
package unnamed;

public class ChartTool extends ChartComponent {
    public static int defaultPriority = 3;
    protected Pen fillBrush = null;
    protected ShapeBrush borderBrush = null;
    /**
     * The fire methods read getItems() as pairs: a listener class at an even index, then the
     * listener itself at the next index.
     */
    protected transient ListenerList listeners;
    private boolean enabled = true;
    /** True for a tool its owner drives itself: the chart's tool list does not keep it. */
    public boolean visible;

    protected ChartTool() {
        this(null);
    }

    protected ChartTool(Chart chart) {
        super(chart);
        if (this.chart != null) {
                        this.chart.getListeners().addTool(this);
        }
        // initListeners runs inside the constructor, after the chart registration above. An
        // override therefore runs before the subclass's own field initializers.
        initListeners();
    }

    /**
     * Builds a HitState from a series' counts. index is getEndIndex() raised to at least 0. handle
     * is getCount(), clamped to getSeriesCount() - 1 when it is negative or too large. Example:
     * with end index -2, count 7 and series count 5, the result is index 0, handle 4, found true.
     * found is false whenever the series count is 0.
     */
    static HitState getSeriesRange(ChartSeries range) {
        HitState result = new HitState();

        result.index = range.getEndIndex();
        if (result.index < 0)
            result.index = 0;

        result.handle = range.getCount();
        if (result.handle < 0)
            result.handle = range.getSeriesCount() - 1;
        else if (result.handle >= range.getSeriesCount())
            result.handle = range.getSeriesCount() - 1;

        result.found = (range.getSeriesCount() > 0)
                && (result.index <= range.getSeriesCount()) && (result.handle <= range.getSeriesCount());

        return result;
    }

    protected Object initListeners() {
        listeners = new ListenerList();
        return this;
    }

    public TouchResult processTouch(TouchEvent e, TouchResult touch_result) {
        dispatchTouch(e);
        return touch_result;
    }

    /**
     * Does nothing when the chart is unchanged. Otherwise it leaves the old chart's list, joins
     * the new one, rebinds both brushes so they draw on the new chart, and invalidates the new
     * chart.
     */
    @Override
    public void setChart(Chart aChart) {
        if (chart != aChart) {
            if (chart != null)
                        chart.getListeners().removeTool(this);
            super.setChart(aChart);
            // A tool with visible set is kept off the chart's list, so only its owner drives it.
            if (chart != null && !this.visible)
                        chart.getListeners().addIfAbsent(this);
            if (this.fillBrush != null)
                this.fillBrush.setChart(chart);
            if (this.borderBrush != null)
                this.borderBrush.setChart(chart);

            if (chart != null)
                chart.invalidate();
        }

    }

    public void onChartEvent(ChartEvent e) {
    }

    protected void dispatchTouch(TouchEvent e) {
        // processTouch calls this and then returns the incoming touch_result unchanged.
        EventDispatcher.dispatch(listeners.getItems(), e);
    }

    public void setEnabled(boolean v) {
        // ToolListener entries get onNotify on every call, whether or not the flag actually
        // changed.
        enabled = changedFlag(enabled, v);
        fireSimpleListeners(new ToolEvent(this));
    }

    protected void fireTouchListeners(TouchEvent e) {
        Object[] ls = listeners.getItems();
        // The loop walks the pairs from the end, so the most recently added listener hears the
        // event first. An empty array runs no iterations.
        for (int i = (ls.length - 2); i >= 0; i -= 2) {
            if (ls[i] == ToolMouseListener.class)
                ((ToolMouseListener) ls[i + 1]).onTouch(e);
        }
    }

    protected void fireToolListeners(ToolEvent e) {
        Object[] ls = listeners.getItems();
        for (int i = (ls.length - 2); i >= 0; i -= 2) {
            // Unlike the other fire methods, this one matches any entry whose registered class is
            // ToolEventListener or one of its supertypes, not only exact class identity.
            if (((Class<?>) ls[i]).isAssignableFrom(ToolEventListener.class))
                ((ToolEventListener) ls[i + 1]).onToolEvent(e);
        }
    }

    protected void fireChangeListeners(ToolEvent e) {
        Object[] ls = listeners.getItems();
        for (int i = (ls.length - 2); i >= 0; i -= 2) {
            // Both this method and fireLayoutListeners pick the ChartEventListener entries. They
            // differ only in which callback they invoke.
            if (ls[i] == ChartEventListener.class)
                ((ChartEventListener) ls[i + 1]).onChartChanged(e);
        }
    }

    protected void fireLayoutListeners(ToolEvent e) {
        Object[] ls = listeners.getItems();
        for (int i = (ls.length - 2); i >= 0; i -= 2) {
            if (ls[i] == ChartEventListener.class)
                ((ChartEventListener) ls[i + 1]).onChartLayoutChanged(e);
        }
    }

    protected void fireEventListeners(ToolEvent e) {
        Object[] ls = listeners.getItems();
        for (int i = (ls.length - 2); i >= 0; i -= 2) {
            if (ls[i] == ToolChangeListener.class)
                ((ToolChangeListener) ls[i + 1]).onToolChange(e);
        }
    }

    protected void fireSimpleListeners(ToolEvent e) {
        Object[] ls = listeners.getItems();
        for (int i = (ls.length - 2); i >= 0; i -= 2) {
            if (ls[i] == ToolListener.class)
                ((ToolListener) ls[i + 1]).onNotify();
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void detach() {
        setChart(null);
    }

    public String getToolName() {
        // The base name is empty, so toString prints nothing unless a subclass overrides this.
        return "";
    }

    @Override
    public String toString() {
        return getToolName();
    }
}
