package com.milalia.eptt.android

/** Re-enters the filtering collector's emit when resumed. */
class FilteredEmitAction(
    private val collector: EventFlowCollector,
) {
    suspend fun emitNull() {
        // Emits null into the filtering collector, so that collector has to accept a null event.
        collector.emit(null)
    }
}
