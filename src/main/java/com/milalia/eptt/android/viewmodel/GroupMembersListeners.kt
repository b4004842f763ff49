package com.milalia.eptt.android.viewmodel

import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent
import com.milalia.eptt.android.service.CallCollector
import com.milalia.eptt.core.common.GroupMemberList
import kotlinx.coroutines.CoroutineScope

/**
 * The body of GroupMembersViewModel's listener coroutine [kind]: 1 collects the chat events, 2 the
 * list manager's results, 3 the call manager's events, each handed to the view model.
 */
fun groupMembersListener(vm: GroupMembersViewModel, kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        1 -> vm.eschatEventListener.events.collect { vm.onChatEvent(it) }
        2 -> vm.listManagerEventListener.eventFlow.collect { vm.onListManagerEvent(it as ListManagerEvent) }
        else -> vm.callManagerEventListener.events.collect { vm.onCallManagerEvent(it) }
    }
}

/**
 * Orders group members present first; a member counts as present unless its presence is 0
 * (unknown) or 8 (offline). The sort is stable, so each part keeps the received order.
 */
fun presentMembersFirst(): Comparator<GroupMemberList.Entry> =
    compareByDescending { entry: GroupMemberList.Entry -> entry.presence != 0 && entry.presence != 8 }

/** A call of the members screen went to [state]. */
data class GroupMembersCallState(val call: CallCollector, val state: UiCallState)
