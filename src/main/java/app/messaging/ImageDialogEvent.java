/*
 * Named events for the image dialogs: showing or hiding the scaling and size dialogs, plus a
 * cancel state. NamedEvent defines no equals, so an event matches only these shared constants by
 * identity.
 */
package app.messaging;

public final class ImageDialogEvent extends NamedEvent {

	public final static ImageDialogEvent IMAGE_CANCEL_STATE = new ImageDialogEvent( "ImageCancelState" );

	public final static ImageDialogEvent SHOW_SCALING_DIALOG = new ImageDialogEvent( "ShowScalingDialog" );
	public final static ImageDialogEvent HIDE_SCALING_DIALOG = new ImageDialogEvent( "HideScalingDialog" );

	public final static ImageDialogEvent SHOW_SIZE_DIALOG = new ImageDialogEvent( "ShowSizeDialog" );
	public final static ImageDialogEvent HIDE_SIZE_DIALOG = new ImageDialogEvent( "HideSizeDialog" );


	public ImageDialogEvent( String name ) {
		super( name );
	}
}
