package com.milalia.eptt.android.messaging

/** What a chat export does next with its buffered messages: fetch missing content first, or export them. */
enum class MessageContentState {
    LOAD_EXP_MESSAGES,
    PREPARE_EXP_MESSAGES,
}
