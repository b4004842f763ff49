/*
 * On every settings fragment event, finishes the activity and then resumes the desired screen, in
 * that order.
 */
package com.milalia.eptt.android.dpad

class DpadPttActivitySettingsEvents(private val activity: DpadPttActivity) {

    suspend fun run() {
        activity.settingsFragmentEvents.events.collect {
            activity.onFinishActivity(false)
            activity.navigation.resumeDesiredScreen()
        }
    }
}
