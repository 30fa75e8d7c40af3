/*
 * Loads saved quiz reports off the UI thread. onPreExecute shows a modal progress dialog,
 * doInBackground reads the reports into the page's report list, and onPostExecute dismisses the
 * dialog and posts ReportViewSetup to build the list. The dialog is stored on the page so that the
 * post step can find it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.drarerex.newiqtest.quiz.Reportpage;

public class ReportLoadTask extends AsyncTask{
	

final Reportpage reportPage;
public ReportLoadTask(Reportpage reportpage){
	reportPage = reportpage;
}

protected String loadReportData(String... args) {
	try{
		
	       ChartDataReader db1 = new ChartDataReader(reportPage.getBaseContext());
	        
	    	// If open throws, the inner finally is never entered, so close runs only after a
	    	// successful open; either failure is logged and the page's list is left unchanged.
	    	db1.open();
	    	try{
	    		Reportpage.setReportList(reportPage, db1.readReports());
	    	}
	    	finally{
	    		db1.close();
	    	}
	    	
	    }
	    
	    catch (Exception e){
	    	Log.d("Report_CustomListActivity", e.toString());
	    }
	
	// The result is always null, so what reaches showReport carries nothing.
	return null;
}


protected void showReport(String result) {
    Reportpage.getProgressDialog(reportPage).dismiss();
    reportPage.runOnUiThread(new ReportViewSetup(this));
}


@Override
protected Object doInBackground(Object... arg0) {
	return loadReportData((String[]) arg0);
}


@Override
protected void onPostExecute(Object result) {
	showReport((String) result);
}


@Override
protected void onPreExecute() {
	
	super.onPreExecute();
  Reportpage.setProgressDialog(reportPage, new ProgressDialog(reportPage));
    	
  Reportpage.getProgressDialog(reportPage).setMessage("Loading Page. Please wait...");
  Reportpage.getProgressDialog(reportPage).setIndeterminate(false);
  Reportpage.getProgressDialog(reportPage).setCancelable(false);
  Reportpage.getProgressDialog(reportPage).show();
}

}
