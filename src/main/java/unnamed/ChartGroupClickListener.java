/*
 * Logs the chart layout view and its text under the tag "LH" whenever a group header of the
 * expandable list is tapped.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drarerex.newiqtest.quiz.Chartactivity;

public class ChartGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Chartactivity owner;

    public ChartGroupClickListener(Chartactivity chartactivity) {
        owner = chartactivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Any failure here is logged and then swallowed, so a tap never crashes the screen. This
        // includes a layout view that is not a TextView, since the cast would throw.
        try {
            Log.v("LH", "ssetOnGroupClickListener");
            Log.v("LH", "" + Chartactivity.getChartLayoutView(owner).toString());
            Log.v("LH", "" + ((TextView) Chartactivity.getChartLayoutView(owner)).getText());

        } catch (Exception E) {
            Log.v("LH", "ERROR@onCreate: " + E.toString());
        }

        // Returning false leaves the click unconsumed, so the list still expands or collapses the
        // group as usual.
        return false;
    }

}
