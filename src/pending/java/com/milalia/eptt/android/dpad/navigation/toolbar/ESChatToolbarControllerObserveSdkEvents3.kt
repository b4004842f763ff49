package com.milalia.eptt.android.dpad.navigation.toolbar

import toolbar.ToolbarEventCollector

/**
 * Routes call events to the toolbar collector until this coroutine is cancelled.
 */
internal class ESChatToolbarControllerObserveSdkEvents3(
  private val controller: ESChatToolbarController,
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    controller.callEventListener.events.collect(
      ToolbarEventCollector(controller, 3),
    )
  }
}
