package app.dpad2

/**
 * A lost-connection error the D-pad main screen shows (DpadPttActivity.showDisconnectedError):
 * the disconnect reason code from the core.
 */
data class ErrorEvent(val code: Int)
