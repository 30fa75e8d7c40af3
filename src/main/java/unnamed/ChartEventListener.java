package unnamed;

import java.util.EventListener;

/** Hears changes to the chart and to its layout. */
public interface ChartEventListener extends EventListener {
    void onChartChanged(ToolEvent e);

    void onChartLayoutChanged(ToolEvent e);
}
