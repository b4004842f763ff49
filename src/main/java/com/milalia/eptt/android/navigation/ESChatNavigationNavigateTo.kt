/*
 * Moves the navigation controller to a screen on the main dispatcher, and does nothing more when
 * the current destination already has that route. Otherwise it updates the permission-screen flags
 * and clears the cached screen. It then pops back to the route if it is already on the back stack,
 * or navigates to it with animated options, and clears the cache again. Exceptions are logged and
 * reported, not rethrown.
 */
package com.milalia.eptt.android.navigation

import app.network.CallUseCase
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ESChatNavigation.navigateToBody(screen: ESChatScreen) {
    withContext(Dispatchers.Main) {
        if (screen == ESChatScreen.Permission) {
            // This runs before the route check, so the flag is set even when Permission is already
            // current and nothing else happens.
            permissionScreenStarting = true
        }

        val screenName = screen.name
        val screenId = screen.id
        val screenRoute = screen.route
        val currentEntry = navController.currentDestination
        Debugger.v("ESNAV", "navigateTo $screenName,id=$screenId,route=$screenRoute,current=${currentEntry?.label}")
        printState()
        try {

            val current = navController.currentDestination

            if (current?.route != screen.route) {

                Debugger.i(
                    "ESNAV",
                    "navigateTo screen=${screen.name} inCall=${CallUseCase.isInCall()} backgroundOnBackPress=${screen.backgroundOnBackPress} isTab=${screen.isTab}"
                )

                // Navigating to Permission gives dismissed=false and starting=true, and any other
                // screen gives the reverse.
                permissionScreenDismissed = screen != ESChatScreen.Permission
                permissionScreenStarting = screen == ESChatScreen.Permission

                val desiredDestinationIsHome = (screen.isTab != true && screen.isNested != true)
                // Tab screens pass true to createAnimNavOptions and all others pass false.
                val navOptionsPopUpToInclusive: Boolean = screen.isTab

                Debugger.i(
                    "ESNAV",
                    "navigateTo route=${screen.route} nested=${screen.isNested} popBackStackInclusive=$desiredDestinationIsHome",
                )

                resetCachedScreen(navController, "pre set screen")
                try {
                    // Pop back to the screen if it is already on the back stack, otherwise navigate to it
                    if (ESChatNavigation.isFragmentInBackstack(this@navigateToBody, screen.route)) {
                        // With inclusive=false the target entry stays and only the entries above
                        // it are removed.
                        Debugger.v("ESNAV", "navigateTo popBackStack popped=${navController.popBackStack(screen.route, false)}")
                    } else {
                        Debugger.v("ESNAV", "navigateTo navigate")
                        navController.navigate(
                            screen.route,
                            createAnimNavOptions(navOptionsPopUpToInclusive)
                        )
                    }
                    resetCachedScreen(navController, "after set screen")
                } catch (ise: IllegalArgumentException) {
                    Debugger.e("ESNAV", "navigateTo threw an IllegalArgumentException", ise)
                    DebugLog.exception(ise)
                }
            }
        } catch (e: Exception) {
            Debugger.e(
                "ESNAV",
                "navigateTo: Navigation error <name=${currentScreen?.name},route=${currentScreen?.route},id=${currentScreen?.id}> -> <${screen.name},route=${screen.route},id=${screen.id}>",
                e
            )
            DebugLog.exception(e)
        }
    }
}
