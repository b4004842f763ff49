/*
 * Shows a selectable list of contacts that can be added to a group and hands the chosen ones to
 * AddContactToGroupViewModel. onCreate registers the back-press callback, onCreateView inflates
 * the binding and fetches the activity-scoped ContactListViewModel and TabViewModel, and
 * onViewCreated wires the adapter and its observers. Candidate rows come from membersLive, are
 * filtered and diffed into ContactListAdapter, while the contact list LiveData refills the view
 * model's pendingContacts. membersState turns the result of an add into a dialog or a toast, and
 * the fragment listens on the adapter's sorter as a ContactListListener until onDestroyView.
 */
package com.milalia.eptt.android.fragment

import androidx.databinding.DataBindingUtil
import app.channel.list.ContactListAdapter
import app.menu2.ContactListListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.GroupSelectionCollector
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.android.di.base.ESChatDaggerFragment
import com.milalia.eptt.android.domain.PttViewModelUseCase
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.addBackPressCallback
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToast
import android.widget.Toast
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.AddContactToGroupViewModel
import com.milalia.eptt.android.viewmodel.ContactListViewModel
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import app.chat.ChatContactItem
import app.ui.binding.ListScreenBinding
import app.diff.ContactDiffCallback
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.events.dispatch.ViewStateProvider
import app.calls.ui.AddMemberSuccessState
import app.calls.ui.MessageResource
import app.util.DividerDecoration
import app.network.ConfigurationUseCase
import app.network.FlagStore
import app.view.state.AddContactToGroupViewState

class AddContactToGroupFragment : ESChatDaggerFragment(), ContactListListener, ViewStateProvider {

    @Inject
    lateinit var commonUseCase: ConfigurationUseCase

    @Inject
    lateinit var backPressUseCase: FlagStore

    @Inject
    lateinit var pttVmUseCaseImpl: PttViewModelUseCase

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListScreenBinding

    private lateinit var contactsAdapter: ContactListAdapter

    /**
     * Assigned only in onCreateView and only when the fragment has an activity; the landscape
     * branch of onViewCreated reads it.
     */
    private lateinit var tabViewModel: TabViewModel

    /**
     * Nullable, so each use goes through ?. and a missing activity just skips contact loading and
     * observing.
     */
    private var contactListViewModel: ContactListViewModel? = null

    /**
     * Never assigned in this class; while it is null, the add action shows the no-contacts dialog
     * instead of sending anything.
     */
    var selectedGroup: GroupList.Entry? = null

    /**
     * Rebuilt from the adapter's selection on every tap of the add menu item.
     */
    var selectedContacts: ArrayList<ChatContactItem> = ArrayList()

    /**
     * Scoped to this fragment, unlike the contact and tab view models, which come from the
     * activity and are shared with other screens.
     */
    private val _viewModel: AddContactToGroupViewModel by viewModels { eschatViewModelFactory }

    val contactViewModel: AddContactToGroupViewModel
        get() = _viewModel

