/*
 * Opens SmsActivity the way a share list does and checks its send button. With no phone number it
 * shows a toast and starts nothing. With a number it starts an ACTION_VIEW intent of the mms-sms
 * type carrying the number and the prefilled message.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The SMS screen as the share lists open it (ShareSMS 1). */
@RunWith(RobolectricTestRunner.class)
public class SmsActivityTest {

    @Test
    public void sendAsksForANumberThenHandsNumberAndTextToTheMessagingApp() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SmsActivity.class).putExtra("ShareSMS", 1);
        SmsActivity sms = Robolectric.buildActivity(SmsActivity.class, open).setup().get();
        // The message field is prefilled, and its full text is kept to compare with the sms_body
        // extra.
        String text = ((EditText) sms.findViewById(R.id.messageText)).getText().toString();
        assertTrue(text.startsWith("Learn Grade VI Math with me."));

        sms.findViewById(R.id.intentButton).performClick();
        assertEquals("Please enter a Phone Number.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sms).getNextStartedActivity());

        ((EditText) sms.findViewById(R.id.phoneNumber)).setText("5550123");
        sms.findViewById(R.id.intentButton).performClick();
        // The intent carries the number under address and the unchanged message text under
        // sms_body.
        Intent message = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, message.getAction());
        assertEquals("vnd.android-dir/mms-sms", message.getType());
        assertEquals("5550123", message.getStringExtra("address"));
        assertEquals(text, message.getStringExtra("sms_body"));
    }
}
