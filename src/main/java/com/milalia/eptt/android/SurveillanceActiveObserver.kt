/*
 * Passes the new active flag to showSurveillanceView, but only while surveillanceEnabled is true.
 */
package com.milalia.eptt.android

class SurveillanceActiveObserver(private val activity: PttActivity) : (Boolean) -> Unit {
    override fun invoke(new: Boolean) {
        with(activity) {
            if (sharedViewModel.surveillanceEnabled.value == true) {
                showSurveillanceView(new)
            }
        }
    }
}
