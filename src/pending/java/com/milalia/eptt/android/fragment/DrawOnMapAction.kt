/*
 * Runs a given map action and, only when redraw is true, logs pin, user and cluster marker counts,
 * then asks the cluster manager to recompute clusters. Because the action runs first, reclustering
 * sees whatever the action changed.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.jcommon.Debugger
import kotlin.jvm.internal.Lambda
import app.voice.LogHelper

internal class DrawOnMapAction(
    private val action: () -> Unit,
    private val redraw: Boolean,
    val fragment: MapFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action()
        if (redraw) {
            LogHelper.logCount(
                "drawOnMap pinSize=",
                fragment.mapViewModel.mapState.context.context.pins.values.size,
                "MF"
            )
            val controller = fragment.clusterManagerController
            // These counts are read only to build the log message and do not affect clustering.
            val users = controller.users.size
            val clusterManager = controller.clusterManager
            val clusterPins = clusterManager.clusterMarkerCollection.markers.size
            val userPins = clusterManager.markerCollection.markers.size
            Debugger.v(
                "CMC",
                LogHelper.buildMessage("redraw users=", users, ", clusterPins=", clusterPins, ", userPins=")
                    .append(userPins).toString()
            )
            // Without this call, cluster items changed by the action are not regrouped on the map
            // until something else triggers clustering.
            clusterManager.cluster()
        }
    }
}
