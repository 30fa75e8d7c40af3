/*
 * Turns the number typed into the question-count dialog into a quiz and opens the question screen.
 * onClick parses the text and checks it against Homepage's question count. It then picks a query:
 * all questions when the chosen topic equals Homepage's message string, otherwise a range query
 * that starts at the topic's stored count. The chosen questions, a target score from the round
 * count, the start time and the date go into a QuizProgress, which is handed to an
 * AndrosoApplication before Questionactivity starts. The input field is cleared on every click,
 * valid or not.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.Time;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.drarerex.newiqtest.quiz.AndrosoApplication;
import com.drarerex.newiqtest.quiz.Homepage;
import com.drarerex.newiqtest.quiz.Questionactivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Listener that processes number of questions entered. Activated in Homepage.
 */
public class AnswerCountDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Holds the typed count; it is read once per click and emptied at the end.
	 */
	private final EditText answerInput;
	final Homepage homepage;

	/**
	 * Creates new listener with the given user input.
	 * @param answerInput EditText object where user input is stored
	 */
	public AnswerCountDialogListener(Homepage homepage, EditText answerInput) {
		this.homepage = homepage;
		this.answerInput = answerInput;
	}

	/**
	 * Accepts only 1 up to the question count. Empty or unparsable input counts as 0 and
	 * shows the range message.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String str = answerInput.getText().toString();
		System.out.println("===:" + str);
		int val = 0;

		// Empty text gives 0, which falls into the error branch below.
		if(str == null || str.length() == 0)
			val = 0;
		else {
			try {
				// For example "12" gives 12, while "abc" or "1.5" throw and give 0.
				val = Integer.valueOf(str);
			} catch (NumberFormatException e) {
				val = 0;
			}
		}
		// Both bounds are inclusive: with a question count of 20, inputs 1 to 20 pass, and 0 or 21
		// show the toast.
		if (val > 0 && val <= Homepage.getQuestionCount(homepage)) {
			List<QuestionItem> quizQuestions = new ArrayList<QuestionItem>();
			if (Homepage.getTopic(homepage).equalsIgnoreCase(Homepage.getMessage(homepage))) {
				quizQuestions = Homepage.runQueryQuestions(homepage,val);
			} else {
				// x is where the requested block ends: a topic count of 15 plus val 5 gives 20. It
				// is stored as the app level before the query mode is chosen.
				int x  = Homepage.getTopicCount(homepage) + val;
				homepage.app.setLevel(x);

				// Going past the question count picks mode 1 of runQueryRange, otherwise mode 2.
				// With a count of 20, x = 21 gives mode 1 and x = 20 gives mode 2.
				if(x > Homepage.getQuestionCount(homepage)){
					quizQuestions = Homepage.runQueryRange(homepage, val, Homepage.getTopicCount(homepage),1);
				} else {
					System.out.println("RANGE = 3");
					quizQuestions = Homepage.runQueryRange(homepage, val, Homepage.getTopicCount(homepage),2);
				}
			}

			System.out.println("Valute got :" + quizQuestions);
			System.out.println("Valute got :" + Homepage.readRoundCount(homepage));

			QuizProgress quiz = new QuizProgress();
			quiz.setQuestions(quizQuestions);
			quiz.setTargetScore(Homepage.readRoundCount(homepage));
			// The start time is formatted as hours:minutes:seconds in the device's time zone and
			// stored as the quiz title.
			Time now = new Time(Time.getCurrentTimezone());
			now.setToNow();
			String startTime = now.format("%H:%M:%S");
			quiz.setTitle(startTime);
			System.out.println("StartTime :" + startTime);

			// The date uses the default locale's date format and is stored in the quiz's level
			// field.
			DateFormat df = DateFormat.getDateInstance();
			String formattedDate = df.format(new Date());
			quiz.setLevel(formattedDate);

			System.out.println("Date :" + formattedDate);

			System.out.println("Success 1" + quiz);
			AndrosoApplication app = new AndrosoApplication();
			app.setQuiz(quiz);		
			app.setTitle(Homepage.getTopic(homepage));

			System.out.println("Success 2");
			Intent i = new Intent(homepage.getBaseContext(), Questionactivity.class);
			homepage.startActivity(i);

			Log.d("DialogActivity", "User name: " + str);
		} else { // show error message
			Toast.makeText(homepage.getBaseContext(), "You should give values from 1 to "+Homepage.getQuestionCount(homepage)+ " only.", Toast.LENGTH_LONG).show();
		}
		// Runs on both branches, so the dialog opens empty the next time.
		answerInput.setText("");
	}
}
