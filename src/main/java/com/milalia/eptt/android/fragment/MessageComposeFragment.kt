/*
 * Shows one message conversation with a compose bar, and chooses which conversation to load from
 * selection events published on the activity-shared MessagingViewModel. onCreateView inflates the
 * binding, and onViewCreated copies its views into fields, sets up the thread list and starts the
 * observers. Handlers such as processMessagingGroup record the destination on
 * ConversationUiViewModel, set contacts or a title there, and load the thread through
 * MessageComposeViewModel. All of them finish by marking messaging initialized, so onResume does
 * not replay the selection. Public flags such as userAtBottom, showJumpToBottom and scrollPending
 * are shared by the scroll, jump-to-bottom and last-seen logic. Images pass through a permission
 * check, a picker, optional cropping and a size filter before they are sent.
 */
package com.milalia.eptt.android.fragment

import analytics.ScreenTracker
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.channel.list.ImageAttachmentListener
import app.channel.list.ImageAttachmentState
import app.channel.list.ImageClickListener
import app.ui.binding.MainScreenBinding
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.milalia.eptt.android.R
import com.milalia.eptt.android.adapter.MessageThreadAdapter
import com.milalia.eptt.android.common.ChannelInfo
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.android.di.base.ESChatDaggerFragment
import com.milalia.eptt.android.domain.DestinationStore
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.messaging.ImageScaler
import com.milalia.eptt.android.messaging.JumpIconState
import com.milalia.eptt.android.messaging.MessageEventRouter
import com.milalia.eptt.android.messaging.RemoteContactMessagingUseCase
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.android.util.ext.doWhenViewReady
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.MessageComposeViewModel
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger
import app.ui.handlers.MessageActionListener
import app.ui.handlers.MessageListScrollListener
import conversation.ConversationUiViewModel
import app.calls.ui.ToolbarTitle
import events.BackNavigation
import app.messaging.model.UnOpenedMessage
import events.MessagesRead
import events.MessagingContextData
import app.messaging.model.MessagingEvent
import app.datetime.DateFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.events2.EventObserver
import app.messaging.ContactResolver
import app.messaging.CanSendToGroupChecker
import app.messaging.UiMessageReceiver
import recipients.RecipientUtil
import app.events.dispatch.ViewStateProvider
import app.view.state.ViewImageViewState
import app.view.state.ComposeViewState
import titles.ThreadTitle
import app.network.ConfigurationUseCase
import app.talnedor.bridge.ListenerRegistry
import app.network.MessageUseCase
import app.network.PermissionRequest
import app.network.RecentCallsUseCase
import viewext.applyListDefaults
import util.hide
import viewext.isImageSizeAllowed
import app.text.Intrinsics
import util.show

/**
 * Implements the click, image, message-action and attachment listener interfaces itself, so
 * setClickListeners can hand this same instance to the buttons and to both adapters.
 */
