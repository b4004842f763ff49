package com.milalia.eptt.android.dpad.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.SelectedContactsCall
import app.chat.ChatContactItem
import app.menu2.ContactListListener
import app.messaging.model.MessagingEvent
import app.dpad2.SoftKeyManager
import com.milalia.eptt.android.dpad.SoftKeyStates
import app.focus.ListFocusUseCase
import app.network.ConfigurationUseCase
import app.network.ContactSelectionTracker
import app.network.CsCallTarget
import app.shape.ContactListFilter
import app.tabs.ChannelAdapterDataObserver
import app.ui.binding.SwipeRefreshListBinding
import com.milalia.eptt.android.R
import com.milalia.eptt.android.contextmenus.handler.ContactListMenuHandler
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.requestFocusAfterDrawerClose
import com.milalia.eptt.android.dpad.di.DpadBaseFragment
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.android.viewmodel.ContactListViewModel
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.domain.UiRequestReason
import dpad.contacts.DpadContactListAdapter
import dpad.contacts.DpadFragmentHolder
import dpad.contacts.DpadKeyEventCollector
import dpad.contacts.DpadScreenActionCollector
import dpad.contacts.FragmentHolder
import kotlinx.coroutines.launch
import javax.inject.Inject
import app.injection.ServiceBindingManager
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.ListManagementResponse

class DpadContactFragment : DpadBaseFragment(), ContactListListener {

    @Inject
    lateinit var softKeyManager: SoftKeyManager

    @Inject
    lateinit var menuHandler: ContactListMenuHandler

    @Inject
    lateinit var connectionUseCase: ConfigurationUseCase

    @Inject
    lateinit var dpadDevice: DpadDevice

    @Inject
    lateinit var originateCallContacts: SelectedContactsCall

    @Inject
    internal lateinit var domainService: DefaultCalleeUseCase

    @Inject
    lateinit var listFocusUseCase: ListFocusUseCase

    @Inject
    lateinit var contactDefaultCallee: ContactSelectionTracker

    @Inject
    lateinit var contactListFilter: ContactListFilter

    lateinit var binding: SwipeRefreshListBinding

    lateinit var viewAdapter: DpadContactListAdapter

    lateinit var contactListViewModel: ContactListViewModel

    @JvmField
    val callViewModel: Lazy<CallViewModel> = activityViewModels { eschatViewModelFactory }

    private val messageViewModel by activityViewModels<MessagingViewModel> { eschatViewModelFactory }

    // Call target of the last call started from the list
    @JvmField
    var contactSearchState: CsCallTarget? = null

    // Set once the saved focus has been restored after the list was filled.
    @JvmField
    var focusRestored = false

    private var adapterDataObserver: ChannelAdapterDataObserver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dpad_contact_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Debugger.i("DCOF", "onViewCreated")
        contactListViewModel = ViewModelProvider(this, defaultViewModelProviderFactory)[ContactListViewModel::class.java]

