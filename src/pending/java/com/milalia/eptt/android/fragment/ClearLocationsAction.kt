/*
 * Hides every pin of one map context. When clearClusters is true, it also sets that context's
 * clusters to null and resets the cluster manager controller, which the fragment shares across
 * contexts.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class ClearLocationsAction(
    val fragment: MapFragment,
    private val mapContext: MapContextEnum,
    private val clearClusters: Boolean
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        with(mapContext.context) {
            fragment.hidePins(pins.values)

            if (clearClusters) {
                setClusters(null)
                fragment.clusterManagerController.reset()
            }
        }
    }
}
