/*
 * Handles taps on the trend-chart page's share list. Position 0 starts the email screen with
 * Feedbackmailid = 2 and request code 1. Every other position starts the SMS screen with ShareSMS
 * = 1 and expects no result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarerex.newiqtest.quiz.ChartTrend;
import com.drarerex.newiqtest.quiz.EmailActivity;
import com.drarerex.newiqtest.quiz.SmsActivity;

/**
 * To share the chart in SMS or Email functionality of app
 * Used to listen to Trend Chart page
 */

public class ChartTrendItemListener implements AdapterView.OnItemClickListener {

	final ChartTrend owner;

	public ChartTrendItemListener(ChartTrend chartTrend) {
		owner = chartTrend;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The entry must be a String, or this cast throws. The text is only printed and does not
		// steer the branch below.
		String result = (String) ChartTrend.getShareList(owner)
				.getItemAtPosition(position);
		System.out.println("Result :" + result);

		if (position == 0) {
			Intent i = new Intent(owner.getBaseContext(), EmailActivity.class);
			i.putExtra("Feedbackmailid", 2);
			owner.startActivityForResult(i, 1);
		} else {
			Intent i = new Intent(owner.getBaseContext(), SmsActivity.class);
			i.putExtra("ShareSMS", 1);
			owner.startActivity(i);
		}

	}

}
