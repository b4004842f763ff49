/*
 * A view model that turns events from the chat service into LiveData for a channel list screen.
 * Collectors for three event listeners are started or cancelled from the configuration's
 * feature-key flags, and the listener interfaces are registered at the same time. Each handler
 * updates channel flags or posts selector events, then calls emitList, which writes the use case's
 * channel map into channelMapLiveData. The derived channelMap and activeChannels values are both
 * rebuilt from that source through switchMap. The user's custom channel order is stored per
 * account in preferences as JSON. All coroutines run on the main dispatcher under one Job, which
 * onCleared cancels.
 */
package com.milalia.eptt.android.viewmodel

import android.content.Context
import androidx.fragment.app.i0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.events.dispatch.ResettableViewModel
import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.domain.channels.sdklisteners.UiChannelSelectorObserver
import com.milalia.eptt.android.model.ESChatChannel
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import dispatch.CoroutineDispatchers
import filter.FilterUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.snackbar.SingleLiveEvent
import logging.logInfo
import maps.replaceContents
import org.json.JSONObject
import prefs.getPreferences
import prefs.putPreference
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration
import com.milalia.eptt.android.domain.getConfiguration
import com.milalia.eptt.android.domain.GroupListUseCase
import usecase.MessUseCase
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Implements three listener interfaces, but is registered as those listeners only while the
 * feature key at index 23 is on. applyFeatureKeys registers it and cancelAllFkCollectors
 * unregisters it.
 */
