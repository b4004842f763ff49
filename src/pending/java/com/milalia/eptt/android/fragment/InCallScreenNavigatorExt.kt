package com.milalia.eptt.android.fragment

import app.incall.CwTabNavigationIn

/**
 * Opens the screen of a call the user started or was alerted to: with [openDetail] the call's
 * in-call screen, as for an incoming call; without it nothing changes.
 */
fun CwTabNavigationIn.navigateToCall(openDetail: Boolean) {
    if (openDetail) {
        navToInCallScreenFromIncomingCall(false, true)
    }
}
