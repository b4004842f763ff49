/*
 * Holds a reference back to the event queue that installed it on the scheduler.
 */
package app.queue;

public final class TimerObserver {
	public final Controller queue;

	public TimerObserver(Controller eventQueue) {
		this.queue = eventQueue;
	}
}
