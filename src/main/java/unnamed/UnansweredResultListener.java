/*
 * Prepares the quiz to revisit skipped questions: it records the positions of questions whose
 * answer is "Not answered", resets the counters on quizManager and redraws the question screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.drarerex.newiqtest.quiz.Questionactivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the indices of unanswered questions and refreshes the question screen.
 * 
 */
public class UnansweredResultListener implements DialogInterface.OnClickListener {

	final Questionactivity activity;


	public UnansweredResultListener(Questionactivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.quizManager.setTimeLimit(1);
		int index = 0;
		List<String> result = new ArrayList<String>();
		for(QuestionItem item : activity.quizManager.getQuestions()) {
			// The match ignores case. For example, answers [a, Not answered, c, not answered] give
			// ["0","3"] as strings.
			if(item.getUserAnswer().equalsIgnoreCase("Not answered")) 
				result.add(Integer.toString(index));
			index++;
		}

		// The indices replace the answer list, and step 1 and an unanswered count of zero are set
		// before displayQuestion runs.
		activity.quizManager.setAnswers(result);
		activity.quizManager.setUnansweredCount(0);	
		activity.quizManager.setStep(1);
		System.out.println("Result :" + result);
		Questionactivity.displayQuestion(activity);
	}

}
