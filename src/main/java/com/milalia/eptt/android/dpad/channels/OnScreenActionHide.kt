/*
 * Toolbar hide action that logs and switches back to the full channel list.
 */
package com.milalia.eptt.android.dpad.channels

import com.milalia.eptt.jcommon.Debugger

fun DpadChannelListViewModel.onScreenActionClickHide() {
    Debugger.i("DCHLVM", "show active set to false")
    showActiveList(false)
}
