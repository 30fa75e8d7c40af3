/*
 * Builds the report list screen on the UI thread after ReportLoadTask finishes. It inflates the
 * lists layout, stores its root and list view on the report page, binds the page's report list
 * through a SimpleAdapter using the report row layout, and makes the root the page's content view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.drarerex.newiqtest.quiz.R;
import com.drarerex.newiqtest.quiz.Reportpage;

class ReportViewSetup implements Runnable{
    final ReportLoadTask task;
    ReportViewSetup(ReportLoadTask task){
    	this.task = task;
    }
	@Override
	public void run() {
		LayoutInflater Inf=(LayoutInflater) task.reportPage.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	Reportpage.setRootContentView(task.reportPage, (View) task.reportPage.getLayoutInflater().inflate(R.layout.lists,null));   
	    
    	System.out.println("list of data :::::::"+Reportpage.getReportList(task.reportPage).toString());
    	
	    Reportpage.setListView(task.reportPage, (ListView)Reportpage.getRootContentView(task.reportPage).findViewById(R.id.list_View));
	    Reportpage.getListView(task.reportPage).setDividerHeight(20);
	    
	    // Keys and view ids pair up by array position, so the two arrays must keep the same length
	    // and order. Each row of the report list is a map read by these keys, so its "DATE" value
	    // fills Date_text.
	    SimpleAdapter mSchedule = new SimpleAdapter(task.reportPage, Reportpage.getReportList(task.reportPage), R.layout.report,
				new String[]{"NONATTEMPTED","TIME", "ATTEMPTED", "DATE", "FINALSCORE", "WRONG", "CORRECT", "TOPIC", "QUESTIONS", "STARTTIME", "LEVEL","IMAGEID"},
				new int[]{R.id.nonattempted_text,R.id.Timetaken_text, R.id.attempted_text, R.id.Date_text, R.id.Total_text, R.id.Wrong_text, R.id.Correct_text, R.id.Quizname_text,R.id.No_ofquest_text, R.id.Time_text, R.id.Level_text,R.id.imageviewReport});

	    Reportpage.getListView(task.reportPage).setAdapter(mSchedule);
	    Reportpage.getListView(task.reportPage).setFocusable(true);
	    task.reportPage.setContentView(Reportpage.getRootContentView(task.reportPage));
	}
	

}
