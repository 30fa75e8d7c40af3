/*
 * Maps each position in the home menu list to one action: the first two set the app's launch and
 * test mode and open the levels dialog, and the rest open the status dialog, a report, a feedback
 * mail screen, external store or social pages, or a calendar event editor. Positions outside 0 to
 * 8 do nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.drarerex.newiqtest.quiz.EmailActivity;
import com.drarerex.newiqtest.quiz.Homepage;
import com.drarerex.newiqtest.quiz.Reportpage;

import java.util.Calendar;

public class HomeItemClickListener implements AdapterView.OnItemClickListener {

	final Homepage activity;

	public HomeItemClickListener(Homepage activity) {

		this.activity = activity;
	}	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		if (position == 0) {
			activity.app.setLaunchedFrom(2);
			activity.app.setTestMode(1);
			activity.loadLevelsAndTopics();			
			Homepage.openLevelsDialog(activity, 1);			
		}
		// This test is a plain if, so position 0 also reaches the chain below, where no test
		// matches it.
		if (position == 1) {
			activity.app.setLaunchedFrom(2);
			activity.app.setTestMode(2);
			activity.loadLevelsAndTopics();			
			Homepage.openLevelsDialog(activity, 1);			
		}

		else if (position == 2) {
			Homepage.openStatusDialog(activity);
		}
		else if (position == 3) {
			Intent i = new Intent(activity.getBaseContext(), Reportpage.class);
			i.putExtra("Reportselected", 4);
			activity.startActivityForResult(i,1);
		}
		else if (position == 4) {
			Intent i = new Intent(activity.getBaseContext(), EmailActivity.class);
			i.putExtra("Feedbackmailid", 1);
			activity.startActivityForResult(i,1);
		}

		else if (position == 5) {
			String str = "ExampleDev";
			Intent rateIntent = null;

			try {
				// The store-app scheme is tried first; if no app handles it,
				// ActivityNotFoundException switches to the web address with the same developer
				// id.
				rateIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://developer?id=" + str));
				activity.startActivity(rateIntent);
			} catch (ActivityNotFoundException e) {
				rateIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/developer?id="
								+ str));
				activity.startActivity(rateIntent);
			}
		}
		else if (position == 6) {
			Intent intent;
			try{	
				// Any exception here, not only a missing handler, falls back to the web page.
				intent = new Intent (Intent.ACTION_VIEW , Uri.parse("fb://profile/000000000000000"));
				activity.startActivity(intent);
			}
			catch(Exception e){		
				intent = new Intent (Intent.ACTION_VIEW , Uri.parse("https://www.facebook.com/ExampleDev"));
				activity.startActivity(intent);
			}	
		}

		else if (position == 7) {
			Intent i = new Intent(activity.getBaseContext(), Reportpage.class);
			i.putExtra("Reportselected", 2);
			activity.startActivityForResult(i,1);
		}
		else if (position == 8) {
			Calendar startTime = Calendar.getInstance();
			Intent i = new Intent(Intent.ACTION_EDIT);
			i.setType("vnd.android.cursor.item/event");
			i.putExtra("beginTime", startTime.getTimeInMillis());
			i.putExtra("allDay", true);
			i.putExtra("rrule", "FREQ=YEARLY");
			// The end time is one hour after the start: 60*60*1000 = 3,600,000 milliseconds added
			// to the current time, with allDay and the yearly rule passed as extras.
			i.putExtra("endTime", startTime.getTimeInMillis()+60*60*1000);
			i.putExtra("title", "Event-Title");
			activity.startActivity(i);
		}

	}
}
