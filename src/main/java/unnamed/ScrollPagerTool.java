/*
 * Draws a colour band on a sub-chart and uses it as a pager for the host chart. Dragging the band
 * shifts the host's left-axis range. The band is also reset from that axis after moves and
 * releases. The sub-chart tool, the sub-chart, the pager and both band handles are built on first
 * use, in that dependency order. processTouch carries the drag state across press, move and
 * release in the fields below. refreshBands draws the two handles on the host canvas.
 */
package unnamed;

import android.content.Context;

import com.talverex.teechart.TChart;

/**
 * Scroll pager drawn on a sub-chart; dragging the pager sets the range of the
 * host chart's left axis.
 */

public class ScrollPagerTool extends AxisChartTool implements ChartEventListener {
    private double hitTolerance = 3;
    /**
     * Set on a press inside the pager but away from both markers. It is cleared on release,
     * whether or not the release is inside the sub-chart.
     */
    private boolean dragging = false;
    /**
     * Both band-hit flags are set on a press by isBandHit and cleared by a release inside the
     * sub-chart.
     */
    private boolean startBandHit = false;
    private boolean endBandHit = false;
    private ColorBandTool pager;
    private TChart subChart;
    private SelectionBand startBand;
    private SelectionBand endBand;
    /**
     * Result of getSubChart().a(0).leftValueAt(x) at the press; each move measures its delta from this
     * value.
     */
    private double dragStartX;
    /**
     * startMin holds the pager's end value at the press, and startMax its start value. Each move
     * adds its delta to these snapshots rather than to the current values.
     */
    private double startMin;
    private double startMax;
    private TeeColor highlightColor = new TeeColor(255, 0, 0, 100);
    /**
     * The border colour put back on a band once the touch leaves it.
     */
    private TeeColor lastColor = TeeColor.AUTOMATIC;
    /**
     * The pointer id of the last press. It is compared with the host's touch pointer to decide
     * when to reset the pager from the axis.
     */
    private int downPointer;
    private SubChartTool subChartTool;
    /**
     * Filled on first use from the host view's parent context.
     */
    private Context context;

    public ScrollPagerTool() {
        this(null);
    }

    public ScrollPagerTool(ChartHost chart) {
        super(chart);
        if (chart != null) {
                    chart.getListeners().addTool(this);
        }
    }

    /**
     * A hit turns the border to the highlight colour. Otherwise the stored colour is restored once
     * one exists. While none is stored, the current border colour is remembered, unless it is the
     * highlight object itself (compared by reference).
     */
    private void updateBandColor(int x, int y, SelectionBand band, boolean start) {
        if (isBandHit(x, y, band, start)) {
            band.getBorder().setColor(highlightColor);
        } else {
            if (!ChartUtils.isEmptyColor(lastColor))
                band.getBorder().setColor(lastColor);
            else {
                if (band.getBorder().getColor() != highlightColor)
                    lastColor = band.getBorder().getColor();
            }
        }
    }

    private boolean isBandHit(int x, int y, SelectionBand band, boolean start) {
        // The start band sits at the pager's end value and the end band at its start value.
        // refreshBands draws them with the same pairing.
        int bandX = getPager().getAxis().calcPosValue(!start ? getPager().getStartValue() : getPager().getEndValue());
        int bandY = this.getSubChart().getAxes().getRightAxis().centerPixel;

        // The hit test is strict: the touch must lie closer than the band's radii, in pixels, on
        // both axes.
        return Math.abs(bandX - x) < band.getHorizontalRadius() && Math.abs(bandY - y) < band.getVerticalRadius();
    }

