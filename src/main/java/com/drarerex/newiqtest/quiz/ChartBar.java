/*
 * Draws a horizontal bar chart with two series, "Basic" and "Advanced", from intent extras. It
 * also offers a screenshot share and an info dialog. onCreate reads "BarchartSelected": 1 builds
 * buildBarChart and 2 builds buildPerQuestionChart. Both read "Bar1value", "Bar2value" and
 * "Barlabel", call buildRenderer before applyBarStyle, and turn the arrays into a dataset with
 * buildSeries. Sharing saves the window as a JPEG, then shows a list of share options whose clicks
 * go to ChartBarItemListener.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;

import unnamed.BarChartRenderer;
import unnamed.CategoryDataset;
import unnamed.CategorySeries;
import unnamed.ChartBarItemListener;
import unnamed.ChartFactory;
import unnamed.ChartStyle;
import unnamed.BarChartRenderer.Orientation;
import unnamed.SeriesRenderer;

public class ChartBar extends Activity  {

	 private Bundle extras;
	 private TextView titleTextView;
	 private TextView subTitleTextView;
	 public Dialog dialog;
	 private List<String> shareoptions = new ArrayList<String>();
	 private View shareLayout;
	 private ListView shareList;
	 private GraphicalView mChartView;
	 /**
	  * Set by buildRenderer and read again later in the same build to size the value text.
	  * buildRenderer must therefore run before that loop.
	  */
	 private int screenWidth;
	 private String[] periodsLabel = new String[]{};
	 
	 /**
	  * titles and values are paired by index: series i gets titles[i] and the points of
	  * values.get(i), in order. For example, titles {"Basic","Advanced"} with values
	  * {[40,70],[55,90]} give two series of two points each. Each array must be present, because
	  * its length is read.
	  */
	 private CategoryDataset buildSeries(String[] titles, List<double[]> values) {
		  CategoryDataset dataset = new CategoryDataset();
		  int length = titles.length;
		  for (int i = 0; i < length; i++) {
		  	CategorySeries series = new CategorySeries(titles[i]);
		    double[] v = values.get(i);
		    int seriesLength = v.length;
		    for (int k = 0; k < seriesLength; k++) {
		      series.add(v[k]);
		    }	    
		    dataset.addSeries(series.toSeries());
		  }
		  return dataset;
		}
		  
		/**
		   * Builds a bar multiple series renderer to use the provided colors.
		   * 
		   * @param colors
		   *          the series renderers colors
		   * @return the bar multiple series renderer
		   **/
		  private BarChartRenderer buildRenderer(int[] colors) {
		    BarChartRenderer renderer = new BarChartRenderer();
		    SeriesRenderer r;
		    // Widths of 240 to 479 px get the small sizes (15 for axis titles, labels and legend,
		    // 20 for the chart title). Every other width, including one below 240, gets 25 and 37.
		    // For example, 320 gives 15, while 200 and 720 both give 25.
		    screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		    
		    if(screenWidth >= 240 &&  screenWidth < 480)
		    {
		    	 renderer.setAxisTitleTextSize(15.0F);
		    	 renderer.setChartTitleTextSize(20.0F);
		    	 renderer.setLabelsTextSize(15.0F);
		    	 renderer.setLegendTextSize(15.0F);
		    }
		    else
		    {
			    renderer.setAxisTitleTextSize(25.0F);
	    	    renderer.setChartTitleTextSize(37.0F);
	    	    renderer.setLabelsTextSize(25.0F);
	    	    renderer.setLegendTextSize(25.0F);
		    }
		
		    // One SeriesRenderer per color, in order, so colors[i] styles series i of the dataset.
		    int length = colors.length;
		    for (int i = 0; i < length; i++) {
		      r = new SeriesRenderer();
		      r.setColor(colors[i]);
		      renderer.addSeriesRenderer(r);
		    }
		    return renderer;
		  }
		  
		  /**
		   * Sets a few of the series renderer settings.
		   * 
		   * @param renderer
		   *          the renderer to set the properties to
		   * @param title
		   *          the chart title
		   * @param xTitle
		   *          the title for the X axis
		   * @param yTitle
		   *          the title for the Y axis
		   * @param xMin
		   *          the minimum value on the X axis
		   * @param xMax
		   *          the maximum value on the X axis
		   * @param yMin
		   *          the minimum value on the Y axis
		   * @param yMax
		   *          the maximum value on the Y axis
		   * @param axesColor
		   *          the axes color
		   * @param labelsColor
		   *          the labels color
		   **/
		  private void applyBarStyle(BarChartRenderer renderer, String title, String xTitle,
		      String yTitle, double xMin, double xMax, double yMin, double yMax,
		      int axesColor, int labelsColor) {
		    renderer.setChartTitle(title);
		    renderer.setXTitle(xTitle);
		    renderer.setYTitle(yTitle);
		    renderer.setXAxisMin(xMin);
		    renderer.setXAxisMax(xMax);
		    renderer.setYAxisMin(yMin);
		    renderer.setYAxisMax(yMax);
		    renderer.setAxesColor(axesColor);
		    renderer.setLabelsColor(labelsColor);
		    // An alpha of 0 makes the background fully transparent. Grid colour 0 is also
		    // transparent, so the grid is switched on but not visible.
		    renderer.setBackgroundColor(Color.argb(0, 1, 1, 1));
		    renderer.setShowGrid(true);
		    renderer.setGridColor(0);
		    
		  }
    
    private void buildBarChart() {
        String[] titles = new String[] { "Basic", "Advanced" };
        
        List<double[]> values = new ArrayList<double[]>();
       // Bar1value and Bar2value become the Basic and Advanced series, matching the order of
       // titles and colors.
       double[] series1 = extras.getDoubleArray("Bar1value");
       double[] series2 = extras.getDoubleArray("Bar2value");
       periodsLabel = extras.getStringArray("Barlabel");
       
       values.clear();
       values.add(series1);
       values.add(series2);
     
       int[] colors = new int[] { Color.rgb(255,251,244), Color.rgb(206,184,165)};
       BarChartRenderer renderer = buildRenderer(colors);
       renderer.setOrientation(Orientation.HORIZONTAL);
       // The X range 0.5 to 3.5 shows positions 1 to 3 with half a unit on each side. The value
       // axis is fixed at 0 to 100.
       applyBarStyle(renderer, " ", " ", " ",0.5, 3.5, 0, 100, Color.BLACK, Color.BLACK);
      
  
		// No numeric X labels are requested, so the bars are named only by the text labels added
		// below. Five labels are requested on the Y axis.
		renderer.setXLabels(0);
	
		renderer.setYLabels(5);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setBackgroundColor(Color.argb(0, 1, 1, 1));
		renderer.setShowGrid(true);
		renderer.setGridColor(0);
		renderer.setBarSpacing(0.5);
		
		
		
		int length = 0;
		// Label i is placed at position i+1, so the first label sits on the first bar. Spaces
		// become line breaks, so "Logical Reasoning" at i=0 becomes two lines at x=1. "null"
		// entries are skipped. Any exception, such as a missing label array, is swallowed, and the
		// chart is left without text labels.
		try {
			length = periodsLabel.length;
			for (int i = 0; i < length; i++) {
				if(!periodsLabel[i].equalsIgnoreCase("null"))
				renderer.addXTextLabel(i + 1, periodsLabel[i].replace(" ", "\n"));
			}
		} catch (Exception e) { }
		
		renderer.setShowLabels(true);
		renderer.setShowAxes(true);
		renderer.setShowLegend(true);
		// There is one series renderer per colour, so two here. Their value text is 12 on widths
		// of 240 to 479 px and 25 otherwise.
		length = renderer.getSeriesRendererCount();
		for (int i = 0; i < length; i++) {
			SeriesRenderer seriesrenderer = renderer.getSeriesRendererAt(i);
			seriesrenderer.setDisplayChartValues(true);
			if (screenWidth >= 240 && screenWidth < 480) {
				seriesrenderer.setChartValuesTextSize(12.0F);
			} else
				seriesrenderer.setChartValuesTextSize(25.0F);
		}
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutTchart);
		// Each call appends a new chart view to linearLayoutTchart.
		mChartView = ChartFactory.getBarChartView(this, buildSeries(titles, values), renderer, ChartStyle.DEFAULT);
		layout.addView(mChartView);
    }

    /**
     * Built the same way as buildBarChart, except that the Y axis is titled "Seconds".
     */
    private void buildPerQuestionChart()
    {
    	 String[] titles = new String[] { "Basic", "Advanced" };
	      
	     List<double[]> values = new ArrayList<double[]>();
	     
	    double[] series1 = extras.getDoubleArray("Bar1value");
		double[] series2 = extras.getDoubleArray("Bar2value");   
		periodsLabel = extras.getStringArray("Barlabel");
		
		values.add(series1);
		values.add(series2);
	     
	    int[] colors = new int[] { Color.rgb(255,251,244), Color.rgb(206,184,165)};
	    BarChartRenderer renderer = buildRenderer(colors);
	    renderer.setOrientation(Orientation.HORIZONTAL);
	    applyBarStyle(renderer, " ", " ", "Seconds",0.5, 3.5, 0, 100, Color.BLACK, Color.BLACK);
     
	 
		renderer.setXLabels(0);
	
		renderer.setYLabels(5);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setBackgroundColor(Color.argb(0, 1, 1, 1));
		renderer.setShowGrid(true);
		renderer.setGridColor(0);
		renderer.setBarSpacing(0.5);
		
		int length = 0;
		try {
			length = periodsLabel.length;
			for (int i = 0; i < length; i++) {
				if(!periodsLabel[i].equalsIgnoreCase("null"))
				renderer.addXTextLabel(i + 1, periodsLabel[i].replace(" ", "\n"));
			}
		} catch (Exception e) { }
		
		renderer.setShowLabels(true);
		renderer.setShowAxes(true);
		renderer.setShowLegend(true);
		length = renderer.getSeriesRendererCount();
		for (int i = 0; i < length; i++) {
			SeriesRenderer seriesrenderer = renderer.getSeriesRendererAt(i);
			seriesrenderer.setDisplayChartValues(true);
			if (screenWidth >= 240 && screenWidth < 480) {
				seriesrenderer.setChartValuesTextSize(12.0F);
			} else
				seriesrenderer.setChartValuesTextSize(25.0F);
		}
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutTchart);
		mChartView = ChartFactory.getBarChartView(this, buildSeries(titles, values), renderer, ChartStyle.DEFAULT);
		layout.addView(mChartView);
    }
    
    /**
     * The options are refilled before the adapter wraps the list, so the rows show "eMail" and
     * "Message". Row clicks are handled by ChartBarItemListener, which receives this activity.
     */
    private void showShareDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		populateShareOptions();
		shareLayout = getLayoutInflater().inflate(R.layout.sharereport, null);
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(shareLayout);
		dialog.show();
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		shareList = (ListView) shareLayout.findViewById(R.id.list_View_share);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_row, R.id.row_grade, shareoptions);
		shareList.setAdapter(adapter);
		shareList.setOnItemClickListener(new ChartBarItemListener(ChartBar.this ));
	}
    
    public void populateShareOptions() {
		try {
			// Clearing first keeps repeated share taps from duplicating the two entries.
			shareoptions.clear();
			shareoptions.add("eMail");
			shareoptions.add("Message");
		} catch (Exception e) {
		}
	}
    
    public void onClickHome(View v)
	{
		goHome(ChartBar.this);
	}
	
	public void goHome(Context pview) {
		Intent intent = new Intent(pview, Homepage.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		pview.startActivity(intent);
	}
    
    public void onClickShare(View v)
	{

		shareScreenshot(ChartBar.this);
	}
    
    public void shareScreenshot(Context pView) {

		LinearLayout layoutScreen = (LinearLayout) findViewById(R.id.chartTee_layout);
		View rootView = layoutScreen.getRootView();
		// The drawing cache is enabled only long enough to copy it with createBitmap. The copy is
		// needed because disabling the cache releases it.
		rootView.setDrawingCacheEnabled(true);

		Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
		rootView.setDrawingCacheEnabled(false);

		String mPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();

		// A fixed name, so each share overwrites the previous screenshot.
		File fileImage = new File(mPath, "screenshot.jpg");
		try {

			FileOutputStream fos = new FileOutputStream(fileImage);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				// The finally block closes the stream even when compress or flush throws.
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Write errors are only printed, and the share dialog opens either way.
		showShareDialog();
	}
    
    public void showInfo(Context context) {
		
		  
		  // This default is replaced only when BarchartSelected is 1 and Topic matches one of the
		  // three strings, ignoring case. Chart type 2 always gets the default text.
		  String desc = "Average time taken for completing one question, topic wise.";
		     if (extras.getInt("BarchartSelected") == 1 && extras.getString("Topic").equalsIgnoreCase("Your Performance - Right Answers"))
		    	 desc = "Graph shows the average points scored for every topic.";
				else if (extras.getInt("BarchartSelected") == 1 && extras.getString("Topic").equalsIgnoreCase("Pending Questions"))
					desc = "Skipped questions for every topic.";
				else if (extras.getInt("BarchartSelected") == 1 && extras.getString("Topic").equalsIgnoreCase("Wrong Answers"))
					desc = "Wrong answers for every topic.";
			
			    dialog = new Dialog(this,R.style.PauseDialog1);
				dialog.setTitle(desc); 
				dialog.show();	
				  
			}
    
    public void onClickInfo(View v)
   	{
   		showInfo(ChartBar.this);
   	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.activity_chart);
		titleTextView = (TextView) findViewById(R.id.title_text);
		subTitleTextView = (TextView) findViewById(R.id.subtitle_text);
		  extras = getIntent().getExtras();
		
		// Only 1 and 2 build a chart. Any other value leaves the titles unset and the layout
		// without a chart.
		if (extras.getInt("BarchartSelected") == 1)
	    {
			titleTextView.setText(extras.getString("Topic"));
			subTitleTextView.setText("For Both Levels");
			buildBarChart();
	    }
		else if (extras.getInt("BarchartSelected") ==2)
		{
			titleTextView.setText(extras.getString("Topic"));
			subTitleTextView.setText("For Each Questions");
			buildPerQuestionChart();
		}
		
}
}
