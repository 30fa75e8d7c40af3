/*
 * Dispatches taps in Homepage's report menu by the tapped child's text, compared
 * case-insensitively with fixed titles. Four titles build bar charts. Each of them clears
 * Homepage's shared levels, questions and topics lists, refills them and the answers list from
 * ChartDataReader using a per-chart selector, turns them into arrays and starts ChartBar. Other
 * titles open Chartactivity's gauge, open the levels dialog in mode 2 or 3 after
 * loadLevelsAndTopics, or open Reportpage with a report number. For every title, the previously
 * highlighted view is greyed and the tapped one is turned white and kept as Homepage's pending
 * view; an unknown title only changes the highlighting.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drarerex.newiqtest.quiz.ChartBar;
import com.drarerex.newiqtest.quiz.Chartactivity;
import com.drarerex.newiqtest.quiz.Homepage;
import com.drarerex.newiqtest.quiz.Reportpage;

/**
 * Listener that opens the chart or report chosen in the report menu.
 */
public class ReportMenuClickListener implements ExpandableListView.OnChildClickListener {

	/**
	 * Supplies the menu texts and the shared chart lists, and holds the highlight state that this
	 * listener reads and writes.
	 */
	final Homepage homepage;

	/**
	 * Constructs a listener for the report menu of the given page.
	 */
	public ReportMenuClickListener(Homepage homepage) {
		this.homepage = homepage;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id){
		// groupChildren is indexed by the click positions, so its rows must match what the list
		// shows.
		String name = homepage.groupChildren.get(groupPosition).get(childPosition).toString();

		// Right answers: both bar series use selector 1, labels come from getBarLabels(1), and
		// answer labels come from getBarLabels(3).
		if(name.equalsIgnoreCase("Your Performance - Right Answers")){
			ChartDataReader dataReader = new ChartDataReader(homepage.getBaseContext());
			try {                 
				// The lists are cleared first, so a read that fails before the setters run leaves
				// them empty, and ChartBar then gets zero-length value arrays.
				Homepage.getLevels(homepage).clear();
				Homepage.getQuestions(homepage).clear();
				Homepage.getTopics(homepage).clear();

				dataReader.open();

				Homepage.setLevels(homepage, dataReader.getBarValues(1));
				Homepage.setQuestions(homepage, dataReader.getBarLabels(1));
				Homepage.setTopics(homepage, dataReader.getSecondBarValues(1));
				Homepage.setAnswers(homepage, dataReader.getBarLabels(3));
				System.out.println("Bar values" + Homepage.getLevels(homepage));
				System.out.println("Title Bar values" + Homepage.getQuestions(homepage));
				System.out.println("Bar2 values" + Homepage.getTopics(homepage));
			}catch(Exception e) {
				Log.d("Bar1_ChartActivity", e.toString());
			} finally {
				// The reader is closed in finally on both paths. Errors are only logged, and the
				// arrays below are built from whatever the lists hold.
				dataReader.close();
			}

			// The first bar array follows the levels list, while the second bar array and the
			// titles follow the question labels, so the second series and the labels always have
			// the same length.
			double [] recievedValue = new double[Homepage.getLevels(homepage).size()];
			double [] recievedValue1 = new double[Homepage.getQuestions(homepage).size()];
			String [] recievedTitle = new String[Homepage.getQuestions(homepage).size()];

			// Values are stored as strings and parsed here; a non-numeric entry throws
			// NumberFormatException out of the click.
			for(int i=0;i<Homepage.getLevels(homepage).size();i++) {
				recievedValue[i] = Double.valueOf(Homepage.getLevels(homepage).get(i));
			}

			// Aligns the second series with the labels: for each answer label equal, ignoring
			// case, to question label j, the topic value at that answer's index goes into slot j.
			// For example, questions [A,B,C], answers [C,A] and topics ["4","7"] give [7,0,4].
			// Unmatched labels stay 0, and a later duplicate answer overwrites an earlier one.
			for(int i=0;i<Homepage.getAnswers(homepage).size();i++) {
				for(int j=0;j<Homepage.getQuestions(homepage).size();j++) {
					if(Homepage.getAnswers(homepage).get(i).equalsIgnoreCase(Homepage.getQuestions(homepage).get(j))) {
						recievedValue1[j] = Double.valueOf(Homepage.getTopics(homepage).get(i));
					}
				}
			}

			for(int i=0;i<Homepage.getQuestions(homepage).size();i++)
				recievedTitle[i] = Homepage.getQuestions(homepage).get(i);

			Intent i = new Intent(homepage.getBaseContext(), ChartBar.class);
			i.putExtra("Bar1value", recievedValue);
			i.putExtra("Bar2value", recievedValue1);
			i.putExtra("Barlabel", recievedTitle);
			// Chart type 1, with the menu title passed on as the chart's topic.
			i.putExtra("BarchartSelected", 1);
			i.putExtra("Topic", "Your Performance - Right Answers");
			System.out.println("Executed1");
			homepage.startActivity(i);	
		}
		else if(name.equalsIgnoreCase("Percent(%) of Completion")) {
			Intent i = new Intent(homepage.getBaseContext(), Chartactivity.class);
			i.putExtra("valueListener", 0);
			Homepage.setLoaded(homepage, true);
			i.putExtra("SerieSelected", true);
			i.putExtra("SeriesPosition", 3);
			i.putExtra("CircularGaugeSelected", 0);
			Homepage.setSelection(homepage, 0);
			homepage.startActivityForResult(i, 1);
		} 
		else if(name.equalsIgnoreCase("Percent(%) of Completion - Topic Wise")){
			// Loads levels and topics before opening the levels dialog with mode 2; "Focus Topics"
			// below does the same with mode 3.
			homepage.loadLevelsAndTopics();
			Homepage.openLevelsDialog(homepage, 2);
		} 
		else if(name.equalsIgnoreCase("Average Time Taken")){
			ChartDataReader dataReader = new ChartDataReader(homepage.getBaseContext());
			try {   
				Homepage.getLevels(homepage).clear();
				Homepage.getQuestions(homepage).clear();
				Homepage.getTopics(homepage).clear();

				dataReader.open();
				Homepage.setLevels(homepage, dataReader.getBarValues(4));
				Homepage.setQuestions(homepage, dataReader.getBarLabels(1));
				Homepage.setTopics(homepage, dataReader.getSecondBarValues(4));
				Homepage.setAnswers(homepage, dataReader.getBarLabels(3));

				System.out.println("Bar values" + Homepage.getLevels(homepage));
				System.out.println("Title Bar values" + Homepage.getQuestions(homepage));
				System.out.println("Bar2 values" + Homepage.getTopics(homepage));
			}catch(Exception e) {
				Log.d("Bar1_ChartActivity", e.toString());
			} finally {
				dataReader.close();
			}

			double [] recievedValue = new double[Homepage.getLevels(homepage).size()];
			double [] recievedValue1 = new double[Homepage.getQuestions(homepage).size()];
			String [] recievedTitle = new String[Homepage.getQuestions(homepage).size()];

			for(int i=0;i<Homepage.getLevels(homepage).size();i++) {
				// Each value is parsed like in the other charts and then passed through
				// DoubleRounder.roundToInteger before it is stored.
				recievedValue[i] = DoubleRounder.roundToInteger(Double.valueOf(Homepage.getLevels(homepage).get(i)));
			}

			for(int i=0;i<Homepage.getAnswers(homepage).size();i++) {
				for(int j=0;j<Homepage.getQuestions(homepage).size();j++) {
					if(Homepage.getAnswers(homepage).get(i).equalsIgnoreCase(Homepage.getQuestions(homepage).get(j))) {
						recievedValue1[j] = DoubleRounder.roundToInteger(Double.valueOf(Homepage.getTopics(homepage).get(i)));
					}
				}
			}

			for(int i=0;i<Homepage.getQuestions(homepage).size();i++)
				recievedTitle[i] = Homepage.getQuestions(homepage).get(i);

			Intent i = new Intent(homepage.getBaseContext(), ChartBar.class);
			i.putExtra("Bar1value", recievedValue);
			i.putExtra("Bar2value", recievedValue1);
			i.putExtra("Barlabel", recievedTitle);
			// Chart type 2 is sent only for this time chart; the other three bar charts send 1.
			i.putExtra("BarchartSelected", 2);
			i.putExtra("Topic", "Average Time Taken");
			System.out.println("Executed1");
			homepage.startActivity(i);
		}
		else if(name.equalsIgnoreCase("Focus Topics")){
			homepage.loadLevelsAndTopics();
			Homepage.openLevelsDialog(homepage, 3);
		} 
		else if(name.equalsIgnoreCase("Pending Questions")){
			ChartDataReader dataReader = new ChartDataReader(homepage.getBaseContext());
			try {         
				Homepage.getLevels(homepage).clear();
				Homepage.getQuestions(homepage).clear();
				Homepage.getTopics(homepage).clear();

				dataReader.open();
				Homepage.setLevels(homepage, dataReader.getBarValues(2));
				Homepage.setQuestions(homepage, dataReader.getBarLabels(1));
				Homepage.setTopics(homepage, dataReader.getSecondBarValues(2));
				Homepage.setAnswers(homepage, dataReader.getBarLabels(3));
				System.out.println("Bar values" + Homepage.getLevels(homepage));
				System.out.println("Title Bar values" + Homepage.getQuestions(homepage));
				System.out.println("Bar2 values" + Homepage.getTopics(homepage));
			}catch(Exception e) {
				Log.d("Bar1_ChartActivity", e.toString());
			} finally {
				dataReader.close();
			}

			double [] recievedValue = new double[Homepage.getLevels(homepage).size()];
			double [] recievedValue1 = new double[Homepage.getQuestions(homepage).size()];
			String [] recievedTitle = new String[Homepage.getQuestions(homepage).size()];

			for(int i=0;i<Homepage.getLevels(homepage).size();i++) {
				recievedValue[i] = Double.valueOf(Homepage.getLevels(homepage).get(i));
			}

			for(int i=0;i<Homepage.getAnswers(homepage).size();i++) {
				for(int j=0;j<Homepage.getQuestions(homepage).size();j++) {
					if(Homepage.getAnswers(homepage).get(i).equalsIgnoreCase(Homepage.getQuestions(homepage).get(j))) {
						recievedValue1[j] = Double.valueOf(Homepage.getTopics(homepage).get(i));
					}
				}
			}

			for(int i=0;i<Homepage.getQuestions(homepage).size();i++)
				recievedTitle[i] = Homepage.getQuestions(homepage).get(i);

			Intent i = new Intent(homepage.getBaseContext(), ChartBar.class);
			i.putExtra("Bar1value", recievedValue);
			i.putExtra("Bar2value", recievedValue1);
			i.putExtra("Barlabel", recievedTitle);
			i.putExtra("BarchartSelected", 1);
			i.putExtra("Topic", "Pending Questions");
			System.out.println("Executed1");
			homepage.startActivity(i);
		}
		else if(name.equalsIgnoreCase("Wrong Answers")){
			ChartDataReader dataReader = new ChartDataReader(homepage.getBaseContext());
			try {         
				Homepage.getLevels(homepage).clear();
				Homepage.getQuestions(homepage).clear();
				Homepage.getTopics(homepage).clear();

				dataReader.open();
				Homepage.setLevels(homepage, dataReader.getBarValues(3));
				Homepage.setQuestions(homepage, dataReader.getBarLabels(1));
				Homepage.setTopics(homepage, dataReader.getSecondBarValues(3));
				Homepage.setAnswers(homepage, dataReader.getBarLabels(3));
				System.out.println("Bar values" + Homepage.getLevels(homepage));
				System.out.println("Title Bar values" + Homepage.getQuestions(homepage));
				System.out.println("Bar2 values" + Homepage.getTopics(homepage));
			}catch(Exception e) {
				Log.d("Bar1_ChartActivity", e.toString());
			} finally {
				dataReader.close();
			}

			double [] recievedValue = new double[Homepage.getLevels(homepage).size()];
			double [] recievedValue1 = new double[Homepage.getQuestions(homepage).size()];
			String [] recievedTitle = new String[Homepage.getQuestions(homepage).size()];

			for(int i=0;i<Homepage.getLevels(homepage).size();i++) {
				recievedValue[i] = Double.valueOf(Homepage.getLevels(homepage).get(i));
			}

			for(int i=0;i<Homepage.getAnswers(homepage).size();i++) {
				for(int j=0;j<Homepage.getQuestions(homepage).size();j++) {
					if(Homepage.getAnswers(homepage).get(i).equalsIgnoreCase(Homepage.getQuestions(homepage).get(j))) {
						recievedValue1[j] = Double.valueOf(Homepage.getTopics(homepage).get(i));
					}
				}
			}

			for(int i=0;i<Homepage.getQuestions(homepage).size();i++)
				recievedTitle[i] = Homepage.getQuestions(homepage).get(i);

			Intent i = new Intent(homepage.getBaseContext(), ChartBar.class);
			i.putExtra("Bar1value", recievedValue);
			i.putExtra("Bar2value", recievedValue1);
			i.putExtra("Barlabel", recievedTitle);
			i.putExtra("BarchartSelected", 1);
			i.putExtra("Topic", "Wrong Answers");
			System.out.println("Executed1");
			homepage.startActivity(i);
		}
		else if(name.equalsIgnoreCase("Worm Chart")){
			Intent i = new Intent(homepage.getBaseContext(), Reportpage.class);
			i.putExtra("Reportselected", 3);
			homepage.startActivityForResult(i, 1);			
		} 
		else if(name.equalsIgnoreCase("Full Scorecard")){
			Intent i = new Intent(homepage.getBaseContext(), Reportpage.class);
			i.putExtra("Reportselected", 1);
			homepage.startActivityForResult(i, 1);			
		}
		// here we turn off the previously selected item
		Homepage.getDialogList(homepage).clearChildFocus(Homepage.getPendingView(homepage));
		// Skips the restyling without error when no view is pending yet or the pending view is not
		// a TextView.
		try {
			Homepage.getPendingView(homepage).setBackgroundDrawable(null);
			((TextView)Homepage.getPendingView(homepage)).setTextColor(Color.GRAY);
		} 
		catch(Exception error) { }

		// highlight the clicked item
		((TextView) v).setTextColor(Color.WHITE);	
		// Stored so that the next tap greys this view.
		Homepage.setPendingView(homepage, v);

		// Returning false reports the tap as not consumed.
		return false; 
	}
}
