/*
 * Handles messaging back-out events. When the compose fragment was actually popped, the tab
 * fragment resumes its desired tab, flagged as a compose pop rather than tab navigation.
 */
package com.milalia.eptt.android.fragment

import app.messaging.model.MessagingBackingOutEvent
import com.milalia.eptt.jcommon.Debugger

class ComposeFragmentPoppedHandler(
    private val fragment: TabFragment,
) : (MessagingBackingOutEvent) -> Unit {

    override fun invoke(popped: MessagingBackingOutEvent) {
        Debugger.i(
            "TABFRG",
            "observeComposeFragmentBeingPopped : popped=$popped"
        )
        if (popped.fragmentPopped) {
            fragment.resumeToDesiredTab(offTabNav = false, composePopped = true)
        }
    }
}
