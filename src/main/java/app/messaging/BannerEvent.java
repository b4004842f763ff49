/*
 * Abstract base for banner events; each instance carries a fixed name.
 */
package app.messaging;

public abstract class BannerEvent {
	public final String name;


	public BannerEvent( String name ) {
		this.name = name;
		return;
	}
}
