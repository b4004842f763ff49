package analytics

import com.milalia.eptt.jcommon.Debugger

/**
 * Records which screen the user is on; screens report themselves when they resume.
 */
object ScreenTracker {
    private const val TAG = "SCREEN"

    @Volatile
    var currentScreen: String? = null
        private set

    @JvmStatic
    fun trackScreen(screenName: String) {
        currentScreen = screenName
        Debugger.i(TAG, "screen shown: $screenName")
    }
}
