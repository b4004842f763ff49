/*
 * Logs the number of export images in the ChatExport, then emits it unchanged into the LiveData
 * scope.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveDataScope
import com.milalia.eptt.jcommon.Debugger
import app.messaging.ChatExport

suspend fun LiveDataScope<ChatExport>.emitMessageExport(messageExport: ChatExport) {
    Debugger.v("MESSEXPVM", "exportImagesFlow=${messageExport.exportImages.size}")
    emit(messageExport)
}
