/*
 * Shows a short toast when a true completion value arrives, then clears the view model's emailSent
 * flag.
 */
package com.milalia.eptt.android

import android.widget.Toast
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.jcommon.Debugger

/**
 * Handles email support completion.
 */
internal class EmailSupportCompletedHandler(
    private val activity: PttActivity,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value is cast to Boolean, so a null or non-Boolean value throws here instead of
        // being ignored. A false value does nothing.
        if (value as Boolean) {
            Debugger.w("PTT", "email support completed")
            FragmentActivityExtKt.showToastIfStarted(activity,
                activity.getString(2131887303),
                Toast.LENGTH_SHORT,
            )
            // The flag is reset only after a true value has been handled.
            activity.initViewModel2.emailSent.value = false
        }
    }
}
