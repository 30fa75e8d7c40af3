/*
 * Feeds an expandable menu from two parallel lists: groups holds one title String per group, and
 * children holds, at the same index, a List of child title Strings. Every row is a new TextView
 * built in code, so convertView is never reused. getChildId records the position it is asked
 * about, and getChildView compares against that record when styling a row.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drarerex.newiqtest.quiz.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter  {

	/**
	 * Both lists are replaced by the constructor's arguments, and children.get(i) must be a List
	 * for every group index i.
	 */
	List groups = new ArrayList();
	List children = new ArrayList();
	Activity activity;
	/**
	 * These hold the last positions passed to getChildId. Both start at 0, so the first child of
	 * the first group matches before any id is asked for.
	 */
	private int selectedGroup=0;
	private int selectedChild=0;
	
	public ExpandableMenuAdapter(Activity activity, List groups, List children){

		this.activity = activity;
		this.groups = groups;
		this.children = children; 

	} // adapter constructor


	// create a textview on fly for group
	public TextView createGroupView(String title) {

		// The height is set in pixels through the layout params, 75 for groups here and 73 for
		// children below, and the width fills the parent.
		AbsListView.LayoutParams lparams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 0);

		lparams.height = 75;

		TextView textView = new TextView(activity);
		textView.setLayoutParams(lparams);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(20, 0, 0, 0);
		textView.setTextSize(20);
		textView.setTextColor(Color.WHITE);
		textView.setText(title);

		return textView;
	} // create a textview on fly for group


	// create a textview on fly for childs
	public TextView createChildView(String title) {

		AbsListView.LayoutParams lparams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 0);

		lparams.height = 73;

		TextView textView = new TextView(activity);
		textView.setLayoutParams(lparams);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(50, 0, 0, 0);
		textView.setTextColor(Color.rgb(25, 25, 112));
		textView.setTypeface(null, Typeface.BOLD);
		textView.setTextSize(15);
		textView.setText(title);

		return textView;
	} // create a textview on fly for childs


	@Override
	public Object getChild(int groupPosition, int childPosition) 
	{

		return ((List)children.get(groupPosition)).get(childPosition);

	} // getChild

	@Override
	public long getChildId(int groupPosition, int childPosition) 
	{
		// An id lookup has a side effect here: the list's last id request decides which row
		// getChildView treats as selected.
		selectedGroup = groupPosition;
		selectedChild = childPosition;
		return childPosition;

	} // getChildId


	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) 
	{

		String title = (String) ((List)children.get(groupPosition)).get(childPosition);

		TextView tv = createChildView(title);
		TextView textView =tv;

		if(selectedGroup==groupPosition && selectedChild==childPosition)
		{
			textView.setTextColor(Color.rgb(25, 25, 112));
			textView.setTypeface(null, Typeface.BOLD);
		}
		
		tv.setBackgroundResource(R.drawable.menu_submenubg);

		return tv;

	} // getChildView

	@Override
	public int getChildrenCount(int groupPosition) 
	{

		return ((List)children.get(groupPosition)).size();

	} // getChildrenCount


	@Override
	public Object getGroup(int groupPosition) 
	{

		return groups.get(groupPosition);

	} // getGroup

	@Override
	public int getGroupCount() 
	{

		return groups.size();

	} // getGroupCount

	@Override
	public long getGroupId(int groupPosition) 
	{

		return groupPosition;

	} // getGroupId

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{

		String title = (String) groups.get(groupPosition);

		TextView tv = createGroupView(title);
		tv.setBackgroundResource(R.drawable.menu_hoverbg1);
		return tv;

	} // getGroupView

	@Override
	public boolean hasStableIds() 
	{

		// Ids are plain positions, so they change whenever the lists change; false tells the list
		// not to rely on them.
		return false;

	} // hasStableIds

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) 
	{

		return true;

	} // isChildSelectable

} // end of class
