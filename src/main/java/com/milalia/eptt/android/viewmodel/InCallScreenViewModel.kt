package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milalia.eptt.android.domain.ConversationThreadUseCaseImpl
import com.milalia.eptt.android.domain.MessageUseCaseImpl
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import dispatch.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.voice.LogHelper
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener
import app.incall.CwTabNavigationIn
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import app.network.Marker
import app.network.MessageUseCase
import app.view.state.UnknownViewState
import app.messaging.model.InCallMessageStatus
import app.events.dispatch.EventHandler

/**
 * Tracks the active call for the in-call screen.
 * A group call is identified by its group id; an adhoc call has no group id,
 * so the participants' user ids are kept instead.
 */
class InCallScreenViewModel(
    val threadUseCase: Marker,
    val messageUseCase: MessageUseCase,
    val commonUseCase: ConfigurationUseCase,
    val callManagerUseCase: CallUseCase,
    val channelUseCase: ChannelListUseCase,
    val inCallWidgetNavigator: CwTabNavigationIn,
    private val messageEventListener: MessageManagerEventListener,
    private val dispatcher: CoroutineDispatchers,
    private val appScope: CoroutineScope,
) :
    ViewModel() {

    var currentCall: EmergencyCall? = null

    private var messageListenersRegistered = false

    var activeCallId: Long = -1
    var groupId = -1
    @JvmField var inCallUserIds = arrayListOf<Int>()
    val participantsList = ArrayList<Participant>()
    val liveData = MutableLiveData<Any>()
    private val messageJobs = HashSet<Job>()

    init {
        Debugger.i(TAG, "init")
    }

    fun endCall(i: Int) {
        currentCall?.let {
            Debugger.i(TAG, "endCall : ending the call ")
            // The same int is passed to requestFloor and to the navigator state update.
            it.requestFloor(i)
            inCallWidgetNavigator.processEndCallReason(i, UnknownViewState.instance)
            // Clearing the call makes further endCall calls do nothing until setActiveCall runs
            // again.
            currentCall = null
            inCallUserIds.clear()
        }
    }

    suspend fun getUnreadMessForCxt(): Boolean {
        // Before activeCallId is resolved (still -1), there are no unread messages.
        if (activeCallId > -1) {
            val count = (threadUseCase as ConversationThreadUseCaseImpl)
                .getUnOpenedMessageCountForCxt(activeCallId)
            return (count as Int) > 0
        }
        return false
    }

    fun setActiveCall(call: EmergencyCall) {
        currentCall = call
        if (call.isGroupCall()) {
            Debugger.i(TAG, "getCallType : we are in a group call")
            // A group call without a group entry leaves groupId at -1.
            groupId = currentCall?.groupEntry?.id ?: -1
            LogHelper.logInfoInt("getCallType: groupId is ", groupId, TAG)
        } else {
            // otherwise we must be in an adhoc call
            inCallUserIds.clear()
            participantsList.clear()

            currentCall?.participants?.let { participants ->
                if (participants.isNotEmpty()) {
                    Debugger.i(
                        TAG,
                        "getCallType : we are in an adhoc call partSize=${participants.size}"
                    )
                    participantsList.addAll(participants)
                    inCallUserIds =
                        (messageUseCase as MessageUseCaseImpl).getParticipantUids(participants) as ArrayList<Int>
                    LogHelper.logInfoInt(
                        "getCallType: inCallUserIds size is ",
                        inCallUserIds.size,
                        TAG
                    )
                }
            }
        }
        // The chat id is resolved in the app scope, so it can finish after this method returns;
        // until then, activeCallId keeps its earlier value.
        appScope.launch {
            currentCall?.let {
                activeCallId = messageUseCase.getEschatIdForCall(it)
            }
        }
        Debugger.i(TAG, " set group Id is $groupId ")
    }

    fun setUpMessageListeners(registerListeners: Boolean) {
        LogHelper.logInfoBool("setUpMessageListeners : register listeners =", registerListeners, TAG)

        // The flag keeps a second collector from being launched when registering twice.
        if (registerListeners && !messageListenersRegistered) {
            val routineItem = viewModelScope.launch {
                    withContext(dispatcher.io()) {
                        Debugger.i(TAG, "messageEvents : in call processor ")
                        messageEventListener.eventFlow.collect(EventHandler(29, this@InCallScreenViewModel))
                    }
            }
            messageJobs.add(routineItem)

            messageListenersRegistered = true
        } else if (!registerListeners && messageListenersRegistered) {
            // Stop listening
            Debugger.i(TAG, "unregister ")

            // The jobs are cancelled, the set is cleared and the flag is reset, so listeners can
            // be registered again later.
            messageJobs.forEach {
                it.cancel(null)
            }
            messageJobs.clear()
            messageListenersRegistered = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope jobs end when the model is cleared anyway; this also resets the
        // registration flag.
        setUpMessageListeners(false)
    }

    /**
     * The message icon's state: a new message for this call and whether it was read. It is
     * [liveData], where the message events for the call's conversation post it.
     */
    @Suppress("UNCHECKED_CAST")
    val inCallMessageStatus: MutableLiveData<InCallMessageStatus>
        get() = liveData as MutableLiveData<InCallMessageStatus>

    /** The call this screen shows, as the screen's base names it. */
    val callUseCase: CallUseCase get() = callManagerUseCase

    /** The user ids of an adhoc call's participants. */
    val contactIds: List<Int> get() = inCallUserIds

    /** The participants of an adhoc call. */
    val participants: List<Participant> get() = participantsList

    /** What the call screen shows, read from the configuration. */
    val callConfig = CallConfig()

    inner class CallConfig {
        /** The message icon is shown when messaging is enabled. */
        fun isClassicMessagingEnabled(): Boolean = commonUseCase.isMessagingEnabled()

        /** The talker animation runs on every screen that has a touch UI. */
        fun isTalkerAnimationEnabled(): Boolean = !commonUseCase.isLimitedMode()
    }

    /** The screen listens for the call's messages while it is shown. */
    fun setInCallScreenActive(active: Boolean) {
        setUpMessageListeners(active)
    }

    /** A call swiped to on the in-call screen becomes the transmit channel's call. */
    fun setActiveSwipedCallAsTx(call: EmergencyCall) {
        Debugger.i(TAG, "setActiveSwipedCallAsTx i=${call.id}")
        channelUseCase.findChannelForCall(call)?.let {
            channelUseCase.selectTxChannel(it, ChannelListUseCase.TxSelectionType.USER, "swiping into active channel")
        }
    }

    /** Blocks the group of the call, so its calls are no longer received. */
    fun blockGroupCall(entry: GroupList.Entry?) {
        entry?.let {
            Debugger.i(TAG, "blockGroupCall gid=${it.id}")
            channelUseCase.blockChannel(it.id, true)
        }
    }

    companion object {
        const val TAG = "ICVM"
    }
}

/**
 * The message context id of a call: its group's context for a group call, its participants' for
 * an adhoc call; -1 when the call has none.
 */
private fun MessageUseCase.getEschatIdForCall(call: EmergencyCall): Long =
    if (call.isGroupCall) {
        call.groupEntry?.let { groupContextIdOrNull(it) } ?: -1L
    } else {
        getContextIdByContacts((this as MessageUseCaseImpl).getParticipantUids(call.participants))
    }
