/*
 * Runs the home screen: a five-entry image list whose taps go to HomeItemClickListener, which then
 * drives the activity through the static accessors at the bottom of the class. Those accessors let
 * outside listener classes set the quiz state (subject, topic, selection, question lists), run
 * ChartDataReader queries and counts, and open one of two expandable-list dialogs: levels and
 * topics, or status report. Each query opens a fresh ChartDataReader and closes it before
 * returning. The query and count methods that filter on grade see an empty string until
 * loadLevelsAndTopics has run, because that is the only place grade is set.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeItemClickListener;
import unnamed.HomeGroupClickListener;
import unnamed.HomepageChildClickListener;
import unnamed.HomeGroupExpandListener;
import unnamed.AnswerCountDialogListener;
import unnamed.GroupClickLogger;
import unnamed.ReportMenuClickListener;
import unnamed.ReportGroupExpandListener;
import unnamed.ChartDataReader;
import unnamed.ExpandableMenuAdapter;
import unnamed.ImageLabelItem;
import unnamed.ImageLabelAdapter;

public class Homepage extends Activity{
	
	
	private String message;
	private ListView listView;
	private View contentView;
	private View reportView;
	private View pendingView;
	public Dialog dialog;
	/**
	 * Set only through setSubject and used as a filter by every query and count method, so
	 * listeners must set it before asking for questions.
	 */
	private String subject="";
	private String topic="";
	/**
	 * Written by both countQuestions and countQuestionsByTopic, so it holds whichever count ran
	 * last; the question-count dialog shows this number.
	 */
	private int questionCount=0;
	private int topicCount=0;
	/**
	 * Size of the list returned by the latest queryQuestions or queryRange call; getRoundCount
	 * falls back to it.
	 */
	private int rowCount=0;
	private int selection;
	private ChartDataReader dbHelper;
	private ArrayList levels=new ArrayList();;
	private ArrayList topics=new ArrayList();;
	private ArrayList questions=new ArrayList();
	private ArrayList answers=new ArrayList();
	private boolean loaded=false;
	private String grade="";
	int currentIndex=0;
	public List levelList=new ArrayList();;
	/**
	 * Holds two inner lists after loadLevelsAndTopics: level-one topics at index 0 and level-two
	 * topics at index 1.
	 */
	public List<List> topicList=new ArrayList();
	List groupTitles=new ArrayList();;
	/**
	 * Index i holds the children of groupTitles index i, which is how ExpandableMenuAdapter pairs
	 * groups with children.
	 */
	public List<List> groupChildren=new ArrayList();
	/**
	 * Shared by both dialogs and reassigned by whichever one was built last, so getDialogList
	 * returns the list of the most recent dialog.
	 */
	private ExpandableListView dialogList;
	public ExpandableMenuAdapter expandableAdapter;
	public AndrosoApplication app=new AndrosoApplication();
	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		message="Random stuff"; 
		System.out.println("Yes it shows"+message);
		LayoutInflater inflater = (LayoutInflater) getSystemService(
		      LAYOUT_INFLATER_SERVICE);
		
	    contentView = getLayoutInflater().inflate(R.layout.activity_splash, null);
	    setContentView(contentView); 
		
		
		List items=new ArrayList();
		items.add("Levels & Topics");
		items.add("Dashboard");
		items.add("Apptour");
		items.add("Share");
		items.add("Feedback");
		items.add("Events");
		
				
		listView=(ListView)contentView.findViewById(R.id.list_view_for_home);
		
		// Array order sets the position that HomeItemClickListener receives, so reordering entries
		// changes what each tap does.
		ImageLabelItem[] imageItems = {
				new ImageLabelItem(R.drawable.practise, "Start Practice"),
				new ImageLabelItem(R.drawable.starttest, "Start Test"),
				new ImageLabelItem(R.drawable.statusreport, "Status Report"),
				new ImageLabelItem(R.drawable.visualaids, "Visual Aids"),
				new ImageLabelItem(R.drawable.feedback, "Feedback")
		};
		
		ImageLabelAdapter imageAdapter = new ImageLabelAdapter(this,
				R.layout.list_row1, imageItems);
		listView.setAdapter(imageAdapter);
		listView.setOnItemClickListener(new HomeItemClickListener(this));
       
       
   } 
	
	
	
	
	
	private void showLevelsDialog(final int val){
	    LayoutInflater inflater = (LayoutInflater) getSystemService(
			      LAYOUT_INFLATER_SERVICE);
	    // Overwrites contentView, so after this it refers to the dialog layout rather than the
	    // home layout.
	    contentView = getLayoutInflater().inflate(R.layout.custom_dialog, null);
	    dialog = new Dialog(this, R.style.PauseDialog);
	    dialog.setTitle("Levels and Topics");
	    dialog.setContentView(contentView);
	    dialog.show();
	    
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
	    
	    
	    	
		dialogList=(ExpandableListView)contentView.findViewById(R.id.elvForDialog);
	
	    // The adapter keeps the levelList and topicList it is given here; loadLevelsAndTopics
	    // replaces levelList with a new object, so loading must come before this line for the
	    // dialog to show current data.
	    expandableAdapter=new ExpandableMenuAdapter(this, levelList, topicList);
	    
	    // Puts the expand indicator in the rightmost 20 pixels, for example 460 to 480 on a
	    // display 480 pixels wide.
	    dialogList.setIndicatorBounds(width-20, width);
	    
	    dialogList.setAdapter(expandableAdapter);
	    dialogList.setOnGroupClickListener(new HomeGroupClickListener(this));
	    // val is passed through to the child-click listener.
	    dialogList.setOnChildClickListener(new HomepageChildClickListener(this,val));
		dialogList.setOnGroupExpandListener(new HomeGroupExpandListener(this));
	}
		
	public void loadLevelsAndTopics(){
		List subtopics = new ArrayList();
		// grade is assigned only here, so queries and counts that use it return results for an
		// empty grade until this has run.
		grade=app.getTopic();
		System.out.println("Current Grade:"+app.getTopic());
		
		
		try { 
			// These clears empty the old list objects, which any adapter built earlier still
			// holds, before levelList is replaced at the getLevels call.
			this.levelList.clear();
			this.topicList.clear(); 
			 
			dbHelper=new ChartDataReader(this);
			dbHelper.open();
			this.levelList=dbHelper.getLevels(grade);
			
			// Each query runs between its own open and close.
			dbHelper.close();
			dbHelper.open();
			subtopics=dbHelper.getLevelOneTopics(grade);
			dbHelper.close();
			topicList.add(subtopics);
			
			dbHelper.open();
			subtopics=dbHelper.getLevelTwoTopics(grade);
			dbHelper.close();
			
			topicList.add(subtopics);
			
		System.out.println("Levels:"+this.levelList.toString());
		System.out.println("Topics:"+this.topicList.toString());
		}catch(Exception e){
			System.out.println("Inside the datalist call getgroupchild()"+e.toString());
		}
		
	}
	
    public void loadProgressGroups(){
		
			
		List graphs = new ArrayList();
		List worm =new ArrayList();
		List card=new ArrayList();
				
		try { 
			// Clearing first keeps groups from piling up each time the status dialog opens, since
			// showStatusDialog calls this on every open.
			this.groupTitles.clear(); 
			this.groupChildren.clear();
			  
			// Builds three groups with 7, 1 and 1 children; each add to groupTitles is followed by
			// the matching add to groupChildren, keeping the indexes aligned.
			groupTitles.add("Progress Graphs");
			graphs.add("Percent(%) of Completion");
			graphs.add("Percent(%) of Completion - Topic Wise"); 
			graphs.add("Your Performance - Right Answers");
			graphs.add("Average Time Taken");
			graphs.add("Focus Topics");
			graphs.add("Pending Questions");
			graphs.add("Wrong Answers");
			this.groupChildren.add(graphs);
			
			groupTitles.add("Worm Graph"); 
			worm.add("Worm Chart");
			this.groupChildren.add(worm);
			
			groupTitles.add("Scorecard");
			
			card.add("Full Scorecard");
			this.groupChildren.add(card);
			
		System.out.println("Parents:"+this.groupTitles.toString());
		System.out.println("Childs:"+this.groupChildren.toString());
		}catch(Exception e){
			System.out.println("Inside the datalist call getgroupchild()"+e.toString());
		}
    
    }
    
	private List queryQuestions(int disable){
		dbHelper=new ChartDataReader(this.getBaseContext());
		dbHelper.open();
		List cursor;
		// Filters by grade and subject only; the topic field is not used here.
		cursor=dbHelper.getQuestions(grade,subject,disable);
		dbHelper.close();
		System.out.println("Method has called");
		// Recording the size here is what gives getRoundCount its default.
		rowCount=cursor.size();
		return cursor;
	}
	
	private List queryRange(int from, int to, int disable){
		dbHelper=new ChartDataReader(this.getBaseContext());
		dbHelper.open();
		System.out.println("RANGE = 4");
		List cursor = new ArrayList();;
		if(disable==1)
		cursor=(dbHelper.getQuestionsInRange(grade,subject,topic,from,to,disable));
		else
		cursor=(dbHelper.getQuestionsInRange(grade,subject,topic,from,to,disable));	
		dbHelper.close();
		System.out.println("Method has called========RANGE");
		rowCount=cursor.size();
		return cursor;
	}
	
	private void countQuestions(){
		dbHelper=new ChartDataReader(this.getBaseContext());
		dbHelper.open();
		// Counts across the whole subject; countQuestionsByTopic writes the same field for a
		// single topic.
		this.questionCount=dbHelper.countQuestions(grade,subject);
				
		dbHelper.close();
		
	}
	
	private void countQuestionsByTopic(){
		dbHelper=new ChartDataReader(this.getBaseContext());
		dbHelper.open();
		this.questionCount=dbHelper.countTopicQuestions(grade,subject,topic);
				
		dbHelper.close();
		
	}
	
	private void countTopicItems(){
		System.out.println("RANGE = 1");
		dbHelper=new ChartDataReader(this.getBaseContext());
		dbHelper.open();
		// Unlike the other queries, this count takes only subject and topic, not grade.
		this.topicCount=dbHelper.countItems(subject,topic);
		dbHelper.close();
		
	}
	
	private Dialog buildQuestionCountDialog(){
		 LayoutInflater inflater = (LayoutInflater) getSystemService(
			      LAYOUT_INFLATER_SERVICE);
		 	AlertDialog.Builder builder= new AlertDialog.Builder(this);
		    final View layout=inflater.inflate(R.layout.dialoglayout,
		                               (ViewGroup) findViewById(R.id.layout_dialog));
		    
		    
		    builder.setView(layout);
		   
		    System.out.println("Concept Executed 3");
		    
		   final TextView info=(TextView) layout.findViewById(R.id.labeltextformaxval);
		   final EditText text=(EditText) layout.findViewById(R.id.max_value);
		   // Reads questionCount, so a count method must run first; a count of 25 shows "25
		   // Questions are there, ...".
		   info.setText(questionCount+" Questions are there, choose number of questions, you would like to answer.");
		      
		    // The EditText goes to AnswerCountDialogListener so the number typed in can be read
		    // when OK is pressed.
		    builder.setPositiveButton("OK", new AnswerCountDialogListener(this,text)).show();
		    
		    
		    
		    return builder.create();
	   
	}

	private int getRoundCount(){
        SharedPreferences settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Returns the NUM_ROUNDS value saved in the private SETTINGS preferences, or rowCount when
        // none is saved; with no saved value and a last query of 12 rows, it returns 12.
        int isSet = settings.getInt("NUM_ROUNDS", rowCount);
        return isSet;
	}
	
	private void showStatusDialog(){
	    LayoutInflater inflater = (LayoutInflater) getSystemService(
			      LAYOUT_INFLATER_SERVICE);
	    
	    // Rebuilds the group lists before the adapter is created on them.
	    this.loadProgressGroups();
	    reportView = getLayoutInflater().inflate(R.layout.custom_dialog, null);
	    
	    dialog = new Dialog(Homepage.this, R.style.PauseDialog);
	    dialog.setTitle("Status Report");
	    dialog.setContentView(reportView);
	    dialog.show();
	    
	    
	    int width = this.getWindowManager().getDefaultDisplay().getWidth();
		
        dialogList=(ExpandableListView)reportView.findViewById(R.id.elvForDialog);
	    
        expandableAdapter=new ExpandableMenuAdapter(this, groupTitles, groupChildren);
        dialogList.setIndicatorBounds(width-20, width);
        dialogList.setAdapter(expandableAdapter);
        dialogList.setOnGroupClickListener(new GroupClickLogger(Homepage.this));
        dialogList.setOnChildClickListener(new ReportMenuClickListener(Homepage.this));
        dialogList.setOnGroupExpandListener(new ReportGroupExpandListener(Homepage.this));
		
	}

	// Accessors used by the listener classes.

	public static List runQueryRange(Homepage homepage, int from, int to, int disable){
		// Also updates rowCount as a side effect of the query.
		return homepage.queryRange(from, to, disable);
	}

	public static void openStatusDialog(Homepage homepage){
		homepage.showStatusDialog();
	}

	public static void openLevelsDialog(Homepage homepage, int val){
		homepage.showLevelsDialog(val);
	}

	public static void setPendingView(Homepage homepage, View pendingView){
		// Lets one listener store a view for another to fetch later through getPendingView.
		homepage.pendingView = pendingView;
	}

	public static void setSubject(Homepage homepage, String subject){
		homepage.subject = subject;
	}

	public static void setLevels(Homepage homepage, ArrayList levels){
		// The field keeps the caller's list itself, so later changes the caller makes to it are
		// seen here.
		homepage.levels = levels;
	}

	public static void setLoaded(Homepage homepage, boolean loaded){
		homepage.loaded = loaded;
	}

	public static View getPendingView(Homepage homepage){
		return homepage.pendingView;
	}

	public static void setSelection(Homepage homepage, int selection){
		homepage.selection = selection;
	}

	public static void setTopic(Homepage homepage, String topic){
		homepage.topic = topic;
	}

	public static void setQuestions(Homepage homepage, ArrayList questions){
		homepage.questions = questions;
	}

	public static String getSubject(Homepage homepage){
		return homepage.subject;
	}

	public static List runQueryQuestions(Homepage homepage, int disable){
		return homepage.queryQuestions(disable);
	}

	public static void setTopics(Homepage homepage, ArrayList topics){
		homepage.topics = topics;
	}

	public static String getTopic(Homepage homepage){
		return homepage.topic;
	}

	public static void setAnswers(Homepage homepage, ArrayList answers){
		homepage.answers = answers;
	}

	public static String getMessage(Homepage homepage){
		return homepage.message;
	}

	public static void runCountQuestions(Homepage homepage){
		// Use runCountQuestions or runCountQuestionsByTopic just before reading getQuestionCount
		// or building the count dialog, since both write the same field.
		homepage.countQuestions();
	}

	public static void runCountQuestionsByTopic(Homepage homepage){
		homepage.countQuestionsByTopic();
	}

	public static void runCountTopicItems(Homepage homepage){
		homepage.countTopicItems();
	}

	public static Dialog createQuestionCountDialog(Homepage homepage){
		return homepage.buildQuestionCountDialog();
	}

	public static int getQuestionCount(Homepage homepage){
		return homepage.questionCount;
	}

	public static ExpandableListView getDialogList(Homepage homepage){
		return homepage.dialogList;
	}

	public static int getTopicCount(Homepage homepage){
		return homepage.topicCount;
	}

	public static int readRoundCount(Homepage homepage){
		// Goes through the preference lookup, so the result can differ from getQuestionCount and
		// from rowCount.
		return homepage.getRoundCount();
	}

	public static ArrayList<String> getLevels(Homepage homepage){
		// The backing fields are raw ArrayLists, so the String element type is not checked when
		// lists are stored through the setters.
		return homepage.levels;
	}

	public static ArrayList<String> getQuestions(Homepage homepage){
		return homepage.questions;
	}

	public static ArrayList<String> getTopics(Homepage homepage){
		return homepage.topics;
	}

	public static ArrayList<String> getAnswers(Homepage homepage){
		return homepage.answers;
	}

}