        viewAdapter = DpadContactListAdapter(connectionUseCase, DpadFragmentHolder(this))
        // Rows keep their contact's id, so a list filled again (a presence change) leaves the focus on the same contact.
        viewAdapter.setHasStableIds(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = viewAdapter
        // The rows report their focus (the contact a call or the call key takes) and context menus to this screen.
        viewAdapter.pendingFocus.register(this)
        viewAdapter.pendingSelections.register(this)
        // The row menu's contact info and messages come back here.
        menuHandler.contactListListeners.addListener(this)
        // The rows: the contacts the filter leaves, each time the list or the filter changes.
        contactListViewModel.filteredContactList.observe(viewLifecycleOwner) { list ->
            viewAdapter.items.clear()
            viewAdapter.items.addAll(list)
            viewAdapter.notifyDataSetChanged()
        }
        contactListViewModel.refreshContacts()
        // Case 3 restores the focused contact once items arrive.
        val observer = ChannelAdapterDataObserver(3, this)
        adapterDataObserver = observer
        viewAdapter.registerAdapterDataObserver(observer)
        // The list takes the focus while the drawer is closed (a row once the rows are laid out), as the other tabs do.
        viewLifecycleOwner.lifecycleScope.requestFocusAfterDrawerClose(toolbarController, binding.recyclerView)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Screen actions: search and refresh presence.
                launch { toolbarController.screenActionFlow.collect(DpadScreenActionCollector(this@DpadContactFragment, 1)) }
                // Soft keys, D-pad, PTT and call key.
                launch { dpadDevice.eventFlow.collect(DpadKeyEventCollector(this@DpadContactFragment)) }
            }
        }
    }

    /**
     * Scrolls to the row of the contact and gives it focus; a contact that is not listed is
     * ignored.
     */
    fun setContactFocus(item: ChatContactItem?) {
        val position = viewAdapter.indexOfEntry(item)
        Debugger.v("DCOF", "setContactFocus position=$position")
        if (position > -1) {
            binding.recyclerView.scrollToPosition(position)
            binding.recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
        }
    }

    /** The left soft key in a clear-filter state: drops the filter, so every contact is listed. */
    fun clearFilter() {
        Debugger.i("DCOF", "clearFilter")
        contactListViewModel.queryFilter(null, 0L)
    }

    /**
     * The search soft key or screen action: shows the contact search dialog, prefilled with the
     * current query; its search button filters the list by the text entered.
     */
    fun showSearchDialog() {
        Debugger.i("DCOF", "showSearchDialog")
        val holder = FragmentHolder(this)
        dialogFactory.showContactSearchDialog(getString(R.string.search_button_txt), { dialog ->
            val query = (dialog as? DialogFragment)?.dialog?.findViewById<EditText>(R.id.searchInput)?.text?.toString()
            contactListViewModel.queryFilter(query, 0L)
            Bundle()
        }, {}, holder, holder)
    }

    /** The right soft key in SEARCH_PRESENCE state: refreshes the contacts' presence at once. */
    fun softKeyRefreshPresence() {
        Debugger.i("DCOF", "soft key refresh presence")
        refreshPresenceUseCase.refreshPresence(true, UiRequestReason.SoftKeyDpadContactListFragment)
    }

    /**
     * The contact list's soft keys: clear-filter while a filter is set, else search; the
     * presence variants (right soft key: refresh presence) while the core is online.
     */
    fun computeSoftKeyStates(): SoftKeyStates {
        val filtered = !contactListViewModel.filterText.value.isNullOrEmpty()
        val presence = connectionUseCase.refreshPresence()
        return when {
            filtered && presence -> SoftKeyStates.CLEAR_FILTER_PRESENCE
            filtered -> SoftKeyStates.CLEAR_FILTER
            presence -> SoftKeyStates.SEARCH_PRESENCE
            else -> SoftKeyStates.SEARCH
        }
    }

    /** A row menu's item (group Menu.FIRST, as the menu handler adds them) goes to the menu handler. */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (item.groupId != Menu.FIRST) return false
        menuHandler.onMenuItemSelected(item)
        return true
    }

    /** Messages: compose to the row's contact and the other selected ones. */
    override fun onContactsAppended(contacts: ArrayList<ContactList.Entry>) {
        messageViewModel.createComposeArgs(MessagingEvent(MessagingDestination.CONTACT_LIST, contacts))
        navigation.navigateTo(ESChatScreen.Compose)
    }

    /** Contact info: the contact's details dialog. */
    override fun onContactRemoved(contact: ContactList.Entry) {
        dialogFactory.showContactInfoDialog(contact.id)
    }

    /** Remove contact: once the user confirms, the contacts leave the list (and the default callee, if one of them). */
    override fun onContactsBatchUpdated(list: Array<ContactList.Entry>) {
        dialogFactory.showYesNoDialog(getString(R.string.remove_contacts), getString(R.string.remove_contacts_message), getString(R.string.ok), {
            if (list.any { it.id == DefaultCalleeUseCase.getDefaultContact()?.id }) domainService.setDefaultCallee(null)
            contactListViewModel.removeFromChannelList(list)
        }, getString(R.string.cancel), {}, "TAG_REMOVE_CONTACT")
    }

    // The D-pad UI has no map (Show on map); the list's own changes come through its view model.
    override fun onContactsReplaced(contacts: ArrayList<ContactList.Entry>) {}
    override fun onContactAdded(contact: ContactList.Entry) {}
    override fun onContactUpdated(contact: ContactList.Entry) {}

    override fun onDestroyView() {
        super.onDestroyView()
        menuHandler.contactListListeners.removeListener(this)
        adapterDataObserver?.let { viewAdapter.unregisterAdapterDataObserver(it) }
        adapterDataObserver = null
        binding.unbind()
    }

    /**
     * Adds [entry] to the user's contact list: its id and user name go to the list manager, as the
     * recents menu's add-contact item sends them.
     */
    fun addContact(entry: ContactList.Entry) {
        Debugger.i("DCOF", "addContact id=${entry.id}")
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.chatManager?.let { listDispatcher ->
                val lmEntry = ListManagementResponse.LmEntry()
                lmEntry.id = entry.id
                lmEntry.name = entry.username
                listDispatcher.notifyLmEntry(lmEntry)
            }
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
