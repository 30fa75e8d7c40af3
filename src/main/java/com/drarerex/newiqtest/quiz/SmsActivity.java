/*
 * Lets the user enter a phone number and a message and passes both to the device's messaging app
 * through an ACTION_VIEW intent. onCreate binds the two text fields, fills in a share message when
 * the "ShareSMS" extra equals 1, and gives the send button a SmsSendClickListener holding this
 * activity. That listener reaches the fields through the static getters.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import unnamed.SmsSendClickListener;

public class SmsActivity extends Activity {
    private EditText phoneNumber;
    private EditText messageText;
    private Bundle extras;

    public static EditText getPhoneNumber(SmsActivity activity) {
        return activity.phoneNumber;
    }

    public static EditText getMessageText(SmsActivity activity) {
        return activity.messageText;
    }

    /**
     * The "address" and "sms_body" extras, together with the mms-sms type, open the messaging app
     * with the recipient and text filled in; the user sends from there.
     */
    public void sendSms() {
        Intent sms = new Intent(Intent.ACTION_VIEW);
        sms.putExtra("sms_body", messageText.getText().toString());
        sms.putExtra("address", phoneNumber.getText().toString());
        sms.setType("vnd.android-dir/mms-sms");
        startActivity(sms);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendsms);

        phoneNumber = (EditText)findViewById(R.id.phoneNumber);
        messageText = (EditText)findViewById(R.id.messageText);

        Button intentButton = (Button) findViewById(R.id.intentButton);
        extras = getIntent().getExtras();
        extras = getIntent().getExtras();
        // Any value other than 1 leaves the message field as the layout defines it.
        int smssend = extras.getInt("ShareSMS");
        if (smssend == 1) {
            messageText.setText("Learn Grade VI Math with me. It's a Math learning App for Android Phones & Tablets.\n\nClick here https://play.google.com/store/apps/details?id=com.example.quizapp to  download from the Google store.");
        }
        intentButton.setOnClickListener(new SmsSendClickListener(this));
    }
}
