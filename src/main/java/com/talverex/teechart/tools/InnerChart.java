/*
 * A TChart subclass for a small chart embedded in a SubChartHolder. The constructor hides the
 * legend, footer, sub-header and sub-footer, shrinks the header font to 7, dots the zoom overlay,
 * and removes the panel margins and bevels. Repaint requests are passed up to the holder's chart.
 */
package com.talverex.teechart.tools;

import android.content.Context;

import com.talverex.teechart.TChart;

import unnamed.DashStyle;
import unnamed.MouseEvent;
import unnamed.Side;
import unnamed.SubChartHolder;

public class InnerChart extends TChart {
    private SubChartHolder parent;

    /**
     * Leaves both the holder and the context null, so repaintParent() below does nothing for a
     * chart built this way.
     */
    public InnerChart() {
        this(null, null);
    }

    public InnerChart(SubChartHolder tool, Context context) {
        super(context);
        this.parent = tool;
        getLegend().setVisible(false);
        getHeader().getFont().setFontSize(7);
        getFooter().setVisible(false);
        getSubHeader().setVisible(false);
        getSubFooter().setVisible(false);
        getZoom().getOverlay().setVisible(true);
        getZoom().getOverlay().setDashStyle(DashStyle.DOT);
        getPanel().setMarginSides(0.0d);
        getPanel().setMarginTop(0.0d);
        getPanel().setMarginBottom(0.0d);
        getPanel().getBevel().setBevelInner(Side.NONE);
        getPanel().getBevel().setBevelOuter(Side.NONE);
    }

    /**
     * Replays a single event as a move followed by a release, in that order.
     */
    public void forwardTouch(MouseEvent event) {
        touchMoved(event);
        touchReleased(event);
    }

    @Override
    public void repaintParent() {
        // Each link from holder to tool to chart is checked, so a chart that is not attached
        // anywhere skips the redraw instead of throwing.
        if (this.parent != null && this.parent.getTool() != null && this.parent.getTool().getChart() != null) {
            this.parent.getTool().getChart().invalidate();
        }
    }

    public SubChartHolder getIParent() {
        return this.parent;
    }
}
