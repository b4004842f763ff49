/*
 * Refreshes the fragment UI whenever an error event arrives, null or not; the event's contents are
 * not read.
 */
package com.milalia.eptt.android.fragment

import app.chat.ErrorEvent
import kotlin.jvm.internal.Lambda

internal class ErrorMessageRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (ErrorEvent?) -> Unit {
    override fun invoke(p1: ErrorEvent?) {
        fragment.refreshUi()
    }
}
