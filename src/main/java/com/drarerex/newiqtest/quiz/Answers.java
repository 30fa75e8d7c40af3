/*
 * Shows a review of the quiz session stored in AndrosoApplication. The "pieselected" intent extra
 * chooses correct, wrong, skipped or all questions. ReportTextUtils turns the session's questions
 * into a plain-text report and a map of parallel lists, and onCreate adds one block of views per
 * question from those lists. Sharing writes the text report to a PDF and then opens EmailActivity.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.QuizProgress;
import unnamed.ReportTextUtils;

public class Answers extends Activity implements View.OnClickListener{

	AndrosoApplication app = new AndrosoApplication();
	/**
	 * Field initialisers run when the activity object is built, before onCreate, so this reads
	 * whatever quiz was last passed to setQuiz.
	 */
	QuizProgress session =app.getQuiz();
	
	List<String> questions = new ArrayList<String>();
	List<String> images = new ArrayList<String>();
	List<String> correctAnswers = new ArrayList<String>();
	List<String> userAnswers = new ArrayList<String>();
	/**
	 * Each key ("QUEST", "IMG", "CORRECTANS", "USERANS") maps to a list. The review loop indexes
	 * all four lists with the same i, so each list needs at least as many entries as the question
	 * list.
	 */
	Map<String,List<String>> answerMap = new HashMap<String,List<String>>();
	private Bundle extras ;
	private int pieSelected;
	private String reportText;
	private String reportTitle;
	
	Appnext appNext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.answers);
		this.appNext = new Appnext(this);
        this.appNext.setAppID("YOUR_APPNEXT_APP_ID");
        this.appNext.a();
		
		final TextView titleTextView = (TextView) findViewById(R.id.title_text);
		String topic = app.getSubtopic()+"-"+app.getTitle();
		titleTextView.setText(topic);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/rockwell.ttf");
		
		final TextView resultTextView = (TextView) findViewById(R.id.result);
		extras = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, which selects the correct-answers branch.
		pieSelected = extras.getInt("pieselected");
		// A value outside 0 to 3 leaves the lists as the empty initial ones, so no question blocks
		// are drawn and reportText stays unset.
		if (pieSelected == 0)
		{
			reportText = ReportTextUtils.buildCorrectAnswersReport(session.getQuestions());
			answerMap = ReportTextUtils.getCorrectAnswersMap(session.getQuestions());
			questions = answerMap.get("QUEST");
			images = answerMap.get("IMG");
			correctAnswers = answerMap.get("CORRECTANS");
			userAnswers= answerMap.get("USERANS");	
			reportTitle ="CORRECT ANSWERS";
		}
		else if (pieSelected == 1)
		{
			reportText = ReportTextUtils.buildWrongAnswersReport(session.getQuestions());
			answerMap = ReportTextUtils.getWrongAnswersMap(session.getQuestions());
			questions = answerMap.get("QUEST");
			images = answerMap.get("IMG");
			correctAnswers = answerMap.get("CORRECTANS");
			userAnswers= answerMap.get("USERANS");
			reportTitle ="WRONG ANSWERS";
		}
		else if (pieSelected == 2)
		{
			reportText = ReportTextUtils.buildUnansweredReport(session.getQuestions());
			answerMap = ReportTextUtils.getUnansweredMap(session.getQuestions());
			questions = answerMap.get("QUEST");
			images = answerMap.get("IMG");
			correctAnswers = answerMap.get("CORRECTANS");
			userAnswers= answerMap.get("USERANS");
			reportTitle ="SKIPPED";
		}	
		else if (pieSelected == 3)
		{
			reportText = ReportTextUtils.buildFullReport(session.getQuestions());
			answerMap = ReportTextUtils.getAllQuestionsMap(session.getQuestions());
			questions = answerMap.get("QUEST");
			images = answerMap.get("IMG");
			correctAnswers = answerMap.get("CORRECTANS");
			userAnswers= answerMap.get("USERANS");
			reportTitle ="REVIEW";
		}
		
		// The counts come from the whole session, whichever subset is listed below.
		resultTextView.setText("You Got "+session.getCorrectCount() +" Out of "+session.getTargetScore()+". ");
		resultTextView.setTypeface(font, Typeface.BOLD);
		
		LinearLayout review_layout = (LinearLayout) findViewById(R.id.review_layout);
		
		// Each question adds views in a fixed order: the numbered question, an optional image, the
		// correct-answer label and value, then the user-answer label and value.
		for (int i= 0; i< questions.size(); i++)
		{
			TextView questTextView = new TextView(this);
			questTextView.setText((i+1)+". "+questions.get(i));
			questTextView.setTypeface(font, Typeface.BOLD);
			review_layout.addView(questTextView);
		
			try
			{
				// The string "null" means the question has no image. Otherwise the lowercased name
				// is looked up as a drawable in this package. Any exception is logged, so a bad
				// entry loses only its image.
				if (!images.get(i).equalsIgnoreCase("null"))
				{
					int imageResourceId = getBaseContext().getResources().getIdentifier(images.get(i).toLowerCase(),
							"drawable", getBaseContext().getPackageName());
					ImageView quizimage = new ImageView(this);
					System.out.println("Image :"+images.get(i));
					quizimage.setImageResource(imageResourceId);
					review_layout.addView(quizimage);
					 
				} 
			}
			catch(Exception e)
			{
				System.out.println("Exception :"+e.toString());
			}
				
			TextView correctAnswerLabelTextView = new TextView(this);
			correctAnswerLabelTextView.setText("Correct Answer :");
			correctAnswerLabelTextView.setTypeface(font, Typeface.BOLD);
			
			TextView correctAnswerTextView = new TextView(this);
			correctAnswerTextView.setText(correctAnswers.get(i));
			correctAnswerTextView.setTextColor(Color.rgb(0, 100, 0));
			correctAnswerTextView.setTypeface(font, Typeface.BOLD);

			TextView userAnswerLabelTextView = new TextView(this);
			userAnswerLabelTextView.setText("Your     Answer :");
			userAnswerLabelTextView.setTypeface(font, Typeface.BOLD);
			
			TextView userAnswerTextView = new TextView(this);
			// "null" or "Not answered" shows as Skipped in orange. Any other answer is compared
			// with the correct one ignoring case: correct "Paris" and user "paris" show green,
			// anything else shows red.
			if (userAnswers.get(i).equalsIgnoreCase("null")
					|| userAnswers.get(i).equalsIgnoreCase("Not answered")) {
				// The two trailing newlines leave space before the next question's block.
				userAnswerTextView.setText("Skipped" + "\n" + "\n");
				userAnswerTextView.setTextColor(Color.rgb(255, 165, 0));
			} else {
				if (correctAnswers.get(i).equalsIgnoreCase(userAnswers.get(i))) {
					userAnswerTextView.setText(userAnswers.get(i) + "\n" + "\n");
					userAnswerTextView.setTextColor(Color.rgb(0, 100, 0));
				} else {
					userAnswerTextView.setText(userAnswers.get(i) + "\n" + "\n");
					userAnswerTextView.setTextColor(Color.rgb(255, 0, 0));
				}
			}
			userAnswerTextView.setTypeface(font, Typeface.BOLD);
			
			review_layout.addView(correctAnswerLabelTextView);
			review_layout.addView(correctAnswerTextView);
			review_layout.addView(userAnswerLabelTextView);
			review_layout.addView(userAnswerTextView);
			
		}
		
		final Button donebutton = (Button) findViewById(R.id.finishBtn);
		donebutton.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finishBtn:
			finish();
			break;

		}
	}
	
	public void onClickHome(View v)
	{
		goHome(Answers.this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns true without calling super, so the default back handling does not
		// run. Every other key goes to super.
		boolean b = true;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
		appNext.b();
		} 
		else 
		{
		b = super.onKeyDown(keyCode, event);
		}

		return b;
	}
	
	public void onClickShare(View v)
	{
		shareReport(Answers.this);
	}
	
	public void goHome(Context pview) {
		Intent intent = new Intent(pview, Homepage.class);
		// CLEAR_TOP returns to an existing Homepage in the task, removing the activities above it,
		// instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		pview.startActivity(intent);
	}
	
	public void shareReport(Context pView)
	{
		Document document = new Document();
		// The file name is fixed, so each share overwrites the previous Report.pdf.
		String filename = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString()+"/Report.pdf";
		try {
			// The writer must be bound to the document before open. Content goes in between open
			// and close, and close finishes the file.
			PdfWriter.getInstance(document, new FileOutputStream(filename));
			document.open();
			Chunk chunk = new Chunk(reportText);		
			Paragraph para = new Paragraph(app.getTitle()+"\n"+reportTitle+"\n"+"\n");
			para.add(chunk);
			para.setAlignment(Element.ALIGN_CENTER);
			document.add(para);
			document.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		Intent browser = new Intent(getBaseContext(), EmailActivity.class);
		browser.putExtra("Feedbackmailid", 3);
		startActivityForResult(browser, 1);
	}
}
