/*
 * Repaints its clock and reschedules itself after updateDelay, repeating indefinitely.
 */
package unnamed;

class ClockTicker implements Runnable {
	final ClockGauge owner;

	ClockTicker(ClockGauge clockGauge) {
		owner = clockGauge;
	}

	@Override
	public void run() {
		owner.refreshDependents();
		owner.chart.getScheduler().schedule(owner.updateDelay, this);
	}
}
