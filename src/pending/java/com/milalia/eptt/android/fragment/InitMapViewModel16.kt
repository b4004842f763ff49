/*
 * Observer of participant pins that posts a ShowParticipantPin11 only while the map state's
 * context is CURRENT_SELECTED_TX_CALL. In any other context it logs the participant name and the
 * context, then drops the pin.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.android.googlemap.domain.MapPin
import com.milalia.eptt.jcommon.Debugger
import kotlin.jvm.internal.Lambda

internal class InitMapViewModel16(val fragment: MapFragment) : Lambda<Unit>(1), (MapPin) -> Unit {

    override fun invoke(item: MapPin) {
        val context = fragment.mapViewModel.mapState.context
        if (context == MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            // The posted action receives the same context value that passed the check.
            context.context.post(ShowParticipantPin11(fragment, item, context))
        } else {
            Debugger.s("MF", "showParticipantPin skip name=" + item.participant.name + " state=" + context)
        }
    }
}
