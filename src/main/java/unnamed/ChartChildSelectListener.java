/*
 * Handles a child tap in the levels dialog by recording the chosen level as topic and the chosen
 * child as subtopic on the activity, then acting on the mode fixed at construction. Mode 2 turns a
 * gauge reading into a percentage of the question count and reopens Chartactivity to show it. Mode
 * 3 reads three pie-chart values and reopens Chartactivity with them, or shows a toast when no
 * test has been taken. Other modes only record the choice, and every mode ends with the same
 * highlight handover as the status-list listener.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.drarerex.newiqtest.quiz.Chartactivity;

import java.util.ArrayList;
import java.util.List;

public class ChartChildSelectListener implements ExpandableListView.OnChildClickListener {

	final Chartactivity activity;
	private final int mode;

	public ChartChildSelectListener(Chartactivity activity, int mode) {

		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		// Topic is taken from levels by group index and subtopic from topics by group then child,
		// so both lists must follow the adapter's group order.
		Chartactivity.setTopic(activity, activity.levels.get(groupPosition).toString());
		Chartactivity.setSubTopic(activity, activity.topics.get(groupPosition).get(childPosition).toString());
		if(mode == 2){
		activity.app.setSubtopic(Chartactivity.getTopic(activity));
		activity.app.setTitle(Chartactivity.getSubTopic(activity));
		// The "Random stuff" topic takes its question limit from updateTopicQuestionCount
		// instead of updateSubTopicQuestionCount.
		if(Chartactivity.getSubTopic(activity).equalsIgnoreCase("Random stuff")){
			Chartactivity.updateTopicQuestionCount(activity);
		}
		else{
			Chartactivity.updateSubTopicQuestionCount(activity);
		}
		// The question-count update above must come first, because the division below reads
		// getQuestionCount.
		ChartDataReader cdr = new ChartDataReader(activity.getBaseContext());
		double modeAVG = 0;
		try{

			cdr.openDatabase();

			modeAVG = cdr.getGaugeValue(Chartactivity.getTopic(activity),Chartactivity.getSubTopic(activity));
			System.out.println("Gauge values"+ modeAVG);		
			cdr.close();
		}
		catch(Exception e){
			Log.d("CircularGauge_ChartActivity", e.toString());
		}
		// Example: 12 over a question count of 40 gives 30.0. If the read failed, modeAVG stays 0. A
		// question count of 0 gives Infinity, which is capped to 100, or NaN when modeAVG is also 0,
		// which passes through uncapped.
		double avg = (modeAVG/Double.valueOf(Chartactivity.getQuestionCount(activity)))*100;
		if(avg>100.00){
			avg = 100.00;
		}					
		System.out.println("Average value :"+avg);

		Intent in = new Intent(activity.getBaseContext(), Chartactivity.class);
		in.putExtra("valueListener", 0);
		Chartactivity.setListChanged(activity, true);
		in.putExtra("SerieSelected", true);
		in.putExtra("SeriesPosition",3);
		in.putExtra("CircularGaugeSelected",1);
		in.putExtra("Avgvalue",avg);
		Chartactivity.setSelectedIndex(activity, 0);
		activity.startActivityForResult(in,1);
		}
		else if(mode == 3){
			activity.app.setSubtopic(Chartactivity.getTopic(activity));
			activity.app.setTitle(Chartactivity.getSubTopic(activity));
			List<String>PiechartvalueTemp = new ArrayList<String>();
			ChartDataReader cdr = new ChartDataReader(activity.getBaseContext());
			try{

				cdr.openDatabase();

				// If the read throws, the list stays empty and get(0) below raises
				// IndexOutOfBoundsException, which the second catch prints, so neither the chart
				// nor the toast appears.
				PiechartvalueTemp = cdr.getPieChartValues(Chartactivity.getTopic(activity),Chartactivity.getSubTopic(activity));
				System.out.println("Piechart values"+ PiechartvalueTemp);		
				cdr.close();
			}
			catch(Exception e){
				Log.d("CircularGauge_ChartActivity", e.toString());
			}			
			try{
				// Compares against the text null, not a null reference; at least three entries are
				// needed, since fewer throw at get(1) or get(2) into the catch after the
				// list-changed flag is already set.
				if(!PiechartvalueTemp.get(0).equalsIgnoreCase("null")){
					System.out.println("Average value :"+PiechartvalueTemp);
					Intent in = new Intent(activity.getBaseContext(), Chartactivity.class);
					in.putExtra("valueListener", 0);
					Chartactivity.setListChanged(activity, true);
					in.putExtra("SerieSelected", true);
					in.putExtra("SeriesPosition",0);
					in.putExtra("PiechartSelected",1);			
					in.putExtra("AvgCorrect",PiechartvalueTemp.get(0));
					in.putExtra("AvgWrong",PiechartvalueTemp.get(1));
					in.putExtra("AvgSkipped",PiechartvalueTemp.get(2));
					Chartactivity.setSelectedIndex(activity, 0);
					activity.startActivityForResult(in,1);
				}
				else{
					Toast.makeText(activity.getBaseContext(),"You have to take atleast 1 test", Toast.LENGTH_SHORT).show();			
				}
			}catch(Exception e){
				System.out.println("Exception :"+e.toString());
			}			

		}
		Chartactivity.getDialogExpandableList(activity).clearChildFocus(Chartactivity.getChartLayoutView(activity));
		try {
			Chartactivity.getChartLayoutView(activity).setBackgroundDrawable(null);
		} catch (Exception e) {

		}
		Chartactivity.setChartLayoutView(activity, v);
		return false;
	}
}
