/*
 * Opens every Status Report entry from two callers, the home menu and a Chartactivity, after one
 * finished Basic / Analogies quiz. For each entry it checks the screen that starts and the data it
 * is given. entry opens the dialog for the caller, pick expands a group and clicks a child, and
 * assertBars checks the started intent's extras. The completion and focus charts are also built
 * and read.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CircularSeriesBase;
import unnamed.PieSeries;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusReportTest {

    /** Clicks the child in the latest dialog's list and returns the screen it starts, if any. */
    private static Intent pick(Activity caller, int group, int child) {
        // Reads the latest dialog, so the dialog being worked on must be the last one shown.
        ExpandableListView list = ShadowDialog.getLatestDialog().findViewById(R.id.elvForDialog);
        list.expandGroup(group);
        QuizPath.idle();
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // setSelection scrolls the child into view; ListView holds only visible rows, so the row's
        // index is its flat position minus the first visible one.
        list.setSelection(flat);
        QuizPath.idle();
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, child);
        QuizPath.idle();
        return shadowOf(caller).getNextStartedActivity();
    }

    static Intent entry(Activity caller, int group, int child) {
        if (caller instanceof Homepage) {
            // Row 2 of the home menu is Status Report; any other caller uses its title_status
            // view.
            QuizPath.clickRow((Homepage) caller, 2);
        } else {
            caller.findViewById(R.id.title_status).performClick();
        }
        assertEquals("Status Report", ChartactivityTest.dialogTitle());
        return pick(caller, group, child);
    }

    private static Chartactivity open(Intent intent) {
        assertEquals(Chartactivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Chartactivity.class, intent).setup().get();
    }

    /** Whether anything grey to black (the dial's dotted arc is grey) is drawn between the two columns. */
    private static boolean drawsBetween(Bitmap picture, int from, int to) {
        for (int x = from; x < to; x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int p = picture.getPixel(x, y);
                // Opaque pixels whose red, green and blue sum to less than 600, where white sums
                // to 765, count as grey to black.
                if (Color.alpha(p) == 255 && Color.red(p) + Color.green(p) + Color.blue(p) < 600) return true;
            }
        }
        return false;
    }

    /**
     * kind is the expected BarchartSelected value; a null basic skips the value checks, as it does
     * for the time chart.
     */
    private static void assertBars(Activity caller, int child, int kind, String topic, double[] basic) {
        Intent bars = entry(caller, 0, child);
        assertEquals(ChartBar.class.getName(), bars.getComponent().getClassName());
        assertEquals(kind, bars.getIntExtra("BarchartSelected", 0));
        assertEquals(topic, bars.getStringExtra("Topic"));
        assertArrayEquals(new String[] { "Number Series", "Analogies", "Random stuff" },
                bars.getStringArrayExtra("Barlabel"));
        if (basic != null) {
            assertArrayEquals(basic, bars.getDoubleArrayExtra("Bar1value"), 0);
            // The second value series must be three zeros.
            assertArrayEquals(new double[3], bars.getDoubleArrayExtra("Bar2value"), 0);
        }
    }

    /** Every Status Report entry, from the home menu and from the chart screen. */
    @Test
    public void eachEntryFromHomeAndFromTheChartScreen() {
        // Basic / Analogies, 4 questions: 2 right, 1 wrong, 1 skipped.
        Chartactivity chart = ChartactivityTest.finishedQuiz();
        Homepage home = QuizPath.openMenu();
        for (Activity caller : new Activity[] { home, chart }) {
            Intent intent = entry(caller, 0, 0);
            // SeriesPosition 3 is the completion chart over all topics.
            assertEquals(3, intent.getIntExtra("SeriesPosition", -1));
            Chartactivity all = open(intent);
            assertEquals("Percent(%) of Completion", QuizPath.text(all, R.id.title_text));
            assertEquals("All Topics", QuizPath.text(all, R.id.subtitle_text));
            // 4 of the 16 shipped questions done.
            assertEquals(25.0, ((CircularSeriesBase) ChartactivityTest.chartView(all).getChart().getSeries(0)).getValue(), 0);
            // The dial spans the chart from its left third to its right third.
            Bitmap dial = ChartactivityTest.draw(ChartactivityTest.chartView(all));
            int w = dial.getWidth();
            assertTrue(drawsBetween(dial, 0, w / 3) && drawsBetween(dial, 2 * w / 3, w));

            // Child 1 opens a second dialog, Levels and Topics, from which pick chooses Analogies.
            entry(caller, 0, 1);
            assertEquals("Levels and Topics", ChartactivityTest.dialogTitle());
            Chartactivity topic = open(pick(caller, 0, 1));
            assertEquals("Analogies", QuizPath.text(topic, R.id.subtitle_text));
            // All 4 Analogies questions are done, so the topic dial reads 100%.
            assertEquals(100.0, ((CircularSeriesBase) ChartactivityTest.chartView(topic).getChart().getSeries(0)).getValue(), 0);

            // Right answers: 2 of Analogies' 4 gives 50 in the middle bar, and Number Series and
            // Random stuff stay at 0.
            assertBars(caller, 2, 1, "Your Performance - Right Answers", new double[] { 0, 50, 0 });
            assertBars(caller, 3, 2, "Average Time Taken", null);

            entry(caller, 0, 4);
            Intent focus = pick(caller, 0, 1);
            // Child 4 is the focus topics entry; the score feedback dialog, 2 of 4 giving 50%, is
            // checked only from home.
            if (caller == home) {
                Dialog feedback = ShadowDialog.getLatestDialog();
                assertEquals("Good work! You got 50%", shadowOf(feedback).getTitle());
                ViewGroup content = feedback.findViewById(android.R.id.content);
                assertNotNull(((ImageView) content.getChildAt(0)).getDrawable());
            }
            Chartactivity pie = open(focus);
            assertEquals("Focus Topics", QuizPath.text(pie, R.id.title_text));
            PieSeries averages = (PieSeries) ChartactivityTest.chartView(pie).getChart().getSeries(0);
            // The legend shares follow the quiz: 2 right, 1 wrong and 1 skipped out of 4.
            assertEquals(" Right 50%", averages.getLegend().getLabel(0));
            assertEquals(" Wrong 25%", averages.getLegend().getLabel(1));
            assertEquals(" Skipped 25%", averages.getLegend().getLabel(2));

            // The one skipped answer and the one wrong answer each make up 25% of Analogies.
            assertBars(caller, 5, 1, "Pending Questions", new double[] { 0, 25, 0 });
            assertBars(caller, 6, 1, "Wrong Answers", new double[] { 0, 25, 0 });

            // Group 1 leads to Reportpage mode 3, the level list; group 2 leads to mode 1, the
            // scorecard.
            Intent worm = entry(caller, 1, 0);
            assertEquals(Reportpage.class.getName(), worm.getComponent().getClassName());
            assertEquals(3, worm.getIntExtra("Reportselected", 0));
            Intent scorecard = entry(caller, 2, 0);
            assertEquals(Reportpage.class.getName(), scorecard.getComponent().getClassName());
            assertEquals(1, scorecard.getIntExtra("Reportselected", 0));
        }
    }
}
