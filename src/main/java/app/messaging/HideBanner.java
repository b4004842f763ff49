/*
 * Banner event for hiding a banner; HIDE_BANNER is the shared instance.
 */
package app.messaging;

public final class HideBanner extends BannerEvent {
	public static final HideBanner HIDE_BANNER = new HideBanner( "Hide  Banner" );


	public HideBanner( String name ) {
		super( name );
		return;
	}
}
