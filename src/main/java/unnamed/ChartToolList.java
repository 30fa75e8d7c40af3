/*
 * Holds a host's tools as a raw list. Tools are compared by identity, added at most once and never
 * when their visible flag is set. A new host is pushed to every tool held.
 */
package unnamed;

import java.util.ArrayList;

public class ChartToolList extends ArrayList {
    public transient ChartHost chart;

    public ChartToolList(ChartHost ch) {
        chart = ch;
    }

    public ChartTool addTool(ChartTool t) {
        // The tool is given this list's host before the membership check, so even a tool that is
        // refused or already present is rebound.
        t.setChart(chart);
        return addIfAbsent(t);
    }

    public ChartTool getTool(int index) {
        return (ChartTool) get(index);
    }

    ChartTool addIfAbsent(ChartTool t) {
        if (indexOf(t) == -1) {
            if (!t.visible)
                super.add(t);
        }
        return t;
    }

    public void setChart(ChartHost chart) {
        this.chart = chart;
        for (int i = 0; i < size(); i++)
            getTool(i).setChart(chart);
    }

    /**
     * This overload checks identity rather than equals. Calls with a ChartTool-typed argument use
     * it; Object arguments reach ArrayList.indexOf.
     */
    public int indexOf(ChartTool t) {
        for (int i = 0; i < size(); i++) {
            if (getTool(i) == t)
                return i;
        }
        return -1;
    }

    public void removeTool(ChartTool tool) {
        int i = indexOf(tool);
        if (i != -1) {
            remove(i);
            // The host is redrawn only when a tool was actually found and removed.
            chart.invalidate();
        }
    }
}
