/*
 * Base unit of work for the event queue: process runs it, and enqueue stamps enqueueTime.
 */
package app.queue;

public abstract class Task {
	public long enqueueTime;

	public abstract void process();
}
