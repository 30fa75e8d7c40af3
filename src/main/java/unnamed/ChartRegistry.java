package unnamed;

import java.util.ArrayList;

/** A list of tools that belong to one chart; each tool added is given the list's chart. */
public class ChartRegistry extends ArrayList {
    public transient Chart chart;

    public ChartRegistry(Chart chart) {
        this.chart = chart;
    }

    public void addLabel(ChartTool tool) {
        tool.setChart(this.chart);
        add(tool);
    }

    public ChartTool getTool(int index) {
        return (ChartTool) get(index);
    }
}
