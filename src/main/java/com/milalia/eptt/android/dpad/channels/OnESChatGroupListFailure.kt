/*
 * On an ESChat group-list failure, the error is ignored and the view is refreshed.
 */
package com.milalia.eptt.android.dpad.channels

fun DpadChannelListViewModel.onESChatGroupListFailure(e: Throwable?) {
    refresh()
}
