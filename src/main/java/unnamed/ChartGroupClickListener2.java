package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drarerex.newiqtest.quiz.Chartactivity;

/**
 * Only logs the currently selected view. Returning false lets the list expand or collapse the group
 * as usual.
 */
public class ChartGroupClickListener2 implements ExpandableListView.OnGroupClickListener{

	final Chartactivity activity;

	public ChartGroupClickListener2(Chartactivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		try {
			Log.v("LH","ssetOnGroupClickListener");
			// A null selected view throws here, and so does one that is not a TextView on the next
			// line. Either is only logged.
			Log.v("LH", "" + Chartactivity.getChartLayoutView(activity).toString());
			Log.v("LH", "" + ((TextView)Chartactivity.getChartLayoutView(activity)).getText());
		} catch (Exception e) {
			Log.v("LH", "ERROR@onCreate: " + e.toString());
		}

		return false;
	}

}
