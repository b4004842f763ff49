/*
 * Soft-key handler that asks the view model to show only the active channel list.
 */
package com.milalia.eptt.android.dpad.channels

fun DpadChannelListViewModel.activeChannelsSoftKey() {
    showActiveList(true)
}
