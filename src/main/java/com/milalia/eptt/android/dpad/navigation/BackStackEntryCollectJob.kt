/*
 * Feeds each back stack entry from the graph's navigation controller to an event handler bound to
 * the graph, suspending until that flow completes or is cancelled.
 */
package com.milalia.eptt.android.dpad.navigation

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import app.events.dispatch.EventHandler

internal class BackStackEntryCollectJob(
  private val graph: ESChatNavigationGraph,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    val navController: NavController = graph.getNavController()
    navController.currentBackStackEntryFlow.collect(
      EventHandler(10, graph),
    )
  }
}
