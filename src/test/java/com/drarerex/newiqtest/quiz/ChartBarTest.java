/*
 * Checks that the status report's bar chart draws bars in proportion to the stored quiz results,
 * by measuring the tallest vertical run of the bar colour in a drawing of the screen. Its pixel
 * helpers are shared with ChartTrendTest.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartBarTest {

    static Bitmap screen(Activity screen) {
        return ChartactivityTest.draw(screen.getWindow().getDecorView());
    }

    static boolean shows(Bitmap picture, int x, int y, int color) {
        // Alpha is ignored and each colour channel may differ by up to 2, so slightly blended
        // pixels still match.
        int p = picture.getPixel(x, y);
        return Math.abs(Color.red(p) - Color.red(color)) <= 2 && Math.abs(Color.green(p) - Color.green(color)) <= 2
                && Math.abs(Color.blue(p) - Color.blue(color)) <= 2;
    }

    /** The tallest stretch of the colour down a column: the height of the tallest bar. */
    private static int tallest(Bitmap picture, int color) {
        int best = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            int run = 0;
            for (int y = 0; y < picture.getHeight(); y++) {
                // A pixel of any other colour resets the run to 0, so only unbroken vertical
                // stretches count.
                run = shows(picture, x, y, color) ? run + 1 : 0;
                best = Math.max(best, run);
            }
        }
        return best;
    }

    private static int basicBar(Homepage home, int entry) {
        Activity bars = Robolectric.buildActivity(ChartBar.class, StatusReportTest.entry(home, 0, entry)).setup().get();
        return tallest(screen(bars), Color.rgb(255, 251, 244));
    }

    /** The bar charts draw the stored results, Right Answers (50%) twice as tall as Wrong Answers (25%). */
    @Test
    public void barsFollowTheStoredResults() {
        ChartactivityTest.finishedQuiz();
        Homepage home = QuizPath.openMenu();
        // The quiz runs only to store results. Entries 2 and 6 of the first group give the Right
        // Answers and Wrong Answers bars. The check wrong > 20 makes sure a bar was actually
        // drawn, and the two heights must then keep a 2 to 1 ratio within 3 pixels.
        int right = basicBar(home, 2), wrong = basicBar(home, 6);
        assertTrue(wrong > 20);
        assertEquals(2 * wrong, right, 3);
    }
}
