/*
 * Holds the metadata of one chat message: ids, counts, timestamp, status, type, text, sender,
 * channel info and participants. Equality and hashing use only the participant array contents, so
 * two instances that differ in mid or text but have equal participants are equal. toString lists
 * every field, including the mutable unread flag.
 */
package app.messaging

import com.milalia.eptt.android.common.ChannelInfo
import com.milalia.eptt.core.common.MessageParticipant

class ChatMessageMetaData(
    val mid: Long,
    val opened: Int,
    val received: Int,
    val total: Int,
    val timestamp: Long,
    val status: Int,
    val type: Int,
    val summary: String,
    val text: String?,
    val senderUid: Int,
    val cxtInfo: ChannelInfo?,
    val messageParticipants: Array<MessageParticipant?>?
) {
    /**
     * Set after construction and left out of equality and hashing.
     */
    var hasUnreadMessages = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ChatMessageMetaData::class.java) return false
        other as ChatMessageMetaData

        // Both arrays null counts as equal. One null and one non-null does not.
        if (!messageParticipants.contentEquals(other.messageParticipants)) return false
        return true
    }

    override fun hashCode(): Int {
        return messageParticipants.contentHashCode()
    }

    override fun toString(): String {
        return "ESChatMessageMetaData(mid=$mid, opened=$opened, received=$received, total=$total, timestamp=$timestamp, status=$status, type=$type, summary=$summary, text=$text, senderUid=$senderUid, cxtInfo=$cxtInfo, messPart=${messageParticipants.contentToString()}, hasUnreadMessages=$hasUnreadMessages)"
    }
}
