package com.milalia.eptt.android.dpad.navigation

import androidx.navigation.NavController
import app.events.dispatch.EventHandler

/**
 * Forwards each change of the current back-stack entry to the graph through EventHandler.
 */
internal class ESChatNavigationGraphInitLogging2(
  private val graph: ESChatNavigationGraph,
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    val navController: NavController = graph.navHost.navController
    // The flow re-emits on every navigation, so this collect suspends until cancelled.
    navController.currentBackStackEntryFlow.collect(
      EventHandler(10, graph),
    )
  }
}
