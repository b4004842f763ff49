/*
 * Applies each new message list to the fragment's thread adapter through DiffUtil, so only changed
 * rows are redrawn. A null or empty list is logged and leaves the adapter untouched.
 */
package com.milalia.eptt.android.fragment

import androidx.recyclerview.widget.DiffUtil
import app.messaging.ChatMessage
import app.diff.MultiTypeDiffCallback
import app.voice.LogHelper
import com.milalia.eptt.jcommon.Debugger

/* ktlint-disable no-multi-spaces */
internal class ObserveMessageFlow(
    private val fragment: MessageComposeFragment,
) : (List<ChatMessage>?) -> Unit {

    override fun invoke(messages: List<ChatMessage>?) {
        if (messages != null) {
            LogHelper.logInfoInt(
                "observeMessageFlow : setting the flow on adapter ",
                messages.size, "MCF"
            )
            fragment.threadAdapter.run {
                if (messages.isNotEmpty()) {
                    // The old list is copied with toList, so the diff compares against a snapshot
                    // taken before the adapter's list is replaced.
                    val diffeCall =
                        MultiTypeDiffCallback(this.messages.toList(), messages, 1)

                    val result = DiffUtil.calculateDiff(diffeCall)
                    // The new list is assigned after the diff is computed but before it is
                    // dispatched, so the adapter already reports the new size when the updates
                    // arrive.
                    this.messages = messages // Note this only sets the adapter, not the layoutManager
                    result.dispatchUpdatesTo(this)
                } else {
                    Debugger.w(
                        "MCF",
                        "observeMessageFlow empty message list"
                    )
                }
            }
        } else {
            Debugger.w(
                "MCF",
                "observeMessageFlow null message list"
            )
        }
    }
}
