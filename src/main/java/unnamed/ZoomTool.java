/*
 * Turns a dragged rectangle into a zoom on the chart's axes. applyBounds normalizes the corners
 * kept by RectangleTool and hands the pixel rectangle to ChartAxes.setBounds, which turns it into
 * axis ranges. With autoUndo set, each zoom pushes a ZoomState with the four main axes' ranges
 * onto history, and endSelection steps back one snapshot or resets the zoom. history and depth
 * change together, and active is cleared when a selection ends.
 */
package unnamed;

import java.util.Vector;

/**
 * A tool for selecting a rectangular region of the chart to zoom into.
 */
public class ZoomTool extends RectangleTool {

    protected Pen overlay;
    protected boolean active;

    /**
     * Stores the minimum and maximum of the left, top, right and bottom axes in the order
     * applyState reads them; history is created on first use and returned after the push.
     */
    public Vector saveState() {
        ZoomState state;
        state = new ZoomState(this);
        state.values = new double[]{
                this.chart.getAxes().getLeftAxis().getMinimum(), this.chart.getAxes().getLeftAxis().getMaximum(), this.chart.getAxes().getTopAxis().getMinimum(),
                this.chart.getAxes().getTopAxis().getMaximum(), this.chart.getAxes().getRightAxis().getMinimum(), this.chart.getAxes().getRightAxis().getMaximum(),
                this.chart.getAxes().getBottomAxis().getMinimum(), this.chart.getAxes().getBottomAxis().getMaximum()
        };

        // pointValues gets two row slots per custom axis; with none, count stays 0 and pointValues
        // stays null.
        if (this.chart.getAxes().getCustomAxes().size() > 0) {
            state.count = this.chart.getAxes().getCustomAxes().size();
            state.pointValues = new double[state.count * 2][];
        }

        if (this.history == null) {
            this.history = new Vector();
        }

        this.history.add(state);
        ++this.depth;
        return this.history;
    }

    @Override
    public void setChart(Chart chart) {
        super.setChart(chart);
        if (this.overlay != null) {
            this.overlay.setChart(chart);
        }

        if (this.panel != null) {
            this.panel.setChart(chart);
        }

    }

    /**
     * Only switching off notifies the parent; the chart is invalidated either way.
     */
    public void setActive(boolean value) {
        this.active = value;
        if (this.chart.getParent() != null && !this.active) {
            this.chart.getParent().notifyInactive(this);
        }

        this.invalidate();
    }

    /**
     * Drops the newest snapshot and decrements depth; an empty history is left as is.
     */
    public Vector popState() {
        if (this.history.size() > 0) {
            this.history.remove(this.history.size() - 1);
            --this.depth;
        }

        return this.history;
    }

    /**
     * Restores the snapshot just below the newest, so history needs at least two entries, as
     * endSelection checks; with three entries, entry 1 is applied.
     */
    public void applyState() {
        ZoomState state = (ZoomState) this.history.get(this.history.size() - 2);
        this.chart.getAxes().getLeftAxis().setMinMax(state.values[0], state.values[1]);
        this.chart.getAxes().getTopAxis().setMinMax(state.values[2], state.values[3]);
        this.chart.getAxes().getRightAxis().setMinMax(state.values[4], state.values[5]);
        this.chart.getAxes().getBottomAxis().setMinMax(state.values[6], state.values[7]);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ZoomDirection getMode() {
        return this.mode;
    }

    public int getLineWidth() {
        return this.lineWidth;
    }

    public int getSize() {
        return this.size;
    }

    public int getStep() {
        return this.step;
    }

    /** True while a zoom is in progress. */
    public boolean isActive() {
        return this.active;
    }

    /**
     * Built on first request, so setChart forwards the chart to it only once it exists.
     */
    public Pen getOverlay() {
        if (this.overlay == null) {
            this.overlay = new Pen(this.chart, TeeColor.DEFAULT_TEXT, false, 1, CapStyle.BUTT, DashStyle.SOLID);
        }

        return this.overlay;
    }

    protected void applyBounds() {
        // Swaps corners so start never passes end: a drag from (200,150) to (50,30) becomes start
        // (50,30), end (200,150).
        this.normalize();
        this.chart.getAxes().setBounds(this.startX, this.startY, this.endX, this.endY);
        if (this.autoUndo) {
            this.saveState();
        }

    }

    public void drawSelection() {
        Rect2 rect;
        Canvas2 cc = this.chart.getCanvas();
        // Start (50,30) and end (200,150) give a 150 by 120 rectangle.
        rect = new Rect2(this.startX, this.startY, this.endX - this.startX, this.endY - this.startY);
        if (this.chart.getParent() != null) {
            if (this.panel != null && this.panel.isVisible()) {
                int color = ~this.panel.getColor().getArgb();
                if (this.overlay != null && this.overlay.isVisible()) {
                    int overlayColor = ~this.overlay.getDisplayColor().getArgb();
                }
            } else if (this.overlay != null && this.overlay.isVisible()) {
                this.chart.invalidate();
                cc.setPen(this.getOverlay());
                // Hiding the brush makes drawRectangle stroke only the outline; it is shown again
                // afterwards.
                cc.getBrush().setVisible(false);
                cc.drawRectangle(rect);
                cc.getBrush().setVisible(true);
            } else {
                this.chart.invalidate();
                // Without a visible overlay pen, a 1-pixel dotted pen in the default text color
                // outlines the selection.
                cc.setPen(new Pen(this.chart, TeeColor.DEFAULT_TEXT, true, 1, CapStyle.BUTT, DashStyle.DOT));
                cc.getBrush().setVisible(false);
                cc.drawRectangle(rect);
                cc.getBrush().setVisible(true);
            }
        }

    }

    public void endSelection() {
        // With autoUndo and two or more snapshots, earlier ranges are restored and the newest
        // dropped; otherwise a single snapshot is dropped and the zoom reset.
        if (this.autoUndo && this.history != null && this.history.size() > 1) {
            this.applyState();
            this.popState();
        } else {
            if (this.autoUndo && this.history != null && this.history.size() == 1) {
                this.popState();
            }

            this.chart.resetZoom();
        }

        this.active = false;
    }

    public ZoomScope getChartMode() {
        return this.chartMode;
    }

    private boolean visible;
    private int lineWidth;
    private ZoomDirection mode;
    private ZoomScope chartMode;
    private int step;
    private int offset;
    private int size;
    private boolean enabled;
    private ShapeBrush panel;
    protected Vector history;
    protected int depth;
    public double tolerance;
    private boolean autoUndo;

    public ZoomTool(ChartHost chart) {
        super(chart);
        this.visible = true;
        this.lineWidth = 8;
        this.mode = ZoomDirection.VERTICAL;
        this.chartMode = ZoomScope.INCHART;
        this.step = 1;
        this.offset = 0;
        this.size = 16;
        this.depth = 0;
        this.tolerance = 3.0D;
        // autoUndo starts off, so applyBounds records no snapshot and endSelection goes straight
        // to resetZoom.
        this.autoUndo = false;
    }
}
