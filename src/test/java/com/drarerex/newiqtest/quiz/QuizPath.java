package com.drarerex.newiqtest.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The user's way from the home screen into a quiz, shared by the quiz screens' tests. */
final class QuizPath {

    static final int PRACTICE = 0, TEST = 1;

    private QuizPath() {
    }

    /** The home screen (which prepares the database), then its start button. */
    static Homepage openMenu() {
        ActivityHome start = Robolectric.buildActivity(ActivityHome.class).setup().get();
        start.findViewById(R.id.imgbtnIndexquiz).performClick();
        return Robolectric.buildActivity(Homepage.class, shadowOf(start).getNextStartedActivity())
                .setup().get();
    }

    static void clickRow(Homepage menu, int row) {
        ListView list = menu.findViewById(R.id.list_view_for_home);
        list.performItemClick(list.getChildAt(row), row, row);
        idle();
    }

    /** Opens the Levels and Topics dialog from the menu row and expands the level. */
    static ExpandableListView openLevels(Homepage menu, int row, int level) {
        clickRow(menu, row);
        ExpandableListView levels = ShadowDialog.getLatestDialog().findViewById(R.id.elvForDialog);
        levels.expandGroup(level);
        idle();
        return levels;
    }

    /** Clicks the topic and returns the "N Questions are there" dialog. */
    static AlertDialog pickTopic(Homepage menu, int row, int level, int topic) {
        ExpandableListView levels = openLevels(menu, row, level);
        int flat = levels.getFlatListPosition(ExpandableListView.getPackedPositionForChild(level, topic));
        levels.performItemClick(levels.getChildAt(flat), flat, topic);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void answerCount(AlertDialog count, String text) {
        ((EditText) count.findViewById(R.id.max_value)).setText(text);
        count.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Menu row (Start Practice or Start Test), level, topic and count, then the quiz screen. */
    static Questionactivity startQuiz(int row, int level, int topic, String count) {
        Homepage menu = openMenu();
        answerCount(pickTopic(menu, row, level, topic), count);
        return Robolectric.buildActivity(Questionactivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    static void click(Questionactivity quiz, int id) {
        quiz.findViewById(id).performClick();
        idle();
    }

    static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
