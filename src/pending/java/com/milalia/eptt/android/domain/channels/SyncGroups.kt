/*
 * Lets a GroupList sync go straight to updateGroups on the use case.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.core.common.GroupList

suspend fun ChannelListUseCase.syncGroups(groups: GroupList): Unit = updateGroups(groups)
