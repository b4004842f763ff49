/*
 * Shows the channel list in a tab page and turns row gestures and menu picks into calls on the
 * channel list view model, the injected context menu handler and the navigator. onCreateView must
 * run first, because it sets the binding. onViewCreated then builds a new adapter and wires the
 * swipe and drag callbacks, the pull-to-refresh listener and the menu handler back to this
 * fragment. It also starts observing the view model's channel map. onDestroyView clears each of
 * those links, so the injected helpers no longer point at a destroyed view.
 */
package com.milalia.eptt.android.fragment

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.channel.list.ChannelActionListener
import app.channel.list.ChannelListAdapter
import app.chat.ChatChannelItem
import app.input.CallObserver
import app.map.state.ContactsMapViewModel
import app.menu2.ChannelContextMenu
import app.menu2.ChannelMenuListener
import app.messaging.model.MessagingEvent
import app.network.ConfigurationUseCase
import app.ui.binding.SwipeRecyclerHostBinding
import app.ui.handlers.ChannelSearchExpandListener
import app.ui.handlers.FragmentQueryListener
import app.ui.slide.ChannelListReorderCallback
import app.ui.slide.ChannelListSwipeCallback
import app.ui.slide.ChannelReorderListener
import app.ui.slide.ChannelSwipeListener
import app.view.state.ChannelListViewState
import app.view.state.ComposeViewState
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.UiRequestReason
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.model.ESChatChannel
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.util.view.LinearLayoutManagerWithSmoothScroller
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.jcommon.Debugger
import javax.inject.Inject

/**
 * Touch UI channel list tab: shows the channel list view model's channels, with swipe-to-call and
 * drag-to-reorder on the rows and pull-to-refresh of presence.
 */
