/*
 * Forwards every screen action that the controller's flow delivers to a toolbar handler for that
 * controller, suspending until the flow ends or is cancelled.
 */
package com.milalia.eptt.android.dpad.navigation.toolbar

import app.navigation.toolbar.ToolbarEventHandler

/**
 * Consumes the actions that ScreenActionEmitJob emits into screenActionFlow.
 */
internal class ScreenActionsCollectJob(
  private val controller: ESChatToolbarController,
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    controller.screenActionFlow.collect(
      ToolbarEventHandler(controller, 0),
    )
  }
}
