package com.milalia.eptt.android.dpad

import com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph
import com.milalia.eptt.android.navigation.ESChatScreen

/**
 * Rebuilds the D-pad navigation graph from the bound service's configuration. Without a start
 * screen the graph starts on the default screen for that configuration (the call screen while a
 * call is active).
 */
internal fun ESChatNavigationGraph.resetGraph(startScreen: ESChatScreen? = null, reason: String) {
    ESChatNavigationGraph.navigateToStartScreen(this, null, startScreen, reason, if (startScreen == null) 3 else 1)
}
