/*
 * Shows or hides the fragment's empty-conversation group in response to banner events.
 */
package com.milalia.eptt.android.fragment

import android.view.View
import app.messaging.BannerEvent
import app.messaging.HideBanner
import app.messaging.ShowBanner
import util.show

internal class ObserveMessageViewStateBanner(
    private val fragment: MessageComposeFragment
) : (BannerEvent) -> Unit {
    override fun invoke(state: BannerEvent) {
        when (state) {
            is ShowBanner -> {
                fragment.emptyConversationGroup.show()
            }
            is HideBanner -> {
                fragment.emptyConversationGroup.apply {
                    // Hiding uses INVISIBLE rather than GONE, so the group keeps its space in the
                    // layout. The check skips a write when the group is already invisible.
                    if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
                }
            }
        }
    }
}
