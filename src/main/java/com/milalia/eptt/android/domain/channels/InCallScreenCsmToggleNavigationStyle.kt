/*
 * Picks the in-call screen's navigation target on each invoke. It uses the navigation component
 * when the useNavComponent tunable is set, otherwise the view state manager.
 */
package com.milalia.eptt.android.domain.channels

import app.channel.control.NavigationTarget
import com.milalia.eptt.jcommon.Debugger

internal class InCallScreenCsmToggleNavigationStyle(
    private val owner: InCallScreenCsmToggle,
) : () -> NavigationTarget {
    override fun invoke(): NavigationTarget =
        if (owner.uiTunables.useNavComponent) {
            Debugger.v("ICCSM", "use nav component")
            NavigationTarget(owner.navigation)
        } else {
            Debugger.v("ICCSM", "use frag support manager")
            NavigationTarget(owner.viewStateManager)
        }
}
