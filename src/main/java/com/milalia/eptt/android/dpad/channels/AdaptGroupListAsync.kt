/*
 * Forwards a new group list to the channel use case for asynchronous adaptation.
 */
package com.milalia.eptt.android.dpad.channels

import com.milalia.eptt.core.common.GroupList

suspend fun DpadChannelListViewModel.adaptGroupListAsync(groupList: GroupList) {
    channelListUseCase.adaptAsync(groupList)
}
