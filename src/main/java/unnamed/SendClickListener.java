package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarerex.newiqtest.quiz.EmailActivity;

import java.io.File;

/**
 * Send button handler that hands the message, and the attachment where one is set, to the
 * system's mail app.
 */
public class SendClickListener implements View.OnClickListener {

	 final EmailActivity emailActivity;
	 public SendClickListener(EmailActivity activity){
		 emailActivity = activity;
	 }

	 @Override 
	 public void onClick(View arg0) {

		 Intent email = new Intent(Intent.ACTION_SEND);
		 email.putExtra(Intent.EXTRA_EMAIL, new String[]{ emailActivity.toField.getText().toString() });
		 email.putExtra(Intent.EXTRA_SUBJECT, emailActivity.subjectField.getText().toString());
		 email.putExtra(Intent.EXTRA_TEXT, emailActivity.messageField.getText().toString());
		 // Feedback mail (id 1) has no attachment; the other ids attach the file EmailActivity set.
		 if(EmailActivity.getFeedbackMailId(emailActivity) != 1)
		 {
			 email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EmailActivity.getAttachmentPath(emailActivity))));
		 }
		 email.setType("message/rfc822");
		 emailActivity.startActivity(Intent.createChooser(email, "Choose an Email client :"));
	 }
}
