/*
 * Handles taps on the bar-chart page's share list. Position 0 opens the email screen with extra
 * Feedbackmailid = 2 and waits for a result with request code 1. Any other position opens the SMS
 * screen with ShareSMS = 1 and expects no result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarerex.newiqtest.quiz.ChartBar;
import com.drarerex.newiqtest.quiz.EmailActivity;
import com.drarerex.newiqtest.quiz.SmsActivity;

public class ChartBarItemListener implements AdapterView.OnItemClickListener{

    final ChartBar owner;

    public ChartBarItemListener(ChartBar chartbar) {
        owner = chartbar;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position == 0) {
            Intent i = new Intent(owner.getBaseContext(), EmailActivity.class);
            i.putExtra("Feedbackmailid", 2);
            // Request code 1 routes the email screen's result back to the owner's
            // onActivityResult.
            owner.startActivityForResult(i, 1);

        } else {

            Intent i = new Intent(owner.getBaseContext(), SmsActivity.class);
            i.putExtra("ShareSMS", 1);
            owner.startActivity(i);

        }
    }

}
