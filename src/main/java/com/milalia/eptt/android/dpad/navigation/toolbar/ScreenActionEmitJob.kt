/*
 * Emits the action given at construction into the controller's screen action flow, and emits it
 * again on each invoke.
 */
package com.milalia.eptt.android.dpad.navigation.toolbar

import com.milalia.eptt.android.navigation.ScreenAction

internal class ScreenActionEmitJob(
  private val controller: ESChatToolbarController,
  private val action: ScreenAction,
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    controller.screenActionFlow.emit(action)
  }
}
