/*
 * Draws a bar chart of correct, wrong and skipped scores per topic from the launching intent's
 * extras, and lets the user share a screenshot of it. onCreate reads the extras and calls
 * showBarChart only when the "BarchartSelected" flag is 1. showBarChart builds the renderer
 * through buildRenderer and setRenderer, applies axis settings and topic labels, then adds the
 * chart view built from buildDataset. The share button saves the root view as a JPEG and opens a
 * dialog whose list of share options is kept in shareList. The share dialog and the info dialog
 * both store themselves in the same dialog field.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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

import unnamed.ChartTrendItemListener;
import unnamed.ChartViewFactory;
import unnamed.PointStyle2;
import unnamed.TitledSeries;
import unnamed.CategoryDataset;
import unnamed.BarChartRenderer;
import unnamed.SeriesRenderer;

public class ChartTrend extends Activity {

    private GraphicalView chartView;
    /**
     * Set by setRenderer and read again in showBarChart, so the renderer has to be built before
     * the value text sizes are chosen.
     */
    private int screenWidth;
    /**
     * Starts empty so the field is never null before showBarChart replaces it with the bundle's
     * label array, which itself may be null.
     */
    private String[] labels = new String[]{};
    private TextView titleView;
    private TextView subtitleView;
    private Bundle bundle;
    /**
     * Holds whichever dialog was opened last, either the share dialog or the info dialog.
     */
    public Dialog dialog;
    private View shareView;
    /**
     * Raw list that backs the share dialog's adapter, so refilling it changes what the list shows.
     */
    private List shareOptions = new ArrayList<String>();
    private ListView shareList;

    /**
     * This function gives the dataset for the chart.
     *
     * @param titles titles of the series
     * @param values values to plot, one array per series
     * @return dataset holding one series per title
     */
    private CategoryDataset buildDataset(String[] titles, List values) {
        // Builds one series per title in title order, and values must hold a double[] at each of
        // those indexes. A shorter list or a null array makes the loop throw. For example, three
        // titles with three arrays of four values give three series of four points each.
        CategoryDataset series = new CategoryDataset();
        int length = titles.length;
        TitledSeries categorySeries;
        for (int i = 0; i < length; i++) {
            categorySeries = new TitledSeries(titles[i]);
            double[] value = (double[]) values.get(i);
            for (double v : value) {
                categorySeries.add(v);
            }
            series.addSeries(categorySeries.toSeries());
        }
        return series;
    }

    /**
     * This function gives the BarChartRenderer for the chart.
     *
     * @param colors   color for the different categories
     * @param styles   point-style for the different categories
     * @return      BarChartRenderer for the chart indicating the pattern used for drawing line, points etc
     */
    private BarChartRenderer buildRenderer(int[] colors, PointStyle2[] styles) {
        BarChartRenderer renderer = new BarChartRenderer();
        setRenderer(renderer, colors, styles);
        return renderer;
    }


    /**
     * This function applies titles, axis ranges and colors to the chart renderer.
     *
     * @param renderer renderer of the chart
     * @param title    title for the chart
     * @param xTitle x-axis title
     * @param yTitle y-axis title
     * @param xMin x-axis min value
     * @param xMax x-axis max value
     * @param yMin y-axis min value
     * @param yMax y-axis max value
     * @param axesColor color for the axes
     * @param labelsColor color for the labels
     */
    private void setChartSettings(BarChartRenderer renderer, String title, String xTitle, String yTitle,
                                  double xMin, double xMax, double yMin, double yMax, int axesColor,
                                  int labelsColor) {
        renderer.setChartTitle(title);
        renderer.setXTitle(xTitle);
        renderer.setYTitle(yTitle);
        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        renderer.setAxesColor(axesColor);
        renderer.setLabelsColor(labelsColor);
        // An alpha of 0 makes the background fully transparent whatever the RGB values are.
        renderer.setBackgroundColor(Color.argb(0, 1, 1, 1));  // transparent background
        renderer.setShowGrid(true);
        // Color value 0 is fully transparent, so the grid is switched on but does not show.
        renderer.setGridColor(0);
    }

    private void setRenderer(BarChartRenderer renderer, int[] colors, PointStyle2[] styles) {
        // Widths from 240 to 479 get the small text sizes. Every other width gets the large sizes,
        // including widths under 240. For example, 320 gives 15f labels and 720 gives 25f.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        if (screenWidth >= 240 && screenWidth < 480) {
            renderer.setAxisTitleTextSize(15f);
            renderer.setChartTitleTextSize(20f);
            renderer.setLabelsTextSize(15f);
            renderer.setLegendTextSize(15f);
            renderer.setPointSize(3f);
        } else {
            renderer.setAxisTitleTextSize(25f);
            renderer.setChartTitleTextSize(37f);
            renderer.setLabelsTextSize(25f);
            renderer.setLegendTextSize(25f);
            renderer.setPointSize(5f);
        }
        renderer.setMargins(new int[]{20, 30, 15, 20});
        // Adds one series renderer per color, so styles must be at least as long as colors, and
        // the order must match the dataset's series order.
        int length = colors.length;
        SeriesRenderer r = null;
        for (int i = 0; i < length; i++) {
            r = new SeriesRenderer();
            r.setColor(colors[i]);
            r.setPointStyle(styles[i]);
            renderer.addSeriesRenderer(r);
        }
    }

    private void showBarChart() {
        String[] titles = new String[]{"Correct", "Wrong", "Skipped"};
        double[] value1 = bundle.getDoubleArray("Bar1value");
        double[] value2 = bundle.getDoubleArray("Bar2value");
        labels = bundle.getStringArray("Barlabel");
        double[] value3 = bundle.getDoubleArray("Bar3value");

        List values = new ArrayList();
        values.add(value1);
        values.add(value2);
        values.add(value3);
        int[] colors = new int[]{Color.rgb(50, 205, 50), Color.rgb(255, 0, 0), Color.rgb(255, 215, 0)};
        PointStyle2[] styles = new PointStyle2[]{PointStyle2.DIAMOND, PointStyle2.TRIANGLE, PointStyle2.SQUARE};
        BarChartRenderer renderer = buildRenderer(colors, styles);
        // The DIAMOND, TRIANGLE and SQUARE styles line up by index with Correct, Wrong and
        // Skipped.
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            SeriesRenderer seriesRenderer = (SeriesRenderer) renderer.getSeriesRendererAt(i);
            seriesRenderer.setFillPoints(true);
        }

        // Bars sit at x positions 1, 2 and 3, and the range 0.5 to 3.5 leaves half a unit on each
        // side. The y axis is fixed at 0 to 100 whatever values arrive.
        setChartSettings(renderer, " ", " ", " ", 0.5, 3.5, 0.0, 100.0,
                Color.BLACK, Color.BLACK);
        // A count of 0 hides the numeric x labels, so only the topic text labels added below
        // appear.
        renderer.setXLabels(0);
        renderer.setYLabels(5);
        renderer.setXLabelsColor(Color.BLACK);
        try {
            // Topic names become the x-axis labels, one word per line
            for (int i = 0; i < labels.length; i++) {
                // Topic i is placed at x = i + 1, and entries spelled "null" are skipped but keep
                // their slot. For example, "Logical Reasoning" becomes "Logical\nReasoning". A
                // null array or element throws, and the catch then drops every label after it.
                if (!labels[i].equalsIgnoreCase("null")) {
                    renderer.addXTextLabel(i + 1, labels[i].replace(" ", "\n"));
                }
            }
        } catch (Exception e) {
            System.out.println("Null value");
        }
        renderer.setShowLabels(true);
        renderer.setShowAxes(true);
        renderer.setShowLegend(true);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setFitLegend(true);
        // screenWidth was set during buildRenderer, so the same 240 to 479 bracket decides the
        // value text size here.
        length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            SeriesRenderer r = (SeriesRenderer) renderer.getSeriesRendererAt(i);
            r.setDisplayChartValues(true);
            if (screenWidth >= 240 && screenWidth < 480) {
                r.setChartValuesTextSize(12f);
            } else {
                r.setChartValuesTextSize(20f);
            }
            r.setLineWidth(2.0f);
        }
        LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutTchart);
        // The dataset is built only at this point, with series in the same order as the series
        // renderers.
        chartView = ChartViewFactory.createChartView(this, buildDataset(titles, values), renderer);
        layout.addView(chartView);
    }

    public void shareScreenshot(Context context)
    {
        LinearLayout polygonLayout = (LinearLayout) findViewById(R.id.chartTee_layout);
        View v1 = polygonLayout.getRootView();
        v1.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before the cache is disabled, because disabling it may
        // recycle the cached bitmap.
        Bitmap bm = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);
        String strMyImagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
        System.out.println("Path of Image : "+strMyImagePath);
        // Uses the same file name every time, so each share overwrites the previous screenshot in
        // the app's pictures directory.
        File myPhoto = new File(strMyImagePath,"screenshot.jpg");
        try {
            FileOutputStream outStream = new FileOutputStream(myPhoto);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
            } finally {
                // Closing in finally releases the stream even when compressing or flushing throws.
                outStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog opens even if saving the image failed, because both exceptions are only
        // printed.
        showShareDialog();
    }

    public static ListView getShareList(ChartTrend application) {
        return application.shareList;
    }

    private void showShareDialog() {

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        // Refills the options before the adapter is created so the list shows them.
        loadShareOptions();

        shareView = getLayoutInflater().inflate(R.layout.sharereport, null);

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(shareView);
        Log.d("Inside createExpandableListViewDialog()", " success");
        dialog.show();
        ListView listView = (ListView) (shareView
                .findViewById(R.id.list_View_share));
        // Assigned only after the dialog content is set, so shareList and getShareList are null
        // until the first share dialog opens.
        shareList = listView;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.list_row, R.id.row_grade, shareOptions);
        shareList.setAdapter(adapter);
        // Item clicks go to ChartTrendItemListener, which receives this activity.
        shareList.setOnItemClickListener(new ChartTrendItemListener(this));
    }

    public void loadShareOptions() {
        try {
            // Clearing first keeps repeated share taps from adding the two options again.
            shareOptions.clear();
            shareOptions.add("eMail");
            shareOptions.add("Message");

        } catch (Exception e) {
            System.out.println("Inside the datalist call getgroupchild()"
                    + e.toString());
        }
    }

    public void goHome(Context context) {
        final Intent intent = new Intent(context, Homepage.class);
        // CLEAR_TOP reuses an existing Homepage in the task and finishes the activities above it,
        // this one included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    public void showInfoDialog(Context context) {
        // Replaces whatever dialog the field held, so only the latest dialog is referenced.
        dialog = new Dialog(this, R.style.PauseDialog1);
        dialog.setTitle("Average points scored for every topic.");
        dialog.show();
    }

    public void onClickHome(View view) {
        goHome(this);
    }
    public void onClickInfo(View view) {
        showInfoDialog(this);
    }
    public void onClickShare(View view) {
        shareScreenshot(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        titleView = (TextView)findViewById(R.id.title_text);
        subtitleView = (TextView)findViewById(R.id.subtitle_text);
        Intent chartIntent = getIntent();
        bundle = chartIntent.getExtras();
        // Reads the extras as a Bundle that must exist. With any flag other than 1, only the
        // layout is shown and no chart is drawn.
        if (bundle.getInt("BarchartSelected") == 1) {
            titleView.setText("Trend Analysis");
            subtitleView.setText("For All Topic");
            showBarChart();
        }
    }
}
