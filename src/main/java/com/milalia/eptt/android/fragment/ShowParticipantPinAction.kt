package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.android.googlemap.domain.MapPin
import com.milalia.eptt.jcommon.Debugger

/**
 *
 * Show the pin of a single participant, then fit all pins onto the screen if needed
 *
 */
internal class ShowParticipantPinAction(
    private val fragment: MapFragment,
    private val pin: MapPin,
    private val mapContext: MapContextEnum
) : () -> Unit {
    override fun invoke() {
        var addedPin = false
        // The block is passed to drawOnMap, so addedPin holds the block's result only if it ran.
        fragment.drawOnMap({
            addedPin = fragment.addPin(pin) // we take the pin that was passed in
            if (!addedPin) {
                Debugger.sv(
                    "MF",
                    "showPinAndDraw hide invalid location ${pin.participant.name}"
                )
            }
        }, toast = true)

        // Now, if the pin has a valid location, see if all pins are on screen, if not, then
        // fit all pins onto the screen.
        if (pin.hasValidLocation()) {
            // When checkParticipants returns false, every pin of this context is fitted on screen.
            if (!fragment.mapViewModel.controller.checkParticipants()) {
                fragment.showAllPinsOnScreen(mapContext)
            }
        }
    }
}
