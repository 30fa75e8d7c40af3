/*
 * Keeps only the group that was just expanded open by collapsing every other group in the dialog's
 * expandable list.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.drarerex.newiqtest.quiz.Chartactivity;

public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final Chartactivity owner;

    public GroupExpandListener(Chartactivity chartactivity) {
        owner = chartactivity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The group count comes from the owner's adapter, and each index other than the expanded
        // one is collapsed.
        int len = owner.expandableAdapter.getGroupCount();
        for (int i = 0; i < len; i++) {
            if (i != groupPosition) {
                Chartactivity.getDialogExpandableList(owner).collapseGroup(i);
            }
        }

    }

}
