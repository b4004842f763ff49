package app.reactive;

/**
 * Handle a subscriber uses to request a number of items or to cancel.
 */
public interface Subscription {

	void cancel();
	void request(long amount);
}
