/*
 * Shows a contact list for picking the members of a new group, along with a name field and a
 * two-button mode choice, and hands the result to the chat manager from the accept menu item.
 * Picked members live in the activity-scoped list manager view model, so the selection callbacks,
 * the submit-button rule and the accept handler all read the same list. Configuration comes from
 * the contact list view model and decides both the name field's input filters and whether creating
 * is allowed at all. Without feature key 4, the screen shows an info dialog and pops itself.
 * onCreateView must run before onViewCreated because it sets the view models that onViewCreated
 * and its observers use, and onDestroyView drops those observers and listeners before unbinding.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.domain.UiRequestReason
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.accessibility.TextChangeWatcher
import app.channel.list.ChannelListAdapter
import app.channel.list.ChannelListListener
import app.channel.list.ContactActionListener
import app.channel.list.ContactListAdapter2
import app.channel.list.ServiceCallback2
import adapters.ContactSelectionCallback
import app.chat.ChatContactItem
import app.diff.ContactDiffCallback
import app.events.dispatch.ViewStateProvider
import app.listview.logView
import app.network.ConfigurationUseCase
import app.network.FlagStore
import androidx.recyclerview.widget.DiffUtil
import app.input.CallObserver
import app.runtime.isRsAvail
import app.runtime.serviceBinder
import app.ui.binding.SettingsBaseBinding
import app.ui.handlers.ModeRadioCheckListener
import app.view.state.CreateGroupViewState
import com.google.android.material.textfield.TextInputEditText
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.ui.UiHelpers
import com.milalia.eptt.android.common.ui.NameByteLengthFilter
import com.milalia.eptt.android.di.base.ESChatDaggerFragment
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.android.domain.PttViewModelUseCase
import com.milalia.eptt.android.domain.RefreshPresenceUseCase
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.addBackPressCallback
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToast
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.ContactListViewModel
import com.milalia.eptt.android.viewmodel.ListManagerViewModel
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.core.common.Helpers

/**
 * Handed as this to the contact adapter, the radio listener, the text watcher and the refresh
 * observer, so each of them holds a reference back to this instance.
 */