class ChannelListFragment : BaseFragment(ChannelListViewState.instance), ChannelSwipeListener, ChannelReorderListener,
    ChannelActionListener, ChannelMenuListener {

    @Inject
    lateinit var viewStateManager2: AppViewStateManager
    @Inject
    lateinit var common: ConfigurationUseCase
    @Inject
    lateinit var menuHandler: ChannelContextMenu
    /**
     * Injected swipe callback: onViewCreated gives it this view's adapter and this fragment as
     * listener, and onDestroyView clears both.
     */
    @Inject
    lateinit var swipeCallBack: ChannelListSwipeCallback
    @Inject
    lateinit var userSortDragCallback: ChannelListReorderCallback
    @Inject
    lateinit var contactUsecase: ContactListUseCase
    @Inject
    lateinit var channels: ChannelListUseCase
    @Inject
    lateinit var emergencyUseCase: EmergencyUseCase

    /**
     * The binding is set in onCreateView and the adapter in onViewCreated. Reading either one
     * earlier throws, and scrollToChannel depends on both.
     */
    lateinit var binding: SwipeRecyclerHostBinding
    lateinit var viewAdapter: ChannelListAdapter

    @JvmField
    var enableUserSortMenuItem: MenuItem? = null
    @JvmField
    var userSortDoneMenuItem: MenuItem? = null
    @JvmField
    var userSortResetMenuItem: MenuItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.channel_list_frag, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Debugger.i(TAG, "onViewCreated")
        // Each view creation gets a fresh adapter. The channel map observer below refills it from
        // the view model's current data.
        viewAdapter = ChannelListAdapter(common)
        val recyclerView = binding.list
        // This layout manager serves the smoothScrollToPosition call in scrollToChannel.
        recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller()
        recyclerView.adapter = viewAdapter
        // The pager may drop this page in a layout pass and bring it back unmeasured: a layout the list
        // still waits for is asked again up the new parents, so its pending row changes are laid out.
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { if (v.isLayoutRequested) v.requestLayout() }
            override fun onViewDetachedFromWindow(v: View) {}
        })

        swipeCallBack.channelAdapter = viewAdapter
        swipeCallBack.channelListener = this
        // Two ItemTouchHelpers share the list, one driven by the swipe callback and one by the
        // drag callback.
        ItemTouchHelper(swipeCallBack).attachToRecyclerView(recyclerView)
        userSortDragCallback.reorderListener = this
        ItemTouchHelper(userSortDragCallback).attachToRecyclerView(recyclerView)

        // Pull-to-refresh goes to a CallObserver built with this fragment. onDestroyView removes
        // it again.
        binding.refresh.setOnRefreshListener(CallObserver(8, this))
        // Registration with the adapter's view state cache; onDestroyView undoes it before
        // unbinding.
        viewAdapter.viewStateCache.register(this)
        menuHandler.listener = this

        // The observer is tied to viewLifecycleOwner, so it ends with the view and a recreated
        // view registers a new one. The map's values are copied into a new list, so a map holding
        // 3 channels becomes 3 rows in the map's iteration order.
        channelListViewModel.channelMap().observe(viewLifecycleOwner) { map ->
            viewAdapter.setListData(ArrayList((map as Map<*, *>).values))
        }
        // This is called after the observer is registered, so whatever onStarted causes the map to
        // emit is delivered to this view.
        channelListViewModel.onStarted()
    }

    /** The toolbar's search field: its text filters the channels (FragmentQueryListener kind 0). */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.channel_list_menu, menu)
        val search = menu.findItem(R.id.action_search)
        (search.actionView as SearchView).setOnQueryTextListener(FragmentQueryListener(this, 0))
        search.setOnActionExpandListener(ChannelSearchExpandListener(this, false))
    }

    override fun onResume() {
        super.onResume()
        // The menu is switched on only when the page resumes, so onCreateOptionsMenu is requested
        // only after this tab has been resumed.
        setHasOptionsMenu(true)
        // A zero delay asks for presence at once, tagged with the reason for this screen's resume.
        refreshPresenceUseCase.refreshPresenceAfterDelay(0L, false, UiRequestReason.OnResumeChannelListFragment)
        // The TabViewModel is scoped to the parent fragment, so every tab page writes the same
        // title. requireParentFragment throws when this fragment has no parent.
        ViewModelProvider(requireParentFragment(), eschatViewModelFactory)[TabViewModel::class.java].tabTitle.value = getString(R.string.channels_tab)
    }

    override fun onDestroyView() {
        // Teardown mirrors onViewCreated. Unbinding comes last, once no listener can reach the
        // view any more.
        viewAdapter.viewStateCache.unregister(this)
        menuHandler.listener = null
        swipeCallBack.channelListener = null
        swipeCallBack.channelAdapter = null
        userSortDragCallback.reorderListener = null
        binding.refresh.setOnRefreshListener(null)
        binding.unbind()
        super.onDestroyView()
    }

    /**
     * The swiped row leaves the screen under the touch helper, so it is redrawn in place.
     */
    override fun onSwipeRight(item: ChatChannelItem) {
        Debugger.i(TAG, "onSwipeRight channel=${item.entry.id}")
        viewAdapter.refreshItem(item.entry.id)
    }

    /** A row's tap: the channel's screen. */
    override fun onItemClick(item: ChatChannelItem) = channelListViewModel.navigateToChannel(item.entry)

    override fun onItemLongClick(item: ChatChannelItem) {
    }

    /** A row's TX button: the channel is selected for transmitting, or no longer. */
    override fun onItemFocus(item: ChatChannelItem) = channelListViewModel.onTxButtonClick(item.entry)

    /** A row's RX button: the channel is received again, or no longer (blocked at the server). */
    override fun onItemSelect(item: ChatChannelItem) = channelListViewModel.setRx(item, item.rxState == ESChatChannel.RxState.DISABLED)

    override fun onItemMenu(item: ChatChannelItem) {
    }

    /**
     * The handler fills the row's context menu, and toggleSubscribeMenu is passed through
     * unchanged.
     */
    override fun onCreateItemMenu(menu: ContextMenu, item: ChatChannelItem, toggleSubscribeMenu: Boolean) =
        menuHandler.populateMenu(menu, item, toggleSubscribeMenu)

    /** An item of a row's menu (group 2), for the channel the menu was opened on. */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The channel is read from the adapter's emptyState data. Returning false when there is
        // none, or for another group, lets the host offer the item to other handlers.
        val channel = viewAdapter.emptyState.data as? ChatChannelItem
        if (channel == null || item.groupId != 2) return false
        menuHandler.onContextItemSelected(item, channel)
        return true
    }

    /** Messages: compose to the channel's group. */
    override fun onChannelEditRequested(ch: ChatChannelItem) = navigator.navigate(ComposeViewState.instance, true,
        messageViewModel.setMessagingGroup(MessagingEvent(MessagingDestination.GROUP_CHANNEL_LIST, ch.entry)))

    /** Show on map: the map tab with the channel's members. */
    override fun onChannelShowOnMap(ch: ChatChannelItem) {
        // Index 3 is posted to the parent's shared TabViewModel. postValue delivers it on the main
        // thread later.
        ViewModelProvider(requireParentFragment(), eschatViewModelFactory)[TabViewModel::class.java].navigateToTabEvents.postValue(3)
        // The map view model is scoped to the activity, so the map tab gets the same instance with
        // the group's pins.
        ViewModelProvider(requireActivity(), eschatViewModelFactory)[ContactsMapViewModel::class.java].showGroupPins(ch.entry)
    }

    // The channel menu offers no rename, RX or call-screen items on this screen.
    override fun onChannelRenameRequested(ch: ChatChannelItem) {}
    override fun onChannelRemoveRequested(ch: ChatChannelItem) {}
    override fun onChannelDefaultSet(ch: ChatChannelItem) {}
    override fun onChannelDetailsRequested(ch: ChatChannelItem) {}

    companion object {
        /**
         * defaultIndex is an alias, with the same value 0.
         */
        const val DEFAULT_INDEX = 0
        const val defaultIndex = DEFAULT_INDEX
        private const val TAG = "CHLF"

        @JvmStatic
        fun scrollToChannel(fragment: ChannelListFragment, channel: ChatChannelItem) {
            // A negative index means the channel is not among the adapter's rows, and then no
            // scroll happens.
            val position = fragment.viewAdapter.indexOfChannel(channel.entry.id)
            if (position > -1) {
                fragment.binding.list.smoothScrollToPosition(position)
            }
        }

        @JvmStatic
        fun applySearchFilter(fragment: ChannelListFragment, query: String?, delay: Long) {
            Debugger.s(TAG, "applySearchFilter query=$query delay=$delay")
            // The query, even null, is passed on unchanged together with the delay, for the filter
            // use case to apply.
            fragment.channelListViewModel.filterUseCase.onQueryTextChange(query, delay)
        }
    }
}
