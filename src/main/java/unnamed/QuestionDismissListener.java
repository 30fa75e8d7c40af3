/*
 * A dialog button listener that ends the quiz on the Questionactivity it was built with, calling
 * finishQuiz without recording an end time.
 */
package unnamed;

import android.content.DialogInterface;

import com.drarerex.newiqtest.quiz.Questionactivity;

/**
 * Finishes the current quiz.
 * 
 */
public class QuestionDismissListener implements DialogInterface.OnClickListener {

	final Questionactivity activity;

	public QuestionDismissListener(Questionactivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finishQuiz();
	}

}
