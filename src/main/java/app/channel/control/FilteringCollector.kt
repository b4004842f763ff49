/*
 * Passes only one event type to the downstream collector, chosen by filterKind, and silently drops
 * every other value.
 */
package app.channel.control

import app.events.ListDataEvent
import app.events.SetConfigEvent
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    val downstream: FlowCollector<Any>,
    val filterKind : Int) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when(filterKind) {
            0, 1 -> {
                if (value is ListDataEvent) {
                    downstream.emit(value)
                }
            }
            else -> {
                // Any kind other than 0 or 1, negative ones included, keeps config-set events.
                if (value is SetConfigEvent) downstream.emit(value)
            }
        }
    }

}
