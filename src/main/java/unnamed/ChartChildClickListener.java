package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.drarerex.newiqtest.quiz.ChartBar;
import com.drarerex.newiqtest.quiz.Chartactivity;
import com.drarerex.newiqtest.quiz.Reportpage;

/**
 * Routes a tapped child of the status list to a chart, gauge, dialog or report, matching its label
 * text while ignoring case. A label that matches no branch only moves the selection highlight.
 */
public class ChartChildClickListener implements ExpandableListView.OnChildClickListener {

	final Chartactivity activity;

	public ChartChildClickListener(Chartactivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The branch is chosen by this text, so renaming a label in statusChildren without
		// changing the matching string below leaves that tap doing nothing but moving the
		// highlight.
		final String value= activity.statusChildren.get(groupPosition).get(childPosition).toString();
		if(value.equalsIgnoreCase("Your Performance - Right Answers")){
			ChartDataReader cdr = new ChartDataReader(activity.getBaseContext());
			// Any failure while reading is only logged, and the chart still opens with whatever
			// the lists hold by then, which is empty if opening the database failed.
			try{
				// clear the previous entries, during new selection
				activity.Barvalue.clear();
				activity.Titlebarvalue.clear();
				activity.Bar2value.clear();
				//open the database connection
				cdr.openDatabase();
				// get the data from the chart database
				activity.Barvalue = cdr.getBarValues(1);
				// getLabels(1) gives the axis labels. getLabels(3) gives the order that Bar2value
				// follows, so Bar2value.get(i) belongs to Piechartvalue.get(i).
				activity.Titlebarvalue = cdr.getLabels(1);
				activity.Bar2value = cdr.getSecondBarValues(1);
				activity.Piechartvalue = cdr.getLabels(3);	
				// for debugging purpose
				System.out.println("Bar values"+ activity.Barvalue);
				System.out.println("Title Bar values"+ activity.Titlebarvalue);
				System.out.println("Bar2 values"	+ activity.Bar2value);		
				cdr.close();
			}
			catch(Exception e){
				Log.d("Bar1_ChartActivity", e.toString());
			}			
			// Convert the String lists to arrays
			final double Bar1[] = new double[activity.Barvalue.size()];
			// Bar2 and the labels are sized by Titlebarvalue so the second series lines up with
			// the axis, while Bar1 keeps the length of Barvalue.
			final double Bar2[] = new double[activity.Titlebarvalue.size()];
			final String axistitle[] = new String[activity.Titlebarvalue.size()];
			for(int i=0;i<activity.Barvalue.size();i++){
				// Double.valueOf throws on a non-numeric entry, and this loop is outside the try,
				// so the exception leaves the listener.
				Bar1[i] = Double.valueOf(activity.Barvalue.get(i)); 
			}
			// place each second-bar value at the position of its matching label
			for(int i=0;i<activity.Piechartvalue.size();i++){
				// Example: Piechartvalue [B, A], Bar2value [5, 7] and Titlebarvalue [A, B, C] give
				// Bar2 [7, 5, 0]. A label with no match keeps 0.
				for(int x=0;x<activity.Titlebarvalue.size();x++){
					if(activity.Piechartvalue.get(i).equalsIgnoreCase(activity.Titlebarvalue.get(x))){
						Bar2[x] = Double.valueOf(activity.Bar2value.get(i));
					}					
				}
			}
			for(int i=0;i<activity.Titlebarvalue.size();i++){
				axistitle[i] = activity.Titlebarvalue.get(i);
			}
			Intent in = new Intent (activity.getBaseContext(), ChartBar.class);
			in.putExtra("Bar1value", Bar1);
			in.putExtra("Bar2value", Bar2);
			in.putExtra("Barlabel", axistitle);
			// BarchartSelected is 1 for right answers, pending questions and wrong answers, and 2
			// only for average time taken.
			in.putExtra("BarchartSelected", 1);
			in.putExtra("Topic", "Your Performance - Right Answers");
			System.out.println("Executed1");
			activity.startActivity(in);

		}
		else if(value.equalsIgnoreCase("Percent(%) of Completion")){		
			Intent i = new Intent(activity.getBaseContext(), Chartactivity.class);
			i.putExtra("valueListener", 0);
			// The flag is set on this activity as well as being sent in the extra.
			activity.SerieSelected=true;
			i.putExtra("SerieSelected", activity.SerieSelected);
			i.putExtra("SeriesPosition",3);
			i.putExtra("CircularGaugeSelected",0);
			activity.AvgSelected=0;
			activity.startActivityForResult(i,1);
		}				
		else if(value.equalsIgnoreCase("Percent(%) of Completion - Topic Wise")){
			// Levels and topics are loaded before the dialog opens so it lists current data. The
			// dialog argument is 2 here and 3 for Focus Topics.
			activity.loadLevelsAndTopics();
			activity.showLevelsDialog(2);	

		}
		else if(value.equalsIgnoreCase("Average Time Taken")){
			ChartDataReader cdr = new ChartDataReader(activity.getBaseContext());
			try{

				activity.Barvalue.clear();
				activity.Titlebarvalue.clear();
				activity.Bar2value.clear();
				cdr.openDatabase();

				activity.Barvalue = cdr.getBarValues(4);
				activity.Titlebarvalue = cdr.getLabels(1);
				activity.Bar2value = cdr.getSecondBarValues(4);
				activity.Piechartvalue = cdr.getLabels(3);	

				System.out.println("Bar values"+ activity.Barvalue);
				System.out.println("Title Bar values"+ activity.Titlebarvalue);
				System.out.println("Bar2 values"	+ activity.Bar2value);		
				cdr.close();
			}
			catch(Exception e){
				Log.d("Bar1_ChartActivity", e.toString());
			}			
			final double Bar1[] = new double[activity.Barvalue.size()];
			final double Bar2[] = new double[activity.Titlebarvalue.size()];
			final String axistitle[] = new String[activity.Titlebarvalue.size()];
			for(int i=0;i<activity.Barvalue.size();i++){
				// Only this branch rounds both series with DoubleRounder.roundToInteger. The other
				// bar charts get the values unrounded.
				Bar1[i] = DoubleRounder.roundToInteger(Double.valueOf(activity.Barvalue.get(i)));					
			}
			for(int i=0;i<activity.Piechartvalue.size();i++){
				for(int x=0;x<activity.Titlebarvalue.size();x++){
					if(activity.Piechartvalue.get(i).equalsIgnoreCase(activity.Titlebarvalue.get(x))){
						Bar2[x] = DoubleRounder.roundToInteger(Double.valueOf(activity.Bar2value.get(i)));
					}					
				}
			}
			for(int i=0;i<activity.Titlebarvalue.size();i++){
				axistitle[i] = activity.Titlebarvalue.get(i);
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
			activity.showLevelsDialog(3);	
		}
		else if(value.equalsIgnoreCase("Pending Questions")){
			ChartDataReader cdr = new ChartDataReader(activity.getBaseContext());
			try{

				activity.Barvalue.clear();
				activity.Titlebarvalue.clear();
				activity.Bar2value.clear();
				cdr.openDatabase();

				activity.Barvalue = cdr.getBarValues(2);
				activity.Titlebarvalue = cdr.getLabels(1);
				activity.Bar2value = cdr.getSecondBarValues(2);
				activity.Piechartvalue = cdr.getLabels(3);	

				System.out.println("Bar values"+ activity.Barvalue);
				System.out.println("Title Bar values"+ activity.Titlebarvalue);
				System.out.println("Bar2 values"	+ activity.Bar2value);		
				cdr.close();
			}
			catch(Exception e){
				Log.d("Bar1_ChartActivity", e.toString());
			}			
			final double Bar1[] = new double[activity.Barvalue.size()];
			final double Bar2[] = new double[activity.Titlebarvalue.size()];
			final String axistitle[] = new String[activity.Titlebarvalue.size()];
			for(int i=0;i<activity.Barvalue.size();i++){
				Bar1[i] = Double.valueOf(activity.Barvalue.get(i));					
			}
			for(int i=0;i<activity.Piechartvalue.size();i++){
				for(int x=0;x<activity.Titlebarvalue.size();x++){
					if(activity.Piechartvalue.get(i).equalsIgnoreCase(activity.Titlebarvalue.get(x))){
						Bar2[x] = Double.valueOf(activity.Bar2value.get(i));
					}					
				}
			}
			for(int i=0;i<activity.Titlebarvalue.size();i++){
				axistitle[i] = activity.Titlebarvalue.get(i);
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

				activity.Barvalue.clear();
				activity.Titlebarvalue.clear();
				activity.Bar2value.clear();
				cdr.openDatabase();
				activity.Barvalue = cdr.getBarValues(3);
				activity.Titlebarvalue = cdr.getLabels(1);
				activity.Bar2value = cdr.getSecondBarValues(3);
				activity.Piechartvalue = cdr.getLabels(3);	

				System.out.println("Bar values"+ activity.Barvalue);
				System.out.println("Title Bar values"+ activity.Titlebarvalue);
				System.out.println("Bar2 values"	+ activity.Bar2value);		
				cdr.close();
			}
			catch(Exception e){
				Log.d("Bar1_ChartActivity", e.toString());
			}			
			final double Bar1[] = new double[activity.Barvalue.size()];
			final double Bar2[] = new double[activity.Titlebarvalue.size()];
			final String axistitle[] = new String[activity.Titlebarvalue.size()];
			for(int i=0;i<activity.Barvalue.size();i++){
				Bar1[i] = Double.valueOf(activity.Barvalue.get(i));					
			}
			for(int i=0;i<activity.Piechartvalue.size();i++){
				for(int x=0;x<activity.Titlebarvalue.size();x++){
					if(activity.Piechartvalue.get(i).equalsIgnoreCase(activity.Titlebarvalue.get(x))){
						Bar2[x] = Double.valueOf(activity.Bar2value.get(i));
					}					
				}
			}
			for(int i=0;i<activity.Titlebarvalue.size();i++){
				axistitle[i] = activity.Titlebarvalue.get(i);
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
		// selectedView.
		activity.elv.clearChildFocus(activity.selectedView);
		try {
			// On the first tap selectedView may be null, and the resulting NullPointerException is
			// absorbed by the empty catch.
			activity.selectedView.setBackgroundDrawable(null);
		} catch (Exception e) {

		}		
		activity.selectedView = v;
		// Returning false reports the click as not handled, so the list's own child-click handling
		// still runs.
		return false;
	}

}
