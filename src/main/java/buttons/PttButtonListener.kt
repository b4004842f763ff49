package buttons

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent

/** Gets PTT button events; returns true when the event was handled. */
interface PttButtonListener {
    fun onPttButtonEvent(event: ESChatEvent): Boolean
}
