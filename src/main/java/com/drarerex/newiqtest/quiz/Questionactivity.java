/*
 * Runs a quiz one question at a time from the shared QuizProgress in quizManager, records each
 * answer into its counters, and stores the results when the quiz ends. onCreate binds the views
 * and calls showQuestion, which fetches a question and has showQuestionDetails draw it and advance
 * the step. goToNext saves the answer through saveAnswer and then either shows the next question
 * or ends through finishQuiz. goToPrevious sets direction 1 so showQuestion rewinds the step and
 * undoes the earlier counting. getTimeLimit() == 1 picks the ordered sequence, app.getScore() == 1
 * picks instant answer feedback and the Answers screen, and onTouch lets the question image be
 * dragged and pinch-zoomed.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.Time;
import android.util.FloatMath;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

import java.util.List;

import unnamed.QuestionDialogNoOpListener;
import unnamed.QuestionEndTimeListener;
import unnamed.UnansweredResultListener;
import unnamed.QuestionDismissListener;
import unnamed.ChartDataReader;
import unnamed.DoubleRounder;
import unnamed.ReportTextUtils;
import unnamed.QuizProgress;
import unnamed.QuestionItem;

/**
 * Serves as the click listener for the title logo and the next, previous and key buttons, and as
 * the touch listener for the question image.
 */
