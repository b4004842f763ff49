package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.events.dispatch.ResettableViewModel
import app.injection.ServiceBindingManager
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.domain.ContactListUseCase
import app.network.CsCallTarget
import com.milalia.eptt.android.domain.GroupListUseCase
import app.network.RecentCallsUseCase
import app.network.StatusState as ListStatusState
import app.snackbar.ClearRecentItemsEvent
import app.snackbar.RecentItemEvent as Command
import app.snackbar.SaveTopItemAndLastSelectedItemId
import app.snackbar.SingleLiveEvent
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RecentsListViewModel(
        private val recentUsc: RecentCallsUseCase,
        val defaultCalleeUseCase: DefaultCalleeUseCase,
        @JvmField
        val contactListUseCase: ContactListUseCase,
        private val groupListUseCase: GroupListUseCase,
        private val eschatEventListener: ESChatEventListener,
        private val callManagerEventListener: CallManagerEventListener,
) : ResettableViewModel(), CoroutineScope {
    @JvmField
    val recentsLiveData = MutableLiveData<List<ListRow>>()
    val stateLiveData = MutableLiveData<ListStatusState?>()
    val commandEvents = SingleLiveEvent<Command>()
    /** The recents use case this model loads from (recentUsc), for the list rows' Java code. */
    @JvmField val useCase: RecentCallsUseCase = recentUsc

    /**
     * -1 means no row is selected; it is passed unchanged to getRecentCalls.
     */
    @JvmField var selectedId = -1L

    /**
     * Guards setup so the event collectors are launched at most once until cleanupObservers resets
     * it.
     */
    private var observing = false
    private val jobs = HashSet<Job>()

    @JvmField
    var uiState = CsCallTarget(null, false)

    // single job behind the scope, so cancelling the context stops everything launched here
    private val scopeJob = SupervisorJob()

    /**
     * The list is loaded in onStarted, and observeRecentCalls runs in viewModelScope, which is
     * cancelled separately from scopeJob.
     */
    init {
        Debugger.i("RLVM", "init")
        viewModelScope.launch {
            observeRecentCalls()
        }
        onStarted()
    }

    /**
     * Work launched through this scope runs on the main thread; cancelling scopeJob cancels all of
     * it.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeJob + Dispatchers.Main

    override
    fun releaseResources() {
        recentsLiveData.postValue(emptyList())
    }

    fun cleanupObservers() {
        if (observing) {
            Debugger.i("RLVM", "cleanup")
            jobs.apply {
                forEach { it.cancel() }
                clear()
            }
            observing = false
        }
    }

    /**
     * Deletes all recent calls
     */
    fun deleteAllRecents() {
        recentUsc.deleteAllRecentCalls()
    }

    /**
     * Clears the recent items and resets the new call count
     */
    fun resetNewCallCount() {
        // The clear command is sent before the count is reset.
        commandEvents.value = ClearRecentItemsEvent.INSTANCE
        recentUsc.resetNewCallCount()
    }

    suspend fun emitList() {
        Debugger.v("RLVM", "emitList selected=$selectedId")
        val newList = recentUsc.getRecentCalls( selectedId )
        // postValue is used so this can run off the main thread; only the latest posted list is
        // kept.
        recentsLiveData.postValue(newList)
    }

    override fun onCleared() {
        // Posted before cancellation so the selected id is sent out while the view model is torn
        // down.
        commandEvents.postValue(SaveTopItemAndLastSelectedItemId(selectedId))
        cleanupObservers()

        // Cancelling after cleanupObservers also stops the list loads launched from onStarted and
        // refreshRecents.
        coroutineContext.cancel()
        releaseResources()
    }

    fun onStarted() {
        // Without a bound service, observers are not set up, but the list is still emitted.
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.getConfiguration()?.featureKeys?.let {
                setup(it)
            }
        }
        launch {
            emitList()
        }
    }

    fun reload() = refreshRecents()

    fun refreshRecents() {
        Debugger.i("RLVM", "refreshRecents")
        launch {
            emitList()
        }
    }

    fun setSelectedId(id: Long) {
        Debugger.v("RLVM", "selected $selectedId -> $id")
        selectedId = id
    }

    fun setup( featureKey: BooleanArray ) {
        // Repeat calls while observing do nothing, so no duplicate collectors are added.
        if (!observing) {
            Debugger.i("RLVM", "setup")

            // feature key 13 gates the event observers
            if (featureKey[13]) {

                Debugger.i("EVL", "collect RLVM onStarted")

                with(eschatEventListener) {
                    // Each job is kept so cleanupObservers can cancel it.
                    launch { collectEschatEvents() }.also { jobs.add(it) }
                    launch { collectCallManagerEvents() }.also { jobs.add(it) }
                    observing = true
                }
            } else cleanupObservers()
        }
    }

    /** Makes the contact with this id the default callee; an id with no contact changes nothing. */
    fun setDefaultCalleeContactId(contactId: Int) {
        contactListUseCase.getContactEntry(contactId)?.let { defaultCalleeUseCase.setDefaultCallee(it) }
    }

    /** Makes the group with this id the default callee; an id with no group changes nothing. */
    fun setDefaultCalleeGroupId(groupId: Int) {
        groupListUseCase.getGroupEntry(groupId)?.let { defaultCalleeUseCase.setDefaultCallee(it) }
    }

    /** The recent-call store, as the recents screens read and delete single calls through it. */
    val recentCallsUseCase: RecentCallsUseCase
        get() = recentUsc

    /**
     * Follows the configuration for as long as the view model lives: each new configuration sets
     * up the event collectors and reloads the list (RecentsListEventCollector kind 0).
     */
    private suspend fun observeRecentCalls() {
        eschatEventListener.events.collect(RecentsListEventCollector<Any?>(this, 0))
    }

    /** Clears the list when the client deregisters (RecentsListEventCollector kind 1). */
    private suspend fun collectEschatEvents() {
        eschatEventListener.events.collect(RecentsListEventCollector<Any?>(this, 1))
    }

    /** Reloads the list on call history events (RecentsListEventCollector's call manager kind). */
    private suspend fun collectCallManagerEvents() {
        callManagerEventListener.eventFlow.collect(RecentsListEventCollector<Any?>(this, 2))
    }
}
