package unnamed;

import java.util.ArrayList;

/** Observable chart value list */
public final class ObservedIntList extends ArrayList {
    public ChartSeries tool;

    final PieSeries chart;

    public ObservedIntList(PieSeries chart) {
        super();
        this.chart = chart;
    }

    final void swap(int a, int b) {
        int old = valueAt(a);
        setValue(a, valueAt(b));
        setValue(b, old);
    }

    /** Return value of index
     * @param index
     * @return int
     */
    public int valueAt(int index) {
        return (index < size()) ? ((Integer) super.get(index)).intValue() : 0;
    }

    /** Set value at index
     * @param index
     * @param v int
     */
    public void setValue(int index, int v) {
        // Padding with zeros does not trigger a recalc.
        while (index >= size()) {
            add(new Integer(0));
        }
        // Only a real change is stored and calls tool.recalc(), so tool must be set before the
        // first such call.
        if (((Integer) super.get(index)).intValue() != v) {
            set(index, new Integer(v));
            tool.refreshDependents();
        }
    }
}
