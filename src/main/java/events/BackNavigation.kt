package events

import com.milalia.eptt.android.util.messaging.MessagingDestination

/**
 * Posted when the compose screen is left; [destination] is the list the conversation was opened
 * from, the one to go back to (null when none was set).
 */
data class BackNavigation(val destination: MessagingDestination?)
