/*
 * Coordinates how the push-to-talk screen starts calls and what the PTT button shows when idle. It
 * reacts to calls, configuration and selection changes. onStarted, run from init, registers this
 * object with four listener registries and launches three coroutines that collect the ESChat,
 * call-manager and call event flows; onCleared reverses both steps. Selection methods change the
 * OriginateCall helpers, then call updateMode to recompute Mode and updatePttButtonIdleState to
 * push an EntrySelectionType to PttButtonUseCase. handleEvent reads that mode on a PTT press and
 * starts a call through the helper that callViewModelAccessor picks for the current view state.
 */
package com.milalia.eptt.android.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import app.events.dispatch.ResettableViewModel
import callsummary.CallSummary
import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.android.model.ESChatChannel
import com.milalia.eptt.android.pttbutton.EntrySelectionType
import com.milalia.eptt.android.pttbutton.PttButtonUseCase
import com.milalia.eptt.android.sdklisteners.CallEventListener
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.core.common.CallEndReason
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.GroupMemberList
import com.milalia.eptt.core.common.List
import com.milalia.eptt.jcommon.Debugger
import app.config.ConfigManager
import events.AlertCallEvent
import events.AlertEvent
import app.snackbar.SingleLiveEvent
import events.describeCallEnd
import format.username
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import orientation.WidgetStateController
import originatecall.OriginateCall
import originatecall.OriginateCallChannels
import originatecall.OriginateCallClassicMode
import originatecall.OriginateCallContacts
import originatecall.OriginateCallGroupMembers
import originatecall.OriginateCallGroups
import originatecall.OriginateCallMaps
import originatecall.OriginateCallRecents
import app.call.RecentCall
import recents.isAdhocRecent
import recents.isGroupRecent
import sdk.Call
import com.milalia.eptt.core.common.CallState
import app.call2.CallManager
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.getConfiguration
import com.milalia.eptt.android.domain.isChannelMode
import com.milalia.eptt.android.domain.GroupListUseCase
import usecase.Listener

/**
 * Implements four listener interfaces so the use cases and view-state manager can call back into
 * it. It is also its own CoroutineScope, so onStarted can launch the event collectors directly.
 */
