/*
 * Drives a shared in-call screen: it inflates a list layout, fills the participant list, shows who
 * holds the floor, tints the border and status bar by call state, and switches the message icon
 * between its read and unread images. The current call arrives two ways. It comes from
 * callDetailViewModel's live data into initCall, and as whole call states through
 * processCallEvent, which onResume also replays from the last stored state. currentCall is the
 * shared state: initCall replaces it only when the call object differs, and resetCurrentCall
 * clears it. onCreateView must run first, because it assigns the binding every other method reads.
 */
package com.milalia.eptt.android.fragment

import app.diff.ParticipantDiffCallback
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.ui.AudioPathViewModel
import app.ui.binding.ListBaseBinding
import app.chat.CallDetailState as InCallScreenState
import androidx.core.content.ContextCompat as ColorResourceRefs
import androidx.core.content.ContextCompat
import com.milalia.eptt.android.R
import com.milalia.eptt.android.adapter.CallAdapter
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.android.di.base.ESChatDaggerFragment
import com.milalia.eptt.android.model.UiCallFloorStates
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.optionmenus.CallViewOptionsMenu
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.CallDetailViewModel
import com.milalia.eptt.android.viewmodel.InCallScreenViewModel
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.jcommon.Debugger
import extensions.styleList
import androidx.recyclerview.widget.DiffUtil
import app.util.DividerDecoration as decorateList
import app.messaging.model.InCallMessEvent
import app.messaging.model.InCallMessageStatus
import app.messaging.model.MessagingEvent
import app.events.dispatch.ViewStateProvider
import app.injection.ServiceBindingManager
import app.util2.ResourceHelper
import app.network.ConfigurationUseCase
import app.view.state.CallDetailViewState
import app.view.state.ComposeViewState
import javax.inject.Inject
import com.milalia.eptt.android.dialog.DialogFactory

/**
 * Base class of the in-call screens.
 *
 * The [onViewCreated] sets up the static parts of the call screen,
 * and the current call is set in [initCall].
 */

