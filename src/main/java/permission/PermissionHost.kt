package permission

/**
 * The screen that shows the permission screen and, once it is dismissed, the main screen; it
 * keeps whether the permission screen was dismissed or is waiting to be shown.
 */
interface PermissionHost {
    fun isPermissionScreenDismissed(): Boolean
    fun isPermissionScreenPending(): Boolean
    fun hasPermissionScreenBeenDismissed(): Boolean
    fun setPermissionScreenDismissed(dismissed: Boolean)
    fun setPermissionScreenPending(pending: Boolean)
    fun isShowMainScreen(): Boolean
    fun setShowMainScreen(show: Boolean)
    fun showMainScreen()
    fun showPermissionScreen()
    fun isServiceCallActive(): Boolean
}
