package app.events2;

public final class LiveEvent {
	
	public final Object content;
	/**
	 * Set on first delivery, so later observers get no content.
	 */
	public boolean handled; 
	
	public LiveEvent(Object content) {
		this.content = content;
	}
}
