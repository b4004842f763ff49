package chat

import com.milalia.eptt.core.common.GroupList
import widget.WidgetState

/** The call widget shows this channel entry (the transmit channel); null when none is selected. */
data class EntryWidgetState(val entry: GroupList.Entry?) : WidgetState()
