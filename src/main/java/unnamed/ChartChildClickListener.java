/*
 * Routes a tap on a child row of the status list to a chart or report screen, picking the branch
 * by a case-insensitive match of the row's text. Four branches read chart data with a
 * ChartDataReader into lists kept on the activity through its static accessors, turn them into two
 * double arrays plus axis labels, and start ChartBar. The others start Chartactivity or
 * Reportpage, or open the levels dialog. Whatever the branch, the handler then moves the highlight
 * to the tapped view, which it also stores on the activity for the next tap.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.drarerex.newiqtest.quiz.ChartBar;
import com.drarerex.newiqtest.quiz.Chartactivity;
import com.drarerex.newiqtest.quiz.Reportpage;

public class ChartChildClickListener implements ExpandableListView.OnChildClickListener {

	final Chartactivity activity;

	public ChartChildClickListener(Chartactivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The row text comes from statusChildren at the same group and child indexes the list
		// reports, so that data must stay in step with the adapter; a text matching no branch
		// below goes straight to the highlight handling at the end.
		final String value= activity.statusChildren.get(groupPosition).get(childPosition).toString();
		if(value.equalsIgnoreCase("Your Performance - Right Answers")){
			// Code 1 passed to getBarValues and getSecondBarValues selects this chart; the other
			// bar branches pass 4, 2 and 3, while getLabels(1) and getLabels(3) are the same in
			// all of them.
			ChartDataReader cdr = new ChartDataReader(activity.getBaseContext());
			try{
				// clear the previous entries, during new selection
				Chartactivity.getTopicNames(activity).clear();
				Chartactivity.getSubTopicNames(activity).clear();
				Chartactivity.getLevelNames(activity).clear();
				//open the database connection
				cdr.openDatabase();
				// get the data from the chart database
				Chartactivity.setTopicNames(activity, cdr.getBarValues(1));
				// getLabels(1) gives the axis labels. getLabels(3) gives the order that levelNames
				// follows, so levelNames.get(i) belongs to questionIds.get(i).
				Chartactivity.setSubTopicNames(activity, cdr.getLabels(1));
				Chartactivity.setLevelNames(activity, cdr.getSecondBarValues(1));
				Chartactivity.setQuestionIds(activity, cdr.getLabels(3));	
				// for debugging purpose
				System.out.println("Bar values"+ Chartactivity.getTopicNames(activity));
				System.out.println("Title Bar values"+ Chartactivity.getSubTopicNames(activity));
				System.out.println("Bar2 values"	+ Chartactivity.getLevelNames(activity));		
			}
			catch(Exception e){
				// The failure is only logged, so the arrays below are still built and the chart
				// still starts. A failure in openDatabase leaves the three cleared lists empty,
				// giving arrays of length 0.
				Log.d("Bar1_ChartActivity", e.toString());
			}
			finally{
				// close runs on both paths, and everything below works from the lists alone,
				// without the database.
				cdr.close();
			}			
			// Convert the String lists to arrays
			final double Bar1[] = new double[Chartactivity.getTopicNames(activity).size()];
			// Bar2 and the labels are sized by subTopicNames so the second series lines up with
			// the axis, while Bar1 keeps the length of topicNames.
			final double Bar2[] = new double[Chartactivity.getSubTopicNames(activity).size()];
			final String axistitle[] = new String[Chartactivity.getSubTopicNames(activity).size()];
			// Every entry must parse as a number; Double.valueOf throws NumberFormatException
			// otherwise, and nothing in this method catches it.
			for(int i=0;i<Chartactivity.getTopicNames(activity).size();i++){
				Bar1[i] = Double.valueOf(Chartactivity.getTopicNames(activity).get(i)); 
			}
			// place each second-bar value at the position of its matching label
			for(int i=0;i<Chartactivity.getQuestionIds(activity).size();i++){
				// Example: questionIds [B, A], levelNames [5, 7] and subTopicNames [A, B, C] give
				// Bar2 [7, 5, 0]. A label with no match keeps 0.
				for(int x=0;x<Chartactivity.getSubTopicNames(activity).size();x++){
					// Matching ignores case, and a later question id that matches the same label
					// overwrites the earlier value: questionIds [A, a] with levelNames [5, 7]
					// leave 7 at label A.
					if(Chartactivity.getQuestionIds(activity).get(i).equalsIgnoreCase(Chartactivity.getSubTopicNames(activity).get(x))){
						Bar2[x] = Double.valueOf(Chartactivity.getLevelNames(activity).get(i));
					}					
				}
			}
			// The labels are copied in list order, so axistitle[x] names the bar whose second
			// value sits in Bar2[x].
			for(int i=0;i<Chartactivity.getSubTopicNames(activity).size();i++){
				axistitle[i] = Chartactivity.getSubTopicNames(activity).get(i);
			}
			// The three arrays go out as extras, together with the chart type and the row text as
			// Topic.
			Intent in = new Intent (activity.getBaseContext(), ChartBar.class);
			in.putExtra("Bar1value", Bar1);
			in.putExtra("Bar2value", Bar2);
			in.putExtra("Barlabel", axistitle);
			// BarchartSelected is 1 for every bar branch except Average Time Taken, which passes
			// 2.
			in.putExtra("BarchartSelected", 1);
			in.putExtra("Topic", "Your Performance - Right Answers");
			System.out.println("Executed1");
			// Started with startActivity, not for result, so this screen gets nothing back from
			// the chart.
			activity.startActivity(in);

		}
		else if(value.equalsIgnoreCase("Percent(%) of Completion")){		
			// Reopens Chartactivity for result with request code 1, asking for series position 3
			// and CircularGaugeSelected 0; the list-changed flag and selected index are set on the
			// current activity before the launch.
			Intent i = new Intent(activity.getBaseContext(), Chartactivity.class);
			i.putExtra("valueListener", 0);
			Chartactivity.setListChanged(activity, true);
			i.putExtra("SerieSelected", true);
			i.putExtra("SeriesPosition",3);
			i.putExtra("CircularGaugeSelected",0);
			Chartactivity.setSelectedIndex(activity, 0);
			activity.startActivityForResult(i,1);
		}				
		else if(value.equalsIgnoreCase("Percent(%) of Completion - Topic Wise")){
			// Levels and topics are loaded before the dialog opens; the argument 2 here and 3 for
			// Focus Topics are the values ChartChildSelectListener tests as its mode.
			activity.loadLevelsAndTopics();
			Chartactivity.openLevelsDialog(activity, 2);	

		}
		else if(value.equalsIgnoreCase("Average Time Taken")){
			// Same flow as the right-answers branch, but with data code 4 and BarchartSelected 2.
			ChartDataReader cdr = new ChartDataReader(activity.getBaseContext());
			try{

				Chartactivity.getTopicNames(activity).clear();
				Chartactivity.getSubTopicNames(activity).clear();
				Chartactivity.getLevelNames(activity).clear();
				cdr.openDatabase();

				Chartactivity.setTopicNames(activity, cdr.getBarValues(4));
				Chartactivity.setSubTopicNames(activity, cdr.getLabels(1));
				Chartactivity.setLevelNames(activity, cdr.getSecondBarValues(4));
				Chartactivity.setQuestionIds(activity, cdr.getLabels(3));	

				System.out.println("Bar values"+ Chartactivity.getTopicNames(activity));
				System.out.println("Title Bar values"+ Chartactivity.getSubTopicNames(activity));
				System.out.println("Bar2 values"	+ Chartactivity.getLevelNames(activity));		
			}
			catch(Exception e){
				Log.d("Bar1_ChartActivity", e.toString());
			}
			finally{
				cdr.close();
			}			
			final double Bar1[] = new double[Chartactivity.getTopicNames(activity).size()];
			final double Bar2[] = new double[Chartactivity.getSubTopicNames(activity).size()];
			final String axistitle[] = new String[Chartactivity.getSubTopicNames(activity).size()];
			for(int i=0;i<Chartactivity.getTopicNames(activity).size();i++){
				// Unlike the other bar branches, values in both series pass through
				// DoubleRounder.roundToInteger after parsing.
				Bar1[i] = DoubleRounder.roundToInteger(Double.valueOf(Chartactivity.getTopicNames(activity).get(i)));					
			}
			for(int i=0;i<Chartactivity.getQuestionIds(activity).size();i++){
				for(int x=0;x<Chartactivity.getSubTopicNames(activity).size();x++){
					if(Chartactivity.getQuestionIds(activity).get(i).equalsIgnoreCase(Chartactivity.getSubTopicNames(activity).get(x))){
						Bar2[x] = DoubleRounder.roundToInteger(Double.valueOf(Chartactivity.getLevelNames(activity).get(i)));
					}					
				}
			}
			for(int i=0;i<Chartactivity.getSubTopicNames(activity).size();i++){
				axistitle[i] = Chartactivity.getSubTopicNames(activity).get(i);
			}
			Intent in = new Intent (activity.getBaseContext(), ChartBar.class);
			in.putExtra("Bar1value", Bar1);
			in.putExtra("Bar2value", Bar2);
			in.putExtra("Barlabel", axistitle);
			in.putExtra("BarchartSelected", 2);
			in.putExtra("Topic", "Average Time Taken");
			System.out.println("Executed1");
			activity.startActivity(in);
		}
		else if(value.equalsIgnoreCase("Focus Topics")){
			activity.loadLevelsAndTopics();
			Chartactivity.openLevelsDialog(activity, 3);	
		}
		else if(value.equalsIgnoreCase("Pending Questions")){
			ChartDataReader cdr = new ChartDataReader(activity.getBaseContext());
			try{

				Chartactivity.getTopicNames(activity).clear();
				Chartactivity.getSubTopicNames(activity).clear();
				Chartactivity.getLevelNames(activity).clear();
				cdr.openDatabase();

				// Data code 2; the rest of the flow matches the right-answers branch.
				Chartactivity.setTopicNames(activity, cdr.getBarValues(2));
				Chartactivity.setSubTopicNames(activity, cdr.getLabels(1));
				Chartactivity.setLevelNames(activity, cdr.getSecondBarValues(2));
				Chartactivity.setQuestionIds(activity, cdr.getLabels(3));	

				System.out.println("Bar values"+ Chartactivity.getTopicNames(activity));
				System.out.println("Title Bar values"+ Chartactivity.getSubTopicNames(activity));
				System.out.println("Bar2 values"	+ Chartactivity.getLevelNames(activity));		
			}
			catch(Exception e){
				Log.d("Bar1_ChartActivity", e.toString());
			}
			finally{
				cdr.close();
			}			
			final double Bar1[] = new double[Chartactivity.getTopicNames(activity).size()];
			final double Bar2[] = new double[Chartactivity.getSubTopicNames(activity).size()];
			final String axistitle[] = new String[Chartactivity.getSubTopicNames(activity).size()];
			for(int i=0;i<Chartactivity.getTopicNames(activity).size();i++){
				Bar1[i] = Double.valueOf(Chartactivity.getTopicNames(activity).get(i));					
			}
			for(int i=0;i<Chartactivity.getQuestionIds(activity).size();i++){
				for(int x=0;x<Chartactivity.getSubTopicNames(activity).size();x++){
					if(Chartactivity.getQuestionIds(activity).get(i).equalsIgnoreCase(Chartactivity.getSubTopicNames(activity).get(x))){
						Bar2[x] = Double.valueOf(Chartactivity.getLevelNames(activity).get(i));
					}					
				}
			}
			for(int i=0;i<Chartactivity.getSubTopicNames(activity).size();i++){
				axistitle[i] = Chartactivity.getSubTopicNames(activity).get(i);
			}
			Intent in = new Intent (activity.getBaseContext(), ChartBar.class);
			in.putExtra("Bar1value", Bar1);
			in.putExtra("Bar2value", Bar2);
			in.putExtra("Barlabel", axistitle);
			in.putExtra("BarchartSelected", 1);
			in.putExtra("Topic", "Pending Questions");
			System.out.println("Executed1");
			activity.startActivity(in);
		}
		else if(value.equalsIgnoreCase("Wrong Answers")){
			ChartDataReader cdr = new ChartDataReader(activity.getBaseContext());
			try{

				Chartactivity.getTopicNames(activity).clear();
				Chartactivity.getSubTopicNames(activity).clear();
				Chartactivity.getLevelNames(activity).clear();
				cdr.openDatabase();
				// Data code 3 selects the wrong-answer values.
				Chartactivity.setTopicNames(activity, cdr.getBarValues(3));
				Chartactivity.setSubTopicNames(activity, cdr.getLabels(1));
				Chartactivity.setLevelNames(activity, cdr.getSecondBarValues(3));
				Chartactivity.setQuestionIds(activity, cdr.getLabels(3));	

				System.out.println("Bar values"+ Chartactivity.getTopicNames(activity));
				System.out.println("Title Bar values"+ Chartactivity.getSubTopicNames(activity));
				System.out.println("Bar2 values"	+ Chartactivity.getLevelNames(activity));		
			}
			catch(Exception e){
				Log.d("Bar1_ChartActivity", e.toString());
			}
			finally{
				cdr.close();
			}			
			final double Bar1[] = new double[Chartactivity.getTopicNames(activity).size()];
			final double Bar2[] = new double[Chartactivity.getSubTopicNames(activity).size()];
			final String axistitle[] = new String[Chartactivity.getSubTopicNames(activity).size()];
			for(int i=0;i<Chartactivity.getTopicNames(activity).size();i++){
				Bar1[i] = Double.valueOf(Chartactivity.getTopicNames(activity).get(i));					
			}
			for(int i=0;i<Chartactivity.getQuestionIds(activity).size();i++){
				for(int x=0;x<Chartactivity.getSubTopicNames(activity).size();x++){
					if(Chartactivity.getQuestionIds(activity).get(i).equalsIgnoreCase(Chartactivity.getSubTopicNames(activity).get(x))){
						Bar2[x] = Double.valueOf(Chartactivity.getLevelNames(activity).get(i));
					}					
				}
			}
			for(int i=0;i<Chartactivity.getSubTopicNames(activity).size();i++){
				axistitle[i] = Chartactivity.getSubTopicNames(activity).get(i);
			}
			Intent in = new Intent (activity.getBaseContext(), ChartBar.class);
			in.putExtra("Bar1value", Bar1);
			in.putExtra("Bar2value", Bar2);
			in.putExtra("Barlabel", axistitle);
			in.putExtra("BarchartSelected", 1);
			in.putExtra("Topic", "Wrong Answers");
			System.out.println("Executed1");
			activity.startActivity(in);
		}    

		else if(value.equalsIgnoreCase("Worm Chart")){
			// Worm Chart and Full Scorecard both open Reportpage for result with request code 1,
			// differing only in Reportselected, 3 here and 1 below.
			Intent i = new Intent(activity.getBaseContext(), Reportpage.class);
			i.putExtra("Reportselected", 3);	
			activity.startActivityForResult(i,1);
		}

		else if(value.equalsIgnoreCase("Full Scorecard")){
			Intent i = new Intent(activity.getBaseContext(), Reportpage.class);
			i.putExtra("Reportselected", 1);
			activity.startActivityForResult(i,1);
		}		

		// After every branch the old highlight is cleared and the tapped view becomes
		// the chart layout view.
		Chartactivity.getDialogExpandableList(activity).clearChildFocus(Chartactivity.getChartLayoutView(activity));
		try {
			// On the first tap the chart layout view may be null, and the resulting NullPointerException is
			// absorbed by the empty catch.
			Chartactivity.getChartLayoutView(activity).setBackgroundDrawable(null);
		} catch (Exception e) {

		}		
		// The stored view is what the next child tap, here or in ChartChildSelectListener, clears
		// focus from and strips the background of.
		Chartactivity.setChartLayoutView(activity, v);
		// Returning false leaves the click unhandled, so the list still runs its default
		// child-click handling.
		return false;
	}

}
