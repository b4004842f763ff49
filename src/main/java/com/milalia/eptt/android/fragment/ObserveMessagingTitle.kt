/*
 * Logs each toolbar title it receives and hands the title, together with the fragment, to
 * MessageComposeFragment.updateToolbarTitle.
 */
package com.milalia.eptt.android.fragment

import app.calls.ui.ToolbarTitle
import com.milalia.eptt.jcommon.Debugger

internal class ObserveMessagingTitle(
    private val fragment: MessageComposeFragment
) : (ToolbarTitle) -> Unit {

    @Suppress("all")
    override operator fun invoke(title: ToolbarTitle) {
        Debugger.i("MCF",
            "observeMessagingTitle conversation vm local contacts")
        MessageComposeFragment.updateToolbarTitle(fragment, title)
    }
}
