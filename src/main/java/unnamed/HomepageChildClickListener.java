/*
 * Reacts to a tap on a child item of Homepage's level/topic list. It first stores the group's
 * level as the subject and the child's text as the topic on Homepage, then branches on mode. Mode
 * 1 counts questions and opens the question-count dialog. Mode 2 computes a completion percentage
 * through ChartDataReader and opens Chartactivity with a gauge. Mode 3 reads score percentages,
 * shows a feedback dialog and opens a pie chart. Each mode ends by greying the previously
 * highlighted view, turning the tapped one white and saving it as Homepage's pending view for the
 * next click.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarerex.newiqtest.quiz.Chartactivity;
import com.drarerex.newiqtest.quiz.Homepage;
import com.drarerex.newiqtest.quiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for a clicked level/topic item: depending on the mode it starts a quiz,
 * shows the completion gauge or shows the score summary.
 */
public class HomepageChildClickListener implements ExpandableListView.OnChildClickListener {

	/**
	 * Fixed at construction; any value other than 1, 2 or 3 only updates the subject, the topic
	 * and the highlighting.
	 */
	private final int mode;
	final Homepage homepage;

	/**
	 * Constructs a listener that acts on a clicked item
	 * depending on the given mode: quiz (1), completion (2) or score (3).
	 * @param mode mode of the activity
	 */
	public HomepageChildClickListener(Homepage homepage, int mode) {
		this.homepage = homepage;
		this.mode = mode;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Both lookups use the click positions, so levelList and topicList must be parallel: group
		// g of levelList matches row g of topicList.
		Homepage.setSubject(homepage, homepage.levelList.get(groupPosition).toString());
		Homepage.setTopic(homepage, homepage.topicList.get(groupPosition).get(childPosition).toString());

		if (mode == 1) {  
			homepage.app.setSubtopic(Homepage.getSubject(homepage));
			homepage.app.setTitle(Homepage.getTopic(homepage));
			// A topic equal to Homepage's message string counts all questions. Otherwise the count
			// is limited to the topic, and the topic's item count is also read;
			// AnswerCountDialogListener later uses that count as the start of its range.
			if (Homepage.getTopic(homepage).equalsIgnoreCase(Homepage.getMessage(homepage))){
				Homepage.runCountQuestions(homepage);
			} else {
				Homepage.runCountQuestionsByTopic(homepage);
				Homepage.runCountTopicItems(homepage);
			}

			System.out.println("Success fully executed1");
			// The level dialog is closed before the count dialog opens.
			homepage.dialog.dismiss();
			Homepage.createQuestionCountDialog(homepage);
		} 
		else if (mode == 2){
			homepage.app.setSubtopic(Homepage.getSubject(homepage));
			homepage.app.setTitle(Homepage.getTopic(homepage));
			if (Homepage.getTopic(homepage).equalsIgnoreCase(Homepage.getMessage(homepage))){
				Homepage.runCountQuestions(homepage);
			} else {
				Homepage.runCountQuestionsByTopic(homepage);
			}

			// The reader is closed in finally whether or not the query throws; on failure
			// gaugeValue stays 0.
			ChartDataReader dataReader = new ChartDataReader(homepage.getBaseContext());
			double gaugeValue = 0;
			double averageValue = 0;
			try {
				dataReader.open();  
				gaugeValue = dataReader.getCompletedCount(Homepage.getSubject(homepage),Homepage.getTopic(homepage));
				System.out.println("Gauge values" + gaugeValue);
			}catch(Exception e) {
				Log.d("CircularGauge_ChartActivity", e.toString());
			} finally {
				dataReader.close();
			}
			// Completed count over total, times 100, capped at 100. For example 12 of 40 gives 30,
			// and 50 of 40 gives 125, which is cut to 100.
			averageValue= (gaugeValue/Double.valueOf(Homepage.getQuestionCount(homepage)))*100;
			if(averageValue > 100)
				averageValue = 100;

			System.out.println("Average value :" + averageValue);


			Intent i = new Intent(homepage.getBaseContext(), Chartactivity.class);
			// These extras make Chartactivity draw the circular gauge with the computed average;
			// it is started for a result with request code 1.
			i.putExtra("valueListener", 0);
			Homepage.setLoaded(homepage, true);
			i.putExtra("SerieSelected", true);
			i.putExtra("SeriesPosition", 3);
			i.putExtra("CircularGaugeSelected",1);
			i.putExtra("Avgvalue", averageValue);
			Homepage.setSelection(homepage, 0);
			homepage.startActivityForResult(i, 1);

		} else if (mode == 3){			
			homepage.app.setSubtopic(Homepage.getSubject(homepage));
			homepage.app.setTitle(Homepage.getTopic(homepage));
			// Starts empty, so if the read fails, get(0) below throws into the catch that shows
			// the same "take at least 1 test" dialog.
			List<String> lValues = new ArrayList<String>();
			ChartDataReader dataReader = new ChartDataReader(homepage.getBaseContext());
			try {
				dataReader.open();  
				lValues = dataReader.getScorePercentages(Homepage.getSubject(homepage),Homepage.getTopic(homepage));
				System.out.println("Piechart values" + lValues);
			}catch(Exception e) {
				Log.d("CircularGauge_ChartActivity", e.toString());
			} finally {
				dataReader.close();
			}

			try {

				// Index 0 is the correct-answer percentage as text, and the literal "null" means
				// no test is recorded. Indexes 1 and 2 are sent as the wrong and skipped averages.
				if(!lValues.get(0).equalsIgnoreCase("null")) {	
					System.out.println("Average value :" + lValues);
					// The same integer picks both the feedback image and the comment. A
					// non-integer string throws NumberFormatException, which falls into the catch
					// below.
					int imgId = ScoreFeedback.getImageResource(Integer.valueOf(lValues.get(0).toString()));
					String strFeedback = ScoreFeedback.getComment(Integer.valueOf(lValues.get(0).toString()));
					System.out.println("Expected comment :" + imgId);
					// show the feedback image in a dialog
					ImageView splashImageView = new ImageView(homepage.getBaseContext());
					splashImageView.setImageResource(imgId);
					homepage.dialog = new Dialog(homepage, R.style.PauseDialog1);
					homepage.dialog.setContentView(splashImageView);
					homepage.dialog.setTitle(strFeedback + " You got " + lValues.get(0).toString()+"%");
					homepage.dialog.show();

					Intent i = new Intent(homepage.getBaseContext(), Chartactivity.class);
					i.putExtra("valueListener", 0);
					Homepage.setLoaded(homepage, true);
					i.putExtra("SerieSelected", true);
					i.putExtra("SeriesPosition", 0);
					i.putExtra("PiechartSelected",1);
					i.putExtra("AvgCorrect",lValues.get(0));
					i.putExtra("AvgWrong",lValues.get(1));
					i.putExtra("AvgSkipped",lValues.get(2));
					Homepage.setSelection(homepage, 0);
					homepage.startActivityForResult(i, 1);
				} else {
					Toast.makeText(homepage.getBaseContext(), "You have to take atleast 1 test", Toast.LENGTH_SHORT).show();
				}
			} catch(Exception e) {
				System.out.println("Exception :" + e.toString());

				// Any failure in this branch, including an empty list or an unparsable percentage,
				// replaces homepage.dialog with a dialog that has only a title.
				homepage.dialog = new Dialog(homepage, R.style.PauseDialog1);
				homepage.dialog.setTitle("You have to take atleast 1 test");
				homepage.dialog.show();
			}
		}

		// here we turn off the previously selected item
		Homepage.getDialogList(homepage).clearChildFocus(Homepage.getPendingView(homepage));
		// Fails quietly on the first click, when no view is pending yet, or when the pending view
		// is not a TextView.
		try {
			Homepage.getPendingView(homepage).setBackgroundDrawable(null);
			((TextView)Homepage.getPendingView(homepage)).setTextColor(Color.GRAY);
		} 
		catch(Exception error) { }

		// highlight the clicked item
		((TextView) v).setTextColor(Color.WHITE);	
		// The tapped view becomes the one greyed on the next click; v must be a TextView, or the
		// cast above throws.
		Homepage.setPendingView(homepage, v);

		// Returning false reports the click as not consumed.
		return false; 
	}
}
