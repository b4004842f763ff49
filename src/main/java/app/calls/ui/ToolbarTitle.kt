package app.calls.ui

/**
 * A toolbar title: a string resource id, or -1 to show [string] as it is.
 */
data class ToolbarTitle(val resId: Int, val string: String) {
    /** The plain title (the D-pad screens read [string] by this name). */
    val text: String get() = string
}
