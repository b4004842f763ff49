/*
 * Passes the new enabled flag straight to showSurveillanceView, with no other check.
 */
package com.milalia.eptt.android

class SurveillanceEnabledObserver(private val activity: PttActivity) : (Boolean) -> Unit {
    override fun invoke(new: Boolean) {
        activity.showSurveillanceView(new)
    }
}
