/*
 * Mirrors the dpad device job, but reads the handler's event listener flow and builds the
 * navigation handler with 0 rather than 1.
 */
package com.milalia.eptt.android.dpad.navigation

import kotlinx.coroutines.CoroutineScope
import navigation.state.NavigationEventHandler

internal class ESChatEventsCollectJob(
  private val handler: ESChatNavigationEventHandler,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    handler.eschatEventListener.events.collect(
      NavigationEventHandler(handler, 0),
    )
  }
}
