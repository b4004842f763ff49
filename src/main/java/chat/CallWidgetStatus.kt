package chat

import widget.WidgetState

/** A change of what the call widget shows for transmit. */
data class CallWidgetStatus(val widgetState: WidgetState?)
