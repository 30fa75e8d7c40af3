package unnamed;

import com.drarerex.newiqtest.quiz.Chartactivity;

/**
 * Runnable wrapper that runs exportReportFrom on the owner whenever it is executed.
 */
public class ChartUpdateTask implements Runnable {

    final Chartactivity owner;

    public ChartUpdateTask(Chartactivity chartactivity) {
        owner = chartactivity;
    }

    @Override
    public void run() {
        Chartactivity.exportReportFrom(owner);
    }
}
