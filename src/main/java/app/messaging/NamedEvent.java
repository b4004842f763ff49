/*
 * Abstract base for events identified by a fixed name string.
 */
package app.messaging;

public abstract class NamedEvent {
	public final String name;


	public NamedEvent( String name ) {
		this.name = name;
		return;
	}
}
