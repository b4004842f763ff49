/*
 * Replaces the repo message whose mid matches the given data, but only when the new data carries a
 * label or subtitle. Unknown mids are logged and skipped, so this never adds a message.
 */
package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger

import com.milalia.eptt.android.common.MessageDetails as MessageData

/**
 * Update a MessageData
 */
internal fun applyMessageData(repo: MessageRepo, messageData: MessageData) {
    val messages = repo.messages

    val existingMessage = messages.firstOrNull { it.mid == messageData.mid }
    if (existingMessage != null) {
        val indexOf = messages.indexOf(existingMessage)
        // If both label and subtitle are null, the existing entry stays unchanged.
        if (messageData.label != null || messageData.subtitle != null) {
            if (indexOf > -1) {
                Debugger.i("MESSREPO", "upDateMessageData : updating message metadata mid = ${messageData.mid}")
                messages[indexOf] = messageData
            }
        }
    } else {
        Debugger.w("MESSREPO", "updateMessageData skip mid=${messageData.mid}")
    }
}
