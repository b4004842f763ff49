/*
 * On an incoming classic call, pushes the current view state into the shared view model's
 * commands; unless feature 23 is enabled, it then re-enables menus and may open the in-call
 * screen.
 */
package com.milalia.eptt.android.fragment

import app.network.CallUseCase
import app.calls.ui.IncomingClassicCall
import app.view.state.CallDetailViewState
import app.view.state.MapViewState
import com.milalia.eptt.android.managers.ViewPagerManager
import com.milalia.eptt.jcommon.Debugger
import app.voice.LogHelper

class IncomingCallInClassicObserver(
    private val tabFragment: TabFragment
) : (IncomingClassicCall) -> Unit {

    override fun invoke(call: IncomingClassicCall) {
        tabFragment.apply {
            val sharedVm = sharedFragVm
            // This runs before the feature check, so the command is set even when feature 23 is
            // enabled and the rest is skipped.
            sharedVm.commands.setValue(viewStateMng.currentState)

            if (!commonUseCase.isFeatureEnabled(23)) {
                val viewStateName = viewStateMng.currentState.getName()

                // Inside the enclosing branch feature 23 is disabled, so this flag is always
                // isSpeakerphoneOn().
                val hasOngoingClassicCall = if (!commonUseCase.isFeatureEnabled(23)) {
                    callManagerUseCase
                    CallUseCase.isSpeakerphoneOn()
                } else {
                    false
                }

                Debugger.i(
                    "TABFRG",
                    "observeIncomingCallInClassic view state=$viewStateName ongoingClassicCall=$hasOngoingClassicCall"
                )

                (vpm as ViewPagerManager).postEnabledMenus(true)

                // Navigation happens only from a tab state other than the call detail view, so
                // open call details are not opened again; any other state is only logged.
                if (viewStateMng.currentState.getTabState() && viewStateMng.currentState != CallDetailViewState.instance) {
                    Debugger.i(
                        "TABFRG",
                        "observeIncomingCallInClassic : nav user to in call screen"
                    )
                    val navigator = cwTabNavIn
                    // True only when viewState is the map view singleton, so a call arriving on
                    // the map passes true.
                    val inMapView = viewState == MapViewState.INSTANCE
                    callManagerUseCase
                    // The map flag comes from viewState, while the check above reads
                    // viewStateMng.current.
                    navigator.openInCallScreen(inMapView, CallUseCase.isSpeakerphoneOn())
                } else {
                    LogHelper.logInfoStrings(
                        "observeIncomingCallInClassic : non tab view state=",
                        viewStateMng.currentState.getName(),
                        "TABFRG"
                    )
                }
            }
        }
    }
}
