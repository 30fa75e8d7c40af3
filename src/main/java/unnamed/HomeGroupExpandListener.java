package unnamed;

import android.widget.ExpandableListView;

import com.drarerex.newiqtest.quiz.Homepage;

/**
 * Listener that expands only one group at a time in Homepage.
 */
public class HomeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final Homepage homepage;

	public HomeGroupExpandListener(Homepage homepage) {
		this.homepage = homepage;
	}

	@Override
	public void onGroupExpand(int groupPosition) {

		// show only the selected group.
		int groupCount = homepage.expandableAdapter.getGroupCount();
		// Collapses every other group so at most one stays open. The count comes from the adapter,
		// and the collapse goes to the dialog list.
		for (int i = 0; i < groupCount; i++) {
			if (i != groupPosition) {
				Homepage.getDialogList(homepage).collapseGroup(i);
			}
		}
	}

}
