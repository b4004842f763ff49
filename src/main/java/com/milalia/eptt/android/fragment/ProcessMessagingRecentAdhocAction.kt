/*
 * Sets the remote toolbar title after a recent ad hoc messaging event, depending on whether its
 * receivers include remote recipients and which context the compose view model reports for them.
 */
package com.milalia.eptt.android.fragment

import app.messaging.UiMessageReceiver
import app.messaging.model.MessagingEvent
import recipients.RecipientUtil
import com.milalia.eptt.jcommon.Debugger

internal class ProcessMessagingRecentAdhocAction(
    private val fragment: MessageComposeFragment,
    private val messagingEvent: MessagingEvent
) {
    suspend operator fun invoke() {
        val parts = fragment.composeVm.isRemoteThreadCxt(messagingEvent.data as Array<UiMessageReceiver>)

        // The remote-context case is tested first, so with both flags set the title gets (true,
        // true); with neither, nothing changes.
        if (RecipientUtil.hasRemoteRecipients(messagingEvent.data as Array<UiMessageReceiver>) && parts.remoteCxt) {
            Debugger.i("MCF", "processMessagingRecentAdhoc: remote mess cxt")
            fragment.remoteContactUsc.setRemoteToolBarTitle(true, true)
        } else if (RecipientUtil.hasRemoteRecipients(messagingEvent.data as Array<UiMessageReceiver>) && parts.localRemoteCxt) {
            Debugger.i("MCF", "processMessagingRecentAdhoc: local remote cxt")
            fragment.remoteContactUsc.setRemoteToolBarTitle(false, true)
        }
    }
}
