/*
 * Drives Questionactivity through whole quizzes that QuizPath.startQuiz starts from the menu. The
 * tests click answers, navigation buttons, the logo and dialog buttons, and read the visible texts
 * after each step. A test quiz keeps skipped questions for a second round at the end, stores its
 * result in the report database and opens Chartactivity. A practice quiz colours each answer as it
 * is picked and ends in the Answers review without storing a result.
 */
package com.drarerex.newiqtest.quiz;

import static com.drarerex.newiqtest.quiz.QuizPath.click;
import static com.drarerex.newiqtest.quiz.QuizPath.clickDialog;
import static com.drarerex.newiqtest.quiz.QuizPath.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ChartDataReader;

@RunWith(RobolectricTestRunner.class)
public class QuestionactivityTest {

    /**
     * The text colours that practice mode gives the right answer and a wrong pick.
     */
    private static final int GREEN = Color.rgb(34, 139, 34), RED = Color.rgb(255, 51, 51);

    /**
     * A test of Basic / Analogies: questions, Next, Previous, a skipped question revisited
     * at the End, the stored result and the performance chart.
     */
    @Test
    public void testQuizStoresItsResultAndOpensTheChart() {
        // Level 0, topic 1 is Basic / Analogies, taken with all 4 of its questions.
        Questionactivity quiz = QuizPath.startQuiz(QuizPath.TEST, 0, 1, "4");
        assertEquals("Analogies", text(quiz, R.id.title_text));
        assertEquals("Q1]Bird is to nest as bee is to ...", text(quiz, R.id.question));
        assertEquals("Tree Hive Flower Honey", text(quiz, R.id.answer1) + " " + text(quiz, R.id.answer2)
                + " " + text(quiz, R.id.answer3) + " " + text(quiz, R.id.answer4));
        assertEquals("Answered 0/4", text(quiz, R.id.label_attempted));
        assertEquals("1/4", text(quiz, R.id.attemptedQuestions));
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.previousBtn).getVisibility());
        click(quiz, R.id.answer2);
        click(quiz, R.id.nextBtn);
        click(quiz, R.id.answer1);
        click(quiz, R.id.nextBtn);
        assertEquals("Q3]Pen is to write as knife is to ...", text(quiz, R.id.question));
        // Going back shows Q2 with its earlier choice still checked, so answers survive
        // navigation.
        click(quiz, R.id.previousBtn);
        assertEquals("Q2]Hot is to cold as up is to ...", text(quiz, R.id.question));
        assertTrue(((RadioButton) quiz.findViewById(R.id.answer1)).isChecked());
        click(quiz, R.id.nextBtn);
        // Two Nexts from Q2 pass Q3 without an answer, leaving 2 of 4 answered at Q4, where Next
        // reads End.
        click(quiz, R.id.nextBtn);
        assertEquals("Answered 2/4", text(quiz, R.id.label_attempted));
        assertEquals("End", text(quiz, R.id.nextBtn));
        ImageView image = quiz.findViewById(R.id.imageViewQuiz);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        // Answering Q4 and pressing End while Q3 is still open brings up the skipped-question
        // prompt instead of finishing.
        click(quiz, R.id.answer4);
        click(quiz, R.id.nextBtn);

        assertEquals("You have 1 Skipped Question(s). Do you want to continue?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The positive button replays only the skipped Q3, renumbered as question 1 of 1.
        assertEquals("Q1]Pen is to write as knife is to ...", text(quiz, R.id.question));
        assertEquals("1/1", text(quiz, R.id.attemptedQuestions));
        click(quiz, R.id.answer1);
        click(quiz, R.id.nextBtn);

        // The stored row counts the replayed answer too: 3 right, 1 wrong and 0 unattempted, and 3
        // of 4 gives the 75% score.
        Intent chart = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Chartactivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(0, chart.getIntExtra("SeriesPosition", -1));
        ChartDataReader db = new ChartDataReader(quiz);
        db.open();
        Map<String, String> result = db.readReports().get(0);
        assertEquals("Analogies Correct: 3 Wrong: 1 Not attempted: 0 Score: 75%", result.get("TOPIC") + " "
                + result.get("CORRECT") + " " + result.get("WRONG") + " " + result.get("NONATTEMPTED")
                + " " + result.get("FINALSCORE"));
        assertEquals(4, db.countItems("Basic", "Analogies"));
        db.close();
    }

    /** The logo goes home at the first question; later it warns of the skipped questions first. */
    @Test
    public void logoWarnsOfSkippedQuestionsOncePastTheStart() {
        // Topic 0 of Basic is used here; at the first question the logo goes straight to Homepage
        // with FLAG_ACTIVITY_CLEAR_TOP and shows no prompt.
        Questionactivity quiz = QuizPath.startQuiz(QuizPath.TEST, 0, 0, "4");
        click(quiz, R.id.title_logo);
        Intent home = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Homepage.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        quiz = QuizPath.startQuiz(QuizPath.TEST, 0, 0, "4");
        click(quiz, R.id.answer2);
        click(quiz, R.id.nextBtn);
        // Once Q1 is answered, Q2 to Q4 count as skipped, so the logo's prompt names 3.
        click(quiz, R.id.title_logo);
        assertEquals("You have 3 Skipped Question(s). Do you want to continue?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The positive button keeps the quiz open; the negative one finishes it and starts
        // Chartactivity.
        assertFalse(quiz.isFinishing());
        click(quiz, R.id.title_logo);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(quiz.isFinishing());
        assertEquals(Chartactivity.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    /** Start Practice: a wrong pick turns red, the right answer green, and the key shows the solution. */
    @Test
    public void practiceMarksAnswersAtOnceAndEndsInTheReview() {
        // A practice quiz of 2 questions from Basic's topic 0: the first question's right answer
        // is answer2, the second's is answer3.
        Questionactivity quiz = QuizPath.startQuiz(QuizPath.PRACTICE, 0, 0, "2");
        click(quiz, R.id.answer1);
        assertEquals(RED, ((RadioButton) quiz.findViewById(R.id.answer1)).getCurrentTextColor());
        assertEquals(GREEN, ((RadioButton) quiz.findViewById(R.id.answer2)).getCurrentTextColor());
        // After a wrong pick the key button appears and opens the Solution dialog; after a right
        // pick it is GONE.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.keyBtn).getVisibility());
        click(quiz, R.id.keyBtn);
        Dialog solution = ShadowDialog.getLatestDialog();
        assertEquals("Solution", shadowOf(solution).getTitle());
        click(quiz, R.id.nextBtn);
        click(quiz, R.id.answer3);
        assertEquals(GREEN, ((RadioButton) quiz.findViewById(R.id.answer3)).getCurrentTextColor());
        assertEquals(View.GONE, quiz.findViewById(R.id.keyBtn).getVisibility());
        click(quiz, R.id.nextBtn);

        Intent review = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Answers.class.getName(), review.getComponent().getClassName());
        // pieselected 3 leads to the Answers review, and the empty report table shows that
        // practice stores no result.
        assertEquals(3, review.getIntExtra("pieselected", 0));
        ChartDataReader db = new ChartDataReader(quiz);
        db.open();
        assertTrue(db.readReports().isEmpty());
        db.close();
    }
}
