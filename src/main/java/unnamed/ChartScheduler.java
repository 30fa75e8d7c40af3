package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a chart's timed tasks, such as a clock's ticker, on the main thread after a delay.
 */
public class ChartScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs task once after delay milliseconds, replacing an earlier schedule of the same task. A
     * negative delay only cancels it.
     */
    public void schedule(int delay, Runnable task) {
        handler.removeCallbacks(task);
        if (delay >= 0) {
            handler.postDelayed(task, delay);
        }
    }
}
