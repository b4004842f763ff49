package notify;

/**
 * An external (front) display the notifications are mirrored to; the service holds it by this
 * type and drives it as an ExtDisplayNotifier.
 */
public interface ExtDisplayController {
}
