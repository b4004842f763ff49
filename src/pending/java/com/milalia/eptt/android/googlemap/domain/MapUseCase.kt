/*
 * Keeps one map context current, holds the pins of each MapContextEnum context in step with
 * contact lists, group member lists, call participants and location results, and reports changes
 * to one Listener. Construction selects ALL_CONTACTS through switchContext and starts a coroutine
 * that watches configuration events. When feature key 1 is set, registerSdkListeners starts a
 * second coroutine that turns location results into pin coordinates. switchContext makes this
 * object the listener of MapSdkObserverUseCase, and startLocationUpdates makes it the listener of
 * PinLocationSource, so call, participant, chat list and refresh callbacks come back here. Pin
 * state lives in the context objects reached through MapContextEnum, which are read, changed and
 * republished with publish.
 */
package com.milalia.eptt.android.googlemap.domain

import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.sdklisteners.event.LocationManagerEvent
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.GroupMemberList
import com.milalia.eptt.core.common.List
import com.milalia.eptt.core.common.LocationInfo
import com.milalia.eptt.core.common.NamedLocationInfo
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.jcommon.Debugger
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import locationrequest.GroupLocationsRequest
import locationrequest.LocationsRequest
import locationsdk.LocationApi
import pinlocation.PinLocationSource
import session.Call
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration

/**
 * Tracks the map context, builds its pins and forwards SDK events to the listener.
 */
