/*
 * Shows the call's contact list in a swipe-to-refresh RecyclerView and keeps the row checks in
 * step with the contacts selected for a call. onViewCreated creates the view models, the adapter
 * and the observers. Each filtered list from ContactListViewModel is pushed into the adapter.
 * Search text goes on to listManagementViewModel, and its results come back through
 * applySearchResults. The fragment registers itself with the menu handler, the adapter caches, the
 * call's selected-contacts map and the default-callee tracker, and onDestroyView removes those
 * registrations before the binding is unbound. Selecting a contact narrows the filter to that
 * contact's network type, and clearing the selection widens it to all contacts again.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.domain.UiRequestReason
import androidx.databinding.DataBindingUtil
import analytics.ScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.handlers.ContactListCallback
import app.ui.handlers.FragmentQueryListener
import com.milalia.eptt.android.R
import com.milalia.eptt.android.contextmenus.handler.ContactListMenuHandler
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.domain.DisplayNameUseCase
import com.milalia.eptt.android.domain.FilterType
import com.milalia.eptt.android.domain.RefreshPresenceUseCase
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.viewmodel.ContactListViewModel
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.ListManagementResponse
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger
import app.util2.ContactMapper
import app.channel.list.ContactActionListener
import app.channel.list.ContactListAdapter2
import contactlist.ContactListAdapterListener
import adapters.ContactSelectionCallback
import app.channel.list.ServiceCallback2
import app.ui.binding.SwipeRecyclerBaseBinding
import app.util.DividerDecoration
import app.snackbar.ContactSelection
import app.snackbar.PhoneNumberFormatter
import app.injection.ServiceBindingManager
import app.chat.ChatContactItem
import kotlinx.coroutines.launch
import app.map.state.ContactsMapViewModel
import app.menu2.ContactListListener
import app.messaging.model.MessagingEvent
import observers.ContactListObserver
import app.network.ConfigurationUseCase
import app.ui.handlers.ContactSelectListener
import app.network.ContactSelectionTracker
import app.text.Intrinsics
import app.view.state.ContactListViewState
import app.view.state.ComposeViewState

/**
 * The listener interfaces let the adapter, the menu handler, the selection map and the
 * default-callee tracker call back into this fragment. Every registration made in onViewCreated is
 * undone in onDestroyView or unbindListeners.
 */
