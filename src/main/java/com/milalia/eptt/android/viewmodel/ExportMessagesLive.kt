/*
 * Feeds each export pair from the view model's exportRepo into the LiveData through
 * emitExportMessages; collectLatest cancels an unfinished emit when a newer pair arrives.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveDataScope<Pair<*, List<*>>>.exportMessagesLive(viewModel: MessageExportViewModel) {
    viewModel.exportRepo.exportMessagesFlow.asSharedFlow().collectLatest { pair ->
        emitExportMessages(pair)
    }
}
