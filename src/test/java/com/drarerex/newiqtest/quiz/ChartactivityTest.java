/*
 * Exercises the chart screens using a quiz finished through the real question screens.
 * finishedQuiz answers four questions and opens the result pie, and ChartBarTest and
 * ChartTrendTest also call it to store results. The tests read the pie's legend and pixels, tap a
 * slice, check the saved report image, check the pie under a decimal-comma locale, and press Info,
 * Home and Share on the result pie and on three more chart screens built from hand-made intents.
 */
package com.drarerex.newiqtest.quiz;

import static com.drarerex.newiqtest.quiz.QuizPath.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talverex.teechart.TChart;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ChartDataReader;
import unnamed.PieSeries;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartactivityTest {

    /**
     * Topic labels for the hand-made bar and trend intents; each value array sent with them has
     * one entry per label.
     */
    private static final String[] LABELS = { "Number Series", "Analogies", "Random stuff" };
    /**
     * Exact slice colours. count compares pixels for equality, so blended edge pixels are not
     * counted.
     */
    private static final int RIGHT = 0xff1d7b63, WRONG = 0xffb3080e, SKIPPED = 0xffffd700;

    /** A test of Basic / Analogies: right, wrong, skipped, right, then End and No: the chart it opens. */
    static Chartactivity finishedQuiz() {
        // Question 1 is answered right, question 2 wrong, question 3 is skipped by pressing Next
        // alone and question 4 is answered right. Pressing No in the closing dialog then starts
        // the chart screen that is built below.
        Questionactivity quiz = QuizPath.startQuiz(QuizPath.TEST, 0, 1, "4");
        click(quiz, R.id.answer2);
        click(quiz, R.id.nextBtn);
        click(quiz, R.id.answer1);
        click(quiz, R.id.nextBtn);
        click(quiz, R.id.nextBtn);
        click(quiz, R.id.answer4);
        click(quiz, R.id.nextBtn);
        QuizPath.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        return Robolectric.buildActivity(Chartactivity.class, shadowOf(quiz).getNextStartedActivity())
                .setup().get();
    }

    static TChart chartView(Activity screen) {
        return (TChart) ((LinearLayout) screen.findViewById(R.id.linearLayoutTchart)).getChildAt(0);
    }

    static Bitmap draw(View view) {
        // The view must already have a nonzero size, because Bitmap.createBitmap rejects a zero
        // width or height.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    private static int count(Bitmap picture, int color) {
        int n = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (picture.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    static void clickButton(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Every view whose text contains the given text is collected and the first one is clicked;
        // the call fails with an index error when none is found.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        QuizPath.idle();
    }

    static String dialogTitle() {
        return shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    /** The pie of the quiz just finished, a tap on a slice, the report image. */
    @Test
    public void quizResultPieOpensTheReviewOfASliceAndExportsTheReport() {
        Chartactivity screen = finishedQuiz();
        TChart chart = chartView(screen);
        PieSeries pie = (PieSeries) chart.getChart().getSeries(0);
        // Two right answers out of four make 50%, and one wrong and one skipped make 25% each; the
        // legend lists them in the order right, wrong, skipped.
        assertEquals(" Right 50.0%", pie.getLegend().getLabel(0));
        assertEquals(" Wrong 25.0%", pie.getLegend().getLabel(1));
        assertEquals(" Skipped 25.0%", pie.getLegend().getLabel(2));
        Bitmap picture = draw(chart);
        // Two right, one wrong, one skipped: the right slice is as large as the other two.
        int right = count(picture, RIGHT), wrong = count(picture, WRONG), skipped = count(picture, SKIPPED);
        // wrong > 1000 makes sure the slice was actually drawn. The counts then allow 10% between
        // wrong and skipped, and 20% of wrong around twice wrong for the right slice.
        assertTrue(wrong > 1000 && Math.abs(wrong - skipped) < wrong / 10);
        assertTrue(Math.abs(right - 2 * wrong) < wrong / 5);

        // Tap the middle of the widest stretch of the wrong slice.
        int bestY = 0, bestX = 0, best = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int start = x;
                while (x < picture.getWidth() && picture.getPixel(x, y) == WRONG) x++;
                if (x - start > best) {
                    best = x - start;
                    bestX = (start + x) / 2;
                    bestY = y;
                }
            }
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap. The wrong slice is index 1, so
        // the review opens with pieselected 1.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bestX, bestY, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bestX, bestY, 0));
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(Answers.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getIntExtra("pieselected", -1));

        // Five seconds of looper time let pending work write the report image before its row is
        // read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ChartDataReader db = new ChartDataReader(screen);
        db.open();
        File report = new File(db.readReports().get(0).get("IMAGEID"));
        db.close();
        assertTrue(report.getName().endsWith("_report.jpg"));
        assertTrue(report.length() > 0);
    }

    /** Where numbers are written with a decimal comma the pie still gets its three slices. */
    @Test
    public void quizResultPieHasItsSlicesInACommaLocale() {
        Locale before = Locale.getDefault();
        // Germany writes decimals with a comma. The old default is restored in finally so that
        // later tests run in their usual locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            Chartactivity screen = finishedQuiz();
            assertEquals(3, chartView(screen).getChart().getSeries(0).getCount());
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Home, info, review, status and share (mail or message) of the chart screens. */
    @Test
    public void chartScreenButtons() {
        Chartactivity screen = finishedQuiz();
        clickButton(screen, "Info");
        assertEquals("Your Score", dialogTitle());
        // The Review title opens the full review with pieselected 3, and the Status title opens a
        // Status Report dialog.
        screen.findViewById(R.id.title_review).performClick();
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(Answers.class.getName(), review.getComponent().getClassName());
        assertEquals(3, review.getIntExtra("pieselected", -1));
        screen.findViewById(R.id.title_status).performClick();
        assertEquals("Status Report", dialogTitle());

        // The gauge, bar and trend screens are built from hand-made intents whose value arrays are
        // all zero.
        Intent gauge = new Intent(screen, Chartactivity.class).putExtra("valueListener", 0)
                .putExtra("SeriesPosition", 3).putExtra("CircularGaugeSelected", 0);
        Intent bars = new Intent(screen, ChartBar.class).putExtra("BarchartSelected", 1)
                .putExtra("Topic", "Wrong Answers").putExtra("Bar1value", new double[3])
                .putExtra("Bar2value", new double[3]).putExtra("Barlabel", LABELS);
        Intent trend = new Intent(screen, ChartTrend.class).putExtra("BarchartSelected", 1)
                .putExtra("Bar1value", new double[3]).putExtra("Bar2value", new double[3])
                .putExtra("Bar3value", new double[3]).putExtra("Barlabel", LABELS);
        Activity[] screens = { screen, Robolectric.buildActivity(Chartactivity.class, gauge).setup().get(),
                Robolectric.buildActivity(ChartBar.class, bars).setup().get(),
                Robolectric.buildActivity(ChartTrend.class, trend).setup().get() };
        String[] infos = { "Your Score", "Maximum number of questions attempted  for the Grade.",
                "Wrong answers for every topic.", "Average points scored for every topic." };
        for (int i = 0; i < screens.length; i++) {
            Activity s = screens[i];
            clickButton(s, "Info");
            assertEquals(infos[i], dialogTitle());
            // The Home logo is checked on every screen except the result pie; each one must start
            // the home menu with only CLEAR_TOP set.
            if (i > 0) {
                s.findViewById(R.id.title_logo).performClick();
                Intent home = shadowOf(s).getNextStartedActivity();
                assertEquals(Homepage.class.getName(), home.getComponent().getClassName());
                assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
            }
            clickButton(s, "Share");
            // Share first writes screenshot.jpg into the screen's external Pictures directory,
            // then opens a list offering eMail and Message.
            assertTrue(new File(s.getExternalFilesDir("Pictures"), "screenshot.jpg").length() > 0);
            ListView share = ShadowDialog.getLatestDialog().findViewById(R.id.list_View_share);
            assertEquals("eMail", share.getItemAtPosition(0));
            assertEquals("Message", share.getItemAtPosition(1));
            // Each item click passes a null view with a position and an id. eMail opens the email
            // screen in mode 2, and Message opens the SMS screen with ShareSMS 1.
            share.performItemClick(null, 0, 0);
            Intent mail = shadowOf(s).getNextStartedActivity();
            assertEquals(EmailActivity.class.getName(), mail.getComponent().getClassName());
            assertEquals(2, mail.getIntExtra("Feedbackmailid", 0));
            share.performItemClick(null, 1, 1);
            Intent sms = shadowOf(s).getNextStartedActivity();
            assertEquals(SmsActivity.class.getName(), sms.getComponent().getClassName());
            assertEquals(1, sms.getIntExtra("ShareSMS", 0));
        }
    }
}
