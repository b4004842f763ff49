package com.milalia.eptt.android.messaging

import calls.ToolbarTitle
import kotlinx.coroutines.launch

/**
 * Launches on appScope so non-suspending callers can push a toolbar title.
 */
fun RemoteContactMessagingUseCase.emitToolBarTitle(title: ToolbarTitle) {
    appScope.launch { toolBarTitleFlow.emit(title) }
}
