/*
 * Callback that logs and then asks the call widget view model to emit its active calls.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.jcommon.Debugger

class CheckActiveCallsCallback(
    private val fragment: TabFragment,
) : () -> Unit {

    override fun invoke() {
        Debugger.i("TABFRG", "fetch active calls")
        fragment.callWidgetViewModel.emitActiveCalls()
    }
}
