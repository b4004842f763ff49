/*
 * Feeds each ExportState from exportRepo's exportStateFlow into the LiveData through
 * emitMessageExportState; collectLatest cancels an unfinished emit once a newer state arrives.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import app.messaging.ExportState

internal suspend fun LiveDataScope<ExportState>.messageExportStateLive(viewModel: MessageExportViewModel) {
    viewModel.exportRepo.exportStateFlow.asSharedFlow().collectLatest { messageExportState ->
        emitMessageExportState(messageExportState)
    }
}
