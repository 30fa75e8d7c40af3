/*
 * Displays one of four screens inside one activity, chosen in onCreate by the integer extra
 * "Reportselected": 1 hands loading to ReportLoadTask, 2 shows the share options, 3 the two
 * levels, 4 a fixed list of exam topics. The share and level screens fill the shared dataList
 * first, then inflate their layout, bind an ArrayAdapter over that list and attach a click
 * listener that receives this activity. The static getters and setters let those helper classes
 * read and replace the views, dialog and lists held on this instance. Taking a screenshot writes
 * the current screen to a JPEG and then switches to the share screen.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.appnext.appnextsdk.Appnext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppnextAdListener;
import unnamed.ChartSelectListener;
import unnamed.ReportItemClickListener;
import unnamed.ReportLoadTask;

public class Reportpage extends Activity {

        private ListView listView;
        private View contentView;
        /**
         * Backing list for both the share and level screens; each load method clears it before
         * adding, so it holds only the two items of the screen shown last.
         */
        private List dataList = new ArrayList();
        private boolean flag = false;
        private Bundle bundle;
        private ArrayList groupList = new ArrayList();
        private ArrayList childList = new ArrayList();
        private ArrayList lastList = new ArrayList();
        private ProgressDialog progressDialog;
        public Appnext appnext;
        private ArrayList shareList = new ArrayList();
        private ArrayList reportList = new ArrayList();

        // Accessors used by the listeners and the report task, which live outside this package
        public static ProgressDialog getProgressDialog(Reportpage reportpage) {
            return reportpage.progressDialog;
        }

        public static void setProgressDialog(Reportpage reportpage, ProgressDialog progressDialog) {
            reportpage.progressDialog = progressDialog;
        }

        public static void setRootContentView(Reportpage reportpage, View contentView) {
            reportpage.contentView = contentView;
        }

        public static void setListView(Reportpage reportpage, ListView listView) {
            reportpage.listView = listView;
        }

        public static void setReportList(Reportpage reportpage, ArrayList reportList) {
            reportpage.reportList = reportList;
        }

        public static ArrayList getReportList(Reportpage reportpage) {
            return reportpage.reportList;
        }

        public static void setGroupList(Reportpage reportpage, ArrayList groupList) {
            reportpage.groupList = groupList;
        }

        public static View getRootContentView(Reportpage reportpage) {
            return reportpage.contentView;
        }

        public static void setShareList(Reportpage reportpage, ArrayList shareList) {
            reportpage.shareList = shareList;
        }

        public static ListView getListView(Reportpage reportpage) {
            return reportpage.listView;
        }

        public static void setChildList(Reportpage reportpage, ArrayList childList) {
            reportpage.childList = childList;
        }

        public static ArrayList getGroupList(Reportpage reportpage) {
            return reportpage.groupList;
        }

        public static void setLastList(Reportpage reportpage, ArrayList lastList) {
            reportpage.lastList = lastList;
        }

        public static ArrayList getShareList(Reportpage reportpage) {
            return reportpage.shareList;
        }

        public static ArrayList getChildList(Reportpage reportpage) {
            return reportpage.childList;
        }

        public static ArrayList getLastList(Reportpage reportpage) {
            return reportpage.lastList;
        }

        /**
         * Loads the two share items before building the adapter, because the adapter wraps
         * dataList itself and shows whatever it holds at that moment.
         */
        private void showShareReport() {

            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            loadEmailItems();
            // Replacing the whole content view also updates contentView and listView, so helpers
            // that use the static getters see the share screen's views.
            contentView = getLayoutInflater().inflate(R.layout.sharereport, null);
            setContentView(contentView);
            listView = (ListView) contentView.findViewById(R.id.list_View_share);
            // Each item appears in the row_grade text view of list_row, as its string value.
            ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.list_row,R.id.row_grade,dataList);

            listView.setAdapter(arrayAdapter);
            // The listener is given this activity, so a tap on a share option can reach the
            // activity's views and lists through the static accessors.
            listView.setOnItemClickListener(new ReportItemClickListener(this));

        }
        /**
         * Same flow as the share screen, but with the Basic and Advanced items and a listener that
         * picks a chart for the tapped level.
         */
        private void showLevelList() {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            loadLevelItems();
            contentView = getLayoutInflater().inflate(R.layout.lists_level,null);
            setContentView(contentView);
            listView = (ListView) contentView.findViewById(R.id.list_View_Level);
            ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.list_row,R.id.row_grade,dataList);
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(new ChartSelectListener(this));

        }
        private void showAppTour() {

            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            contentView = getLayoutInflater().inflate(R.layout.activity_apptour, null);
            setContentView(contentView);
            // The topic lines live in a local list, not in dataList, so this screen leaves the
            // share and level items untouched.
            final List lists = new ArrayList();
            lists.add(" * Common Aptitude Test (CAT)");
            lists.add(" * Bank Competitive Exam");
            lists.add(" * 50-100 Questions Per Topic");
            lists.add(" * UPSC Competitive Exams");
            lists.add(" * SSC Competitive Exams");
            lists.add(" * Railway Competitive Exam");
            lists.add(" * Career Aptitude Test");
            listView = (ListView) contentView.findViewById(R.id.list_view_for_apptour);
            ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.list_row,R.id.row_grade,lists);
            listView.setAdapter(arrayAdapter);

            listView.setOnItemClickListener(new AppnextAdListener(this));

        }


        /**
         * Takes a View parameter, the signature a layout's android:onClick attribute requires.
         */
        public  void onClickShareReport(View v)
        {
            captureScreenshot(this);

        }


    /**
     * Clearing first means repeated calls always leave exactly Basic and Advanced, never
     * duplicates.
     */
    public void loadLevelItems() {
            try {

                dataList.clear();
                dataList.add("Basic");
                dataList.add("Advanced");
            }
            catch(Exception e) {
                System.out.println("Inside the datalist call getgroupchild()" + e.toString());
            }
        }
        /**
         * Called by showShareReport on every visit, so the list is rebuilt to exactly the two
         * share methods each time.
         */
        public void loadEmailItems() {
            try {

                dataList.clear();
                dataList.add("eMail");
                dataList.add("Message");
            }
            catch(Exception e) {
                System.out.println("Inside the datalist call getgroupchild()" + e.toString());
            }
        }
    /**
     * Renders the root view above reportLayout into a bitmap, writes it as screenshot.jpg in the
     * app's external pictures directory, replacing any earlier file, and then opens the share
     * screen.
     */
    public void captureScreenshot(Context context) {

        LinearLayout layout=(LinearLayout) findViewById(R.id.reportLayout);
        View v1 = layout.getRootView();
        v1.setDrawingCacheEnabled(true);
        // The bitmap is taken from the drawing cache while the cache is still on; turning the
        // cache off on the next line releases it.
        Bitmap bmp = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);
        // getExternalFilesDir gives a directory private to this app under external storage.
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
        System.out.println("Path of Image : " +path);
        File imageFile = new File(path, "screenshot.jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            try {
                // Quality 100 is the highest JPEG setting, so the shot keeps as much detail as the
                // format allows.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws; such
                // errors are only printed.
                fOut.close();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the file was written, so the share screen appears even after a
        // failed save.
        showShareReport();

    }


    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before any setContentView, which each branch below calls later.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            bundle = getIntent().getExtras();
            // Only values 1 to 4 choose a screen; any other value leaves the activity with no
            // content set here.
            int reportSelected = bundle.getInt("Reportselected");
        System.out.println("Success");
        if(reportSelected == 1) {
            // Case 1 sets no layout itself; the task is started with no arguments and works on
            // this activity.
            new ReportLoadTask(this).execute(new String[0]);

        }else if(reportSelected == 2){

            showShareReport();
        }
        else if(reportSelected == 3){

            showLevelList();
        }
        else if(reportSelected ==4){
            showAppTour();
        }

        }

    }
