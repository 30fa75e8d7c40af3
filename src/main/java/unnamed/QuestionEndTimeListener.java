/*
 * A dialog button listener that stamps the current local time as hours:minutes:seconds. It stores
 * that time as the quiz's end time on Questionactivity and in quizManager's subject field, then
 * calls finishQuiz.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.format.Time;

import com.drarerex.newiqtest.quiz.Questionactivity;

/**
 * Records the end time and finishes the current quiz.
 * 
 */
public class QuestionEndTimeListener implements DialogInterface.OnClickListener {

	final Questionactivity activity;

	public QuestionEndTimeListener(Questionactivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Time now = new Time(Time.getCurrentTimezone());
		now.setToNow();
		// The end time is stored before finishQuiz, so it is already set when finishing runs.
		Questionactivity.setEndTime(activity, now.format("%H:%M:%S"));
		activity.quizManager.setSubject(Questionactivity.getEndTime(activity));
		System.out.println("EndTime :" + Questionactivity.getEndTime(activity));
		activity.finishQuiz();
	}

}
