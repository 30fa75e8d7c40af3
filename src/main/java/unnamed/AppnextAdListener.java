/*
 * Responds to a click on any list item by building a new Appnext object for the report page,
 * storing it in the page's appnext field and setting its app ID before calling it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.appnext.appnextsdk.Appnext;
import com.drarerex.newiqtest.quiz.Reportpage;

public class AppnextAdListener implements AdapterView.OnItemClickListener {

	final Reportpage reportPage;
	public AppnextAdListener(Reportpage reportpage){
		reportPage = reportpage;
	}
	@Override
	public void onItemClick (AdapterView parent, View view, int position, long id) {
		reportPage.appnext	 = new Appnext(reportPage);
		reportPage.appnext.setAppID ( "YOUR_APPNEXT_APP_ID" );

		reportPage.appnext.a();
	}
}
