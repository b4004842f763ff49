/*
 * Works like the call events job, but collects the call manager listener's events and passes 2
 * rather than 3 to the toolbar handler.
 */
package com.milalia.eptt.android.dpad.navigation.toolbar

import app.navigation.toolbar.ToolbarEventHandler

internal class CallManagerEventsCollectJob(
  private val controller: ESChatToolbarController,
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    controller.callManagerEventListener.events.collect(
      ToolbarEventHandler(controller, 2),
    )
  }
}