class ContactListFragment : BaseFragment(ContactListViewState.instance),
    ContactActionListener, ContactListObserver,
    ContactListListener,
    ContactListAdapterListener, ContactSelectionCallback, ServiceCallback2 {

    /**
     * Assigned only in onViewCreated. setFilterType and queryFilter check isInitialized because
     * they can be reached before that.
     */
    lateinit var contactListViewModel: ContactListViewModel
    /**
     * Scoped to the activity, and only assigned when an activity is present.
     */
    lateinit var showMapViewModel: ContactsMapViewModel
    lateinit var commonUseCase: ConfigurationUseCase
    lateinit var menuHandler: ContactListMenuHandler
    lateinit var defaultCalleeUsc: DefaultCalleeUseCase
    lateinit var displayNameUseCase: DisplayNameUseCase
    lateinit var contactDefaultCalleeUseCase: ContactSelectionTracker
    lateinit var binding: SwipeRecyclerBaseBinding
    lateinit var viewAdapter: ContactListAdapter2
    /**
     * Scoped to the parent fragment, so it is set only when a parent exists. onResume and
     * onContactsReplaced read it directly.
     */
    lateinit var tabViewModel: TabViewModel
    /**
     * Both menu items are found in onPrepareOptionsMenu and stay null until then, which is why
     * every write to them uses a safe call.
     */
    var menuSearch: MenuItem? = null
    var menuClear: MenuItem? = null
    /**
     * Remembers whether the clear action should show, so onPrepareOptionsMenu can apply the value
     * to a menu item found later.
     */
    var contactsVisible = false

    fun setFilterType(filterType: FilterType) {
        if (!::contactListViewModel.isInitialized) {
            return
        }

        // Avoid redundant actions
        if (filterType == contactListViewModel.filterState.filterType) {
            return
        }

        // Don't set a filter type if there are no contacts of that type
        val hasType: Boolean? = when (filterType) {
            FilterType.ALL_CONTACTS -> contactListViewModel.filterState.filterType != FilterType.ALL_CONTACTS
            FilterType.STANDARD_CONTACTS -> contactListViewModel.contactList.value?.entries?.any { !(it is ContactList.Entry && it.networkType == 0) }
            FilterType.RADIO_CONTACTS -> contactListViewModel.contactList.value?.entries?.any { it is ContactList.Entry && it.networkType == 0 }
        }

        // False, or null when no contact list is loaded yet, leaves the filter unchanged.
        if (hasType == true) {
            // The type is stored before updateFilter so that the new filtering uses it.
            contactListViewModel.filterState.filterType = filterType; contactListViewModel.updateFilter()
        }
    }

    /**
     * Passes the query and its delay to the view model. A call made before onViewCreated is only
     * logged and then dropped.
     */
    fun queryFilter(filter: String?, delay: Long) {
        val isInitialized = ::contactListViewModel.isInitialized
        Debugger.s(TAG, "queryFilter filter=$filter isInitialized=$isInitialized")
        if (isInitialized) {
            contactListViewModel.queryFilter(filter, delay)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Debugger.i(TAG, "onViewCreated this=$this")

        // Scoped to this fragment, and start() runs on every view creation.
        contactListViewModel = ViewModelProvider(this, defaultViewModelProviderFactory)[ContactListViewModel::class.java]
        parentFragment?.let { tabViewModel = ViewModelProvider(it, defaultViewModelProviderFactory)[TabViewModel::class.java] }
        activity?.let { showMapViewModel = ViewModelProvider(it, defaultViewModelProviderFactory)[ContactsMapViewModel::class.java] }
        contactListViewModel.start()

        listManagementViewModel.registerListeners(true)

        val recyclerView = binding.recyclerView

        // The service configuration read here is not used further
        commonUseCase.run {
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.chatManager?.service?.configuration
            }
        }

        viewAdapter = ContactListAdapter2(this, ContactListCallback(this))
        // Rows the call already has selected are marked before the first filtered list arrives, so
        // they show as selected straight away.
        val entries = callViewModel.contactsOriginator.getSelectedEntries()
        ContactSelection.setSelectedEntries(viewAdapter.contacts, entries)
        viewAdapter.setContacts(viewAdapter.contacts, commonUseCase)
        contactsVisible = viewAdapter.hasSelected()
        // menuClear may not be found yet. contactsVisible keeps the value so onPrepareOptionsMenu
        // can apply it.
        menuClear?.isVisible = contactsVisible

        recyclerView.setHasFixedSize(true)
        // This must happen before recyclerView.adapter is set below, because RecyclerView rejects
        // a stable-ids change once the adapter has observers.
        viewAdapter.setHasStableIds(true)

        // use a linear layout manager
        val layoutManager = LinearLayoutManager(recyclerView.context)

        recyclerView.layoutManager = layoutManager
        Intrinsics.disableItemAnimations(recyclerView)
        DividerDecoration(recyclerView)
        recyclerView.adapter = viewAdapter
        // Scroll-position restoration is held back until the adapter has items, so a saved
        // position is not lost on an empty first list.
        viewAdapter.stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // Each new filtered list reapplies the call's selected entries, rechecks the default
        // callee and then scrolls to the last selected row.
        contactListViewModel.filteredContactList.observe(viewLifecycleOwner) { list ->
            Debugger.v(TAG, "filteredContactList")
            val adapter = viewAdapter
            val entries = callViewModel.contactsOriginator.getSelectedEntries()
            adapter.setFilteredListData(list, entries, commonUseCase)

            defaultCalleeUsc.checkDefaultCallee()

            // Get the last selected item and scroll to it
            if (viewAdapter.hasSelected()) {
                val selectEntry = viewAdapter.contacts.lastOrNull(ChatContactItem::isSelected)
                    ?: return@observe
                val position = viewAdapter.indexOfContact(selectEntry.entry)
                // Posted so the scroll runs after the RecyclerView has laid out the new data.
                binding.recyclerView.post { binding.recyclerView.scrollToPosition(position) }
            }
        }

        // Acts only while isUnavailable() is true and search is enabled. Text of three or more
        // characters is sent at once. Shorter text is sent only when searchPending is set, and
        // that flag is cleared after each send. For example, "ab" is ignored unless a search is
        // pending, while "abc" is always sent.
        contactListViewModel.searchResult.observe(viewLifecycleOwner) {
            if (!isUnavailable()) {
                return@observe
            }
            if (!it.isNullOrEmpty() && contactListViewModel.filterState.isSearchEnabled
                && (it.length > 2 || contactListViewModel.filterState.searchPending)
            ) {
                listManagementViewModel.searchContacts(it)
                contactListViewModel.filterState.searchPending = false
            }
        }

        observeSearchResults()

        contactListViewModel.configuration.observe(viewLifecycleOwner) {
            // A null configuration or a missing value leaves search off. Every configuration
            // change also refreshes the contacts.
            val searchEnabled = it?.featureKeys?.get(3) ?: false
            contactListViewModel.filterState.isSearchEnabled = searchEnabled
            contactListViewModel.refreshContacts()
        }

        // Context-menu picks come back through onContextItemSelected, which handles group 1.
        binding.recyclerView.setOnCreateContextMenuListener(this)
        menuHandler.contactListListeners.addListener(this)

        binding.refreshLayout.setOnRefreshListener(refreshListener)

        viewAdapter.selectionListener = this
        viewAdapter.selectedCache.addListener(this)
        viewAdapter.pendingCache.addListener(this)

        // When the call's selection view state changes to anything other than this fragment's
        // viewState, the local checks are cleared.
        callViewModel.selectionViewStateLive.observe(viewLifecycleOwner) {
            if (it != viewState) {
                clearSelectedContacts()
            }
        }

        // Swipe-to-refresh is enabled only when reconnecting is allowed.
        binding.refreshLayout.isEnabled = commonUseCase.isReconnectAllowed

        observeAdhocCall()

        onViewSetUp()

        // The selected-contacts map calls back here, and onDestroyView removes this observer.
        callViewModel.contactsOriginator.selectedContacts.apply {
            Debugger.i("OCC", "register")
            observers.addListener(this@ContactListFragment)
        }

        // Collection runs only while the view is at least STARTED, stops below that and restarts
        // on the next start. Any row's name may change, so the whole list is redrawn.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                displayNameUseCase.displayNameChanges.collect {
                    viewAdapter.notifyDataSetChanged()
                }
            }
        }

        // Registers the tracker with the callee use case and gives it a listener that forwards
        // contact selections to this fragment.
        contactDefaultCalleeUseCase.run {
            Debugger.i("CDC", "setup")
            calleeUseCase.listener.addListener(this)
            listener = ContactSelectListener(this@ContactListFragment)
        }
        contactDefaultCalleeUseCase.run {
            // Replays an entry the tracker already holds to the listener set just above, so that
            // entry is not missed.
            currentEntry?.let { entry -> listener?.onContactSelected(entry) }
        }
    }

    private fun observeSearchResults() {
        // Null results are ignored. Non-empty results are copied into a fresh list and applied. An
        // empty result shows a "no contacts found" toast. Both branches act only while
        // isUnavailable() is true.
        listManagementViewModel.contactResults.observe(viewLifecycleOwner) { results ->
            if (results == null) {
                return@observe
            }
            Debugger.v(TAG, "observeSearchResults isSearchResultsNullOrEmpty=${results.isEmpty()}")
            if (results.isNotEmpty() && isUnavailable()) {
                val list = arrayListOf<ListManagementResponse.LmEntry>().apply { addAll(results) }
                contactListViewModel.applySearchResults(list)
            } else if (isUnavailable()) {
                val noContacts = getString(R.string.no_contacts_found)
                showToast(0, noContacts)
            }
        }
    }

    /**
     * Every listener registered in onViewCreated is removed before the binding is unbound.
     * binding.unbind comes last among the steps that read binding.
     */
    override fun onDestroyView() {
        Debugger.i(TAG, "onDestroyView this=$this")

        unbindListeners(binding.recyclerView)

        menuHandler.contactListListeners.removeListener(this)
        binding.refreshLayout.setOnRefreshListener(null)

        viewAdapter.selectionListener = null
        viewAdapter.selectedCache.removeListener(this)
        viewAdapter.pendingCache.removeListener(this)

        callViewModel.contactsOriginator.selectedContacts.apply {
            Debugger.i("OCC", "unregister")
            observers.removeListener(this@ContactListFragment)
        }

        contactDefaultCalleeUseCase.run {
            Debugger.i("CDC", "cleanup")
            calleeUseCase.listener.removeListener(this)
            listener = null
        }

        super.onViewTearDown()
        // Removes the ad hoc call observer added by observeAdhocCall.
        callViewModel.adhocCallStarted.removeObservers(viewLifecycleOwner)

        binding.unbind()
        super.onDestroyView()
    }

    /**
     * Called from onDestroyView with the recycler view, where the context-menu listener was set.
     */
    override fun unbindListeners(view: View) {
        // Remove the context menu listener
        view.setOnCreateContextMenuListener(null)

        // Remove listeners from the refresh layout
        binding.refreshLayout.setOnRefreshListener(null)

        // Remove listeners from the viewAdapter
        viewAdapter.selectionListener = null
        viewAdapter.selectedCache.removeListener(this)
        viewAdapter.pendingCache.removeListener(this)
    }

    /**
     * The collected ids are used only in the log line.
     */
    override fun onContactsReplaced(entries: ArrayList<ContactList.Entry>) {
        val ids = ArrayList<Int>(entries.size)
        entries.forEach {
            ids.add(it.id)
        }
        Debugger.v(TAG, "showOnMap $ids)}")
        // Switch to the map tab
        tabViewModel.navigateToTabEvents.postValue(3)

        // Include all contacts that can be shown on the map
        val coordinateContacts = arrayListOf<ContactList.Entry>()
        // Only entries accepted by ContactMapper.isEligible are passed to the map, and ineligible
        // ones are dropped silently.
        entries.forEach {
            if (ContactMapper.isEligible(it)) {
                coordinateContacts.add(it)
            }
        }
        // Passes a new ArrayList, so the map view model holds its own copy of the eligible
        // entries.
        showMapViewModel.showContactsPins(ArrayList(coordinateContacts))
    }

    override fun onContactAdded(contact: ContactList.Entry) {
        // Without an attached context no call is placed and only a warning is logged.
        context?.let { PhoneNumberFormatter.call(contact, it) } ?: Debugger.w(TAG, "voiceCall null context")
    }

    /**
     * A contact missing from the loaded list is passed on as new. The filter switches to radio or
     * standard contacts to match the contact. The return value is whatever addSelectedEntry
     * reports.
     */
    override fun canSelect(entry: ChatContactItem): Boolean {
        val entryE = contactListViewModel.contactList.value?.getEntryByUid(entry.entry.id)
        val isNew = entryE == null
        val name = "username=" + entry.entry.username
        Debugger.s(TAG, "onItemAdded " + name +
            " isRemote=${ContactMapper.isRemote(entry.entry)}"
        )
        if (ContactMapper.isRemote(entry.entry)) {
            setFilterType(FilterType.RADIO_CONTACTS)
        } else {
            setFilterType(FilterType.STANDARD_CONTACTS)
        }
        return callViewModel.addSelectedEntry(entry.entry, isNew)
    }

    /**
     * Removes the contact from the call's selection. When this was the last one, the filter goes
     * back to all contacts and the clear action is hidden.
     */
    override fun onContactClick(entry: ChatContactItem) {
        callViewModel.removeSelectedEntry(entry.entry)
        if (callViewModel.contactsOriginator.getSelectedEntries().isEmpty()) {
            setFilterType(FilterType.ALL_CONTACTS)
            contactsVisible = false
            menuClear?.isVisible = false
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val groupId = item.groupId
        // Group 1 is the contact context menu
        if (groupId == 1) {
            Debugger.i(TAG, "onContextItemSelected CONTACT_MENU_ID")
            menuHandler.onMenuItemSelected(item)
            return true
        }

        // Returning false lets other handlers receive items from other menu groups.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Debugger.v(TAG, "onCreateOptionsMenu menu.size=" + menu.size())
        // Skips inflating when the fragment is not attached to its activity.
        if (!isAdded) {
            return
        }
        inflater.inflate(R.menu.contact_list_menu, menu)
        Debugger.v(TAG, "onCreateOptionsMenu inflated menu.size=" + menu.size())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.contact_list_frag, container, false)
        return binding.root
    }

    override fun onContactRemoved(contact: ContactList.Entry) {
        // Opens the contact info dialog for this contact's id.
        dialogFactory.showContactInfoDialog(contact.id)
    }

    /**
     * Reached through the adapter's selectionListener, for example from clearSelectedContacts. The
     * filter widens to all contacts and the selection count drops to 0.
     */
    override fun onClearSelection() {
        Debugger.i(TAG, "onClear")

        // Refresh the list to restore filtered entries
        setFilterType(FilterType.ALL_CONTACTS)
        callViewModel.setSelectionCount(0)
    }

    override fun onContactUpdated(entry: ContactList.Entry) {
        // Redraws only the row that holds this entry.
        viewAdapter.run { notifyContactChanged(indexOfContact(entry)) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_clear) {
            clearSelectedContacts()
            return true
        }
        return false
    }

    /**
     * Nothing changes until the user confirms, and Cancel does nothing. On OK, the default callee
     * is cleared if it is among the removed contacts. Their rows are unchecked, the clear action
     * is hidden, each contact leaves the call's selection, and finally the contacts are removed
     * from the channel list. For example, removing ids 4 and 7 while id 7 is the default contact
     * sets the default callee to null.
     */
    override fun onContactsBatchUpdated(contacts: Array<ContactList.Entry>) {
        val menuId = "TAG_REMOVE_CONTACT"
        val titleStr = getString(R.string.remove_contacts)
        val msgStr = getString(R.string.remove_contacts_message)

        dialogFactory.showYesNoDialog(
            titleStr,
            msgStr,
            getString(R.string.ok),
            {
                val ids = ArrayList<Int>(contacts.size)
                for (item in contacts) {
                    ids.add(item.id)
                }
                Debugger.i(TAG, "removing contacts: $ids")
                // The confirmation can arrive after the fragment has detached. getString needs an
                // attached context, so without one the whole removal is skipped.
                if (context != null) {
                    val successStr = getString(R.string.removed_contacts)
                    showToast(0, successStr)
                    // Stops at the first removed contact whose id matches the default contact.
                    var foundDc: ContactList.Entry? = null
                    for (element in contacts) {
                        if (element.id == DefaultCalleeUseCase.getDefaultContact()?.id) {
                            foundDc = element
                            break
                        }
                    }
                    if (foundDc != null) {
                        defaultCalleeUsc.setDefaultCallee(null)
                    }
                    for (c in contacts) {
                        viewAdapter.contacts
                            .find { entry -> entry.entry.id == c.id }
                            ?.run { isSelected = false }
                    }
                    contactsVisible = false
                    menuClear?.isVisible = false
                    for (c in contacts) {
                        callViewModel.removeSelectedEntry(c)
                    }
                    contactListViewModel.removeFromChannelList(contacts)
                } else {
                    Debugger.w(TAG, "Skipped removeContacts: context null")
                }
            },
            getString(R.string.cancel),
            {},
            menuId
        )
    }

    override fun onPause() {
        super.onPause()
        // Clears the filter state whenever the screen leaves the foreground, and closes any open
        // contact info dialog.
        contactListViewModel.filterState.cleanup()
        dialogFactory.dismissDialog("CONTACT_INFO")
    }

    override fun onContactsAppended(recipients: ArrayList<ContactList.Entry>) {
        // Opens the compose screen addressed to these recipients, with the contact list as the
        // messaging destination.
        navigator.navigate(ComposeViewState.instance, true, messageViewModel.createComposeArgs(MessagingEvent(
            MessagingDestination.CONTACT_LIST,
            recipients
        )))
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Works only while isUnavailable() is true, and caches the search and clear items for
        // later visibility changes.
        if (isUnavailable()) {
            Debugger.i(TAG, "onPrepareOptionsMenu filterString=" +
                    DebugLog.beSensitive(contactListViewModel.filterText.value))
            menuSearch = menu.findItem(R.id.action_search)

            menuSearch?.isVisible = true
            menuClear = menu.findItem(R.id.action_clear)
            val searchView: SearchView? = menuSearch?.actionView as? SearchView
            if (searchView != null) {
                // Otherwise the view spills out of edge of mobile window
                searchView.maxWidth = Integer.MAX_VALUE
                // A SearchView that already has a parent is reused as it is; a new one gets the
                // query listener.
                if (searchView.parent != null) {
                    Debugger.v(TAG, "onPrepareOptionsMenu searchView reused")
                } else {
                    searchView.setOnQueryTextListener(FragmentQueryListener(this, 1))
                }
                val filterString = contactListViewModel.filterText.value
                // A non-empty saved filter reopens the search view without focus, so the keyboard
                // stays closed. It then submits the saved text again and clears searchPending.
                if (!filterString.isNullOrEmpty()) {
                    searchView.isIconified = false
                    searchView.isFocusable = false
                    menuSearch?.expandActionView()
                    searchView.clearFocus()
                    searchView.setQuery(contactListViewModel.filterText.value, true)
                    contactListViewModel.filterState.searchPending = false
                }
            }
            // Applies the visibility remembered while the menu item was still null.
            menuClear?.isVisible = contactsVisible
        }
    }

    override fun onResume() {
        super.onResume()

        // Options-menu participation is requested again on every resume.
        setHasOptionsMenu(true)
        // Asks for a presence refresh with no delay, tagged with this screen's resume reason.
        refreshPresenceUseCase.refreshPresenceAfterDelay(0L, false, UiRequestReason.OnResumeContactListFragment)

        tabViewModel.tabTitle.value = getString(R.string.contact_list_title)

        viewAdapter.selectedCache.addListener(this)

        // Reloads contacts on every resume. The filtered-list observer then updates the adapter.
        contactListViewModel.refreshContacts()
        onTabResumed()

        refreshContactDefaultCallee()

        ScreenTracker.trackScreen("Contact ListFragment")
    }

    /** On the tab's return the PTT button shows the contact list's idle state again. */
    private fun onTabResumed() {
        mainViewModel.updatePttButtonIdleState(viewState)
    }

    /**
     * The call's selected contacts ran out elsewhere (the selection map tells its observers when a
     * removal leaves it empty): the rows drop their checks and the full list comes back.
     */
    fun refreshSelectedContacts() {
        clearSelectedContacts()
    }

    /**
     * Unchecks every row and sends a single range change for the whole list. It then informs the
     * selection listener, which is this fragment while the view exists and null after
     * onDestroyView. Finally it sets the count to 0 and hides the clear action.
     */
    fun clearSelectedContacts() {
        val contacts = viewAdapter.contacts
        for (c in contacts) {
            c.isSelected = false
        }
        viewAdapter.notifyItemRangeChanged(0, contacts.size)

        viewAdapter.selectionListener?.onClearSelection()
        callViewModel.setSelectionCount(0)

        contactsVisible = false
        menuClear?.isVisible = false
    }

    private fun observeAdhocCall() {
        // When an ad hoc call starts, the selection is cleared and an open search view is
        // collapsed, with queryFilter passed to collapseSearchView.
        callViewModel.adhocCallStarted.observe(viewLifecycleOwner) { isCallStarted ->
            if (isCallStarted) {
                clearSelectedContacts()
                menuSearch?.let { collapseSearchView(it, ::queryFilter) }
            }
        }
    }

    /**
     * Returns early when the view model holds no selected contact. The row is redrawn only when a
     * default callee is flagged but getDefaultContact still returns null.
     */
    private fun refreshContactDefaultCallee() {
        val useCase = defaultCalleeUsc
        // Need to refresh UI to highlight the DC, when it is available
        val cachedDefaultCallee = contactListViewModel.selectedContact
        if (cachedDefaultCallee == null) {
            Debugger.w(TAG, "refreshContactDefaultCallee cachedDefaultCallee null")
            return
        }

        if (DefaultCalleeUseCase.hasDefaultCallee() && DefaultCalleeUseCase.getDefaultContact() == null) {
            Debugger.i(TAG, "refreshContactDefaultCallee refresh UI contactDc")
            val position = viewAdapter.indexOfContact(cachedDefaultCallee)
            viewAdapter.notifyContactChanged(position)
        }
    }

    private fun onRefreshRequested() {
        contactListViewModel.refreshContacts()
    }

    /**
     * Created once per fragment instance, so the same listener object is both set in onViewCreated
     * and matched when cleared.
     */
    val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        onRefreshRequested()
    }

    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException, because the
     * backing property is lateinit.
     */
    val contactViewModel: ContactListViewModel
        get() = contactListViewModel

    companion object {
        const val UNUSED_INDEX = 0
        private const val TAG = "COLF"

        /** Filters the list by the search query after the given delay (0 on submit). */
        @JvmStatic
        fun applySearchFilter(fragment: ContactListFragment, query: String?, delay: Long) =
            fragment.queryFilter(query, delay)
    }
}
