package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's database: the questions shipped in assets/quiz.sql, which createDatabase puts in
 * place on the first run, and what the quizzes store, read back in the forms the dialogs, the
 * quiz, the charts and the scorecard use. Queries run between open (or openDatabase) and close.
 * Where a figure has no stored result, the lists hold the text "null", which callers test for.
 */
public class ChartDataReader {

    private static final String DATABASE_NAME = "quiz.db";
    private static final String SCRIPT = "quiz.sql";
    private static final String QUESTION_COLUMNS =
            "question, answer1, answer2, answer3, answer4, correct, solution, image";

    private final Context context;
    private SQLiteDatabase db;

    public ChartDataReader(Context context) {
        this.context = context;
    }

    /**
     * Runs the shipped script when the database does not exist yet. Later runs keep it, and with
     * it the stored results and progress.
     */
    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(DATABASE_NAME);
        if (file.exists()) {
            return;
        }
        String script;
        InputStream in = context.getAssets().open(SCRIPT);
        try {
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
        file.getParentFile().mkdirs();
        SQLiteDatabase created = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            created.beginTransaction();
            // The script ends every statement with a semicolon at the end of a line.
            for (String statement : script.split(";\\s*\\n")) {
                if (statement.replaceAll("(?m)^\\s*--.*$", "").trim().length() > 0) {
                    created.execSQL(statement);
                }
            }
            created.setTransactionSuccessful();
        } finally {
            created.endTransaction();
            created.close();
        }
    }

    public void openDatabase() {
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public void open() {
        openDatabase();
    }

    public void close() {
        if (db != null) {
            db.close();
        }
    }

    /** The grades, first shipped first. */
    public List<String> getGroupNames() {
        return strings("SELECT name FROM grades ORDER BY rowid");
    }

    /** The grade's level names, level one first. */
    public List<String> getLevels(String grade) {
        return strings("SELECT name FROM levels WHERE grade = ? ORDER BY number", grade);
    }

    public List<String> getLevelOneTopics(String grade) {
        return levelTopics(grade, 1);
    }

    public List<String> getLevelTwoTopics(String grade) {
        return levelTopics(grade, 2);
    }

    /** count questions drawn at random from every topic of the level. */
    public List<QuestionItem> getQuestions(String grade, String level, int count) {
        return questions("SELECT " + QUESTION_COLUMNS + " FROM questions"
                + " WHERE grade = ? AND level = ? ORDER BY RANDOM() LIMIT ?",
                grade, level, String.valueOf(count));
    }

    /**
     * count questions of the topic in their order, from position offset on. Mode 1 is the
     * caller's sign that offset + count passes the end: the range then goes on from the first
     * question.
     */
    public List<QuestionItem> getQuestionsInRange(String grade, String level, String topic,
            int count, int offset, int mode) {
        List<QuestionItem> all = questions("SELECT " + QUESTION_COLUMNS + " FROM questions"
                + " WHERE grade = ? AND level = ? AND topic = ? ORDER BY id", grade, level, topic);
        List<QuestionItem> range = new ArrayList<QuestionItem>();
        for (int i = 0; i < count && i < all.size(); i++) {
            range.add(all.get((offset + i) % all.size()));
        }
        return range;
    }

    public int countQuestions(String grade, String level) {
        return number("SELECT COUNT(*) FROM questions WHERE grade = ? AND level = ?",
                grade, level);
    }

    public int countTopicQuestions(String grade, String level, String topic) {
        return number("SELECT COUNT(*) FROM questions WHERE grade = ? AND level = ? AND topic = ?",
                grade, level, topic);
    }

    /** The chart screen's names for the two counts above. */
    public int countTopicQuestions(String grade, String level) {
        return countQuestions(grade, level);
    }

    public int countSubTopicQuestions(String grade, String level, String topic) {
        return countTopicQuestions(grade, level, topic);
    }

    /** Stores how far into the topic the quizzes have gone; the next quiz starts there. */
    public void insertTopic(String level, String topic, int done) {
        ContentValues values = new ContentValues();
        values.put("level", level);
        values.put("topic", topic);
        values.put("done", done);
        db.insertWithOnConflict("progress", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** What insertTopic stored for the topic, 0 before its first quiz. */
    public int countItems(String level, String topic) {
        return number("SELECT IFNULL(MAX(done), 0) FROM progress WHERE level = ? AND topic = ?",
                level, topic);
    }

    /** The completion gauges' names for countItems. */
    public double getCompletedCount(String level, String topic) {
        return countItems(level, topic);
    }

    public double getGaugeValue(String level, String topic) {
        return countItems(level, topic);
    }

    /** The share of all questions that the quizzes have gone through, in percent. */
    public double getCompletionPercent() {
        Cursor c = db.rawQuery("SELECT IFNULL(SUM(MIN(IFNULL(p.done, 0), q.n)), 0), IFNULL(SUM(q.n), 0)"
                + " FROM (SELECT level, topic, COUNT(*) AS n FROM questions GROUP BY level, topic) q"
                + " LEFT JOIN progress p ON p.level = q.level AND p.topic = q.topic", null);
        try {
            c.moveToFirst();
            double total = c.getDouble(1);
            return total == 0 ? 0 : DoubleRounder.roundToTwoDecimals(c.getDouble(0) * 100 / total);
        } finally {
            c.close();
        }
    }

    /** Stores one finished quiz; the numbers come as the quiz screen formats them. */
    public void insertResult(String level, String topic, String questions, String attempted,
            String skipped, String right, String wrong, String rightPercent, String wrongPercent,
            String skippedPercent, String startTime, String endTime, String date) {
        ContentValues values = new ContentValues();
        values.put("level", level);
        values.put("topic", topic);
        values.put("questions", questions);
        values.put("attempted", attempted);
        values.put("skipped", skipped);
        values.put("right_count", right);
        values.put("wrong_count", wrong);
        values.put("right_percent", rightPercent);
        values.put("wrong_percent", wrongPercent);
        values.put("skipped_percent", skippedPercent);
        values.put("start_time", startTime);
        values.put("end_time", endTime);
        values.put("date", date);
        db.insert("results", null, values);
    }

    /** Attaches the exported report image to the result of the quiz started at date and time. */
    public void saveReport(String date, String startTime, String image) {
        ContentValues values = new ContentValues();
        values.put("report", image);
        db.update("results", values, "date = ? AND start_time = ?", new String[] { date, startTime });
    }

    /**
     * The topic's average right, wrong and skipped percentages, rounded to whole numbers, or
     * three "null" when no quiz of the topic is stored.
     */
    public List<String> getScorePercentages(String level, String topic) {
        List<String> values = new ArrayList<String>();
        Cursor c = db.rawQuery("SELECT AVG(right_percent), AVG(wrong_percent), AVG(skipped_percent)"
                + " FROM results WHERE level = ? AND topic = ?", new String[] { level, topic });
        try {
            c.moveToFirst();
            for (int i = 0; i < 3; i++) {
                values.add(c.isNull(i) ? "null" : String.valueOf(Math.round(c.getDouble(i))));
            }
        } finally {
            c.close();
        }
        return values;
    }

    /** The Focus Topics pie's name for getScorePercentages. */
    public List<String> getPieChartValues(String level, String topic) {
        return getScorePercentages(level, topic);
    }

    /**
     * One figure per level-one topic, in the order of getBarLabels(1), averaged over the stored
     * quizzes (0 without any). kind 1: right answers, 2: pending (skipped) questions, 3: wrong
     * answers, each in percent; 4: seconds taken per question.
     */
    public ArrayList<String> getBarValues(int kind) {
        return topicFigures(1, kind);
    }

    /** As getBarValues, for the level-two topics in the order of getBarLabels(3). */
    public ArrayList<String> getSecondBarValues(int kind) {
        return topicFigures(2, kind);
    }

    /** 3: the level-two topics; any other: the level-one topics. */
    public ArrayList<String> getBarLabels(int which) {
        return topicNames(which == 3 ? 2 : 1);
    }

    /** The status dialog's and the worm chart's names for the bar figures and labels. */
    public ArrayList<String> getLabels(int which) {
        return getBarLabels(which);
    }

    public ArrayList<String> queryLabels(int which) {
        return getBarLabels(which);
    }

    public ArrayList<String> queryScores(int kind) {
        return getBarValues(kind);
    }

    public ArrayList<String> queryTimes(int kind) {
        return getSecondBarValues(kind);
    }

    /** The stored quizzes, newest first, as the scorecard rows show them. */
    public ArrayList<Map<String, String>> readReports() {
        ArrayList<Map<String, String>> reports = new ArrayList<Map<String, String>>();
        Cursor c = db.rawQuery("SELECT topic, level, date, start_time, end_time, questions, attempted,"
                + " skipped, right_count, wrong_count, right_percent, report FROM results ORDER BY id DESC", null);
        try {
            while (c.moveToNext()) {
                Map<String, String> row = new HashMap<String, String>();
                int seconds = secondsBetween(c.getString(3), c.getString(4));
                row.put("TOPIC", c.getString(0));
                row.put("LEVEL", "Level: " + c.getString(1));
                row.put("DATE", "Date: " + c.getString(2));
                row.put("STARTTIME", "Started at: " + c.getString(3));
                row.put("TIME", "Time taken: " + (seconds < 0 ? "-" : seconds + " s"));
                row.put("QUESTIONS", "Questions: " + c.getString(5));
                row.put("ATTEMPTED", "Attempted: " + c.getString(6));
                row.put("NONATTEMPTED", "Not attempted: " + c.getString(7));
                row.put("CORRECT", "Correct: " + c.getString(8));
                row.put("WRONG", "Wrong: " + c.getString(9));
                row.put("FINALSCORE", "Score: " + c.getString(10) + "%");
                row.put("IMAGEID", c.isNull(11) ? "" : c.getString(11));
                reports.add(row);
            }
        } finally {
            c.close();
        }
        return reports;
    }

    private List<String> levelTopics(String grade, int number) {
        return strings("SELECT t.name FROM topics t JOIN levels l ON l.grade = t.grade AND l.name = t.level"
                + " WHERE t.grade = ? AND l.number = ? ORDER BY t.rowid", grade, String.valueOf(number));
    }

    /** The topic names of every grade's level with that number, each name once. */
    private ArrayList<String> topicNames(int number) {
        return strings("SELECT t.name FROM topics t JOIN levels l ON l.grade = t.grade AND l.name = t.level"
                + " WHERE l.number = ? GROUP BY t.name ORDER BY MIN(t.rowid)", String.valueOf(number));
    }

    private ArrayList<String> topicFigures(int number, int kind) {
        ArrayList<String> figures = new ArrayList<String>();
        for (String topic : topicNames(number)) {
            Cursor c = db.rawQuery("SELECT right_percent, skipped_percent, wrong_percent, start_time,"
                    + " end_time, questions FROM results"
                    + " WHERE topic = ? AND level IN (SELECT name FROM levels WHERE number = ?)",
                    new String[] { topic, String.valueOf(number) });
            double sum = 0;
            int quizzes = 0;
            try {
                while (c.moveToNext()) {
                    if (kind == 4) {
                        // A quiz whose times don't read as hh:mm:ss has no time to add.
                        int seconds = secondsBetween(c.getString(3), c.getString(4));
                        if (seconds < 0 || c.getInt(5) == 0) {
                            continue;
                        }
                        sum += (double) seconds / c.getInt(5);
                    } else {
                        sum += c.getDouble(kind - 1);
                    }
                    quizzes++;
                }
            } finally {
                c.close();
            }
            figures.add(String.valueOf(quizzes == 0 ? 0.0 : DoubleRounder.roundToTwoDecimals(sum / quizzes)));
        }
        return figures;
    }

    /** Seconds from start to end, both hh:mm:ss (an end before the start is on the next day), or -1. */
    private static int secondsBetween(String start, String end) {
        int from = secondsOfDay(start);
        int to = secondsOfDay(end);
        if (from < 0 || to < 0) {
            return -1;
        }
        return to >= from ? to - from : to + 24 * 3600 - from;
    }

    private static int secondsOfDay(String time) {
        String[] parts = time == null ? new String[0] : time.split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                    + Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private ArrayList<String> strings(String sql, String... args) {
        ArrayList<String> list = new ArrayList<String>();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private int number(String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** A question without an image gets the text "null" as its image name. */
    private List<QuestionItem> questions(String sql, String... args) {
        List<QuestionItem> list = new ArrayList<QuestionItem>();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                List<String> answers = Arrays.asList(c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4));
                list.add(new QuestionItem(c.getString(0), answers, c.getString(5), c.getString(6),
                        String.valueOf(c.getString(7))));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
