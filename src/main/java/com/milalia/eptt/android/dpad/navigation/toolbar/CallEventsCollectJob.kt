/*
 * Pipes the controller's call events into a toolbar handler for that controller, suspending until
 * the stream ends or is cancelled.
 */
package com.milalia.eptt.android.dpad.navigation.toolbar

import app.navigation.toolbar.ToolbarEventHandler

internal class CallEventsCollectJob(
  private val controller: ESChatToolbarController,
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    controller.callEventListener.events.collect(
      ToolbarEventHandler(controller, 3),
    )
  }
}
