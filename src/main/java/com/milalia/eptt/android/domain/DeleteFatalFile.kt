/*
 * Deletes the file named "fatal-crash-" from the app's files directory and logs whether the delete
 * succeeded.
 */
package com.milalia.eptt.android.domain

import app.voice.LogHelper
import java.io.File

class DeleteFatalFile (private val useCase: FatalCrashUseCase) {
    suspend operator fun invoke() {
        LogHelper.logInfoBool(
            "deleteFatalCrashFile fileDeleted:",
            File(useCase.context.filesDir, "fatal-crash-").delete(),
            "FCUC"
        )
    }
}
