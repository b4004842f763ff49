/*
 * Ignores the boolean value and refreshes the emergency button label on each emission.
 */
package com.milalia.eptt.android.fragment

class ObserveCallStateHandler(
    private val fragment: TabFragment,
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        fragment.updateEmergencyButtonLabel()
    }
}
