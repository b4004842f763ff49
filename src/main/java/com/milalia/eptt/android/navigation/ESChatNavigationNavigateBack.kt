/*
 * Logs the current destination's label and the navigation state, then pops the topmost back stack
 * entry.
 */
package com.milalia.eptt.android.navigation

import com.milalia.eptt.jcommon.Debugger

internal suspend fun ESChatNavigation.navigateBackBody() {
    val currentEntry = navController.currentDestination
    Debugger.v("ESNAV", "navigateBack current=${currentEntry?.label}")
    printState()
    navController.popBackStack()
}
