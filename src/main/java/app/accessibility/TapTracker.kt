package app.accessibility

/**
 * Follows the releases of a view's taps for a TouchHandler of kind 0: [pressed] says whether a
 * release belongs to a sequence of taps (the one before came at most 300 ms earlier), and
 * [lastTapMillis] is the wall-clock time of the last release. What a release does is the
 * tracker's own [handleRelease].
 */
abstract class TapTracker {
    /** Whether the release being handled follows the previous one within 300 ms. */
    var pressed = false

    /** The wall-clock time of the last release, in milliseconds; 0 before the first. */
    var lastTapMillis = 0L

    /** Handles one release; [pressed] tells whether it continues a sequence of taps. */
    abstract fun handleRelease()
}
