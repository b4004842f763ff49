package helpers

import android.content.Context
import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.jcommon.Debugger

/** Reports an error of the given type (ErrorMessages' error types) to the log with its message. */
fun reportError(context: Context, errorType: Int) {
    Debugger.e("ERRREP", "error $errorType: " + ErrorMessages.getErrorMessage(context, errorType))
}
