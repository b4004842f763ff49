package chat

import com.milalia.eptt.android.service.EmergencyCall
import widget.WidgetState

/** The call widget shows this call; null when there is none. */
data class CallWidgetState(val call: EmergencyCall?) : WidgetState()
