package com.milalia.eptt.android.fragment

import app.incall.CwTabNavigationIn
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.core.common.GroupList

/*
 * The list screens' names for the tab navigator's moves (CwTabNavigationIn) and for the main view
 * model's group and contact selection.
 */

/** Forgets that a call was started from the member screen; with stopTimer also cancels the override call timer. */
fun CwTabNavigationIn.reset(stopTimer: Boolean) {
    setCallStartedFromGroupMembers(false)
    if (stopTimer) {
        stopOverrideCallTimer()
    }
}

/** Shows the channel mode's call screen (PTT screen); fromGroupMembers makes the call's end return to the member screen. */
fun CwTabNavigationIn.showPttScreen(fromGroupMembers: Boolean) {
    navToChannelModeInCallScreen(fromGroupMembers)
}

/** Shows the in-call screen for a call started from the member screen, which its end returns to. */
fun CwTabNavigationIn.showInCallScreen(fromGroupMembers: Boolean) {
    setCallStartedFromGroupMembers(fromGroupMembers)
    navToInCallScreenFromIncomingCall(false, true)
}

/** Opens the call screen from the member screen; openDetail opens it on the call detail. */
fun CwTabNavigationIn.navigateToCall(openDetail: Boolean) {
    setCallStartedFromGroupMembers(true)
    navToInCallScreenFromIncomingCall(false, openDetail)
}

/** Selects the group again, so its members and PTT state are read anew. */
fun CallViewModel.reloadGroup(group: GroupList.Entry): Boolean = selectEntry(group, false)

/** The contact list's selection count: 0 drops the selected contacts; any count brings the PTT button's mode up to date. */
fun CallViewModel.setSelectionCount(count: Int) {
    if (count == 0) {
        clearSelections(0)
    } else {
        updateMode("selection count $count")
    }
}
