package input.device;

/**
 * Takes the back key from the D-pad device (DpadDevice.backKeyHandler): the D-pad navigation
 * event handler, which closes the drawer, pops the screen or finishes the activity.
 */
public interface BackKeyHandler {
}
