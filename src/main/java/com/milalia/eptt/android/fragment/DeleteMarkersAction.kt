/*
 * Clears the fragment's map markers. It hides the self pin first, and only if a participant state
 * is present. It then hides the pins of each map context and finally resets the cluster manager
 * controller.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class DeleteMarkersAction(val fragment: MapFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.mapViewModel.participantState.value?.let { fragment.hideSelfPin(it) }

        for (mapContext in MapContextEnum.entries) {
            fragment.hidePins(mapContext.context.pins.values)
        }

        fragment.clusterManagerController.reset()
    }
}
