/*
 * Builds a chat toolbar title and fills a chat header from message metadata. buildTitle chooses
 * one of four cases from the session's current channel and channel list, and looks up group and
 * contact names through the two use cases. Each result is either the unknown-participant resource
 * with an empty string, or resId -1 with built text. bindHeader sets the icon visibility and
 * header text from the metadata type. Both are static companion functions and share no state.
 */
package app.chat.labels

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.messaging.ChatMessageMetaData
import app.util.HashUtil
import app.calls.ui.ToolbarTitle
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.GroupListUseCase

abstract class ParticipantLabels {
    companion object {
        /**
         * Builds the toolbar title from the chat's participants, group or contact.
         * Falls back to the unknown participant label.
         */
        @JvmStatic
        fun buildTitle(
            metaData: ChatMessageMetaData,
            uid: Int?,
            grpUsc: GroupListUseCase,
            contListUsc: ContactListUseCase
        ): ToolbarTitle {
            // Without session context there is nothing to resolve, so the unknown-participant
            // label is returned.
            val chatSession = metaData.cxtInfo ?: return ToolbarTitle(resId = R.string.chat_unknown_participant, string = "")
            val participants = metaData.messageParticipants

            // A currentChannel of -1 with null participants matches no branch and reaches the
            // fallback.
            return when {
                // 1 Private chat and we have participants
                chatSession.currentChannel == -1 && participants != null -> {
                    // Drops null entries and, when uid is given, the viewer's own entry; a null
                    // uid keeps everyone. For example, participants 5 and 7 with uid 5 leave only
                    // 7.
                    val others = participants.filterNotNull().filter { uid == null || it.uid != uid }
                    when {
                        // Reached when the list held only nulls or only the viewer.
                        others.isEmpty() -> ToolbarTitle(resId = R.string.chat_unknown_participant, string = "")
                        else -> {
                            val names = others.map { ParticipantNames.formatMessageParticipant(it) }
                            // Several names are joined by a comma with no space, as in "Ann,Bob";
                            // a single name is used as it is.
                            if (names.size > 1) {
                                ToolbarTitle(resId = -1, string = names.joinToString(","))
                            } else {
                                ToolbarTitle(resId = -1, string = names[0])
                            }
                        }
                    }
                }

                // 2 Group chat and we only have a group channel label
                chatSession.currentChannel != -1 && chatSession.channelList == null -> {
                    val group = grpUsc.getGroupEntry(chatSession.currentChannel)
                    // A non-empty external alias becomes a "::alias" suffix; a null group or blank
                    // alias gives an empty suffix.
                    val alias = if (!group?.externalAlias.isNullOrEmpty()){
                        "::${group?.externalAlias}"
                    }else{""}
                    // A missing group yields an empty title with resId -1, not the
                    // unknown-participant label.
                    val formatted =  (group?.let { HashUtil.concat(it.name, alias) } ?: "")
                    ToolbarTitle(resId = -1, string = formatted)
                }

                // 3 One to one chat or group with participant list
                chatSession.currentChannel != -1 && chatSession.channelList != null -> {
                    // Only the first channelList entry is shown; an empty list falls back to the
                    // unknown-participant label.
                    if (chatSession.channelList.isNotEmpty()) {
                        // Show the first participant together with the group name
                        val user = chatSession.channelList[0]
                        val entry = contListUsc.getContactEntry(user)
                        val formatted = ParticipantNames.formatContactEntry(entry, false) ?: ""
                        val group = grpUsc.getGroupEntry(chatSession.currentChannel)
                        val alias = if (!group?.externalAlias.isNullOrEmpty()){
                            "::${group?.externalAlias}"
                        }else{""}
                        val groupName = (group?.let { HashUtil.concat(it.name, alias) } ?: "")
                        // The text starts with a space and puts " : " between the contact part and
                        // the group part, and either part may be empty.
                        ToolbarTitle(resId = -1, string = " $formatted : $groupName")
                    } else {
                        ToolbarTitle(resId = R.string.chat_unknown_participant, string = "")
                    }
                }

                // 4 Fallback when nothing else matches
                else -> ToolbarTitle(resId = R.string.chat_unknown_participant, string = "")
            }
        }

        /**
         * Sets the header icon's visibility and the header text from the message metadata.
         */
        @JvmStatic
        fun bindHeader(
            metaData: ChatMessageMetaData,
            iconView: ImageView,
            textView: TextView,
            cxt: Context
        ) {
            val summary = metaData.summary
            val text = metaData.text
            // Type 1 hides the icon, type 2 shows it with the fixed call-failed text, and any
            // other type shows it with the same text-or-summary choice as type 1.
            when (metaData.type) {
                1 -> {
                    iconView.visibility = View.GONE
                    // Falls back to the summary when the text is null or empty.
                    textView.text = if (!text.isNullOrEmpty()) text else summary
                }
                2 -> {
                    iconView.visibility = View.VISIBLE
                    textView.text =
                        cxt.getString(R.string.chat_box_activity_header_transcription_title_call_failed)
                }
                else -> {
                    textView.text = if (!text.isNullOrEmpty()) text else summary
                    iconView.visibility = View.VISIBLE
                }
            }
        }

    }
}
