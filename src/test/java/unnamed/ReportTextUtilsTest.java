/*
 * Tests how ReportTextUtils sorts four answered questions into right, wrong and skipped, under the
 * key "QUEST", and how the reports number and word them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** How the review sorts answers into right, wrong and skipped. */
public class ReportTextUtilsTest {

    /**
     * The correct option is "Cut"; a null answer leaves the user answer unset.
     */
    private static QuestionItem answered(String question, String answer) {
        QuestionItem item = new QuestionItem(question, Arrays.asList("Cut", "Eat", "Fork", "Sharp"),
                "Cut", "", "null");
        if (answer != null) {
            item.setUserAnswer(answer);
        }
        return item;
    }

    /**
     * The cases are: "cut" matching "Cut" in other case, "Fork" being wrong, "Not answered" given
     * as text, and no answer at all.
     */
    private final List<QuestionItem> items = Arrays.asList(answered("first", "cut"),
            answered("second", "Fork"), answered("third", "Not answered"), answered("fourth", null));

    @Test
    public void answersSortIntoRightWrongAndSkipped() {
        assertEquals(Arrays.asList("first"), ReportTextUtils.getCorrectAnswersMap(items).get("QUEST"));
        assertEquals(Arrays.asList("second"), ReportTextUtils.getWrongAnswersMap(items).get("QUEST"));
        Map unanswered = ReportTextUtils.getUnansweredMap(items);
        // Both the explicit "Not answered" and the unset answer count as unanswered, in list
        // order.
        assertEquals(Arrays.asList("third", "fourth"), unanswered.get("QUEST"));
        assertEquals(2, ReportTextUtils.countUnanswered(items));
    }

    @Test
    public void reportNumbersFollowTheWholeList() {
        String wrong = ReportTextUtils.buildWrongAnswersReport(items);
        // "second" is the second item, so its number is Q2 even though it is the first wrong
        // answer.
        assertTrue(wrong.startsWith("Q2) second"));
        assertTrue(wrong.contains("You answered as: Fork"));
        assertFalse(ReportTextUtils.buildUnansweredReport(items).contains("You answered as"));
    }
}
