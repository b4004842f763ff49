/*
 * On each ViewPagerState emission, logs the current position and a speakerphone flag, then posts a
 * FragmentActionRunnable carrying the state to the fragment's main handler.
 */
package com.milalia.eptt.android.fragment

import app.network.CallUseCase
import app.ui.slide.ViewPagerState
import app.ui.handlers.FragmentActionRunnable
import com.milalia.eptt.jcommon.Debugger

class FragmentConfigObserver(
    private val tabFragment: TabFragment
) : (ViewPagerState) -> Unit {

    override fun invoke(viewPagerState: ViewPagerState) {
        val currentPosition = viewPagerState.currentPosition
        // With feature 23 enabled the flag is false without querying CallUseCase; otherwise it is
        // CallUseCase.isSpeakerphoneOn().
        val hasOngoingClassicCall = if (!tabFragment.commonUseCase.isFeatureEnabled(23)) {
            tabFragment.callManagerUseCase
            CallUseCase.isSpeakerphoneOn()
        } else {
            false
        }

        Debugger.i(
            "FRAGCONFIG",
            "observeFragmentConfig currentPosition=$currentPosition ongoingClassicCall=$hasOngoingClassicCall"
        )

        // The flag above is only logged; the runnable gets just the fragment, 5 and the state, and
        // runs later from the handler's queue.
        tabFragment.mainHandler.post(FragmentActionRunnable(tabFragment, 5, viewPagerState))
    }
}
