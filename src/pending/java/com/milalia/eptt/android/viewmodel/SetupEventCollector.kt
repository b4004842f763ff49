/*
 * Handles chat events while the contact list feature is set up, running from
 * ContactListViewModel.setup until cleanup cancels it. State 14 empties the published contact list
 * and the selection, using postValue so it works from any thread. ListData events are logged and,
 * when they hold a ContactList, handed with messageLiveData to a further call. All other events
 * are ignored.
 */
package com.milalia.eptt.android.viewmodel

import androidx.fragment.app.i0_2

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.jcommon.Debugger

import kotlinx.coroutines.flow.FlowCollector

class SetupEventCollector(private val model: ContactListViewModel) : FlowCollector<ESChatEvent> {
    override suspend fun emit(value: ESChatEvent) {
        when (value) {
            is ESChatEvent.StateChanged -> {
                // 14: deregistering
                if (value.state == 14) {
                    Debugger.i("COLVM", "deregistering, clear contact list")
                    model.contactListLiveData.postValue(ContactList())
                    model.selectedIndices.clear()
                }
            }
            is ESChatEvent.ListData -> {
                Debugger.i("COLVM", "listData size=${value.list.entryCount} list=${value.list}")
                if (value.list is ContactList) {
                    i0_2.D(model.messageLiveData)
                }
            }
            else -> { }
        }
    }
}
