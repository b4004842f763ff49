/*
 * Drives a toolbar handler for the controller from SetConfigEvent values on the controller's event
 * listener, suspending until that flow ends or the caller is cancelled.
 */
package com.milalia.eptt.android.dpad.navigation.toolbar

import app.events.SetConfigEvent
import kotlinx.coroutines.flow.filterIsInstance
import app.navigation.toolbar.ToolbarEventHandler

internal class SetConfigEventsCollectJob(
  private val controller: ESChatToolbarController,
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    // Only events of the expected type reach the collector.
    controller.eschatEventListener.events.filterIsInstance<SetConfigEvent>().collect(
      ToolbarEventHandler(controller, 1),
    )
  }
}
