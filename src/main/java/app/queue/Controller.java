/*
 * Runs a single-consumer event loop over a Vector of Task objects. enqueue stamps each task with
 * its time, appends it under the vector's lock and wakes the run thread. run removes tasks from
 * the front one at a time and calls process outside the lock, logging any task that waited or ran
 * over one second. An exception from process sets state 3 and reports through the owner, after
 * which enqueue drops new tasks.
 */
package app.queue;

import java.util.Vector;

import app.callmanager.CallEventHandler;
import app.security.SignatureException;
import app.messagedb.TimerScheduler;

import com.milalia.eptt.core.platform.DebugLog;

/**
 *         Event queue.
 */
public final class Controller implements Runnable {
	/**
	 * Left null by the constructor but dereferenced in run when a task waited over a second or an
	 * exception occurs, so it must be assigned before run starts.
	 */
	public CallEventHandler owner = null;
	public final Vector events = new Vector();
	public final TimerScheduler host;
	// 1 = created, 2 = running, 3 = died
	public int state;
	public Task currentEvent;
	public long eventStartTime;

	public Controller(TimerScheduler timerScheduler) {
		this.state = 1;
		this.currentEvent = null;
		this.host = timerScheduler;
		timerScheduler.observer = new TimerObserver(this);
	}

	public final void enqueue(Task event) {
		long currentTimeMs;
		if (this.state == 3) {
			DebugLog.debug0(1, "EQ: EventQueue died");
		} else {
			synchronized (this.events) {
				host.getClass();
				currentTimeMs = System.currentTimeMillis();
				event.enqueueTime = currentTimeMs;
				this.events.addElement(event);
				this.events.notifyAll();
			}
			// Read without the lock, so this sees whatever task run last published; more than 1000
			// ms since its start is logged.
			Task currEvent = this.currentEvent;
			if (currEvent != null) {
				host.getClass();
				currentTimeMs = System.currentTimeMillis() - this.eventStartTime;
				if (currentTimeMs > 1000L) {
					DebugLog.debug4(1, "EQ: current event ", currEvent, " has been processing for ", Long.valueOf(currentTimeMs), "ms");
				}
			}
		}
	}

	@Override  // java.lang.Runnable
	public final void run() {
		String taskText;
		DebugLog.debug0(8, "EQ: start");
		this.state = 2;
		Task event = null;
		try {
			while (this.state == 2) {
				Vector event_queue = this.events;
				synchronized (event_queue) {
					// Loops because wait can return while the queue is still empty. An interrupt
					// sets state 3, but tasks already queued are still drained below before the
					// outer loop ends.
					while (this.events.isEmpty() && this.state == 2) {
						try {
							this.events.wait();
						} catch (InterruptedException ignored) {
							DebugLog.debug1(1, "EQ: ", ignored.toString());
							this.state = 3;
						}
					}
				}
				// Drains every queued task before waiting again; only this loop removes elements.
				while (!this.events.isEmpty()) {
					event = null;
					Vector event_queue2 = this.events;
					synchronized (event_queue2) {
						event = (Task) this.events.firstElement();
						this.events.removeElement(event);
					}
					host.getClass();
					long ts_now = System.currentTimeMillis();
					long ts_delta = ts_now - event.enqueueTime;
					// ts_delta is queue latency: enqueued at 10000 and taken at 11500 gives 1500
					// ms, which is logged and passed to owner.logProcessingTime.
					if (ts_delta > 1000L) {
						DebugLog.debug3(1, "EQ: took ", Long.valueOf(ts_delta), " ms to call process on event ", event);
						owner.logProcessingTime(ts_delta);
					}
					host.getClass();
					this.eventStartTime = System.currentTimeMillis();
					this.currentEvent = event;
					event.process();
					this.currentEvent = null;
					host.getClass();
					long finishedAt = System.currentTimeMillis();
					long eventProcessingDuration = finishedAt - this.eventStartTime;
					if (eventProcessingDuration > 1000L) {
						DebugLog.debug3(1, "EQ: took ", Long.valueOf(eventProcessingDuration), " ms to process event ", event);
					}
				}
			}
		} catch (SignatureException kie07) {
			if (event != null) {
				taskText = event.toString();
			} else {
				taskText = "";
			}
			DebugLog.debug3(1, "EQ: run KIE: ", kie07.toString(), " for ", taskText);
			kie07.printStackTrace();
			this.state = 3;
			owner.callManager.serviceBridge.reportError(23, kie07.toString());
		} catch (Exception e) {
			if (event != null) {
				taskText = event.toString();
			} else {
				taskText = "";
			}
			DebugLog.debug3(1, "EQ: run E: ", e.toString(), " for ", taskText);
			DebugLog.exception(e);
			this.state = 3;
			owner.callManager.serviceBridge.reportError(18, "EQ(0): " + e.toString());
		}
		DebugLog.debug0(8, "EQ: Exiting");
	}
}
