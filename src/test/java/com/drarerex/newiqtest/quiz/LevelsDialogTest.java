/*
 * Follows Start Test and Start Practice into the Levels and Topics dialog and the question-count
 * dialog after it. One test checks the expanded level's rows, the topic's question count, and that
 * a valid count starts Questionactivity with that many questions. The other test enters counts
 * outside the allowed range and checks that only the range message appears.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.QuestionItem;

@RunWith(RobolectricTestRunner.class)
public class LevelsDialogTest {

    /** Levels and topics from the database, the topic's question count, a count starts the quiz. */
    @Test
    public void topicAndCountStartTheQuiz() {
        Homepage menu = QuizPath.openMenu();
        // QuizPath.TEST is menu row 1, Start Test; level 0 is Basic, expanded so that its topics
        // are listed.
        ExpandableListView levels = QuizPath.openLevels(menu, QuizPath.TEST, 0);
        assertEquals("Levels and Topics", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        List<String> rows = new ArrayList<String>();
        // The expandable list's children include the group rows, so Basic and Advanced surround
        // Basic's three topics.
        for (int i = 0; i < levels.getChildCount(); i++) {
            rows.add(((TextView) levels.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Basic", "Number Series", "Analogies", "Random stuff", "Advanced"), rows);

        // Topic 1 of level 0 is Analogies, which holds 4 questions.
        AlertDialog count = QuizPath.pickTopic(menu, QuizPath.TEST, 0, 1);
        assertEquals("4 Questions are there, choose number of questions, you would like to answer.",
                ((TextView) count.findViewById(R.id.labeltextformaxval)).getText());
        QuizPath.answerCount(count, "2");
        Intent quiz = shadowOf(menu).getNextStartedActivity();
        assertEquals(Questionactivity.class.getName(), quiz.getComponent().getClassName());
        // New AndrosoApplication instances return the chosen questions, title and level, so these
        // values are kept beyond any one instance.
        List<QuestionItem> questions = new AndrosoApplication().getQuiz().getQuestions();
        assertEquals(2, questions.size());
        assertEquals("Bird is to nest as bee is to ...", questions.get(0).getQuestionText());
        assertEquals("Analogies", new AndrosoApplication().getTitle());
        assertEquals("Basic", new AndrosoApplication().getSubtopic());
    }

    /** 0, nothing, more than the topic has or more than a number holds: the range message, and no quiz. */
    @Test
    public void countOutsideTheRangeShowsTheMessage() {
        Homepage menu = QuizPath.openMenu();
        // The inputs are zero, an empty field, one more than the topic's 8 questions, and a number
        // larger than an int can hold.
        for (String count : new String[] { "0", "", "9", "99999999999" }) {
            // Clearing the toasts each round means the check sees only the message from this
            // attempt.
            ShadowToast.reset();
            QuizPath.answerCount(QuizPath.pickTopic(menu, QuizPath.PRACTICE, 1, 2), count);
            assertEquals("You should give values from 1 to 8 only.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
    }
}
