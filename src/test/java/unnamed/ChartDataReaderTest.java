/*
 * Runs the queries the screens use against a ChartDataReader opened fresh for each test:
 * createDatabase, then openDatabase, then the first group name is taken as the grade every query
 * passes. The tests check the level and topic lists, the question counts and a range that wraps
 * past a topic's end, results written and then read back after the reader is closed and reopened,
 * and stored progress offsets with the completion percentage. The reader is closed after every
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The queries the screens run, against the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class ChartDataReaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ChartDataReader reader;
    private String grade;

    @Before
    public void openShippedDatabase() throws Exception {
        reader = new ChartDataReader(context);
        reader.createDatabase();
        reader.openDatabase();
        // get(0) fails on an empty list, so these tests need at least one group in the database.
        grade = reader.getGroupNames().get(0);
    }

    @After
    public void close() {
        reader.close();
    }

    @Test
    public void levelDialogListsLevelsWithTheirTopics() {
        assertEquals(Arrays.asList("Basic", "Advanced"), reader.getLevels(grade));
        List<String> topics = Arrays.asList("Number Series", "Analogies", "Random stuff");
        assertEquals(topics, reader.getLevelOneTopics(grade));
        assertEquals(topics, reader.getLevelTwoTopics(grade));
    }

    @Test
    public void quizQuestionsFollowTheCountsAndWrapPastTheTopicEnd() {
        assertEquals(4, reader.countTopicQuestions(grade, "Basic", "Number Series"));
        // The level's total from countQuestions is passed as the number of questions to fetch, so
        // all 8 come back.
        List<QuestionItem> level = reader.getQuestions(grade, "Basic", reader.countQuestions(grade, "Basic"));
        assertEquals(8, level.size());
        int images = 0;
        for (QuestionItem q : level) {
            assertEquals(4, q.getAnswers().size());
            assertTrue(q.getAnswers().contains(q.getCorrectAnswer()));
            // Questions without an image carry the text "null", not a Java null.
            if (!q.getImageName().equals("null")) {
                images++;
                // getIdentifier returns 0 when no drawable has that name, so this checks that the
                // image ships with the app.
                assertNotEquals(0, context.getResources().getIdentifier(q.getImageName(), "drawable",
                        context.getPackageName()));
            }
        }
        assertEquals(1, images);

        // Three questions done, two asked: the fourth, then the first again.
        List<QuestionItem> range = reader.getQuestionsInRange(grade, "Basic", "Number Series", 2, 3, 1);
        assertTrue(range.get(0).getQuestionText().startsWith("1, 4, 9"));
        assertTrue(range.get(1).getQuestionText().startsWith("2, 4, 6"));
    }

    @Test
    public void storedResultComesBackInTheStatusFigures() throws Exception {
        reader.insertResult("Basic", "Analogies", "4", "3", "1", "2", "1", "50.0", "25.0", "25.0",
                "10:00:00", "10:01:20", "Jan 1, 2025");
        reader.saveReport("Jan 1, 2025", "10:00:00", "/pictures/report.jpg");
        reader.close();
        // A later start keeps what was stored.
        reader.createDatabase();
        // This reopens with open() rather than openDatabase(); the @After close then closes this
        // reopened reader.
        reader.open();

        // The stored "50.0" comes back as "50", while the bar values below keep "50.0".
        assertEquals(Arrays.asList("50", "25", "25"), reader.getScorePercentages("Basic", "Analogies"));
        // A level and topic with no stored result gives the text "null" as its first entry.
        assertEquals("null", reader.getPieChartValues("Advanced", "Analogies").get(0));
        // Bar labels and bar values share positions, so the topic's label index picks its value.
        int at = reader.getBarLabels(1).indexOf("Analogies");
        assertEquals("50.0", reader.getBarValues(1).get(at));
        assertEquals("25.0", reader.getBarValues(3).get(at));
        assertEquals("20.0", reader.getBarValues(4).get(at)); // 80 s over 4 questions
        assertEquals("0.0", reader.getSecondBarValues(1).get(reader.getBarLabels(3).indexOf("Analogies")));
        Map<String, String> row = reader.readReports().get(0);
        assertEquals("Correct: 2", row.get("CORRECT"));
        assertEquals("/pictures/report.jpg", row.get("IMAGEID"));
    }

    @Test
    public void progressSetsTheNextOffsetAndTheCompletion() {
        reader.insertTopic("Basic", "Number Series", 3);
        // The count is the offset just stored, 3.
        assertEquals(3, reader.countItems("Basic", "Number Series"));
        assertEquals(18.75, reader.getCompletionPercent(), 0); // 3 of 16
        reader.insertTopic("Basic", "Number Series", 6);
        // Offsets 3 and then 6 give 6, not 9, so the gauge reads the latest offset.
        assertEquals(6.0, reader.getGaugeValue("Basic", "Number Series"), 0);
        assertEquals(25.0, reader.getCompletionPercent(), 0); // a topic counts at most its 4
    }
}
