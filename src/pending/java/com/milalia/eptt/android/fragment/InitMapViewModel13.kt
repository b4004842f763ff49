/*
 * Observer of the geo button state that picks a bitmap set from ClusterRendererImpl and schedules
 * an update of the pin icons. It logs the state, starts from the normal bitmaps and switches to
 * the selected ones when needed. It then posts a SetGeoButtonState11 through
 * mapState.context.context and asks the shared view model to refresh the current map context.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.GeoButtonStateEnum
import com.milalia.eptt.jcommon.Debugger
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import mapping.WhenMappings
import app.map.cluster2.ClusterRendererImpl

internal class InitMapViewModel13(val fragment: MapFragment) : Lambda<Unit>(1), (GeoButtonStateEnum?) -> Unit {

    override fun invoke(state: GeoButtonStateEnum?) {
        fragment.binding
        Debugger.i("MF", "setGeoButtonState $state")
        // The choice is held in an ObjectRef, so the posted action later reads whichever bitmap
        // map was chosen here.
        val bitmaps = Ref.ObjectRef<HashMap<*, *>>()
        bitmaps.element = ClusterRendererImpl.normalBitmaps
        // Case indices come from the shared enum switch table.
        val index = if (state == null) {
            -1
        } else {
            WhenMappings.`$SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$MapViewModel$Listener$GeoButtonStateEnum`[state.ordinal]
        }
        // Index 1 switches to the selected bitmaps and index 2 keeps the normal ones. Any other
        // index, including -1 for a null state, returns before anything is posted or refreshed.
        if (index != 1) {
            if (index != 2) {
                return
            }
        } else {
            bitmaps.element = ClusterRendererImpl.selectedBitmaps
        }
        fragment.mapViewModel.mapState.context.context.post(SetGeoButtonState11(fragment, bitmaps, state))
        fragment.sharedViewModel.refreshMapContext(fragment.mapViewModel.mapState.context)
    }
}
