package com.milalia.eptt.android.fragment

import B0.s_2
import a6.l_2
import app.diff.MultiTypeDiffCallback
import app.voice.LogHelper
import com.milalia.eptt.jcommon.Debugger

/* ktlint-disable no-multi-spaces */
internal class ObserveMessageFlow(
    private val fragment: MessageComposeFragment,
) : (List<IMessage>?) -> Unit {

    /**
     * A null or empty list leaves the adapter contents untouched and is only logged.
     */
    override fun invoke(messages: List<IMessage>?) {
        if (messages != null) {
            LogHelper.logInfoInt(
                "observeMessageFlow : setting the flow on adapter ",
                messages.size, "MCF"
            )
            fragment.threadAdapter.run {
                if (messages.isNotEmpty()) {
                    val diffeCall =
                        MultiTypeDiffCallback(l_2.r1(this.messages), messages, 1)

                    // The diff is computed before the list is swapped, then dispatched to the
                    // adapter.
                    val result = s_2.c(diffeCall)
                    this.messages = messages // Note this only sets the adapter, not the layoutManager
                    result.a(this)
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
