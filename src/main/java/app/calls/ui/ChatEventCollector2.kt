/*
 * Collects chat events and, when one is a ListDataEvent carrying a GroupList, gives each of the
 * view model's four mode states the list's first entry if it has no selection yet. It then posts
 * the list to stateLive. Existing selections are kept, so a later list only reaches observers
 * through stateLive. Other events, and list data that is not a GroupList, are ignored.
 */
package app.calls.ui

import app.events.ListDataEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.viewmodel.AutoCallViewModel
import com.milalia.eptt.core.common.GroupList
import kotlinx.coroutines.flow.FlowCollector

class ChatEventCollector2(
    private val autoCallViewModel: AutoCallViewModel
) : FlowCollector<ESChatEvent> {
    override suspend fun emit(event: ESChatEvent) {
        when (event) {
            is ListDataEvent -> {
                when (val groupList = event.list) {
                    is GroupList -> {
                        // Each mode without an entry starts with the first group
                        if (autoCallViewModel.defaultModeState.selectedEntry == null && groupList.entries.isNotEmpty()) {
                            autoCallViewModel.defaultModeState.selectedEntry =
                                (groupList.entries[0] as GroupList.Entry)
                        }
                        if (autoCallViewModel.historyModeState.selectedEntry == null && groupList.entries.isNotEmpty()) {
                            autoCallViewModel.historyModeState.selectedEntry =
                                (groupList.entries[0] as GroupList.Entry)
                        }
                        if (autoCallViewModel.recordingModeState.selectedEntry == null && groupList.entries.isNotEmpty()) {
                            autoCallViewModel.recordingModeState.selectedEntry =
                                (groupList.entries[0] as GroupList.Entry)
                        }
                        if (autoCallViewModel.customModeState.selectedEntry == null && groupList.entries.isNotEmpty()) {
                            autoCallViewModel.customModeState.selectedEntry =
                                (groupList.entries[0] as GroupList.Entry)
                        }
                        // postValue is used so emit may run off the main thread; the list is
                        // posted even when it is empty.
                        autoCallViewModel.stateLive.postValue(groupList)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}
