package app.channel.control

import app.events.ListDataEvent
import app.events.SetConfigEvent
import u6.d_2

class FilteringCollector(
    val downstream: d_2<Any>,
    val filterKind : Int) : d_2<Any> {

    override suspend fun emit(value: Any) {
        when(filterKind) {
            // Kinds 0 and 1 pass only ListDataEvent; any other kind passes only SetConfigEvent.
            // All other values are dropped silently.
            0, 1 -> {
                if (value is ListDataEvent) {
                    downstream.emit(value)
                }
            }
            else -> {
                if (value is SetConfigEvent) downstream.emit(value)
            }
        }
    }

}