abstract class BaseInCallScreenFragment(
    private val viewState: CallDetailViewState
) : ESChatDaggerFragment(), ViewStateProvider {
    /**
     * Injected before onViewCreated reads it; handed to the adapter, and its feature check picks
     * the messaging destination in navigateToMessage.
     */
    @Inject
    lateinit var cuc: ConfigurationUseCase

    /**
     * Scoped to this fragment, so each in-call screen gets its own instance, while the three view
     * models below are shared by every fragment of the activity.
     */
    val inCallViewModel: InCallScreenViewModel by viewModels { eschatViewModelFactory }
    private val messageViewModel: MessagingViewModel by activityViewModels { eschatViewModelFactory }
    val callDetailViewModel: CallDetailViewModel by activityViewModels { eschatViewModelFactory }
    protected val audioPathViewModel: AudioPathViewModel by activityViewModels { eschatViewModelFactory }

    @Inject
    lateinit var optionMenuManager: CallViewOptionsMenu

    @Inject
    lateinit var navigator: ESChatNavigation

    /**
     * Assigned in onViewCreated, so processCallEvent and onResume may only run after the view has
     * been created.
     */
    lateinit var callAdapter: CallAdapter
    /**
     * Assigned in onCreateView and read by every view update and by the binding extension
     * properties at the end.
     */
    lateinit var callViewBinding: ListBaseBinding

    /**
     * The call last accepted by initCall; it is compared with != so that repeated states for the
     * same call skip set-up.
     */
    var currentCall: EmergencyCall? = null

    // Talker animation
    var talkerAnimation: AnimationDrawable? = null

    /**
     * Sets up the message icon, the participants list and the observers
     * of the call and message events.
     */
    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        Debugger.i(TAG, " onViewCreated : called at the In Call Screen fragment ")

        // The message icon stays in the layout but is shown only when the call configuration
        // enables classic messaging.
        callViewBinding.imvInClassicCallMess.apply {
            isVisible = inCallViewModel.callConfig.isClassicMessagingEnabled()
        }
        inCallViewModel.setInCallScreenActive(true)
        val tunables = uiTunables
        val useCase = cuc

        // A fresh adapter starts empty on each view creation, so rows reappear only when
        // processCallEvent next delivers participants.
        callAdapter = CallAdapter(tunables, useCase)

        // Setup the roster view (RecyclerView)
        callViewBinding.participantsRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            styleList(this)
            decorateList(this)
            adapter = callAdapter
        }

        // With the service bound and classic mode on the channel screen, the first active call is
        // pushed into the view model now, so the observer below sets the screen up at once; with
        // no active call nothing is emitted.
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.let { it.service.coreManager }?.run {
                if (platformInfo.classicModeOnChannelScreen) {
                    val firstCall = callManager.activeCalls.firstOrNull() as EmergencyCall?
                    if (firstCall != null) {
                        callDetailViewModel.emitCurrentCallAtInCallScreen(firstCall)
                    }
                }
            }
        }

        // Null values are skipped, so clearing the current call does not tear the screen down;
        // this path passes no state, so initCall leaves the border unchanged.
        callDetailViewModel.currentCallLiveData.observe(viewLifecycleOwner) { call ->
            if (call != null) {
                Debugger.s(TAG, "initCall ${call.describe()}")
                initCall(call, null)
            }
        }

        /* OBSERVERS */
        Debugger.i(TAG, " message had been read")

        messageViewModel.messageReadEvent.observe(viewLifecycleOwner) {
            Debugger.i(
                "ICVM",
                "messageReadEvent : ${it.info.name} value is ${it.isRead} "
            )
            // A groupId of -1 marks a call without a group; the read flag is then matched against
            // the call's contact set instead.
            val groupUid = inCallViewModel.groupId
            val uid = inCallViewModel.inCallMessageStatus
            if (groupUid != -1) {
                // The read flag holds only for a read event of this group: read event for group 5
                // while the call is on group 5 gives true, on group 7 gives false.
                uid.postValue(
                    InCallMessageStatus(
                        false,
                        it.isRead && it.info.groupId == groupUid,
                        false,
                        0,
                    )
                )
                Debugger.i(
                    "ICVM",
                    "messageReadEvent : read event for current group ${it.isRead}"
                )
            } else {
                // Both contact lists are sorted first, so order is ignored: ids [3, 1] match [1,
                // 3]; a null contact list never equals the call's list, giving false.
                uid.postValue(
                    InCallMessageStatus(
                        false,
                        it.isRead &&
                            it.info.contactIds?.toList()?.sorted() == inCallViewModel.contactIds.sorted(),
                        false,
                        0,
                    )
                )
                Debugger.i(
                    "ICVM",
                    "messageReadEvent :read event for current contacts ${it.isRead}"
                )
            }
        }

        // Receives the statuses posted above as well as any others posted to this live data, and
        // redraws the icon for each.
        inCallViewModel.inCallMessageStatus.observe(viewLifecycleOwner) {
            Debugger.i(TAG, "observeInCallMessageStatus  newMess = ${it.newMessage} messageRead = ${it.messageRead}")
            callViewBinding.imvInClassicCallMess.setImageResource(
                if ((it.newMessage && !it.messageRead) || it.prevUnreadMess) {
                    R.drawable.ic_new_message_green_24dp
                } else R.drawable.ic_message_white_24dp
            )
        }


    }

    /**
     * Reconcile a "new" call reference from the view model against
     * the "current" call already set up.
     */
    open fun initCall(
        callObject: EmergencyCall?,
        callScreenState: InCallScreenState?
    ) {
        val uiCallState = callScreenState?.callState
        val callId = callObject?.getId()
        val currentCallId = currentCall?.getId()
        Debugger.i(TAG, "initCall initialized=false callScreenState=$uiCallState,callObject=$callId,currentCall=$currentCallId")
        // A null call returns before anything changes, so currentCall and the view model keep the
        // previous call.
        if (callObject == null) {
            Debugger.w(TAG, "initCall call object is null")
            return
        }

        // Invariant: call object is non-null
        if (callObject != currentCall) { //Invariant: must be a new call
            // The fragment's field and the view model's active call are updated together, so both
            // point at the same call.
            currentCall = callObject
            inCallViewModel.setActiveCall(callObject)
            // The border is tinted only when a state comes with the call; calls from the live-data
            // observer leave it to the next processCallEvent.
            if (callScreenState != null) {
                val statusColor = callScreenState.floorState
                val mainView = callViewBinding.mainView
                val background = ContextCompat.getDrawable(mainView.context, statusColor.inCallBorderId)
                mainView.background = background
            }
        }
    }

    fun setUpTalkerView(text: String, callScreenState: InCallScreenState) {
        Debugger.s(TAG, "setUpTalkerView text=$text takenTalker=${callScreenState.talker.name}")
        // The animation runs only when the configuration enables it and the floor is not IDLE;
        // otherwise the icon is hidden and any running animation stopped.
        if (inCallViewModel.callConfig.isTalkerAnimationEnabled() && callScreenState.floorState != UiCallFloorStates.IDLE
        ) {
            // show the talker animation while the floor is not idle
            callViewBinding.imvInCallRecoding.apply {
                isVisible = true
                setBackgroundResource(R.drawable.rigs_talker_anim)
                // The cast needs the background resource to be an animation drawable; the
                // reference is kept so the else branch can stop it later.
                talkerAnimation = background as AnimationDrawable
                talkerAnimation!!.start()
            }
        } else {
            callViewBinding.imvInCallRecoding.apply {
                // INVISIBLE rather than GONE keeps the icon's space, so the talker text does not
                // shift as the floor changes.
                visibility = View.INVISIBLE//while hiding the view keeping the same size
                talkerAnimation?.stop()
            }
        }

        callViewBinding.talker.text = text
    }

    /**
     * Clears the call here and in the shared view model; the observer in onViewCreated ignores the
     * resulting null.
     */
    fun resetCurrentCall() {
        Debugger.v(TAG, "resetCurrentCall")
        currentCall = null
        callDetailViewModel.setCurrentCall(null)
    }

    /**
     * Final, so every subclass uses the same layout; attachToParent is false because the fragment
     * manager attaches the returned root.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ListBaseBinding.inflate(
        inflater, container, false
    ).also { callViewBinding = it }
        .root

    /**
     * A call that is not internal is always titled external; an internal call uses its resource
     * title and falls back to the external title when there is none.
     */
    fun getCallTitle(): String {
        if (!inCallViewModel.callUseCase.isInternal()) {
            return getString(R.string.external_call)
        }
        currentCall?.let { call ->
            ResourceHelper.getCallTitle(call, requireContext())?.let { groupName ->
                return groupName
            }
        }
        return getString(R.string.external_call)
    }

    fun processCallEvent(callScreenState: InCallScreenState) {
        val emgCallActive = callScreenState.emergencyActive
        val ackEmg = callScreenState.call.isEmergencyAcknowledged()
        val floorState = callScreenState.floorState
        Debugger.i(TAG, "processCallEvent emgActive=$emgCallActive ackEmg=$ackEmg floorState=$floorState")
        // initCall runs first so currentCall and the active call are set before the status bar,
        // talker line, border and list are redrawn.
        initCall(callScreenState.call, callScreenState)
        setUpInCallStatusBar(emgCallActive)

        val status = floorState
        when (status) {
            UiCallFloorStates.TAKEN -> {

                val call =
                    callScreenState.talker
                val talkerId = call.userId
                // A talker with a user id shows its own name, or the external-name string when
                // that name is empty.
                val talkByUser = if (talkerId != -1) {
                    call.name.takeIf {
                        it.isNotEmpty()
                    } ?: getString(R.string.external_name)
                } else {
                    // The talker name carries the user id after the '.'

                    val floorTalker =
                        call.name.split(".")
                    // A talker without a user id (-1) carries it in its name after the first '.',
                    // e.g. "x.42" gives 42; with no '.' the id stays -1 and no participant
                    // matches. A non-numeric part after the '.' also leaves the id at -1.
                    val userId = if (floorTalker.size > 1) floorTalker[1].toIntOrNull() ?: -1 else -1
                    // The parsed id is matched against the participants; with no match, or no
                    // list, the raw talker name is shown.
                    callScreenState.participants?.find { part ->
                        part.userId == userId
                    }?.let {
                        ParticipantNames.formatParticipant(
                            it
                        )
                    } ?: callScreenState.talker.name
                }
                // The floor state's string is joined straight to the talker name with nothing
                // between them; without a context the external-name string takes its place.
                val personName = context?.getString(status.stringId)
                    ?: getString(R.string.external_name)
                val talker = personName + talkByUser
                setUpTalkerView(talker, callScreenState)
            }
            else -> {
                val personSpeakingText = context?.getString(status.stringId)
                    ?: getString(R.string.external_name)
                setUpTalkerView(personSpeakingText, callScreenState)
            }
        }
        // update border color on each call state update
        callScreenState.floorState.let { statusColor ->
            callViewBinding.mainView.background =
                ContextCompat.getDrawable(callViewBinding.mainView.context, statusColor.inCallBorderId)

        }
        // Only a non-empty list is used, locked while it is copied so other code holding the same
        // lock cannot change it mid-copy.
        callScreenState.participants?.takeIf { it.isNotEmpty() }?.let { pl ->
            synchronized(pl) {
                Debugger.i("ICSA", "getParticipantList: size=${pl.size}")
                // The copy is sorted, so the list held by the call state is never reordered.
                val list = ArrayList<Participant>().apply { addAll(pl) }

                // Sort here and pass it along to the adapter
                val newList = CallAdapter.sortParticipants(list)
                // The diff must be computed while the adapter still holds the old rows; the list
                // is replaced next, and only then are updates dispatched, so rebinding reads the
                // new rows.
                val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                    ParticipantDiffCallback(
                        callAdapter.participants, newList, callAdapter.viewModel, 0))
                callAdapter.participants.let { adapterList ->
                    adapterList.removeAll(adapterList.toSet())
                    adapterList.addAll(newList)
                    diffResult.dispatchUpdatesTo(callAdapter)
                }
            }
        } ?: run {
            Debugger.w(TAG, "processCallEvent null or empty participant list")
            // An empty or missing participant list clears the items and notifies the adapter,
            // so rows already drawn are removed from the screen.
            callAdapter.participants.clear()
            callAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Observers go first, while viewLifecycleOwner is still valid, then the binding is unbound
     * before the base class destroys the view.
     */
    override fun onDestroyView() {
        removeCallObservers()
        callViewBinding.unbind()
        super.onDestroyView()
    }


    /**
     * Open so subclasses can drop their own observers too; only observers owned by the view
     * lifecycle are removed.
     */
    open fun removeCallObservers() {
        audioPathViewModel.audioPath.removeObservers(viewLifecycleOwner)
        messageViewModel.messageReadEvent.removeObservers(viewLifecycleOwner)
    }

    /**
     * The status bar shows the emergency colour while an emergency is active and the normal colour
     * otherwise.
     */
    private fun setUpInCallStatusBar(emgCallActive: Boolean) {
        Debugger.i(TAG, " setUpInCallStatusBar : emgCallActive $emgCallActive")
        callViewBinding.call.apply {
            if (emgCallActive) {
                val emg = ColorResourceRefs.getColor(context, R.color.call_bg_emg_active)
                setBackgroundColor(
                    emg
                )
            } else {
                setBackgroundColor(
                    ColorResourceRefs.getColor(context, R.color.call_bg_normal)
                )
            }
        }
    }

    // region ViewStateProvider

    final override fun getViewState(): ViewState {
        return viewState
    }

    /**
     * Replays the last stored call state, so the screen is current on return even when no new
     * state has been emitted since.
     */
    override fun onResume() {
        super.onResume()
        val inCallScreenState = callDetailViewModel.getInCallScreenState().value
        Debugger.i(TAG, "onResume inCallScreenState=$inCallScreenState")
        inCallScreenState?.let {
            processCallEvent(it)
        }
    }

    fun navigateToMessage() {
        var messageOpened = false
        val call = currentCall
        // An active call opens messaging for its group, taken from the view model's current call;
        // otherwise the view model's participants form an ad hoc conversation.
        if (call != null && call.isActive()) {
            var groupEntry: GroupList.Entry? = null
            inCallViewModel.currentCall?.let { current ->
                groupEntry = current.getGroupEntry()
            }
            groupEntry?.let { grpEntry ->
                Debugger.s(
                    TAG,
                    " group name is ${grpEntry.name}"
                )

                val channelList: MessagingDestination = MessagingDestination.RECENT_LIST
                // The destination is the group channel list when the configuration's feature check
                // passes, otherwise the recent list.
                val event = MessagingEvent(
                    if (cuc.isFeatureEnabled(23)) {MessagingDestination.GROUP_CHANNEL_LIST}
                    else {channelList}, grpEntry)
                messageOpened = messageViewModel.setMessagingGroup(event)
            } ?: Debugger.i(TAG, "navToComposeFragment grp entry is null")

        } else {
            val inCallParticipants = inCallViewModel.participants
            Debugger.i(
                "ICVM",
                "getInCallParticipants partSize=${inCallParticipants.size}"
            )
            messageOpened = messageViewModel.setAdhocParticipants(inCallParticipants.toTypedArray())
        }

        // Marks the message view model as opened from a call before the compose screen appears.
        messageViewModel.inCallMessEvent.value = InCallMessEvent

        // Compose opens either by navigation or by switching the app's view state, after the
        // options menu has been refreshed.
        if (uiTunables.openComposeDirectly) {
            navigator.navigateTo(ESChatScreen.Compose)
        } else {
            activity?.invalidateOptionsMenu()
            appViewState.changeViewState(ComposeViewState.instance)
        }
    }

    /** The screen's binding, as the in-call screens read it. */
    fun getBinding(): ListBaseBinding = callViewBinding

    /** The view model that holds the screen's call and its state. */
    fun getCallScreenViewModel(): CallDetailViewModel = callDetailViewModel

    /** The call's options menu. */
    val optionsMenu: CallViewOptionsMenu get() = optionMenuManager

    /**
     * Returns the dialog factory field of the base fragment.
     */
    fun getDialogHelper(): DialogFactory = dialogFactory

    /** The screen lets go of its call once the call is over. */
    fun closeInCallScreen() {
        // Closing only releases the call, here and in the shared view model; the view stays until
        // the fragment removes it.
        resetCurrentCall()
    }

    companion object {
        /**
         * Log tag for this class's messages; the observers also log under a second tag.
         */
        private const val TAG = "BICSF"
    }
}

/*
 * The in-call screen's views in ListBaseBinding (layout in_call_screen_fragment): the root holds the
 * call border, the content layout is the call's status bar with the talker line, its animation, the
 * message icon and the end-call (audio path) button, and the list shows the participants.
 */
val ListBaseBinding.mainView: android.widget.RelativeLayout get() = listContainer
val ListBaseBinding.call: androidx.constraintlayout.widget.ConstraintLayout get() = contentLayout
val ListBaseBinding.talker: android.widget.TextView get() = titleText
/**
 * The end-call control is the layout's first image.
 */
val ListBaseBinding.endCall: android.widget.ImageView get() = firstImage
val ListBaseBinding.imvInCallRecoding: android.widget.ImageView get() = secondImage
val ListBaseBinding.imvInClassicCallMess: android.widget.ImageView get() = thirdImage
val ListBaseBinding.participantsRecyclerview: androidx.recyclerview.widget.RecyclerView get() = recyclerView
/**
 * Looked up by id on every access rather than through a binding field; requireViewById throws if
 * the layout has no such view.
 */
val ListBaseBinding.addGroupIcon: android.widget.ImageView get() = root.requireViewById<android.widget.ImageView>(R.id.add_group_icon_imageView)
