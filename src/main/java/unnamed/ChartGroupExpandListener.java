/*
 * Keeps one group of the dialog list open at a time: on each expand, every other group, counted
 * from the activity's adapter, is collapsed.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.drarerex.newiqtest.quiz.Chartactivity;

public class ChartGroupExpandListener implements ExpandableListView.OnGroupExpandListener{

	final Chartactivity activity;

	public ChartGroupExpandListener(Chartactivity activity) {

		this.activity = activity;
	}	
	@Override
	public void onGroupExpand(int groupPosition) {

		int groupCount = activity.expandableAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			if (i != groupPosition) {
				Chartactivity.getDialogExpandableList(activity).collapseGroup(i);
			}
		}
	}	
}
