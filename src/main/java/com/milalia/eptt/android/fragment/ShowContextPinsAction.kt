/*
 * Adds each pin of the given map context to the fragment's map, logging any pin that addPin
 * rejects.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.jcommon.Debugger

/**
 *
 * Show the pins of the given map context
 *
 */
internal class ShowContextPinsAction(
    private val fragment: MapFragment,
    private val mapContext: MapContextEnum
) : () -> Unit {
    override fun invoke() {
        mapContext.context.pins.values.forEach { pin ->
            if (!fragment.addPin(pin)) {
                // A rejected pin is only logged, and the loop goes on to the remaining pins.
                Debugger.sv("MF", "showPin hide invalid location ${pin.participant.name}")
            }
        }
    }
}
