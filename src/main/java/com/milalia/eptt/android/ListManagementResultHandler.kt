/*
 * Turns list management results into user feedback: observeListManagementResults wraps each
 * CodeMessage from the view model's listResultLive in an ErrorEvent and passes it to a single
 * handler instance. The handler skips Int.MIN_VALUE, logs any other code with its extra, and shows
 * an info dialog for codes other than 0 and 1.
 */
package com.milalia.eptt.android

import app.chat.ErrorEvent
import model.CodeMessage
import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.jcommon.Debugger

/**
 * Handler class for showing list management result dialogs.
 */
class ListManagementResultHandler(private val activity: PttActivity) : (ErrorEvent) -> Unit {
    override fun invoke(errorEvent: ErrorEvent) {
        // Int.MIN_VALUE is dropped before logging, so it leaves no trace.
        if (errorEvent.error != Int.MIN_VALUE) {
            with(activity.dialogUseCase) {
                Debugger.w(
                    "DUC",
                    "showListManagementResult result=${errorEvent.error} extra=${errorEvent.extra}"
                )
                // Codes 0 and 1 are only logged; for example, code 5 is logged and then shown with
                // its mapped message.
                if (errorEvent.error != 0 && errorEvent.error != 1) {
                    activity.dialogFactory.showInfoDialog(
                        activity.getString(R.string.string_error_title),
                        ErrorMessages.getErrorMessage(activity, errorEvent.error),
                        "TAG_LIST_MANAGEMENT_RESULT", activity.getString(R.string.option_ok),
                    )
                }
            }
        }
    }
}

/** Shows the list management results the activity view model posts (listResultLive) while the screen lives. */
internal fun PttActivity.observeListManagementResults() {
    val handler = ListManagementResultHandler(this)
    viewModel.listResultLive.observe(this) { result ->
        if (result is CodeMessage) {
            // Values that are not CodeMessage are ignored.
            handler(ErrorEvent(result.code, result.message))
        }
    }
}
