/*
 * Keeps the channel list: a map from group id to channel built from the service's group list, plus
 * one adhoc channel under ADHOC_GID for a call with no channel of its own. setup and setConfig
 * start it: with feature key 23 on, init registers the listeners once and adaptAsync rebuilds the
 * map under adaptMutex; otherwise cleanup empties it. TX requests pass through selectTxChannel and
 * transitionTxState into enableTx and disableTx, while ChannelTxController holds the TX and dwell
 * gids that txChannel and dwellTimerChannel read back. Changes reach the screens as dispatches on
 * channelListEvents or adaptedEvents.
 */
package com.milalia.eptt.android.domain.channels

import android.content.Context

import app.channel.control.CallDependencies
import app.channel.control.CallNameResolver
import app.channel.control.ChannelIdListener
import app.channel.control.ChannelEventHub
import app.channel.control.ChannelTxController
import app.channel.control.PendingAdhocSwap
import app.channel.control.PendingTxChange
import app.chat.ChannelStatus
import app.chat.ChatChannelItem as Channel
import app.config.ConfigManager
import app.events2.ActionDispatcher
import app.injection.ServiceBindingManager
import app.messagedb.TimerScheduler
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import app.network.DeliveryStatusUpdate
import app.network.MessageUseCase
import app.network.PermissionLimits
import app.view.state.CallDetailViewState
import app.view.state.UnknownViewState
import app.view.state.ViewStateListener

import com.milalia.eptt.android.BackgroundUseCase
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.android.domain.RefreshPresenceUseCase
import com.milalia.eptt.android.model.DwellTimer.State
import com.milalia.eptt.android.model.ESChatChannel.RxState
import com.milalia.eptt.android.model.ESChatChannel.TxState
import com.milalia.eptt.android.sdklisteners.CallEventListener
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.EventHandler
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.android.service.CoreServiceManager
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger

import dispatch.CoroutineDispatchers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext

