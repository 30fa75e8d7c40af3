/*
 * Checks that the worm chart of the Basic level draws the stored right and skipped results in
 * proportion. It opens the level list from the home menu, taps the first level, draws the chart
 * view and measures how far each line colour rises above the x axis.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTrendTest {

    /** How far above the x axis (the row with the longest dark line) the colour reaches. */
    private static int height(Bitmap picture, int color) {
        // The axis is the row holding the longest run of opaque pixels whose colour channels sum
        // to less than 480. On a tie the upper row is kept, because only a strictly longer run
        // moves the axis.
        int axis = 0, longest = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            int run = 0;
            for (int x = 0; x < picture.getWidth(); x++) {
                int p = picture.getPixel(x, y);
                run = Color.alpha(p) == 255 && Color.red(p) + Color.green(p) + Color.blue(p) < 480 ? run + 1 : 0;
                if (run > longest) {
                    longest = run;
                    axis = y;
                }
            }
        }
        // Rows are scanned from the top, so the first row showing the colour gives its highest
        // point, returned as a height above the axis. A result of 0 means the colour never appears
        // above the axis.
        for (int y = 0; y < axis; y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (ChartBarTest.shows(picture, x, y, color)) return axis - y;
            }
        }
        return 0;
    }

    /** The worm chart of the Basic level draws the stored results, right (50%) twice as high as skipped (25%). */
    @Test
    public void wormChartFollowsTheStoredResults() {
        ChartactivityTest.finishedQuiz();
        Intent worm = StatusReportTest.entry(QuizPath.openMenu(), 1, 0);
        Reportpage levels = Robolectric.buildActivity(Reportpage.class, worm).setup().get();
        // One second of main-looper time lets the level list fill before its first item is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = Reportpage.getListView(levels);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChartTrend trend = Robolectric.buildActivity(ChartTrend.class, shadowOf(levels).getNextStartedActivity())
                .setup().get();
        Bitmap picture = ChartactivityTest.draw(((LinearLayout) trend.findViewById(R.id.linearLayoutTchart)).getChildAt(0));
        int right = height(picture, Color.rgb(50, 205, 50)), skipped = height(picture, Color.rgb(255, 215, 0));
        assertTrue(skipped > 20);
        assertEquals(2 * skipped, right, 4);
    }
}