    /**
     * Enabled from creation, so it handles back presses while this fragment is registered.
     * Pressing back clears isOauthActive, which onResume sets again, and reports the screen popped:
     * the tab screen closes it and shows the groups tab.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Debugger.i(TAG, "handleOnBackPressed")
            backPressUseCase.isOauthActive.value = false
            pttVmUseCaseImpl.setFragmentPopped()
        }
    }

    companion object {
        private const val TAG = "ACTGF"
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Registered once per fragment instance in onCreate, not once per view, so it survives
            // view recreation.
            addBackPressCallback(it, this, backPressCallback)
        } ?: Debugger.w(TAG, "regBackPressListener skip")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.add_contact_to_group_fragment, container, false)
        val factory = eschatViewModelFactory
        contactListViewModel = activity?.let {
            ViewModelProvider(it, factory).get(ContactListViewModel::class.java)
        }
        activity?.let {
            tabViewModel = ViewModelProvider(
                it,
                eschatViewModelFactory
            ).get(TabViewModel::class.java)
        } ?: Debugger.w(TAG, "getViewModel skip")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called on every view creation, including after returning from the back stack.
        contactListViewModel?.start()
        _viewModel.observeGroupMemberList()

        // In portrait, where this screen covers the tab screen, it uses its own toolbar and pops the
        // back stack on navigation. Otherwise it hides the app bar and publishes the title through
        // the shared TabViewModel.
        if (orientationManager.isPortraitActive()) {
            (activity as? AppCompatActivity)?.let { activity ->
                activity.setSupportActionBar(binding.toolbar)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setTitle(getString(R.string.add_members_to_group_title))
                // Unit makes the let block non-null, so the warning runs only when the activity is
                // not an AppCompatActivity, not when setTitle returns null.
                Unit
            } ?: Debugger.w(TAG, "initView skip")


            binding.toolbar.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
        } else {
            tabViewModel.tabTitle.value = getString(R.string.add_members_to_group_title)
            binding.appBar.visibility = View.GONE
        }
        contactsAdapter = ContactListAdapter()

        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            DividerDecoration(this)
            adapter = contactsAdapter
        }
        // The listener is removed again in onDestroyView, because a new adapter is built with each
        // view.
        contactsAdapter.sorter.addListener(this)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts whenever the view reaches STARTED and is cancelled when it drops
            // below, so group changes are only delivered while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pttVmUseCaseImpl.currentGroup.collect(GroupSelectionCollector(this@AddContactToGroupFragment))
            }
        }

        contactListViewModel?.contactList?.observe(viewLifecycleOwner, Observer { contactList ->
            val list = contactList ?: return@Observer
            // Clearing first makes each emission a full replacement; for example, 3 entries with
            // one null leave exactly 2 pending contacts, and an entry that is not a
            // ContactList.Entry throws ClassCastException.
            _viewModel.pendingContacts.clear()
            list.entries.filterNotNull().map { _viewModel.pendingContacts.add(it as ContactList.Entry) }
        })

        _viewModel.membersLive.observe(viewLifecycleOwner, Observer {
            val currentList = contactsAdapter.currentList

            // only contacts whose network type is 0 are listed
            val items = it!!.filter { item -> item.entry.networkType == 0 }
            // The old list is copied and the diff computed before setItems replaces it; with 5
            // rows shown and 4 new items the result dispatches the matching removal.
            val diff = DiffUtil.calculateDiff(ContactDiffCallback(currentList.toList(), ArrayList(items), commonUseCase))

            contactsAdapter.setItems(items)
            diff.dispatchUpdatesTo(contactsAdapter)
        })

        _viewModel.membersState.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is AddMemberSuccessState -> {
                    Debugger.i(TAG, " success adding the group member")
                    dialogFactory.showYesDialog(
                        getString(R.string.add_member_to_group_success),
                        getString(R.string.add_member_to_group_success_message),
                        getString(R.string.btn_ok),
                        {
                        },
                        "TAG_CONTACT_ADDED_TO_GROUP"
                    )
                }
                is MessageResource -> {
                    Debugger.w(TAG, "error adding the group member errorResId=${result.resId}")
                    // Without a context (view already detached) the error is only logged.
                    context?.let { ctx ->
                        showToast(
                            Toast.LENGTH_SHORT, ctx,
                            ErrorMessages.getErrorMessage(ctx, result.resId)
                        )
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        // Without this, the sorter would keep calling into this fragment and its discarded adapter
        // after the view is gone.
        contactsAdapter.sorter.removeListener(this)

        // Drops every contactList observer registered with this view lifecycle owner.
        contactListViewModel?.contactList?.removeObservers(viewLifecycleOwner)
        binding.unbind()
        super.onDestroyView()
    }

    override fun getViewState(): ViewState = AddContactToGroupViewState.instance

    // The contact list's changes redraw the rows they touch; the rows themselves come from the
    // view model's member candidates (membersLive).
    override fun onContactsReplaced(contacts: ArrayList<ContactList.Entry>) {
        contactsAdapter.notifyDataSetChanged()
    }

    override fun onContactAdded(contact: ContactList.Entry) {
        contactsAdapter.notifyDataSetChanged()
    }

    override fun onContactRemoved(contact: ContactList.Entry) {
        contactsAdapter.notifyDataSetChanged()
    }

    override fun onContactUpdated(contact: ContactList.Entry) {
        // A negative index means the contact is not among the shown rows, so nothing is redrawn.
        val index = contactsAdapter.indexOfContact(contact)
        if (index >= 0) {
            contactsAdapter.notifyItemChanged(index)
        }
    }

    override fun onContactsBatchUpdated(list: Array<ContactList.Entry>) {
        contactsAdapter.notifyDataSetChanged()
    }

    override fun onContactsAppended(contacts: ArrayList<ContactList.Entry>) {
        contactsAdapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Outside portrait the shared menu is cleared so only this screen's items remain; in
        // portrait items already there are kept and this menu is added after them.
        if (!orientationManager.isPortraitActive()) {
            menu.clear()
        }
        inflater.inflate(R.menu.menu_add_contact_to_group, menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        Debugger.i(TAG, "onOptionsItemSelected item=${itemId}")
        return when (itemId) {
            R.id.add_members_menu -> {
                // The rows picked in the list (the adapter keeps the selection).
                selectedContacts = ArrayList(contactsAdapter.selectedItems.filterIsInstance<ChatContactItem>())
                // Both a non-empty selection and a group are required; either one missing shows
                // the same no-contacts dialog.
                if (selectedContacts.isNotEmpty() && selectedGroup != null) {
                    _viewModel.addMembersToGroup(selectedContacts.toTypedArray(), selectedGroup!!)
                } else {
                    dialogFactory.showNoContactsSelectedDialog()
                }
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // The options menu is enabled only if the fragment is visible at resume time.
        setHasOptionsMenu(isVisible)
        backPressUseCase.isOauthActive.value = true
    }
}
