/*
 * Shows the radio groups in a swipeable RecyclerView and keeps the user's group selection, search
 * and menus in step with shared view models. onCreateView inflates the binding, and onViewCreated
 * then builds the adapter, gets the view models and registers LiveData observers; onDestroyView
 * undoes those registrations in the same terms. Data flows from GroupListViewModel and the
 * list-management view model into the adapter, while adapter, swipe and menu callbacks come back
 * here and go on to mainViewModel or the presenter. The configuration field and the menu item
 * fields are shared between the observers and the options-menu callbacks.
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
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.milalia.eptt.android.R
import com.milalia.eptt.android.adapter.GroupListAdapter
import com.milalia.eptt.android.contextmenus.groupListContextMenu
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.android.domain.UiRequestReason
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.util.view.LinearLayoutManagerWithSmoothScroller
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.GroupListViewModel
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.ListManagementResponse.LmEntry
import com.milalia.eptt.jcommon.Debugger
import app.ui.binding.SwipeRecyclerBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.GroupContextMenuListener
import listeners.GroupDefaultCalleeProvider
import app.text.Intrinsics
import app.map.state.ContactsMapViewModel
import app.members.GroupMemberUtil
import app.menu2.GroupListPresenter
import menu.GroupMenuCallback
import app.messaging.model.MessagingEvent
import app.ui.handlers.FragmentQueryListener
import app.view.state.GroupListViewState
import app.view.state.ComposeViewState
import app.view.state.CreateGroupViewState
import app.calls.ui.ChannelSelected
import app.calls.ui.InvalidSelection
import app.calls.ui.SelectorAttachedState
import app.calls.ui.SelectorState
import app.calls.ui.SharedFragmentViewModel
import app.ui.slide.GroupListSwipeCallback
import app.ui.slide.GroupSwipeListener
import app.network.ConfigurationUseCase
import app.util.DividerDecoration

class GroupListFragment : BaseFragment(GroupListViewState.INSTANCE), GroupContextMenuListener, GroupMenuCallback,
        GroupDefaultCalleeProvider, GroupSwipeListener, GroupListAdapter.GroupListCallback, GroupListAdapter.ListManagementCallback {

    /**
     * Lazy, so swipeCallBack is read on first use in onViewCreated, after injection has set it,
     * rather than at construction.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy { ItemTouchHelper(swipeCallBack) }

    @Inject
    lateinit var swipeCallBack: GroupListSwipeCallback
    @Inject
    lateinit var defaultCalleeUsc : DefaultCalleeUseCase
    @Inject
    lateinit var grpMemberUtilImpl : GroupMemberUtil

    @Inject
    lateinit var groupListUseCase : GroupListUseCase
    @Inject
    lateinit var commonUseCase : ConfigurationUseCase

    @Inject
    lateinit var menuHandler: GroupListPresenter

    lateinit var viewModel: GroupListViewModel
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance and its tab title and tab events.
     */
    private val tabViewModel : TabViewModel by viewModels({ requireParentFragment() }) { eschatViewModelFactory }
    private lateinit var showMapViewModel: ContactsMapViewModel
    lateinit var binding: SwipeRecyclerBinding

    lateinit var viewAdapter : GroupListAdapter
    private var configuration : Configuration? = null
    lateinit var activityViewModel: SharedFragmentViewModel

    var channelSelectorItem : MenuItem? = null
    var searchMenuItem : MenuItem? = null
    var isSearchActive = false
    var clearSearchItem : MenuItem? = null

    private val refreshListener : OnRefreshListener = OnRefreshListener {  }

    /** Whether the channel selector is attached, as its last attach event said. */
    private var selectorAttached = false

    /** The adapter keeps its attached state in step with this after each list update. */
    fun isSelectorAttached(): Boolean = selectorAttached

    /**
     * The binding kept here is reused by every later view step until onDestroyView unbinds it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.group_list_frag, container, false)
        return binding.root
    }

    /**
     * Removes each listener and reference that onViewCreated installed, so the injected swipe
     * callback, presenter and adapter runners stop pointing at this view after it is gone.
     */
    override fun onDestroyView() {
        super.onViewTearDown()

        listManagementViewModel.groupResults.removeObservers(viewLifecycleOwner)
        mainViewModel.grpCallStarted.removeObservers(viewLifecycleOwner)

        val list = binding.list
        removeRecyclerView(list)
        swipeCallBack.groupListener = null
        swipeCallBack.groupAdapter = null
        val adapter = viewAdapter
        adapter.attachedStateRunner.removeListener(this)
        adapter.updateRunner.removeListener(this)
        binding.refresh.setOnRefreshListener(null)
        menuHandler.view = null
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val recyclerView = binding.list
        // A new adapter per view, seeded with the group mainViewModel already has selected, so the
        // highlight survives a view rebuild.
        viewAdapter = GroupListAdapter(this@GroupListFragment, grpMemberUtilImpl, uiTunables)
        viewAdapter.selectedGroup = mainViewModel.groupsOriginator.selectedGroup
        recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller()
        DividerDecoration(recyclerView)
        Intrinsics.disableItemAnimations(recyclerView)
        recyclerView.adapter = viewAdapter
        itemTouchHelper.attachToRecyclerView(recyclerView)

        swipeCallBack.groupAdapter = viewAdapter
        parentFragment?.let {
            // Shared with the parent fragment, like tabViewModel; showMapViewModel and viewModel
            // below come from the activity scope instead.
            activityViewModel = ViewModelProvider(it, eschatViewModelFactory).get(SharedFragmentViewModel::class.java)
        }

        activity?.let { gmActivity ->
            showMapViewModel = ViewModelProvider(gmActivity, eschatViewModelFactory).get(ContactsMapViewModel::class.java)
            viewModel = ViewModelProvider(gmActivity, eschatViewModelFactory).get(GroupListViewModel::class.java)
        }
        // Runs only after viewModel is assigned; the observers below read from it.
        viewModel.start()
        listManagementViewModel.registerListeners(true)

        val rv = binding.list
        rv.setOnCreateContextMenuListener(this)
        val adapter = viewAdapter
        adapter.attachedStateRunner.addListener(this)
        adapter.updateRunner.addListener(this)
        swipeCallBack.groupListener = this@GroupListFragment
        binding.refresh.setOnRefreshListener(refreshListener)
        menuHandler.view = this

        viewModel.selectedGroup.observe(viewLifecycleOwner, { group ->

            val id = viewModel.selectedGroup.value?.id
            val name = viewModel.selectedGroup.value?.name
            Debugger.s("GLF", "onViewCreated viewModel.selectedGroup id=$id name=$name")
            selectGroup(group)
        })

        viewModel.currentGroupsLoaded.observe(viewLifecycleOwner, { isLoaded ->
            onGroupsLoaded(isLoaded)
        })

        viewModel.groupList.observe(viewLifecycleOwner, { groupList ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewAdapter.setFilteredList(groupList, commonUseCase)
            }
            defaultCalleeUsc.checkDefaultCallee()
        })

        viewModel.selectorEvent.observe(viewLifecycleOwner, { event ->
            onSelectorEvent(event)
        })

        // Read once before the config observer is added, so onSearchString has a configuration
        // even before the first config emission.
        configuration = viewModel.currentConfiguration()

        viewModel.config.observe(viewLifecycleOwner, { conf ->
            onConfigChanged(conf)
        })

        listManagementViewModel.groupResults.observe(viewLifecycleOwner, { elements ->
            onSearchResults(elements)
        })

        viewModel.searchString.observe(viewLifecycleOwner, { queryString ->
            onSearchString(queryString)
        })

        mainViewModel.grpCallStarted.observe(viewLifecycleOwner, { isStart ->
            onGroupCallStarted(isStart)
        })

        mainViewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            onViewStateChanged(viewState)
        })

        onViewSetUp()

        val listChecker = commonUseCase
        // Pull-to-refresh is enabled only when the contact list is editable.
        binding.refresh.isEnabled = listChecker.isContactListEditable
    }

    /**
     * Replaces the adapter's set of loaded group ids, then drops the selection if it is not among
     * them; with ids [3, 5] loaded and group 7 selected, the selection is cleared. A null selected
     * id also matches none, so it clears too.
     */
    private fun onGroupsLoaded(isLoaded: ArrayList<Int>) {
        val adapter = viewAdapter
        with(adapter.groupIdListLoadedPropertyHandler) {
            clear()
            addAll(isLoaded)

            Debugger.i("GLA", "clearInvalidSelections")
            val selectedId = adapter.selectedGroup?.id

            // clear the selection when it is not among the loaded groups
            if(none { id -> id == selectedId }) {
                adapter.selectedGroup = null
                (adapter.listener as GroupListFragment).mainViewModel.clearSelections(1)
            }
        }
    }

    private fun onSearchResults(list: Array<LmEntry>?) {
        // Goes on only when the list has entries and isUnavailable() is true; a null or empty
        // result while isUnavailable() is true shows the invalid-search toast, and in every other
        // case the call returns silently.
        if(null == list || list.isEmpty() || !isUnavailable()) {

            if(isUnavailable()) {
                val msg = getString(R.string.messageSearchInvalid)
                showToast(Toast.LENGTH_SHORT, msg)
            }
            return
        }

        val groupList = list.toCollection(ArrayList())
        viewModel.setSearchResults(groupList)
    }

    /**
     * Three kinds of event are handled: attach state is stored and passed to the adapter, a chosen
     * channel becomes the selection in both mainViewModel and the adapter, and an invalid
     * selection shows a snackbar naming the channel. Any other SelectorState is only logged.
     */
    private fun onSelectorEvent(e: SelectorState) {
        Debugger.i("GLF", "observeClassicGroupChannelSelectorEvents event=$e")
        if (e is SelectorAttachedState) {
            selectorAttached = e.isAttached
            viewAdapter.selectorAttachedState(e.isAttached)

        } else if (e is ChannelSelected) {
            val group  = e.group
            mainViewModel.selectEntry(group, false)
            viewAdapter.selectGroup(group)

        } else if (e is InvalidSelection) {
            val msg = getString(R.string.invalidSelection, e.channel)
            makeSnackbar(this, msg)
        }
    }

    /**
     * Suspends on groupListUseCase.isAvailable() and logs the result before returning it.
     */
    private suspend fun channelSelectorAvailable() : Boolean {
        return groupListUseCase.isAvailable().apply {
            Debugger.v("GLF", "channelSelectorAvailable=$this")
        }
    }

    /**
     * Stores the configuration for onSearchString and onPrepareOptionsMenu. The channel selector
     * item is visible only when the feature key at index 4 is true; a null config or a missing key
     * hides it. Before the menu is prepared the item is null, and only the stored value changes.
     */
    private fun onConfigChanged(conf: Configuration?) {
        configuration = conf
        channelSelectorItem?.apply {
            isVisible = conf?.featureKeys?.get(4) ?: false
        }
    }

    /** Shows or hides the channel selector item for the current configuration, read anew. */
    private fun refreshChannelSelector() {
        onConfigChanged(viewModel.currentConfiguration())
    }

    companion object {
        const val defaultSelection = 0
    }

    /**
     * Calls that arrive before onViewCreated has assigned viewModel are logged and dropped.
     */
    fun queryTextChange(queryText: String?, delay: Long) {
        val isInit = this::viewModel.isInitialized
        Debugger.s("GLF", "queryTextChange=$queryText delay=$delay isInit=$isInit")
        if (isInit) {
            viewModel.onQueryTextChange(queryText, delay)
        }
    }

    /**
     * Selects the entry in both mainViewModel and the adapter, then scrolls to its row.
     * indexOfFirst gives -1 when the group is not shown, and then no scroll happens.
     */
    private fun selectGroup(entry: GroupList.Entry) {
        Debugger.s("GLF", "selectGroup id=${entry.id} name=${entry.name}")
        mainViewModel.selectEntry(entry, false)
        viewAdapter.selectGroup(entry)

        val ix = viewAdapter.items.indexOfFirst { it.entry.id == entry.id }
        if(ix > -1) {
            try {
                binding.list.smoothScrollToPosition(ix)
            }
            catch (e: IndexOutOfBoundsException) { }
        }
    }

    /**
     * Presence is refreshed on every emission, whether the call started or ended; the search view
     * is collapsed only when a call starts.
     */
    private fun onGroupCallStarted(isStart: Boolean) {
        refreshPresenceUseCase.apply {
            refreshPresence(
                    true,
                    UiRequestReason.ClassicModeGroupCallStarted
            )
        }

        if (isStart) {
            Debugger.i("GLF", "observeGrpCallStarted")

            searchMenuItem?.let {
                collapseSearchView(it, this::queryTextChange)
            }
        }
    }

    /**
     * When the main view state moves away from this fragment's state, the group selection and the
     * search state are both reset.
     */
    private fun onViewStateChanged(viewState: ViewState?) {
        if (viewState != this.viewState) {

            mainViewModel.clearSelections(1)

            val adapter = viewAdapter
            adapter.selectedGroup = null

            isSearchActive = false
            clearSearchItem?.isVisible = false

        }
    }

    /**
     * Searching needs a configuration, isUnavailable() true, a non-empty query, and the feature
     * key at index 4. The query must also be longer than 2 characters unless forceSearch is set:
     * "ab" is skipped and "abc" is searched. forceSearch is cleared after each search it allows.
     */
    private fun onSearchString(queryText: String?) {
        val config = configuration ?: run {
            Debugger.w("GLF", "observeSearchString null config")
            return
        }

        if(!isUnavailable() || queryText.isNullOrEmpty()) {
            Debugger.w("GLF", "observeSearchString skip")
        } else {
            val isSearchEnabled = config.featureKeys[4]
            val isAlreadyTyping = viewModel.filterUseCase.forceSearch
            val isTypedEnough = queryText.length > 2
            if(isSearchEnabled && (isTypedEnough || isAlreadyTyping)) {
                listManagementViewModel.searchGroups(queryText)
                viewModel.filterUseCase.forceSearch = false
            } else {
                Debugger.w("GLF", "observeSearchString skip")
            }
        }
    }

    /**
     * True only when the stored default callee has this group's id and the default callee type is
     * 1.
     */
    override fun isGroupDefaultCallee(group: GroupList.Entry): Boolean {
        val defaultGroup = DefaultCalleeUseCase.getDefaultCallee()
        return defaultGroup != null && defaultGroup.id == group.id && DefaultCalleeUseCase.getDefaultCalleeType() == 1
    }

    /**
     * Stores the group on the presenter, so that a later onContextItemSelected acts on it. Builder
     * items whose show flag is false are left out, and each builder item id becomes the menu item
     * id.
     */
    override fun populateContextMenu(menu : ContextMenu?, group : GroupList.Entry, hasSearchFilterApplied : Boolean) {
        if (null != menu) {

            val presenter = menuHandler
            val selectedGroupEntry = group
            presenter.currentGroup = selectedGroupEntry
            val builder = groupListContextMenu(
                    presenter.common,
                    selectedGroupEntry,
                    presenter.defaultCallee,
                    hasSearchFilterApplied
            )

            val items = builder.menus
            val visibleItems = items.filter { item -> item.show }
            for (visibleItem in visibleItems) {
                // context menu entries of this list use menu group 2
                val groupId = 2
                val order = Menu.NONE
                val title = visibleItem.title
                menu.add(groupId, visibleItem.id, order, title)
            }
        }
    }

    /** A tapped row: while it is activated its group is the selection a call goes to. */
    override fun onGroupActivated(entry: GroupList.Entry, activated: Boolean) {
        // Activation routes through selectGroup, so the row is also scrolled into view;
        // deactivation removes just this entry from mainViewModel.
        if (activated) selectGroup(entry) else mainViewModel.removeSelectedEntry(entry)
    }

    override fun onActivatedChanged(activated: Boolean) {
        // Makes onPrepareOptionsMenu run again so the menu items reflect the new state.
        activity?.invalidateOptionsMenu()
    }

    override fun onSelectorDetached() = refreshChannelSelector()

    /** A search result added to the list: the list manager adds the group. */
    override fun onAddEntry(entry: LmEntry) = listManagementViewModel.postEntry(entry)

    /**
     * Called through the adapter's update runner, registered in onViewCreated.
     */
    override fun onUpdate() = viewModel.refreshGroups()

    /** A row tapped or a result added ends the search, as its clear item does. */
    override fun onDismiss() {
        isSearchActive = false
        clearSearchItem?.isVisible = false
    }

    override fun showChannelList(group: GroupList.Entry) {
        // Opens the compose view state on the channel list for this group, by way of the messaging
        // view model.
        navigator.navigate(
                ComposeViewState.instance,
                true,
                messageViewModel.setMessagingGroup(MessagingEvent(MessagingDestination.GROUP_CHANNEL_LIST, group))
        )
    }

    override fun showOnMap(group: GroupList.Entry) {
        // Switches tabs through tabViewModel's event and asks the activity-scoped map view model
        // to show this group's pins.
        tabViewModel.navigateToTabEvents.postValue(3)
        showMapViewModel.showGroupPins(group)
    }

    override fun onContextItemSelected(menuItem: MenuItem): Boolean {
        // Items outside menu group 2 belong to other menus and are passed over. Handled items also
        // return false, so Android keeps offering the event to other handlers.
        if (menuItem.groupId != 2) return false

        val presenter = menuHandler
        presenter.onMenuItemSelected(menuItem.itemId)

        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Debugger.v("GLF", "onCreateOptionsMenu")
        // Skips inflation when the fragment is no longer added to its activity.
        if (!isAdded) return

        inflater.inflate(R.menu.group_list_menu, menu)
    }


    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // menuSearch opens the group creation view rather than a search; menuClearSearch resets
        // the selection and search state the same way onViewStateChanged does.
        when(menuItem.itemId) {
            R.id.menuSearch -> {
                navigator.navigate(CreateGroupViewState.instance, true, true)
                return true
            }

            R.id.menuClearSearch -> {
                mainViewModel.clearSelections(1)
                viewAdapter.selectedGroup = null

                isSearchActive = false
                clearSearchItem?.setVisible(false)
                return true
            }

            else -> return false
        }
    }

    /**
     * Does nothing unless isUnavailable() is true. The items it finds are kept in fields that
     * onConfigChanged, onGroupCallStarted, onDismiss and the other search-state code later update.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if(!isUnavailable()) return

        // The menuSearch item is the one held as channelSelectorItem, and it follows the same
        // feature key rule as onConfigChanged.
        channelSelectorItem = menu.findItem(R.id.menuSearch)?.also {
            it.isVisible = configuration?.featureKeys?.get(4) ?: false
        }

        searchMenuItem = menu.findItem(R.id.action_search)?.apply {
            isVisible = true
        }

        //if the search view is active, set state to visible based on isSearchActive
        clearSearchItem = menu.findItem(R.id.menuClearSearch)?.apply {
            isVisible = isSearchActive
        }

        (searchMenuItem?.actionView as? SearchView)?.apply {

            // Lets the search view fill the whole toolbar width when expanded.
            this.maxWidth = Integer.MAX_VALUE
            // The SearchView gets a query listener tagged 2; setting it again replaces the earlier
            // listener instead of adding a second one.
            setOnQueryTextListener(FragmentQueryListener(this@GroupListFragment, 2))

            //Restore the previous filter string
            val restoredFilterString = viewModel.filterString.value

            // With no saved filter, the search view stays collapsed.
            if(restoredFilterString.isNullOrEmpty()) return

            // Expands the search view with the saved filter and clears focus, then submits the
            // query again so the list is re-filtered. forceSearch is reset after the resubmission.
            this.isIconified = false
            this.isFocusable = false
            searchMenuItem?.expandActionView()
            this.clearFocus()
            this.setQuery(viewModel.filterString.value, true)
            viewModel.filterUseCase.forceSearch = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Options-menu participation is turned on here, on each resume.
        setHasOptionsMenu(true) //needed to add fragment toolbar menu

        refreshPresenceUseCase.apply {
            refreshPresenceAfterDelay(0L, false, UiRequestReason.OnResumeGroupListFragment)
        }

        tabViewModel.tabTitle.value = getString(R.string.title_grp)

        val currentId = viewModel.selectedGroup.value?.id
        val currentName = viewModel.selectedGroup.value?.name
        Debugger.s("GLF", "applyCurrentCsmSelectedChannel id=$currentId name=$currentName")
        // Runs after the coroutine checks availability: the group viewModel already holds is
        // reselected and scrolled to, or the view model picks a default group when there is none.
        viewLifecycleOwner.lifecycleScope.launch {
            if(groupListUseCase.isAvailable())
                viewModel.selectedGroup.value?.let { group -> selectGroup(group) }?:run {viewModel.selectDefaultGroup()}
        }

        // Reads the configuration anew, since it may have changed while the fragment was paused.
        refreshChannelSelector()
        viewModel.cachedDefaultCallee?.let { cachedDefaultCallee ->

            if(defaultCalleeUsc.hasPendingDefaultCallee() && DefaultCalleeUseCase.getDefaultCallee() == null) {
                Debugger.i("GLF", "refreshGroupDefaultCallee refresh UI groupDc")
                val adapter = viewAdapter
                val index = adapter.items.indexOfFirst { it.entry.id == cachedDefaultCallee.id }
                adapter.notifyItemChanged(index)
            }
        }?:run {
            Debugger.w("GLF", "refreshGroupDefaultCallee null cachedDefaultCallee")
        }
    }

    override fun onPause() {
        super.onPause()
        val model = viewModel
        // Drops any search still pending in the filter use case, so it does not run against this
        // list while the fragment is paused.
        model.filterUseCase.cancelPendingSearch()
    }
}
