/*
 * Watches classic call details and, once a call has ended, reopens that call's tab. This happens
 * only when feature flag 23 is not enabled and the shared fragment command is the map view state.
 * Every other state is only logged.
 */
package com.milalia.eptt.android.fragment

import app.chat.CallDetailState
import app.view.state.MapViewState
import app.view.state.TabViewState
import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.jcommon.Debugger

@Suppress("DEPRECATION")
class ClassicCallEndHandler(
    private val fragment: TabFragment,
) : (CallDetailState) -> Unit {

    override fun invoke(callDetail: CallDetailState) {
        Debugger.i("TABFRG", "observeClassicCallEnd callState=${callDetail.callState}")
        if (callDetail.callState == UiCallState.CallEnded) {
            if (!fragment.commonUseCase.isFeatureEnabled(23)) {
                // An equality check against the map singleton, so any other current command value
                // skips navigation.
                if (fragment.sharedFragVm.commands.value == MapViewState.INSTANCE) {
                    Debugger.i(
                        "TABFRG", "observeClassicCallEnd callOrigin=" +
                            "${fragment.sharedFragVm.commands.value}"
                    )
                    fragment.cwTabNavIn.openTab(callDetail.callId, TabViewState.instance)
                }
            }
        }
    }
}