    final void refreshBands() {
        if (getSeries() != null)
        {
            // Points the sub-chart's 3D graphics at the host canvas, so the handles are drawn onto
            // the host's drawing.
            getSubChart().getGraphics3D().setGraphics(getChart2().getChartState().getCanvas().getGraphics());

            // A handle is drawn only when its pixel lies strictly between the axis's minimum and
            // maximum pixel and the band is active.
            if (getPager().getAxis().calcPosValue(getPager().getEndValue()) > getPager().getAxis().minPixel) {
                if (getPager().getAxis().calcPosValue(getPager().getEndValue()) < getPager().getAxis().maxPixel) {
                    if(getStartBand().isActive())
                        getStartBand().drawAt(getPager().getAxis().calcPosValue(getPager().getEndValue()),
                                            this.subChart.getAxes().getRightAxis().centerPixel, getStartBand().getFillColor());
                }
            }

            if (getPager().getAxis().calcPosValue(getPager().getStartValue()) > getPager().getAxis().minPixel) {
                if (getPager().getAxis().calcPosValue(getPager().getStartValue()) < getPager().getAxis().maxPixel) {
                    if(getEndBand().isActive())
                        getEndBand().drawAt(getPager().getAxis().calcPosValue(getPager().getStartValue()),
                                this.subChart.getAxes().getRightAxis().centerPixel, getEndBand().getFillColor());
                }
            }
        }
    }

    @Override
    public TouchResult processTouch(TouchEvent e, TouchResult touch_result) {
        TouchResult result = TouchResult.NONE;
        if (this.isEnabled()) {
            // The sub-chart tool sees every touch first. Its result is kept unless a later step
            // overrides it.
            result = getSubChartTool().processTouch(e, touch_result);
            // Uses only the first holder's rectangle. A touch outside it while both bands were hit
            // is reported as NONE.
            if (!((SubChartHolder) getSubChartTool().getHolder().get(0)).getChartRect().containsPoint(e.getX(),
                    e.getY())
                    && (startBandHit && endBandHit)) {
                result = TouchResult.NONE;
            }

            if (((SubChartHolder) getSubChartTool().getHolder().get(0)).getChartRect().containsPoint(e.getX(),
                    e.getY())) {
                if (e.getAction() == TouchEvent.ACTION_DOWN) {

                    if (getPager().containsPoint(e.x, e.y)) {
                        if (!getPager().getEndMarker().isHit(e.x, e.y)
                                && !getPager().getStartMarker().isHit(e.x, e.y))
                            dragging = true;
                    }

                    // The snapshot is taken whenever dragging is true, including when it was
                    // already true from an earlier press.
                    if (dragging) {
                        dragStartX = getSubChart().getSeries(0).leftValueAt(e.x);
                        startMin = getPager().getEndValue();
                        startMax = getPager().getStartValue();
                    }

                    startBandHit = isBandHit(e.x, e.y, getStartBand(), true);
                    endBandHit = isBandHit(e.x, e.y, getEndBand(), false);

                    // The marker hover flags are only turned on here, never off.
                    if (!getPager().getEndMarker().isHovered())
                        getPager().getEndMarker().setHovered(startBandHit);
                    if (!getPager().getStartMarker().isHovered())
                        getPager().getStartMarker().setHovered(endBandHit);

                } else if (e.getAction() == TouchEvent.ACTION_UP) {
                    if (dragging)
                        dragging = false;
                    if (startBandHit)
                        startBandHit = false;
                    if (endBandHit)
                        endBandHit = false;
                } else if (e.getAction() == TouchEvent.ACTION_MOVE) {
                    if (dragging) {
                        // The delta is in axis values, not pixels. Example: the press reads 40 and
                        // the pager spans end 20 to start 60. A move reading 45 gives a delta of
                        // 5, so end becomes 25, start becomes 65, and the host's left axis is set
                        // to 25 and 65.
                        double pixelDelta = getSubChart().getSeries(0).leftValueAt(e.x) - dragStartX;
                        getPager().setEndValue(startMin + pixelDelta);
                        getPager().setStartValue(startMax + pixelDelta);
                        // The pager's end value is passed as the first argument and its start
                        // value as the second.
                        getChart2().getAxisSet().getLeftAxis().setMinMax(getPager().getEndValue(),
                                getPager().getStartValue());
                    }
                    // Band colours update on every move inside the sub-chart, dragging or not.
                    updateBandColor(e.x, e.y, getStartBand(), true);
                    updateBandColor(e.x, e.y, getEndBand(), false);
                }
            }
            if (e.getAction() == TouchEvent.ACTION_DOWN) {
                // The pointer is recorded on any press, even one outside the sub-chart.
                downPointer = e.getPointer();
            }
            // Also runs for action code 29. A move over the pager reports HIT.
            if (e.getAction() == TouchEvent.ACTION_MOVE || e.getAction() == 29) {
                if (getPager().containsPoint(e.getX(), e.getY()))
                    result = TouchResult.HIT;
                // When the press pointer matches the host's touch pointer, the pager is copied
                // back from the host axis: its maximum into the end value and its minimum into the
                // start value.
                if (downPointer == getChart2().getTouch().getPointer()) {
                    getPager().setEndValue(getChart2().getAxisSet().getLeftAxis().getMaximum());
                    getPager().setStartValue(getChart2().getAxisSet().getLeftAxis().getMinimum());
                }
            } else {
                // A release anywhere ends the drag and copies the host axis back into the pager
                // the same way.
                if (e.getAction() == TouchEvent.ACTION_UP) {
                    dragging = false;
                    getPager().setEndValue(getChart2().getAxisSet().getLeftAxis().getMaximum());
                    getPager().setStartValue(getChart2().getAxisSet().getLeftAxis().getMinimum());
                }
            }
        }
        return result;
    }

