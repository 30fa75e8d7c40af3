/*
 * Checks the menu that the home screen's start button opens: its five rows in order, each with a
 * label and a drawable icon, and where the Visual Aids and Feedback rows lead. Both tests reach
 * the menu through QuizPath.openMenu. They read the started screens from Robolectric's record of
 * the activity's outgoing intents.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomepageMenuTest {

    /** The home screen's start button opens the menu, each item with its icon. */
    @Test
    public void startButtonOpensTheMenuWithIcons() {
        ListView list = QuizPath.openMenu().findViewById(R.id.list_view_for_home);
        String[] labels = { "Start Practice", "Start Test", "Status Report", "Visual Aids", "Feedback" };
        assertEquals(labels.length, list.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) list.getChildAt(i).findViewById(R.id.row_fieldtxt)).getText());
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.row_image)).getDrawable());
        }
    }

    /** Visual Aids opens the app tour, Feedback the feedback email screen. */
    @Test
    public void visualAidsAndFeedbackOpenTheirScreens() {
        Homepage menu = QuizPath.openMenu();
        QuizPath.clickRow(menu, 3);
        // getNextStartedActivity removes the intent it returns, so the call after the Feedback
        // click sees only the mail screen's intent.
        Intent tour = shadowOf(menu).getNextStartedActivity();
        assertEquals(Reportpage.class.getName(), tour.getComponent().getClassName());
        // With a default of 0, a missing extra fails the check instead of passing.
        assertEquals(4, tour.getIntExtra("Reportselected", 0));
        QuizPath.clickRow(menu, 4);
        Intent mail = shadowOf(menu).getNextStartedActivity();
        assertEquals(EmailActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals(1, mail.getIntExtra("Feedbackmailid", 0));
    }
}
