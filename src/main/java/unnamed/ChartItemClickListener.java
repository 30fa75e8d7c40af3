/*
 * Handles taps on the chart screen's share list. Position 0 opens the email screen for a result,
 * and every other position opens the SMS screen. The tapped entry's text is read and printed, but
 * it does not decide which screen opens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarerex.newiqtest.quiz.Chartactivity;
import com.drarerex.newiqtest.quiz.EmailActivity;
import com.drarerex.newiqtest.quiz.SmsActivity;

/**
 * To share the chart in SMS or Email functionality of app
 */

public class ChartItemClickListener implements AdapterView.OnItemClickListener {

    final Chartactivity owner;

    public ChartItemClickListener(Chartactivity chartactivity) {
        owner = chartactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The item at the tapped position must be a String, or this cast throws before any screen
        // opens.
        String result = (String) Chartactivity.getShareListView(owner)
                .getItemAtPosition(position);
        System.out.println("Result :" + result);

        if (position == 0) {
            Intent i = new Intent(owner.getBaseContext(), EmailActivity.class);
            i.putExtra("Feedbackmailid", 2);
            // The email screen is started with request code 1, so its result comes back to the
            // owner. The SMS branch below uses plain startActivity.
            owner.startActivityForResult(i, 1);
        } else {
            Intent i = new Intent(owner.getBaseContext(), SmsActivity.class);
            i.putExtra("ShareSMS", 1);
            owner.startActivity(i);
        }

    }

}
