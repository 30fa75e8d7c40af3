/*
 * Starts Reportpage directly with a Reportselected mode, then clicks rows of its list and reads
 * the intent each click starts. The scorecard test first stores one result through ChartDataReader
 * so that mode 1 has a row to show. It then switches the list to its share options.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChartDataReader;

/**
 * Reportpage as the status menus open it (1, Full Scorecard) and the home menu's Visual Aids (4).
 * Its level list (3) leading to the worm chart is ChartTrendTest's path.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportpageTest {

    private static Reportpage open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Reportpage.class)
                .putExtra("Reportselected", mode);
        Reportpage page = Robolectric.buildActivity(Reportpage.class, intent).setup().get();
        // Advancing the main looper by a second lets work that the page posts with a delay finish
        // before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    private static Intent click(Reportpage page, int position) {
        ListView list = Reportpage.getListView(page);
        // Returns null when the click starts no screen, as the app tour item does.
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void scorecardShowsStoredResultAndSharesItByMailOrMessage() throws Exception {
        ChartDataReader reader = new ChartDataReader(RuntimeEnvironment.getApplication());
        // createDatabase runs before open so that the database exists in the fresh test
        // application before the insert.
        reader.createDatabase();
        reader.open();
        reader.insertResult("Basic", "Analogies", "4", "3", "1", "2", "1", "50.0", "25.0", "25.0",
                "10:00:00", "10:01:20", "Jan 1, 2025");
        reader.close();
        Reportpage page = open(1);
        View row = Reportpage.getListView(page).getChildAt(0);
        assertEquals("Analogies", ((TextView) row.findViewById(R.id.Quizname_text)).getText().toString());
        assertEquals("Score: 50%", ((TextView) row.findViewById(R.id.Total_text)).getText().toString());

        // Calling the click handler directly, with no view, switches the list to its share
        // options, with eMail first.
        page.onClickShareReport(null);
        assertEquals("eMail", Reportpage.getListView(page).getItemAtPosition(0));
        // Mail from this list carries Feedbackmailid 2, where the home menu's Feedback row sends
        // 1.
        assertEquals(2, click(page, 0).getIntExtra("Feedbackmailid", 0));
        Intent sms = click(page, 1);
        assertEquals(SmsActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(1, sms.getIntExtra("ShareSMS", 0));
    }

    @Test
    public void appTourItemShowsTheAdPopup() {
        Reportpage page = open(4);
        // appnext stays null until the first item is clicked, and that click starts no activity.
        assertNull(page.appnext);
        assertNull(click(page, 0));
        assertNotNull(page.appnext);
    }
}
