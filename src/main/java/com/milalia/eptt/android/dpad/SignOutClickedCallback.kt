/*
 * Logs the sign-out dialog click, then has the activity sign the user out, passing true.
 */
package com.milalia.eptt.android.dpad

import app.messagedb.TimerScheduler

class SignOutClickedCallback(private val activity: DpadPttActivity) : () -> Unit {
    override fun invoke() {
        TimerScheduler.logInfo("DPTT", "sign out dialog clicked")
        activity.signOutUser(true)
    }
}
