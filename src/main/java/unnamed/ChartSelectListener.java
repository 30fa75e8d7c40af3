/*
 * Turns a click on the report page's chart list into a bar chart screen. The clicked position
 * picks which stored series are read: position 0 reads score columns, and any other position reads
 * time columns. The results are written into the page's shared group, share, child and last lists,
 * converted to arrays and sent to ChartTrend as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.drarerex.newiqtest.quiz.ChartTrend;
import com.drarerex.newiqtest.quiz.Reportpage;

public class ChartSelectListener implements AdapterView.OnItemClickListener {
	
	final Reportpage reportPage;
	public ChartSelectListener(Reportpage reportpage){
		reportPage = reportpage;
	}

//getting Dynamic chartvalues
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position,long id) 
	{
		// The clicked row's text is read only for logging; the choice below goes by position
		// alone.
		String result=(String) Reportpage.getListView(reportPage).getItemAtPosition(position);
		System.out.println("Result :"+result);
		if(position==0)
		{
			
			ChartDataReader db1 = new ChartDataReader(reportPage.getBaseContext());
			try
			{
				// The old group, share and child lists are emptied before the queries, and the
				// setters below then replace each of them; the last list is only replaced, never
				// cleared.
				Reportpage.getGroupList(reportPage).clear();
				Reportpage.getShareList(reportPage).clear();
				Reportpage.getChildList(reportPage).clear();
				
				// Every query must run between open and close; close always runs, and an exception
				// is logged and no chart is opened.
				db1.open();
				// The query numbers pair up the series: bar 1 is scores of 1, bar 2 is scores of
				// 3, bar 3 is scores of 2, and the labels come from 2.
				Reportpage.setGroupList(reportPage, db1.queryScores(1));
				Reportpage.setShareList(reportPage, db1.queryLabels(2));
				Reportpage.setChildList(reportPage, db1.queryScores(3));
				Reportpage.setLastList(reportPage, db1.queryScores(2));
				System.out.println("Bar values"+Reportpage.getGroupList(reportPage));
				System.out.println("Title Bar values"+Reportpage.getShareList(reportPage));
				System.out.println("Bar2 values"+Reportpage.getChildList(reportPage));
			}
			catch(Exception e1)
			{
				Log.d("Bar1_ChartActivity",e1.toString());	
				return;
			}
			finally
			{
				db1.close();
			}
			
			// The arrays are sized after close from the lists the page now holds, so each array
			// matches its list's length.
			double[] bar1values= new double[Reportpage.getGroupList(reportPage).size()];
			double[] bar2values= new double[Reportpage.getChildList(reportPage).size()];
			double[] bar3values= new double[Reportpage.getLastList(reportPage).size()];
			String[] barlabel= new String[Reportpage.getShareList(reportPage).size()];
			
			for(int i=0;i<Reportpage.getGroupList(reportPage).size();i++)
			{
				// Each entry must be a String holding a number, so "12.5" becomes 12.5, while text
				// that is not a number makes Double.valueOf throw here, outside the try.
				bar1values[i]=Double.valueOf((String) Reportpage.getGroupList(reportPage).get(i));
			}
			
			for(int i=0;i<Reportpage.getChildList(reportPage).size();i++)
			{
				bar2values[i]=Double.valueOf((String) Reportpage.getChildList(reportPage).get(i));
			}
			
			for(int i=0;i<Reportpage.getLastList(reportPage).size();i++)
			{
				bar3values[i]=Double.valueOf((String) Reportpage.getLastList(reportPage).get(i));
			}
			
			for(int i=0;i<Reportpage.getShareList(reportPage).size();i++)
			{
				barlabel[i]=(String) Reportpage.getShareList(reportPage).get(i);
			}
            Intent barintent = new Intent(reportPage.getBaseContext(),ChartTrend.class);
            barintent.putExtra("Bar1value", bar1values);
            barintent.putExtra("Bar2value", bar2values);
            barintent.putExtra("Bar3value", bar3values);
            barintent.putExtra("Barlabel", barlabel);
            // Both branches send the same four extra keys and the same BarchartSelected value of
            // 1.
            barintent.putExtra("BarchartSelected", 1);
            
            System.out.println("Executed1");
            reportPage.startActivity(barintent);
		}
		else
		{
			
			// The steps are the same as in the position 0 branch, but the bars come from the time
			// queries and the labels from query 3.
			ChartDataReader db1 = new ChartDataReader(reportPage.getBaseContext());
			try
			{
				Reportpage.getGroupList(reportPage).clear();
				Reportpage.getShareList(reportPage).clear();
				Reportpage.getChildList(reportPage).clear();
				
				db1.open();
				
				Reportpage.setGroupList(reportPage, db1.queryTimes(1));
				Reportpage.setShareList(reportPage, db1.queryLabels(3));
				Reportpage.setChildList(reportPage, db1.queryTimes(3));
				Reportpage.setLastList(reportPage, db1.queryTimes(2));
				System.out.println("Bar values"+Reportpage.getGroupList(reportPage));
				System.out.println("Title Bar values"+Reportpage.getShareList(reportPage));
				System.out.println("Bar2 values"+Reportpage.getChildList(reportPage));
			}
			catch(Exception e1)
			{
				Log.d("Bar1_ChartActivity",e1.toString());	
				return;
			}
			finally
			{
				db1.close();
			}
			
			double[] bar1values= new double[Reportpage.getGroupList(reportPage).size()];
			double[] bar2values= new double[Reportpage.getChildList(reportPage).size()];
			double[] bar3values= new double[Reportpage.getLastList(reportPage).size()];
			String[] barlabel= new String[Reportpage.getShareList(reportPage).size()];
			
			for(int i=0;i<Reportpage.getGroupList(reportPage).size();i++)
			{
				bar1values[i]=Double.valueOf((String) Reportpage.getGroupList(reportPage).get(i));
			}
			
			for(int i=0;i<Reportpage.getChildList(reportPage).size();i++)
			{
				bar2values[i]=Double.valueOf((String) Reportpage.getChildList(reportPage).get(i));
			}
			
			for(int i=0;i<Reportpage.getLastList(reportPage).size();i++)
			{
				bar3values[i]=Double.valueOf((String) Reportpage.getLastList(reportPage).get(i));
			}
			
			for(int i=0;i<Reportpage.getShareList(reportPage).size();i++)
			{
				barlabel[i]=(String) Reportpage.getShareList(reportPage).get(i);
			}
            Intent barintent = new Intent(reportPage.getBaseContext(),ChartTrend.class);
            barintent.putExtra("Bar1value", bar1values);
            barintent.putExtra("Bar2value", bar2values);
            barintent.putExtra("Bar3value", bar3values);
            barintent.putExtra("Barlabel", barlabel);
            barintent.putExtra("BarchartSelected", 1);
            
            System.out.println("Executed1");
            reportPage.startActivity(barintent);
		}
		
  }
}
