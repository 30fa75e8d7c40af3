/*
 * Opens the email screen in feedback mode 1, types a message and presses Send. It then checks that
 * a chooser wraps a mail send intent with one recipient, the subject Feedback and the typed body,
 * and with no attachment, unlike the report mail in AnswersTest.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The email screen in feedback mode, as the home menu's Feedback item opens it. */
@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {

    @Test
    public void feedbackMailGoesToTheMailAppWithoutAttachment() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EmailActivity.class)
                .putExtra("Feedbackmailid", 1);
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class, open).setup().get();
        email.messageField.setText("Nice quiz");
        email.findViewById(R.id.buttonSend).performClick();

        Intent chooser = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as EXTRA_INTENT, and message/rfc822 is the
        // MIME type for mail messages.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[] { "feedback@apps.example" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice quiz", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(send.hasExtra(Intent.EXTRA_STREAM));
    }
}
