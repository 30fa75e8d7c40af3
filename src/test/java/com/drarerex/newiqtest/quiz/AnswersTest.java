/*
 * Drives the quiz review screen from a prepared result. The setup reads three Basic questions from
 * the shipped database, answers the first right and the second wrong, leaves the third blank, and
 * hands that progress to an application object. Each test then builds the review with pieselected
 * 3. The first test checks the result line, the colour of each given answer and the home and done
 * buttons; the second follows the share button to the PDF report and on into the email screen.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChartDataReader;
import unnamed.QuestionItem;
import unnamed.QuizProgress;

/** The review of a finished quiz, opened the way Questionactivity opens it in score mode 1. */
@RunWith(RobolectricTestRunner.class)
public class AnswersTest {

    private List<QuestionItem> questions;
    private String wrong;

    /** A quiz of three shipped questions: the first answered right, the second wrong, the third skipped. */
    @Before
    public void finishQuiz() throws Exception {
        // The database is created and then opened before questions are read, and it is closed
        // again once the three questions are in memory.
        ChartDataReader reader = new ChartDataReader(RuntimeEnvironment.getApplication());
        reader.createDatabase();
        reader.openDatabase();
        questions = reader.getQuestions(reader.getGroupNames().get(0), "Basic", 3);
        reader.close();
        QuizProgress quiz = new QuizProgress();
        quiz.setQuestions(questions);
        quiz.setTargetScore(3);
        questions.get(0).setUserAnswer(questions.get(0).getCorrectAnswer());
        quiz.incrementCorrectCount();
        // wrong ends up as the last answer that differs from the correct one, so it is a wrong
        // choice whenever the question offers one.
        for (String answer : questions.get(1).getAnswers()) {
            if (!answer.equals(questions.get(1).getCorrectAnswer())) {
                wrong = answer;
            }
        }
        questions.get(1).setUserAnswer(wrong);
        // The quiz, subtopic and title are set on a new application object; the title check below
        // expects the review to show them joined as Basic-Analogies.
        AndrosoApplication app = new AndrosoApplication();
        app.setQuiz(quiz);
        app.setSubtopic("Basic");
        app.setTitle("Analogies");
    }

    private Answers openReview() {
        // pieselected 3 is the value the chart screen's Review title sends, as ChartactivityTest
        // checks.
        return Robolectric.buildActivity(Answers.class, new Intent(RuntimeEnvironment.getApplication(),
                Answers.class).putExtra("pieselected", 3)).setup().get();
    }

    /** The given answer shown under question n: the first text after it ending in a blank line. */
    private static TextView givenAnswer(ViewGroup review, int n) {
        boolean under = false;
        // Children that are not TextViews count as empty text. The first text after the question
        // heading that ends in a blank line is taken as the given answer, and an AssertionError is
        // thrown when there is none.
        for (int i = 0; i < review.getChildCount(); i++) {
            View v = review.getChildAt(i);
            String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
            if (text.startsWith(n + ". ")) {
                under = true;
            } else if (under && text.endsWith("\n\n")) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no answer under question " + n);
    }

    @Test
    public void reviewShowsEachAnswerInItsColourThenHomeAndDone() {
        Answers review = openReview();
        assertEquals("Basic-Analogies", ((TextView) review.findViewById(R.id.title_text)).getText().toString());
        // Only the first question was counted as correct, so the score reads 1 out of 3.
        assertEquals("You Got 1 Out of 3. ", ((TextView) review.findViewById(R.id.result)).getText().toString());
        ViewGroup list = review.findViewById(R.id.review_layout);
        assertEquals(Color.rgb(0, 100, 0), givenAnswer(list, 1).getCurrentTextColor());
        assertEquals(wrong + "\n\n", givenAnswer(list, 2).getText().toString());
        assertEquals(Color.rgb(255, 0, 0), givenAnswer(list, 2).getCurrentTextColor());
        assertEquals("Skipped\n\n", givenAnswer(list, 3).getText().toString());
        assertEquals(Color.rgb(255, 165, 0), givenAnswer(list, 3).getCurrentTextColor());

        // The home button is taken as the first child of the title's parent, and its intent must
        // carry exactly CLEAR_TOP and no other flag.
        ViewGroup titleBar = (ViewGroup) review.findViewById(R.id.title_text).getParent();
        titleBar.getChildAt(0).performClick();
        Intent home = shadowOf(review).getNextStartedActivity();
        assertEquals(Homepage.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        review.findViewById(R.id.finishBtn).performClick();
        assertTrue(review.isFinishing());
    }

    @Test
    public void shareWritesTheAnswersIntoReportPdfAndMailsIt() throws Exception {
        Answers review = openReview();
        // The share button is taken as the first sibling of the done button.
        View done = review.findViewById(R.id.finishBtn);
        ((ViewGroup) done.getParent()).getChildAt(0).performClick();

        File pdf = new File(review.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Report.pdf");
        // Runs of whitespace are collapsed to single spaces so that line breaks in the PDF do not
        // split the expected phrases.
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1).replaceAll("\\s+", " ");
        assertTrue(text.startsWith("Analogies REVIEW"));
        for (QuestionItem q : questions) {
            assertTrue(text.contains(q.getQuestionText().replaceAll("\\s+", " ")));
            assertTrue(text.contains("Correct Answer: " + q.getCorrectAnswer()));
        }
        assertTrue(text.contains("You answered as: " + wrong));

        // After share, the next started activity is the email screen in mode 3. Sending from it
        // wraps the send intent in a chooser whose inner intent attaches the same Report.pdf.
        Intent mail = shadowOf(review).getNextStartedActivity();
        assertEquals(3, mail.getIntExtra("Feedbackmailid", 0));
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class, mail).setup().get();
        email.findViewById(R.id.buttonSend).performClick();
        Intent send = shadowOf(email).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
