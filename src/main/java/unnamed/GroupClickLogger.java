/*
 * Logs Homepage's currently highlighted view and its text when a group header in the expandable
 * list is clicked, and leaves the click itself to the list.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drarerex.newiqtest.quiz.Homepage;

/**
 * Listener that logs the currently highlighted item when a group is clicked.
 */
public class GroupClickLogger implements ExpandableListView.OnGroupClickListener {

	final Homepage homepage;

	public GroupClickLogger(Homepage homepage) {
		this.homepage = homepage;
	}

	@Override
	public boolean onGroupClick(ExpandableListView dialog, View v, int groupPosition, long id) {
		try {
			Log.v("LH", "ssetOnGroupClickListener");
			// Any failure, such as a null pending view or one that is not a TextView, is caught
			// and logged instead of thrown.
			Log.v("LH", "" + Homepage.getPendingView(homepage).toString());
			Log.v("LH", "" + ((TextView) Homepage.getPendingView(homepage)).getText());
		} 
		catch(Exception error) { Log.v("LH", "ERROR@onCreate: " + error.toString());}
		// Returning false lets the list carry out its default expand or collapse.
		return false; 
	}

}
