/*
 * Logs an incoming ESChat group list and has the use case adapt it asynchronously.
 */
package com.milalia.eptt.android.dpad.channels

import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger

suspend fun DpadChannelListViewModel.onESChatGroupListEvent(groupList: GroupList) {
    Debugger.v("DCHLVM", "new group list")
    channelListUseCase.adaptAsync(groupList)
}
