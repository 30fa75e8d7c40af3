/*
 * Tests, on four questions loaded into a QuizProgress, how its cursor moves: nextQuestion hands
 * out items in order, previousQuestion steps back, and a second pass walks only the indices given
 * to setAnswers.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The cursor rules that the quiz's Next and Previous and the skipped-questions pass rest on. */
public class QuizProgressTest {

    private final List<QuestionItem> items = new ArrayList<QuestionItem>();
    private final QuizProgress quiz = new QuizProgress();

    public QuizProgressTest() {
        for (int i = 0; i < 4; i++) {
            // Each question has options a to d with "a" as its answer, so the items differ only in
            // their text.
            items.add(new QuestionItem("Q" + i, Arrays.asList("a", "b", "c", "d"), "a", "", "null"));
        }
        quiz.setQuestions(items);
        quiz.setTargetScore(items.size());
    }

    @Test
    public void previousAfterNextShowsTheQuestionBefore() {
        assertSame(items.get(0), quiz.nextQuestion());
        assertTrue(quiz.isAtStart());
        assertSame(items.get(1), quiz.nextQuestion());
        // Here nextQuestion has just returned item 1, and the following call returns item 0 again.
        quiz.previousQuestion();
        assertSame(items.get(0), quiz.nextQuestion());
        quiz.nextQuestion();
        quiz.nextQuestion();
        assertSame(items.get(3), quiz.nextQuestion());
        assertTrue(quiz.isFinished());
    }

    @Test
    public void skippedPassWalksOnlyTheRecordedIndices() {
        // Indices are given as strings, so "1" and "3" make the pass return items 1 and 3 only.
        quiz.setAnswers(Arrays.asList("1", "3"));
        assertSame(items.get(1), quiz.nextOrderedQuestion());
        assertFalse(quiz.isAllAnswered());
        assertSame(items.get(3), quiz.nextOrderedQuestion());
        // isAllAnswered turns true once the last recorded index has been handed out.
        assertTrue(quiz.isAllAnswered());
        quiz.previousOrderedQuestion();
        assertSame(items.get(1), quiz.nextOrderedQuestion());
    }
}
