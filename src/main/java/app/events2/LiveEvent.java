package app.events2;

public final class LiveEvent<T> {
	
	public final T content;
	/**
	 * Set on first delivery, so later observers get no content.
	 */
	public boolean handled; 
	
	public LiveEvent(T content) {
		this.content = content;
	}

	/**
	 * Reads the content whether or not it was delivered; leaves handled as it is.
	 */
	public T peekContent() {
		return content;
	}
}
