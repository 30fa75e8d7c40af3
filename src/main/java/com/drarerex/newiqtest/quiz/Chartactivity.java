/*
 * Shows one quiz analytics chart under a title bar, picked in onCreate from the Intent extras: a
 * three-slice gauge of right, wrong and skipped answers, or a 0 to 100 completion gauge, drawn in
 * a chart added to the linearLayoutTchart container. The header buttons go to showInfoDialog,
 * openReview, shareScreenshot, openStatus and openHomepage. The share and status paths open
 * dialogs whose listeners call back through the static accessors to read and write this activity's
 * fields. Those fields (topic, subTopic, grade, the name lists, questionCount) are shared state: a
 * listener sets the topic, asks for a count reload from the database, then reads questionCount.
 * Screenshots of the whole window are saved as JPEGs under the app's external Pictures directory.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talverex.teechart.TChart;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Align;
import unnamed.CircularSeriesBase;
import unnamed.ChartChildClickListener;
import unnamed.ChartChildSelectListener;
import unnamed.ChartDataReader;
import unnamed.ChartGroupClickListener;
import unnamed.ChartGroupClickListener2;
import unnamed.ChartGroupExpandListener;
import unnamed.ChartItemClickListener;
import unnamed.DoubleRounder;
import unnamed.ExpandableMenuAdapter;
import unnamed.GaugeSeries;
import unnamed.GroupExpandListener;
import unnamed.ModeStyle;
import unnamed.PieSeries;
import unnamed.PieSelectListener;
import unnamed.QuizProgress;
import unnamed.TeeColor;
import unnamed.ThemeApplier;
import unnamed.ChartUpdateTask;
import unnamed.ChartValueListener;

public class Chartactivity extends Activity {
    /**
     * Created in onCreate; each show* method first calls removeAllSeries on it, so a new gauge
     * replaces the previous one instead of adding to it.
     */
    private TChart chart;
    private TextView titleText, subtitleText;
    private ImageButton logoButton, statusButton, reviewButton;
    private View dialogView;
    /**
     * Intent extras read in onCreate; the chart choice, theme and average values all come from
     * here, and the show* methods and showInfoDialog read it again, so it has to be set before any
     * of them run.
     */
    private Bundle extras;
    /**
     * Static, so these three selections outlive this activity instance and are shared by every
     * instance in the process; showChartForSelection overwrites two of them each time it runs.
     */
    private static int seriesPosition;
    private static int piechartSelected;
    private static int circularGaugeSelected;
    /**
     * Percentages of the total, computed only in showPerformanceChart case 0 and read by listeners
     * through getPercentCorrect and its siblings; they stay 0.0 until that case runs.
     */
    private double percentCorrect;
    private double percentWrong;
    private double percentSkipped;
    private int selectedIndex;
    private List shareOptions = new ArrayList<>();
    private int lastSeriesPosition = 0;
    /**
     * A new AndrosoApplication is constructed for each activity, and the next field reads its quiz
     * during construction, which relies on field initializers running in declaration order.
     */
    public AndrosoApplication app = new AndrosoApplication();
    QuizProgress s = app.getQuiz();
    private ListView shareListView;
    private View chartLayoutView;
    /**
     * Delay before ChartUpdateTask runs once the performance gauge is drawn: 4500 ms, that is 4.5
     * seconds.
     */
    private final int dialogDelayMs = 4500;
    private ArrayList topicNames = new ArrayList<String>();
    private ArrayList levelNames = new ArrayList<String>();
    private ArrayList subTopicNames = new ArrayList<String>();
    private ArrayList questionIds = new ArrayList<Integer>();
    /**
     * statusGroups and statusChildren are parallel lists: child list i belongs to group i, so
     * loadStatusData has to add them in matching pairs.
     */
    List statusGroups = new ArrayList<String>();
    public List<List> statusChildren = new ArrayList();
    public Dialog dialog;
    public ExpandableMenuAdapter expandableAdapter;
    private ExpandableListView dialogExpandableList;
    private ChartDataReader database;
    private boolean listChanged = false;
    /**
     * levels and topics feed the Levels and Topics dialog as a parallel pair in the same way;
     * loadLevelsAndTopics fills them.
     */
    public List levels = new ArrayList<Integer>();
    public List<List> topics = new ArrayList<List>();
    /**
     * Grade key for every database query here; it is set from app.getTopic() only in
     * loadLevelsAndTopics and keeps its initial value until then.
     */
    private String grade = "";
    private String topic = "", subTopic = "";
    /**
     * Result of the latest loadTopicQuestionCount or loadSubTopicQuestionCount call, read back
     * through getQuestionCount.
     */
    private int questionCount = 0;

    // Accessors used by the dialog and chart listeners
    public static double getPercentCorrect(Chartactivity activity) {
        return activity.percentCorrect;
    }

    public static void setSelectedIndex(Chartactivity activity, int index) {
        activity.selectedIndex = index;
    }

    public static void setChartLayoutView(Chartactivity activity, View view) {
        activity.chartLayoutView = view;
    }

    public static void setTopic(Chartactivity activity, String value) {
        // A listener stores the topic here and then calls updateTopicQuestionCount; the count
        // query uses whatever topic is stored when it runs.
        activity.topic = value;
    }

    public static void setTopicNames(Chartactivity activity, ArrayList list) {
        // Keeps the caller's list object itself, not a copy, so later changes the caller makes
        // show up in getTopicNames.
        activity.topicNames = list;
    }

    public static void setListChanged(Chartactivity activity, boolean changed) {
        activity.listChanged = changed;
    }

    public static double getPercentWrong(Chartactivity activity) {
        return activity.percentWrong;
    }

    public static void openLevelsDialog(Chartactivity activity, int selectedPosition) {
        // Lets a listener open the Levels and Topics dialog; the position is passed on to the
        // ChartChildSelectListener built there.
        activity.showLevelsDialog(selectedPosition);
    }

    public static void setSubTopic(Chartactivity activity, String value) {
        activity.subTopic = value;
    }

    public static void setSubTopicNames(Chartactivity activity, ArrayList list) {
        activity.subTopicNames = list;
    }

    public static double getPercentSkipped(Chartactivity activity) {
        return activity.percentSkipped;
    }

    public static void setLevelNames(Chartactivity activity, ArrayList list) {
        activity.levelNames = list;
    }

    public static void exportReportFrom(Chartactivity activity) {
        activity.exportReport();
    }

    public static void setQuestionIds(Chartactivity activity, ArrayList list) {
        activity.questionIds = list;
    }

    public static ListView getShareListView(Chartactivity activity) {
        return activity.shareListView;
    }

    public static View getChartLayoutView(Chartactivity activity) {
        return activity.chartLayoutView;
    }

    public static ArrayList<String> getTopicNames(Chartactivity activity) {
        return activity.topicNames;
    }

    public static ArrayList<String> getSubTopicNames(Chartactivity activity) {
        return activity.subTopicNames;
    }

    public static ArrayList<String> getLevelNames(Chartactivity activity) {
        return activity.levelNames;
    }

    public static ArrayList<String> getQuestionIds(Chartactivity activity) {
        return activity.questionIds;
    }

    public static ExpandableListView getDialogExpandableList(Chartactivity activity) {
        return activity.dialogExpandableList;
    }

    public static String getTopic(Chartactivity activity) {
        return activity.topic;
    }

    public static String getSubTopic(Chartactivity activity) {
        return activity.subTopic;
    }

    public static void updateTopicQuestionCount(Chartactivity activity) {
        // Runs the topic count query with the current grade and topic; the sub-topic variant below
        // adds subTopic as a third filter.
        activity.loadTopicQuestionCount();
    }

    public static void updateSubTopicQuestionCount(Chartactivity activity) {
        activity.loadSubTopicQuestionCount();
    }

    public static int getQuestionCount(Chartactivity activity) {
        return activity.questionCount;
    }

    /**
     * Captures the whole window as a JPEG named by the current time, then stores its path in the
     * database with the quiz's report grade and topic. The database row is written only after the
     * image is written.
     */
    private void exportReport() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.chartTee_layout);
        View rootView = linearLayout.getRootView();
        rootView.setDrawingCacheEnabled(true);
        // The drawing-cache bitmap is copied before the cache is switched off on the next line, so
        // the saved image does not depend on the cache's bitmap.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        // Store to sdcard
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss'_report.jpg'");
        String fileName;

        // HH is the 24-hour field and seconds are written, so at 14:05:30 the name ends in
        // "140530_report.jpg".
        fileName = dateFormat.format(new Date());
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
        System.out.println("Path of Image : " + path);

        // Two exports in the same second get the same name, and FileOutputStream then overwrites
        // the earlier file.
        File file = new File(path, fileName);
        // Write failures are printed and the path is then not saved to the database.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean written;
            try {
                // Quality 100 is the highest JPEG setting; compress returns false when it cannot
                // encode, and that return below skips the database row.
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws; the
                // exception then reaches the catch clauses below.
                fos.close();
            }
            if (!written) {
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A fresh reader is opened and closed around the single insert; the stored path is the
        // Pictures directory, a slash and the timestamped name.
        database = new ChartDataReader(getBaseContext());

        database.open();
        database.saveReport(s.getReportGrade(), s.getReportTopic(), (path + "/" + fileName));
        database.close();

    }

    /**
     * Shows the levels and topics lists as an expandable list inside a dialog. It displays
     * whatever those lists hold when it is called, so loadLevelsAndTopics has to run first for the
     * dialog to have content.
     */
    private void showLevelsDialog(int selectedPosition) {

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Chartactivity.LAYOUT_INFLATER_SERVICE);
        dialogView = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        // Each dialog method replaces this field, so the public dialog field refers to the most
        // recently opened dialog.
        dialog = new Dialog(this, R.style.PauseDialog);
        dialog.setTitle("Levels and Topics");
        dialog.setContentView(dialogView);

        // The dialog is shown before its list is looked up and filled; dialogView was inflated
        // above, so findViewById on it already works.
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth(); // Get screen width
        // Load the expandableList that will hold content
        dialogExpandableList = (ExpandableListView) dialogView.findViewById(R.id.elvForDialog);
        expandableAdapter = new ExpandableMenuAdapter(this, levels, topics);
        // Places the expand indicator in the rightmost 20 pixels: on a 480-pixel-wide screen it
        // spans 460 to 480.
        dialogExpandableList.setIndicatorBounds(width - 20, width);
        dialogExpandableList.setAdapter(expandableAdapter);

        // Group clicks, child clicks and group expansion each go to a listener that holds this
        // activity; only the child listener also receives selectedPosition.
        dialogExpandableList.setOnGroupClickListener(new ChartGroupClickListener2(this));

        dialogExpandableList.setOnChildClickListener(new ChartChildSelectListener(this, selectedPosition));
        dialogExpandableList.setOnGroupExpandListener(new GroupExpandListener(this));
    }

    /**
     * Lists the share choices in a dialog without a title. loadShareOptions runs first so the
     * adapter sees the current entries; item clicks go to ChartItemClickListener, which can reach
     * the list through getShareListView.
     */
    private void showShareDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Chartactivity.LAYOUT_INFLATER_SERVICE);
        loadShareOptions();
        dialogView = getLayoutInflater().inflate(R.layout.sharereport, null);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        Log.d("Inside createExpandableListViewDialog()", " success");
        dialog.show();
        shareListView = (ListView) dialogView.findViewById(R.id.list_View_share);
        // Each option is drawn with the list_row layout and its text goes in the row_grade view;
        // the adapter is built over shareOptions as loaded above.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_row, R.id.row_grade, shareOptions);
        shareListView.setAdapter(adapter);
        shareListView.setOnItemClickListener(new ChartItemClickListener(this));
    }

    /**
     * Uses the same layout and indicator placement as showLevelsDialog, but fills the list from
     * statusGroups and statusChildren, which loadStatusData rebuilds just before; three status
     * listeners handle clicks and expansion.
     */
    private void showStatusDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Chartactivity.LAYOUT_INFLATER_SERVICE);
        loadStatusData();
        dialogView = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        dialog = new Dialog(this, R.style.PauseDialog);
        dialog.setTitle("Status Report");
        dialog.setContentView(dialogView);

        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth(); // Get screen width

        // Load the expandableList that will hold content
        dialogExpandableList = (ExpandableListView) dialogView.findViewById(R.id.elvForDialog);
        expandableAdapter = new ExpandableMenuAdapter(this, statusGroups, statusChildren);
        dialogExpandableList.setIndicatorBounds(width - 20, width);
        dialogExpandableList.setAdapter(expandableAdapter);
        dialogExpandableList.setOnGroupClickListener(new ChartGroupClickListener(this));
        dialogExpandableList.setOnChildClickListener(new ChartChildClickListener(this));
        dialogExpandableList.setOnGroupExpandListener(new ChartGroupExpandListener(this));

    }

    /**
     * Opens a fresh reader, counts the questions for grade and topic, stores the count in
     * questionCount and closes the reader. An exception from the query reaches the caller and
     * leaves questionCount at its old value.
     */
    private void loadTopicQuestionCount() {
        database = new ChartDataReader(this.getBaseContext());
        database.open();
        questionCount = database.countTopicQuestions(grade, topic);
        database.close();
    }

    private void loadSubTopicQuestionCount() {
        database = new ChartDataReader(this.getBaseContext());
        database.open();
        questionCount = database.countSubTopicQuestions(grade, topic, subTopic);
        database.close();
    }

    public void loadShareOptions() {
        try {
            // Clearing first stops repeated openings of the dialog from stacking duplicate
            // entries; the list ends with these two options in this order.
            shareOptions.clear();

            shareOptions.add("eMail");
            shareOptions.add("Message");

        } catch (Exception e) {
            System.out.println("Inside the datalist call getgroupchild()" + e.toString());
        }
    }

    /**
     * Only positions 0 and 3 draw a chart: 0 passes PiechartSelected to showPerformanceChart and 3
     * passes CircularGaugeSelected to showGaugeChart; any other position leaves the chart empty.
     * Bundle.getInt returns 0 for a missing key, so position 0 without PiechartSelected shows the
     * performance gauge.
     */
    public void showChartForSelection(int selectedPosition) {
        switch (selectedPosition) {
            case 0:
                try {
                    piechartSelected = extras.getInt("PiechartSelected");
                    showPerformanceChart(piechartSelected);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    circularGaugeSelected = extras.getInt("CircularGaugeSelected");
                    showGaugeChart(circularGaugeSelected);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public void openHomepage(Context context) {
        Intent intent = new Intent(context, Homepage.class);
        // CLEAR_TOP drops this activity and anything above an existing Homepage from the back
        // stack when going home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the status menu as three groups with seven, one and one children. Both lists are
     * cleared first, and each group's child list is added right after its group name, so index i
     * of statusChildren stays the children of group i.
     */
    public void loadStatusData() {
        List temp1 = new ArrayList();
        List temp2 = new ArrayList();
        List temp3 = new ArrayList();
        try {

            statusGroups.clear();

            statusChildren.clear();

            statusGroups.add("Progress Graphs");
            temp1.add("Percent(%) of Completion");
            temp1.add("Percent(%) of Completion - Topic Wise");
            temp1.add("Your Performance - Right Answers");
            temp1.add("Average Time Taken");
            temp1.add("Focus Topics");
            temp1.add("Pending Questions");
            temp1.add("Wrong Answers");

            statusChildren.add(temp1);

            statusGroups.add("Worm Graph");
            temp2.add("Worm Chart");

            statusChildren.add(temp2);

            statusGroups.add("Scorecard");
            temp3.add("Full Scorecard");


            statusChildren.add(temp3);

            System.out.println("Parents:" + statusGroups.toString());

            System.out.println("Childs:" + statusChildren.toString());

        } catch (Exception e) {
            System.out.println("Inside the datalist call getgroupchild()" + e.toString());

        }
    }

    /**
     * Position 0 charts this quiz's right, wrong and skipped counts from s; position 1 charts
     * average percentages passed as string extras; other positions do nothing. Both cases clear
     * the chart, set up a GaugeSeries the same way, and choose shadow, legend font and radius by
     * screen width.
     */
    public void showPerformanceChart(int position) {
        switch (position) {
            case 0:
                try {
                    chart.removeAllSeries();

                    final GaugeSeries gv = new GaugeSeries(chart.getChart());
                    titleText.setText(app.getTitle());

                    subtitleText.setText("Your Performance!");

                    // Swaps the logo for the status and review buttons, which are looked up and
                    // made visible only in this case.
                    logoButton.setVisibility(View.INVISIBLE);
                    statusButton = (ImageButton) findViewById(R.id.title_status);
                    reviewButton = (ImageButton) findViewById(R.id.title_review);
                    statusButton.setVisibility(View.VISIBLE);
                    reviewButton.setVisibility(View.VISIBLE);

                    chart.getHeader().setVisible(false);
                    chart.getLegend().setAlign(Align.BOTTOM);
                    chart.getLegend().setTransparent(true);
                    gv.setAngleDegrees(180);
                    gv.setSliceGap(10);
                    gv.setKeepAspect(false);
                    gv.setExplodePercent(30);
                    gv.setArrowLength(5);

                    gv.setEdgeStyle(ModeStyle.MODE_2);

                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    width = display.getWidth(); // Get screen width
                    // Screens from 240 to 479 pixels wide get the smaller shadow, font and radius;
                    // for example 320 takes this branch, while 480 and anything under 240 take the
                    // else branch.
                    if (width >= 240 && width < 480) {
                        gv.setShadowSize(3);
                        chart.getLegend().getFont().setFontSize(15);
                        ((PieSeries) chart.getSeries(0)).setRadiusPercent(3);
                    } else {
                        gv.setShadowSize(10);
                        chart.getLegend().getFont().setFontSize(25);
                        ((PieSeries) chart.getSeries(0)).setRadiusPercent(5);
                    }
                    ((PieSeries) chart.getSeries(0)).getMarks().setVisible(false);
                    ((PieSeries) chart.getSeries(0)).setKeepAspect(true);

                    // Putting the count into the double field first makes the division floating
                    // point: 7 right out of 20 gives 7.0 / 20 * 100 = 35.0. With a total of zero
                    // the result is NaN or infinity, not an exception.
                    percentCorrect = s.getRightCount();// right answers
                    percentCorrect = (percentCorrect / s.getTotalCount()) * 100;
                    percentWrong = s.getWrongCount();// wrong answers
                    percentWrong = (percentWrong / s.getTotalCount()) * 100;
                    percentSkipped = s.getUnansweredCount();// skipped
                    percentSkipped = (percentSkipped / s.getTotalCount()) * 100;

                    // Locale.ROOT fixes the decimal separator as a dot, so Double.parseDouble can
                    // read the formatted text back whatever the device locale.
                    DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ROOT));

                    try {
                        double percentCorrectFinal = Double.parseDouble(df.format(percentCorrect));
                        double percentWrongFinal = Double.parseDouble(df.format(percentWrong));
                        double percentSkippedFinal = Double.parseDouble(df.format(percentSkipped));
                        System.out.println("Result :" + percentCorrectFinal + " " + percentWrongFinal + " " + percentSkippedFinal);

                        // Slice sizes are the raw counts and the labels carry the rounded
                        // percentages, so 7 right out of 20 gives a slice of 7 labelled Right with
                        // 35 percent.
                        gv.addValue(s.getRightCount()// right answer
                                , " Right " +
                                        DoubleRounder.roundToTwoDecimals(percentCorrect)
                                        + "%", TeeColor.fromArgb(0xff1d7b63));
                        gv.addValue(s.getWrongCount()// wrong answer
                                , " Wrong " +
                                        DoubleRounder.roundToTwoDecimals(percentWrong)
                                        + "%", TeeColor.fromArgb(0xffb3080e));
                        gv.addValue(s.getUnansweredCount()// skipped
                                , " Skipped " +
                                        DoubleRounder.roundToTwoDecimals(percentSkipped)
                                        + "%", TeeColor.GOLD);
                    } catch (Exception e) {

                        System.out.println("Error " + e.toString());

                    }

                    gv.addMouseListener(new PieSelectListener(this, gv));

                    // A Handler created here posts to the current thread's looper, so
                    // ChartUpdateTask runs on this thread once dialogDelayMs has passed.
                    Handler handler = new Handler();

                    handler.postDelayed(new ChartUpdateTask(this), dialogDelayMs);

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                try {
                    chart.removeAllSeries();

                    GaugeSeries gv = new GaugeSeries(chart.getChart());

                    titleText.setText("Focus Topics");
                    subtitleText.setText(app.getTitle());

                    chart.getHeader().setVisible(false);
                    chart.getLegend().setAlign(Align.BOTTOM);
                    chart.getLegend().setTransparent(true);
                    gv.setAngleDegrees(180);
                    gv.setSliceGap(10);
                    gv.setKeepAspect(false);

                    gv.setExplodePercent(30);
                    gv.setArrowLength(5);

                    gv.setEdgeStyle(ModeStyle.MODE_2);

                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();

                    // The small-screen range here is narrower than in case 0: only widths from 240
                    // to 319 take it, so a 320-pixel screen gets the larger settings here and the
                    // smaller ones in case 0.
                    if (width >= 240 && width < 320) {
                        gv.setShadowSize(3);
                        chart.getLegend().getFont().setFontSize(15);
                        ((PieSeries) chart.getSeries(0)).setRadiusPercent(5);
                    } else {
                        gv.setShadowSize(10);
                        chart.getLegend().getFont().setFontSize(25);
                        ((PieSeries) chart.getSeries(0)).setRadiusPercent(10);
                    }
                    ((PieSeries) chart.getSeries(0)).getMarks().setVisible(false);
                    ((PieSeries) chart.getSeries(0)).setKeepAspect(true);

                    // right,wrong,skipped
                    gv.addValue(Double.valueOf(extras.getString("AvgCorrect")), " Right " +
                            extras.getString("AvgCorrect")
                            + "%", TeeColor.fromArgb(0xff1d7b63));
                    // As with AvgCorrect above, the average arrives as a string that is parsed for
                    // the slice size and shown unchanged in the label. A non-numeric value throws
                    // NumberFormatException, which is an IllegalArgumentException, so the catch
                    // below skips any later slices and the mouse listener.
                    gv.addValue(Double.valueOf(extras.getString("AvgWrong")), " Wrong " +
                            extras.getString("AvgWrong")
                            + "%", TeeColor.fromArgb(0xffb3080e));
                    gv.addValue(Double.valueOf(extras.getString("AvgSkipped")), " Skipped " +
                            extras.getString("AvgSkipped")
                            + "%", TeeColor.GOLD);

                    gv.addMouseListener(new ChartValueListener(this, gv));

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Writes the window image to screenshot.jpg in the app's Pictures directory, replacing the
     * previous one, then opens the share dialog whether or not the write succeeded. EmailActivity
     * with Feedbackmailid 2 attaches this same path.
     */
    public void shareScreenshot(Context context) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.chartTee_layout);
        View rootView = linearLayout.getRootView();
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        // Store to sdcard
        String path = "";
        path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
        System.out.println("Path of Image : " + path);

        File screenshot = new File(path, "screenshot.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(screenshot);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showShareDialog();
    }

    /**
     * Loads the grade's levels and its level-one and level-two topic lists from the database,
     * opening and closing the reader around each query; topics gets level-one topics at index 0
     * and level-two topics at index 1.
     */
    public void loadLevelsAndTopics() {
        List temp = new ArrayList();
        grade = app.getTopic();
        System.out.println("Current Grade:" + app.getTopic());
        try {
            levels.clear();

            topics.clear();
            database = new ChartDataReader(this);

            database.open();
            // levels now refers to the list the reader returns instead of being filled in place;
            // the clear above leaves it empty only when getLevels throws.
            levels = database.getLevels(grade);
            database.close();

            database.open();
            temp = database.getLevelOneTopics(grade);
            database.close();
            topics.add(temp);

            database.open();
            temp = database.getLevelTwoTopics(grade);
            database.close();
            topics.add(temp);

            System.out.println("Levels:" + levels.toString());

            System.out.println("Topics:" + topics.toString());

        } catch (Exception e) {
            // After a failure the lists keep what was added before it; for example, levels is
            // filled but topics is empty when the second query throws.
            System.out.println("Inside the datalist call getgroupchild()" + e.toString());

        }
    }

    /**
     * Draws a completion gauge on a 0 to 100 scale: position 0 reads the overall completion from
     * the database and position 1 takes the Avgvalue extra; other positions leave the chart as it
     * was.
     */
    public void showGaugeChart(int position) {
        double gauge_value = 0.0;
        switch (position) {
            case 0:
                try {
                    chart.removeAllSeries();
                    chart.getHeader().setVisible(false);
                    titleText.setText("Percent(%) of Completion");
                    subtitleText.setText("All Topics");
                    CircularSeriesBase circularSeries = new CircularSeriesBase(chart.getChart());
                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth(); // Get screen width
                    // The axis label font is 10 for widths from 240 to 479 and 25 otherwise, so a
                    // 480-pixel screen gets 25.
                    if (width >= 240 && width < 480) {
                        circularSeries.getRightAxisField().getChartSettings().getFont().setFontSize(10);
                    } else {
                        circularSeries.getRightAxisField().getChartSettings().getFont().setFontSize(25);
                    }

                    circularSeries.setAngleDegrees(180);
                    circularSeries.setSweepAngle(180.0);
                    circularSeries.getRightAxisField().getChartSettings().getFont().setFillColor(TeeColor.DEFAULT_BACKGROUND);
                    circularSeries.getRightAxisField().getChartSettings().getFont().setBold(true);
                    // Only the secondary pointer is active; the primary pointer is switched off
                    // below, so one pointer shows the value.
                    circularSeries.getSecondaryPointer().setActive(true);
                    circularSeries.setMinimum(0.0);
                    circularSeries.setMaximum(100.0);
                    circularSeries.getPrimaryPointer().setActive(false);

                    ChartDataReader cdr = new ChartDataReader(this.getBaseContext());
                    // A database failure is logged and gauge_value stays 0.0, so the gauge shows
                    // zero instead of the chart being abandoned.
                    try {

                        cdr.open();
                        gauge_value = cdr.getCompletionPercent();
                        System.out.println("Gauge values" + gauge_value);
                        cdr.close();
                    } catch (Exception e) {
                        Log.d("CircularGauge_ChartActivity", e.toString());
                    }
                    circularSeries.setValue(gauge_value);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    chart.removeAllSeries();
                    chart.getHeader().setVisible(false);
                    titleText.setText("Percent(%) of Completion");
                    subtitleText.setText(app.getTitle());
                    CircularSeriesBase circularSeries = new CircularSeriesBase(chart.getChart());

                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth(); // Get screen width
                    if (width >= 240 && width < 480) {
                        circularSeries.getRightAxisField().getChartSettings().getFont().setFontSize(10);
                    } else {
                        circularSeries.getRightAxisField().getChartSettings().getFont().setFontSize(25);
                    }
                    circularSeries.setAngleDegrees(180);
                    circularSeries.setSweepAngle(180.0);
                    circularSeries.getRightAxisField().getChartSettings().getFont().setFillColor(TeeColor.DEFAULT_BACKGROUND);
                    circularSeries.getRightAxisField().getChartSettings().getFont().setBold(true);
                    circularSeries.getSecondaryPointer().setActive(true);
                    circularSeries.setMinimum(0.0);
                    circularSeries.setMaximum(100.0);
                    circularSeries.getPrimaryPointer().setActive(false);
                    // Bundle.getDouble returns 0.0 for a missing key, so without Avgvalue the
                    // gauge reads zero.
                    double topicGaugeValue = extras.getDouble("Avgvalue");
                    System.out.println("Average value :" + topicGaugeValue);
                    circularSeries.setValue(topicGaugeValue);

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    public void showInfoDialog(Context context) {

        // Chooses the title by checking in order: series 3 with gauge 0, series 3 with gauge 1,
        // then PiechartSelected 1, and otherwise Your Score. Missing keys read as 0, so an intent
        // carrying only SeriesPosition 3 gets the first text.
        String dialogTitle = (extras.getInt("SeriesPosition") == 3 && extras.getInt("CircularGaugeSelected") == 0) ? "Maximum number of questions attempted  for the Grade." : (extras.getInt("SeriesPosition") == 3 && extras.getInt("CircularGaugeSelected") == 1) ? "Maximum number of questions  attempted for that topic." : (extras.getInt("PiechartSelected") == 1) ? "Average of points scored, average of  wrong answers and average of  pending questions." : "Your Score";

        // No content view is set on this dialog, so it shows only the chosen title.
        dialog = new Dialog(this, R.style.PauseDialog1);
        dialog.setTitle(dialogTitle);
        dialog.show();


    }

    public void openReview(Context context) {
        Intent intent = new Intent(this.getBaseContext(), Answers.class);
        // Answers is started with pieselected 3, and request code 1 is the code any result from it
        // would carry back.
        intent.putExtra("pieselected", 3);
        startActivityForResult(intent, 1);
    }

    public void openStatus(Context context) {
        showStatusDialog();//children of status button
    }

    /**
     * Builds the title bar and the chart, then draws a chart only when valueListener is 0 or
     * absent; otherwise the chart stays empty. The theme index comes from numThemeSelected when
     * ThemeSelected is true or missing, and theme 1 is used when it is false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        titleText = (TextView) findViewById(R.id.title_text);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);
        logoButton = (ImageButton) findViewById(R.id.title_logo);

        titleText.setText("TeenEinstein - Analytics");

        LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayoutTchart);

        chart = new TChart(this);

        // The chart is built in code and added to the linearLayoutTchart container; every show*
        // method needs it to exist before it runs.
        ll.addView(chart);
        chart.getPanel().setMarginTop(15);
        chart.getAspect().setSmoothing(true);

        // getExtras returns null when the intent carries no extras, and the next line reads from
        // it at once, so this activity needs to be started with extras.
        extras = getIntent().getExtras();

        if (extras.getInt("valueListener") == 0) {
            seriesPosition = extras.getInt("SeriesPosition");
            if (extras.getBoolean("ThemeSelected", true)) {
                ThemeApplier.applyTheme(chart.getChart(), extras.getInt("numThemeSelected"));
            } else {
                ThemeApplier.applyTheme(chart.getChart(), 1);
            }

            lastSeriesPosition = seriesPosition;
            showChartForSelection(seriesPosition);

        }
    }

    /**
     * The onClick* methods take a View, the signature an android:onClick layout attribute
     * requires, and each forwards to the matching action with this activity as the context.
     */
    public void onClickHome(View v) {
        openHomepage(this);
    }

    public void onClickInfo(View v) {
        showInfoDialog(this);
    }

    public void onClickReview(View v) {
        openReview(this);
    }

    public void onClickShare(View v) {
        shareScreenshot(this);
    }

    public void onClickStatus(View v) {
        openStatus(this);
    }
}
