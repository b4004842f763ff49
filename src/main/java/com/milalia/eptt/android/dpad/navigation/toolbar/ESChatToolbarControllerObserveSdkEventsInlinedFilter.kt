package com.milalia.eptt.android.dpad.navigation.toolbar

import app.dpad2.TypeFilterCollector

/**
 * Gives the TypeFilterCollector an emit entry point that can be used as a collector.
 */
class ESChatToolbarControllerObserveSdkEventsInlinedFilter(
  private val collector: TypeFilterCollector,
) {
    // Re-enters the collector's emit when resumed.
    suspend fun emit(value: Any?) {
      collector.emit(value)
    }
}