open class MessageComposeFragment :
    ESChatDaggerFragment(), View.OnClickListener, ImageClickListener, MessageActionListener,
    ImageAttachmentListener, ViewStateProvider {
    companion object {
        const val NO_FLAGS = 0

        /**
         * A resId of -1 means the title is carried as text; any other value is loaded as a string
         * resource. An empty result falls back to compose_title, so ToolbarTitle(resId = -1,
         * string = "") shows the compose title. In single-pane layouts the text goes to
         * footerView. Otherwise it becomes the shared tab title, because onViewCreated hides the
         * app bar in that layout.
         */
        @JvmStatic
        fun updateToolbarTitle(
            fragment: MessageComposeFragment,
            uiState: ToolbarTitle
        ) {
            val title: String = run {
                if (uiState.resId != -1) {
                    fragment.getString(uiState.resId)
                } else {
                    uiState.string
                }
            }
            if (fragment.navigator.isSinglePane()) {
                fragment.composeBinding.footerView.text = title.ifEmpty { fragment.getString(R.string.compose_title) }
            } else {
                fragment.tabViewModel.tabTitle.value =
                    title.ifEmpty { fragment.getString(R.string.compose_title) }
            }
        }
    }

    @Inject
    lateinit var dateFor: DateFormatter

    @Inject
    lateinit var imageUtil: ImageScaler

    @Inject
    lateinit var messUsc: MessageUseCase

    @Inject
    lateinit var listenerUseCase: ListenerRegistry

    @Inject
    lateinit var commUsc: ConfigurationUseCase

    @Inject
    lateinit var recentUseCase: RecentCallsUseCase

    @Inject
    lateinit var messServiceApi: MessageEventRouter

    @Inject
    lateinit var remoteContactUsc: RemoteContactMessagingUseCase

    @Inject
    lateinit var permissionQueueUseCase: PermissionQueueUseCase

    @Inject
    lateinit var grpMessagingBlocked: CanSendToGroupChecker

    @Inject
    lateinit var grpListUseCase: GroupListUseCase

    lateinit var threadAdapter: MessageThreadAdapter
    lateinit var composeBinding: MainScreenBinding
    lateinit var messageList: RecyclerView
    lateinit var scrollToBottom: ImageView
    lateinit var emptyConversationGroup: Group
    lateinit var scrollToBottomVisibility: Group
    lateinit var attachImage: ImageView
    lateinit var messageInput: TextInputEditText
    lateinit var imageAttachmentView: Group
    lateinit var sendMessBtn: ImageView
    lateinit var pullToRefresh: SwipeRefreshLayout
    lateinit var txtPullToLoadPrevious: TextView

    /**
     * -1 means no last-seen message. It is filled from MessagingContextData in
     * processMessagingContextId and set back to -1 in onDestroyView.
     */
    @JvmField
    var lastSeenMessageId = -1L
    /**
     * Set only by a true jumpToBottom emission and cleared only in onDestroyView. Together with
     * userAtBottom it decides whether the jump button shows and which branch handleJumpToBottom
     * takes.
     */
    @JvmField
    var showJumpToBottom: Boolean = false
    /**
     * Raised by postScrollToPosition. handleJumpToBottom needs it true before a second tap can
     * move on to the last message.
     */
    var scrollPending = false
    /**
     * True after handleJumpToBottom has moved to the first new message and is waiting for the next
     * tap to reach the end.
     */
    var jumpRequested = false
    var listenersRegistered = false
    var fragmentActive = false
    @JvmField
    var messagingLoaded = false
    /**
     * Read by threadAdapterObserver to keep the list pinned to the end on inserts, and by the
     * jump-button logic.
     */
    @JvmField
    var userAtBottom = false

    /**
     * When non-null, its firstNewMessId is the first jump target in handleJumpToBottom. When null,
     * a jump goes straight to the last message.
     */
    @JvmField
    var pendingMessagingData: UnOpenedMessage? = null

    /**
     * Holds the image most recently passed to launchImageCrop, including in limited mode, where no
     * crop is started.
     */
    var pendingImageUri: Uri? = null

    /**
     * True only while an images permission request submitted by requestPermission is outstanding.
     * While true, it also stops requestPermission from queuing a request for any other id, until
     * onResume clears it.
     */
    var permissionRequested: Boolean = false

    lateinit var threadLayoutManager: LinearLayoutManager

    /**
     * Built lazily because the constructor needs requireContext, which throws before the fragment
     * is attached.
     */
    val imagesAdapter by lazy {
        ImageAttachmentState(
            ::imageAttachedCount,
            requireContext(),
            uiTunables
        )
    }

    /**
     * This view model and tabViewModel are shared with the activity, which is how selection events
     * and the tab title cross screens. composeVm and conversationUiVm belong to this fragment
     * alone.
     */
    val messageViewModel: MessagingViewModel by activityViewModels { eschatViewModelFactory }

    val composeVm: MessageComposeViewModel by viewModels { eschatViewModelFactory }

    val conversationUiVm: ConversationUiViewModel by viewModels { eschatViewModelFactory }

    val tabViewModel: TabViewModel by activityViewModels { eschatViewModelFactory }

    /**
     * Enabled from creation. onCreate registers it with this fragment as lifecycle owner, so the
     * dispatcher uses it only while the fragment is started and drops it when the fragment is
     * destroyed.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            back()
        }
    }

    /**
     * A pull-to-refresh loads older messages without jumping to the bottom.
     */
    @JvmField
    val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        loadMoreMessages(false)
    }

    /**
     * Created as a property initializer because activity-result launchers must be registered
     * before the fragment is created. Only a successful crop with a content URI reaches
     * imageSelected, as a one-element list.
     */
    val imageCropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            result.uriContent?.let { imageSelected(listOf(it)) }
        }
    }

    /**
     * Keeps the newest message in view. When rows are inserted while the user is at the bottom,
     * the list scrolls to the last item; otherwise the position is left alone.
     */
    val threadAdapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (userAtBottom) {
                scrollToLastMessage()
            }
        }
    }

    /**
     * Built with this fragment. It is added to the thread list in onViewCreated and removed in
     * onDestroyView.
     */
    val scrollListener = MessageListScrollListener(this)

    // Target of the attached images adapter's count callback
    private fun imageAttachedCount(count: Int) {
        Intrinsics.setViewVisible(imageAttachmentView, count > 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view models are set up and messagingInitialized is cleared first, so a selection
        // that the observers below deliver, or that onResume replays, is handled as new.
        messageViewModel.initialize()
        messageViewModel.setMessagingInitialized(false)

        composeVm.onStarted()

        conversationUiVm.initialize()
        // The listeners registered here are unregistered in onDestroyView, which ties them to the
        // view's lifetime.
        listenerUseCase.registerESChatListeners(messServiceApi)
        // Every view field is taken from the binding before the adapter and setClickListeners run.
        // Those read the lateinit fields and would throw if any were still unassigned.
        composeBinding.also {
            it.constraintContainer.visibility = if (navigator.isSinglePane()) View.GONE else View.VISIBLE
            messageList = it.listSecondary
            scrollToBottom = it.imageOne
            sendMessBtn = it.imageTwo
            emptyConversationGroup = it.groupTop
            scrollToBottomVisibility = it.groupEmpty
            attachImage = it.imageThree
            messageInput = it.searchInput
            imageAttachmentView = it.groupBottom
            pullToRefresh = it.swipeRefresh
            txtPullToLoadPrevious = it.subtitleView
            // Single pane: the fragment's own toolbar becomes the action bar, with an up arrow
            // that calls back(). Two pane: the shared tab title is set and the app bar is hidden.
            if (navigator.isSinglePane()) {
                (activity as? AppCompatActivity)?.run {
                    setSupportActionBar(composeBinding.toolbar)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.title = this@MessageComposeFragment.getString(R.string.message_compose)
                } ?: Debugger.w(
                    "MCF",
                    "setSupportActionBar skip"
                )
                composeBinding.toolbar.setNavigationOnClickListener {
                    back()
                }
            } else {
                tabViewModel.tabTitle.value =
                    this@MessageComposeFragment.getString(R.string.message_compose)
                composeBinding.appBar.visibility = View.GONE
            }
        }

        threadAdapter = createThreadAdapter()
        // Stable ids must be set before the adapter gets observers. Attaching it to the
        // RecyclerView below registers one, and setHasStableIds would throw after that.
        threadAdapter.setHasStableIds(true)

        threadLayoutManager = LinearLayoutManager(requireContext())
        messageList.also {
            it.layoutManager = threadLayoutManager
            it.applyListDefaults()
            it.itemAnimator = null
            it.adapter = threadAdapter
            it.addOnScrollListener(scrollListener)
        }
        // Pull-to-refresh starts disabled with its label hidden. Click listeners are attached only
        // after both adapters exist, because setClickListeners touches them.
        enablePullToRefresh(false)
        setClickListeners(true)

        if (::threadAdapter.isInitialized) {
            threadAdapter.registerAdapterDataObserver(threadAdapterObserver)
        }

        // Observers tied to viewLifecycleOwner stop on their own when the view is destroyed. Each
        // emission is handled by a small handler object built with this fragment.
        composeVm.messagesLive.observe(viewLifecycleOwner) {
            ObserveMessageFlow(this).invoke(it)
        }
        composeVm.messLoadingState.observe(viewLifecycleOwner) {
            ObserveMessLoadingState(this).invoke(it)
        }

        // Each selection source has its own handler. The event content is cast to MessagingEvent,
        // so a payload of any other type throws ClassCastException.
        messageViewModel.messagingContextId.observe(viewLifecycleOwner, EventObserver {
            processMessagingContextId(it as MessagingEvent)
        })
        messageViewModel.groupChannelSelection.observe(viewLifecycleOwner, EventObserver {
            processMessagingGroup(it as MessagingEvent)
        })
        messageViewModel.contactSelection.observe(viewLifecycleOwner, EventObserver {
            processMessagingContacts(it as MessagingEvent)
        })
        composeVm.messageViewState.observe(viewLifecycleOwner) {
            ObserveMessageViewStateBanner(this).invoke(it)
        }
        composeVm.viewState.observe(viewLifecycleOwner) {
            ObserveMessageViewState(this).invoke(it)
        }
        composeVm.unOpenedMess.observe(viewLifecycleOwner) {
            composeVm.emitUnOpenedMessages(it)
        }
        Debugger.i(
            "MCF",
            "collectMinExportThreadDate"
        )
        // The minimum export date is collected in the view's scope, so collection is cancelled
        // together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            composeVm.collectMinExportDate()
        }
        messageViewModel.recentScreenMessRx.observe(viewLifecycleOwner) {
            processMessagingRecentAdhoc(it)
        }
        messageViewModel.adhocParticipants.observe(viewLifecycleOwner) {
            it?.let { processAdhocCallMessage(it) }
        }
        Debugger.i(
            "MCF",
            "observeMessagingTitle remoteMess=${remoteContactUsc.remoteThreadFlag.get()} refreshToolBar=${remoteContactUsc.refreshToolBarFlag.get()}"
        )
        // Titles come from two sources, the conversation view model and the remote-contact use
        // case. Both go through updateToolbarTitle, so the last one to emit wins.
        conversationUiVm.title.observe(viewLifecycleOwner) {
            updateToolbarTitle(this, it)
        }
        lifecycleScope.launch {
            remoteContactUsc.toolBarTitleFlow.collect {
                updateToolbarTitle(this@MessageComposeFragment, it)
            }
        }
        messageViewModel.keyBoardEvent.observe(viewLifecycleOwner) {
            messageInput.clearFocus()
        }
        // listPrimary shows the attached images in a horizontal row backed by imagesAdapter.
        composeBinding.listPrimary.let {
            it.adapter = imagesAdapter
            it.layoutManager =
                LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
        }

        // The send icon follows only the typed text. Attaching images alone leaves it inactive,
        // although sendMessage still accepts them.
        composeBinding.searchInput.addTextChangedListener {
            val isEmpty = it.isNullOrEmpty()
            setSendIcon(!isEmpty)
        }

        messageViewModel.inCallMessEvent.observe(viewLifecycleOwner) {
            scrollToLastMessage()
        }

        // Only true emissions act: the flag is recorded, the button visibility is recomputed, then
        // the jump logic runs. False values are ignored.
        composeVm.jumpToBottom.observe(viewLifecycleOwner) { scroll ->
            if (scroll) {
                showJumpToBottom = scroll
                updateScrollToBottomVisibility()
                handleJumpToBottom()
            }
        }

        // The scaling dialog is dismissed whenever the image scaler reports that scaling has
        // stopped.
        lifecycleScope.launch {
            imageUtil.scalingState.collect { scaling ->
                if (!scaling) {
                    dialogFactory.dismissDialog("TAG_SCALING_IMAGE")
                }
            }
        }

        doWhenViewReady {
            updateScrollToBottomVisibility()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.also {
            it.addCallback(this, backPressedCallback)
        } ?: Debugger.w(
            "MCF",
            "onCreate skip"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field. onViewCreated and most methods reach views through it,
        // and onDestroyView unbinds it.
        composeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_compose, container, false)
        return composeBinding.root
    }

    /**
     * Nothing is added while the fragment is hidden. Otherwise the menu is cleared first, so only
     * this fragment's items remain.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!isVisible) {
            return
        }
        menu.clear()
        inflater.inflate(R.menu.message_compose_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The date-pick item is only ever made visible here, never hidden, and only when the
        // fragment is visible and not in limited mode. Its starting visibility comes from the menu
        // resource.
        if (isVisible && !commUsc.isLimitedMode()) {
            menu.findItem(R.id.menuId_datePick)?.isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuId_datePick -> {
                // The date range picker needs storage write permission. When that is not granted,
                // requestPermission queues a request and returns false, so the user must choose
                // the item again after granting. The item is consumed either way.
                if (requestPermission(PermissionIdEnum.WRITE_EXTERNAL_STORAGE)) {
                    try {
                        viewLifecycleOwner.lifecycleScope.launch {
                            ShowDatePickerRangeAction(this@MessageComposeFragment)()
                        }
                    } catch (e: Exception) {
                        Debugger.e(
                            "MCF",
                            "showDatePickerRange exception=${e}",
                            e
                        )
                    }
                } else {
                    Debugger.w(
                        "MCF",
                        "onOptionsItemSelected WRITE_EXTERNAL_STORAGE perm needed"
                    )
                }
                return true
            }

            else -> return false
        }
    }

    override fun onPause() {
        Debugger.i("MCF", "onPause this=$this")
        super.onPause()
        // Saves the first visible message as last seen each time the screen pauses, while the view
        // still exists.
        getLastSeenMessage()
    }

    override fun onResume() {
        super.onResume()

        Debugger.i(
            "MCF",
            "onResume this=$this requestedPermission=$permissionRequested"
        )
        setHasOptionsMenu(true)
        // A selection is replayed only when no handler has marked messaging initialized yet. The
        // destination chooses which LiveData's current value to process: for example,
        // GROUP_CHANNEL_LIST reads groupChannelSelection and runs processMessagingGroup. A missing
        // value, or any other destination, only logs.
        if (!messageViewModel.messagingInitialized) {
            val value = messageViewModel.destination.value
            Debugger.i(
                "MCF",
                "resumeMessagingContext existing=$value this=$this"
            )
            when (value) {
                MessagingDestination.CONTACT_LIST -> {
                    val event = messageViewModel.contactSelection.value
                    val valuePeek = event?.content
                    Debugger.i(
                        "MCF",
                        "resumeMessagingContext adhoc value=$event valuePeek=$valuePeek"
                    )
                    event?.content?.also {
                        processMessagingContacts(it)
                    }
                }

                MessagingDestination.GROUP_CHANNEL_LIST -> {
                    val event = messageViewModel.groupChannelSelection.value
                    val valuePeek = event?.content
                    Debugger.i(
                        "MCF",
                        "resumeMessagingContext group value=$event valuePeek=$valuePeek"
                    )
                    event?.content?.also {
                        processMessagingGroup(it)
                    }
                }

                MessagingDestination.MESSAGE_LIST -> {
                    val event = messageViewModel.messagingContextId.value
                    val valuePeek = event?.content
                    Debugger.i(
                        "MCF",
                        "resumeMessagingContext msg value=$event valuePeek=$valuePeek"
                    )
                    event?.content?.also {
                        processMessagingContextId(it)
                    }
                }

                MessagingDestination.RECENT_LIST -> {
                    val valuePeek = messageViewModel.recentScreenMessRx.value
                    Debugger.i(
                        "MCF",
                        "resumeMessagingContext msg value=$valuePeek"
                    )
                    valuePeek?.also {
                        processMessagingRecentAdhoc(it)
                    }
                }

                MessagingDestination.ADHOC_CALL -> {
                    val participants = messageViewModel.adhocParticipants.value
                    Debugger.i(
                        "MCF",
                        "resumeMessagingContext adhocCall value=$participants"
                    )
                    participants?.also {
                        processAdhocCallMessage(it)
                    }
                }

                else -> {
                    Debugger.w(
                        "MCF",
                        "resumeMessagingContext skip $value"
                    )
                }
            }
        }

        // The view models are initialized again on every resume, after any replay above. On the
        // first resume this repeats the calls made in onViewCreated.
        messageViewModel.initialize()

        composeVm.onStarted()

        conversationUiVm.initialize()

        // Follow-up to an images permission request: if the grant came while the screen was
        // paused, the picker opens now. The flag is cleared either way, so a denial does not block
        // later requests.
        if (permissionRequested) {
            context?.also {
                if (PermissionQueueUseCase.getPermissionItem(it, PermissionIdEnum.READ_MEDIA_IMAGES).allowed) {
                    initImagesView()
                }
            }
            permissionRequested = false
        }

        ScreenTracker.trackScreen("Message compose")
    }

    override fun onDestroyView() {
        Debugger.i(
            "MCF",
            "cleanUpFragmentResources this=$this"
        )
        // Undoes onViewCreated. Listeners, the adapter observer, the scroll listener and the
        // LiveData observers are removed, and the scroll and last-seen state returns to its
        // defaults. The message list and conversation info are cleared, and the group-blocking
        // flag is reset, so the next view starts with no conversation.
        fragmentActive = false
        listenersRegistered = false
        listenerUseCase.unRegisterESChatListeners(messServiceApi)
        threadAdapter.also {
            it.release()
        }
        if (::threadAdapter.isInitialized) {
            threadAdapter.unregisterAdapterDataObserver(threadAdapterObserver)
        }
        Debugger.i(
            "MCF",
            "cleanUpMessThread this=$this"
        )

        pendingMessagingData = null

        scrollPending = false
        userAtBottom = false
        showJumpToBottom = false

        lastSeenMessageId = -1L
        messagingLoaded = false
        composeVm.clearMessageList()
        messageViewModel.also {
            it.inCallMessEvent.removeObservers(viewLifecycleOwner)
            it.messagingContextId.removeObservers(viewLifecycleOwner)
            it.keyBoardEvent.removeObservers(viewLifecycleOwner)
            it.recentScreenMessRx.removeObservers(viewLifecycleOwner)
            it.adhocParticipants.removeObservers(viewLifecycleOwner)
            it.messageReadEvent.removeObservers(viewLifecycleOwner)
            it.groupChannelSelection.removeObservers(viewLifecycleOwner)
            it.contactSelection.removeObservers(viewLifecycleOwner)
        }
        setClickListeners(false)
        composeVm.disableMessSoftKeys = false
        composeVm.setConversationInfo(null)
        composeBinding.unbind()

        messageList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    /**
     * A feature setting chooses whether the thread counts as a group channel or a recent-list
     * destination. Participants are resolved to contacts separately for each view model. An empty
     * result becomes null and skips that view model, yet messaging is still marked initialized.
     */
    fun processAdhocCallMessage(participants: Array<Participant>) {
        Debugger.i(
            "MCF",
            "processAdhocCallMessage size=${participants.size}"
        )
        conversationUiVm.also {
            val destination = if (it.featureSettings.isEnabled(23)) {
                MessagingDestination.GROUP_CHANNEL_LIST
            } else {
                MessagingDestination.RECENT_LIST
            }
            (it.destinations as DestinationStore).currentDestination = destination
            (it.contactMapper as ContactResolver).resolveParticipants(participants).ifEmpty { null }
                ?.also { contacts ->
                    it.setContacts(contacts)
                }
        }
        composeVm.also {
            (it.contactMapper as ContactResolver).resolveParticipants(participants).ifEmpty { null }
                ?.also { contacts ->
                    it.loadContacts(contacts)
                }
        }
        messageViewModel.setMessagingInitialized(true)
    }

    /**
     * A non-null URI is published on the shared imageEvent before the image view state is shown. A
     * null URI only logs.
     */
    override fun imageClicked(uri: String?) {
        if (uri != null) {
            Debugger.w(
                "MCF",
                "imageClicked set image display event"
            )
            messageViewModel.imageEvent.value = uri
            navigator.showViewState(ViewImageViewState.instance, true, true)
        } else {
            Debugger.w(
                "MCF",
                "imageClicked null image"
            )
        }
    }

    //message composer
    fun initImagesView() {
        Debugger.i(
            "MCF",
            "initImagesView"
        )
        // Showing a dialog fragment after state has been saved throws IllegalStateException, so
        // the picker is skipped then. Without image permission a request is queued instead, and
        // onResume opens the picker once it is granted.
        if (!childFragmentManager.isStateSaved) {
            if (requestPermission(PermissionIdEnum.READ_MEDIA_IMAGES)) {
                try {
                    ImagePickerFragment().show(childFragmentManager, null)
                }
                catch (e: Exception) {
                    Debugger.e(
                        "MCF",
                        "initImagesView exception=${e.message}"
                    )
                }
            }
        } else {
            Debugger.w(
                "MCF",
                "initImagesView cannot show image picker"
            )
        }
    }

    /**
     * The ids match the fields assigned in onViewCreated: imageOne is the jump button, imageTwo is
     * send and imageThree is attach.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imageOne -> {
                handleJumpToBottom()
            }

            R.id.imageTwo -> {
                sendMessage()
            }

            R.id.imageThree -> {
                initImagesView()
            }
        }
    }

    /**
     * The payload must be an ArrayList of contact entries. Two or more contacts go to setContacts,
     * a single contact gives a title formatted from that entry, and none gives the not-available
     * title. The adhoc thread is started with the list in every case.
     */
    @Suppress("UNCHECKED_CAST")
    fun processMessagingContacts(
        messEventModel: MessagingEvent
    ) {
        Debugger.i(
            "MCF",
            "processMessagingContacts size=${(messEventModel.data as ArrayList<*>).size}"
        )
        processMessagingDestination(messEventModel.destination)
        val contacts = messEventModel.data as ArrayList<ContactList.Entry>
        conversationUiVm.also {
            (it.destinations as DestinationStore).currentDestination = MessagingDestination.CONTACT_LIST
            if (contacts.size > 1) {
                it.setContacts(contacts)
            } else {
                when {
                    contacts.size == 1 -> it.title.value =
                        it.defaultTitle.copy(string = ParticipantNames.formatContactEntry(contacts[0], false))

                    contacts.isEmpty() -> it.title.value = it.defaultTitle.copy(resId = R.string.contact_info_not_available)
                    else -> it.title.value = it.defaultTitle.copy(resId = R.string.contact_info_not_available)
                }
            }
        }
        composeVm.also {
            it.initAdhocMessageThread(contacts)
        }
        messageViewModel.setMessagingInitialized(true)
    }

    /**
     * A negative group id means there is no group, so nothing is blocked. Blocking is one way
     * here: only onDestroyView resets it, and the disabled controls are not re-enabled in this class.
     */
    fun blockGroupMessagingIfEnabled(groupId: Int) {
        if (groupId > -1) {
            if (!grpMessagingBlocked.canSendMessageToGroup(groupId)) {
                Debugger.i(
                    "MCF",
                    "blockGroupMessagingIfEnabled to group=$groupId grpName=${
                        DebugLog.beSensitive(grpListUseCase.getGroupName(groupId))
                    }"
                )
                composeVm.disableMessSoftKeys = true
                setUpUiForBlockedGroupMessage()
            }
        }
    }

    fun processMessagingContextId(
        messEventModel: MessagingEvent
    ) {
        // The blocking check runs before the context is loaded. lastSeenMessageId is copied from
        // the event and kept until onDestroyView.
        processMessagingDestination(messEventModel.destination)
        val model = messEventModel.data as MessagingContextData
        lastSeenMessageId = model.lastSeenMessageId
        blockGroupMessagingIfEnabled(grpMessagingBlocked.messagingGroupId(model.thread))
        composeVm.setConversationInfo(model.info)
        Debugger.i(
            "MCF",
            "processMessagingContextId cid=${model.thread.contextInfo.cid}  total=${model.total} new=${model.newCount} " +
                    "firstMessIdInConv=${model.firstMessageId} lastSeenMid=$lastSeenMessageId"
        )
        conversationUiVm.also {
            it.title.value =
                ThreadTitle.of(model.thread, it.resources, it.contactUseCase, it.groupUseCase)
        }
        composeVm.also {
            it.loadContext(model)
        }
        messageViewModel.setMessagingInitialized(true)
    }

    /**
     * defaultDestination is what back() sends in BackNavigation, so every handler records where
     * the conversation was opened from.
     */
    fun processMessagingDestination(value: MessagingDestination) {
        (conversationUiVm.destinations as DestinationStore).defaultDestination = value
    }

    /**
     * The title is the group name, plus "::" and the external alias when the alias is non-empty.
     * For example, name Ops with alias A1 gives "Ops::A1", while a null or empty alias gives
     * "Ops". Blocking is checked before the thread is started.
     */
    fun processMessagingGroup(
        messEventModel: MessagingEvent
    ) {
        Debugger.i(
            "MCF",
            "processMessagingGroup id=${(messEventModel.data as GroupList.Entry).id}"
        )
        val grp = messEventModel.data as GroupList.Entry
        blockGroupMessagingIfEnabled(grp.id)
        processMessagingDestination(messEventModel.destination)
        conversationUiVm.also {
            (it.destinations as DestinationStore).currentDestination = MessagingDestination.GROUP_CHANNEL_LIST
            val externalAlias = grp.externalAlias
            val alias = if (externalAlias != null && externalAlias.length != 0) "::" + grp.externalAlias else ""
            it.title.value = it.defaultTitle.copy(string = grp.name + alias)
        }
        composeVm.also {
            it.initGroupMessageThread(grp)
        }
        messageViewModel.setMessagingInitialized(true)
    }

    /**
     * The payload must be an array of UiMessageReceiver. When no recipient is remote, receivers
     * are resolved to contacts at once for both view models, and an empty result skips that view
     * model. Otherwise the work goes to ProcessMessagingRecentAdhocAction in a view-scoped
     * coroutine. Messaging is marked initialized right away, before that coroutine finishes.
     */
    @Suppress("UNCHECKED_CAST")
    fun processMessagingRecentAdhoc(messEventModel: MessagingEvent) {
        Debugger.i(
            "MCF",
            "processMessagingRecentAdhoc size=${(messEventModel.data as Array<*>).size}"
        )
        processMessagingDestination(messEventModel.destination)
        val messRx = messEventModel.data as Array<UiMessageReceiver>
        if (!RecipientUtil.hasRemoteRecipients(messRx)) {
            Debugger.i("MCF", "processMessagingRecentAdhoc:cxt for local contacts")
            conversationUiVm.also {
                (it.destinations as DestinationStore).currentDestination = MessagingDestination.RECENT_LIST
                val mapper = it.contactMapper as ContactResolver
                mapper.resolveReceivers(mapper.toReceivers(messRx)).ifEmpty { null }?.also { contacts ->
                    it.setContacts(contacts)
                }
            }
            composeVm.also {
                val mapper = it.contactMapper as ContactResolver
                mapper.resolveReceivers(mapper.toReceivers(messRx)).ifEmpty { null }?.also { contacts ->
                    it.loadContacts(contacts)
                }
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                ProcessMessagingRecentAdhocAction(this@MessageComposeFragment, messEventModel)()
            }
        }
        messageViewModel.setMessagingInitialized(true)
    }

    /**
     * Targets index size - 1, so 5 messages scroll to position 4; an empty list does nothing. In
     * limited mode the scroll is posted, which also sets scrollPending.
     */
    fun scrollToLastMessage() {
        if (threadAdapter.messages.size > 0) {
            (threadAdapter.messages.size - 1).also {
                if (!commUsc.isLimitedMode()) {
                    messageList.scrollToPosition(it)
                } else {
                    postScrollToPosition(it)
                }
            }
        }
    }

    /**
     * Returns the grant state at call time. A request is queued only when the permission is not
     * granted and no images request is outstanding, and the result is still false then, so callers
     * act on a later call. A missing context returns false without queuing. Only READ_MEDIA_IMAGES
     * raises permissionRequested, which onResume follows up.
     */
    fun requestPermission(id: PermissionIdEnum): Boolean {
        val ctx: Context? = context
        var allowed = false
        if (ctx != null) {
            val permission = PermissionQueueUseCase.getPermissionItem(ctx, id)
            Debugger.i(
                "MCF",
                "requestPermission id=${id.toString()} allowed=${permission.allowed} requestedPermission=${permissionRequested}"
            )
            if (!permission.allowed && !permissionRequested) {
                permissionRequested = id == PermissionIdEnum.READ_MEDIA_IMAGES
                PermissionQueueUseCase.submitInput(
                    PermissionRequest(
                        ctx,
                        PermissionScopeEnum.CONTEXTUAL,
                        id
                    ), viewLifecycleOwner.lifecycleScope
                )
            }
            allowed = permission.allowed
        } else {
            Debugger.w(
                "MCF",
                "skip requestPermission id=${id} context null"
            )
        }
        return allowed
    }

    /**
     * Text is taken as typed, so whitespace alone counts as content. With no text and no images, a
     * short Snackbar with an empty dismiss action appears and nothing is sent. Otherwise the text,
     * possibly empty, and the image list or null go to composeVm.
     */
    fun sendMessage() {
        val messageText = composeBinding.searchInput.text.toString()
        val imageUris = imagesAdapter.uris.ifEmpty { null }

        if (messageText.isEmpty() && (imageUris == null || imageUris.isEmpty())) {
            val parentView = composeBinding.root
            val messageHint = getString(R.string.message_compose_no_message)
            Snackbar.make(
                parentView, messageHint, Snackbar.LENGTH_SHORT
            ).also {
                it.setAction(getString(R.string.dismiss)) { }
                it.show()
            }
            return
        }
        composeVm.sendMessage(messageText, imageUris)
    }

    fun setSendIcon(sendIcon: Boolean) {
        composeBinding.imageTwo.setImageResource(
            if (sendIcon) {
                R.drawable.ic_send_active
            } else {
                R.drawable.ic_send_inactive
            }
        )
    }

    /**
     * View.post runs the scroll on the main thread after work already queued, such as the layout
     * of newly added rows.
     */
    fun postScrollToPosition(position: Int) {
        messageList.also {
            it.post {
                it.scrollToPosition(position)
            }
        }
        // The flag is set at once, before the posted scroll has run, and is cleared only in
        // onDestroyView.
        scrollPending = true
    }

    override fun getViewState(): ViewState {
        return ComposeViewState.instance
    }

    /**
     * Open so that a subclass can supply another adapter. onViewCreated calls it once for each new
     * view.
     */
    open fun createThreadAdapter(): MessageThreadAdapter {
        return MessageThreadAdapter(
            commUsc, requireContext(), dateFor, messUsc
        )
    }

    /**
     * Also stops any running refresh indicator. In limited mode earlier messages load by scrolling
     * to the top (see loadMoreIfAtTop), so the label says scroll instead of pull.
     */
    fun enablePullToRefresh(
        enabled: Boolean
    ) {
        pullToRefresh.also {
            it.isEnabled = enabled
            it.isRefreshing = false
        }
        txtPullToLoadPrevious.text =
            if (commUsc.isLimitedMode()) getString(R.string.scroll_to_load_previous) else getString(R.string.pull_to_load_previous)
        Intrinsics.setViewVisible(txtPullToLoadPrevious, enabled)
    }

    /**
     * Passing false clears the listeners on the three buttons and the attachment group. It leaves
     * both adapters' listeners in place and only logs. The refresh listener is set in both cases.
     */
    fun setClickListeners(
        setListeners: Boolean
    ) {
        val listener = if (setListeners) {
            this
        } else {
            null
        }
        scrollToBottom.setOnClickListener(listener)
        sendMessBtn.setOnClickListener(listener)
        attachImage.setOnClickListener(listener)
        threadAdapter.also {
            if (listener != null) {
                it.threadAdapterListener = listener
            } else {
                Debugger.w(
                    "MESTHADR",
                    "registerMessageThreadAdapterListener null"
                )
            }
        }
        imagesAdapter.also {
            if (listener != null) {
                it.pendingHolder = listener
            } else {
                Debugger.w(
                    "AIA",
                    "registerListener null"
                )
            }
        }
        imageAttachmentView.setOnClickListener(listener)
        pullToRefresh.setOnRefreshListener(refreshListener)
    }

    /**
     * Disables send, attach and the text field, greys them out and swaps in the disabled hint. It
     * needs a context for the colours and does nothing when detached.
     */
    fun setUpUiForBlockedGroupMessage() {
        Debugger.i(
            "MCF",
            "setUpUiForBlockedGroupMessage"
        )
        context?.also {
            composeBinding.run {
                imageTwo.isEnabled = false
                imageThree.isEnabled = false
                searchInput.isEnabled = false
                imageTwo.setImageResource(R.drawable.ic_send_disabled)
                imageThree.setImageResource(R.drawable.ic_action_camera_off)
                searchInput.run {
                    setHint(R.string.multi_media_chat_disabled)
                    setHintTextColor(ContextCompat.getColor(it, R.color.gray))
                    setTextColor(ContextCompat.getColor(it, R.color.gray))
                }
            }
        }
    }

    /**
     * The button shows only when showJumpToBottom is true and userAtBottom is false; every other
     * pair hides it.
     */
    fun updateScrollToBottomVisibility() {
        val jumpIconState = if (showJumpToBottom && !userAtBottom)
            JumpIconState.SHOW
        else
            JumpIconState.HIDDEN

        jumpIconState.also {
            if (it == JumpIconState.SHOW) {
                scrollToBottomVisibility.show()
            } else {
                scrollToBottomVisibility.hide()
            }
        }
    }

    /**
     * Limited mode only: at adapter position 0, messages earlier than the first loaded one are
     * requested. An empty list requests nothing.
     */
    fun loadMoreIfAtTop(adapterPos: Int) {
        if (commUsc.isLimitedMode() && adapterPos == 0) {
            Debugger.i("MCF", "adapterPosition adapterPos = $adapterPos userAtTop = true")
            threadAdapter.messages.firstOrNull()?.also {
                composeVm.loadEarlierMessages(it)
            }
        }
    }

    /**
     * The URI is stored first. The cropper then starts with gallery and camera sources turned off,
     * so it works only on the given image. In limited mode no crop runs and the image stays only
     * in pendingImageUri.
     */
    fun launchImageCrop(pickedImage: Uri?) {
        pendingImageUri = pickedImage
        if (!commUsc.isLimitedMode()) {
            imageCropLauncher.launch(
                CropImageContractOptions(
                    pickedImage, CropImageOptions(imageSourceIncludeGallery = false, imageSourceIncludeCamera = false)
                )
            )
        }
    }

    /**
     * Uses the first visible row as last seen. Row 0 counts only if the list cannot scroll further
     * up, so a partly hidden first row is not saved. For example, visible rows 3 to 10 save row 3,
     * while an empty list reports -1 positions and saves nothing. Saving runs in a view-scoped
     * coroutine.
     */
    fun getLastSeenMessage() {
        val manager = messageList.layoutManager as LinearLayoutManager
        val lastVisiblePos = manager.findLastVisibleItemPosition()
        val firstVisiblePos = manager.findFirstVisibleItemPosition()
        val userAtTop = !messageList.canScrollVertically(-1)
        val lastSeen = if (firstVisiblePos > 0 && lastVisiblePos != -1) {
            threadAdapter.getMessage(firstVisiblePos)
        } else if (firstVisiblePos == 0 && userAtTop && lastVisiblePos != -1) {
            threadAdapter.getMessage(0)
        } else {
            null
        }
        if (lastSeen != null) {
            Debugger.i("MCF", "got a last seen mess pos")
            viewLifecycleOwner.lifecycleScope.launch {
                composeVm.saveLastSeenMessage(lastSeen)
            }
        } else {
            Debugger.i(
                "MCF",
                " cant save last seen mess userAtBottom    = $userAtBottom userAtTop       = $userAtTop" +
                        "   lastVisiblePos  = $lastVisiblePos firstVisiblePos = $firstVisiblePos"
            )
        }
    }

    /**
     * Runs in the fragment's scope rather than the view's, so onDestroyView does not cancel it.
     */
    fun loadMoreMessages(jumpToBottom: Boolean) {
        Debugger.i("MCF", "loadMoreMessages : loading more mess jumpToBottom = $jumpToBottom")
        lifecycleScope.launch {
            composeVm.loadMoreMessages(null, jumpToBottom)
        }
    }

    /**
     * Marks the context read in composeVm and, without waiting for that coroutine, publishes
     * MessagesRead with true on the shared view model.
     */
    fun onMessageRead(
        contextInfo: ChannelInfo
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            composeVm.markRead(contextInfo)
        }
        messageViewModel.messageReadEvent.value = MessagesRead(contextInfo, true)
    }

    /**
     * Clears the remote toolbar title flags. It then sends defaultDestination, as last set by
     * processMessagingDestination, through backNavigation before navigating back.
     */
    fun back() {
        Debugger.i(
            "MCF",
            "back defaultDestination=${(conversationUiVm.destinations as DestinationStore).defaultDestination}"
        )
        remoteContactUsc.setRemoteToolBarTitle(false, false)
        messageViewModel.backNavigation.value =
            BackNavigation((conversationUiVm.destinations as DestinationStore).defaultDestination)
        navigator.navigateBack(false)
    }

    //IMAGE ATTACHMENT
    fun hideImageScaling() {
        Intrinsics.setViewVisible(imageAttachmentView, false)
        dialogFactory.dismissDialog("TAG_SCALING_IMAGE")
        imageUtil.setImageScaling(false)
    }

    /**
     * Each URI that passes the size check is added to a list built only from this call's URIs. The
     * adapter gets a copy and the new count, so earlier attachments are replaced once any URI is
     * accepted. Each URI that fails shows an error dialog, whose OK hides the group if the adapter
     * holds no images. For example, three URIs with the second too large leave the first and third
     * attached and show one dialog.
     */
    override fun imageSelected(uris: List<Uri>) {
        val ctx = context
        if (ctx == null) {
            Debugger.w("MCF", "imageSelected cxt is null")
            return
        }

        if (uris.isNotEmpty()) {
            val currentImages = ArrayList<Uri>()
            Intrinsics.setViewVisible(imageAttachmentView, true)
            for (uri in uris) {
                if (ctx.isImageSizeAllowed(uri)) {
                    currentImages.add(uri)
                    imagesAdapter.also {
                        val images = currentImages.toCollection(ArrayList())
                        it.uris = images
                        it.onCountChanged(images.size)
                        it.notifyDataSetChanged()
                    }
                    continue
                }
                dialogFactory.showYesDialog(
                    title = getString(R.string.alert_title_image_error),
                    message = getString(R.string.image_size_error),
                    yesButton = getString(R.string.alert_ok),
                    dialogTag = "TAG_MAX_IMAGE_SIZE",
                    yesListener = { Intrinsics.setViewVisible(imageAttachmentView, imagesAdapter.uris.isNotEmpty()) })
            }
        }
    }

    /**
     * A two-step jump when unread data is pending. First tap, with jumpRequested and scrollPending
     * false: jumpRequested is set and the list moves to firstNewMessId, which raises scrollPending
     * if that row is past index 0. Next tap: both flags are true, so jumpRequested is cleared and
     * the list goes to the last message. With no pending data, every call goes straight to the
     * last message.
     */
    fun handleJumpToBottom() {
        pendingMessagingData?.also { marker ->
            val atBottom = userAtBottom
            if ((atBottom || !showJumpToBottom || jumpRequested) && scrollPending) {
                if (!atBottom && showJumpToBottom && jumpRequested || scrollPending) {
                    jumpRequested = false
                    scrollToLastMessage()
                }
            } else {
                jumpRequested = true
                scrollToMessage(marker.firstNewMessId)
                updateScrollToBottomVisibility()
            }
        } ?: scrollToLastMessage()
    }

    /**
     * The position from indexOfMessage is used only when it is above 0. Otherwise nothing scrolls
     * and scrollPending is left as it was.
     */
    fun scrollToMessage(messageId: Long) {
        val position = threadAdapter.indexOfMessage(messageId)
        if (position > 0) {
            postScrollToPosition(position)
        }
    }
}
