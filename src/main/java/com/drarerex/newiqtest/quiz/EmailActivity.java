/*
 * Prepares an email form from the Feedbackmailid extra and leaves sending to SendClickListener,
 * which reads the id and the attachment path through the two static accessors. Id 1 fills a
 * feedback recipient and subject. Id 2 prefills an invitation and attaches screenshot.jpg from the
 * Pictures directory. Any other id prefills the same text and attaches Report.pdf from Downloads.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;

import unnamed.SendClickListener;

public class EmailActivity extends Activity {
    private Bundle extras;

    public EditText toField;
    /**
     * Set only outside the id 1 case, so it is null for feedback mails.
     */
    private String attachmentPath;
    private int feedbackMailId;

    public EditText subjectField;

    Button sendButton;
    public EditText messageField;

    // Accessors used by the send listener
    public static int getFeedbackMailId(EmailActivity activity) {
        return activity.feedbackMailId;
    }

    public static String getAttachmentPath(EmailActivity activity) {
        return activity.attachmentPath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendemail);
        sendButton = (Button) findViewById(R.id.buttonSend);
        toField = (EditText) findViewById(R.id.editTextTo);
        subjectField = (EditText) findViewById(R.id.editTextSubject);
        messageField = (EditText) findViewById(R.id.editTextMessage);
        extras = getIntent().getExtras();
        // A missing Feedbackmailid reads as 0 and falls into the final branch, which attaches
        // Report.pdf.
        feedbackMailId = extras.getInt("Feedbackmailid");
        if (feedbackMailId == 1) {
            toField.setText("feedback@apps.example");
            subjectField.setText("Feedback");
        } else if (feedbackMailId == 2) {
            subjectField.setText("Examine Grade VI Math with me!");
            messageField.setText("Learn Grade VI Math with me. It's a Math learning App for Android Phones & Tablets.\n\nClick here https://play.google.com/store/apps/details?id=com.drarerex.newiqtest.quiz to  download from the Google store.");
            // This is the same fixed file name that Chartactivity.shareScreenshot writes.
            attachmentPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/screenshot.jpg";
        } else {
            subjectField.setText("Examine Grade VI Math with me!");
            messageField.setText("Learn Grade VI Math with me. It's a Math learning App for Android Phones & Tablets.\n\nClick here https://play.google.com/store/apps/details?id=com.drarerex.newiqtest.quiz to  download from the Google store.");
            attachmentPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/Report.pdf";
        }
        sendButton.setOnClickListener(new SendClickListener(this));
    }
}
