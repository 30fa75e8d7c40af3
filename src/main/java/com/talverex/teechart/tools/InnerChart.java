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
     * Leaves both the holder and the context null, so g() below does nothing for a chart built
     * this way.
     */
    public InnerChart() {
        this(null, null);
    }

    public InnerChart(SubChartHolder tool, Context context) {
        super(context);
        boolean enabled = true;
        this.parent = tool;
        getLegend().a(false);
        getHeader().u().a(7);
        getFooter().a(false);
        getSubHeader().a(false);
        getSubFooter().a(false);
        getZoom().j().d(enabled);
        getZoom().j().b(DashStyle.DOT);
        getPanel().c(0.0d);
        getPanel().a(0.0d);
        getPanel().b(0.0d);
        getPanel().c().b(Side.NONE);
        getPanel().c().a(Side.NONE);
    }

    public void applySettings(MouseEvent other) {
        a(other);
        b(other);
    }

    @Override
    public void g() {
        // Forwards only when every link of this chain is non-null; otherwise the call is dropped
        // without effect.
        if (this.parent != null && this.parent.getTool() != null && this.parent.getTool().getChart() != null) {
            this.parent.getTool().getChart().invalidate();
        }
    }

    public SubChartHolder getIParent() {
        return this.parent;
    }
}