public class Questionactivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	private TextView titleText;
	private TextView attemptedLabel;
	private TextView questionText;
	private TextView answer1Label;
	private TextView answer2Label;;
	private TextView answer3Label;
	private TextView answer4Label;
	private RadioGroup answerGroup;
	private TextView attemptedCount;
	private Button keyButton;
	private Button nextButton;
	private Button previousButton;
	private RadioButton answer1Button;
	private RadioButton answer2Button;
	private RadioButton answer3Button;
	private RadioButton answer4Button;
	/**
	 * Holds the stored answer of the question on screen, refreshed in showQuestion; it starts as
	 * an empty string.
	 */
	private String userAnswer = "";
	/**
	 * Set to an "HH:MM:SS" time string in goToNext, and also through the static setEndTime.
	 */
	private String endTime;
	/**
	 * Sent to the chart screen as the "PiechartSelected" extra and reset to 0 right after; nothing
	 * else in this class writes it.
	 */
	private int pieChartSelected;
	private ImageView titleLogo;
	/**
	 * showQuestion replaces it on every display, so a value assigned in goToPrevious is
	 * overwritten at once.
	 */
	QuestionItem currentQuestion;
	private ImageView quizImage;
	public Dialog solutionDialog;
	private AdView adView;
	private ChartDataReader dbHelper;

	/**
	 * matrix is the image's current transform, and savedMatrix is a copy taken when a gesture
	 * starts, so each move is applied to the start state rather than stacked on the last move.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	static final String TAG1 = "Question Acvitiy";
	/**
	 * Moves to DRAG on the first finger down and to ZOOM on a second finger; any finger lifting
	 * returns it to NONE.
	 */
	int touchMode = NONE;

	// Remember some things for zooming
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDistance = 1f;

	/**
	 * Both fields are set when the activity object is built, before onCreate runs; every quiz
	 * counter read or changed below goes through quizManager.
	 */
	AndrosoApplication app = new AndrosoApplication();
	public QuizProgress quizManager = app.getQuiz();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);

		System.out.println("Process 1 success");
		System.out.println("Value :" + quizManager);

		titleText = (TextView) findViewById(R.id.title_text);
		attemptedLabel = (TextView) findViewById(R.id.label_attempted);
		questionText = (TextView) findViewById(R.id.question);
		answer1Label = (TextView) findViewById(R.id.answer1);
		answer2Label = (TextView) findViewById(R.id.answer2);
		answer3Label = (TextView) findViewById(R.id.answer3);
		answer4Label = (TextView) findViewById(R.id.answer4);
		answerGroup = (RadioGroup) findViewById(R.id.group1);
		attemptedCount = (TextView) findViewById(R.id.attemptedQuestions);
		// These ids are the same ones used for answer1Label through answer4Label, so each label
		// and radio button pair is one view. The text set on a label is the text that
		// getSelectedAnswer and restorePreviousAnswer compare.
		answer1Button = (RadioButton) findViewById(R.id.answer1);
		answer2Button = (RadioButton) findViewById(R.id.answer2);
		answer3Button = (RadioButton) findViewById(R.id.answer3);
		answer4Button = (RadioButton) findViewById(R.id.answer4);
		titleText.setText(app.getTitle());
		// Only the next button and the logo get listeners here; the previous button and the key
		// button are wired when they are shown.
		nextButton = (Button) findViewById(R.id.nextBtn);
		nextButton.setOnClickListener(this);
		titleLogo = (ImageView) findViewById(R.id.title_logo);

		titleLogo.setOnClickListener(this);
		adView = (AdView) findViewById(R.id.adsview);

		// Shows the first question; the step counter advances from here on.
		showQuestion();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean mDone = false;
		switch (keyCode) {
		// Returns true for Back without calling the superclass, so the key is consumed and the
		// quiz stays open; every other key gets the default handling.
		case KeyEvent.KEYCODE_BACK:
			mDone = true;
			break;

		default:
			mDone = super.onKeyDown(keyCode, event);
			break;
		}
		return mDone;
	}

	/** Handle the user onClick events of the title logo and the navigation buttons */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case (R.id.title_logo):

			// Uses the same step threshold as showQuestion: once the step is above 2 the logo asks
			// about skipped questions, and before that it goes straight home.
			if (quizManager.getStep() > 2) {
				showSkipWarning();
			} else {
				goToHomepage(this);

			}
			break;

		case (R.id.keyBtn):

			showSolution();

			break;

		case (R.id.previousBtn):

			goToPrevious();
			break;
		case (R.id.nextBtn):

			goToNext();
			break;

		}
	}

	/**
	 * Static accessors let other classes read or set this activity's end time.
	 */
	public static String getEndTime(Questionactivity questionactivity) {
		return questionactivity.endTime;
	}

	// to display log
	private void logTouchEvent(MotionEvent ev) {
		final String[] commandNames = { "DOWN", "UP", "MOVE", "CANCEL",
				"OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder sb = new StringBuilder();
		int action = ev.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_").append(commandNames[actionCode]);
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN
				|| actionCode == MotionEvent.ACTION_POINTER_UP) {
			// Shifting the raw action by ACTION_POINTER_ID_SHIFT gives the index of the pointer
			// that went down or up.
			sb.append("(pid ").append(
					action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")");
		}
		sb.append("[");
		for (int i = 0; i < ev.getPointerCount(); i++) {
			sb.append("#").append(i);
			sb.append("(pid ").append(ev.getPointerId(i));
			sb.append(")=").append((int) ev.getX(i));
			sb.append(",").append((int) ev.getY(i));
			if (i + 1 < ev.getPointerCount())
				sb.append(";");
		}
		sb.append("]");
		Log.d(TAG1, sb.toString());
	}

	public static void setEndTime(Questionactivity questionactivity, String dateAndTime) {
		questionactivity.endTime = dateAndTime;
	}

	/**
	 * Static wrapper so code outside the activity can show the current question again.
	 */
	public static void displayQuestion(Questionactivity questionactivity) {
		questionactivity.showQuestion();
	}

	/**
	 * Straight-line distance between the first two pointers, e.g. (0,0) and (30,40) gives 50. The
	 * event must hold at least two pointers.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Writes the average of the first two pointers into point, e.g. (0,0) and (30,40) give
	 * (15,20).
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Handles a drag with one finger and a zoom with two, always rebuilding from savedMatrix, then
	 * applies matrix to the image.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		ImageView view1 = (ImageView) view;
		logTouchEvent(event);

		// Handle touch events here...
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			// Takes the snapshot and the start point that every later MOVE in this drag measures
			// from.
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			Log.d(TAG1, "mode=DRAG"); // write to LogCat
			touchMode = DRAG;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:

			touchMode = NONE;
			Log.d(TAG1, "mode=NONE");
			break;
		case MotionEvent.ACTION_POINTER_DOWN:

			// Zoom starts only if the fingers are more than 10 pixels apart. This keeps a
			// near-zero spacing from becoming the divisor in the MOVE scale step.
			oldDistance = spacing(event);
			Log.d(TAG1, "oldDist=" + oldDistance);

			if (oldDistance > 10f) {
				savedMatrix.set(matrix);
				midPoint(midPoint, event);

				touchMode = ZOOM;
				Log.d(TAG1, "mode=ZOOM");
			}

			break;
		case MotionEvent.ACTION_MOVE:

			if (touchMode == DRAG) {
				// Resets to the snapshot and translates by the total offset since DOWN, so moving
				// 5 pixels twice gives 10 and not a growing sum.
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY()
						- startPoint.y);
			} else if (touchMode == ZOOM) {
				float newDist = spacing(event);
				Log.d(TAG1, "newDist=" + newDist);

				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// The ratio of the new spacing to the start spacing, e.g. 100 to 150 gives
					// 1.5. It scales about the fixed midpoint.
					float scale = newDist / oldDistance;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);

				}

			}

			break;
		}
		// The matrix is applied on every event, and returning true keeps the rest of the gesture
		// coming to this listener.
		view1.setImageMatrix(matrix);
		return true;
	}

	/** Show the next question */
	private void showQuestion() {

		// For every question the solution key is hidden and any checked option is cleared before
		// anything is restored.
		keyButton = (Button) findViewById(R.id.keyBtn);
		keyButton.setVisibility(Button.GONE);
		answerGroup.clearCheck();
		// Get the current question
		if (quizManager.getTimeLimit() == 1) {
			currentQuestion = quizManager.nextOrderedQuestion();
		} else {
			currentQuestion = quizManager.nextQuestion();
		}

		userAnswer = currentQuestion.getUserAnswer();
		System.out.println("Task Success User Answer :" + userAnswer);

		// Direction 1 is set only by goToPrevious. The step is rewound here and
		// showQuestionDetails advances it again, so the step ends where it was before this call.
		if (quizManager.getDirection() == 1) {

			quizManager.rewindStep();
		}

		showQuestionDetails();
		try {
			// The string "null" marks a question with no stored answer. Any exception, such as a
			// real null answer, is caught and logged so the question still shows.
			if (!(currentQuestion.getUserAnswer().equalsIgnoreCase("null"))) {
				System.out.println("Conditon True");

				// When stepping back, the stored answer's counts are undone because goToNext will
				// count the answer again through saveAnswer; without this the counters would grow
				// twice.
				if (quizManager.getDirection() == 1) {
					checkPreviousAnswer();
				}
				restorePreviousAnswer();
			}
		} catch (Exception e) {
			System.out.println("Exception :" + e.toString());
		}
		System.out.println("Conditon " + quizManager.getStep());
		// getStep() has already been advanced by showQuestionDetails, so these checks see the step
		// after the one displayed.
		if (quizManager.getStep() > 2) {
			previousButton = (Button) findViewById(R.id.previousBtn);
			previousButton.setOnClickListener(this);
			previousButton.setVisibility(Button.VISIBLE);
			titleLogo.setImageResource(R.drawable.title_exit);

		} else {
			previousButton = (Button) findViewById(R.id.previousBtn);
			previousButton.setVisibility(Button.INVISIBLE);
			titleLogo.setImageResource(R.drawable.title_home_default);
		}

		// The button reads "End" once the step passes the target or when the previous step equals
		// the answer count.
		if (quizManager.getStep() > quizManager.getTargetScore()) {
			nextButton.setText("End");
		} else if (quizManager.getStep() - 1 == quizManager.getAnswerCount()) {
			nextButton.setText("End");
		} else {
			nextButton.setText("Next");
		}
	}

	private void showQuestionDetails() {

		// Reset answer buttons color
		answer1Button.setTextColor(Color.BLACK);
		answer2Button.setTextColor(Color.BLACK);
		answer3Button.setTextColor(Color.BLACK);
		answer4Button.setTextColor(Color.BLACK);

		quizImage = (ImageView) findViewById(R.id.imageViewQuiz);
		quizImage.setVisibility(ImageView.GONE);
		try {
			// An image name of "null" means no image. Otherwise the name is looked up in lower
			// case as a drawable resource.
			if (!(currentQuestion.getImageName().equalsIgnoreCase("null"))) {
				String imageName = currentQuestion.getImageName();
				int id = getBaseContext().getResources().getIdentifier(
						imageName.toLowerCase(), "drawable",
						getBaseContext().getPackageName());

				quizImage = (ImageView) findViewById(R.id.imageViewQuiz);
				quizImage.setVisibility(ImageView.VISIBLE);

				// Find the width and height of the screen:
				Display display = getWindowManager().getDefaultDisplay();
				int screenwidth = display.getWidth();
				int height = display.getHeight();

				System.out.println("Screen Width :" + screenwidth);
				System.out.println("Screen Height :" + height);
				quizImage.setImageResource(id);

				// Image height depends on the screen width
				if(screenwidth >=240 && screenwidth < 320){
					quizImage.getLayoutParams().height = 200;
				}
				else if(screenwidth >=320 && screenwidth <=480){
					quizImage.getLayoutParams().height = 300;
				}
				else if(screenwidth >480 && screenwidth <=600){
					quizImage.getLayoutParams().height = 360;
				}
				else if(screenwidth >650){
					quizImage.getLayoutParams().height = 415;
				}
				
				// The image is touch-enabled only when shown, so drag and zoom apply only to
				// questions with a picture.
				quizImage.setOnTouchListener(this);

			}
		} catch (Exception e) {

			System.out.println("Exception :" + e.toString());
		}

		// Shows the question

		System.out.println("Success concept 1");
		// Prefixes the step number, e.g. step 3 gives "Q3]" followed by the question text with its
		// first letter raised.
		String question = "Q" + quizManager.getStep() + "]"
				+ ReportTextUtils.capitalize(currentQuestion.getQuestionText());

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/rockwell.ttf");

		attemptedLabel.setTypeface(tf);
		// The answered count grows for every chosen answer, right or wrong, so this shows answered
		// out of target, e.g. "Answered 5/20".
		attemptedLabel.setText("Answered " + quizManager.getAnsweredCount() + "/"
				+ quizManager.getTargetScore());
		System.out.println("Success concept 2");
		questionText.setTypeface(tf, Typeface.BOLD);
		questionText.setText(question);
		questionText.setTextColor(Color.BLACK);

		System.out.println("Success concept 3");
		// Shows possible answers
		List<String> answers = currentQuestion.getAnswers();
		answer1Label.setText(answers.get(0));
		answer1Label.setTypeface(tf, Typeface.BOLD);
		answer2Label.setText(answers.get(1));
		answer2Label.setTypeface(tf, Typeface.BOLD);
		answer3Label.setText(answers.get(2));
		answer3Label.setTypeface(tf, Typeface.BOLD);
		answer4Label.setText(answers.get(3));
		answer4Label.setTypeface(tf, Typeface.BOLD);
		attemptedCount.setTypeface(tf);

		// In ordered mode the counter shows the step against the answer count; otherwise it shows
		// it against the target.
		if (quizManager.getTimeLimit() == 1) {
			attemptedCount.setText(quizManager.getStep() + "/"
					+ quizManager.getAnswerCount());
		} else {
			attemptedCount.setText(quizManager.getStep() + "/"
					+ quizManager.getTargetScore());
		}

		// Moves to the next question
		quizManager.advanceStep();
	}

	/**
	 * Reverses saveAnswer. "Not answered" lowers the unanswered count; any chosen answer lowers the
	 * answered count plus either the correct or the wrong count.
	 */
	private void checkPreviousAnswer() {
		String option = currentQuestion.getUserAnswer();
		System.out.println("Previous options 1:" + option);
		if (option == "Not answered") {
			quizManager.decrementUnansweredCount();

		} else {
			quizManager.decrementAnsweredCount();
			// Uses the same case-insensitive match as saveAnswer, so the same counter is lowered
			// that was raised.
			if (option.equalsIgnoreCase(currentQuestion.getCorrectAnswer())) {
				Log.d("Questions", "Correct Answer!");
				quizManager.decrementCorrectCount();

			} else {
				Log.d("Questions", "Incorrect Answer!");
				quizManager.decrementWrongCount();

			}
		}

	}

	/**
	 * Puts the solution text in a TextView inside a titled dialog. The key button that opens it is
	 * shown only after a wrong answer in feedback mode.
	 */
	private void showSolution() {

		TextView sol = new TextView(getBaseContext());
		sol.setText(currentQuestion.getSolution());
		sol.setTextColor(Color.rgb(0, 0, 128));
		sol.setBackgroundResource(R.drawable.roundedlistcoloranswer);
		solutionDialog = new Dialog(this, R.style.PauseDialog1);
		solutionDialog.setContentView(sol);
		solutionDialog.setTitle("Solution");
		solutionDialog.show();
	}

	/**
	 * With no choice this stores "Not answered" and raises the unanswered count. Any choice raises
	 * the answered count and then exactly one of the correct count (case-insensitive match) or the
	 * wrong count, so the answered count equals correct plus wrong. Always returns true.
	 */
	private boolean saveAnswer() {
		String selected = getSelectedAnswer();
		if (selected == null) {
			currentQuestion.setUserAnswer("Not answered");
			quizManager.incrementUnansweredCount();

		} else {
			currentQuestion.setUserAnswer(selected);
			quizManager.incrementAnsweredCount();

			if (currentQuestion.getCorrectAnswer().equalsIgnoreCase(selected)) {
				quizManager.incrementCorrectCount();

			} else {
				quizManager.incrementWrongCount();

			}
		}
		return true;
	}

	/**
	 * Returns the text of the first checked option, or null when none is checked; the radio group
	 * allows only one.
	 */
	private String getSelectedAnswer() {
		String selectedAnswer = null;
		if (answer1Button.isChecked())
			selectedAnswer = answer1Button.getText().toString();
		else if (answer2Button.isChecked())
			selectedAnswer = answer2Button.getText().toString();
		else if (answer3Button.isChecked())
			selectedAnswer = answer3Button.getText().toString();
		else if (answer4Button.isChecked())
			selectedAnswer = answer4Button.getText().toString();

		return selectedAnswer;
	}

	/**
	 * Checks and bolds the first option whose text matches the stored answer. "Not answered"
	 * matches none unless an option has that exact text, so nothing is checked.
	 */
	private void restorePreviousAnswer() {
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/rockwell.ttf");
		System.out.println("Previous options 2:" + currentQuestion.getUserAnswer());
		if (currentQuestion.getUserAnswer().equalsIgnoreCase(
				answer1Button.getText().toString())) {
			answer1Button.setTypeface(tf, Typeface.BOLD);
			answer1Button.setChecked(true);
		} else if (currentQuestion.getUserAnswer().equalsIgnoreCase(
				answer2Button.getText().toString())) {
			answer2Button.setTypeface(tf, Typeface.BOLD);
			answer2Button.setChecked(true);
		} else if (currentQuestion.getUserAnswer().equalsIgnoreCase(
				answer3Button.getText().toString())) {
			answer3Button.setTypeface(tf, Typeface.BOLD);
			answer3Button.setChecked(true);
		} else if (currentQuestion.getUserAnswer().equalsIgnoreCase(
				answer4Button.getText().toString())) {
			answer4Button.setTypeface(tf, Typeface.BOLD);
			answer4Button.setChecked(true);
		}
	}

	/**
	 * The count is target minus answered, e.g. a target of 20 with 17 answered reports 3. Each
	 * button gets its own listener object holding this activity.
	 */
	public void showSkipWarning() {

		new AlertDialog.Builder(this)
				.setMessage(
						"You have "
								+ (quizManager.getTargetScore() - quizManager
										.getAnsweredCount())
								+ " Skipped Question(s). Do you want to continue?")
				.setPositiveButton("Yes", new QuestionDialogNoOpListener(this))
				.setNegativeButton("No", new QuestionEndTimeListener(this))
				.show();
	}

	public void goToHomepage(Context ctx) {
		Intent i = new Intent(ctx, Homepage.class);
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing Homepage by closing the activities above
		// it, and finish closes this one.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(i);
		finish();
	}

	public void goToNext() {
		// Direction 2 marks forward movement, so the next showQuestion neither rewinds the step
		// nor undoes counts.
		quizManager.setDirection(2);
		if (saveAnswer()) {

			// Check the number of question
			if (quizManager.getTimeLimit() == 1) {
				// Ordered mode ends when isAllAnswered reports true; the normal mode uses
				// isFinished instead.
				if (quizManager.isAllAnswered()) {
					Time now = new Time(Time.getCurrentTimezone());
					now.setToNow();
					// The end time is formatted as hours, minutes and seconds and stored with
					// setSubject; finishQuiz later writes getSubject() into the result row.
					endTime = now.format("%H:%M:%S");
					quizManager.setSubject(endTime);
					System.out.println("EndTime :" + endTime);
					finishQuiz();
				} else {
					showQuestion();
				}
			} else {
				// Check the number of question
				if (quizManager.isFinished()) {
					Time now = new Time(Time.getCurrentTimezone());
					now.setToNow();
					endTime = now.format("%H:%M:%S");
					quizManager.setSubject(endTime);
					System.out.println("EndTime :" + endTime);
					// The unanswered count holds the questions saved as "Not answered"; when it is
					// zero the quiz finishes without asking.
					if (quizManager.getUnansweredCount() > 0) {

						new AlertDialog.Builder(this)
								.setMessage(
										"You have "
												+ quizManager
														.getUnansweredCount()
												+ " Skipped Question(s). Do you want to continue?")
								.setPositiveButton("Yes",
										new UnansweredResultListener(this))
								.setNegativeButton("No",
										new QuestionDismissListener(this))
								.show();

					} else {
						finishQuiz();
					}

				} else {
					// Show the next question
					showQuestion();
				}
			}
		}
	}

	public void goToPrevious() {
		if (quizManager.getTimeLimit() == 1) {
			// Each mode has its own start test. At the start only a toast appears and neither the
			// step nor the question changes.
			if (quizManager.isStepAtStart()) {
				Toast.makeText(getBaseContext(), "No more skipped!",
						Toast.LENGTH_SHORT).show();
			} else {
				currentQuestion = quizManager.previousOrderedQuestion();
				quizManager.setDirection(1);
				showQuestion();
			}
		} else {
			if (quizManager.isAtStart()) {
				Toast.makeText(getBaseContext(),
						"No more questions, this is 1st question",
						Toast.LENGTH_SHORT).show();
			} else {
				currentQuestion = quizManager.previousQuestion();
				quizManager.setDirection(1);
				showQuestion();
			}
		}

	}

	/** Stores the results and opens the result screen */
	public void finishQuiz() {

		// The unanswered count is recomputed from the question list before any percentage is
		// taken, replacing the running count that saveAnswer kept.
		quizManager.setUnansweredCount(ReportTextUtils.countUnanswered(quizManager
				.getQuestions()));
	
		// When app.getScore() is not 1, a topic row and a result row are written and the chart
		// opens; when it is 1, only the Answers screen opens.
		if (app.getScore() != 1) {
			// Opens and closes its own connection for the topic row; the result row below uses a
			// second reader.
			dbHelper = new ChartDataReader(getBaseContext());
			dbHelper.open();
			dbHelper
					.insertTopic(app.getSubtopic(), app.getTitle(),
							app.getLevel());
			dbHelper.close();

			// calculating th percentage for database
			double rightPercentage = DoubleRounder
					.roundToTwoDecimals((Double.valueOf(quizManager
							.getCorrectCount()) / (quizManager
							.getTargetScore())) * 100);
			// Double.valueOf makes these floating-point divisions, e.g. 7 of a target of 20 gives
			// 35.0. A target of 0 gives NaN or Infinity rather than an exception.
			double wrongPercentage = DoubleRounder
					.roundToTwoDecimals((Double.valueOf(quizManager
							.getWrongCount()) / (quizManager
							.getTargetScore())) * 100);
			// The unanswered share comes from the unanswered count, e.g. 3 of 20 gives 15.0.
			double skippedPercentage = DoubleRounder
					.roundToTwoDecimals((Double.valueOf(quizManager
							.getUnansweredCount()) / (quizManager.getTargetScore())) * 100);

			ChartDataReader db = new ChartDataReader(this);

			db.open();
			// The row holds target, answered, unanswered, correct and wrong counts, the three
			// percentages as strings, then title, subject (the end time set in goToNext) and
			// level.
			db.insertResult(app.getSubtopic(), app.getTitle(),
					String.valueOf(quizManager.getTargetScore()),
					String.valueOf(quizManager.getAnsweredCount()),
					String.valueOf(ReportTextUtils.countUnanswered(quizManager
							.getQuestions())),
					String.valueOf(quizManager.getCorrectCount()),
					String.valueOf(quizManager.getWrongCount()),
					String.valueOf(rightPercentage),
					String.valueOf(wrongPercentage),
					String.valueOf(skippedPercentage), quizManager.getTitle(),
					quizManager.getSubject(), quizManager.getLevel());
			db.close();

			// Console output only; nothing below depends on these values.
			System.out
					.println("levl topic no.ofquest attempt skipp right wrong rightpr wrongpr skippr stime etime date");
			System.out.println("End game db:"
					+ app.getSubtopic()
					+ " "
					+ app.getTitle()
					+ " "
					+ String.valueOf(quizManager.getTargetScore())
					+ " "
					+ String.valueOf(quizManager.getAnsweredCount())
					+ " "
					+ String.valueOf(ReportTextUtils.countUnanswered(quizManager
							.getQuestions()))
					+ " "
					+ String.valueOf(quizManager.getCorrectCount())
					+ " "
					+ String.valueOf(quizManager.getWrongCount())
					+ " "
					+ String.valueOf(DoubleRounder
							.roundToTwoDecimals((quizManager.getCorrectCount() / quizManager
									.getTargetScore()) * 100))
					+ " "
					+ String.valueOf(DoubleRounder
							.roundToTwoDecimals((quizManager.getWrongCount() / quizManager
									.getTargetScore()) * 100))
					+ " "
					+ String.valueOf(DoubleRounder
							.roundToTwoDecimals((quizManager.getUnansweredCount() / quizManager
									.getTargetScore()) * 100))
					+ " "
					+ quizManager.getTitle() + " " +

					quizManager.getSubject() + " " + quizManager.getLevel());

			Intent i = new Intent(getBaseContext(), Chartactivity.class);
			// Extras for the chart screen: listener 0, series selected at position 0, and the pie
			// chart choice.
			i.putExtra("valueListener", 0);
			boolean serieSelected = true;
			int serPos = 0;
			boolean chart = true;
			i.putExtra("SerieSelected", serieSelected);
			i.putExtra("SeriesPosition", serPos);
			// Shows the chart Activity
			i.putExtra("PiechartSelected", pieChartSelected);

			// chartShown is set here and not read anywhere in this class.
			chartShown = chart;
			pieChartSelected = 0;
			startActivityForResult(i, 1);
			// Calling finish right after starting the next screen closes the quiz, so Back there
			// does not return to it.
			finish();
		} else {
			Intent i = new Intent(getBaseContext(), Answers.class);

			i.putExtra("pieselected", 3);
			startActivityForResult(i, 1);
			finish();
		}
	}

	private boolean chartShown = false;

	/** Called when bottons are onClicked of RadioGroup */
	public void onRadioButtonClicked(View view) {
		
		// The font is loaded from assets on every click.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/rockwell.ttf");

		boolean checked = ((RadioButton) view).isChecked();

		// With score 1 each choice gets instant feedback: the chosen option is bolded, shown green
		// if right, or red if wrong with the correct option turned green and bold and the key
		// button shown.
		if (app.getScore() == 1) {

			// Check which radio button was clicked
			switch (view.getId()) {

			case R.id.answer1:
				if (checked) {
					answer1Button.setTypeface(tf, Typeface.BOLD);
					answer2Button.setTypeface(tf, Typeface.NORMAL);
					answer3Button.setTypeface(tf, Typeface.NORMAL);
					answer4Button.setTypeface(tf, Typeface.NORMAL);

					// Example: if option 3 is correct and option 1 is picked, option 1 turns red,
					// option 3 turns green and bold, and the key button shows.
					if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer1Button
							.getText().toString())) {

						answer1Button.setTextColor(Color.rgb(34, 139, 34));

						keyButton = (Button) findViewById(R.id.keyBtn);
						keyButton.setVisibility(Button.GONE);
					} else {

						keyButton = (Button) findViewById(R.id.keyBtn);
						// The key button's listener is set only here, when a wrong pick first
						// reveals it.
						keyButton.setOnClickListener(this);
						keyButton.setVisibility(Button.VISIBLE);
						answer1Button.setTextColor(Color.rgb(255, 51, 51));

						if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer2Button.getText().toString())) {

							answer2Button.setTextColor(Color.rgb(34, 139, 34));
							answer2Button.setTypeface(tf, Typeface.BOLD);
						} else if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer3Button.getText().toString())) {

							answer3Button.setTextColor(Color.rgb(34, 139, 34));
							answer3Button.setTypeface(tf, Typeface.BOLD);
						} else if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer4Button.getText().toString())) {

							answer4Button.setTextColor(Color.rgb(34, 139, 34));
							answer4Button.setTypeface(tf, Typeface.BOLD);
						}
					}
				}
				break;

			case R.id.answer2:
				if (checked) {
					answer1Button.setTypeface(tf, Typeface.NORMAL);
					answer2Button.setTypeface(tf, Typeface.BOLD);
					answer3Button.setTypeface(tf, Typeface.NORMAL);
					answer4Button.setTypeface(tf, Typeface.NORMAL);

					// If correct action given when clicked
					if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer2Button
							.getText().toString())) {

						answer2Button.setTextColor(Color.rgb(34, 139, 34));

						keyButton = (Button) findViewById(R.id.keyBtn);
						keyButton.setVisibility(Button.GONE);

					} else {

						keyButton = (Button) findViewById(R.id.keyBtn);
						keyButton.setOnClickListener(this);
						keyButton.setVisibility(Button.VISIBLE);

						answer2Button.setTextColor(Color.rgb(255, 51, 51));

						// if action is incorrect this block execute
						if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer1Button.getText().toString())) {

							answer1Button.setTextColor(Color.rgb(34, 139, 34));
							answer1Button.setTypeface(tf, Typeface.BOLD);
						} else if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer3Button.getText().toString())) {

							answer3Button.setTextColor(Color.rgb(34, 139, 34));
							answer3Button.setTypeface(tf, Typeface.BOLD);
						} else if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer4Button.getText().toString())) {

							answer4Button.setTextColor(Color.rgb(34, 139, 34));
							answer4Button.setTypeface(tf, Typeface.BOLD);
						}
					}
				}
				break;

			case R.id.answer3:
				if (checked) {
					answer1Button.setTypeface(tf, Typeface.NORMAL);
					answer2Button.setTypeface(tf, Typeface.NORMAL);
					answer3Button.setTypeface(tf, Typeface.BOLD);
					answer4Button.setTypeface(tf, Typeface.NORMAL);

					// If correct action given when clicked
					if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer3Button
							.getText().toString())) {

						answer3Button.setTextColor(Color.rgb(34, 139, 34));
						keyButton = (Button) findViewById(R.id.keyBtn);
						keyButton.setVisibility(Button.GONE);

					} else {

						keyButton = (Button) findViewById(R.id.keyBtn);
						keyButton.setOnClickListener(this);
						keyButton.setVisibility(Button.VISIBLE);

						answer3Button.setTextColor(Color.rgb(255, 51, 51));

						// if action is incorrect this block execute
						if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer1Button.getText().toString())) {

							answer1Button.setTextColor(Color.rgb(34, 139, 34));
							answer1Button.setTypeface(tf, Typeface.BOLD);
						} else if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer2Button.getText().toString())) {

							answer2Button.setTextColor(Color.rgb(34, 139, 34));
							answer2Button.setTypeface(tf, Typeface.BOLD);
						} else if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer4Button.getText().toString())) {

							answer4Button.setTextColor(Color.rgb(34, 139, 34));
							answer4Button.setTypeface(tf, Typeface.BOLD);
						}
					}

				}
				break;
			case R.id.answer4:
				if (checked) {
					answer1Button.setTypeface(tf, Typeface.NORMAL);
				}
				answer2Button.setTypeface(tf, Typeface.NORMAL);
				answer3Button.setTypeface(tf, Typeface.NORMAL);
				answer4Button.setTypeface(tf, Typeface.BOLD);

				// If correct action given when clicked
				if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer4Button
						.getText().toString())) {

					answer4Button.setTextColor(Color.rgb(34, 139, 34));
					keyButton = (Button) findViewById(R.id.keyBtn);
					keyButton.setVisibility(Button.GONE);

				}
				else{
					
					keyButton = (Button) findViewById(R.id.keyBtn);
					keyButton.setOnClickListener(this);
					keyButton.setVisibility(Button.VISIBLE);

					answer4Button.setTextColor(Color.rgb(255, 51, 51));

					// if action is incorrect this block execute
					if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer1Button.getText().toString())) {

						answer1Button.setTextColor(Color.rgb(34, 139, 34));
						answer1Button.setTypeface(tf, Typeface.BOLD);
					} else if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer2Button.getText().toString())) {

						answer2Button.setTextColor(Color.rgb(34, 139, 34));
						answer2Button.setTypeface(tf, Typeface.BOLD);
					} else if ((currentQuestion.getCorrectAnswer()).equalsIgnoreCase(answer3Button.getText().toString())) {

						answer3Button.setTextColor(Color.rgb(34, 139, 34));
						answer3Button.setTypeface(tf, Typeface.BOLD);
					}
				}
				break;
			}

		}
		// for different score level
		else {
			// Other score modes only mark the chosen option in bold, with no colours and no key
			// button.
			switch (view.getId()) {

			case R.id.answer1:
				if (checked) {
					answer1Button.setTypeface(tf, Typeface.BOLD);
				}

				answer2Button.setTypeface(tf, Typeface.NORMAL);
				answer3Button.setTypeface(tf, Typeface.NORMAL);
				answer4Button.setTypeface(tf, Typeface.NORMAL);
				break;

			case R.id.answer2:
				if (checked) {
					answer1Button.setTypeface(tf, Typeface.NORMAL);
				}
				answer2Button.setTypeface(tf, Typeface.BOLD);
				answer3Button.setTypeface(tf, Typeface.NORMAL);
				answer4Button.setTypeface(tf, Typeface.NORMAL);
				break;

			case R.id.answer3:
				if (checked) {
					answer1Button.setTypeface(tf, Typeface.NORMAL);
				}
				answer2Button.setTypeface(tf, Typeface.NORMAL);
				answer3Button.setTypeface(tf, Typeface.BOLD);
				answer4Button.setTypeface(tf, Typeface.NORMAL);

				break;
			case R.id.answer4:
				if (checked) {
					answer1Button.setTypeface(tf, Typeface.NORMAL);
				}
				answer2Button.setTypeface(tf, Typeface.NORMAL);
				answer3Button.setTypeface(tf, Typeface.NORMAL);
				answer4Button.setTypeface(tf, Typeface.BOLD);

				break;
			}
		}
	}
}
