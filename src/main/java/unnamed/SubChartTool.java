/*
 * Hosts sub-charts inside a host chart. Touches are routed to every sub-chart whose rectangle
 * contains the point, and the host's redraw flag follows what that sub-chart did. On one chart
 * event id, each sub-chart copies the host's state and selection and lays itself out in its
 * holder's rectangle. The holder list is made on first use.
 */
package unnamed;

import android.content.Context;

import com.talverex.teechart.tools.InnerChart;

/**
 * Tool that hosts sub-charts inside a chart.
 */

public class SubChartTool extends ChartTool {
    private ChartList holder;
    private Context context;

    public SubChartTool() {
        this((ChartHost) null);
    }

    public SubChartTool(ChartHost chart) {
        super(chart);
    }

    public SubChartTool(ChartHost chart, Context context) {
        this(chart);
        this.context = context;
    }
    public SubChartTool(Context context) {
        this(null, context);
    }

    @Override
    public TouchResult processTouch(TouchEvent touch, TouchResult result) {

        // Every holder containing the touch receives it, in list order, until one leaves the
        // host's handled flag set.
        for (int i = 0; i < getHolder().size(); i++) {
                        if (((SubChartHolder) getHolder().get(i)).getChartRect()
                                .containsPoint(
                                        touch.getX(),
                                        touch.getY())) {
                            ((InnerChart) ((SubChartHolder) getHolder().get(i)).getChart4())
                                    .touchMoved(touch);
                            // The host redraws if that sub-chart changed, or if its
                            // getZoom().isActive() or getPanning().isActive() is true.
                            getChart2()
                                    .setRedraw(
                                            ((SubChartHolder) getHolder()
                                                            .get(i)).getChart4()
                                                            .getChart().changed
                                                    || ((SubChartHolder) getHolder()
                                                            .get(i))
                                                            .getChart4()
                                                            .getZoom().isActive()
                                                    || ((SubChartHolder) getHolder()
                                                            .get(i))
                                                            .getChart4()
                                                            .getPanning()
                                                            .isActive());
                            // The host must be a ScrollChart, or this cast throws. When its
                            // handled flag is true, that sub-chart's cursor result is returned at
                            // once and later holders are skipped.
                            if (((ScrollChart) this.getChart2()).handled)
                                return ((SubChartHolder) getHolder().get(i)).getChart4()
                                        .getTeeCursor();

                        }
        }
        // NONE is returned when no holder contains the touch, or when none sets handled.
        return TouchResult.NONE;
    }

    @Override
    public void onChartEvent(ChartEvent e) {
        if (this.isEnabled()) {
            switch (e.getId()) {
            // Only this event id is acted on, and only while the tool is enabled.
            case 54874550:
                // For each holder, the sub-chart adopts the host state, then receives the
                // selection, then applies the host state against its holder's rectangle.
                ChartSelection df_sel = null;

                for (int i = 0; i < getHolder().size(); i++) {

                    // df_sel keeps the host's selection when it is non-null. If the host has none,
                    // every sub-chart's selection is set to null.
                    if(this.getChart2().getChartState().getSelection() != null)
                        df_sel = this.getChart2().getChartState().getSelection();

                    ((SubChartHolder) getHolder().get(i)).getChart4().getChart()
                            .setState(this.getChart2().getChartState());

                    ((SubChartHolder) getHolder().get(i)).getChart4().getChart().getChartState().setSelection(df_sel);
                    ((SubChartHolder) getHolder().get(i)).getChart4().getChart()
                            .applyState(
                                    this.getChart2().getChartState(),
                                    ((SubChartHolder) getHolder().get(i)).getChartRect());
                }
                break;
            }
        }
    }

    public ChartList getHolder() {
        if (holder == null) {
            // The holder is built with the context stored at that moment. A context stored later
            // is not seen by it.
            holder = new ChartList(this, context);
        }
        return holder;
    }

    @Override
    public String getToolName() {
        return Messages.getString("SubChartTool");
    }
}
