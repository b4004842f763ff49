/*
 * Switches to the channels tab for every emitted channel item; the item itself is not read.
 */
package com.milalia.eptt.android.fragment

import app.chat.ChatChannelItem

class NavigateToChannelItemEventsObserver(
    private val tabFragment: TabFragment
) : (ChatChannelItem) -> Unit {

    override fun invoke(chatChannelItem: ChatChannelItem) {
        tabFragment.goToChannelsTab()
    }
}
