package com.milalia.eptt.android.dpad.navigation

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import navigation.state.VisibleEntriesLogger

/**
 * Logs the NavController's visible entries for as long as this coroutine runs.
 */
internal class VisibleEntriesLogJob(
  private val graph: ESChatNavigationGraph,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    val navController: NavController = graph.getNavController()
    // Suspends until the flow completes or the coroutine is cancelled, so run this concurrently.
    navController.visibleEntries.collect(VisibleEntriesLogger.INSTANCE)
  }
}
