/*
 * Turns list-manager search results from an SDK event stream into one-shot LiveData updates for
 * contacts or groups, and forwards searches and entry submissions to the favorite manager of the
 * bound chat service. The init block starts two collectors in viewModelScope, but only the
 * list-manager collector acts on events. searchGroups stores searchType before it starts a search,
 * and that field is read only when results come back empty. Each call is silently skipped when the
 * service is unbound or its core manager is null.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.events.dispatch.ResettableViewModel
import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.ListManagementResponse
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.launch
import app.snackbar.SingleLiveEvent
import usecase.ListManager

class ListManagerViewModel(
    private val listManagerUseCase: ListManager,
    private val eschatEventListener: ESChatEventListener,
    private val listManagerEventListener: ListManagerEventListener
) : ResettableViewModel() {

    val contacts = MutableLiveData<List<ContactList.Entry>>()

    val groupResults = SingleLiveEvent<Array<ListManagementResponse.LmEntry>?>()
    val contactResults = SingleLiveEvent<Array<ListManagementResponse.LmEntry>?>()
    /**
     * Only searchGroups sets this, to GROUP. Empty results therefore go to groupResults after a
     * group search and are dropped while the value is still UNKNOWN.
     */
    private var searchType = SearchType.UNKNOWN

    init {
        this.viewModelScope.launch {
            // Every event is only logged; Response and all other events take no action.
            eschatEventListener.event.collect {
                Debugger.v(TAG, "onESChatEvent event=$it")
                when (it) {
                    is ESChatEvent.Response -> {
                    }
                    else -> {}
                }
            }
        }

        this.viewModelScope.launch {
            listManagerEventListener.events.collect {
                Debugger.v(TAG, "onListManagerEvent event=$it")
                when (it) {
                    is ListManagerEvent.SearchResults -> {
                        val lmEntries = it.entries
                        val totalResults = it.totalResults

                        // An empty or null batch cannot be classified by its content, so the
                        // stored searchType picks the stream, and the posted value may be null.
                        if (lmEntries.isNullOrEmpty()) {
                            Debugger.i(TAG, "${searchType.name} searchResults are empty totalResults=$totalResults")
                            when (searchType) {
                                SearchType.CONTACT -> contactResults.postValue(lmEntries)
                                SearchType.GROUP -> groupResults.postValue(lmEntries)
                                else -> {}
                            }
                            // Ends handling of this event only; collection continues with the next
                            // event.
                            return@collect
                        }

                        // an entry with both a first and a last name marks the results as contacts
                        val isContact =
                            lmEntries.any { listData -> !listData.first.isNullOrBlank() && !listData.last.isNullOrBlank() }
                        // One match decides for the whole array. A batch with a group entry and
                        // one entry with first "A" and last "B" is posted whole to contactResults.
                        if (isContact) {
                            Debugger.d(TAG, "CONTACT searchResults totalResults=$totalResults")
                            contactResults.postValue(lmEntries)
                        } else {
                            Debugger.d(TAG, "GROUP searchResults totalResults=$totalResults")
                            groupResults.postValue(lmEntries)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun searchGroups(searchName: String) {
        this.searchType = SearchType.GROUP

        if (ESChatServiceConnection.bound) {
            val chatService = ESChatServiceConnection.binder?.service?.coreManager

            // A blank name such as "  " is not searched; otherwise the trimmed text is passed on.
            if (chatService != null && searchName.trim().isNotEmpty()) {
                val favoriteManager = chatService.favoriteManager
                favoriteManager?.search(true, searchName.trim(), 0)
            }
        }
    }

    /**
     * Returns null when the service is unbound or any link to favoriteManager is null, so a
     * non-null result means submitEntry was reached.
     */
    fun submitLmEntry(lmEntry: ListManagementResponse.LmEntry): Unit? {
        if (ESChatServiceConnection.bound) {
            val chatService = ESChatServiceConnection.binder?.service?.coreManager
            val favoriteManager = chatService?.favoriteManager
            return favoriteManager?.submitEntry(lmEntry)
        }
        return null
    }

    companion object {
        private const val TAG = "LMVM"

        private enum class SearchType {
            CONTACT, GROUP, UNKNOWN
        }
    }
}
