/*
 * Refreshes the fragment UI whenever a participant map pin event arrives; the pin, null or not, is
 * not read.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapPin
import kotlin.jvm.internal.Lambda

internal class ParticipantEventRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapPin?) -> Unit {
    override fun invoke(p1: MapPin?) {
        fragment.refreshUi()
    }
}
