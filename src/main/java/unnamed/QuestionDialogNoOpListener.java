/*
 * A dialog button listener whose click does nothing; its code never reads the Questionactivity it
 * keeps.
 */
package unnamed;

import android.content.DialogInterface;

import com.drarerex.newiqtest.quiz.Questionactivity;

/**
 * {@link android.content.DialogInterface.OnClickListener} that does nothing.
 *
 */
public class QuestionDialogNoOpListener implements DialogInterface.OnClickListener {

	final Questionactivity activity;

	public QuestionDialogNoOpListener(Questionactivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// no-op
	}

}
