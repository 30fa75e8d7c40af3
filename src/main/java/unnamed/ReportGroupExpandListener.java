package unnamed;

import android.widget.ExpandableListView;

import com.drarerex.newiqtest.quiz.Homepage;

/**
 * Listener that expands only one group at a time in Homepage.
 */
public class ReportGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final Homepage homepage;

	public ReportGroupExpandListener(Homepage homepage) {
		this.homepage = homepage;
	}

	@Override
	public void onGroupExpand(int groupPosition) {

		// show only the selected group.
		int groupCount = homepage.expandableAdapter.getGroupCount();
		// Every group except the one just expanded is collapsed, leaving one open, the same as in
		// HomeGroupExpandListener.
		for (int i = 0; i < groupCount; i++) {
			if (i != groupPosition) {
				Homepage.getDialogList(homepage).collapseGroup(i);
			}
		}
	}

}
