/*
 * Banner event for showing a banner; SHOW_BANNER is the shared instance.
 */
package app.messaging;

public final class ShowBanner extends BannerEvent {
	public static final ShowBanner SHOW_BANNER = new ShowBanner( "Show  Banner" );


	public ShowBanner( String name ) {
		super( name );
		return;
	}
}
