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

	/**
	 * The content read as the caller's type, whether or not it was delivered; leaves handled as it is.
	 */
	@SuppressWarnings("unchecked")
	public <R> R getContent() {
		return (R) content;
	}
}
