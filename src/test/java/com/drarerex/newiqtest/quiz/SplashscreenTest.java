/*
 * Resolves the launcher intent to Splashscreen and runs the splash's timer on the main looper,
 * with a Back press in between. It then starts the ActivityHome that the splash opens and checks
 * the stored topic and the quiz.db database file.
 */
package com.drarerex.newiqtest.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    /** The launcher's splash swallows Back, then opens home, which prepares the database. */
    @Test
    public void splashOpensHomeWhichStoresTheFirstGrade() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that matches MAIN and LAUNCHER in this package must be the splash.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        assertEquals(Splashscreen.class.getName(), info.activityInfo.name);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class, launch).setup().get();

        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back down and up are sent first; 2400 ms later nothing has started and the splash is
        // still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 100 ms more, 2500 ms in all, starts home and finishes the splash, so the delay lies
        // between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Blanking the static topic first means the check sees the value ActivityHome stores, not
        // one left over from earlier.
        AndrosoApplication.topic = "";
        ActivityHome screen = Robolectric.buildActivity(ActivityHome.class, home).setup().get();
        assertEquals("IQ Test", new AndrosoApplication().getTopic());
        assertTrue(screen.getDatabasePath("quiz.db").exists());
    }
}
