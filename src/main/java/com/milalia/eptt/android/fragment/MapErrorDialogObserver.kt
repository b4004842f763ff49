/*
 * Observer of error events that logs each event and, for any code other than -1, shows an error
 * dialog whose title and description are looked up from that code.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.jcommon.Debugger
import app.chat.ErrorEvent
import kotlin.jvm.internal.Lambda

internal class MapErrorDialogObserver(val fragment: MapFragment) : Lambda<Unit>(1), (ErrorEvent) -> Unit {

    override fun invoke(event: ErrorEvent) {
        Debugger.w("MF", "error e=" + event.error + ", x=" + event.extra)
        val code = event.error
        // -1 counts as no error, so such an event is still logged but no dialog appears.
        if (code != -1) {
            val info = ErrorMessages.getError(fragment.requireContext(), code)
            val message = ErrorMessages.getErrorDescription(fragment.requireContext(), code, true)
            // Both texts come from requireContext, which throws when the fragment is not attached,
            // so this observer must only fire while the fragment is attached.
            BaseFragment.showErrorDialog(fragment, info.string, message, "TAG_LOCATION_MANAGEMENT_FAILURE")
        }
    }
}
