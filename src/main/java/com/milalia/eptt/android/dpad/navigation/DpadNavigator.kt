package com.milalia.eptt.android.dpad.navigation

import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.navigation.ESChatScreen

/**
 * The D-pad activity's navigator: starts watching the navigation controller once the activity has
 * given it one, and moves between the splash, home and main screens through the navigation graph.
 */
class DpadNavigator(
    private val graph: ESChatNavigationGraph,
    private val navigation: ESChatNavigation,
) {
    /** Whether the main screen is still to be shown once the permission screen is left. */
    var showMainScreen = false

    /** Call after [ESChatNavigation.navController] is set: logs and follows its back stack. */
    fun setupNavigation() {
        graph.init()
        navigation.collectState()
    }

    fun navigateToSplash() {
        navigation.navigateTo(ESChatScreen.Splash)
    }

    /** The default view of the service's configuration, or the call screen while a call is active. */
    fun navigateToHome() {
        ESChatNavigationGraph.navigateToStartScreen(graph, null, null, "home", 3)
    }

    /** The screen the user last saw (or the pending permission screen), else the default view. */
    fun navigateToMain() {
        navigation.resumeDesiredScreen()
    }

    /** Keeps the current screen so that the next resume returns to it. */
    fun onActivityPaused() {
        navigation.saveCurrentView()
    }
}
