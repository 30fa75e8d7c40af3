/*
 * Checks the SMS form before sending. A blank phone number, or failing that a blank message, shows
 * a long toast and stops; only when both fields have text after trimming does it call sendSms.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.drarerex.newiqtest.quiz.SmsActivity;

public class SmsSendClickListener implements View.OnClickListener {

	 final SmsActivity smsActivity;
	 public SmsSendClickListener(SmsActivity activity){
		 smsActivity = activity;
	 }

	 @Override 
	 public void onClick(View arg0) {

		 if(SmsActivity.getPhoneNumber(smsActivity).getText().toString().trim().length() == 0) 
		 {
			 // The duration 1 is Toast.LENGTH_LONG.
			 Toast toi = Toast.makeText(smsActivity.getApplicationContext(), "Please enter a Phone Number.", 1);
			 toi.show();
		 } 
		 else if(SmsActivity.getMessageText(smsActivity).getText().toString().trim().length() == 0) 
		 {
			 Toast toi = Toast.makeText(smsActivity.getApplicationContext(), "Please enter your message.", 1);
			 toi.show();
		 } 
		 else
		 {
			 smsActivity.sendSms();
		 }      

	 }     
}
