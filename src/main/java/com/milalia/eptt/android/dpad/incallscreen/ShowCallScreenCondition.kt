package com.milalia.eptt.android.dpad.incallscreen

import com.milalia.eptt.android.navigation.ESChatScreen
import app.network.CallUseCase

internal class ShowCallScreenCondition(
    private val actions: IncallScreenActions
) : () -> Boolean {
    // Shown only during a call, and not while the channel list or the call detail screen is open.
    override fun invoke(): Boolean = with(actions) {
        // A null current screen has a null id, which differs from both ids, so the action still
        // shows during a call.
        CallUseCase.isInCall() &&
            navigation.currentScreen?.id != ESChatScreen.ChannelList.id &&
            navigation.currentScreen?.id != ESChatScreen.CallDetail.id
    }
}
