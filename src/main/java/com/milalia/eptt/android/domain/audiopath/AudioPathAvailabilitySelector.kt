/*
 * Supplies an AudioPath's device availability flag as its comparison key.
 */
package com.milalia.eptt.android.domain.audiopath

object AudioPathAvailabilitySelector : (AudioPath) -> Comparable<*> {
    override fun invoke(it: AudioPath): Boolean = it.deviceState.available
}
