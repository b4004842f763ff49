/*
 * Shows the channel list on D-pad devices, feeding a ChannelListAdapter from flows on
 * DpadChannelListViewModel and moving keyboard focus to the stored list position. The view wiring
 * is built in initView and removed in destroyView. When uiTunables.keepAlive is true, that pair
 * runs in onResume and onPause, so it is rebuilt every time the screen is resumed. Otherwise it
 * runs in onViewCreated and onDestroyView. Row taps, context menu picks and soft keys call back
 * into this fragment through the listener interfaces. Those callbacks either select a channel,
 * change receive, or navigate to call detail or compose.
 */
package com.milalia.eptt.android.dpad.channels

import app.ui.binding.ListItemBaseBinding
import app.channel.list.ChannelActionListener
import app.channel.list.ChannelItemListener
import app.channel.list.ChannelListAdapter
import events.AdhocChannelCreatedEvent
import events.ChannelErrorEvent
import app.channel.filter.ChannelFilterState
import channelstate.ChannelSoftKeyListener
import channelstate.CsmEventObserver
import app.channel.control.ChannelEventHub
import app.focus.ListFocusUseCase
import app.menu2.ChannelContextMenu
import app.menu2.ChannelMenuListener
import app.messaging.model.MessagingEvent
import app.chat.ChatChannelItem
import app.tabs.ChannelAdapterDataObserver
import app.dpad2.SoftKeyManager
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import views.prepareRecyclerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.R
import com.milalia.eptt.android.dpad.KyoceraSoftKeyManager
import com.milalia.eptt.android.dpad.SoftKeyStates
import com.milalia.eptt.android.dpad.di.DpadBaseFragment
import com.milalia.eptt.android.dpad.kyoceraMenuSoftKey
import com.milalia.eptt.android.dpad.rightSoftKey
import com.milalia.eptt.android.dpad.requestFocusAfterDrawerClose
import com.milalia.eptt.android.dpad.setKyoceraSoftKeyListener
import com.milalia.eptt.android.domain.RefreshPresenceUseCase
import com.milalia.eptt.android.domain.UiRequestReason
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener
import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent as CsmEvent
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.util.view.LinearLayoutManagerWithSmoothScroller
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.jcommon.Debugger
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Serves as the listener for the adapter, the context menu and the list state, so each of those
 * holds a reference to this fragment until destroyView clears or unregisters it.
 */
