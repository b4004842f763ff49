/*
 * Forwards each dpad device event to a navigation handler that wraps the same handler, suspending
 * until the event flow ends or is cancelled.
 */
package com.milalia.eptt.android.dpad.navigation

import kotlinx.coroutines.CoroutineScope
import navigation.state.NavigationEventHandler

internal class DpadDeviceEventsCollectJob(
  private val handler: ESChatNavigationEventHandler,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    handler.dpadDevice.events.collect(
      NavigationEventHandler(handler, 1),
    )
  }
}
