/*
 * Runs on a pie selection. It first highlights the chosen slice, as the gauge listener does. It
 * then opens the answers screen filtered by the chosen category: pieselected 0 for right, 1 for
 * wrong, 2 for skipped.
 */
package unnamed;

import android.content.Intent;

import com.drarerex.newiqtest.quiz.Answers;
import com.drarerex.newiqtest.quiz.Chartactivity;

public class PieSelectListener extends ChartListenerAdapter {

    private final GaugeSeries series;
    final Chartactivity owner;

    public PieSelectListener(Chartactivity chartactivity, GaugeSeries s) {
        super();
        owner = chartactivity;
        series = s;
    }

    @Override
    public void onSelection(ChartSelectionEvent ChartSelectionEvent) {
        // Each pass zeroes slice i and sets the selected slice to 10. The net result is 10 on the
        // selection and 0 elsewhere.
        for (int i = 0; i < series.getSeriesCount(); i++) {
            series.getSliceValues().setValue(i, 0);
            series.getSliceValues().setValue(ChartSelectionEvent.getIndex(), 10);
            series.invalidate();
        }

        // The slice's legend label must equal, ignoring case, " Right " plus the rounded
        // percentage plus "%", including the leading space. If no label matches any of the three
        // forms, no screen opens.
        if (series.getLegend().getLabel(ChartSelectionEvent.getIndex())
                .equalsIgnoreCase(
                        " Right " + DoubleRounder.roundToTwoDecimals(Chartactivity.getPercentCorrect(owner)) + "%"
                )) {
            Intent intent = new Intent(owner.getBaseContext(), Answers.class);
            intent.putExtra("pieselected", 0);
            // Request code 1 returns the answers screen's result to the owner. The same request
            // code is used for all three categories.
            owner.startActivityForResult(intent, 1);
        } else if (series.getLegend().getLabel(ChartSelectionEvent.getIndex())
                .equalsIgnoreCase(
                        " Wrong " + DoubleRounder.roundToTwoDecimals(Chartactivity.getPercentWrong(owner)) + "%"
                )) {
            Intent intent = new Intent(owner.getBaseContext(), Answers.class);
            intent.putExtra("pieselected", 1);
            owner.startActivityForResult(intent, 1);
        } else if (series.getLegend().getLabel(ChartSelectionEvent.getIndex())
                .equalsIgnoreCase(
                        " Skipped "+ DoubleRounder.roundToTwoDecimals(Chartactivity.getPercentSkipped(owner)) + "%"
                )){
            Intent intent = new Intent(owner.getBaseContext(), Answers.class);
            intent.putExtra("pieselected", 2);
            owner.startActivityForResult(intent, 1);
        }
    }
}