class CallViewModel(
                    val originateCallContacts: OriginateCallContacts,
                    val originateCallChannels: OriginateCallChannels,
                    val originateCallGroups: OriginateCallGroups,
                    val originateCallGroupMembers: OriginateCallGroupMembers,
                    val originateCallRecents: OriginateCallRecents,
                    val originateCallClassicMode: OriginateCallClassicMode,
                    val groupListUseCase: GroupListUseCase,
                    val pttButtonUseCase: PttButtonUseCase,
                    val orientationManager: WidgetStateController,
                    private val configManager: ConfigManager,
                    private val originateCallMaps: OriginateCallMaps,
                    private val callManager: CallManager,
                    private val defaultCallee: DefaultCalleeUseCase,
                    private val channels: ChannelListUseCase,
                    listener: Listener,
                    private val commonUseCase: CommonUseCase,
                    private val contactListUseCase: ContactListUseCase,
                    private val dialogFactory: DialogFactory,
                    private val viewStateManager: AppViewStateManager,
                    private val eschatEventListener: ESChatEventListener,
                    private val callManagerEventListener: CallManagerEventListener,
                    private val callEventListener: CallEventListener,
): ResettableViewModel(),
        DefaultCalleeUseCase.DefaultCalleeListener, ChannelListUseCase.ChannelListListener, CoroutineScope,
        ESChatEventListener.ReturnResultListener, AppViewStateManager.ViewStateListener {
    // Guards onStarted and onCleared so registration and coroutine launch happen once per
    // start/clear cycle; onStarted sets it true and onCleared resets it.
    var started = false

    // Read only by handleAlertCall, where it chooses between posting to emergencyState and posting
    // an outgoing AlertEvent.
    private var alertEnabled = false

    // When true, the first branch of updateMode is skipped and handleEvent ignores a right-pane
    // map selection as a call source.
    var callWidgetExpanded : Boolean = false

    // Receives every AlertEvent posted by sendAlertEvent, both incoming and outgoing alert calls.
    val pendingAlerts = SingleLiveEvent<AlertEvent>()

    // Posted true when a new mobile-originated call clears the contact selection while the
    // Contacts view is shown.
    var selectionCleared: MutableLiveData<Boolean> = MutableLiveData()

    // Posted true when a mobile-originated group call arrives while the Groups view is current.
    var groupSelected: MutableLiveData<Boolean> = MutableLiveData(false)

    // Receives alert calls that this device originated, but only when alerts are enabled and the
    // app is in channel mode.
    val emergencyState = SingleLiveEvent<AlertCallEvent>()

    // Carries the string from EmergencyReason.getReason(), posted by emergencyEvent.
    val emergencyReason = MutableLiveData<String>()

    // Goes true on every new call and back to false only when a call ends and CallManager reports
    // no call in progress.
    var callActive: MutableLiveData<Boolean> = MutableLiveData(false)

    // The selected recent entry, set by onRecentSelectionChanged and read by updateMode,
    // updatePttButtonIdleState, handleCallCanceled and selectRecentGroupCallForTx.
    var recentCall: RecentCall? = null

    // Each constant carries the same text as its name; the text is what emergencyReason observers
    // receive.
    @Keep
    enum class EmergencyReason(private val reason: String) {
        STARTED("STARTED"), CANCELED("CANCELED");

        fun getReason() = reason
    }

    // Holds every collector launched in onStarted. The scope creates a new SupervisorJob on each
    // access, so the collectors share no parent job, and this set is the only way onCleared can
    // cancel them.
    private val jobs = hashSetOf<Job>()

    // Posted when a call ends or is canceled, built either directly or through the current
    // OriginateCall helper.
    val callSummary = MutableLiveData<CallSummary>()

    // Map of in-progress calls
    val activeCalls = hashMapOf<Call, CallState>()

    // Starts at ViewState.Init and is then set synchronously in onViewStateChanged.
    val viewStateLive = MutableLiveData<ViewState>().apply { setValue(ViewState.Init) }

    // Each view state passed to onViewStateChanged is appended in order, repeats included.
    var viewStateHistory: ArrayList<ViewState> = ArrayList()

    // State of the right pane in two-pane layouts, posted when a selection or map context moves
    // the right pane to a new view.
    var rightViewStateLive = MutableLiveData<ViewState>(ViewState.Init)

    // True only when a configuration is present and its enableSurveillanceCall use flag is true; a
    // missing configuration gives false.
    val surveillanceEnabled = MutableLiveData<Boolean>(commonUseCase.getConfiguration()?.enableSurveillanceCall?.use == true)
    // Falls back to 100 when no configuration or brightness value is available; later updates come
    // from ConfigChanged events.
    val surveillanceBrightness = MutableLiveData<Int>(commonUseCase.getConfiguration()?.surveillanceCallBrightness?.use ?: 100)

    // The name of each object is used only in log output.
    sealed class Mode(val name: String) {
        object NoneMode : Mode("None")
        object FloorControlMode : Mode("FloorControlMode")
        object CallStartMode : Mode("CallStartMode")
    }

    // Recomputed by updateMode and updateMapContext. handleEvent starts a call only in
    // CallStartMode.
    var mode: Mode = Mode.CallStartMode

    // Copy of the last value passed to updateMapContext; originateCallMaps.mapContext holds the
    // value the mode logic actually reads.
    var mapContext: MapContextEnum = MapContextEnum.NONE


    // Re-reads the configuration on every access, so it reflects the headset wake-lock setting at
    // the time of the call.
    private val isWakeLockEnabled: Boolean
        get() = commonUseCase.getConfiguration()?.headsetSoundProfile?.wakeLock?.use ?: false

    // Runs after all property initializers above, so jobs and the LiveData fields exist before
    // onStarted launches collectors that post to them.
    init {
        Debugger.i(TAG, "init")
        onStarted()
    }

    // Must finish before events can reach this object. Listener registration and the three
    // collector coroutines all happen here, and a second call returns at once while started is
    // true.
    fun onStarted() {
        Debugger.s(TAG, "onStarted in CallVm $started")
        // A repeated call would otherwise register twice and launch duplicate collectors, so every
        // event would be handled twice.
        if (started) {
            return
        }

        // The channel listener is registered only in channel mode, and the ConfigChanged handler
        // below re-evaluates that choice each time the configuration changes.
        eschatEventListener.listeners.register(this)
        if (commonUseCase.isChannelMode()) {
            channels.listeners.register(this)
        }
        defaultCallee.listeners.register(this)
        viewStateManager.listeners.register(this)


        // Config-change collector; only ESChatEvent.ConfigChanged is acted on, all other events
        // fall through the empty else.
        jobs.add(launch {
            eschatEventListener.events.collect { event ->
                when (event) {
                    is ESChatEvent.ConfigChanged -> {
                        // Channel-mode membership can change with a new configuration, so the
                        // channel listener is registered or unregistered to match before the
                        // config itself is inspected.
                        val config = event.config
                        if (commonUseCase.isChannelMode()) {
                            channels.listeners.register(this@CallViewModel)
                        } else {
                            channels.listeners.unregister(this@CallViewModel)
                        }

                        Debugger.i(TAG, "config=${config != null}")
                        if (config != null) {
                            Debugger.i(
                                TAG,
                                "enableSurv=${config.enableSurveillanceCall.use},${surveillanceEnabled.value}" +
                                        ",bright=${config.surveillanceCallBrightness.use},${surveillanceBrightness.value}"
                            )
                            // A positive defaultCalleeId updates the PTT selection type in classic
                            // mode, or in channel mode only when feature 25 is enabled. Type 0
                            // maps to ADHOC and any other type to GROUP, so type 2 would give
                            // GROUP.
                            if (config.defaultCalleeId.use > 0) {
                                if (!commonUseCase.isChannelMode()
                                    || commonUseCase.hasFeature(25)) {
                                    // Update ptt button selection type
                                    pttButtonUseCase.updateSelectionType(
                                        if (config.defaultCalleeType.use == 0 /* CalleeType Contact */) {
                                            EntrySelectionType.ADHOC
                                        } else {
                                            EntrySelectionType.GROUP
                                        }
                                    )
                                }
                            }

                            // Posts only on change, so observers are not notified again with an
                            // identical value.
                            if(surveillanceEnabled.value != config.enableSurveillanceCall.use ){
                                surveillanceEnabled.postValue(config.enableSurveillanceCall.use)
                            }
                            // Brightness is synced only while surveillance is enabled. With
                            // surveillance off, a changed brightness is ignored until surveillance
                            // is turned on again.
                            if( config.enableSurveillanceCall.use ){
                                if(surveillanceBrightness.value == null ||
                                        surveillanceBrightness.value != config.surveillanceCallBrightness.use){
                                    surveillanceBrightness.postValue(config.surveillanceCallBrightness.use)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        })


        // Call-manager collector: handles emergency cancel, new calls, canceled adhoc and group
        // calls, and logs errors.
        jobs.add(launch {
            callManagerEventListener.events.collect { event ->
                when (event) {
                    is CallManagerEvent.EmergencyCanceled -> {
                        emergencyEvent(EmergencyReason.CANCELED)
                    }
                    is CallManagerEvent.NewCall -> {
                        val call = event.call
                        // The wake lock is taken from the core manager only while the service is
                        // bound. The local isWakeLockEnabled reads configManager and shadows the
                        // property of the same name, which reads commonUseCase.
                        if (ESChatServiceConnection.isBound) {
                            ESChatServiceConnection.binder?.service?.coreManager?.let {
                                val isWakeLockEnabled = configManager.getConfig()?.headsetSoundProfile?.wakeLock?.use ?: false
                                if (isWakeLockEnabled) {
                                    it.acquireWakeLock()
                                    it.turnScreenOn()
                                }
                            }
                        }
                        // Calls of type 1 go to handleAlertCall, the same type that
                        // updatePttButtonIdleState maps to ALERT.
                        if (call.getType() == 1) {
                            handleAlertCall(call)
                        }

                        // postValue is used here, so observers see true only after the main thread
                        // applies it.
                        callActive.postValue(true)
                        // Classic mode moves focus to each new call. In channel mode focus follows
                        // the tx channel through onTxChange instead.
                        if (!commonUseCase.isChannelMode()) {
                            callEventListener.setFocusedCallId(call.getIndex())
                        }

                        // Reduces to: mobile-originated, Contacts view current, and either not a
                        // group call or a group whose groupType is 6. Only then is the contact
                        // selection cleared, so the list no longer shows the called users as
                        // pending. Other mobile-originated group calls take the branch below.
                        if (
                            (!call.isGroupCall() ||
                                (viewStateManager.currentViewState == ViewState.Contacts &&
                                    call.getGroup()?.groupType == 6)) &&
                            call.isMobileOriginated() &&
                            viewStateManager.currentViewState == ViewState.Contacts) {
                            originateCallContacts.selectedContacts.clear()
                            selectionCleared.postValue(true)
                        } else if (call.isGroupCall() && call.isMobileOriginated()) {
                            // add the group of the call to selection if the group is incall
                            if (commonUseCase.isChannelMode()) {
                                // In channel mode the group of an outgoing group call becomes the
                                // tx group, which in turn reaches onTxChange through the channel
                                // listener.
                                call.getGroup()?.let {
                                    channels.selectTxGroup(it, ChannelListUseCase.TxSelectionType.USER, "select for mo group call")
                                }
                            }
                            // groupSelected is posted only when the Groups view is on screen;
                            // other views get no signal for the group call.
                            if (viewStateManager.currentViewState == ViewState.Groups) {
                                groupSelected.postValue(true)
                            }
                        }

                        Debugger.s(TAG, "new call i=${call.getIndex()},t=${call.getTitle()}")
                        // Runs after the selection changes above, so the new mode reflects the
                        // cleared or updated selection.
                        updateMode("new call")
                        // An emergency flag on the new call posts STARTED; StateChanged can post
                        // it again for the same call.
                        if (call.isEmergency() ) {
                            emergencyEvent(EmergencyReason.STARTED)
                        }
                    }
                    is CallManagerEvent.AdhocCallCanceled -> {
                        Debugger.w(TAG, "AdhocCallCanceled: reason=${event.reason}")
                        // Adhoc cancellations pass their id list as-is with no EAR value.
                        handleCallCanceled(false, event.reason, null, event.ids)
                    }
                    is CallManagerEvent.GroupCallCanceled -> {
                        Debugger.w(TAG, "GroupCallCanceled: reason=${event.reason}")
                        // Group cancellations wrap the single group id in a one-element array so
                        // handleCallCanceled can treat both kinds alike.
                        handleCallCanceled(true, event.reason, event.ear, intArrayOf(event.groupId))
                    }
                    is CallManagerEvent.Error -> {
                        Debugger.v(TAG, "error: i=${event.index}, e=${event.errorCode}, x=${event.extra}")
                    }
                    else -> {}
                }
            }
        })

        // Call-event collector: tracks call end, state changes and connect/start of calls.
        jobs.add(launch {
            callEventListener.events.collect { event ->
                when (event) {
                    is CallEvent.Ended -> {
                        Debugger.i(TAG, "inCall = " + callManager.isInCall())
                        // Another call may still be running, so callActive drops to false only
                        // when CallManager reports no call at all.
                        if (!callManager.isInCall()) {
                            callActive.postValue(false)
                        }
                        // The summary is built directly from the ended call, not through an
                        // OriginateCall helper, and is posted before the mode is recomputed.
                        callSummary.postValue(
                            CallSummary(
                                event.forGroup, event.reason,
                                describeCallEnd(event.getCall(), event.reason), false,
                                event.getCall().isGroupCall(), null, null,
                                null, contactListUseCase, groupListUseCase, event.getCall(), false))
                        // The mode is recomputed after the end is recorded, so a finished call can
                        // move the mode out of floor control.
                        updateMode("call ended")
                    }
                    is CallEvent.StateChanged -> {
                        val call = event.getCall()
                        // For a type-1 call that reaches state 3, the alerting dialog is replaced
                        // by the being-alerted dialog; handleEvent later checks that tag.
                        if (call.getType() == 1 && call.getState() == 3) {
                            dialogFactory.transitionDialog("TAG_ALERT_CALL_ALERTING", "TAG_ALERT_CALL_BEING_ALERTED")
                        }

                        // An emergency call posts STARTED when it enters state 3, in addition to
                        // any STARTED posted on NewCall.
                        if (call.isEmergency() && (event.state == 3)) {
                            emergencyEvent(EmergencyReason.STARTED)
                        }
                    }
                    is CallEvent.Connected, is CallEvent.Started -> {
                        val call = event.getCall()
                        Debugger.i(TAG, "event=$event " +
                            "channelMode=${commonUseCase.isChannelMode()} " +
                            "inCall=${callManager.isInCall()} " +
                            "initEme=${call.isEmergency()} " +
                            "vState=${viewStateManager.currentViewState}"
                        )
                        // User initiated an emergency call
                        if (!commonUseCase.isChannelMode() && call.isEmergency()) {
                            // Only classic mode reports a self-initiated emergency here, always as
                            // a GROUP selection; channel mode does nothing on connect or start.
                            pttButtonUseCase.emitInitiatedEmergency(
                                EntrySelectionType.GROUP, "classic self emergency")
                        }
                    }
                    else -> {}
                }
            }
        })

        // Set last, after every registration and launch, so an exception above leaves started
        // false.
        started = true
    }

    // Posts the reason text rather than the enum, so observers compare against the strings STARTED
    // or CANCELED.
    private fun emergencyEvent(reason: EmergencyReason) {
        emergencyReason.postValue(reason.getReason())
    }

    // Prunes activeCalls, restores the channel user selection from the current view, and posts a
    // call summary from the current OriginateCall helper. For a group cancel with ids [42], the
    // helper gets null ids and group id 42. For an adhoc cancel with ids [7, 9], it gets those ids
    // and group id -1. A group cancel with empty or null ids also yields -1. A null ear becomes
    // false.
    fun handleCallCanceled(forGroup: Boolean, reason: Int, ear: Boolean?, ids: IntArray?) {
        Debugger.s(TAG, "handleCallCanceled forGroup=${forGroup}" +
                ",reason=${CallEndReason.getName(reason)}" +
                ",ear=$ear" +
                ",idsSize=${ids?.size}")

        // Update activeCalls, only while the service is bound
        if( ESChatServiceConnection.isBound)
            ESChatServiceConnection.binder?.service?.coreManager?.let {
                // Keeps only the keys the core still reports as active. With keys {A, B, C} and
                // core list {B}, the difference {A, C} is removed, leaving {B}. When
                // getActiveCalls returns null, the run block clears the map. When the service is
                // not bound, activeCalls is left untouched.
                it.callControl.getActiveCalls()?.let { altActiveCalls ->
                    activeCalls.keys.removeAll(activeCalls.keys.minus(altActiveCalls))
                }
                    ?: run {
                        activeCalls.clear()
                    }
            }

        // Update the selected list for channels
        if (commonUseCase.isChannelMode() && !channels.isSelectionLocked()) {
            // Runs only in channel mode when the channel selection is not locked. The users to
            // restore come from whichever view is current, and one branch at most applies:
            // Contacts, adhoc Recents, Maps, or GroupMembers.
            if (viewStateManager.currentViewState == ViewState.Contacts &&
                originateCallContacts.getSelectedEntries().isNotEmpty()
            ) {
                channels.setSelectedUsers(
                    originateCallContacts.getSelectedEntries()
                        .map { it.id to username(it.username, it.firstName, it.lastName) }
                        .toTypedArray()
                )
            } else if (viewStateManager.currentViewState == ViewState.Recents
                && recentCall?.isAdhocRecent() == true
            ) {
                recentCall?.let {
                    // Falls back to -1 without a configuration; in that case only a participant
                    // whose id is -1 would be dropped.
                    val userId = (configManager.getConfig()?.userId ?: -1)
                    // The local user is removed from the participant list so that only the other
                    // parties are selected. A null participant list skips setSelectedUsers
                    // entirely.
                    it.participants?.filter { participant -> participant.userId != userId }
                        ?.map { participant ->
                            participant.userId to username(
                                participant.username,
                                participant.firstName,
                                participant.lastName
                            )
                        }
                        ?.toTypedArray()
                        ?.let { pairs -> channels.setSelectedUsers(pairs) }
                }
            } else if (viewStateManager.currentViewState == ViewState.Maps &&
                originateCallMaps.getSelectedUsers().isNotEmpty()
            ) {
                channels.setSelectedUsers(
                    originateCallMaps.getSelectedUsers()
                        .map { it.id to username(it.username, it.firstName, it.lastName) }
                        .toTypedArray()
                )
            } else if (viewStateManager.currentViewState == ViewState.GroupMembers) {
                originateCallGroupMembers.lastSelectedGroupMember?.let {
                    channels.setSelectedUsers(arrayOf(it.userId to username(it.username, it.firstName, it.lastName)))
                }
            }
        }

        // Update the call summary
        callSummary.postValue(
            callViewModelAccessor().createCallSummary(
                forGroup, false,
                reason, ear ?: false,
                if (forGroup) { null } else { ids },
                if (forGroup && (ids?.isNotEmpty() == true)) { ids[0] } else { -1 },
                true
            )
        )
    }

    // Picks the OriginateCall helper for the current view. Any view without its own helper,
    // CallScreen included, gets the channel helper in channel mode and the classic helper
    // otherwise. Every start, summary and ptt check in this class goes through this choice.
    private fun callViewModelAccessor(): OriginateCall {
        return when (viewStateManager.currentViewState) {
            is ViewState.Contacts -> originateCallContacts
            is ViewState.Groups -> originateCallGroups
            is ViewState.GroupMembers -> originateCallGroupMembers
            is ViewState.Recents -> originateCallRecents
            is ViewState.Maps -> originateCallMaps
            is ViewState.Channels -> originateCallChannels
            else -> {
                // Evaluated on every call, so a change of mode alone switches the fallback helper.
                if (commonUseCase.isChannelMode()) {
                    originateCallChannels
                } else {
                    originateCallClassicMode
                }
            }
        }

    }

    // Undoes onStarted: cancels each collector, then unregisters from the registries. A view model
    // that never started returns early.
    override fun onCleared() {
        Debugger.i(TAG, "CVM onCleared in CallVm $started")
        // Each job is cancelled one at a time and the set is then emptied, so a later onStarted
        // starts from an empty set.
        if (!started) {
            return
        }

        // Cancel coroutines
        jobs.onEach { it.cancel() }.clear()

        viewStateManager.listeners.unregister(this)
        eschatEventListener.listeners.unregister(this)
        defaultCallee.listeners.unregister(this)
        // The channel registry is unregistered only if channel mode holds now, which is the same
        // condition the ConfigChanged handler last used to register it.
        if (commonUseCase.isChannelMode()) {
            channels.listeners.unregister(this)
        }
        started = false
    }

    // Exposes the commonUseCase-based wake-lock setting, evaluated at call time.
    fun isHeadsetWakeLockEnabled() : Boolean {
        return isWakeLockEnabled
    }

    // Routes an alert call: incoming calls become AlertEvent.Incoming. Outgoing calls become
    // AlertEvent.Outgoing, except in channel mode with alerts enabled, where they go to
    // emergencyState instead.
    private fun handleAlertCall(call: Call) {
        Debugger.i(TAG, "handleAlertCall")
        // Direction is decided only by isMobileOriginated; the call state is not consulted.
        if (call.isMobileOriginated()) {
            if (alertEnabled) {
                if (commonUseCase.isChannelMode()) {
                    emergencyState.postValue(AlertCallEvent(call))
                }
                else {
                    sendAlertEvent(AlertEvent.Outgoing(call))
                }
            } else {
                sendAlertEvent(AlertEvent.Outgoing(call))
            }
        } else {
            sendAlertEvent(AlertEvent.Incoming(call))
        }
    }

    /**
     * Adds entry in an initial state and posts live data event to update the view with a selection.
     */
    fun addSelectedEntry(entry: List.Entry, remove: Boolean = false, ) {
        // Set only inside the matching branch; for any other entry type it stays null and the view
        // state is not changed.
        var viewState: ViewState? = null
        if (entry is ContactList.Entry) {
            // When remove is true or a remote entry is selected, the contact selection is cleared
            // first, so the new contact ends up as the only one.
            if (remove || originateCallContacts.isRemoteSelected()) {
                originateCallContacts.selectedContacts.clear()
            }
            entry.let {
                // Keyed by id, so re-adding the same contact replaces the old entry instead of
                // duplicating it.
                originateCallContacts.selectedContacts[it.id] = it
                Debugger.s("OCC", "addSelection ${entry.username} " +
                        (originateCallContacts.selectedContacts[entry.id]?.hashCode() == it.hashCode()) + "}")
            }
            viewState = ViewState.Contacts
            viewStateManager.changeViewState(viewState)
            // In two-pane layouts the right pane follows the same view; the single-pane layout
            // only changes the main view state.
            if (!orientationManager.isSinglePane()) {
                rightViewStateLive.postValue(viewState)
            }
        } else if (entry is GroupList.Entry) {
            // Groups are single-select: the new entry replaces any previous group.
            originateCallGroups.selectedGroup = entry
            viewState = ViewState.Groups
            viewStateManager.changeViewState(viewState)
            if (!orientationManager.isSinglePane()) {
                rightViewStateLive.postValue(viewState)
            }
        } else if (entry is GroupMemberList.Entry) {
            // Both fields are set; lastSelectedGroupMember outlives a later deselection and is
            // what handleCallCanceled restores.
            originateCallGroupMembers.selectedGroupMember = entry
            originateCallGroupMembers.lastSelectedGroupMember = entry
            viewState = ViewState.GroupMembers
            viewStateManager.changeViewState(viewState)
            if (!orientationManager.isSinglePane()) {
                rightViewStateLive.postValue(viewState)
            }
        }
        // Mode first, then PTT state, both read from the selection just stored and the view state
        // just changed.
        updateMode("add entry")
        updatePttButtonIdleState(viewStateManager.currentViewState)
        Debugger.i(TAG, "addSelectedEntry id=${entry.id}" +
                ",pttPressable=${callViewModelAccessor().isPttPressable()}"+
                ",currentView=${viewStateManager.currentViewState.getName()}" +
                "entry=${entry.id},contact=${(entry is ContactList.Entry)}" +
                ",group=${(entry is GroupList.Entry)},rem=$remove" +
                ",selectedGroupMember=${originateCallGroupMembers.selectedGroupMember?.username}"+
                ",originateCallGroups.selectedGroup=${originateCallGroups.selectedGroup?.name}")
    }

    // The parameter mode shadows the mode property. 0 clears contacts, 1 clears the group, and any
    // other value clears nothing but still refreshes PTT state and mode.
    fun clearSelection(mode: Int) {
        val selectedContacts = originateCallContacts.getSelectionSize()

        // Only one selection kind is cleared per call; group members are never cleared here.
        when(mode) {
            0 -> originateCallContacts.selectedContacts.clear()
            1 -> originateCallGroups.selectedGroup = null
        }

        // Unlike removeSelectedEntry, PTT state is refreshed before the mode here.
        updatePttButtonIdleState(viewStateManager.currentViewState)
        Debugger.i(TAG, "clearSelection: originateCallContacts.selectedContacts={$selectedContacts->${originateCallContacts.getSelectionSize()}}" +
                ",originateCallGroups.selectedGroups=${originateCallGroups.selectedGroup}")
        updateMode("clear selections")
    }
    /**
     * Requests to remove given entry from current selection.
     *
     * @param entry selected contact, group or group member to remove
     */
    fun removeSelectedEntry(entry: List.Entry) {
        // Captured before removal so the log can show the size change.
        val selectedContacts = originateCallContacts.getSelectionSize()
        when(entry) {
            is ContactList.Entry -> {
                Debugger.s("OCC", "removeSelection ${entry.username} " +
                        (originateCallContacts.selectedContacts.containsKey(entry.id)) )
                // Removing an id that is not selected does nothing, so removing twice is harmless.
                if(originateCallContacts.selectedContacts.containsKey(entry.id))
                    originateCallContacts.selectedContacts.remove(entry.id)
            }

            is GroupList.Entry -> {
                // Any group entry clears the whole group selection, whichever group it names.
                originateCallGroups.selectedGroup = null
            }
            is GroupMemberList.Entry -> {
                // Goes through selectGroupMember(null), which leaves lastSelectedGroupMember as it
                // was in this class.
                originateCallGroupMembers.selectGroupMember(null)
            }
        }
        // Mode is recomputed before PTT state, the reverse of clearSelection.
        updateMode("remove entry")
        updatePttButtonIdleState(viewStateManager.currentViewState)
        Debugger.i(TAG, "removeSelectedEntry id=${entry.id}" +
                ",pttPressable=${callViewModelAccessor().isPttPressable()}" +
                ",originateCallContacts.selectedContactsSize={"+
                "$selectedContacts->${originateCallContacts.getSelectionSize()}}" +
                ",originateCallGroups.selectedGroup=${originateCallGroups.selectedGroup}")
    }


    /**
     * @param focusedId - callId that will receive focus, can be invalid call if non needed
     */
    fun focusCall(focusedId: Int) {
        // The ptt state is refreshed right away, because the CallScreen branch of
        // updatePttButtonIdleState reads the focused call id.
        callEventListener.setFocusedCallId(focusedId)
        updatePttButtonIdleState(viewStateManager.currentViewState)
    }

    // Does nothing outside channel mode, without a selected recent, or when the recent's group has
    // no in-progress channel. The channel is looked up by group id.
    fun selectRecentGroupCallForTx() {
        if (commonUseCase.isChannelMode()) {
            recentCall?.let {
                // A recent whose group has no channel entry is skipped.
                channels.channelsByGroupId[it.groupId]?.let { channel ->
                    if (channel.isInCall()) {
                        channels.selectTxChannel(
                            channel, ChannelListUseCase.TxSelectionType.USER,
                            "select recent group call for tx if active",
                        )
                    }
                }
            }
        }
    }

    // Stores the map context on the maps helper first, then derives the mode from it. A geo
    // selection always gives CallStartMode; otherwise the mode is FloorControlMode during a call
    // and CallStartMode when idle.
    fun updateMapContext(value: MapContextEnum) {
        val prev = mode
        originateCallMaps.mapContext = value

        // The helper's context is already updated, so isGeoSelection judges the new value.
        mode = if (originateCallMaps.isGeoSelection(value)) {
            // With a tx channel set, a geo selection clears the tx selection and switches to Maps,
            // so the PTT press targets the map selection rather than the group channel.
            if (channels.getTxChannel() != null) {
                Debugger.i(TAG, "clear tx from group channel because geo selection is active lastSelectedTxOnGeoSelectValid <- null")
                callViewModelAccessor().clearTxSelection()
                viewStateManager.changeViewState(ViewState.Maps)
            }
            if (!orientationManager.isSinglePane()) {
                val rightViewStateTemp = ViewState.Maps
                rightViewStateLive.postValue(rightViewStateTemp)
            }
            Mode.CallStartMode
        } else {
            // Without a geo selection the result depends only on whether a call is in progress.
            if(callManager.isInCall()) {
                Debugger.i(TAG, "mode is floor control because we are in a call")
                Mode.FloorControlMode
            } else {
                Debugger.i(TAG, "default is call start mode txChannel=${channels.getTxChannel()} last=null")
                Mode.CallStartMode
            }
        }

        // Refreshed after the mode and context change, using the current main view state.
        updatePttButtonIdleState(viewStateManager.currentViewState)
        Debugger.i(TAG, "mapContext ${mapContext} -> $value ${prev.name} -> ${mode.name}")
        // Assigned last so the log line above can show the previous value.
        mapContext = value
    }

    // Stores the recent in both the helper and this class before any dependent logic runs.
    // selectRecentGroupCallForTx and updateMode both read recentCall, so the order matters.
    fun onRecentSelectionChanged(call: RecentCall?) {
        // The helper and recentCall must agree: the helper drives canStartCall, and this class's
        // copy drives mode and selection type.
        originateCallRecents.selectedCall = call
        recentCall = call

        Debugger.s(TAG, "recent selection changed $recentCall -> $call")
        // select recent group call for tx if active
        selectRecentGroupCallForTx()
        // Runs after the tx selection above, since a recent whose group channel is in a call can
        // yield FloorControlMode.
        updateMode("recent selection changed")
        val viewState = ViewState.Recents
        // Uses Recents explicitly rather than the current view state, so the ptt state matches the
        // recents list even before the view switch is reported.
        updatePttButtonIdleState(viewState)
        if (!orientationManager.isSinglePane()) {
            rightViewStateLive.postValue(viewState)
        }
    }

    // Posted rather than set, so it can be called from any thread.
    fun sendAlertEvent(event: AlertEvent) {
        pendingAlerts.postValue(event)
    }

    // Recomputes mode from widget, view, selection and call state, then in channel mode syncs the
    // core's selected tx call. Mode goes to CallStartMode when a call can be started from the
    // current non-call view or from a right-pane geo selection. Classic mode with a call in
    // progress gives FloorControlMode. A channel-mode Recents entry whose group matches the tx
    // channel also gives FloorControlMode.
    fun updateMode(reason: String) {
        val prev = mode
        // Conditions are tried in order and the first match wins, so the start-a-call branch takes
        // priority over the tx channel state below.
        mode = when {
            // a call can be started from the current view or from a geo selection on the right pane map
            !callWidgetExpanded &&
                ((viewStateManager.currentViewState != ViewState.CallScreen && callViewModelAccessor().canStartCall())
                    || (!orientationManager.isSinglePane()
                        && orientationManager.getRightViewState() == ViewState.Maps
                        && originateCallMaps.isGeoSelection(originateCallMaps.mapContext))) -> {
                // In channel mode, picking the recent of the group already on the tx channel means
                // talking on it, not starting a new call.
                if (viewStateManager.currentViewState == ViewState.Recents && commonUseCase.isChannelMode()
                    && recentCall?.groupId == channels.getTxChannel()?.group?.id) {
                    Mode.FloorControlMode
                } else if (commonUseCase.isChannelMode() || !callManager.isInCall()) {
                    Mode.CallStartMode
                } else {
                    Mode.FloorControlMode
                }
            }
            // With the call widget expanded in channel mode, a tx channel that is not in a call
            // still allows a call start.
            commonUseCase.isChannelMode() && channels.getTxChannel()?.isInCall() != true && callWidgetExpanded ->
                Mode.CallStartMode
            // Channel mode with an active tx channel call, or a pending txCall, keeps floor
            // control.
            commonUseCase.isChannelMode()
                && (channels.getTxChannel()?.isInCall() == true || channels.txCall != null) -> Mode.FloorControlMode
            // Idle: channel mode with nothing above, or classic mode without a call, gives
            // NoneMode. Only classic mode during a call reaches the final FloorControlMode.
            commonUseCase.isChannelMode() || !callManager.isInCall() -> Mode.NoneMode
            else -> Mode.FloorControlMode
        }

        // Set the call tx channel
        if (commonUseCase.isChannelMode()) {
            // In CallStartMode outside the map view the core's selected tx call is cleared, so a
            // new group selection starts a fresh call instead of joining the tx call.
            if (mode == Mode.CallStartMode
                && viewStateManager.currentViewState != ViewState.Maps) {
                //Clear tx channel so select groups can work properly
                if( ESChatServiceConnection.isBound) {
                    ESChatServiceConnection.binder?.service?.coreManager?.let {
                        Debugger.i(TAG, "setSelectedCallTx -> null")
                        it.callControl.setSelectedCallTx(null)
                    }
                }
            } else {
                // either in a group call or in the map mode
                Debugger.i(TAG, "updateMode TX channel is set ${channels.hasTxChannel()}")

                // Otherwise the core's tx call is pointed at the tx channel's call, but only when
                // that channel is in a call and the service is bound.
                channels.getTxChannel()?.let {
                    Debugger.i(TAG, "updateMode TX channel inCall=${it.isInCall()}")
                    // A tx channel with no call leaves the core's selection as it was.
                    if (it.isInCall()) {
                        if( ESChatServiceConnection.isBound) {
                            ESChatServiceConnection.binder?.service?.coreManager?.let { core ->
                                Debugger.i(TAG, "setSelectedCallTx -> index=${it.call?.getIndex()}")
                                Debugger.s(TAG, "setSelectedCallTX -> $it")
                                core.callControl.setSelectedCallTx(it.call)
                            }
                        }
                    }
                }
            }
        }
        // Read only for the log line below.
        val txChannel = channels.getTxChannel()
        Debugger.v(
            TAG, "updateMode ${prev.name} -> ${mode.name},canStartCall=${callViewModelAccessor().canStartCall()}" +
                ",originateCall=${callViewModelAccessor()}" +
                ",txChannel=${txChannel?.isInCall() ?: null}" +
                ",callWidgetExpanded=${callWidgetExpanded}" +
                ",callScreen=${viewStateManager.currentViewState == ViewState.CallScreen}" +
                ",reason=${reason}")
    }

    // Derives the idle PTT selection type in three steps and always ends with one
    // updateSelectionType call. Step one is the given view's own selection. Step two, in two-pane
    // layouts, is a pressable map on the right pane. Step three is the channel-mode tx channel, or
    // in classic mode the default callee. Each later step applies only while the type is still
    // NONE.
    fun updatePttButtonIdleState(viewState: ViewState) {
        // Update PTT Button idle state indicator
        Debugger.v(TAG, "updatePttButtonIdleState was viewState=${viewState.getName()}" +
                " selectionType=${pttButtonUseCase.selectionType.name}")

        // Declared var because the two fallback steps below may replace a NONE result.
        var selectionType: EntrySelectionType = when (viewState) {
            // An active, selected group call outranks any contact selection. A remote selection
            // outranks adhoc, and an empty selection gives NONE.
            ViewState.Contacts -> {
                // contact tab
                if (callManager.isGroupCallActive() && callManager.isGroupCallSelected()) {
                    EntrySelectionType.GROUP
                } else if (originateCallContacts.isRemoteSelected()) {
                    EntrySelectionType.REMOTE
                } else if (originateCallContacts.selectedContacts.isNotEmpty()) {
                    EntrySelectionType.ADHOC
                } else {
                    EntrySelectionType.NONE
                }
            }
            // A selected group is LISTEN_ONLY or GROUP according to its listenOnly flag; no group
            // gives NONE.
            ViewState.Groups -> {
                // group tab right panel
                originateCallGroups.selectedGroup?.let {
                    if (it.listenOnly)
                        EntrySelectionType.LISTEN_ONLY
                    else EntrySelectionType.GROUP
                } ?: EntrySelectionType.NONE
            }
            // Reflects the tx channel's group; a tx channel with a null group counts as GROUP, not
            // LISTEN_ONLY.
            ViewState.Channels -> {
                // group channel
                if (channels.hasTxChannel()) {
                    Debugger.i(TAG, "${channels.hasTxChannel()} ${channels.getTxChannel()?.getDisplayName()}")
                    if (channels.getTxChannel()?.group?.listenOnly == true)
                        EntrySelectionType.LISTEN_ONLY
                    else EntrySelectionType.GROUP
                } else EntrySelectionType.NONE
            }
            // ADHOC whenever the maps helper reports PTT as pressable.
            ViewState.Maps -> {
                // maps view selection
                if (originateCallMaps.isPttPressable()) {
                    EntrySelectionType.ADHOC
                } else EntrySelectionType.NONE
            }
            // No selected recent gives NONE. An adhoc recent gives ADHOC; any other recent is
            // checked for listen-only, then for being a group.
            ViewState.Recents -> {
                // recents tab right panel
                recentCall?.let { selectedCallEntry ->
                    if (selectedCallEntry.isAdhocRecent()) {
                        EntrySelectionType.ADHOC
                    } else {
                        // Reached only for non-adhoc recents, so the listen-only flag comes from
                        // the group list lookup.
                        val isListenOnly = if (selectedCallEntry.isAdhocRecent()) {
                            // Adhoc don't have a listenOnly
                            false
                        } else {
                            // A group id the group list does not know yields null, which the check
                            // below treats as not listen-only.
                            groupListUseCase.findGroupById(selectedCallEntry.groupId)?.let {
                                Debugger.i(TAG, "listenOnly=${it.listenOnly}")
                                it.listenOnly
                            }
                        }

                        // A recent that is neither adhoc nor a group recent ends as NONE and falls
                        // to the fallback steps.
                        if (isListenOnly ?: false) {
                            EntrySelectionType.LISTEN_ONLY
                        } else if (selectedCallEntry.isGroupRecent()) {
                            EntrySelectionType.GROUP
                        } else EntrySelectionType.NONE
                    }
                } ?: EntrySelectionType.NONE
            }
            // A selected member wins as ADHOC. Without one, the selected group decides, and with
            // no group at all the result is GROUP rather than NONE.
            ViewState.GroupMembers -> {
                // group members right panel
                if (originateCallGroupMembers.selectedGroupMember != null) {
                    EntrySelectionType.ADHOC
                } else if (originateCallGroups.selectedGroup?.listenOnly == true) {
                    EntrySelectionType.LISTEN_ONLY
                } else {
                    EntrySelectionType.GROUP
                }
            }
            // Uses the focused call; -1, the value onTxChange sets when focus is lost, is logged
            // as invalid here.
            ViewState.CallScreen -> {
                // in call
                Debugger.i(TAG, "updatePttButtonIdleState focusedCallIdValid=${callEventListener.focusedCallId.value != -1}")
                // No call found for the focused id gives NONE.
                val call = callManager.findCall(
                    callEventListener.focusedCallId.value)
                call?.let {
                    Debugger.s(TAG, "updatePttButtonIdleState call title=${it.getTitle()} isLO=${it.isListenOnly()} callType=${it.getType()}")
                    if (callManager.isGroupCallActive() && callManager.isGroupCallSelected()) {
                        EntrySelectionType.GROUP
                    } else if(it.isListenOnly()) {
                        EntrySelectionType.LISTEN_ONLY
                    } else if (it.getType() == 1) {
                        EntrySelectionType.ALERT
                    } else {
                        EntrySelectionType.NONE
                    }
                } ?: EntrySelectionType.NONE
            }

            else -> EntrySelectionType.NONE
        }
        // When nothing is selected on the left, the right pane's state decides
        if (selectionType == EntrySelectionType.NONE && !orientationManager.isSinglePane()) {
            // Only the right pane's Maps state is considered; any other right-pane view leaves
            // NONE unchanged.
            Debugger.i(TAG, "updatePttButtonIdleState rightState=${orientationManager.getRightViewState().getName()}")
            when(orientationManager.getRightViewState()) {
                ViewState.Maps -> {
                    val canStartCall = originateCallMaps.isPttPressable()
                    Debugger.i(TAG, "updatePttButtonIdleState map canStartCall=$canStartCall")
                    if (canStartCall) {
                        selectionType = EntrySelectionType.ADHOC
                    }
                }
                else -> {}
            }
        }
        // In channel mode an existing tx channel turns a remaining NONE into GROUP.
        if (selectionType == EntrySelectionType.NONE
            && commonUseCase.isChannelMode()
            && channels.hasTxChannel()
        ) {
            selectionType = EntrySelectionType.GROUP
        } else if (selectionType == EntrySelectionType.NONE
            && !commonUseCase.isChannelMode()
            && defaultCallee.hasDefaultCallee()
        ) {
            // In classic mode a default contact gives ADHOC and takes precedence over a default
            // group. hasDefaultCallee with neither set leaves NONE.
            selectionType = if (defaultCallee.getDefaultContact() != null) {
                EntrySelectionType.ADHOC
            } else if (defaultCallee.getDefaultGroup() != null) {
                EntrySelectionType.GROUP
            } else {
                EntrySelectionType.NONE
            }
        }
        Debugger.v(TAG, "updatePttButtonIdleState viewState=${viewState.getName()} selectionType=${selectionType.name}")
        // Every path reaches this single update, so the button always gets a value, NONE included.
        pttButtonUseCase.updateSelectionType(selectionType)
    }


    /*=============== View State update code ===============*/
    override fun onViewStateChanged(viewState: ViewState) {
        // PTT state is updated for the new view first, then the recent tx selection and mode
        // follow. The LiveData is updated last, after the model state is consistent.
        updatePttButtonIdleState(viewState)
        if (viewState == ViewState.Recents) {
            // select recent group call for tx if active
            selectRecentGroupCallForTx()
        }
        updateMode("view state change")
        // Assigned with setValue, which LiveData allows only on the main thread, so this callback
        // must arrive there.
        viewStateLive.value = viewState
        // Appended on every change, repeats included.
        viewStateHistory.add(viewState)
    }

    // Returns true when the event is consumed. In classic mode, a press while the being-alerted
    // dialog is showing is swallowed. A press in CallStartMode, with a startable selection or a
    // right-pane geo selection, starts a call unless the app is in the background; the result of
    // the start is returned. All other events return false.
    override fun handleEvent(event: ESChatEvent): Boolean {
        if (event is ESChatEvent.PttButtonPress) {
            // The dialog tag matches the one StateChanged switches to for alert calls.
            if (!commonUseCase.isChannelMode() && dialogFactory.isShowing("TAG_ALERT_CALL_BEING_ALERTED")) {
                return true
            }
            // The mode is refreshed first so startCall below uses current state, not what was
            // computed before the press.
            updateMode("pttButtonPress floorRequested=${event.floorRequested}")
            // a geo selection on the right pane map can start a call
            val canStartCallRight = !orientationManager.isSinglePane()
                    && orientationManager.getRightViewState() == ViewState.Maps
                    && originateCallMaps.isGeoSelection(originateCallMaps.mapContext)
                    && !callWidgetExpanded
            // A floor request during FloorControlMode is never turned into a new call here.
            val startCall = mode == Mode.CallStartMode
                    && (callViewModelAccessor().canStartCall() || canStartCallRight)
            Debugger.i(TAG, "pttButtonPress floorRequested=${event.floorRequested}" +
                    ",originateCall=${callViewModelAccessor()}" +
                    ",mode=${mode.name}" +
                    ",canStartCall=${callViewModelAccessor().canStartCall()}" +
                    ",canStartCallRight=$canStartCallRight" +
                    ",inBackground=${commonUseCase.inBackground}" +
                    ",originateCall=${callViewModelAccessor()}" +
                    ",viewState=${viewStateManager.currentViewState.getName()}" +
                    ",rightViewState=${orientationManager.getRightViewState().getName()}")
            // The right-pane map call wins when both a left selection and a right-pane geo
            // selection could start.
            if (startCall && !commonUseCase.inBackground) {
                if (canStartCallRight) {
                    return originateCallMaps.startMapCall()
                }
                return callViewModelAccessor().startCall()
            }
        }
        return false
    }

    // Each read builds a new SupervisorJob on the main dispatcher. Launched coroutines therefore
    // run on the main thread with independent parents, and the jobs set is what tracks them.
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    /**
     * Called when the tx channel is changed or set to none
     *
     */
    override fun onTxChange(channel: ESChatChannel?) {
        // Mode and PTT state are refreshed before focus moves, so both reflect the new tx channel.
        updateMode("tx change")
        updatePttButtonIdleState(viewStateManager.currentViewState)

        Debugger.i(TAG, "onTxChange ${channel?.getDisplayName() ?: null} ${channels.txCall?.getTitle()}")
        // A tx channel with a call moves focus to that call's index and stops there.
        if (null != channel && null != channel.call) {
            val i = channel.call?.getIndex()
            Debugger.i(TAG, "onTxChange: focus call match ${callEventListener.focusedCallId.value == i}")
            // Safe from null here because the check above confirmed channel.call is set.
            callEventListener.setFocusedCallId(i!!)
            return
        }

        /* no tx channel - lose focus */
        if (null == channels.txCall) {
            // Focus is dropped to -1 only when no tx call remains. A null channel while txCall is
            // still set keeps the current focus.
            callEventListener.setFocusedCallId(-1)
        }
    }

    // A new or cleared default callee only matters to the idle PTT state, which falls back to it
    // in classic mode.
    override fun onDefaultCalleeChange(entry: List.Entry?) {
        Debugger.i(TAG, "onDefaultCalleeChange: id=${entry?.id}" +
                ",pttPressable=${callViewModelAccessor().isPttPressable()}")
        updatePttButtonIdleState(viewStateManager.currentViewState)
    }

    // Exposes the helper chosen for the current view state, recomputed on every call.
    fun getOriginateCall(): OriginateCall {
       return callViewModelAccessor()
    }

    // Returns the contact helper's selected entries, whichever view is current.
    fun getSelectedContacts(): Array<ContactList.Entry> {
        return originateCallContacts.getSelectedEntries()
    }

    // TAG prefixes the log lines of this class; a few contact-selection lines use OCC instead.
    companion object {
        const val TAG = "CVM"
    }
}
