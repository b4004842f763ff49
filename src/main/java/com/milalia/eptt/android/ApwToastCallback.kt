/*
 * Shows a short toast with the APW-in-progress string when invoked with true; a false value is
 * only logged.
 */
package com.milalia.eptt.android

import android.widget.Toast
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.jcommon.Debugger

class ApwToastCallback(private val activity: PttActivity) : (Boolean) -> Unit {
    override fun invoke(apwing: Boolean) {
        Debugger.i("PTT", "showApwToast apwState=$apwing")
        if (apwing) {
            with(activity) {
                FragmentActivityExtKt.showToast(Toast.LENGTH_SHORT, this, getString(R.string.apw_in_course))
            }
        }
    }
}
