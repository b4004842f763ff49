/*
 * Hands a view event to the scaler's view-state flow from appScope, so callers need not suspend.
 */
package com.milalia.eptt.android.messaging

import app.messaging.NamedEvent
import kotlinx.coroutines.launch

fun ImageScaler.emitImageViewState(viewState: NamedEvent) {
    appScope.launch { viewStateFlow.emit(viewState) }
}
