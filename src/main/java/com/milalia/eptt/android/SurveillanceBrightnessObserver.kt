package com.milalia.eptt.android

// On a call status change, shows the surveillance view only while surveillance is enabled
class SurveillanceBrightnessObserver(private val activity: PttActivity) : (Int) -> Unit {
    override fun invoke(new: Int) {
        with(activity) {
            if (sharedViewModel.surveillanceEnabled.value == true) {
                // The new status value is unused; visibility follows the active flag.
                showSurveillanceView(sharedViewModel.surveillanceActive.value == true)
            }
        }
    }
}
