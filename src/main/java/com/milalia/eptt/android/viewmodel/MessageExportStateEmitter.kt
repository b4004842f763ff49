/*
 * Logs the export state, then emits it unchanged into the LiveData scope.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveDataScope
import com.milalia.eptt.jcommon.Debugger
import app.messaging.ExportState

suspend fun LiveDataScope<ExportState>.emitMessageExportState(exportState: ExportState) {
    Debugger.v("MESSEXPVM", "messageExportState=$exportState")
    emit(exportState)
}