class CreateGroupFragment : ESChatDaggerFragment(),
    ChannelListListener,
    ContactActionListener,
    ServiceCallback2,
    ContactSelectionCallback,
    ViewStateProvider {

    /**
     * Activity-scoped, so its results list of picked members outlives this fragment's view and is
     * shared across the activity. canSelect, onContactClick, onClearSelection and
     * onOptionsItemSelected all work on that list.
     */
    private val _listManagerViewModel: ListManagerViewModel by activityViewModels {
        eschatViewModelFactory
    }

    /**
     * Supplies the starting configuration in onViewCreated and is passed to ContactDiffCallback,
     * so it must be set before onViewCreated runs.
     */
    lateinit var commonUseCase: ConfigurationUseCase

    /**
     * Its isReady flag is set to true on every resume.
     */
    lateinit var backPressUsc: FlagStore

    override fun getViewState(): ViewState {
        return CreateGroupViewState.instance
    }

    /**
     * In landscape, the menu built so far is cleared first, which leaves only this menu's items at
     * that point. The accept item starts disabled until configureSubmitButton enables it. Calls to
     * configureSubmitButton made before this runs find submitMenuItem null and change nothing.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!orientationManager.isPortraitActive()) {
            menu.clear()
        }

        inflater.inflate(R.menu.menu_ab_accept, menu)
        submitMenuItem = menu.findItem(R.id.accept)
        submitMenuItem?.isEnabled = false
    }

    /**
     * Undoes what onViewCreated set up, namely the observers tied to the view lifecycle, the
     * adapter's selection listener and the refresh listener. All of this happens before the
     * binding is unbound.
     */
    override fun onDestroyView() {
        Debugger.i("CGFRAG", "onDestroyView")

        contactListViewModel.configuration.removeObservers(viewLifecycleOwner)
        contactListViewModel.filteredContactList.removeObservers(viewLifecycleOwner)

        viewAdapter.selectionListener = null
        binding.refreshLayout.setOnRefreshListener(null)

        binding.unbind()
        super.onDestroyView()
    }

    lateinit var binding: SettingsBaseBinding

    lateinit var contactListViewModel: ContactListViewModel

    lateinit var viewAdapter: ContactListAdapter2

    private lateinit var tabViewModel: TabViewModel

    lateinit var groupListUseCase: GroupListUseCase

    lateinit var refreshPresenceUseCase: RefreshPresenceUseCase

    lateinit var pttVmUseCaseImpl: PttViewModelUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.create_group_frag, container, false)

        // Both view models come from the activity's store rather than the fragment's, so they are
        // shared across the activity.
        activity?.let {
            contactListViewModel = ViewModelProvider(
                it,
                eschatViewModelFactory
            )[ContactListViewModel::class.java]
            tabViewModel = ViewModelProvider(
                it,
                eschatViewModelFactory
            )[TabViewModel::class.java]

        } ?: kotlin.run {
            Debugger.w(
                "CGFRAG",
                "onCreateView getViewModel skip"
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Debugger.i(
            "CGFRAG",
            "onViewCreated"
        )

        binding.refreshLayout.setOnRefreshListener(
            refreshListener
        )

        contactListViewModel.start()

        viewAdapter = ContactListAdapter2(this, this)
        // The current filtered list is pushed into the new adapter at once instead of waiting for
        // the observer below. When the observer later delivers the same list, the diff finds no
        // changes.
        contactListViewModel.filteredContactList.value?.let { list ->
            updateContactList(list)
        }

        with(viewAdapter) {
            selectionListener = this@CreateGroupFragment
        }

        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            logView()
            adapter = viewAdapter
        }

        val toolbar = binding.toolbar
        // In portrait, where this screen covers the tab screen, the fragment's own toolbar becomes
        // the action bar, with Up sent to the back dispatcher. Otherwise the title goes to the
        // shared tab view model and this toolbar is hidden.
        if (orientationManager.isPortraitActive()) {
            (activity as? AppCompatActivity)?.let {
                it.setSupportActionBar(toolbar)
            } ?: kotlin.run {
                Debugger.w("CGFRAG", "setSupportActionBar skip")
            }
            toolbar.title = context?.getString(R.string.createGroupTitle)
            (activity as? AppCompatActivity)?.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
            } ?: kotlin.run {
                Debugger.w("CGFRAG", "setDisplayHomeAsUpEnabled skip")
            }
            // Up goes through the activity's back dispatcher, the same path as the system back
            // button.
            toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        } else {
            tabViewModel.tabTitle.value = getString(R.string.createGroupTitle)
            toolbar.visibility = View.GONE
        }

        nameEditText = binding.searchInput

        val radioGroup = binding.radioGroup
        radioGroup?.setOnCheckedChangeListener(
            ModeRadioCheckListener(this, 1)
        )

        nameEditText?.addTextChangedListener(TextChangeWatcher(2, this))

        contactListViewModel.filteredContactList
            .observe(
                viewLifecycleOwner
            ) {
                val list = it
                Debugger.i(
                    "CGFRAG",
                    "observeContactList size=${list.size} "
                )
                updateContactList(list)
            }

        // Seeded from the configuration manager so that setByteLengthFilter, called at the end of
        // this method, has a value before the observer below delivers one.
        configuration = commonUseCase.configurationManager.getConfiguration()

        contactListViewModel
            .configuration
            .observe(
                viewLifecycleOwner
            ) {
                // Each non-null configuration reapplies the name filters and the submit rule. When
                // feature key 4 is off, the user gets an info dialog, orientation is unlocked and
                // the fragment is popped, which is the same exit the accept item takes.
                it?.let { q ->
                    configuration = q

                    setByteLengthFilter()
                    configureSubmitButton()

                    if (!q.featureKeys[4]) {
                        val current = configuration
                        if (current != null && !current.featureKeys[4]) {
                            context?.getString(R.string.create_union_group_error_instructions)
                                ?.let { message ->

                                    dialogFactory
                                        .showInfoDialog(
                                            context?.getString(R.string.create_union_group_error_title).orEmpty(),
                                            message,
                                            "TAG_CREATE_GROUP_ERROR_FK_DISABLED"
                                        )
                                }
                        }

                        orientationManager
                            .setOrientationLocked(false)

                        pttVmUseCaseImpl.setFragmentPopped()
                    }
                }
            }

        // Asks for a presence refresh with zero delay, tagged with this screen's reason.
        refreshPresenceUseCase.refreshPresenceAfterDelay(
            0,
            false,
            UiRequestReason.OnViewCreatedCreateGroupFragment
        )

        setByteLengthFilter()
    }

    /**
     * For example, suppose the adapter shows A and B, and the incoming list holds A (type 0), C
     * (type 1) and D (type 0). Then noRsGroup is A and D, and the diff removes B and inserts D.
     */
    fun updateContactList(
        contactList: ArrayList<ChatContactItem>
    ) {
        // Only entries with network type 0 are listed.
        val noRsGroup =
            ArrayList(contactList.filter { q -> q.entry.networkType == 0 })

        val viewAdapter = viewAdapter

        val items = viewAdapter.contacts
        // The diff is computed while the adapter's list still holds the old entries. The same list
        // object is then refilled in place and the updates are dispatched, so the notifications
        // match the data the adapter now reads.
        val itemsOnScreen: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(
                ContactDiffCallback(items, noRsGroup, commonUseCase)
            )

        items.removeAll(items)
        items.addAll(noRsGroup)
        itemsOnScreen.dispatchUpdatesTo(viewAdapter)
    }

    /**
     * The back-press callback is registered once per fragment creation, not per view, so it stays
     * in place across view re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            addBackPressCallback(
                it,
                this,
                backPressListener
            )
        } ?: kotlin.run {
            Debugger.w(
                "CGFRAG",
                "regBackPressListener skip"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the options menu only if the fragment is visible at resume time.
        setHasOptionsMenu(isVisible)

        backPressUsc.isReady.value = true
    }

    /**
     * Enabled from construction, so once registered in onCreate, a back press calls
     * setFragmentPopped instead of the dispatcher's default handling.
     */
    private val backPressListener: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            pttVmUseCaseImpl.setFragmentPopped()
        }

    }

    private var nameEditText: TextInputEditText? = null
    /**
     * Chooses the separator in the full name and which chat manager call onOptionsItemSelected
     * makes.
     */
    @JvmField
    var isBroadcastGroup = false

    /**
     * The three selection callbacks keep this in step with whether the members list is non-empty.
     */
    var hasEntriesSelected: Boolean = false
    @JvmField
    var hasRadioBeenSelected: Boolean = false

    /**
     * Replaced by each non-null configuration from the observer. Its encoding and feature key 4
     * drive the name filters, the submit rule and the accept handler.
     */
    private var configuration: Configuration? = null

    /**
     * Read by configureSubmitButton; a null or blank value keeps the accept item disabled.
     */
    var userInputString: String? = null

    private var submitMenuItem: MenuItem? = null

    val refreshListener: CallObserver =
        CallObserver(10, this)

    /**
     * The item is enabled only when one of the two radio buttons is checked, userInputString is
     * not blank, at least one member is picked and feature key 4 is on; a missing configuration
     * counts as off. For example, a checked radio button, the name "ops" and one member with key 4
     * false still give a disabled item. The icon then follows the resulting state.
     */
    fun configureSubmitButton() {
        val allowLm = configuration?.featureKeys?.get(4) ?: false

        submitMenuItem?.let {
            it.isEnabled =
                ((binding.radioFirst.isChecked ||
                        binding.radioSecond.isChecked) && (
                        !userInputString.isNullOrBlank() && hasEntriesSelected && allowLm
                        )
                        )
        }
        Debugger.i(
            "CGFRAG",
            "configureSubmitButton isEnabled=${submitMenuItem?.isEnabled}" +
                    " hasRadioBeenSelected=$hasRadioBeenSelected" +
                    " userInputString.isNullOrBlank()=${userInputString.isNullOrBlank()}" +
                    " isEntriesSelected=$hasEntriesSelected" +
                    " allowLm=$allowLm"
        )

        submitMenuItem?.let {
            val icon =
                if (it.isEnabled) R.drawable.ic_accept_enabled else R.drawable.ic_accept_disabled
            it.setIcon(icon)
        }
    }

    /**
     * A non-null encoding other than utf8 (in any letter case) gets the input key listener, the
     * Latin-1 name filter and the character cap. A null encoding or utf8 gets a byte-length cap
     * ahead of the UTF-8 name filter and the character cap. Assigning filters replaces the earlier
     * array, so repeated calls from the configuration observer don't pile up filters.
     */
    private fun setByteLengthFilter() {
        val edit = binding.searchInput

        val encoding = configuration?.encoding
        Debugger.i(
            "CGFRAG",
            "setByteLengthFilter for encoding: $encoding"
        )

        if (encoding != null && !encoding.equals("utf8", true)) {
            edit.keyListener = UiHelpers.userInputListener
            val filters = arrayOf<InputFilter>(
                UiHelpers.latin1NameFilter,
                InputFilter.LengthFilter(Helpers.getGroupNameLenMax())
            )
            edit.filters = filters
            return
        }

        val filters = arrayOf<InputFilter>(
            NameByteLengthFilter(Helpers.getGroupNameBytesMax(), 1),
            UiHelpers.utf8NameFilter,
            InputFilter.LengthFilter(Helpers.getGroupNameLenMax())
        )
        edit.filters = filters
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.accept) {

            val groupName = nameEditText?.text.toString()

            // The name check is skipped while no configuration is known, and also when the group
            // list has no entries.
            configuration?.also {
                val model = groupListUseCase.getGroupList()
                // Builds the full name as typed name, separator, then username. For example, "ops"
                // by user "u1" becomes "ops%u1" for a broadcast group and "ops@u1" otherwise. If
                // any existing entry has that full name, creation is blocked with a dialog and a
                // false return, before the pop below, so the screen stays open.
                val name = buildString {
                    append(groupName)
                    if (isBroadcastGroup) {
                        append("%")
                    } else {
                        append("@")
                    }
                    append(configuration?.username)
                }

                val entries = model?.entries
                if (entries != null) {
                    var isNameAvailable = true
                    for (entry in entries) {
                        if (entry?.fullyQualifiedName == name) {
                            isNameAvailable = false
                        }
                    }
                    if (!isNameAvailable && configuration != null) {
                        context?.getString(R.string.group_edit_errorInstructions)?.let { message ->
                            dialogFactory
                                .showInfoDialog(
                                    context?.getString(R.string.group_edit_error_title).orEmpty(),
                                    message,
                                    "TAG_CREATE_GROUP_ERROR_GROUP_NAME_UNAVAILABLE"
                                )
                        }
                        return false
                    }
                }
            }

            val listModel = _listManagerViewModel

            // Members come from the list manager's results, which is the same list the selection
            // callbacks maintain.
            val items = listModel.results.value

            if (!items.isNullOrEmpty() && groupName.isNotEmpty()) {
                // Non-broadcast groups are sent with notifyContactList and broadcast groups with
                // createBroadcastGroup. Both calls happen only when isRsAvail() is true, and both
                // receive the bare typed name, not the full name checked above.
                if (!isBroadcastGroup) {
                    if (isRsAvail()) {
                        serviceBinder?.service?.coreManager?.chatManager?.notifyContactList(
                            groupName,
                            items.toTypedArray()
                        )
                    }
                } else if (isBroadcastGroup) {
                    if (isRsAvail()) {
                        serviceBinder?.service?.coreManager?.chatManager?.createBroadcastGroup(
                            groupName,
                            items.toTypedArray()
                        )
                    }
                }
            } else {
                Debugger.w(
                    "LMVM",
                    "fail cant create group. No selected entries"
                )
            }

            context?.let {
                val message = getString(R.string.groupCreated)
                showToast(0, it, message)
            }

            orientationManager.setOrientationLocked(false)

            pttVmUseCaseImpl.setFragmentPopped()
        }
        // Returns false for every item, including accept.
        return false
    }

    /** A picked contact joins the new group's members (the list manager's results). */
    override fun canSelect(item: ChatContactItem): Boolean {
        // The entry is added only if no member has the same id, so a repeated pick is ignored. The
        // list is written back to the LiveData so its observers are notified. This method always
        // returns true.
        val members = _listManagerViewModel.results.value ?: ArrayList()
        if (members.none { it.id == item.entry.id }) {
            members.add(item.entry)
        }
        _listManagerViewModel.results.value = members
        hasEntriesSelected = members.isNotEmpty()
        configureSubmitButton()
        return true
    }

    /** A picked contact tapped again leaves the members. */
    override fun onContactClick(item: ChatContactItem) {
        // With no members list yet, there is nothing to remove. Every member with the entry's id
        // is removed, and the list is written back so observers see the change.
        val members = _listManagerViewModel.results.value ?: return
        members.removeAll { it.id == item.entry.id }
        _listManagerViewModel.results.value = members
        hasEntriesSelected = members.isNotEmpty()
        configureSubmitButton()
    }

    override fun onClearSelection() {
        // A fresh empty list replaces the old one instead of clearing it in place.
        _listManagerViewModel.results.value = ArrayList()
        hasEntriesSelected = false
        configureSubmitButton()
    }

    companion object {
        const val PLACEHOLDER_INT: Int = 0

        /** The index ModeRadioCheckListener reads along with the fragment. */
        const val DEFAULT_INDEX: Int = 0
    }

}
