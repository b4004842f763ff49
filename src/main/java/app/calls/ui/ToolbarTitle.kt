package app.calls.ui

/**
 * A toolbar title: a string resource id, or -1 to show [string] as it is.
 */
data class ToolbarTitle(val resId: Int, val string: String)
