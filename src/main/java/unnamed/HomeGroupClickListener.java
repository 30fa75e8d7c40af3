package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drarerex.newiqtest.quiz.Homepage;

/**
 * Only logs the currently selected view. Returning false keeps the default expand and collapse
 * behaviour.
 */
public class HomeGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final Homepage activity;

	public HomeGroupClickListener(Homepage activity) {

		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		// A null selected view, or one that is not a TextView, throws and is only logged.
		try {
			Log.v("LH","ssetOnGroupClickListener");
			Log.v("LH", "" + Homepage.getPendingView(activity).toString());
			Log.v("LH", "" + ((TextView)Homepage.getPendingView(activity)).getText());
		} catch (Exception e) {
			Log.v("LH", "ERROR@onCreate: " + e.toString());
		}

		return false;
	}

}
