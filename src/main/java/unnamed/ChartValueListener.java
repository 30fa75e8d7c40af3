/*
 * Highlights the selected gauge slice. Every slice value is set to 0 and the selected index to 10.
 * For example, three slices with index 1 selected end as 0, 10, 0. With no slices the loop never
 * runs, so nothing changes.
 */
package unnamed;

import com.drarerex.newiqtest.quiz.Chartactivity;

public class ChartValueListener extends ChartListenerAdapter {

    private final GaugeSeries series;
    final Chartactivity owner;

    public ChartValueListener(Chartactivity chartactivity, GaugeSeries s) {
        super();
        owner = chartactivity;
        series = s;
    }

    @Override
    public void onSelection(ChartSelectionEvent ChartSelectionEvent) {
        for (int i = 0; i < series.getSeriesCount(); i++) {
            series.getSliceValues().setValue(i, 0);
            series.getSliceValues().setValue(ChartSelectionEvent.getIndex(), 10);
            series.invalidate();
        }
    }
}