import listeners.ChannelCallbackListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChannelListUseCase(
    private val context:                    Context,
    val currentTX:                  CurrentTX,
    private val common:                     ConfigurationUseCase,
    private val contacts:                   ContactListUseCase,
    private val groups:                     GroupListUseCase,
    private val callManager:                CallUseCase,
    private val messages:                   MessageUseCase,
    private val configManager:              ConfigManager,
    @JvmField
    val uiTunables:                         UiTunables,
    private val listManagerUseCase:         DeliveryStatusUpdate,
    val eschatEventListener:                ESChatEventListener,
    private val callManagerEventListener:   CallManagerEventListener,
    @JvmField
    val callEventListener:                  CallEventListener,
    @JvmField
    val viewStateManager:           AppViewStateManager,
    private val defaultCalleeUseCase:       DefaultCalleeUseCase,
    @JvmField
    val backgroundUseCase:                  BackgroundUseCase,
    private val focusedActiveChannel:       CallDependencies,
    private val rxUpdateTimer:              ChannelEventHub,
    @JvmField
    val refreshPresenceUseCase:     RefreshPresenceUseCase,
    @JvmField
    val channelDisplayName:                 CallNameResolver,
    private val dispatcher:                 CoroutineDispatchers,
) : CoroutineScope, ViewStateListener {

    /** Who asked for a TX change; only user picks may move TX while dwelling. */
    enum class TxSelectionType {
        APP, USER, USER_CSM;

        /**
         * Every value except APP counts as user driven, so USER_CSM passes the same dwell and
         * userSetTx checks as USER.
         */
        fun isUserDriven(): Boolean = this != APP
    }

    /** The list's errors: a code for the log and the message the screens toast. */
    enum class Error(val code: Int, val stringRes: Int) {
        SetError(1, com.milalia.eptt.android.R.string.failure_channel_create),
        RemoveError(2, com.milalia.eptt.android.R.string.error_message),
        ToggleRxWhileOffline(3, com.milalia.eptt.android.R.string.session_offline_network),
    }

    data class ChannelUpdated(val id: Int)

    /** Channel list events; listeners override the ones they handle. */
    interface ChannelListListener {
        fun onChannelListChanged() {}
        fun onChannelUpdate(updateEvent: ChannelUpdated) {}
        fun onStructureChange() {}
        fun onAdhocChannelCancelled() {}
        fun onError(error: Error) {}
        fun onTxChange(channel: Channel?) {}
    }

    /**
     * The static helpers all go through sdkService, so each returns null or false while
     * ServiceBindingManager is unbound rather than failing.
     */
    companion object {
        private const val TAG = "CHLUC"
        /**
         * Key of the single adhoc channel in channelMap; -2 is a separate key, read into
         * unknownChannel by adaptGroups and used by findChannelForCall as the fallback gid.
         */
        private const val ADHOC_GID = -3
        @JvmField
        val DEFAULT_RX_STATE = RxState.ENABLED_UNPRESSABLE

        private fun sdkService(): CoreServiceManager? =
            if (ServiceBindingManager.bound) ServiceBindingManager.binder?.service?.coreManager else null

        @JvmStatic
        fun isClassicModeOnChannelScreen(): Boolean {
            return sdkService()?.platformInfo?.classicModeOnChannelScreen ?: false
        }

        /**
         * The service's current channel number, compared with entry.channelNumber (not entry.id)
         * by selectTxCsm and the listen-only branch of adaptGroups.
         */
        fun currentTxGidOrNull(): Int? = sdkService()?.coreClientManager?.currentChannelNumber

        @JvmStatic
        fun getClassicGroupEntry(): GroupList.Entry? = sdkService()?.coreClientManager?.currentChannelIfAvailable
    }

    /**
     * The call the user swiped to; while it is set, enableTx leaves RX alone for other calls and
     * shouldDwell always answers false. clearCallChannel and swipedCall(null) reset it.
     */
    var selectedCall: EmergencyCall? = null

    /**
     * Only the coroutine launched by the dwellTimer setter; cancelled when dwellTimer is set to
     * null.
     */
    private var dwellJob: Job? = null

    // gid of the dwelling channel and its timer
    var dwellTimer: Pair<Int, ChannelStatus>? = null
        set(value) {
            // Setting a pair launches one channel update for its gid so the row shows the timer;
            // setting null cancels that launch if it has not run. disableDwell,
            // disableImplicitDwellTimer and enableDwell are the writers.
            field = value
            if (value == null) {
                dwellJob?.cancel()
                dwellJob = null
            } else {
                dwellJob = launch { notifyChannelUpdate(value.first) }
            }
        }

    /**
     * At most one queued TX move: transitionTxState cancels the previous PendingTxChange before
     * starting a new one.
     */
    var pendingTxJob: PendingTxChange? = null

    /**
     * Set by a user-driven transitionTxState in single channel mode during a connected call, so
     * the next postCallSelectTx skips one default callee selection and then clears it.
     */
    private var sciUserSelection = false

    private var lastSwipedCall: Boolean = false

    private var callDetailVisible: Boolean = false

    /**
     * Set by setOnChannelList when an adhoc call is with the contact just added;
     * isAdhocCallInContactChannel then treats that call as the contact's even before the contact
     * channel exists.
     */
    private var pendingContactCall: PendingAdhocSwap? = null

    /**
     * Guards init so the listeners are registered once; cleanup does not reset it, so a later
     * setConfig with the key on only adapts.
     */
    private var channelsInitialized: Boolean = false

    /**
     * The channel last published by selectForRx or by onStateChanged when it reselects the
     * dwelling channel for RX; it may be null when the call has no channel.
     */
    val channelState = MutableStateFlow<Channel?>(null)

    /**
     * channelListEvents carries ChannelListListener callbacks and notifier actions, adaptedEvents
     * carries ChannelTxListener.onTxChanged after every TX transition that gets past the
     * transmission check.
     */
    @JvmField
    val channelListEvents = ActionDispatcher()
    val callEvents = ActionDispatcher()
    @JvmField
    val adaptedEvents = ActionDispatcher()

    /**
     * Whether or not the Single Channel Mode is on.
     */
    private val singleChannelMode = uiTunables.singleChannel || UiTunables.isSingleChannelMode() || isClassicModeOnChannelScreen()

    /**
     * adaptAsync and cleanup take this lock, so a clear of channelMap cannot interleave with a
     * rebuild started through adaptAsync.
     */
    private val adaptMutex = Mutex()
    private val txMutex = Mutex()

    /**
     * The gid the user last left on TX, or -1 when their last pick left no channel transmitting;
     * restoreUserSetTx puts TX back from it after calls end or the adhoc channel goes.
     */
    private var userSetTx: Int = -1

    @JvmField
    val channelMap: ConcurrentHashMap<Int, Channel> = ConcurrentHashMap()

    /** The map for the Java readers that ask for it by getter (the field is public for the others). */
    fun getChannelMap(): ConcurrentHashMap<Int, Channel> = channelMap

    /** Whether the D-pad channel list shows only the active channels (in a call or the TX channel). */
    @JvmField
    var activeListOnly: Boolean = false

    val activeChannelsOnly: Boolean
        get() = activeListOnly

    val filterEnabled: Boolean
        get() = activeListOnly

    /** The use cases under the names the TX controller and the default callee collector read. */
    @JvmField
    val callManagerUseCase: CallUseCase = callManager

    @JvmField
    val groupListUseCase: GroupListUseCase = groups

    @JvmField
    val contactListUseCase: ContactListUseCase = contacts

    /** The TX channel preference the TX controller clears. */
    @JvmField
    val txPreference: CurrentTX = currentTX

    /** The contact and recents screens' listener for TX changes of a muted call (the D-pad activity's view model). */
    @JvmField
    var channelIdListener: ChannelIdListener? = null

    /** The channel list view model while it is set up. */
    @JvmField
    var channelCallbackListener: ChannelCallbackListener? = null

    /**
     * Built with this use case and reads it through the public fields above; its txGid and
     * dwellGid back txChannel, dwellTimerChannel and most TX checks here.
     */
    @JvmField
    val txController = ChannelTxController(this)

    private val rxPriority = RxPriorityManager(this)

    /** The RX priority manager under the name the call event collector and the touch handler read. */
    @JvmField
    val dwellTimerManager: RxPriorityManager = rxPriority

    /**
     * The gid that held TX just before the latest transitionTxState(gid, ...) ran, or -1 before
     * any.
     */
    val lastTxGid = AtomicInteger(-1)

    private val defaultCalleeListener = DefaultCalleeListener(this)

    /**
     * Slot 0 holds the event collection launched in setup, slots 1 to 3 the listener jobs
     * launched in init.
     */
    private val jobs = arrayOfNulls<Job>(4)

    private var channelsReady = true

    init {
        TimerScheduler.logInfo(TAG, "init adhocCall=${callManager.adhocCall() != null}")
    }

    /**
     * The context is only the dispatchers' default, so every launch in this class runs there.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher.default

    /**
     * Each flag is written only if it differs; leaving an argument out keeps its current value, so
     * notifyRxChange can change one flag alone.
     */
    @JvmOverloads
    fun setPendingState(channel: Channel, tx: Boolean = channel.locked, rx: Boolean = channel.pending) {
        Debugger.v(TAG, "set pending gid=${channel.entry.id} tx=$tx,rx=$rx")
        if (channel.locked != tx) channel.locked = tx
        if (channel.pending != rx) channel.pending = rx
    }

    fun notifyCallChannelUpdates() {
        // Nothing happens when there is no call list; each call's channel, if found, gets one
        // update.
        CallUseCase.getCalls()?.forEach { call -> notifyCallChannelUpdate(call) }
    }

    /**
     * True only for a non-group call with exactly one participant other than this user, when that
     * user has a channel or is the uid in pendingContactCall. Example: participants [self, 42]
     * filter to [42]; with a channel for uid 42 the answer is true, with none and
     * pendingContactCall.uid 42 also true.
     */
    fun isAdhocCallInContactChannel(adhoc: EmergencyCall): Boolean {
        if (adhoc.isGroupCall()) return false

        // A NullPointerException while reading the participants is logged and treated as no
        // participants, which answers false.
        val participants = try {
            adhoc.participants?.filter { participant ->
                participant.userId != common.userId
            }
        } catch (e: NullPointerException) {
            Debugger.e(TAG, "adhoc call null", e)
            null
        }

        val hasParticipants = participants != null
        val participantsCount = participants?.size
        // shouldCheckPending and contactChannel feed only the log line below.
        val shouldCheckPending = pendingContactCall?.let { it.uid == participants?.firstOrNull()?.userId } ?: false
        val contactChannel = participants?.firstOrNull()?.let { channelForUser(it.userId) }
        Debugger.i(TAG, "isCallInContactChannel participants=$hasParticipants, size=$participantsCount, pending=$shouldCheckPending,channel=$contactChannel")

        // only care if there is one participant
        if (participants != null && participants.size == 1) {
            // A missing uid falls back to -1, which channelForUser never matches because
            // channelsByUid keeps only uids above 0.
            if (channelForUser(participants.firstOrNull()?.userId ?: -1) == null) {
                // the channel may be added while the call is ongoing
                val pending = pendingContactCall ?: return false
                if (pending.uid != participants.firstOrNull()?.userId) return false
            }
            return true
        }

        return false
    }

    fun isContactInChannelList(contact: ContactList.Entry): Boolean {
        // Matches a channel whose entry uid is the contact id and whose groupType is 6; a channel
        // of another type with the same uid does not count.
        val found = channelMap.map { it.value }.firstOrNull { channel ->
            channel.entry.uid == contact.id && channel.entry.groupType == 6
        } != null
        Debugger.i(TAG, "isContactInChannelList $found ${contact.id}")
        return found
    }

    /** A contact is a member of the channel list when it has a contact channel there. */
    fun isMember(contact: ContactList.Entry): Boolean = isContactInChannelList(contact)

    fun isDefaultCalleeActive(): Boolean {
        // A fixed CSM setup turns the default callee off even when one is configured.
        return DefaultCalleeUseCase.hasDefaultCallee() && !UiTunables.isFixedCsm()
    }

    /**
     * Checks if dwell timer is running.
     */
    fun isDwellingWithTxChannel(): Boolean {
        // Both properties depend on the controller's dwell gid being in the map; the second also
        // needs a TX channel.
        return dwellTimerChannel != null && dwellingTxChannel != null
    }

    fun canEditChannelList(): Boolean {
        // Both feature keys 23 and 4 must be on; removeFromChannelList and setOnChannelList return
        // silently otherwise.
        return common.isFeatureEnabled(23) && common.isFeatureEnabled(4)
    }

    val hasTxChannel get() = txChannel != null

    /**
     * Sends the update even when gid has no channel (the log then shows null), so listeners also
     * learn of removed channels such as the adhoc one.
     */
    fun notifyChannelUpdate(gid: Int) {
        val channel = channelMap[gid]
        Debugger.v(TAG, "notifyChannelUpdate gid=$gid ${channel?.let { "${it.pending} ${it.locked}" }} ")
        channelListEvents.dispatch(ChannelUpdatedNotifier(gid))
    }

    fun notifyChannelUpdate(channel: Channel) {
        notifyChannelUpdate(channel.entry.id)
    }

    fun notifyCallChannelUpdate(call: EmergencyCall) {
        findChannelForCall(call)?.let { notifyChannelUpdate(it) }
    }

    fun notifyRxChange(channel: Channel, pending: Boolean) {
        // singleChannelMode is fixed at construction; in it the pending flag goes on TX, elsewhere
        // on RX.
        Debugger.v(TAG, "notifyRxChange gid=${channel.entry.id} single=$singleChannelMode")
        if (singleChannelMode) {
            setPendingState(channel, tx = pending)
        } else {
            setPendingState(channel, rx = pending)
        }
    }

    /**
     * Picks TX after a call change. While a connected call remains and this one ended, or in CSM
     * mode without override, nothing is chosen. Otherwise the default callee group wins unless the
     * call was on it, then the highest RX priority channel when any call channel has an emergency,
     * else the user's last TX.
     */
    fun postCallSelectTx(call: EmergencyCall?, ended: Boolean) {
        Debugger.i(TAG, "postCallSelectTx")
        val inCall = CallUseCase.hasConnectedCall()
        run selection@{
            if (inCall && ended) return@selection
            if (UiTunables.isCsmMode() && !UiTunables.isCsmOverride()) return@selection

            val dc = isDefaultCalleeActive()
            val sci = UiTunables.isSingleChannelMode()
            val callGid = call?.groupEntry?.id
            val defaultGid = DefaultCalleeUseCase.getDefaultGroup()?.id
            Debugger.i(TAG, "postCallSelectTx: ended: determine tx dc=$dc,sci=$sci,callGid=$callGid,defaultGid=$defaultGid")

            if (isDefaultCalleeActive()) {
                if (call?.groupEntry?.id != DefaultCalleeUseCase.getDefaultGroup()?.id) {
                    // A user TX pick that ended the call consumes the flag here, so the default
                    // callee does not take TX back from that pick.
                    if (sciUserSelection) {
                        Debugger.i(TAG, "ended: skip dc selection because call ended due to user TX selection ")
                        sciUserSelection = false
                        return@selection
                    }
                    val dcId = DefaultCalleeUseCase.getDefaultCallee()?.id
                    val dcType = DefaultCalleeUseCase.getDefaultCalleeType()
                    Debugger.i(TAG, "ended: tx -> DC id=$dcId,type=$dcType")
                    selectDefaultGroupForTx("call ended")
                    return@selection
                }
            }

            val callChannels = channelMap.filter { it.value.call != null }.values
            // During an emergency TX follows RxPriorityManager's best channel; nothing is selected
            // when it returns null, and the user's TX is not restored.
            if (callChannels.any { it.hasEmergency() }) {
                rxPriority.scanForHighestRxPriorityChannel()?.let {
                    selectTxChannel(it, TxSelectionType.APP, "ended: (emergency active) tx -> ${it.entry.id}")
                }
                return@selection
            }

            Debugger.i(TAG, "ended: tx -> userSet=$userSetTx")
            restoreUserSetTx()
        }
        // Runs after the selection block whatever it chose, but only for a call that did not end.
        if (UiTunables.isFixedCsm() && !ended) {
            Debugger.i(TAG, "postCallSelectTx: fixed csm")
            selectTxCsm()
        }
    }

    /**
     * Deselects TX before anything else; a channel already marked removed stops there. Otherwise
     * its call ends with code 2, it is marked removed with RX reduced to INITIATE_ONLY, and the
     * group list is told. The removed flag makes adaptGroups skip the channel from then on.
     * Without a group entry only a notify request produces an error dispatch.
     */
    fun removeFromChannelList(contact: ContactList.Entry, notify: Boolean) {
        if (!canEditChannelList()) return
        Debugger.i(TAG, "removeFromChannelList id=${contact.id},username=${contact.username} notify=$notify")
        val groupEntry = sdkService()?.groupList?.getEntryByUid(contact.id)
        if (groupEntry != null) {
            val channel = channelForUser(contact.id)
            if (channel != null) {
                deselectTx(channel, TxSelectionType.APP, "remove from channel list")
                if (channel.removed) return
            }
            channel?.call?.end(2)
            if (channel != null) {
                channel.removed = true
                channel.rxState = RxState.INITIATE_ONLY
                channel.rxMessages = false
            }
            GroupListUseCase.notifyGroupRemoved(groupEntry)
            channelListEvents.dispatch { (it as ChannelListListener).onStructureChange() }
        } else if (notify) {
            Debugger.e(TAG, "removeFromChannelList: error: cannot remove ${contact.id}")
            channelListEvents.dispatch(RemoveFromChannelListNotifier)
        }
    }

    fun restoreUserSetTx() {
        Debugger.v(TAG, "restoreUserSetTx userSetTx=$userSetTx")
        // -1 clears TX rather than selecting; a gid no longer in channelMap is ignored by
        // selectTxById.
        val gid = userSetTx
        if (gid == -1) {
            clearTx(TxSelectionType.APP, "clear TX since user had it set to nothing userSetTx=$gid")
        } else {
            selectTxById(gid, TxSelectionType.APP, "restore user set TX")
        }
    }

    /**
     * Returns whether the service took the call as TX; with exactly one active call that TX pick
     * also selects it for RX, with isInterrupt passed as the bloop flag. Without the service it
     * returns false and nothing changes.
     */
    fun selectCall(call: EmergencyCall?, isInterrupt: Boolean): Boolean {
        val index = call?.index
        val title = "t=${call?.title}"
        Debugger.i(TAG, "selectCall: isInterrupt=$isInterrupt i=$index,$title")
        val service = sdkService() ?: return false
        val callService = service.callManager
        val isTxSelected = callService.setSelectedTxCall(call)
        if (call != null) {
            val selectForRx = isTxSelected && callService.getActiveCalls()?.size == 1
            val singleCallOnly = callService.getActiveCalls()?.size == 1
            Debugger.i(TAG, "selectForRX=$selectForRx isTxSelected=$isTxSelected singleCallOnly=$singleCallOnly")
            if (selectForRx) {
                selectForRx(call, isInterrupt, "setSelectedCall")
            }
        }
        return isTxSelected
    }

    fun selectDefaultGroupForTx(reason: String) {
        // No default selection while a call is connected or the default callee is inactive.
        val select = isDefaultCalleeActive() && !CallUseCase.hasConnectedCall()
        val dcType = DefaultCalleeUseCase.getDefaultCalleeType()
        val dc = DefaultCalleeUseCase.getDefaultCallee()
        Debugger.i(TAG, "selectDefaultGroupForTx $select $reason dcType=$dcType,dc=${dc?.id}")
        if (!select) return
        when (val entry = DefaultCalleeUseCase.getDefaultCallee()) {
            is GroupList.Entry -> {
                // A listen-only default group is never selected for TX.
                if (!entry.listenOnly) {
                    Debugger.v(TAG, "selectDefaultGroupForTx select group")
                    selectTxGroup(entry, TxSelectionType.USER, "Select default group")
                } else {
                    Debugger.i(TAG, "ignore default selection to listen only group")
                }
            }

            is ContactList.Entry -> {
                Debugger.v(TAG, "selectDefaultGroupForTx select contact")
                // selectTxContact finds nothing for a contact without a contact channel, so a
                // channel created just below is not selected in this call.
                selectTxContact(entry, TxSelectionType.USER, "Select default contact")
                if (!isContactInChannelList(entry)) {
                    Debugger.v(TAG, "selectDefaultGroupForTx create channel for contact")
                    setOnChannelList(entry)
                    channelsReady = true
                }
            }
        }
    }

    private fun selectTxContact(contact: ContactList.Entry, selectionType: TxSelectionType, reason: String) {
        Debugger.i(TAG, "selectTxContact $reason")
        // Only an existing channel of groupType 6 for this contact is selected; otherwise the
        // request is dropped.
        channelMap.values.firstOrNull { channel ->
            channel.entry.uid == contact.id && channel.entry.groupType == 6
        }?.let {
            Debugger.i(TAG, "selectTxContact contact found to select")
            selectTxById(it.entry.id, selectionType, reason)
        }
    }

    fun selectForRx(call: EmergencyCall, bloop: Boolean, reason: String) {
        // A call already selected for RX is left alone, so a repeat does not bloop again or
        // republish channelState.
        if (call.isSelectedForRx()) return
        Debugger.i(TAG, "selectForRx call $reason, bloop=$bloop")
        val channel = findChannelForCall(call)
        CallUseCase.setSelectedCallRx(call, bloop)
        channelState.value = channel
        channel?.let { notifyChannelUpdate(it) }
    }

    fun selectTxById(gid: Int, selectionType: TxSelectionType, reason: String) {
        val channel = channelMap[gid]
        if (channel != null) {
            selectTxChannel(channel, selectionType, reason)
        } else {
            Debugger.i(TAG, "selectTx: ignored")
        }
    }

    fun selectTxChannel(channel: Channel, selectionType: TxSelectionType, reason: String) {
        val entry = channel.entry
        // Selecting the current TX gid is a no-op, and while dwelling only a user-driven request
        // moves TX. Example: txGid 5 with a dwell running, an APP request for gid 7 gives false, a
        // USER request gives true.
        val select = entry.id != txController.txGid.get() &&
                (!isDwellingWithTxChannel() || selectionType.isUserDriven())
        Debugger.i(TAG, "selectTx $select id=${entry.id},tx=${channel.txState},selectionType=$selectionType,reason=$reason")
        if (select) {
            transitionTxState(entry.id, selectionType, reason)
        }
    }

    fun selectTxGroup(group: GroupList.Entry, selectionType: TxSelectionType, reason: String) {
        val channel = channelMap[group.id]
        if (channel != null) {
            selectTxChannel(channel, selectionType, reason)
        } else {
            Debugger.i(TAG, "selectTx failed: group not in channel map. gid=${group.id},name=${group.name},selectionType=$selectionType,r=$reason")
        }
    }

    fun selectTxCsm() {
        // Only in fixed CSM; the channel is matched by channelNumber against the service's current
        // channel number and selected as USER_CSM, so dwelling does not block it.
        if (UiTunables.isFixedCsm()) {
            Debugger.i(TAG, "selectTxCsm ${currentTxGidOrNull()}")
            channelMap.values.find { channel ->
                channel.entry.channelNumber == currentTxGidOrNull()
            }?.let {
                selectTxChannel(it, TxSelectionType.USER_CSM, "select csm")
            }
        }
    }

    /**
     * Channel events are collected and the bound callback registered only once; the config is
     * applied now when bound, else by that callback after binding.
     */
    fun setup() {
        // Event collection and the bound callback are registered once per instance, keyed by
        // hashCode; if already bound, the config is also applied right away.
        TimerScheduler.logInfo(TAG, "setup ${hashCode()} $channelsInitialized")
        if (!channelsInitialized) {
            jobs[0] = launch { collectChannelEvents() }
            ServiceBindingManager.runWhenBound(hashCode(), 0) { setConfig() }
        }
        if (ServiceBindingManager.bound) {
            setConfig()
        }
    }

    fun setConfig() {
        // A null configuration leaves the list untouched; key 23 set to true builds the list, any
        // other value empties it through cleanup.
        val featureKey = sdkService()?.configuration?.featureKeys?.get(23)
        Debugger.i(TAG, "setConfig $featureKey")
        val configuration = sdkService()?.configuration ?: return
        if (configuration.featureKeys?.get(23) == true) {
            init()
            onSdkConfigurationChanged()
        } else {
            cleanup()
        }
    }

    private fun init() {
        Debugger.v(TAG, "init $channelsInitialized")
        if (channelsInitialized) return
        channelsInitialized = true
        TimerScheduler.logInfo(TAG, "init: register eventListener max=${PermissionLimits.getCallParticipantLimit()}")
        // Slots 1 to 3 hold the listener coroutines; the call event handler is keyed by hashCode
        // so a second instance registers its own entry instead of replacing this one.
        jobs[1] = launch { eschatEventListener.listen(this@ChannelListUseCase) }
        TimerScheduler.logInfo(TAG, "register callManager")
        jobs[2] = launch { callManagerEventListener.listen(this@ChannelListUseCase) }
        TimerScheduler.logInfo(TAG, "register callEvents")
        callEventListener.handlers[hashCode()] = EventHandler("ChannelListUseCase") { notifyCallChannelUpdates() }
        jobs[3] = launch { collectBackgroundEvents() }
        // After this, every view state change calls onStateChanged, and default callee indications
        // reach defaultCalleeListener.
        viewStateManager.stateQueue.addListener(this)
        defaultCalleeUseCase.indicationSender.addListener(defaultCalleeListener)
        launch { FocusedActiveChannelInit(focusedActiveChannel).run() }
    }

    private fun onSdkConfigurationChanged() {
        Debugger.v(TAG, "onSdkConfigurationChanged")
        // The rebuild runs off the caller's thread and waits for adaptMutex, so it follows any
        // running cleanup or adaptAsync.
        launch {
            sdkService()?.groupList?.let { adaptAsync(it) }
        }
    }

    fun setOnChannelList(contact: ContactList.Entry) {
        if (!canEditChannelList()) return
        // Adds only contacts without a contact channel; a contact that has one gets an error
        // dispatch instead.
        if (!isContactInChannelList(contact)) {
            Debugger.i(TAG, "setOnChannelList id=${contact.id},username=${contact.username}")
            listManagerUseCase.addContactToChannelList(contact)
            // an adhoc call with this contact becomes the contact's channel
            if (adhocChannel()?.name == ParticipantNames.formatContactEntry(contact, false)) {
                adhocChannel()?.call?.let { call ->
                    pendingContactCall = PendingAdhocSwap(call, contact.id, adhocChannel()?.txState, adhocChannel()?.dwellTimer)
                }
                deleteAdhocChannel(true)
            }
        } else {
            Debugger.e(TAG, "setOnChannelList: error channel for contact ${contact.id} exists")
            channelListEvents.dispatch(SetOnChannelListNotifier)
        }
    }

    override fun onStateChanged(previousViewState: ViewState, viewState: ViewState) {
        Debugger.v(TAG, "onAppViewStateChange callDetailVisible=$callDetailVisible viewState=${viewState.name}")
        // Only the step away from the call detail screen acts; visibility is saved below for the
        // next comparison.
        val isCallDetail = viewState is CallDetailViewState
        if (!isCallDetail && callDetailVisible) {
            // Without dwell the RX selection is recomputed from the priority queue; with dwell the
            // dwelling TX channel's call is selected for RX silently (no bloop) if it is not
            // already.
            if (!UiTunables.isDwellEnabled()) {
                rxPriority.updateRxSelection(rxPriority.rxQueue, false)
            } else {
                val channel = dwellingTxChannel
                if (channel != null) {
                    Debugger.i(TAG, "dismiss call screen and timer is running")
                    val reason = "dismissing call screen and timer is running." +
                            DebugLog.beSensitive(" name=" + channel.name)
                    if (channel.call?.isSelectedForRx() != true) {
                        Debugger.i(TAG, "selectForRx channel $reason,bloop=false")
                        channel.call?.let { call ->
                            CallUseCase.setSelectedCallRx(call, false)
                            channelState.value = channel
                        }
                    }
                } else {
                    Debugger.i(TAG, "dismiss call screen and timer not running")
                }
            }
        }
        callDetailVisible = isCallDetail
        // Every known view state, including ones that do not change call detail visibility,
        // retries the default callee selection.
        if (viewState !is UnknownViewState) {
            selectDefaultGroupForTx("onAppViewStateChange")
        }
    }

    /**
     * Rebuilds the channels from list, then tells listeners and cancels the RX update timer; the
     * pending flags cleared by adaptGroups make that timer unnecessary. Callers outside adaptAsync
     * run it without adaptMutex.
     */
    fun adapt(list: GroupList) {
        Debugger.v(TAG, "adapt sci=${UiTunables.isSingleChannelMode()}")
        if (txController.txGid.get() == -1) {
            txChannel?.let { notifyChannelUpdate(it) }
        }
        adaptGroups(list)
        channelListEvents.dispatch(AdaptNotifier)
        rxUpdateTimer.cancel()
    }

    private fun adaptGroups(list: GroupList) {
        val groupsUpdateStartMillis = System.currentTimeMillis()
        // Collects every gid present in list; after the loop any channelMap key not in this set is
        // removed.
        val goodGroupIds = HashSet<Int>(list.entries.size)
        val unknownChannel = channelMap[-2]

        Debugger.v(TAG, "adaptGroups: reuse existing adhoc channel: adhocName=${adhocChannel()?.name},title=${adhocChannel()?.call?.title},index=${adhocChannel()?.call?.index}")
        var validAdhocChannel: Channel? = adhocChannel()

        // When no adhoc channel is in the map but the service has an adhoc call that is not a
        // contact's call, one is created for it here.
        if (validAdhocChannel == null) {
            validAdhocChannel = callManager.adhocCall()?.let { adhocCall ->
                Debugger.v(TAG, "adaptGroups: check if adhoc call is not for a contact channel")
                if (!isAdhocCallInContactChannel(adhocCall)) {
                    Debugger.v(TAG, "adaptGroups: show adhoc call index=${adhocCall.index}")
                    addAdhocCallToChannel(adhocCall)
                    channelMap[ADHOC_GID]
                } else {
                    null
                }
            }
        }

        validAdhocChannel?.let { adhocChannel ->
            if (adhocChannel.name.startsWith("UID:")) {
                adhocChannel.entry.name = ParticipantNames.formatParticipant(adhocChannel.call?.originator)
            }
        }

        val contextInfos = sdkService()?.messageService?.database?.unopenedContextInfos()
        // Null context infos or gids are dropped; with no database every channel gets
        // hasNewMessage false.
        val gidsHaveNewMessage = contextInfos?.mapNotNull { it?.gid } ?: emptyList()

        var created = 0
        for (entry in list.entries.asList()) {
            if (entry !is GroupList.Entry) continue

            val local = channelMap[entry.id]
            // A changed entry keeps the old channel's state through copy with the new entry; an
            // unknown gid gets a fresh Channel. created counts both.
            if (!ConfigurationUseCase.isSameGroup(entry, local?.entry)) {
                val gid = entry.id
                Debugger.i(TAG, "adaptGroups found group mismatch $gid with local ${channelMap[gid]}")
                channelMap[gid] = local?.copy(entry = entry)
                    ?: Channel(entry, uiTunables = uiTunables, currentTX = currentTX)
                created++
            }

            val channelToUpdate = channelMap[entry.id]
            // Channels marked removed by removeFromChannelList keep their state and are not
            // refreshed, but their gid still counts as present.
            if (channelToUpdate != null && !channelToUpdate.removed) {
                if (entry.groupType == 6) {
                    contacts.contact(entry.uid)?.let { contact ->
                        // fix name for contact group
                        entry.name = ParticipantNames.formatContactEntry(contact, false)
                    }
                }

                // Messaging and location are shown only when the group and the configuration both
                // allow them.
                channelToUpdate.rxMessages = entry.rxMessages && common.isMessagingEnabled()
                entry.hasLocation = entry.hasLocation && common.isLocationEnabled()
                // The call is the first with this groupId; a contact channel not in a current call
                // can instead take the service's single other-participant call when that
                // participant's uid matches the entry.
                channelToUpdate.call =
                    CallUseCase.getCalls()?.firstOrNull { call -> call.groupId == channelToUpdate.entry.id }
                        ?: if (entry.groupType == 6 && !channelToUpdate.isCurrentCall()) {
                            callManager.otherParticipant
                                ?.takeIf { participant -> entry.uid == participant.userId }
                                ?.let { callManager.singleOtherParticipantCall }
                        } else {
                            null
                        }

                // Rules in order: single channel mode wins, then groupType 0, then blockable
                // groups with feature key 22 on. Example: a blockable receiver of groupType 2 that
                // is blocked becomes DISABLED; a blockable non-receiver becomes INITIATE_ONLY; a
                // non-blockable one gets DEFAULT_RX_STATE.
                channelToUpdate.rxState = when {
                    UiTunables.isSingleChannelMode() -> RxState.SINGLE_CHANNEL_MODE
                    entry.groupType == 0 -> RxState.INITIATE_ONLY
                    entry.blockable && common.isFeatureEnabled(22) -> {
                        if (entry.isReceiver && entry.groupType != 3) {
                            if (entry.blocked) {
                                RxState.DISABLED
                            } else {
                                RxState.ENABLED
                            }
                        } else {
                            RxState.INITIATE_ONLY
                        }
                    }

                    else -> DEFAULT_RX_STATE
                }

                // Order matters: the TX gid wins only for a channel that is not listen-only, then
                // a dwell gid with a positive configured duration, then listen-only, which counts
                // as selected when its channelNumber is the service's current one.
                channelToUpdate.setTxState(
                    when {
                        entry.id == txController.txGid.get() && !entry.listenOnly -> {
                            Debugger.i(TAG, "set selected ${entry.id} getTxState")
                            TxState.SELECTED
                        }

                        // pending dwell end, don't update
                        entry.id == txController.dwellGid.get()
                                && configManager.configuration?.dwellTimer?.use?.let { it > 0 } == true -> {
                            TxState.DWELL_TIMER_ACTIVE
                        }

                        entry.listenOnly -> {
                            val currentTxGid = currentTxGidOrNull()
                            if (currentTxGid == null || currentTxGid != entry.channelNumber) {
                                TxState.MONITOR_ONLY
                            } else {
                                TxState.MONITOR_ONLY_SELECTED
                            }
                        }

                        else -> TxState.NOT_SELECTED
                    }
                )

                channelToUpdate.hasNewMessage = gidsHaveNewMessage.contains(entry.id)

                // The pending dwell timer is put back on its channel, which may be a new copy made
                // above.
                if (dwellTimer?.first == entry.id) {
                    channelToUpdate.dwellTimer = dwellTimer?.second
                }

                // A config update ends any pending TX or RX change, such as a DND change started
                // by toggleBlock.
                setPendingState(channelToUpdate, false, false)
            }
            goodGroupIds.add(entry.id)
        }

        // can soft fail
        val removed = try {
            channelMap.keys.subtract(goodGroupIds).also { ids ->
                ids.forEach { channelMap.remove(it) }
                CallUseCase.forEachCall { call -> notifyCallChannelUpdate(call as EmergencyCall) }
            }
        } catch (e: NoSuchElementException) {
            Debugger.e(TAG, "adaptGroups: removal failed.", e)
            emptySet()
        }

        val adhocChannel = validAdhocChannel
        // The removal step drops ADHOC_GID unless the group list has that id, so the adhoc channel
        // is put back only while it holds TX or its call is current; otherwise deleteAdhocChannel
        // runs with the channel already out of the map, so only its TX restore and notifications
        // take effect.
        if (adhocChannel != null) {
            Debugger.v(TAG, "adapt txGid=${txController.txGid.get()} active=${adhocChannel.isCurrentCall()}")
            if (txController.txGid.get() != ADHOC_GID && !adhocChannel.isCurrentCall()) {
                deleteAdhocChannel(false)
            } else {
                channelMap[ADHOC_GID] = adhocChannel
            }
        }

        // The fixed CSM channel is reselected only while the call manager is not busy.
        if (!callManager.isBusy()) {
            selectTxCsm()
        }

        val time = System.currentTimeMillis() - groupsUpdateStartMillis
        Debugger.v(TAG, "adaptGroups entries=${channelMap.entries.size},created=$created,deleted=${removed.size},adhoc=$adhocChannel,unknown=$unknownChannel,gidsHaveNewMessage.size=${gidsHaveNewMessage.size},time=${time}ms")
    }

    /**
     * A swiped call stops any dwell and becomes the selected call. A null swipe with dwell enabled
     * dwells on the queue head's call, or with an empty queue on the last best RX call and starts
     * its timer at once; the queue path leaves the timer unstarted.
     */
    fun swipedCall(call: EmergencyCall?) {
        Debugger.i(TAG, "swipedCall: Call[${selectedCall?.index}]((${selectedCall?.title}) -> Call[${call?.index}](${call?.title})")
        selectedCall = call
        if (call != null) {
            val channel = findChannelForCall(call)
            Debugger.i(TAG, "swipedCall: gid=${channel?.entry?.id}")
            if (dwellingTxChannel != null) {
                disableDwell(false)
            }
            CallUseCase.setSelectedCall(call)
        } else if (UiTunables.isDwellEnabled()) {
            Debugger.v(TAG, "swipedCall: null rxCalls=${rxPriority.rxQueue.size}")
            if (rxPriority.rxQueue.size > 0) {
                rxPriority.peekRxChannel()?.call?.let { rxCall ->
                    val index = rxCall.index
                    val channel = findChannelForCall(rxCall)
                    Debugger.i(TAG, "swipedCall: dwell on Call[$index] gid=${channel?.entry?.id}")
                    disableImplicitDwellTimer()
                    dwell(rxCall)
                }
            } else {
                rxPriority.lastBestRxCall?.let { lastCall ->
                    val index = lastCall.index
                    val channel = findChannelForCall(lastCall)
                    Debugger.i(TAG, "swipedCall: no rx channels, dwell on Call[$index] gid=${channel?.entry?.id}")
                    disableImplicitDwellTimer()
                    dwell(lastCall)
                    startDwellTimer()
                }
            }
        }
    }

    suspend fun adaptAsync(list: GroupList) {
        // Serialises rebuilds with each other and with cleanup.
        adaptMutex.withLock {
            adapt(list)
        }
    }

    fun shouldDwell(call: EmergencyCall): Boolean {
        val isSelectedTx = txChannel?.call == call
        val best = rxPriority.scanForHighestRxPriorityChannel()
        val bestRx = rxPriority.peekRxChannel()
        val calls = CallUseCase.getCalls()
        val owner = rxPriority.useCase
        // Priority holds when there are not multiple calls or the best channel already holds this
        // call. Otherwise it holds when this call heads the RX queue and outscores the dwelling TX
        // channel's call (a missing one scores -1), or when no dwell timer channel exists.
        val isHigherPriority = if ((calls == null || calls.size != 1) && best?.call != call) {
            if (bestRx?.call == call &&
                rxPriority.getScore(call) > (owner.dwellingTxChannel?.call?.let { rxPriority.getScore(it) } ?: -1)
            ) {
                true
            } else {
                dwellTimerChannel == null
            }
        } else {
            true
        }
        rxPriority.dumpRxQueue("CHLUC shouldDwell")

        var shouldDwell = false
        // Dwell also needs dwell enabled, a call not on TX, a TX timer not yet DWELLING, no swiped
        // call, and either priority on a non-urgent call or the call already on the dwell timer
        // channel. Example: an urgent call with priority but no timer match gives false.
        if (UiTunables.isDwellEnabled() && !isSelectedTx) {
            if (owner.txChannel?.dwellTimer?.state != State.DWELLING) {
                if ((isHigherPriority && !call.isUrgent()) || dwellTimerChannel?.call == call) {
                    if (selectedCall == null) {
                        shouldDwell = true
                    }
                }
            }
        }

        val dwellEnabled = UiTunables.isDwellEnabled()
        val dwellTimerCallMatch = dwellTimerChannel?.call == call
        Debugger.i(TAG, "shouldDwell $shouldDwell,dwellEnabled=$dwellEnabled,selectedTx=${txChannel?.entry?.id},selectedTxName=${txChannel?.name},isSelectedTx=$isSelectedTx,isHigherPriority=$isHigherPriority,best=${best?.entry?.id},bestName=${best?.name},bestRxName=${bestRx?.entry?.id},bestRxName=${bestRx?.name},dwellTimerCallMatch=$dwellTimerCallMatch,timerChannel=${dwellTimerChannel?.entry?.id},timerChannelName=${dwellTimerChannel?.name}")
        return shouldDwell
    }

    fun addAdhocCallToChannel(call: EmergencyCall) {
        Debugger.i(TAG, "addAdhocCallToChannel title=${call.title},index=${call.index},floorState=${call.floorState},callType=${call.callType},isGroupCall=${call.isGroupCall()},isSelectedRx=${call.isSelectedForRx()},state=${call.state},TXCM.ID=${txController.txGid.get()},MO=${call.isMobileOriginated},TYPE=${call.callType}")
        addAdhocCallToChannelList(call)
    }

    /**
     * The notifier and update go out before the channel is put in the map, so listeners that read
     * at once may not see it. Auto-selection selects the call for TX and then the adhoc channel
     * with APP.
     */
    private fun addAdhocCallToChannelList(call: EmergencyCall) {
        val channel = createAdhocChannel(call)
        channelListEvents.dispatch(AdhocCallListNotifier)
        notifyChannelUpdate(ADHOC_GID)
        channelMap[ADHOC_GID] = channel
        if (shouldAutoSelectAdhocForTx(call)) {
            Debugger.i(TAG, "addAdhocCallToChannelList select for TX")
            selectCall(call, false)
            val adhoc = adhocChannel()
            if (adhoc != null) {
                selectTxChannel(adhoc, TxSelectionType.APP, "addAdhocCallToChannelList isAlert=${call.callType == 1}")
            } else {
                Debugger.w(TAG, "cannot select adhoc channel because it doesn't exist")
            }
        }
    }

    private fun createAdhocChannel(call: EmergencyCall): Channel {
        // Only participants in state 2 are logged; the name count below uses all participants.
        val participants = call.participants
            ?.filter { it.state == 2 }
            ?.map { "uid${it.userId} name=${it.name}" }
        Debugger.i(TAG, "createAdhocChannel title=${call.title},originator=${call.originator?.userId},originatorName=${call.originator?.name},participants=$participants")
        val rxMessages = call.hasMessaging() && common.isMessagingEnabled()
        val entry = GroupList.Entry()
        val count = call.participants?.size ?: 0
        // More than two participants gives the counted name. Example: 4 participants format
        // adhoc_channel_name with 3; 2 participants use the resolver's name.
        entry.name = if (count > 2) {
            context.getString(R.string.adhoc_channel_name, count - 1)
        } else {
            channelDisplayName.resolveDisplayName(call).also { Debugger.v(TAG, "createAdhocChannel $it") }
        }
        entry.id = ADHOC_GID
        entry.channelNumber = -2
        entry.presence = 2
        entry.blockable = false
        entry.rxMessages = rxMessages
        // Location shows when any participant's contact has a location call; no participants gives
        // false.
        entry.hasLocation = call.participants?.any { participant ->
            contacts.contact(participant.userId)?.hasLocationCall == true
        } ?: false
        val hasNewMessage = messages.hasUnreadMessages(call.participants)
        val rx = if (UiTunables.isSingleChannelMode()) RxState.SINGLE_CHANNEL_MODE else RxState.ENABLED
        // The new channel starts selected when the controller already holds ADHOC_GID as TX.
        val tx = if (txController.txGid.get() == ADHOC_GID) TxState.SELECTED else TxState.NOT_SELECTED
        return Channel(
            entry,
            call,
            rx,
            tx,
            rxMessages = rxMessages,
            hasNewMessage = hasNewMessage,
            uiTunables = uiTunables,
            currentTX = currentTX,
        )
    }

    fun startDwellTimer() {
        // Does nothing without a pending timer; enableDwell creates the timer and this starts it.
        dwellTimer?.let { (gid, timer) ->
            Debugger.v(TAG, "startDwellTimer on $gid")
            timer.start()
            notifyChannelUpdate(gid)
        }
    }

    fun blockChannel(gid: Int, block: Boolean) {
        val channel = channelMap[gid]
        var result = false
        if (channel != null) {
            // A channel in a current call always goes to transitionRxState; otherwise only when
            // the block flag differs. The result is only logged.
            val shouldChange = channel.isCurrentCall() || channel.entry.blocked != block
            Debugger.i(TAG, "blockChannel $shouldChange")
            if (shouldChange) {
                transitionRxState(gid)
                result = true
            }
        }
        Debugger.i(TAG, "blockChannel $gid block: $block -> $result")
    }

    private fun transitionRxState(gid: Int) {
        val channel = channelMap[gid]
        if (channel == null) {
            Debugger.i(TAG, "transitionRxState: id=$gid not in map")
            return
        }
        Debugger.i(TAG, "transitionRxState: id=$gid, channel=$channel, emergencyActive=${channel.hasEmergency()}")
        // An emergency channel keeps its RX state and gets no update.
        if (channel.hasEmergency()) return

        val entry = channel.entry
        // Toggling needs the channel's own permission, feature key 22 and a blockable receiver
        // entry; groupType 3 channels skip every change but still get an update.
        val canToggle = channel.canToggleRx() && common.isFeatureEnabled(22) && entry.blockable && entry.isReceiver
        if (entry.groupType != 3) {
            if (channel.isCurrentCall()) {
                // The ending flag set by endCall stops a second end; code 28 is used only when the
                // channel is unblocked and toggling is allowed, code 2 otherwise.
                if (!channel.ending) {
                    endCall(channel, if (!entry.blocked && canToggle) 28 else 2)
                }
                // Ending the TX channel's call drops its implicit dwell timer and dwells on the
                // queue head if shouldDwell agrees.
                if (channel == txChannel) {
                    disableImplicitDwellTimer()
                    rxPriority.peekRxChannel()?.call?.let { call ->
                        if (shouldDwell(call)) {
                            dwell(call)
                        }
                    }
                }
                if (canToggle && !entry.blocked) {
                    Debugger.i(TAG, "transitionRxState: change dnd state of active entry")
                    toggleBlock(channel)
                }
            } else if (canToggle) {
                Debugger.i(TAG, "transitionRxState: change dnd state of entry")
                toggleBlock(channel)
            }
        }
        notifyChannelUpdate(gid)
    }

    private fun endCall(channel: Channel, cer: Int) {
        val call = channel.call
        if (call != null) {
            Debugger.i(TAG, "endCall name=${channel.entry.name}")
            call.end(cer)
            // Marks the channel so transitionRxState does not end the same call again; a channel
            // with no call is left unmarked.
            channel.ending = true
        } else {
            Debugger.w(TAG, "endCall: Call not available")
        }
    }

    fun storeTxChannelToPref(gid: Int) {
        // The stored gid counts only while it is in channelMap; gid is written when that differs
        // from the TX channel's id. Example: stored 5 and TX 7 writes gid, stored 7 and TX 7
        // writes nothing.
        val storedGid = channelMap[currentTX.txChannelGid.get()]?.entry?.id
        if (storedGid != txChannel?.entry?.id) {
            currentTX.setTxChannel(gid)
            Debugger.i(TAG, "storeTxChannelToPref k={TxChannel}v=${txChannel?.entry?.id} name=${txChannel?.name}")
        }
    }

    fun cleanup() {
        // The clear runs asynchronously under adaptMutex, so a caller cannot expect an empty map
        // when this returns.
        launch {
            adaptMutex.withLock {
                channelMap.clear()
            }
        }
    }

    fun toggleBlock(channel: Channel) {
        val entry = channel.entry
        Debugger.i(TAG, "toggleBlock gid=${entry.id} blocked=${entry.blocked} ${channel.rxState} ${DebugLog.beSensitive("name=" + channel.name)}")
        // The pending flag shows until setDndState's outcome arrives through a later adapt, which
        // clears it.
        notifyRxChange(channel, true)
        startRxUpdateTimer()
        if (common.isOnline()) {
            ConfigurationUseCase.setDndState(entry, !entry.blocked)
        } else {
            Debugger.w(TAG, "toggleBlock: ignored because the network is offline.")
            // Offline, no DND request is sent and the pending flag is cleared when the RX update
            // timer expires.
            rxUpdateTimer.onExpire { notifyRxChange(channel, false) }
        }
    }

    private fun startRxUpdateTimer() {
        Debugger.v(TAG, "startRxUpdateTimer")
        rxUpdateTimer.start()
        launch { notifyCallChannelUpdates() }
    }

    fun clearTx(selectionType: TxSelectionType, reason: String) {
        txChannel?.let { deselectTx(it, selectionType, reason) }
    }

    fun transitionTxState(gid: Int, selectionType: TxSelectionType, reason: String) {
        val containsKey = channelMap.containsKey(gid)
        Debugger.i(TAG, "transitionTxState gid=$gid selectionType=$selectionType,contains=$containsKey,reason=$reason")
        // A user pick stops the TX channel's implicit dwell timer before the gid is checked, so
        // this happens even for an unknown gid.
        if (selectionType.isUserDriven()) {
            disableImplicitDwellTimer()
            val userSelection = UiTunables.isSingleChannelMode() && CallUseCase.hasConnectedCall() && selectionType.isUserDriven()
            sciUserSelection = userSelection
            Debugger.v(TAG, "sciUserSelection $userSelection sci=${UiTunables.isSingleChannelMode()},incall=${CallUseCase.hasConnectedCall()}")
        }
        val channel = channelMap[gid] ?: return
        // Records the TX gid before the change; lastTxGid is left as is when nothing holds TX.
        txChannel?.let { lastTxGid.set(it.entry.id) }
        transitionTxState(channel, selectionType, reason)
        // In single channel mode an adhoc channel left unselected by this change is removed, and
        // its call is ended if current.
        if (UiTunables.isSingleChannelMode() && adhocChannel()?.txState == TxState.NOT_SELECTED) {
            Debugger.i(TAG, "transitionTxState: deselecting adhoc channel in SCI mode")
            deleteAdhocChannel(false)
        }
    }

    fun createGidToDwellTimerPair(channel: Channel, timer: ChannelStatus): Pair<Int, ChannelStatus> {
        val use = configManager.configuration?.dwellTimer?.use
        // The configured value is copied as the duration; no dwell timer config gives 0. Example:
        // use 5000 sets dwellTimeMillis to 5000L.
        timer.dwellTimeMillis = if (use != null) {
            use.toLong()
        } else {
            Debugger.v(TAG, "createGidToDwellTimerPair: unable to get dwell duration, assign 0 ms")
            0L
        }
        return Pair(channel.entry.id, timer)
    }

    fun transitionTxState(channel: Channel, selectionType: TxSelectionType, reason: String) {
        val timerChannels = channelMap.filter { it.value.dwellTimer != null }.values
        val timers = timerChannels.map { "${it.entry.id} ${DebugLog.beSensitive(it.name)}" }
        Debugger.i(TAG, "transitionTxState r=$reason,type=${selectionType.name},gid=${channel.entry.id},name=${channel.name},txChannel=${txChannel?.entry?.id},txChannelName=${txChannel?.name},${dwellingTxChannel}=${dwellTimerChannel?.entry?.id},dwellTimerChannelName=${dwellTimerChannel?.name},dwellingTxChannel=${dwellingTxChannel?.entry?.id},dwellingTxChannelName=${dwellingTxChannel?.name},timers=$timers")

        // While any call transmits, TX is never moved; a not-selected target in CSM without
        // override only records whether this was a USER_CSM request.
        if (CallUseCase.hasActiveTransmission()) {
            val transmitting = CallUseCase.getCalls()?.filter { it.floorState == 2 }?.firstOrNull()
            Debugger.w(TAG, "transitionTxState: Cannot change TX while transmitting to i=${transmitting?.index}")
            if (channel.txState == TxState.NOT_SELECTED) {
                if (UiTunables.isCsmMode() && !UiTunables.isCsmOverride()) {
                    channel.csmUpdate = selectionType == TxSelectionType.USER_CSM
                }
            }
            return
        }

        val txBefore = channel.txState
        val entry = channel.entry
        // The branch is picked by the channel's current TX state ordinal; ordinals without a
        // branch change nothing here but still reach the userSetTx and dispatch steps below.
        when (txBefore.ordinal) {
            0 -> {
                // Picking this channel again cancels a running dwell if there is one, otherwise
                // drops TX and clears the controller.
                if (dwellTimerChannel != null) {
                    disableDwell(false)
                } else {
                    disableTx(channel, true, "already selected")
                }
            }

            // Ordinal 2 moves TX to a channel that does not hold it; if the current TX channel's
            // floor is busy the move is queued in a PendingTxChange, and both channels show TX
            // pending until it runs.
            2 -> {
                val txChannel = this.txChannel
                if (txChannel != null) {
                    val txEntry = txChannel.entry
                    if (!txChannel.isTxReleaseReady()) {
                        Debugger.i(TAG, "transitionTxState: TX change blocked due to floor state. setup listener. gid=${entry.id} ${DebugLog.beSensitive("name=" + channel.name)} active=${channel.isCurrentCall()} floor=${channel.call?.floorState}")
                        pendingTxJob?.cancel()
                        val job = PendingTxChange(this, txChannel, channel)
                        pendingTxJob = job
                        job.start()
                        channel.csmUpdate = selectionType == TxSelectionType.USER_CSM
                        for (pendingChannel in arrayOf(txChannel, channel)) {
                            setPendingState(pendingChannel, tx = true)
                            Debugger.i(TAG, "set TX pending true: txChannel=${txEntry.id} newTx=${entry.id}txChannelName=${txChannel.name},${DebugLog.beSensitive("newTxName=" + channel.name)}")
                            notifyChannelUpdate(pendingChannel)
                        }
                        return
                    }
                    Debugger.i(TAG, "tx ready disable gid=${txEntry.id} txChannelName=${DebugLog.beSensitive(txChannel.name)}")
                    disableTx(txChannel, false, "moving tx to a new channel")
                    // A listen-only channel that loses TX shows as monitor only rather than not
                    // selected.
                    if (txEntry.listenOnly) {
                        txChannel.setTxState(TxState.MONITOR_ONLY)
                    }
                    notifyChannelUpdate(txChannel)
                }
                if (dwellTimerChannel != null) {
                    disableDwell(false)
                }
                // enableTx may refuse when the controller rejects the channel; the result is only
                // logged.
                val selected = enableTx(channel, selectionType, 10)
                Debugger.i(TAG, "transitionTxState channel=${entry.id},name=${channel.name},selected=$selected,tx=${channel.txState}")
            }

            1 -> {
                // Ends the dwell, drops the current TX without telling the controller, then gives
                // TX to this channel.
                disableDwell(false)
                txChannel?.let { disableTx(it, false, "dwell is active disable tx") }
                enableTx(channel, selectionType, 11)
            }

            4 -> {
                // Only in single channel or classic mode: clears the controller, marks the channel
                // monitor only, and clears the service's current channel.
                if (UiTunables.isSingleChannelMode() || isClassicModeOnChannelScreen()) {
                    txController.clearTx(2)
                    channel.setTxState(TxState.MONITOR_ONLY)
                    sdkService()?.coreClientManager?.setCurrentChannelByEntry(null, 2)
                    notifyChannelUpdate(channel)
                }
            }

            3 -> {
                // In single channel or classic mode the listen-only channel becomes current: the
                // old TX is dropped and cleared, and the service and controller take this channel.
                if (UiTunables.isSingleChannelMode() || isClassicModeOnChannelScreen()) {
                    channel.setTxState(TxState.MONITOR_ONLY_SELECTED)
                    txChannel?.let { txChannel ->
                        disableTx(txChannel, true, "selecting listen only channel in SCI mode")
                        txController.clearTx(3)
                        notifyChannelUpdate(txChannel)
                    }
                    sdkService()?.coreClientManager?.setCurrentChannelByEntry(entry, 3)
                    txController.setTx(channel, 7, selectionType.isUserDriven())
                }
                // A user pick joins the listen-only channel's call when it has none, in any mode.
                if (selectionType.isUserDriven() && !channel.isCurrentCall()) {
                    callManager.join(entry, "join listen only channel")
                }
                notifyChannelUpdate(channel)
            }

            else -> {}
        }

        // Records what the user left: the gid if the channel ended up transmitting, -1 if the pick
        // turned TX off. System entries never change userSetTx.
        if (selectionType.isUserDriven() && !channel.isSystemEntry()) {
            val gid = if (channel.isTransmitting()) entry.id else -1
            userSetTx = gid
            Debugger.v(TAG, "transitionTxState userSetTx -> $gid")
            storeTxChannelToPref(userSetTx)
        }
        adaptedEvents.dispatch { (it as app.channel.control.ChannelTxListener).onTxChanged(txChannel) }
        Debugger.i(TAG, "transitionTxState: ${entry.id}name=${entry.name},tx=<$txBefore -> ${channel.txState}>")
    }

    fun deleteAdhocChannel(keepCall: Boolean) {
        Debugger.i(TAG, "deleteAdhocChannel")
        val adhoc = adhocChannel()
        // With keepCall the call outlives its channel, as setOnChannelList needs when moving it to
        // a contact channel.
        if (adhoc != null && adhoc.isCurrentCall() && !keepCall) {
            Debugger.i(TAG, "deleting adhoc channel while active. Ending call(${adhoc.call}) with cer=2")
            adhoc.call?.end(2)
        }
        channelMap.remove(ADHOC_GID)
        // If TX was on the adhoc key or -2, TX goes back to the user's last pick.
        if (txController.txGid.get() == ADHOC_GID || txController.txGid.get() == -2) {
            restoreUserSetTx()
        }
        notifyChannelUpdate(ADHOC_GID)
        channelListEvents.dispatch(DeleteAdhocNotifier)
    }

    fun deselectTx(channel: Channel, selectionType: TxSelectionType, reason: String) {
        // Only a transmitting channel is passed on; it goes through transitionTxState(gid), so the
        // state branches decide the outcome and a user-driven call also resets userSetTx.
        if (channel.isTransmitting()) {
            transitionTxState(channel.entry.id, selectionType, reason)
        }
    }

    fun disableDwell(doExpired: Boolean) {
        val timerChannelId = dwellTimerChannel?.entry?.id
        val name = "name=${dwellTimerChannel?.name}"
        val timerChannels = channelMap.filter { it.value.dwellTimer != null }
        Debugger.i(TAG, "disableDwell on $timerChannelId $name,timerChannels=$timerChannels")
        val txChannel = this.txChannel
        val timerChannel = dwellTimerChannel
        if (timerChannel != null) {
            Debugger.w(TAG, "disableDwell doExpired=$doExpired,timer=${timerChannel.dwellTimer}")
            // With doExpired the timer's listener runs first, as if it had expired, before it is
            // cancelled.
            if (doExpired) {
                timerChannel.dwellTimer?.let { timer -> timer.listener.invoke(timer) }
            }
            channelMap[timerChannel.entry.id]?.let { channel ->
                channel.dwellTimer?.cancel()
                channel.dwellTimer = null
                dwellTimer = null
                // The timer channel returns to SELECTED only if it is the controller's TX gid,
                // else NOT_SELECTED; the controller's dwell and the RX priority state are reset
                // with it.
                channel.setTxState(
                    if (channel.entry.id == txController.txGid.get()) TxState.SELECTED else TxState.NOT_SELECTED
                )
            }
            txController.setDwell(null)
            rxPriority.reset()
            notifyChannelUpdate(timerChannel)
        }
        // The TX channel read before the changes is refreshed even when no dwell was running.
        txChannel?.let { notifyChannelUpdate(it) }
    }

    fun disableImplicitDwellTimer() {
        // Only the TX channel's own timer is dropped; the controller's dwell gid and RX priority
        // state are left as they are, unlike disableDwell.
        val channel = txChannel
        if (channel != null && channel.dwellTimer != null) {
            Debugger.i(TAG, "disableImplicitDwellTimer")
            channel.dwellTimer?.cancel()
            channel.dwellTimer = null
            dwellTimer = null
        }
    }

    fun disableTx(channel: Channel, notifyManager: Boolean, reason: String) {
        val entry = channel.entry
        // The state is written to the channel in the map, which may be another object than the one
        // passed; the update uses the passed one.
        channelMap[entry.id]?.setTxState(if (entry.listenOnly) TxState.MONITOR_ONLY else TxState.NOT_SELECTED)
        notifyChannelUpdate(channel)
        if (notifyManager) {
            txController.clearTx(1)
        }
        Debugger.i(TAG, "disableTx gid=${entry.id},name=${channel.name},result=${channel.txState},txChannelManager=${txController.txGid.get()},notifyManager=$notifyManager,r=$reason")
    }

    fun dwell(call: EmergencyCall) {
        val target = findChannelForCall(call)?.let {
            "gid=${it.entry.id} tx=${it.txState} ${DebugLog.beSensitive("name=" + it.name)}"
        }
        Debugger.i(TAG, "dwell ${target}currentTx=${txChannel?.entry?.id} ,name=${txChannel?.name}")

        // A running dwell elsewhere is ended first, and TX goes back to its timer channel unless
        // that channel already transmits.
        val timerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }
        if (timerChannel != null) {
            disableDwell(false)
            if (!timerChannel.isTransmitting()) {
                transitionTxState(
                    timerChannel,
                    TxSelectionType.APP,
                    "if request to dwell on another channel while already dwelling on current one then select tx"
                )
            }
        }

        val channel = findChannelForCall(call) ?: return
        val entry = channel.entry
        Debugger.i(TAG, "dwell ${entry.id} ${DebugLog.beSensitive("name=" + channel.name)}")
        // Dwelling on the TX channel's own call changes nothing.
        if (txChannel == channel) return
        // The TX channel is captured before TX moves; that previous channel gets the dwell timer.
        // Example: TX on 5, a call on 7: TX moves to 7 and 5 gets DWELL_TIMER_ACTIVE.
        val txChannel = this.txChannel
        if (!channel.isTransmitting()) {
            Debugger.i(TAG, "dwell ${entry.id} name=${channel.name} tx=${channel.txState}")
            transitionTxState(channel, TxSelectionType.APP, "dwell set tx to the non-selected channel")
        }
        if (txChannel != null && txChannel.dwellTimer == null) {
            enableDwell(txChannel)
        }
    }

    private fun enableDwell(channel: Channel) {
        val entry = channel.entry
        val configuredUse = configManager.configuration?.dwellTimer?.use
        val dwellConfigured = configuredUse != null && configuredUse > 0
        Debugger.i(TAG, "enableDwell tx=${entry.id} ${DebugLog.beSensitive("name=" + channel.name)} dwellConfigured=$dwellConfigured")
        val duration = configManager.configuration?.dwellTimer?.use
        // Without a positive configured duration no timer is made and the channel keeps its TX
        // state; the timer is only started later by startDwellTimer.
        if (duration != null && duration > 0) {
            Debugger.v(TAG, "channels[${entry.id}].txState = DWELL_TIMER")
            channel.setTxState(TxState.DWELL_TIMER_ACTIVE)
            notifyChannelUpdate(entry.id)
            txController.setDwell(channel)
            // The timer's listener refreshes the row; the dwellTimer setter also launches one
            // update for the gid.
            val timer = ChannelStatus { notifyChannelUpdate(channel) }
            dwellTimer = createGidToDwellTimerPair(channel, timer)
            channel.dwellTimer = timer
        }
    }

    fun enableTx(channel: Channel, selectionType: TxSelectionType, reason: Int): Boolean {
        val entry = channel.entry
        Debugger.i(TAG, "enableTx ${entry.id} name=${channel.name}, isUserDriven=${selectionType.isUserDriven()}")
        // The controller decides first; when it refuses, no channel state changes and false is
        // returned.
        if (!txController.setTx(channel, reason, selectionType.isUserDriven())) return false

        // Only the first transmitting channel found is reset to NOT_SELECTED before this one is
        // marked SELECTED.
        channelMap.values.firstOrNull { it.isTransmitting() }?.let {
            it.setTxState(TxState.NOT_SELECTED)
            notifyChannelUpdate(it)
        }
        Debugger.i(TAG, "set selected ${entry.id} enableTx")
        channelMap[entry.id]?.setTxState(TxState.SELECTED)
        if (selectionType.isUserDriven()) {
            storeTxChannelToPref(txChannel?.entry?.id ?: -1)
        }
        channel.call?.let { call ->
            val swiped = selectedCall
            // RX follows the new TX call unless the user swiped to another call; the values
            // computed below only feed the log.
            if (swiped == null || swiped.index == call.index) {
                selectForRx(call, false, "enableTx")
                val isHighestPriorityRx = rxPriority.peekRxChannel() == channel
                val areMultipleChannelsActive = rxPriority.rxQueue.size > 1
                Debugger.i(TAG, "Set selected \$${entry.id} ${DebugLog.beSensitive("name=" + channel.name)},selectionType=$selectionType,isHighestPriorityRx=$isHighestPriorityRx,areMultipleChannelsActive=$areMultipleChannelsActive")
            }
        }
        notifyChannelUpdate(channel)
        return true
    }

    fun adhocChannel(): Channel? = channelMap[ADHOC_GID]

    /** Forgets the swiped call (the call the user picked on the list); RX then follows the priority queue again. */
    fun clearCallChannel(reason: String) {
        Debugger.i(TAG, "clearCallChannel r=$reason swiped=${selectedCall?.index}")
        selectedCall = null
    }

    /** The channel of the call in progress; null when no call is current. */
    fun getActiveChannel(): Channel? = channelMap.values.firstOrNull { it.isCurrentCall() }

    /** Rebuilds the channels from the service's current group list; nothing while it has none. */
    fun refreshChannelList() {
        // Runs adapt directly, not through adaptAsync, so it does not wait for adaptMutex.
        groups.getGroupList()?.let { adapt(it) }
    }

    fun channelForUser(uid: Int): Channel? {
        // Returns the first channel with this uid in map order; uids of 0 or below never match.
        return channelsByUid().firstOrNull { channel -> channel.entry.uid == uid }
    }

    fun findChannelForCall(call: EmergencyCall): Channel? {
        // Group calls use their group id, or -2 without an entry; a contact's call uses the
        // contact channel holding a call with the same index, or -2; any other call maps to the
        // adhoc channel. Example: a one-to-one call with uid 42 whose channel holds that call
        // index returns 42's channel.
        val gid = if (call.isGroupCall()) {
            call.groupEntry?.id ?: -2
        } else if (isAdhocCallInContactChannel(call)) {
            channelsByUid().firstOrNull { channel -> channel.call?.index == call.index }?.entry?.id ?: -2
        } else {
            ADHOC_GID
        }
        return channelMap[gid]
    }

    fun channelForUsers(uids: IntArray): Channel? {
        return channelsByUid().firstOrNull { channel -> uids.any { uid -> channel.entry.uid == uid } }
    }

    fun channelsByUid(): ArrayList<Channel> {
        val list = arrayListOf<Channel>()

        channelMap.values.forEach {
            // Keeps channels with a positive uid, which leaves out ordinary groups whose uid is 0
            // or below.
            if (it.entry.uid > 0) {
                list.add(it)
            }
        }

        return list
    }

    /**
     * Null when the controller's dwell gid has no channel, so a stale gid reads as no dwell.
     */
    val dwellTimerChannel: Channel? get() = channelMap[txController.dwellGid.get()]

    /**
     * Only the TX channel during a dwell, null otherwise.
     */
    val dwellingTxChannel: Channel? get() = if (dwellTimerChannel != null) txChannel else null

    val isIdle get() = dwellTimerChannel == null && txChannel?.dwellTimer == null

    fun shouldAutoSelectAdhocForTx(call: EmergencyCall): Boolean {
        val isMoEmergency = txChannel?.let { it.hasEmergency() && it.call?.isMobileOriginated == true }
        Debugger.v(TAG, "shouldAutoSelectAdhocForTX isMoEmergency=$isMoEmergency isMo=${call.isMobileOriginated} callType=${call.callType} sci=${UiTunables.isSingleChannelMode()} classicOnChannel=${isClassicModeOnChannelScreen()} dwellFk=${UiTunables.isDwellEnabled()} active=${txChannel?.isCurrentCall()}")
        val txChannel = this.txChannel
        // An outgoing emergency on TX is not taken over by an incoming call.
        if (txChannel != null && txChannel.hasEmergency()) {
            if (txChannel.call?.isMobileOriginated == true && !call.isMobileOriginated) return false
        }
        // An incoming callType 1 call outside single channel and classic mode is not selected
        // while dwell is enabled or the TX channel is in a call.
        if (call.callType == 1 && !call.isMobileOriginated && !UiTunables.isSingleChannelMode() && !isClassicModeOnChannelScreen()) {
            if (UiTunables.isDwellEnabled()) return false
            if (txChannel?.isCurrentCall() == true) return false
        }
        return true
    }

    /**
     * Null when the controller's TX gid is not in the map, including -1.
     */
    val txChannel: Channel? get() = channelMap[txController.txGid.get()]

    /** The channel whose call is selected for RX. */
    fun selectedRxChannel(): Channel? = channelMap.values.firstOrNull { it.call?.isSelectedForRx() == true }

    /** The D-pad channel screen's name for [restoreUserSetTx]: puts TX back on the user's channel. */
    fun restoreTxChannel() = restoreUserSetTx()

    /** The call detail screen's name for [swipedCall]. */
    fun onSwipedCall(call: EmergencyCall?) = swipedCall(call)

    /** The group member screen's name for [channelMap]. */
    val channels: ConcurrentHashMap<Int, Channel> get() = channelMap

    /** Whether no channel holds a call (the in-call screen then shows no options menu). */
    fun hasNoChannelCallList(): Boolean = channelMap.values.none { it.call != null }

    /** Gives the default callee contact [uid] a contact channel (the collector checked it has none). */
    fun createDefaultCalleeContactChannel(uid: Int) {
        contacts.getContactEntry(uid)?.let { setOnChannelList(it) }
    }

    /** Selects [channel] for TX unless its reception is blocked. */
    fun selectTxIfReceiving(channel: Channel, selectionType: TxSelectionType, reason: String) {
        // Any RX state other than DISABLED allows the selection.
        if (channel.rxState != RxState.DISABLED) {
            selectTxChannel(channel, selectionType, reason)
        }
    }
}
