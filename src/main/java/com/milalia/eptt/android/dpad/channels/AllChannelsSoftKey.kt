/*
 * Soft-key handler that switches the view model back to the full channel list.
 */
package com.milalia.eptt.android.dpad.channels

fun DpadChannelListViewModel.allChannelsSoftKey() {
    showActiveList(false)
}
