package intentprocessing

import com.milalia.eptt.core.common.MessageReceiver

/**
 * What a call or compose intent names: the notification it came from (cancelled when the intent
 * is handled), a single receiver (a group when its uid is positive) and the ad hoc receivers.
 */
data class IntentData(
    val notificationId: Int,
    val messageReceiver: MessageReceiver? = null,
    val receivers: List<MessageReceiver?>? = null
)
