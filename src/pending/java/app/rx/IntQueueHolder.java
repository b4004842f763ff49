package app.rx;

/**
 * Lets one object be passed both as an IntQueue and as a V6.d_2.
 */
public interface IntQueueHolder extends IntQueue, V6.d_2 {
	// No methods
}
