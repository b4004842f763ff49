package com.milalia.eptt.android.dpad.navigation

import androidx.navigation.NavController
import navigation.state.VisibleEntriesLogger

/**
 * Logs the NavController's visible entries for as long as this coroutine runs.
 */
internal class ESChatNavigationGraphInitLogging1(
  private val graph: ESChatNavigationGraph,
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    val navController: NavController = graph.navHost.navController
    // Suspends until the flow completes or the coroutine is cancelled, so run this concurrently.
    navController.visibleEntries.collect(VisibleEntriesLogger)
  }
}
