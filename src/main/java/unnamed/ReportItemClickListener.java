/*
 * Opens a sharing screen when a row of Reportpage's list is tapped: row 0 starts EmailActivity for
 * a result, and any other row starts SmsActivity. The row's text is read only for logging.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarerex.newiqtest.quiz.EmailActivity;
import com.drarerex.newiqtest.quiz.Reportpage;
import com.drarerex.newiqtest.quiz.SmsActivity;

public class ReportItemClickListener implements AdapterView.OnItemClickListener {

		final Reportpage reportpage;

		public ReportItemClickListener(Reportpage reportpage) {
			this.reportpage = reportpage;
		}

		@SuppressWarnings("rawtypes")
		@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				//get the selected item

				String selectedFromList =(String)(Reportpage.getListView(reportpage).getItemAtPosition(position));

				System.out.println("Result :" + selectedFromList);

				// Only the position decides the target screen; the row's text plays no part.
				if(position == 0){
					Intent i = new Intent(reportpage.getBaseContext(), EmailActivity.class);
					// The email screen gets value 2 under "Feedbackmailid" and is started with
					// request code 1.
					i.putExtra("Feedbackmailid", 2);
					reportpage.startActivityForResult(i, 1);	
				} else {
					Intent i = new Intent(reportpage.getBaseContext(), SmsActivity.class);
					// The SMS screen gets value 1 under "ShareSMS" and is started without
					// expecting a result.
					i.putExtra("ShareSMS", 1);
					reportpage.startActivity(i);
				}
			}
		}
