/*
 * Copies every selected pin from the map context into the caller's result map under the same key.
 */
package com.milalia.eptt.android.googlemap.domain

internal class MapContextGeoSelection(
    private val mapContext: MapContext,
    private val result: HashMap<Int, MapPin>,
) : () -> Unit {
    override fun invoke() {
        mapContext.pins.entries.forEach {
            if (it.value.selected) {
                result[it.key] = it.value
            }
        }
    }
}
