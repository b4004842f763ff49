/*
 * Feeds each ChatExport from exportRepo's exportImagesFlow into the LiveData through
 * emitMessageExport; collectLatest cancels an unfinished emit once a newer value arrives.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import app.messaging.ChatExport

internal suspend fun LiveDataScope<ChatExport>.messageExportLive(viewModel: MessageExportViewModel) {
    viewModel.exportRepo.exportImagesFlow.asSharedFlow().collectLatest { messageExport ->
        emitMessageExport(messageExport)
    }
}
