/*
 * Refreshes the emergency button label on every call detail emission, null included, without
 * reading the state.
 */
package com.milalia.eptt.android.fragment

import app.chat.CallDetailState

class InCallScreenCallStateObserver(
    private val tabFragment: TabFragment
) : (CallDetailState?) -> Unit {

    override fun invoke(callDetailState: CallDetailState?) {
        tabFragment.updateEmergencyButtonLabel()
    }
}
