/*
 * Emits a toolbar title into the use case's title flow from a coroutine in appScope, so callers
 * need not suspend.
 */
package com.milalia.eptt.android.messaging

import app.calls.ui.ToolbarTitle
import kotlinx.coroutines.launch

fun RemoteContactMessagingUseCase.emitToolBarTitle(title: ToolbarTitle) {
    appScope.launch { toolBarTitleFlow.emit(title) }
}