class ChannelListViewModel(
    private val channels: ChannelListUseCase,
    private val common: CommonUseCase,
    private val groups: GroupListUseCase,
    private val messages: MessUseCase,
    private val filterUseCase: FilterUseCase,
    private val uiChannelSelectorObserver: UiChannelSelectorObserver,
    private val eschatEventListener: ESChatEventListener,
    private val callManagerEventListener: CallManagerEventListener,
    private val messageManagerEventListener: MessageManagerEventListener,
    private val dispatcher: CoroutineDispatchers,
) : ResettableViewModel(), CoroutineScope, ChannelListUseCase.ChannelListListener, FilterUseCase.ViewStateListener, UiChannelSelectorObserver.ChannelListListener {

    /**
     * True while this instance is registered as a listener. applyFeatureKeys checks it so that
     * repeated calls do not register it twice, and cancelAllFkCollectors resets it.
     */
    private var setupDone = false
    /**
     * The single source for both channelMap and activeChannels. It is written with setValue from
     * main-dispatcher coroutines and with postValue from clear paths.
     */
    private val channelMapLiveData = MutableLiveData<Map<Int, ESChatChannel>>()
    /**
     * Holds the latest per-channel update, whether it came from the use case callback or from a
     * message context change.
     */
    private val channelListEvents = MutableLiveData<ChannelListUseCase.ChannelUpdated>()
    /**
     * Carries one-off selector events such as focus, an invalid selection, an attach-state change
     * or duplicate channel numbers.
     */
    private val _channelSelectorEvents = MutableLiveData<ChannelListEvent>()
    private val _activeChannelFlow = SingleLiveEvent<ESChatChannel>()
    private val _filterText = MutableLiveData<String>()
    private val _searchText = MutableLiveData<String>()
    /**
     * Written only through a main-dispatcher launch in onError.
     */
    private var _errorLiveData = MutableLiveData<ChannelListUseCase.Error>()
    private val _configurationLiveData = MutableLiveData<Configuration>()
    /**
     * The gid list in the user's chosen order. The init block seeds it with an empty list.
     */
    private val _userSortListLiveData = MutableLiveData<List<Int>>()
    private val _userSortEnabledLiveData = MutableLiveData<Boolean>()
    /**
     * A key's presence marks its collectors as running. cancelFkCollectors removes the key so that
     * a later applyFeatureKeys call can start them again.
     */
    val fkCollectorJobs = ConcurrentHashMap<Int, HashSet<Job>>() // feature key index -> collector jobs
    /**
     * The parent of every coroutine launched here through coroutineContext, so cancelling it stops
     * all collectors at once.
     */
    private val job = Job()

    // channel map narrowed by the filter text, with matching department entries appended
    val channelMap: LiveData<Map<Int, ESChatChannel>>
        get() = channelMapLiveData.switchMap { map ->
            liveData {
                val filter = filterUseCase
                // Works on a HashMap copy so that filtering never changes the map held by
                // channelMapLiveData.
                var result: MutableMap<Int, ESChatChannel> = HashMap(map)
                val filteredMap = ConcurrentHashMap<Int, ESChatChannel>()
                val filterText = filter.filterText
                // A null or blank filter skips all narrowing and emits the copied map unchanged.
                if (!filterText.isNullOrBlank()) {
                    val remaining = result.toMutableMap()
                    val matches = LinkedHashMap<Int, ESChatChannel>()
                    // Words are split on single spaces, so a double space gives an empty word.
                    // That empty word matches every channel, because owner always contains an
                    // empty string.
                    for (word in filterText.split(" ")) {
                        matches.clear()
                        // A channel matches a word if any of the four fields contains it, ignoring
                        // case. A null name or customer counts as no match rather than an error.
                        matches.putAll(remaining.filter { channel ->
                            channel.value.entry.name?.contains(word, true) == true ||
                                channel.value.entry.getName()?.contains(word, true) == true ||
                                channel.value.entry.owner.contains(word, true) ||
                                channel.value.entry.customer?.contains(word, true) == true
                        })

                        // channels of departments whose name matches
                        val groupList =
                            if (ESChatServiceConnection.bound)
                                // Department matching only runs while the service is bound;
                                // otherwise groupList is null and only the channel fields count.
                                ESChatServiceConnection.binder?.service?.coreManager?.groupList
                            else
                                null
                        groupList?.departmentList?.departments
                            ?.filter { it.name?.contains(word, true) == true }
                            ?.forEach { department ->
                                val departmentGroupList =
                                    if (ESChatServiceConnection.bound)
                                        ESChatServiceConnection.binder?.service?.coreManager?.groupList
                                    else
                                        null
                                // Adds channels whose entry id appears under a matching
                                // department. It only looks in remaining, so channels already
                                // dropped by an earlier word are not brought back.
                                departmentGroupList?.getEntriesUnderDepartment(department.dId)?.forEach { groupEntry ->
                                    remaining.filter { it.value.entry.id == groupEntry.id }
                                        .forEach { matches[it.key] = it.value }
                                }
                            }

                        // Hands remaining and this word's matches to replaceContents. The next
                        // word is tested against remaining, and remaining is what gets copied into
                        // the result after the loop.
                        replaceContents(remaining, matches)
                    }
                    filteredMap.putAll(remaining)

                    // Department entries are appended only when the filter has some and showing
                    // them is enabled.
                    if (filter.departmentEntries.isNotEmpty() && filter.showDepartmentEntries) {
                        var maxChannelNumber = 0
                        for (channel in filteredMap.entries) {
                            if (channel.value.entry.channelNumber > maxChannelNumber) {
                                maxChannelNumber = channel.value.entry.channelNumber
                            }
                        }
                        // Numbers the header one past the highest filtered channel number. For
                        // example, with channels numbered 3 and 9, the header gets 10 and the
                        // department entries get 11, 12, and so on in list order.
                        val headerNumber = maxChannelNumber + 1
                        val header = filter.departmentHeader
                        header.entry.channelNumber = headerNumber
                        // The header is stored under the fixed key -1. Each department entry is
                        // stored under its entry id and wrapped as a filter result.
                        filteredMap[-1] = header
                        filter.departmentEntries.forEachIndexed { index, entry ->
                            entry.channelNumber = index + headerNumber + 1
                            filteredMap[entry.id] = ESChatChannel(
                                entry, null,
                                uiTunables = filter.uiTunables,
                                isFilterResult = true
                            )
                        }
                    }
                    result = filteredMap
                } else {
                    replaceContents(result, result)
                }
                // Emits exactly one map for each source value; a new source value starts a new
                // liveData block through switchMap.
                emit(result)
            }
        }

    // channels with a call, an active state or a running dwell timer
    val activeChannels: LiveData<Map<Int, ESChatChannel>>
        get() = channelMapLiveData.switchMap {
            liveData {
                // Keeps a channel if it has a call, reports itself as active, or has its dwell
                // timer running in the transmit state.
                emit(it.filter { (_, channel) ->
                    channel.call != null || channel.isActive() ||
                        channel.txState == ESChatChannel.TxState.DWELL_TIMER_ACTIVE
                })
            }
        }

    init {
        // The same hash code is passed to runWhenBound as its first argument.
        val hashCode = this.hashCode()
        logInfo("CHLVM", "init $hashCode")

        // Applies feature keys at once if the service is already bound and configured; the
        // collector below and runWhenBound cover the later cases.
        onStarted()
        launch {
            Debugger.i("EVL", "collect CHLVM init")
            // Runs for the whole life of the view model. It re-applies feature keys and
            // republishes the configuration on every ConfigurationChanged event.
            eschatEventListener.events.collect { chatEvent ->
                if (chatEvent is ESChatEvent.ConfigurationChanged) {
                    val configuration = chatEvent.configuration
                    val fkArray = configuration?.featureKeys
                    if (fkArray != null) {
                        // applyFeatureKeys is safe to call repeatedly: setupDone and the
                        // fkCollectorJobs keys stop duplicate registration and duplicate
                        // collectors.
                        applyFeatureKeys(fkArray)
                    }

                    // Posts the configuration even when it is null; only the feature-key step is
                    // skipped in that case.
                    _configurationLiveData.postValue(configuration)
                }
            }
        }

        // once the service is bound, pull the feature keys from its configuration
        ESChatServiceConnection.runWhenBound(hashCode, 0) {
            // Checks bound again inside the callback before dereferencing the binder chain.
            if (ESChatServiceConnection.bound) {
                ESChatServiceConnection.binder?.service?.coreManager?.let { svc ->
                    svc.getConfiguration()?.let { config ->
                        config.featureKeys?.let { applyFeatureKeys(it) }
                    }
                }
            }
        }

        // Gives observers a non-null empty list before any stored order is loaded.
        if (_userSortListLiveData.value == null) {
            Debugger.i("CHLVM", "init _userSortList")
            _userSortListLiveData.value = ArrayList()
        }
    }

    /**
     * A public entry point for a full re-emit; it only schedules emitList and does not reload
     * groups.
     */
    fun refreshChannels() {
        Debugger.i("CHLVM", "refreshChannels")
        emitList()
    }

    fun setUserSortEnabled(userSortEnabled: Boolean) {
        android.support.v4.media.b_2.q(userSortEnabled, "userSortEnabled=", "CHLVM")
        _userSortEnabledLiveData.postValue(userSortEnabled)
    }

    private fun handleChannelListEvent(chatEvent: ESChatEvent?) {
        when (chatEvent) {
            is ESChatEvent.ConnectionState -> {
                // state 14: deregistering
                if (chatEvent.state == 14) {
                    Debugger.i("CHLVM", "deregistering, clear channel list")
                    channelMapLiveData.postValue(mapOf())
                }
            }

            is ESChatEvent.ListData -> {
                Debugger.i(
                    "CHLVM", "listData" +
                            " g=${chatEvent.list is GroupList} c=${chatEvent.list is ContactList} size=${chatEvent.list.entries?.size}"
                )

                // A contact list checks channels against contacts, while a group list checks
                // channel numbers for duplicates and triggers a refresh.
                when (val list = chatEvent.list) {
                    is ContactList -> {
                        // channel groups whose uid is no longer in the contact list are updated
                        channels.channelMap.values.toList().forEach { channelList ->
                            if (channelList.entry.groupType == 6 &&
                                channelList.storing == false
                            ) {
                                // A type-6 group whose uid no longer appears in the contact list
                                // is sent to updateGroup. storing is set first so that later
                                // contact lists skip the same entry.
                                if (list.getEntryByUid(channelList.entry.uid) == null) {
                                    channelList.storing = true
                                    groups.updateGroup(channelList.entry)
                                }
                            }
                        }
                    }
                    is GroupList -> {
                        // Every raw entry is cast to GroupList.Entry, so any other element type
                        // would throw here.
                        val rawList = list.entries
                        val groupNumbers = HashSet<Int>()
                        val distinctList = ArrayList<GroupList.Entry>()
                        for (g in rawList) {
                            val entry = g as GroupList.Entry
                            // Keeps the first entry for each channel number. For example, numbers
                            // 1, 2, 2 give two distinct entries against an entryCount of 3, which
                            // posts DuplicateChannelNumbers.
                            if (groupNumbers.add(entry.channelNumber)) {
                                distinctList.add(entry)
                            }
                        }

                        if (distinctList.size != list.entryCount) {
                            Debugger.w("CHLVM", "channel numbers not distinct")
                            _channelSelectorEvents.postValue(ChannelListEvent.DuplicateChannelNumbers)
                        }

                        i0_2.D(_searchText)

                        // always refresh on full group list
                        refreshChannels()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Each handled call event ends in emitList so that call state shows up in the list and in
     * activeChannels.
     */
    private fun handleCallEvent(callEvent: CallManagerEvent?) {
        when (callEvent) {
            is CallManagerEvent.CallStarted -> {
                Debugger.i("CHLVM", "new call" +
                        " index=${callEvent.call.getIndex()}")
                Debugger.s("CHLVM", "new call title=${callEvent.call.getTitle()}")

                // An emergency call switches user sorting off, but only if it is currently on.
                if (callEvent.call.isEmergency() &&
                    _userSortEnabledLiveData.value == true
                ) {
                    setUserSortEnabled(false)
                }

                emitList()
            }

            is CallManagerEvent.AdhocCallCanceled -> {
                Debugger.i("CHLVM", "AdhocCallCanceled reason=${callEvent.reason}")
                emitList()
            }

            is CallManagerEvent.GroupCallCanceled -> {
                Debugger.i("CHLVM", "GroupCallCanceled reason=${callEvent.reason}," +
                        "emergencyAutoRetry=${callEvent.emergencyAutoRetry}")
                emitList()
            }

            is CallManagerEvent.CallError -> {
                Debugger.i("CHLVM", "call error index=${callEvent.index}," +
                        "error=${_errorLiveData}," +
                        "extra=${callEvent.extra}")
                emitList()
            }
            else -> {}
        }
    }

    /**
     * Maps a message context to a channel, updates its mail flag and announces the change. The
     * channel id is chosen in three ways depending on the context.
     */
    private fun handleMessageEvent(messageEvent: MessageManagerEvent?) {
        when (messageEvent) {
            is MessageManagerEvent.MessageIdListEvent -> {
                val messageManager =
                    if (ESChatServiceConnection.bound)
                        ESChatServiceConnection.binder?.service?.coreManager?.messageManager
                    else
                        null

                messageManager?.contexts?.getContextInfo(messageEvent.id)?.let { cxtInfo ->
                    val channelMessUpdateId: Int
                    Debugger.i(
                        "CHLVM",
                        "Message update contextId=${cxtInfo.contextId}" +
                                ", newMessageCount=${messageEvent.messageIds?.size}"
                    )
                    Debugger.i(
                        "CHLVM",
                        "Message update gid=${cxtInfo.gid} uids=${cxtInfo.uids?.toList()}"
                    )

                    // a negative gid means the context is addressed by uids
                    when (cxtInfo.gid < 0) {
                        // The context is matched by uids. The fallback is the broadcast channel,
                        // and if that does not exist the update is dropped.
                        true -> {
                            val channel = cxtInfo.uids?.let { uids -> channels.findChannelByUids(uids) }
                            if (channel != null) {
                                // mailEnabled becomes true only when the event carries at least
                                // one message id; a null or empty list clears it.
                                channels.channelMap[channel.entry.id]?.let { channelList ->
                                    channelList.mailEnabled = !messageEvent.messageIds.isNullOrEmpty()
                                }

                                channelMessUpdateId = channel.entry.id
                            } else {
                                // For the broadcast channel, unread state comes from its call's
                                // message context if it has a call, otherwise from
                                // messagesHasUnread.
                                val broadcastChannel = channels.getBroadcastChannel()
                                if (broadcastChannel == null) {
                                    // -1 marks that no channel was found; the check below turns it
                                    // into a warning instead of an update.
                                    channelMessUpdateId = -1
                                } else {
                                    val hasUnread: Boolean =
                                        if (broadcastChannel.hasCall()) {
                                            messages.hasUnreadMessages(broadcastChannel.call?.getMessageContextId())
                                        }
                                        else
                                            messagesHasUnread()

                                    broadcastChannel.mailEnabled = hasUnread
                                    // The broadcast channel is reported with the id -2, not a
                                    // channel map key.
                                    channelMessUpdateId = -2
                                }
                            }
                        }
                        false -> {
                            // A non-negative gid is used directly as the channelMap key; an
                            // unknown gid leaves the flags alone but still posts an update.
                            channels.channelMap[cxtInfo.gid]?.let { channelList ->
                                channelList.mailEnabled = !messageEvent.messageIds.isNullOrEmpty()
                            }

                            channelMessUpdateId = cxtInfo.gid
                        }
                    }

                    // Every id other than -1, including -2 for broadcast, posts ChannelUpdated and
                    // re-emits the list.
                    if (channelMessUpdateId != -1) {
                        channelListEvents.postValue(
                            ChannelListUseCase.ChannelUpdated(
                                channelMessUpdateId
                            )
                        )

                        emitList()
                    } else Debugger.w("CHLVM", "Message update invalid channelMessUpdateId=$channelMessUpdateId")
                } ?: Debugger.w("CHLVM", "Message update cxtInfo null")
            }
            else -> {}
        }
    }

    /**
     * Returns false when the service is not bound. Otherwise it counts unread messages across the
     * contexts found for the broadcast uids.
     */
    private fun messagesHasUnread(): Boolean {
        val messageManager = (
            if (ESChatServiceConnection.bound)
                ESChatServiceConnection.binder?.service?.coreManager?.messageManager
            else
                null
            ) ?: return false

        // If broadcastInfo or its uids are null, null is passed to findContextIds.
        val ids = channels.broadcastInfo?.uids?.map { uid ->
            uid.toInt()
        }?.toIntArray()

        return messageManager.countUnread(
            messageManager.findContextIds(
                ids
            )
        ) > 0
    }

    /**
     * Reads indexes 23 and 7, so the array must have at least 24 elements. Index 23 controls the
     * channel listeners and the event and call collectors; index 7 controls the message collector.
     */
    fun applyFeatureKeys(fkArray: BooleanArray) {
        if (fkArray[23]) {
            // Listener registration happens once per enable and is undone by cancelAllFkCollectors
            // when index 23 turns off.
            if (!setupDone) {
                Debugger.i("CHLVM", "setup")

                // observer handlers
                uiChannelSelectorObserver.listeners.register(this)
                uiChannelSelectorObserver.setListening(true)
                channels.listeners.register(this)

                // view state handlers
                filterUseCase.viewStateListener = this

                setupDone = true
            }

            // Both collectors are stored under key 23 so that cancelFkCollectors(23) stops them
            // together.
            if (!fkCollectorJobs.containsKey(23)) {
                Debugger.i("CHLVM", "setupChannelFkCollectors")
                fkCollectorJobs[23] =
                    hashSetOf(
                        launch {
                            Debugger.i("EVL", "collect CHLVM setupChannelFkCollectors")
                            eschatEventListener.events.collect { chatEvent ->
                                handleChannelListEvent(chatEvent)
                            }
                        },

                        launch {
                            callManagerEventListener.events.collect { callEvent ->
                                handleCallEvent(callEvent)
                            }
                        },
                    )
            }

            // Publishes the current channel map every time this runs with index 23 on, even when
            // setup and collectors already existed.
            launch {
                channelMapLiveData.value = channels.channelMap
            }
        }
        else {
            // Unregisters the listeners first, then cancels and forgets the key-23 collectors.
            cancelAllFkCollectors()
            cancelFkCollectors(23)
        }

        // The message collector is independent of index 23 and starts or stops on its own flag.
        if (fkArray[7]) {
            if (!fkCollectorJobs.containsKey(7)) {
                Debugger.i("CHLVM", "setupMessageFkCollectors")
                fkCollectorJobs[7] =
                    hashSetOf(
                        launch {
                            messageManagerEventListener.events.collect { messageEvent ->
                                handleMessageEvent(messageEvent)
                            }
                        },
                    )
            }
        } else {
            cancelFkCollectors(7)
        }
    }

    /**
     * Loads the group list into the channel use case, then refreshes.
     */
    fun setupInitialChannelList() {
        launch {
            groups.getGroupList()?.let { list ->
                channels.loadGroupList(list)
            }
        }.invokeOnCompletion {
            // invokeOnCompletion runs when the loading job completes, fails or is cancelled, so a
            // refresh is attempted in every case.
            refreshChannels()
        }
    }

    override fun emitActiveChannels() {
        Debugger.i("CHLVM", "emitActiveChannels")
        emitList()
    }

    /**
     * Assigns the error on the main dispatcher through launch, because setValue must run on the
     * main thread.
     */
    override fun onError(error: ChannelListUseCase.Error) {
        launch {
            _errorLiveData.value = error
        }
    }

    override fun onStructureChange() {
        Debugger.i("CHLVM", "onStructureChange")
        emitList()
    }

    /**
     * Records the update and re-emits the list in the same main-thread coroutine, so observers see
     * the update before the new map.
     */
    override fun onChannelUpdate(updateEvent: ChannelListUseCase.ChannelUpdated) {
        Debugger.i("CHLVM", "onChannelUpdate $updateEvent")
        launch {
            channelListEvents.value = updateEvent

            emitList()
        }
    }

    override fun onInvalidSelection(selectedIndex: Int) {
        _channelSelectorEvents.postValue(ChannelListEvent.InvalidSelection(selectedIndex))
    }

    /**
     * Uses setValue inside launch, while the nearby callbacks use postValue; both reach the main
     * thread.
     */
    override fun onUnknownChannelActive(channel: ESChatChannel) {
        launch {
            _channelSelectorEvents.value = ChannelListEvent.UnknownChannelActive(channel)
        }
    }

    override fun onChannelFocused(channel: ESChatChannel) {
        _channelSelectorEvents.postValue(ChannelListEvent.ChannelFocused(channel))
    }

    /**
     * Re-selects the current transmit entry, publishes the attach state, then refreshes the list.
     */
    override fun onChannelSelectorAttachStateChange(isAttached: Boolean) {
        android.support.v4.media.b_2.q(
            isAttached,
            "onChannelSelectorAttachStateChange isAttached=",
            "CHLVM"
        )

        // re-select the current transmit entry, if any
        channels.getTxEntry()?.let { channelList ->
            channels.selectTxChannel(
                channelList,
                ChannelListUseCase.TxSelectionType.USER_CSM,
                "onChannelSelectorAttachStateChange"
            )
        }

        _channelSelectorEvents.postValue(
            ChannelListEvent.SelectorAttachedState(isAttached)
        )

        refreshChannels()
    }

    override fun onSearchTextChanged(text: String) {
        _searchText.postValue(text)
    }

    /**
     * Every list refresh goes through here. It only schedules the assignment, so the new value
     * arrives after the current main-thread work ends.
     */
    private fun emitList() {
        Debugger.v("CHLVM", "emitList ${channelMapLiveData.hasActiveObservers()}")
        launch {
            // Holds channelMapMutex while reading channels.channelMap, so the read is serialised
            // with other holders of that mutex.
            channels.channelMapMutex.withLock {
                channelMapLiveData.value = channels.channelMap
            }
        }
    }

    /**
     * Posts an empty map; the derived channelMap and activeChannels then emit empty maps too.
     */
    override fun clearChannelMap() {
        channelMapLiveData.postValue(mapOf())
    }

    /**
     * One-off events for the channel selector, posted on _channelSelectorEvents.
     */
    sealed class ChannelListEvent {
        object DuplicateChannelNumbers : ChannelListEvent()

        data class ChannelFocused(val channel: ESChatChannel) : ChannelListEvent()
        data class InvalidSelection(val selected: Int) : ChannelListEvent()
        data class UnknownChannelActive(val channel: ESChatChannel) : ChannelListEvent()
        data class SelectorAttachedState(val isAttached: Boolean) : ChannelListEvent()
    }

    /**
     * Reads the stored JSON for this account and refills userSortList with gids. The caller's list
     * is changed on the IO dispatcher.
     */
    suspend fun retrieveUserSortList(context: Context, userSortList: MutableList<Int>,
                                     accountKey: String) {
        Debugger.i("CHLVM", "launchRetrieveUserSortMap")
        withContext(dispatcher.io()) {
            Debugger.i("USU", "retrieveUserSortList")
            val orderedMap = LinkedHashMap<Int /*position*/, Int /*gid*/>()

            val prefs = getPreferences(context)

            val prefKey = "user-sort-$accountKey"
            // When the key is missing, userSortList is left exactly as the caller passed it; it is
            // cleared only when stored data exists.
            if (prefs.contains(prefKey)) {
                userSortList.clear()

                // A value that is not valid JSON, or a key or value that is not an integer, throws
                // out of this method.
                val jObj = JSONObject(prefs.getString(prefKey, "") ?: "")
                val keys = jObj.keys()
                while (keys.hasNext()) {
                    val element = keys.next()
                    // the key is the gid, the value its position
                    val position = jObj.getString(element)
                    // The map is keyed by position, so two gids stored with the same position
                    // collapse into one and the later one wins.
                    orderedMap[Integer.parseInt(position)] = Integer.parseInt(element)
                    Debugger.v("USU", "retrieveUserSortList gid=$element position=$position")
                }

                // rebuild the ordered gid list
                orderedMap.keys.toList().forEach {
                    orderedMap[it]?.let { gid ->
                        userSortList.add(gid)
                    }
                }
            }
            else {
                Debugger.w("USU", "retrieveUserSortList prefs is null or key does not exist")
            }
        }
    }

    /**
     * Writes the list as a JSON object of gid to position, both as strings, under a key that
     * includes the account.
     */
    suspend fun storeUserSortList(context: Context, userSortList: List<Int>, accountKey: String) {
        Debugger.i("CHLVM", "launchStoreUserSortList")
        withContext(dispatcher.io()) {
            val prefKey = "user-sort-$accountKey"
            var index = 0
            val jsonObject = JSONObject()

            // For example, [12, 5] becomes {"12":"0","5":"1"}. A gid that appears twice keeps only
            // its last index.
            userSortList.forEach { gid ->
                Debugger.v("USU", "storeUserSortList addToJsonObject gid=$gid position=$index")
                jsonObject.put("$gid", "$index")
                index++
            }

            Debugger.i("USU", "storeUserSortList")
            putPreference(context, prefKey, jsonObject.toString())
        }
    }

    /**
     * Called from init, and callable again later. It republishes the common configuration and
     * applies feature keys only when the service is bound and has a configuration.
     */
    fun onStarted() {
        Debugger.i("CHLVM", "onStarted")
        common.getConfiguration()?.let { configuration ->
            _configurationLiveData.postValue(configuration)
        }

        if (ESChatServiceConnection.bound) {
            ESChatServiceConnection.binder?.service?.coreManager?.let { svc ->
                // apply the feature keys now if the configuration is already available;
                // otherwise the configuration event applies them later
                svc.getConfiguration()?.let { config ->
                    config.featureKeys?.let { applyFeatureKeys(it) }
                }
            }
        }
    }

    /**
     * Cancels each job for the key, then removes the key so that applyFeatureKeys can start new
     * collectors later. An absent key does nothing.
     */
    private fun cancelFkCollectors(key: Int) {
        Debugger.i("CHLVM", "cancelFkCollectors")
        fkCollectorJobs[key]?.let { jobs ->
            jobs.forEach {
                it.cancel()
            }

            jobs.clear()
            fkCollectorJobs.remove(key)
        }
    }

    /**
     * Undoes listener registration and clears the filter's view state listener. It does not cancel
     * any collector jobs.
     */
    private fun cancelAllFkCollectors() {
        if (setupDone) {
            Debugger.i("CHLVM", "cleanup")
            uiChannelSelectorObserver.listeners.unregister(this)
            uiChannelSelectorObserver.setListening(false)
            channels.listeners.unregister(this)

            // view state handlers
            filterUseCase.viewStateListener = null

            // Resetting the flag lets the next enable of index 23 register again.
            setupDone = false
        }
    }

    /**
     * Main dispatcher plus the shared Job: every launch here runs on the main thread and ends when
     * job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Clears the list, unregisters listeners, cancels and forgets every collector, then cancels
     * the parent job to stop the init collector and any pending launches.
     */
    override fun onCleared() {
        clearChannelMap()
        Debugger.i("CHLVM", "onCleared")

        cancelAllFkCollectors()

        Debugger.i("CHLVM", "cancelAllFkCollectors")

        fkCollectorJobs.values.forEach { set ->
            set.forEach {
                it.cancel()
            }
        }
        fkCollectorJobs.clear()

        // Cancels the Job inside the context, so no new launch from this view model will run after
        // this point.
        coroutineContext.cancel()
    }
}
