package com.milalia.eptt.android.dpad.channels

/**
 * Suspends for as long as the flow runs; failures only trigger a refresh.
 */
suspend fun DpadChannelListViewModel.collectESChatEvents() {
    eschatEventListener.events.collect { eschatEvent ->
        when (eschatEvent) {
            is EschatListenerOnGroupList.Event -> onESChatGroupListEvent(eschatEvent.groupList)
            is EschatListenerOnGroupList.Failure -> onESChatGroupListFailure(eschatEvent.error)
            is EschatListenerOnGroupList.AdaptAsync -> adaptGroupListAsync(eschatEvent.groupList)
        }
    }
}
