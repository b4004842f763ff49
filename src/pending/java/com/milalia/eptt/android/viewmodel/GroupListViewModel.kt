/*
 * Holds the group list screen's state and feeds it from the chat SDK's event streams. Construction
 * posts the last known group list and configuration and calls setup if the bound service reports
 * the feature on. It then launches initJob, which calls setup or cleanup on every configuration
 * event. setup registers the view model as filter listener and launches two collectors: one
 * handles list updates and deregistration, the other sends channel selector events into
 * selectGroup. Every list posted to _groupListLiveData is turned into rows by emitFilteredGroups,
 * and updateGroupList also posts the entry ids. setupDone keeps setup and cleanup paired, and
 * onCleared tears everything down.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import app.events.dispatch.ResettableViewModel
import calls.OriginateCallGroups
import channelselector.ChannelSelectionState
import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import items.GroupListItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.snackbar.SingleLiveEvent
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration
import com.milalia.eptt.android.domain.getConfiguration
import usecase.GroupFilterUseCase
import com.milalia.eptt.android.domain.GroupListUseCase

class GroupListViewModel(
    private val grpListUscCase: GroupListUseCase,
    private val common: CommonUseCase,
    private val defaultCallee: DefaultCalleeUseCase,
    private val originateCallGroups: OriginateCallGroups,
    val groupFilterUseCase: GroupFilterUseCase,
    private val eschatEventListener: ESChatEventListener,
    private val channelSelectorEventListener: ChannelSelectorEventListener,
) : ResettableViewModel(), GroupFilterUseCase.Listener, CoroutineScope {

    /**
     * Each access builds a fresh SupervisorJob, so launched coroutines are not cancelled through
     * the scope; they are tracked and cancelled individually through initJob and activeJobs.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    /**
     * True from setup until cleanup; it stops repeated configuration events from registering the
     * listener twice or stacking collectors.
     */
    var setupDone = false

    private val _groupListLiveData = MutableLiveData<GroupList>()
    val groupListLiveData: LiveData<GroupList>
        get() = _groupListLiveData
    /**
     * Re-runs only when groupListLiveData gets a new value, which reapplies whatever filter text
     * the use case holds at that moment.
     */
    val groupList: LiveData<ArrayList<GroupListItem>?> =
        Transformations.switchMap(groupListLiveData) { groupList ->
            liveData { emitFilteredGroups(this@GroupListViewModel, groupList) }
        }
    val groupListIds = ArrayList<Int>()
    /**
     * Ids of the non-null entries from the last list given to updateGroupList; empty when that
     * list was null.
     */
    private val _groupIds = MutableLiveData<ArrayList<Int>>()
    val groupIds: LiveData<ArrayList<Int>>
        get() = _groupIds

    /**
     * Holds only the collectors launched by setup, so cleanup can cancel them while initJob keeps
     * listening for configuration.
     */
    private val activeJobs = hashSetOf<Job>()
    private var initJob: Job? = null

    val configuration = MutableLiveData<Configuration?>()

    /**
     * postValue lets the filter use case call this from any thread; observers receive the value
     * later on the main thread.
     */
    override fun onFilterTextChanged(filterText: String?) {
        _filterText.postValue(filterText)
    }

    private val _filterText = MutableLiveData<String?>()
    val filterText: LiveData<String?>
        get() = _filterText

    /**
     * initJob is cancelled first so that no configuration event can call setup again after cleanup
     * has run.
     */
    override fun onCleared() {
        initJob?.cancel()
        initJob = null
        cleanup()
        clearGroupList()
    }

    /**
     * Posting an empty GroupList flows through groupList as an empty row list, which clears the
     * screen.
     */
    override fun clearGroupList() {
        _groupListLiveData.postValue(GroupList())
        groupListIds.clear()
    }

    val selectedGroup = MutableLiveData<GroupList.Entry>()
    val channelSelectionState = SingleLiveEvent<ChannelSelectionState?>()
    val errorMessage = MutableLiveData<String?>()

    /**
     * Sends the choice to the default callee, the call originator and both observables, so every
     * consumer sees the same group.
     */
    fun selectGroup(group: GroupList.Entry) {
        Debugger.i(TAG, "channelSelected group=${group.name} channel=${group.channelNumber}")
        defaultCallee.setDefaultCallee(group)
        originateCallGroups.selectedGroup = group
        selectedGroup.postValue(group)
        channelSelectionState.postValue(ChannelSelectionState.Selected(group))
    }

    /**
     * Safe to call repeatedly: listener and jobs are released only once per setup, while initJob
     * keeps running, so a later configuration event can set up again.
     */
    fun cleanup() {
        if (setupDone) {
            Debugger.i(TAG, "cleanup")
            groupFilterUseCase.listener = null
            for (job in activeJobs) {
                job.cancel()
            }
            activeJobs.clear()
            setupDone = false
        }
    }

    /**
     * A null list posts a fresh empty GroupList and no ids; null entries are skipped for ids but
     * stay in the posted list.
     */
    private fun updateGroupList(groupList: GroupList?) {
        val updateList = groupList ?: GroupList()
        val ids = arrayListOf<Int>()
        if (groupList != null) {
            updateList
                .entries.forEach { entry ->
                    entry?.let {
                        ids.add(it.id)
                    }
                }
        }
        _groupListLiveData.postValue(updateList)
        _groupIds.postValue(ids)
    }

    init {
        initGroupList()

        if (initJob == null) {
            // This collector lives until onCleared, independent of setupDone, so each
            // configuration event can switch setup on or off again.
            initJob = launch {
                Debugger.i("EVL", "collect GLVM onStarted")
                eschatEventListener.events.collect {
                    when (it) {
                        is ESChatEvent.ConfigurationEvent -> {
                            val config = it.configuration
                            // feature key 12 enables the group list handling
                            val featureOn = config?.featureKeys?.get(12) == true
                            if (featureOn) {
                                setup()
                            } else {
                                cleanup()
                            }
                            // Posted after setup or cleanup in every case, including a null
                            // configuration, which counts as the feature being off.
                            configuration.postValue(config)
                        }
                        else -> { /* noop */ }
                    }
                }
            }
        }
    }

    private fun initGroupList() {
        /*
         get last know groups
         */
        grpListUscCase.getGroupList()?.let { groupList ->
            _groupListLiveData.postValue(groupList)
        } // else hasn't been set yet

        common.getConfiguration()?.let { configuration.postValue(it) }

        /*
         initialize from SDK
         */
        if (ESChatServiceConnection.bound) {
            // If the service or its featureKeys is missing, neither setup nor disableGroupUpdates
            // runs, and only the cached list and configuration are shown.
            ESChatServiceConnection.binder?.service?.coreManager?.also { chatService ->
                val config = chatService.configuration
                config?.featureKeys?.also {
                    // feature key 12 enables the group list handling
                    val featureOn = it[12]
                    if (featureOn) {
                        setup()
                    } else {
                        chatService.disableGroupUpdates()
                    }
                }
            }
        }
    }

    /**
     * A null value or an empty list triggers a fetch from the use case; a list with, say, 3
     * entries is reposted as is, which refreshes groupIds and re-runs filtering.
     */
    fun refreshGroups() {
        Debugger.i(TAG, "refreshGroups")
        // value reflects only posts already delivered on the main thread, so a list posted moments
        // earlier may not be seen yet.
        val local = _groupListLiveData.value
        when {
            local == null -> {
                Debugger.w(TAG, "refreshGroups getList")
                val remote = grpListUscCase.getGroupList()
                updateGroupList(remote)
            }
            local.entryCount > 0 -> {
                updateGroupList(local)
            }
            else -> {
                Debugger.w("COLVM", "refreshGroups empty so getList")
                updateGroupList(grpListUscCase.getGroupList())
            }
        }
    }

    /**
     * Guarded by setupDone, so only the first of repeated calls launches collectors until cleanup
     * resets the flag.
     */
    private fun setup() {
        if (!setupDone) {
            Debugger.i(TAG, "setup")
            groupFilterUseCase.listener = this
            activeJobs.add(launch {
                Debugger.i("EVL", "collect GLVM setup")
                eschatEventListener.events.collect {
                    when (it) {
                        is ESChatEvent.ListUpdateEvent -> {
                            when (val data = it.list) {
                                is GroupList -> {
                                    Debugger.i(TAG, "list update")
                                    // clear filter on change
                                    _filterText.postValue(null)
                                    updateGroupList(data.clone())
                                }
                            }
                        }
                        is ESChatEvent.DeregisterEvent -> {
                            // clear GroupList on deregister
                            if (it.statusCode == 14) {
                                Debugger.i(TAG, "deregistering, clear group list")
                                // Only the group list is emptied here; groupIds keeps the ids from
                                // the last update.
                                _groupListLiveData.postValue(GroupList())
                                groupListIds.clear()
                            }
                        }
                        else -> { /* noop */ }
                    }
                }
            })
            activeJobs.add(launch {
                channelSelectorEventListener.events.collect {
                    when (it) {
                        is ChannelSelectorEvent.ChannelSelected -> {
                            val entry = it.group
                            selectGroup(entry)
                        }
                        is ChannelSelectorEvent.AttachStateChanged -> {
                            val isAttached = it.isAttached
                            Debugger.i(TAG, "channelSelectorAttachStateChange isAttached=$isAttached")
                            // The attach state is posted before the saved group is re-selected, so
                            // observers can get Attached followed by Selected.
                            channelSelectionState.postValue(ChannelSelectionState.Attached(isAttached))
                            // select our previously saved selected group
                            grpListUscCase.getSelectedGroup()?.let { entry ->
                                selectGroup(entry)
                            }
                        }
                        is ChannelSelectorEvent.InvalidChannelSelected -> {
                            val channel = it.channel
                            Debugger.i(TAG, "invalidChannelSelected channel=$channel")
                            channelSelectionState.postValue(ChannelSelectionState.InvalidChannel(channel))
                        }
                        else -> { /* noop */ }
                    }
                }
            })
            // Set only after both collectors are added to activeJobs, so cleanup always finds them
            // to cancel.
            setupDone = true
        }
    }

    /**
     * Fetched from the use case on first access and kept for the view model's lifetime.
     */
    val version by lazy {
        grpListUscCase.getVersion()
    }

    companion object {
        private const val TAG = "GLVM"
    }
}
