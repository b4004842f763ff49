/*
 * Toolbar show action that logs and switches to the active-only channel list.
 */
package com.milalia.eptt.android.dpad.channels

import com.milalia.eptt.jcommon.Debugger

fun DpadChannelListViewModel.onScreenActionClickShow() {
    Debugger.i("DCHLVM", "show active set to true")
    showActiveList(true)
}