    @Override
    public void onChartChanged(ToolEvent e) {
    }

    @Override
    public void onChartEvent(ChartEvent e) {
        // Chart events go to the sub-chart tool only while this tool is enabled.
        if (this.isEnabled()) {
            getSubChartTool().onChartEvent(e);
        }
    }

    public SelectionBand getStartBand() {
        if (startBand == null) {
            startBand = new SelectionBand(getSubChart().getChart(), getSubChart().getSeries(0));
            startBand.setShapeStyle(BandStyle.STYLE_2);
        }
        return startBand;
    }

    @Override
    public void onChartLayoutChanged(ToolEvent e) {
        // After a layout change the host's left axis is set again from the pager's end and start
        // values.
        getChart2().getAxisSet().getLeftAxis().setMinMax(getPager().getEndValue(), getPager().getStartValue());
    }

    public SelectionBand getEndBand() {
        if (endBand == null) {
            endBand = new SelectionBand(getSubChart().getChart(), getSubChart().getSeries(0));
            endBand.setShapeStyle(BandStyle.STYLE_2);
        }
        return endBand;
    }

    public TChart getSubChart() {
        if (subChart == null) {
            // The sub-chart is made once through the holder and given a listener. That listener
            // calls refreshBands on every sub-chart event.
            subChart = getSubChartTool().getHolder().addChart("SubChartTChart");
            subChart.addChartAdapter(new SubChartListener(this));
        }
        return subChart;
    }

    public SubChartTool getSubChartTool() {
        if (subChartTool == null) {
            // The sub-chart view is made with the context of the host chart's view.
            if (context == null && getChart2() != null && getChart2().getParent() instanceof android.view.View)
                context = ((android.view.View) getChart2().getParent()).getContext();
            subChartTool = new SubChartTool(context);
            // visible is set before setChart, so ChartTool.setChart keeps this tool off the host's
            // list. This tool drives it through processTouch and onChartEvent instead.
            subChartTool.visible = true;
            subChartTool.setChart(getChart2());
        }
        return subChartTool;
    }

    @Override
    public String getToolName() {
        return Messages.getString("ScrollPager");
    }

    public ColorBandTool getPager() {
        if (pager == null) {
            // The pager lives on the sub-chart's inner chart and measures positions on the
            // sub-chart's left axis.
            pager = new ColorBandTool(getSubChart().getChart());
            pager.setAxis(getSubChart().getAxes().getLeftAxis());
        }
        return pager;
    }
}
