package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messaging.ChatMessageMetaData
import com.milalia.eptt.android.managers.FeatureManagerListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.jcommon.Debugger
import dispatch.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events2.LiveEvent
import app.snackbar.SingleLiveEvent
import app.voice.LogHelper
import app.messaging.model.CloseMessageActors
import app.messaging.model.KeyBoardEvent
import app.messaging.model.MessagingBackingOutEvent
import app.messaging.model.MessagingEvent
import app.network.Marker
import app.messaging.model.InCallMessEvent
import app.messaging.model.InCallMessagingEvent
import events.BackNavigation
import events.MessagesRead
import events.MessagingContextData
import usecase.ConversationThreadUseCase
import app.calls.ui.ToolbarTitle

class MessagingViewModel(
    private val convThreadUsc: Marker,
    private val featureMngL: FeatureManagerListener,
    private val dispatcher: CoroutineDispatchers,
) : ViewModel() {

    var messagingInitialized: Boolean = false
        private set
    private var threadId: Long = -1

    val messagingState: MutableLiveData<ESMessagingState?> = MutableLiveData()
    val chatEventsHolder: SingleLiveEvent<ESChatEvent?> = SingleLiveEvent()
    val groupListLiveData: SingleLiveEvent<GroupList?> = SingleLiveEvent()
    val contactsHolder: SingleLiveEvent<ContactSearchEvent?> = SingleLiveEvent()
    val groupEntryHolder: SingleLiveEvent<GroupList.Entry?> = SingleLiveEvent()
    val adhocParticipants: SingleLiveEvent<Array<Participant>?> = SingleLiveEvent()
    val selectedEntryHolder: SingleLiveEvent<GroupList.Entry?> = SingleLiveEvent()
    val channelHolder: SingleLiveEvent<GroupList?> = SingleLiveEvent()
    val closeActorsEvent: SingleLiveEvent<CloseMessageActors> = SingleLiveEvent()

    val groupChannelSelection: MutableLiveData<LiveEvent<MessagingEvent?>> = MutableLiveData()

    val contactSelection: MutableLiveData<LiveEvent<MessagingEvent?>> = MutableLiveData()

    val destination: MutableLiveData<MessagingDestination?> = MutableLiveData()

    val threadIdHolder: SingleLiveEvent<Long?> = SingleLiveEvent()

    // Asks the compose screen to show the soft keyboard.
    val keyBoardEvent: SingleLiveEvent<KeyBoardEvent> = SingleLiveEvent()

    // Set when the compose screen is left; the tab screen reads where to go back to.
    val backingOutEvent: MutableLiveData<MessagingBackingOutEvent> = MutableLiveData()

    // Posted by a call screen when it opens messaging during the call.
    val inCallMessEvent: SingleLiveEvent<InCallMessEvent> = SingleLiveEvent()

    // A channel's messages opened from a call screen; the channel list marks them read.
    val inCallMessagingEvent: SingleLiveEvent<InCallMessagingEvent> = SingleLiveEvent()

    // Posted when the compose screen marked a conversation read.
    val messageReadEvent: SingleLiveEvent<MessagesRead> = SingleLiveEvent()

    // The image (uri) the image viewer shows.
    val imageEvent: MutableLiveData<String> = MutableLiveData()

    // The message thread to open (MESSAGE_LIST destination).
    val messagingContextId: MutableLiveData<LiveEvent<MessagingEvent>> = MutableLiveData()

    // The recent-list entry to message (RECENT_LIST destination).
    val recentScreenMessRx: SingleLiveEvent<MessagingEvent> = SingleLiveEvent()

    // The last event that opened the compose screen.
    val messagingEvent: MutableLiveData<LiveEvent<MessagingEvent>> = MutableLiveData()

    // Posted when the compose screen is left, with the list to go back to.
    val backNavigation: SingleLiveEvent<BackNavigation> = SingleLiveEvent()

    /**
     * This runs at construction, so destination is still null and messagingInitialized is false
     * here.
     */
    init {
        this.onStarted()
    }

    /**
     * A false argument emits nothing, so observers only ever receive a close request.
     */
    fun closeMessageActors(closeActors: Boolean) {
        if (closeActors) {
            Debugger.i(TAG, "closeMessageActors closeActors = $closeActors")
            val event = CloseMessageActors(closeActors)
            this.closeActorsEvent.value = event
        }
    }

    fun onStarted() {
        val type = this.destination.value
        LogHelper.logInfoBool("_messagingInitialized get ", this.messagingInitialized, TAG)
        val init = this.messagingInitialized
        Debugger.i(TAG, "onStarted type=$type init=$init")
        // The job runs in viewModelScope and is cancelled when this ViewModel is cleared.
        viewModelScope.launch { onStartedJob(this@MessagingViewModel) }
    }

    /**
     * The started job: every close request the feature manager posts (messageIconFlow) is handed
     * on to the message screens through closeActorsEvent.
     */
    private suspend fun onStartedJob(vm: MessagingViewModel) {
        vm.featureMngL.messageIconFlow.collect { vm.closeMessageActors(it.closeActors) }
    }

    // Returns false when the same participants are already the adhoc call destination
    fun setAdhocParticipants(inCallAdhocPart: Array<Participant>): Boolean {
        // The unchanged-destination check applies only when already in ADHOC_CALL; any other
        // destination is always replaced.
        if (this.destination.value == MessagingDestination.ADHOC_CALL) {
            var err = true
            val existing = this.adhocParticipants.value
            // Equal sizes and each new userId matching exactly one existing entry count as
            // unchanged; two empty arrays also count as unchanged, since the loop never runs.
            if (existing != null && inCallAdhocPart.size == existing.size) {
                for (item in inCallAdhocPart) {
                    val works: List<Participant> =
                        existing.filter { i -> i.userId == item.userId }
                    if (works.size != 1) {
                        err = false
                        break
                    } else {
                        err = true
                    }
                }
                if (err) return false
            }
        }

        // setValue must run on the main thread; destination observers are notified before the new
        // participants are stored.
        this.destination.value = MessagingDestination.ADHOC_CALL
        this.adhocParticipants.value = inCallAdhocPart
        return true
    }

    // Returns false when the same contacts are already the contact list destination
    fun setMessagingContacts(m: MessagingEvent): Boolean {
        if (this.destination.value == MessagingDestination.CONTACT_LIST) {
            val existing = this.contactSelection.value?.peekContent()?.data as ArrayList<*>?
            var err = true
            // m.data must be an ArrayList or the cast throws. Matching is by id with the same size
            // rule, so two empty lists count as unchanged.
            if (existing != null && (m.data as ArrayList<*>).size == existing.size) {
                for (item in m.data as ArrayList<*>) {
                    val works: List<ContactList.Entry> =
                        existing.filter { i -> (i as ContactList.Entry).id == (item as ContactList.Entry).id } as List<ContactList.Entry>
                    if (works.size != 1) {
                        err = false
                        break
                    }
                }

                if (err) {
                    return false
                }
            }
        }
        LogHelper.logInfoInt("setMessagingContacts size=", (m.data as ArrayList<*>).size, TAG)
        this.destination.value = MessagingDestination.CONTACT_LIST
        this.contactSelection.value = LiveEvent(m)

        return true
    }

    // Returns false when the same group is already the group channel destination
    fun setMessagingGroup(m: MessagingEvent): Boolean {
        if (this.destination.value == MessagingDestination.GROUP_CHANNEL_LIST) {
            // Only the group id is compared, so a renamed group with the same id still returns
            // false.
            val existing = this.groupChannelSelection.value?.peekContent()?.data as GroupList.Entry?
            if (existing != null &&
                (m.data as GroupList.Entry).id == existing.id
            )
                return false
        }

        this.destination.value = MessagingDestination.GROUP_CHANNEL_LIST
        this.groupChannelSelection.value = LiveEvent(m)
        LogHelper.logInfoStrings("setMessagingGroup name=", (m.data as GroupList.Entry).name, TAG)

        return true
    }

    fun setMessagingInitialized(init: Boolean) {
        LogHelper.logInfoBools(
            "_messagingInitialized set ",
            this.messagingInitialized,
            " -> ",
            init,
            TAG
        )
        this.messagingInitialized = init
    }

    suspend fun setMessagingThreadId(destination: MessagingDestination, metaData: ChatMessageMetaData?): Boolean {
        // A null metaData returns false at once, without switching to the io dispatcher.
        if (metaData == null) return false

        // The lookup runs on the io dispatcher; the caller resumes on its own context afterwards.
        return withContext(dispatcher.io) {
            messagingThreadIdJob(metaData, destination)
        }
    }

    fun initialize() {
        this.onStarted()
    }

    // Messages the participants of the current call; false when they already are the destination.
    fun buildParticipantData(participants: Array<Participant>): Boolean =
        this.setAdhocParticipants(participants)

    // Sets the compose destination the event names; false when it is already the destination.
    fun createComposeArgs(m: MessagingEvent): Boolean {
        val changed = when (m.destination) {
            MessagingDestination.GROUP_CHANNEL_LIST -> this.setMessagingGroup(m)
            MessagingDestination.CONTACT_LIST -> this.setMessagingContacts(m)
            MessagingDestination.RECENT_LIST -> this.sendGroupMessage(m)
            MessagingDestination.ADHOC_CALL ->
                this.setAdhocParticipants((m.data as Array<*>).filterIsInstance<Participant>().toTypedArray())
            else -> {
                this.destination.value = m.destination
                true
            }
        }
        if (changed) this.messagingEvent.value = LiveEvent(m)
        return changed
    }

    fun dispatch(m: MessagingEvent): Boolean = this.createComposeArgs(m)

    // Messages a group picked from the recent list.
    fun sendGroupMessage(m: MessagingEvent): Boolean {
        this.destination.value = MessagingDestination.RECENT_LIST
        this.recentScreenMessRx.value = m
        return true
    }

    /**
     * Whether live already holds this event (same destination and data) while the destination is
     * showing, so the event need not be posted again.
     */
    fun sameDestination(m: MessagingEvent, live: androidx.lifecycle.LiveData<MessagingEvent>): Boolean =
        destination.value == m.destination && live.value == m

    // The D-pad compose screen's title: the open conversation's participants, group or contact.
    val messTitle: MutableLiveData<ToolbarTitle?> = MutableLiveData()

    /**
     * Opens the conversation of this message: its thread is read from the conversation threads
     * and posted as the messagingContextId event. False when the message has no context or its
     * context has no thread.
     */
    private suspend fun messagingThreadIdJob(metaData: ChatMessageMetaData, destination: MessagingDestination): Boolean {
        // The message context's id is kept in its lastUpdated field.
        val cxtId = metaData.cxtInfo?.lastUpdated ?: -1L
        val thread = if (cxtId == -1L) null else (convThreadUsc as ConversationThreadUseCase).getConversationThread(cxtId)
        Debugger.i(TAG, "messagingThreadIdJob cid=$cxtId destination=$destination found=${thread != null}")
        if (thread == null) return false
        threadId = cxtId
        val data = MessagingContextData(
            MessagingContextData.Thread(MessagingContextData.ContextInfo(cxtId), metaData),
            thread, thread.threadSize, thread.unOpenedCount, thread.firstMessIdInCov, thread.lastSeenMid
        )
        this.destination.postValue(destination)
        this.messagingContextId.postValue(LiveEvent(MessagingEvent(destination, data)))
        return true
    }

    companion object {
        private const val TAG = "SharedMessVM"
    }
}