class DpadChannelsFragment :
    DpadBaseFragment(),
    ChannelActionListener,
    ChannelMenuListener,
    ChannelSoftKeyListener,
    ChannelItemListener {

    private val channelViewModel: DpadChannelListViewModel by viewModels { eschatViewModelFactory }
    private val messageViewModel by activityViewModels<MessagingViewModel> { eschatViewModelFactory }

    // created in onCreateView
    private lateinit var binding: ListItemBaseBinding

    // created in initView
    private lateinit var viewAdapter: ChannelListAdapter
    /**
     * This and the other public lateinit collaborators must be assigned before initView runs,
     * since initView reads them and Kotlin throws on reading an unset lateinit.
     */
    lateinit var dpadSoftKeyMng: SoftKeyManager
    lateinit var screenActions: ChannelScreenActions
    lateinit var menuHandler: ChannelContextMenu
    lateinit var commonUseCase: ConfigurationUseCase
    lateinit var csmEventListener: ChannelSelectorEventListener
    lateinit var listFocusUseCase: ListFocusUseCase

    // Set once the saved focus has been restored after the list was filled.
    @JvmField
    var focusRestored = false

    /** Moves the focus to the row at [position]; the list's data observer calls it once rows are in. */
    fun restoreFocus(position: Int) = renderChannelFocus(position)

    lateinit var callManagerUseCase: CallUseCase
    lateinit var channelEventHub: ChannelEventHub

    private var pendingRefresh = false
    /**
     * Holds the drawer-close watcher so that destroyView can cancel it; each initView replaces it
     * with a new job.
     */
    private var screenJob: Job? = null
    private var csmJob: Job? = null
    /**
     * Collects each LiveData made by asLiveData in initView so destroyView can remove their
     * observers and clear the list. Each asLiveData call builds a fresh LiveData, so these entries
     * are only reachable through this list.
     */
    private val viewLiveData = ArrayList<LiveData<*>>()

    /**
     * Kept so destroyView unregisters the same observer instance that initView registered.
     */
    private var adapterDataObserver: ChannelAdapterDataObserver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Debugger.i(TAG, "onCreateView")
        val view = ListItemBaseBinding.inflate(
            inflater,
            container,
            false
        )
        binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Debugger.i(TAG, "onViewCreated instance=${hashCode()}")
        // With keepAlive, initView waits for onResume instead, so it is not run twice.
        if (!uiTunables.keepAlive) {
            initView()
        }
    }

    private fun initView() {
        Debugger.i(TAG, "initView")

        Debugger.i(TAG, "setupRecyclerView")
        viewAdapter = ChannelListAdapter(commonUseCase)
        val view = binding.recyclerView
        view.layoutManager =
            LinearLayoutManagerWithSmoothScroller()
        // A null animator turns off row change animations, so refreshItem redraws a row in place.
        view.setItemAnimator(null)
        prepareRecyclerView(view)
        // Stable ids are switched on before the adapter is attached, because RecyclerView rejects
        // this change once the adapter has observers.
        viewAdapter.setHasStableIds(true)
        view.adapter = viewAdapter

        Debugger.v(TAG, "observeChannelMap")
        channelViewModel.stateEvents.asLiveData().also { viewLiveData += it }.observe(
            viewLifecycleOwner,
            Observer<Map<Int, ChatChannelItem>> { map ->
                Debugger.v(TAG, "observerChannelMap: received map")
                viewAdapter.setListData(map)
                // Focus is reapplied after each new map, because replacing the data can drop the
                // focused row; if that row is not laid out yet, renderChannelFocus does nothing.
                renderChannelFocus(listFocusUseCase.focusedPosition)
            }
        )

        Debugger.v(TAG, "observeChannelUpdate")
        channelViewModel.csmEvents.asLiveData().also { viewLiveData += it }.observe(
            viewLifecycleOwner,
            Observer { pos: Int ->
                Debugger.v(TAG, "received channel update $pos")
                // Only the one row at the emitted position is redrawn, not the whole list.
                viewAdapter.refreshItem(pos)
            }
        )

        Debugger.v(TAG, "observeCsmEvents")
        // Collected on the fragment's lifecycleScope rather than the view's, so only CsmEvent
        // instances reach the observer until destroyView cancels the job.
        csmJob = lifecycleScope.launch {
            csmEventListener.eventFlow.filterIsInstance<CsmEvent>().collect(CsmEventObserver(this@DpadChannelsFragment))
        }

        viewAdapter.viewStateCache.register(this)
        view.requestFocus()

        viewAdapter.listener = this
        // The adapter starts with the same focused position the focus use case holds, so the first
        // bind can mark it.
        viewAdapter.focusedPosition = listFocusUseCase.focusedPosition

        // Restore the list focus once the drawer is closed
        screenJob = lifecycleScope.requestFocusAfterDrawerClose(toolbarController) { drawerOpen ->
            if (!drawerOpen && this@DpadChannelsFragment.view != null) {
                binding.recyclerView.requestFocus()
                renderChannelFocus(listFocusUseCase.focusedPosition)
            }
        }

        channelViewModel.adaptGroupList()
        Debugger.i(TAG, "registerListeners")
        menuHandler.listener = this
        screenActions.listState.register(this)

        // setupAdapterDataObserver
        Debugger.i(TAG, "setupAdapterDataObserver")
        val observer = ChannelAdapterDataObserver(2, this)
        adapterDataObserver = observer

        viewAdapter.registerAdapterDataObserver(observer)
        Debugger.v(TAG, "determineShowActive showCurrentCallClicked=${toolbarController.drawerSetupDone}")
        // drawerSetupDone is used up here: the active list is shown once and the flag is reset, so
        // a later initView keeps the current filter.
        if (toolbarController.drawerSetupDone) {
            channelViewModel.showActiveList(true)
            toolbarController.drawerSetupDone = false
        }

        setKyoceraSoftKeyListener(KyoceraSoftKeyManager.getInstance())

        Debugger.v(TAG, "observeInCallMessagingEvent")
        messageViewModel.inCallMessagingEvent.observe(viewLifecycleOwner) {
            Debugger.v(TAG, "observeInCallMessagingEvent: received event")
            channelViewModel.messageReadEvent(it)
        }
        // The transmit channel is restored only when no call is in progress.
        if (!CallUseCase.isInCall()) {
            channelViewModel.channelListUseCase.restoreTxChannel()
        }

        kyoceraMenuSoftKey {
            toolbarController.openDrawer("", true)
        }

        rightSoftKey {
            channelViewModel.handleSoftKeyState()
        }
        kyoceraMenuSoftKey {
            toolbarController.openDrawer("", true)
        }

        rightSoftKey {
            channelViewModel.handleSoftKeyState()
        }

        Debugger.v(TAG, "scrollToLastFocusedGid")
        if (listFocusUseCase.focusedPosition == -1) {
            viewAdapter.focusedPosition = listFocusUseCase.focusedPosition
            renderChannelFocus(listFocusUseCase.focusedPosition)
            scrollToChannel(listFocusUseCase.focusedPosition)
        }

        // observeViewModelEvents
        Debugger.i(TAG, "observeViewModelEvents")
        // Only the adhoc-created and channel-error events cause a reaction; any other refresh
        // event is ignored here.
        channelViewModel.refreshEvents.asLiveData().also { viewLiveData += it }.observe(viewLifecycleOwner) { event ->
            if (event is AdhocChannelCreatedEvent) {
                Debugger.i(TAG, "adhoc created, scroll to it")
                scrollToChannel(-3)
            } else if (event is ChannelErrorEvent) {
                showToast(this, R.string.failure_channel_create)
            }
        }
    }

    override fun onItemSelect(channel: ChatChannelItem) {
    }

    override fun onItemFocus(channel: ChatChannelItem) {
        // Focusing a row selects its channel, exactly as a click does, including the CSM and
        // emergency checks.
        Debugger.i(TAG, "onTxButtonClick gid=${channel.entry.id}")
        onItemClick(channel)
    }

    override fun onItemClick(channel: ChatChannelItem) {
        val gid = channel.entry.id
        val csm = uiTunables.isCsmEnabled
        val adhoc = channel.isSystemEntry
        Debugger.i(TAG, "channel click $gid csm=$csm,adhoc=$adhoc")
        // The CSM check applies only to non-system entries. For example, a regular channel with
        // CSM enabled but not allowed shows the toast and is not selected, while a system entry in
        // the same state passes on to the emergency check.
        if (!channel.isSystemEntry && uiTunables.isCsmEnabled && !uiTunables.isCsmAllowed) {
            showToast(this, R.string.txt_csm_not_allowed)
            return
        }
        // An active emergency call blocks every selection, even one that passed the CSM check.
        if (CallUseCase.isEmergencyCallActive()) {
            showToast(this, R.string.command_cannot_perform_emergency_call)
            return
        }
        channelViewModel.selectChannel(gid, ChannelListUseCase.TxSelectionType.USER, "user select channel")
    }

    override fun onItemLongClick(channel: ChatChannelItem) {
    }

    override fun onItemMenu(channel: ChatChannelItem) {
    }

    /**
     * Opens call detail for the channel without changing which channel is selected.
     */
    override fun onChannelDefaultSet(channel: ChatChannelItem) {
        Debugger.v(TAG, "navToInCallScreen ${channel.entry.id}")
        navigation.navigateTo(ESChatScreen.CallDetail)
    }

    override fun onChannelDetailsRequested(channel: ChatChannelItem) {
        Debugger.i(TAG, "enableRx ${channel.entry.id}")
        // Turns receive on for the channel; onChannelRemoveRequested is the matching call that
        // turns it off.
        channelViewModel.setChannelRx(channel, true)
    }

    override fun onChannelEditRequested(channel: ChatChannelItem) {
        val gid = channel.entry.id
        Debugger.i(TAG, "sendMessageContextMenuItemClicked gid=$gid")
        Debugger.v(
            TAG,
            "setMessageRecipients $gid group=${channel.isRegularEntry},adhoc=${channel.isSystemEntry},active=${channel.isCurrentCall}"
        )
        // A regular entry becomes the messaging group. A system entry supplies its call
        // participants only when it is the current call and participants is non-null. In every
        // case compose opens, even when neither branch set a recipient.
        if (channel.isRegularEntry) {
            val entry = channel.entry
            messageViewModel.setMessagingGroup(MessagingEvent(MessagingDestination.GROUP_CHANNEL_LIST, entry))
        } else if (channel.isSystemEntry && channel.isCurrentCall) {
            val recipients = channel.call?.participants
            recipients?.let {
                messageViewModel.setAdhocParticipants(it)
            }
        }
        navigation.navigateTo(ESChatScreen.Compose)
    }

    override fun onChannelRemoveRequested(channel: ChatChannelItem) {
        Debugger.i(TAG, "disableRx ${channel.entry.id}")
        channelViewModel.setChannelRx(channel, false)
    }

    override fun onChannelRenameRequested(channel: ChatChannelItem) {
        // nop
    }

    override fun onCreateItemMenu(menu: ContextMenu?, item: ChatChannelItem?, remote: Boolean) {
        val gid = item?.entry?.id
        Debugger.v(TAG, "onCreateContextMenu menu=$menu,gid=$gid,remote=$remote")
        // With a null menu or item the request is only logged and no menu items are added.
        if (menu != null && item != null) {
            menuHandler.populateMenu(menu, item, remote)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val s = viewAdapter.emptyState
        Debugger.v(TAG, "onContextItemSelected ${item.itemId} $s")
        // Only group 2 items are handled, and only when the adapter has data for the pressed row.
        // Returning false lets Android pass the item on to other handlers.
        if (s.data != null && item.groupId == 2) {
            Debugger.i(TAG, "context menu selected in channel fragment")
            menuHandler.onContextItemSelected(item, s.data as ChatChannelItem)
            return true
        }
        return false
    }

    private fun setTitle(filterState: ChannelFilterState) {
        Debugger.v(TAG, "setTitle $filterState")
        val context = context
        if (context != null) {
            // The all-channels title is used when showAllChannels is set; every other filter state
            // uses the channel list screen title.
            val id = if (filterState.showAllChannels) R.string.action_bar_title_all_channels else ESChatScreen.ChannelList.title
            toolbarController.setTitle(context.getString(id))
        } else {
            Debugger.w(TAG, "setTitle skip")
        }
    }

    /**
     * The title is always updated, while soft keys change only on D-pad builds.
     */
    fun channelSoftKeyState(softKeyState: ChannelFilterState) {
        setTitle(softKeyState)
        if (uiTunables.isDpad) {
            Debugger.i(
                TAG, "channelSoftKeyState: showAllChannels=${softKeyState.showAllChannels},showActiveChannels=${softKeyState.showActiveChannels}"
            )
            showChannelSoftKeys(softKeyState)
        }
    }

    private fun showChannelSoftKeys(filterState: ChannelFilterState) {
        Debugger.i(TAG, "showChannelSoftKeys: showAllChannels=${filterState.showAllChannels},showActiveChannels=${filterState.showActiveChannels}")
        // The active check comes first, so a state with both flags true shows
        // SHOW_ACTIVE_CHANNELS; with neither flag it falls back to DEFAULT.
        val softKey = if (filterState.showActiveChannels) {
            SoftKeyStates.SHOW_ACTIVE_CHANNELS
        } else if (filterState.showAllChannels) {
            SoftKeyStates.SHOW_ALL_CHANNELS
        } else {
            SoftKeyStates.DEFAULT
        }
        Debugger.i(TAG, "showChannelSoftKeys softKey = $softKey")
        // The window is null when the fragment has no activity, and it is handed to showSoftKeys
        // as it is.
        val window = activity?.window
        dpadSoftKeyMng.showSoftKeys(softKey, window)
    }

    private fun renderChannelFocus(childPosition: Int) {
        Debugger.i(TAG, "renderChannelFocus $childPosition")
        // The lookup returns null for a position whose row is not currently laid out, and then
        // focus is left unchanged.
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(childPosition)
        holder?.itemView?.let { rowView ->
            rowView.requestFocus()
        }
    }

    private fun scrollToChannel(gid: Int) {
        Debugger.i(TAG, "scrollToChannel $gid")
        // The id is turned into an adapter index before scrolling, because RecyclerView scrolls by
        // position.
        val position = viewAdapter.indexOfChannel(gid)
        binding.recyclerView.scrollToPosition(position)
    }

    override fun onPause() {
        Debugger.i(TAG, "onPause instance=${hashCode()}")
        super.onPause()
        // The view model is cleaned up on every pause, matching the setup call in onResume
        // whatever keepAlive is.
        channelViewModel.cleanup()
        if (uiTunables.keepAlive) {
            destroyView()
            // Removed here because the in-call observer is not tracked in viewLiveData, so
            // destroyView would not remove it; initView adds it again on resume.
            messageViewModel.inCallMessagingEvent.removeObservers(viewLifecycleOwner)
        }
    }

    override fun onResume() {
        Debugger.i(TAG, "onResume instance=${hashCode()}")
        super.onResume()
        refreshPresenceUseCase.requestRefresh(0L, false, UiRequestReason.OnResumeDpadChannelsFragment)
        // setup runs before initView, so the view model is prepared before its flows are observed.
        channelViewModel.setup()
        if (uiTunables.keepAlive) {
            initView()
        }
        // Title and soft keys are reapplied from the stored filter on every resume, because the
        // soft key window and toolbar are shared with other screens.
        setTitle(screenActions.filterState)
        if (uiTunables.isDpad) {
            showChannelSoftKeys(screenActions.filterState)
        }
        scrollToChannel(listFocusUseCase.focusedPosition)
    }

    override fun onDestroyView() {
        Debugger.i(TAG, "onDestroyView instance=${hashCode()}")
        if (!uiTunables.keepAlive) {
            // destroyView runs before super.onDestroyView, so the view lifecycle owner and binding
            // it uses are still available.
            destroyView()
        }
        super.onDestroyView()
    }

    private fun destroyView() {
        Debugger.i(TAG, "destroyView")
        // The soft key listener is released first, so key presses stop reaching this fragment
        // while the rest is torn down.
        setKyoceraSoftKeyListener(null)
        screenJob?.cancel()
        csmJob?.cancel()
        // Observers are removed explicitly rather than left to the view lifecycle, because with
        // keepAlive this runs on pause while the view still exists.
        viewLiveData.forEach { it.removeObservers(viewLifecycleOwner) }
        viewLiveData.clear()
        binding.unbind()
        Debugger.i(TAG, "unregisterListeners")
        viewAdapter.listener = null
        menuHandler.listener = null
        screenActions.listState.unregister(this)
        viewAdapter.viewStateCache.unregister(this)
        // The observer is unregistered and the field cleared, so the next initView registers
        // exactly one fresh observer.
        adapterDataObserver?.let { viewAdapter.unregisterAdapterDataObserver(it) }
        adapterDataObserver = null
    }

    companion object {
        private const val TAG: String = "DCF"
        private const val ZERO: Int = 0
        /**
         * When the fragment has no activity, a warning is logged instead of a toast. Otherwise the
         * message is shown only if the activity is started.
         */
        private fun showToast(fragment: DpadChannelsFragment, resId: Int) {
            val activity = fragment.activity
            activity?.let {
                Debugger.v(TAG, "showToast $resId $ZERO")
                val message = activity.getString(resId)
                FragmentActivityExtKt.showToastIfStarted(activity, message, Toast.LENGTH_SHORT)
            } ?: Debugger.w(TAG, "unable to show toast $resId: activity null")
        }
    }
}

/** The view model keys the channels by id; the adapter shows them in the map's order, as the touch list does. */
private fun ChannelListAdapter.setListData(map: Map<Int, ChatChannelItem>) = setListData(ArrayList(map.values))