class MapUseCase internal constructor(
    private val pinLocationSource: PinLocationSource,
    private val mapSdkObserverUseCase: MapSdkObserverUseCase,
    private val commonUseCase: CommonUseCase,
    private val locationManagerEventListener: LocationManagerEventListener,
    private val eschatEventListener: ESChatEventListener,
) :
    PinLocationSource.Listener,
    MapSdkObserverUseCase.Listener,
    CoroutineScope {

    /**
     * Receiver of everything this class reports; all calls go through the nullable listener
     * property, so events raised while it is null, including those raised during construction, are
     * dropped.
     */
    interface Listener {
        fun onCallState(cp: Boolean, callType: Int, emerg: Boolean?)
        fun onCall(call: Call)
        fun onContextChanged(context: MapContextEnum)
        fun onContextLoaded(mapContext: MapContextEnum)
        fun onContextSwitched(mapContext: MapContextEnum)
        fun onContextUpdated(mapContext: MapContextEnum)
        fun onContextUpdatedGroup()
        fun onDetailsChanged(detailsMap: Map<MapView.Details, Boolean>)
        fun onEnabled(z: Boolean)
        fun onError(errorCode: Int, extra: String?)
        fun onGroupChanged(xOp: Boolean, groupId: Int)
        fun onLocationsRefresh()
        fun onModeChanged(mode: MapView.Mode)
        fun onEventReceived()
        fun onPinLocationUpdated(pin: MapPin)
        fun onPinSelected(selected: MapPin?, emergency: Boolean)
        fun onParticipantsUpdated()
        fun onPinsChanged()
        fun onPinsCounted(mapContext: MapContextEnum, count: Int)
    }

    /**
     * Id of the local user, refreshed by each switchContext; location results and new list entries
     * with this id never get a pin.
     */
    private var localUserId = 0

    private var active = false

    /**
     * Still null when the init block runs, so the onError and any onLocationsRefresh raised by the
     * first switchContext reach nobody.
     */
    var listener: Listener? = null

    /**
     * Handle of the coroutine started by registerSdkListeners; kept so a later call or a
     * configuration change can cancel it, which keeps at most one location collector running
     * through this handle.
     */
    private var registerJob: Job? = null

    /**
     * The context holds no Job, so every coroutine launched here runs on its own; registerJob is
     * the only one kept for cancelling.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    /**
     * Declared before the init block so it is already ALL_CONTACTS when switchContext runs there.
     */
    private var currentContext = MapContextEnum.ALL_CONTACTS

    /**
     * switchContext runs first so the context, local user id and listener wiring are in place
     * before any configuration event is handled.
     */
    init {
        switchContext(currentContext)

        // This collector is never stored and keeps running for as long as the event flow emits; it
        // starts or stops the location collector each time the configuration changes.
        launch {
            eschatEventListener.events.collect { event ->
                when (event) {
                    is ESChatEvent.ConfigurationChanged -> {
                        // Register current call mode listeners
                        if (event.configuration?.featureKeys?.get(1) == true) {
                            // Same gate as in switchContext: feature key 1 set means location
                            // results are collected, anything else (including a null
                            // configuration) cancels collection.
                            registerSdkListeners()
                        } else {
                            registerJob?.cancel()
                            registerJob = null
                        }
                        listener?.onEventReceived()
                    }
                }
            }
        }
    }

    /**
     * Results are applied to whatever currentContext is when each event arrives, not to the
     * context active when collecting started.
     */
    fun registerSdkListeners() {
        // Listen for location updates
        registerJob?.cancel()
        // Launched on Dispatchers.Default, so the pin writes below run off the main thread.
        registerJob = launch {
            locationManagerEventListener.events.collect { event ->
                when (event) {
                    is LocationManagerEvent.Results -> {
                        val results = event.results
                        // The log reports the raw result count, before the local user is filtered
                        // out.
                        Debugger.i(TAG, "results context=$currentContext size=${results.size}")

                        // Initialize visible pins
                        val pinMap = currentContext.context.pinMap()

                        // Clear pin locations
                        for ((_, v) in pinMap) {
                            // Every pin of the context loses its coordinates first, so a pin
                            // absent from this result set ends up without a location and is not
                            // counted.
                            v.lat = null
                            v.lng = null
                        }

                        // Skip the local user's own location
                        val nextResults: MutableMap<Int?, NamedLocationInfo?> = LinkedHashMap()
                        // Example: with localUserId 5 and results {5: user 5, 7: user 7, 9: null},
                        // only keys 7 and 9 remain; a null value has no userId, so it never
                        // matches and is kept.
                        results.forEach { (key, value) ->
                            val info = value.takeIf { it?.userId == localUserId }
                            if (info == null) {
                                nextResults[key] = value
                            }
                        }

                        // Number of pins left with a location, reported through onPinsCounted.
                        var count = 0
                        // Keys are walked in result order because nextResults is a LinkedHashMap.
                        for (e in nextResults.keys) {
                            if (e == null) {
                                continue
                            }

                            // Don't add unwanted context members
                            if (currentContext != MapContextEnum.GROUP) {
                                // Outside GROUP, a key with no existing pin or whose participant
                                // state is not in the listed set is skipped; so new pins are only
                                // ever created while the context is GROUP.
                                if (pinMap[e] == null || pinMap[e]!!.participant?.state !in setOf(1, 2, 3, 5, 6, 7)) {
                                    Debugger.s(TAG, "results skip unregistered name=${pinMap[e]?.participant?.name} state=${pinMap[e]?.participant?.state}")
                                    continue
                                }
                            }

                            if (pinMap.containsKey(e)) {
                                pinMap[e]?.also {
                                    // Coordinates are read from the original results map; the key
                                    // is the same one kept in nextResults.
                                    it.lat = MapPin.lat(results[e])
                                    it.lng = MapPin.lng(results[e])
                                }
                            } else {
                                val info = results[e]
                                if (info != null) {
                                    // Create a pin for a participant that has no pin yet
                                    pinMap[e] = MapPin().also {
                                        it.participant.also { p ->
                                            p.userId = info.userId
                                            p.name = info.username
                                            p.state = 0
                                        }
                                        it.lat = MapPin.lat(results[e])
                                        it.lng = MapPin.lng(results[e])
                                    }
                                }
                            }

                            // Only count pins that have a location
                            pinMap[e]?.takeIf { it.hasLocation() } ?: continue

                            // Example: three kept keys where one pin gets coordinates, one is
                            // skipped by the state check and one has no location yields a count of
                            // 1.
                            ++count
                        }
                        // Publishing hands the changed pin map back to the context so readers of
                        // its pins see the new coordinates.
                        currentContext.context.publish(pinMap)

                        // Notify listener
                        listener?.onPinsCounted(currentContext, count)

                        // Rearms the periodic refresh after every result set so the next
                        // onRefreshLocations triggers another request.
                        startLocationUpdates()
                    }

                    is LocationManagerEvent.Failure -> {
                        // Failures change no pins; the error code and extra text go to the
                        // listener unchanged.
                        Debugger.e(TAG, "error=${event.errorCode}, extra=${event.extra}")
                        listener?.onError(event.errorCode, event.extra)
                    }
                }
            }
        }
    }

    /**
     * Requests pin locations for the given context when it already has pins,
     * or always for the group and current call contexts.
     */
    fun requestPinLocations(mapContext: MapContextEnum) {
        // Logs the current pin count and session state before deciding whether to send anything.
        Debugger.i(TAG, "requestPinLocations mapContext=$mapContext pinSize=${mapContext.context.pins.size} sessionState=${commonUseCase.sessionState()}")

        // A context with no pins yet sends nothing, except GROUP and CURRENT_SELECTED_TX_CALL,
        // which are handled below regardless.
        val isInitialized = mapContext.context.pins?.isEmpty() == false

        if (isInitialized ||
            mapContext == MapContextEnum.GROUP ||
            mapContext == MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            when (mapContext) {
                // ALL_CONTACTS needs a bound service with a chat service; otherwise it returns
                // without notifying anyone.
                MapContextEnum.ALL_CONTACTS -> {
                    // Ensure online session exists
                    if (ESChatServiceConnection.isBound) {
                        ESChatServiceConnection.binder?.sdkExceptionService?.chatService ?: return

                        if (!MapContextEnum.ALL_CONTACTS.context.pins.isNullOrEmpty()) {
                            Debugger.i(TAG, "requestLocations size=${MapContextEnum.ALL_CONTACTS.context.pins.size}")

                            if (ESChatServiceConnection.isBound) {
                                val locationService = ESChatServiceConnection.binder?.sdkExceptionService
                                    ?.chatService?.locationService ?: return
                                val requester = (locationService.module.api as LocationApi).requester
                                if (requester != null) {
                                    // The request carries no id array, unlike the CONTACTS branch
                                    // which lists pin keys.
                                    requester.queue.post(LocationsRequest(requester, null))
                                } else {
                                    // Without a requester, error 34 is reported through the
                                    // location service's own error listener instead of this
                                    // class's listener.
                                    locationService.errorListener.onError(34, null)
                                }
                            }
                        } else {
                            listener?.onLocationsRefresh()
                        }
                    }
                }
                MapContextEnum.CONTACTS -> {
                    // Build retrieval list
                    val pins = mapContext.context.pinMap()
                    if (pins.isNotEmpty()) {
                        // Ensure online session exists
                        if (ESChatServiceConnection.isBound) {
                            val locationService = ESChatServiceConnection.binder?.sdkExceptionService
                                ?.chatService?.locationService ?: return
                            // The pin map keys are user ids, so the request asks for exactly the
                            // users that already have pins here.
                            val ids = pins.keys.toIntArray()
                            val requester = (locationService.module.api as LocationApi).requester
                            if (requester != null) {
                                requester.queue.post(LocationsRequest(requester, ids))
                            } else {
                                locationService.errorListener.onError(34, null)
                            }
                        }
                    } else {
                        listener?.onLocationsRefresh()
                    }
                }
                MapContextEnum.CURRENT_SELECTED_TX_CALL -> {
                    // Determine selected call across all cases
                    val call = mapSdkObserverUseCase.run {
                        if (channelFilterEnabled) {
                            currentChannel = channelListUseCase.getCurrentChannel()
                            currentChannel?.call
                        } else {
                            callManagerUseCase.getCurrentCall()
                        }
                    } ?: return

                    // Load current call participants
                    mapSdkObserverUseCase.publishParticipants(call, failSafe = false)

                    // Update selected pin for initial state
                    val participant = call.selectedParticipant ?: return
                    // Goes to the observer's listener, which switchContext sets to this class, so
                    // it ends in onParticipantUpdated; the third argument is true when the
                    // selected participant is the observer's own user.
                    mapSdkObserverUseCase.listener?.onParticipantUpdated(
                        participant.index,
                        participant,
                        participant.userId == mapSdkObserverUseCase.selfUserId,
                    )
                }
                else -> {
                    // Request the locations of the group members
                    if (mapContext.context.groupId > 0) {
                        // GROUP with no group id (0 or less) sends no request.
                        val groupId = mapContext.context.groupId
                        if (groupId > 0) {
                            // Ensure online session exists
                            if (ESChatServiceConnection.isBound) {
                                val locationService = ESChatServiceConnection.binder?.sdkExceptionService
                                    ?.chatService?.locationService ?: return
                                val requester = (locationService.module.api as LocationApi).requester
                                if (requester != null) {
                                    // Group requests carry only the group id; the member locations
                                    // come back as a Results event.
                                    requester.queue.post(GroupLocationsRequest(requester, groupId))
                                } else {
                                    locationService.errorListener.onError(34, null)
                                }
                            }
                        } else {
                            listener?.onLocationsRefresh()
                        }
                    }
                }
            }
        }
    }

    // Updates pins still in the list, drops the others and adds pins for new entries other than the local user
    fun syncPins(
        pinMap: ConcurrentHashMap<Int, MapPin>,
        list: List,
        updateEntry: (MapPin, List.Entry) -> Unit,
        createPin: ((List.Entry) -> MapPin?)?,
    ) {
        // The iterator removes pins in place, so callers pass the live map they publish
        // afterwards.
        val iterator = pinMap.iterator()
        // Collects the list entries that matched an existing pin, so the second pass adds only
        // entries without one.
        val trailEntries = ArrayList<List.Entry>(list.entryCount)
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Type 0 lists are read as contact entries and any other type as group member entries;
            // an entry of the other kind casts to null and its pin is removed.
            val newEntry = if (list.type == 0) {
                list.getEntryById(entry.value.participant.userId)
                    as? ContactList.Entry
            } else {
                list.getEntryById(entry.value.participant.userId)
                    as? GroupMemberList.Entry
            }
            if (newEntry != null) {
                // Register existing entry
                updateEntry(entry.value, newEntry)

                // Track subsequent pin list
                trailEntries += newEntry
            } else {
                // Remove old pin
                iterator.remove()
            }
        }
        // An empty list only removes pins; nothing is created.
        if (list.entryCount > 0) {
            // Example: pins for users 3 and 4 and a list holding 4 and 8 remove pin 3, update pin
            // 4 and leave entry 8 to be created here, unless 8 is the local user.
            val newEntries = list.entries.asList().subtract(trailEntries.toSet())
            newEntries.filterNot {
                when (it) {
                    is GroupMemberList.Entry -> it.userId == localUserId
                    else -> it?.id == localUserId
                }
            }.forEach { newEntry ->
                if (newEntry == null || createPin == null) {
                    // A null entry or a caller that passes no createPin only gets updates and
                    // removals.
                    return@forEach
                }
                val pinEntry: List.Entry = list.getEntryById(newEntry.id)

                // Create distinct pin
                val pin = createPin(pinEntry)
                    ?: return@forEach
                // Group member pins are keyed by userId and contact pins by id, matching the keys
                // used when looking entries up in the first pass.
                pinMap[if (newEntry is GroupMemberList.Entry) newEntry.userId else newEntry.id] = pin
            }
        }
    }

    /**
     * Builds a fresh map from the bound service's contact list, with one pin per contact flagged
     * hasLocation; coordinates stay unset until location results arrive. An unbound service gives
     * an empty map.
     */
    fun buildLocationPins() = ConcurrentHashMap<Int, MapPin>().also { pinMap ->
        val contacts = ESChatServiceConnection.takeIf { it.isBound }
            ?.binder?.sdkExceptionService?.chatService?.contacts
        contacts?.entries?.forEach { entry ->
            if (entry is ContactList.Entry) {
                if (!entry.hasLocation) {
                    return@forEach
                }

                pinMap[entry.id] = MapPin().also { pin ->
                    pin.participant.also {
                        it.userId = entry.id
                        it.name = entry.username
                        it.firstName = entry.firstName
                        it.lastName = entry.lastName
                        // Presence is copied without checking hasPresence, unlike
                        // updatePinFromContactListEntry, which uses 0 when there is none.
                        it.state = entry.presence
                    }
                }
            }
        }
    }

    // Switches to the given context and reloads its pins
    fun switchContext(mapContext: MapContextEnum) {
        // Sent before anything else on every switch; the code -1 is passed without extra text.
        listener?.onError(-1, null)

        assignContext(mapContext)
        // Refreshed before any request is sent, so the filters in registerSdkListeners and
        // syncPins use the current user.
        localUserId = commonUseCase.localUserId()

        mapSdkObserverUseCase.loadSettings()
        // From here on call, participant and chat list callbacks of the observer arrive in this
        // class.
        mapSdkObserverUseCase.listener = this

        // Register current call mode listeners
        if (commonUseCase.configuration()?.featureKeys?.get(1) == true) {
            // Restarts the location collector so results land in the newly assigned context.
            registerSdkListeners()
        } else {
            registerJob?.cancel(null)
            registerJob = null
        }

        // The call context gets its locations through onLocationUpdated, so no timer-driven
        // refresh is started for it.
        if (currentContext != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            // Listen for location updates
            startLocationUpdates()
        }

        // Preload pins of the contacts that have a location
        if (currentContext == MapContextEnum.ALL_CONTACTS) {
            // Replaces the ALL_CONTACTS pins with those of contacts that have a location, dropping
            // any coordinates they held.
            currentContext.context.publish(buildLocationPins())
        }

        // Requests supported by current context
        requestPinLocations(currentContext)
    }

    /**
     * Only sets the field; no listener is told and no pins are loaded, unlike switchContext and
     * updateContext.
     */
    fun assignContext(context: MapContextEnum) {
        currentContext = context
    }

    /**
     * Synchronized on this instance, so two updateContext calls cannot interleave their read of
     * the previous context and the assignment.
     */
    @Synchronized
    fun updateContext(mapContext: MapContextEnum) {
        // Kept so its pins can lose focus and the listener can be told which context was left.
        val previousContext = currentContext
        assignContext(mapContext)

        // Clear focus of the previous context's pins
        clearPinStates(previousContext)

        // Update view/mode
        listener?.onContextChanged(previousContext)
        // onContextChanged fires on every call, onContextSwitched only when the context really
        // changed.
        if (previousContext != currentContext) {
            listener?.onContextSwitched(currentContext)
        }
    }

    /**
     * Changes the pins in place without publishing them.
     */
    fun clearPinStates(mapContext: MapContextEnum) {
        mapContext.context.pins.forEach { (_, value) ->
            value.focused = false
        }
    }

    fun startLocationUpdates() {
        // Registers this class for onRefreshLocations before the timer task starts, so the first
        // tick is not lost.
        pinLocationSource.listener = this
        // Nothing is scheduled while the service is unbound; the task is handed to
        // chatTimeProvider with the value 60000L.
        ESChatServiceConnection.takeIf { it.isBound }
            ?.binder?.also {
                it.sdkExceptionService?.also { service ->
                    service.chatService?.chatTimeProvider?.start(
                        pinLocationSource.timerTask,
                        60000L,
                    )
                }
            }
    }

    /**
     * Reverses startLocationUpdates: clears the listener and takes the timer task off the
     * scheduler, both only when the service is bound for the second step.
     */
    fun stopLocationUpdates() {
        pinLocationSource.listener = null
        ESChatServiceConnection.takeIf { it.isBound }
            ?.binder?.also {
                it.sdkExceptionService?.also { service ->
                    service.chatService?.chatTimeProvider?.scheduler?.remove(
                        pinLocationSource.timerTask,
                    )
                }
            }
    }

    /**
     * Timer tick from PinLocationSource; the current context is read once so the check and the
     * request use the same value.
     */
    override fun onRefreshLocations() {
        val context = currentContext
        if (context != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            requestPinLocations(context)
        }
    }

    /**
     * Only pins of the call context are matched, by participant index; the first match gets the
     * new coordinates.
     */
    override fun onLocationUpdated(index: Int, location: LocationInfo) {
        val pin = MapContextEnum.CURRENT_SELECTED_TX_CALL.context.pins.values
            .firstOrNull { it.participant.index == index }
            ?.also {
                it.lat = MapPin.lat(location)
                it.lng = MapPin.lng(location)
            }

        // An unmatched index only logs the location as CSV text and notifies nobody.
        pin?.let { listener?.onPinLocationUpdated(it) }
            ?: Debugger.s(TAG, "onLocation: skip index=$index loc=${location.csvString}")
    }

    /**
     * A true third argument leaves every pin as it was and reports no selection.
     */
    override fun onParticipantUpdated(
        index: Int,
        participant: Participant?,
        isEmergency: Boolean,
    ) {
        // Example: with pins at indexes 0, 1 and 2 and index 1 given, pin 1 gets the new
        // participant and is selected, pins 0 and 2 are deselected, and pin 1 is reported.
        var selected: MapPin? = null
        if (!isEmergency) {
            MapContextEnum.CURRENT_SELECTED_TX_CALL.context.pins.values.forEach { pin ->
                if (pin.participant.index == index) {
                    // Use new participant state
                    participant?.also { newState ->
                        pin.participant = Participant(newState).also { newParticipant ->
                            newParticipant.isEmergency = newState.isEmergency
                        }
                    }

                    // When several pins share the index, each is marked selected and the last one
                    // visited is reported.
                    pin.selected = true
                    selected = pin
                } else {
                    // Deselect prior pin
                    pin.selected = false
                }
            }
        }
        // Called in every case, with null when nothing matched or the update was an emergency.
        listener?.onPinSelected(selected, isEmergency)
    }

    /**
     * These four overrides forward observer callbacks to the listener without changes.
     */
    override fun onCall(call: Call) {
        listener?.onCall(call)
    }

    override fun onEnabled(toggle: Boolean) {
        listener?.onEnabled(toggle)
    }

    override fun onGroupStatusChanged(xOp: Boolean, groupId: Int) {
        listener?.onGroupChanged(xOp, groupId)
    }

    override fun onCallStateChange(cp: Boolean, callType: Int, emerg: Boolean?) {
        listener?.onCallState(cp, callType, emerg)
    }

    /**
     * Each list kind updates only its own contexts; the listener hears onPinsChanged only when the
     * current context is one of them.
     */
    override fun onChatListUpdated(list: List) {
        var isChanged = false

        when {
            list is ContactList -> {
                // Update contact pins
                val pinMap = MapContextEnum.ALL_CONTACTS.context.pinMap()
                // ALL_CONTACTS can gain pins for new contacts.
                syncPins(
                    pinMap,
                    list,
                    ::updatePinFromContactListEntry,
                    ::createPinFromContactListEntry,
                )
                MapContextEnum.ALL_CONTACTS.context.publish(pinMap)

                val contactPinMap = MapContextEnum.CONTACTS.context.pinMap()
                // CONTACTS passes no createPin, so its pins are only updated or removed, never
                // added.
                syncPins(
                    MapContextEnum.CONTACTS.context.pins,
                    list,
                    ::updatePinFromContactListEntry,
                    null,
                )
                MapContextEnum.CONTACTS.context.publish(contactPinMap)

                // Resolve only if current search context matches
                isChanged = currentContext == MapContextEnum.ALL_CONTACTS ||
                    currentContext == MapContextEnum.CONTACTS
            }

            // Only group lists of type 1 refresh the group shown in GROUP.
            list is GroupList && list.type == 1 -> {
                // Fetch group details
                val context = MapContextEnum.GROUP
                if (context.context.groupId > 0) {
                    val entry = list.getEntryById(context.context.groupId) as? GroupList.Entry

                    if (entry != null) {
                        // A group still in the list is set again and the listener is told of the
                        // update regardless of the current context.
                        context.setGroup(entry, false)
                        listener?.onContextUpdatedGroup()
                    } else {
                        // A missing group is cleared and the listener is told only while GROUP is
                        // showing.
                        context.setGroup(null) // null indicates not available
                        if (currentContext == context) {
                            listener?.onContextUpdated(context)
                        }
                    }
                }

                // Set whenever a type 1 group list arrives and GROUP is current, even with no
                // group id.
                isChanged = currentContext == context
            }

            list is GroupMemberList -> {
                // Member lists of other groups are ignored.
                if (list.id == MapContextEnum.GROUP.context.groupId) {
                    syncPins(
                        MapContextEnum.GROUP.context.pins,
                        list,
                        ::updatePinFromGroupMemberListEntry,
                        ::createPinFromGroupMemberListEntry,
                    )

                    isChanged = currentContext == MapContextEnum.GROUP
                }
            }
        }
        if (isChanged) {
            listener?.onPinsChanged()
        }
    }

    /**
     * Mirrors syncPins for call participants, matched and keyed by userId.
     */
    override fun onParticipantsUpdated(participants: ArrayList<Participant>) {
        val pinMap = MapContextEnum.CURRENT_SELECTED_TX_CALL.context.pinMap()
        val updateEntry: (MapPin, Participant) -> Unit = ::updatePinFromParticipant
        val createPin: (Participant) -> MapPin = ::createPinFromParticipant

        // Account for removed participant details
        val iterator = pinMap.iterator()
        // Participants that matched an existing pin, so they are not added again below.
        val trailEntries = ArrayList<Participant>(participants.size)
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Example: pins for users 3 and 4 and participants 4 and 8 remove pin 3, update pin 4
            // and create pin 8.
            participants.firstOrNull {
                it.userId == entry.value.participant.userId
            }?.also { newEntry ->
                // Update existing entry
                updateEntry(entry.value, newEntry)

                // Track subsequent pin list
                trailEntries += newEntry
            } ?: run {
                // Remove extraneous
                iterator.remove()
            }
        }

        if (participants.size > 0) {
            // Add any new participant pins that did not exist to begin with
            val newEntries = participants.toList().subtract(trailEntries)
            newEntries.forEach { newEntry ->
                // Create distinct pin
                pinMap[newEntry.userId] = createPin(newEntry)
            }
        }
        // Published and reported even when nothing changed.
        MapContextEnum.CURRENT_SELECTED_TX_CALL.context.publish(pinMap)
        listener?.onParticipantsUpdated()
    }

    /**
     * These three observer callbacks are accepted without any effect on pins or the listener.
     */
    override fun onCallCleared() {
    }

    override fun onCallStarted() {
    }

    override fun onCallEnded() {
    }

    /**
     * Entries that are not contact entries leave the pin untouched; the user id is never changed
     * here.
     */
    private fun updatePinFromContactListEntry(
        pin: MapPin,
        entry: List.Entry,
    ) {
        if (entry is ContactList.Entry) {
            Debugger.v("MUC.MP", "updatePin name=${entry.username} has=${entry.hasPresence} pres=${entry.presence}")

            pin.participant.apply {
                // Example: a contact with presence 3 but hasPresence false gets state 0.
                state = if (entry.hasPresence) entry.presence else 0
                name = entry.username
                firstName = entry.firstName
                lastName = entry.lastName
            }
        }
    }

    /**
     * Returning null for other entry kinds makes syncPins skip the entry.
     */
    private fun createPinFromContactListEntry(entry: List.Entry): MapPin? =
        if (entry is ContactList.Entry) {
            MapPin().also { pin ->
                pin.participant.apply {
                    userId = entry.id
                    name = entry.username
                    firstName = entry.firstName
                    lastName = entry.lastName
                    state = entry.presence
                }
            }
        } else {
            null
        }

    /**
     * Group member state is copied without a presence check.
     */
    private fun updatePinFromGroupMemberListEntry(
        pin: MapPin,
        entry: List.Entry,
    ) {
        if (entry is GroupMemberList.Entry) {
            pin.participant.apply {
                state = entry.presence
                name = entry.username
                firstName = entry.firstName
                lastName = entry.lastName
            }
        }
    }

    /**
     * Keyed and filled by userId, matching the key syncPins uses for group member entries.
     */
    private fun createPinFromGroupMemberListEntry(entry: List.Entry): MapPin? =
        if (entry is GroupMemberList.Entry) {
            MapPin().also { pin ->
                pin.participant.apply {
                    userId = entry.userId
                    name = entry.username
                    firstName = entry.firstName
                    lastName = entry.lastName
                    state = entry.presence
                }
            }
        } else {
            null
        }

    /**
     * The pin gets a new Participant built from the given one, with isEmergency set explicitly on
     * it.
     */
    private fun updatePinFromParticipant(
        pin: MapPin,
        participant: Participant,
    ) {
        pin.participant = Participant(participant).also { newParticipant ->
            newParticipant.isEmergency = participant.isEmergency
        }
    }

    /**
     * Same construction as the update path, so new and updated pins carry the same fields.
     */
    private fun createPinFromParticipant(participant: Participant): MapPin =
        MapPin().also { pin ->
            pin.participant = Participant(participant).also { newParticipant ->
                newParticipant.isEmergency = participant.isEmergency
            }
        }

    companion object {
        /**
         * Used by the Debugger calls here, except the pin update log which uses its own tag.
         */
        const val TAG = "MUC"
    }
}
