package com.milalia.eptt.android.viewmodel

import com.milalia.eptt.android.util.messaging.MessagingDestination

/**
 * The messaging screens' state as MessagingViewModel keeps it (messagingState): where the compose
 * screen was opened from, whether messaging is initialized, and the open thread's context id
 * (-1: none).
 */
data class ESMessagingState(
    val destination: MessagingDestination?,
    val initialized: Boolean,
    val threadId: Long,
)
