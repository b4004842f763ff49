/*
 * Shows the members of one selected group in a swipe-to-refresh list on a pager page, and keeps
 * that list, its title, its presence icon and the options menu in step with several view models.
 * The group comes either from a group id cached in preferences or from the parent's
 * SharedFragmentViewModel. setCurrentGroup pushes it into the adapter, the activity model and
 * GroupMembersViewModel, which send members, description, presence and view states back through
 * the LiveData observers set up in onViewCreated. A refresh clears the local lists, reloads the
 * group and stops pager swiping until a non-empty member list arrives. Call events observed here
 * move the user to the PTT or in-call screens.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.domain.UiRequestReason
import androidx.databinding.DataBindingUtil
import adapters.MemberItemListener
import app.channel.list.MembersAdapter
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.SwipeRecyclerTextBaseBinding
import com.milalia.eptt.android.R
import com.milalia.eptt.android.contextmenus.MemberListPopupMenu
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.domain.DisplayNameUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.android.domain.RefreshPresenceUseCase
import com.milalia.eptt.android.domain.channels.ChannelListUseCase.TxSelectionType
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.managers.ViewPagerManager
import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.addBackPressCallback
import com.milalia.eptt.android.viewmodel.GroupMembersViewModel
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.android.viewmodel.PttActivityViewModel
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.GroupMemberList
import com.milalia.eptt.core.common.List
import com.milalia.eptt.jcommon.Debugger
import app.snackbar.ShowOriginatingAlertCall
import app.presence.GroupMemberListUseCase
import app.menu.CommonUscHolder
import app.calls.ui.ErrorState
import app.calls.ui.FlagState
import app.calls.ui.GroupPresenceError
import app.calls.ui.SharedFragmentViewModel
import app.calls.ui.SuccessState
import app.incall.CwTabNavigationIn
import util.InjectionHelper
import app.network.CallUseCase
import app.prefs.PreferenceHelper
import app.members.GroupMemberUtil
import selection.SelectionListener
import app.view.state.AddContactToGroupViewState
import app.view.state.GroupMembersViewState
import app.ui.slide.GroupMembersSwipeCallback
import app.util.DividerDecoration
import app.text.Intrinsics
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.milalia.eptt.android.service.EmergencyCall

/**
 * Acts as its own SelectionListener and MemberItemListener, so the adapter's checked items and row
 * callbacks such as addMemberEntry come back into this fragment.
 */
class GroupMembersFragment : BaseFragment(GroupMembersViewState.INSTANCE), SelectionListener, MemberItemListener {

    /**
     * Inflated in onCreateView and unbound in onDestroyView; every view access in between goes
     * through it.
     */
    lateinit var grpMemberBinding: SwipeRecyclerTextBaseBinding

    /**
     * Created in onViewCreated, so only code running after that point may touch it;
     * setCurrentGroup and onDestroyView both read it.
     */
    lateinit var membersAdapter: MembersAdapter

    /**
     * The group on screen, null until a cached id or the shared view model supplies one. The JVM
     * setter is renamed because the default setter would clash with the private
     * setCurrentGroup(GroupList.Entry) below, which has the same JVM signature.
     */
    @set:JvmName("assignCurrentGroup")
    var currentGroup: GroupList.Entry? = null

    /**
     * Sets whether the delete action is visible in onPrepareOptionsMenu; a refresh resets it to
     * false.
     */
    private var showDeleteIcon = false
    /**
     * Recomputed each time the menu is prepared, from feature flag 4 and the group's type and
     * owner.
     */
    private var showAddContactIcon = false
    /**
     * Nothing in this class sets it back to false, so it stays true for the life of this fragment
     * instance.
     */
    private var inCallHandled = false // set flag to ensure detail is only brought up once
    /**
     * Holds at most one entry, because addMemberEntry clears it before adding.
     */
    val pendingMemberList = ArrayList<GroupMemberList.Entry>()
    /**
     * Replaced by each groupMembers emission; a refresh only clears it.
     */
    var memberList = ArrayList<GroupMemberList.Entry>()
    /**
     * Menu saved in onCreateOptionsMenu; while it is null, onPrepareOptionsMenu changes nothing.
     */
    private var activeMenu: Menu? = null
    /**
     * Scoped to this fragment, unlike the two models below, which are taken from the parent
     * fragment with the same factory.
     */
    val groupMembersVm: GroupMembersViewModel by viewModels { eschatViewModelFactory }

    /**
     * Needs a parent fragment: it is assigned in onCreateView only when parentFragment is
     * non-null, and onResume reads it.
     */
    lateinit var tabViewModel: TabViewModel

    /**
     * Shared through the parent fragment; its selectedGroup LiveData decides which group this
     * screen shows.
     */
    lateinit var sharedFragVm: SharedFragmentViewModel

    /** The activity's view model, which keeps the group the member screen shows. */
    private val groupSelectionState: PttActivityViewModel
        get() = pttVm

    @Inject
    lateinit var grpListUsc: GroupListUseCase

    @Inject
    lateinit var groupListUseCase: GroupListUseCase

    @Inject
    lateinit var grpMemberUtilImpl: GroupMemberUtil

    @Inject
    lateinit var memberUsc: GroupMemberListUseCase

    @Inject
    lateinit var groupMemberUseCase: GroupMemberListUseCase

    /**
     * Every screen change in this class goes through this navigator: back, refresh reset, PTT,
     * call detail and in-call screens.
     */
    @Inject
    lateinit var inCallScreenNav: CwTabNavigationIn

    @Inject
    lateinit var displayNameUseCase: DisplayNameUseCase

    @Inject
    lateinit var channelUse: ChannelListUseCase

    @Inject
    lateinit var optionsMenu: CommonUscHolder

    /**
     * Controls whether the surrounding pager can be swiped.
     */
    @Inject
    lateinit var vpm: ViewPagerManager

    @Inject
    lateinit var menuHandler: MemberListPopupMenu

    @Inject
    lateinit var swipeCallBack: GroupMembersSwipeCallback

    /**
     * Back turns the pager's group page from the members back to the group list, on the groups tab.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled when it is created, so while it is registered the back
        // dispatcher calls it in place of the default back handling.
        override fun handleOnBackPressed() {
            inCallScreenNav.backOutMemberScreen(true)
        }
    }
    /**
     * Kept as a field so that the same listener is set in onViewCreated and cleared in
     * onDestroyView.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { refreshGroupMembers() }

    /**
     * Clears all local state before reloading so old members are not shown. The empty list posted
     * here makes the groupMembers observer blank the adapter, and the swipe lock set below is
     * lifted only by a later non-empty emission. The error and presence-failure branches in
     * onViewCreated also call this.
     */
    fun refreshGroupMembers() {
        inCallScreenNav.reset(true)
        showDeleteIcon = false
        pendingMemberList.clear()
        memberList.clear()
        // With no current group nothing is reloaded, but the list is still emptied.
        currentGroup?.let { mainViewModel.reloadGroup(it) }
        Intrinsics.setViewVisible(grpMemberBinding.detailView, false)
        groupMembersVm.groupMembers.postValue(ArrayList())
        // Pager swiping is turned off during a refresh; it is turned back on when members arrive.
        vpm.setSwipeEnabled(false)

        // Only while online: with feature flag 23 the group id comes from the active channel's
        // call, otherwise from the first of CallUseCase's calls. If either chain yields null, the
        // active channel id is left unchanged.
        if (commonUsc.isOnline()) {
            if (commonUsc.isFeatureEnabled(23)) {
                channelUse.getActiveChannel()?.call?.getGroupId()
            } else {
                CallUseCase.getCalls()?.firstOrNull()?.getGroupId()
            }?.let {
                mainViewModel.setActiveChannelId(it)
            }
        }
    }

    /**
     * Does nothing when no group is shown; the view model gets the whole selection in one call.
     */
    fun deleteContacts(entries: Array<GroupMemberList.Entry>) {
        currentGroup?.let {
            groupMembersVm.deleteContactFromGroup(it, entries)
        }
    }

    /**
     * Both callers in this class assign currentGroup before calling, so prevGroup here is the same
     * entry as group. The method hides the detail text, sets the presence background and passes
     * the group to the adapter, the activity model, the main view model and GroupMembersViewModel.
     * It then asks for fresh presence, and the result comes back through the groupPresence
     * observer.
     */
    private fun setCurrentGroup(group: GroupList.Entry) {
        currentGroup?.let { prevGroup ->
            grpMemberBinding.detailView.apply {
                Intrinsics.setViewVisible(this, false)
                text = getString(R.string.def_sessionDialogStatus)
            }
            grpMemberBinding.imageView.background = grpMemberUtilImpl.getPresenceDrawable(prevGroup)
            membersAdapter.currentGroup = group
            groupSelectionState.currentGroup = group
            mainViewModel.selectEntry(group, false)
            // With feature flag 23, the group's channel, looked up by id, becomes the transmit
            // channel; a group with no channel entry leaves the selection unchanged.
            if (commonUsc.isFeatureEnabled(23)) {
                channelUse.channels[prevGroup.id]?.let {
                    channelUse.selectTxChannel(it, TxSelectionType.APP, "viewing group member screen for this channel")
                }
            }
            groupMembersVm.selectedGroup = group
            groupMembersVm.refreshGroupPresence()
        } ?: run {
            // With no current group, the placeholder status text is shown instead.
            grpMemberBinding.detailView.apply {
                Intrinsics.setViewVisible(this, true)
                text = getString(R.string.def_sessionDialogStatus)
            }
        }
    }

    /**
     * The adapter is given a one-element list, so exactly one member is shown. The cast throws
     * ClassCastException for any List.Entry that is not a GroupMemberList.Entry.
     */
    override fun addMemberEntry(member: List.Entry) {
        val entry = member as GroupMemberList.Entry
        pendingMemberList.clear()
        pendingMemberList.add(entry)
        membersAdapter.setMembers(pendingMemberList, commonUsc)
        mainViewModel.selectEntry(entry, false)
    }

    /**
     * Only items in menu group 6 are consumed, and they are only logged; any other group returns
     * false so other handlers can take it.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean = when (item.groupId) {
        6 -> {
            Debugger.i("GMF", "context menu selected in groupMemberList fragment")
            true
        }

        else -> false
    }

    /**
     * The back callback is registered with this fragment as its lifecycle owner; with no attached
     * activity, registration is skipped and a warning is logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        activity?.let { activity ->
            addBackPressCallback(activity, this, backPressedCallback)
        } ?: run {
            Debugger.w("GMF", "onCreate skip")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Debugger.v("GMF", " menu options in Group Members list fragment")
        // When the fragment is not added, nothing is inflated and activeMenu keeps its old value.
        if (!isAdded) return
        inflater.inflate(R.menu.member_dashboard_option_menu, menu)
        activeMenu = menu
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        grpMemberBinding = DataBindingUtil.inflate(inflater, R.layout.group_members_fragment, container, false)
        parentFragment?.let {
            tabViewModel = ViewModelProvider(it, eschatViewModelFactory)[TabViewModel::class.java]
            sharedFragVm = ViewModelProvider(it, eschatViewModelFactory)[SharedFragmentViewModel::class.java]
        }
        return grpMemberBinding.root
    }

    /**
     * Listeners and observers are dropped while viewLifecycleOwner can still be read, before the
     * binding is unbound and super runs. Clearing the adapter listener stops the adapter from
     * calling back into a fragment whose view is gone.
     */
    override fun onDestroyView() {
        unregisterForContextMenu(grpMemberBinding.recyclerView)
        membersAdapter.listener = null
        grpMemberBinding.refreshLayout.setOnRefreshListener(null)
        // fails early when the swipe callback was not injected
        swipeCallBack.run { }
        super.stopObserving()
        sharedFragVm.selectedGroup.removeObservers(viewLifecycleOwner)
        callDetailViewModel.callDetailFlow.removeObservers(viewLifecycleOwner)
        mainViewModel.alertCallEvents.removeObservers(viewLifecycleOwner)
        grpMemberBinding.unbind()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Debugger.i("GMF", "onOptionsItemSelected item=${item.itemId}")

        when (item.itemId) {
            R.id.member_dashboard_add_contact -> {
                var addContactExist = false
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        channelUseCase.existingContactEvents.collect {
                            addContactExist = true
                        }
                    }
                }
                // With no current group, no target is set before showRightFragment runs.
                currentGroup?.let { channelUseCase.setTargetGroup(it) }

                orientationManager.showRightFragment(AddContactToGroupViewState.instance, true, addContactExist)
                return true
            }

            R.id.member_dashboard_delete_contact -> {
                // With an empty selection a dialog is shown; otherwise selection mode ends and the
                // selected members are removed from the current group as one array.
                membersAdapter.selectedMembers.takeIf { it.isNotEmpty() }
                    ?.let { selected ->
                        membersAdapter.selectionMode = false

                        deleteContacts(selected.toTypedArray())
                    } ?: dialogFactory.showNoContactsSelectedDialog()
                return true
            }

            else -> return false
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume sets this back to true, so the flag follows whether this screen is resumed.
        sessionUseCase.isDialogShown.value = false

        commonUsc.isFeatureEnabled(23)
    }

    /**
     * Works on activeMenu rather than the menu argument, so nothing changes before
     * onCreateOptionsMenu has run. With no current group, both items keep their previous
     * visibility.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        activeMenu?.apply {
            currentGroup?.let { group ->
                val optionsUseCase = optionsMenu.commonUsc
                // Example: with flag 4 on, a type-1 group whose owner equals the configured
                // username gives true, a type-1 group owned by someone else gives false, and type
                // 0 gives true whoever owns it. With flag 4 off, the result is false for every
                // group.
                showAddContactIcon = optionsUseCase.isFeatureEnabled(4) &&
                    (
                        (group.groupType == 1 && group.owner == optionsUseCase.getConfiguration()?.username) ||
                            group.groupType == 0
                        )

                Debugger.i("GMF", " onPrepareOptionsMenu showAddContactIcon=$showAddContactIcon")
                activeMenu?.findItem(R.id.member_dashboard_add_contact)?.isVisible = showAddContactIcon

                Debugger.i("GMF", " onPrepareOptionsMenu showDeleteIcon=$showDeleteIcon")
                activeMenu?.findItem(R.id.member_dashboard_delete_contact)?.isVisible = showDeleteIcon
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
        // Asks for presence with zero delay, tagged with the resume reason; the ErrorState branch
        // later reads lastRequestReason to decide whether to show a failure toast.
        refreshPresenceUseCase.refreshPresenceAfterDelay(0L, false, UiRequestReason.OnResumeGroupMemberFragment)
        tabViewModel.tabTitle.value = getString(R.string.grpMembersListHdr)
        sessionUseCase.isDialogShown.value = true
    }

    /**
     * The order matters: the adapter must exist before the cached group is applied, because
     * setCurrentGroup writes to it, and before the observers that feed it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Debugger.i("GMF", "onViewCreated : in Group Members list fragment")
        groupMembersVm.registerListeners(true)
        // Resets the active channel id to -1; refreshGroupMembers may later set a real group id.
        mainViewModel.setActiveChannelId(-1)
        vpm.setSwipeEnabled(true)

        membersAdapter = MembersAdapter(
            menuHandler,
            memberUsc,
            commonUsc,
            grpMemberUtilImpl,
        ).apply {
            // Stable ids let RecyclerView keep row identity across setMembers calls.
            setHasStableIds(true)
        }

        val linearLayoutManager = LinearLayoutManager(requireContext())
        grpMemberBinding.recyclerView.apply {
            layoutManager = linearLayoutManager
            DividerDecoration(this)
            adapter = membersAdapter
        }
        // Scroll state is restored only once the adapter has items, so the empty list a refresh
        // posts does not use up a restored position.
        membersAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        grpMemberBinding.recyclerView.setOnCreateContextMenuListener(this@GroupMembersFragment)

        membersAdapter.checkedItems.observers.register(this)
        // fails early when the swipe callback was not injected
        swipeCallBack.run { }
        grpMemberBinding.refreshLayout.setOnRefreshListener(refreshListener)
        membersAdapter.listener = this

        // A cached id is used once: after lookup it is overwritten with -1, so the next view
        // creation does not apply it again. An id with no group entry leaves currentGroup null,
        // but the id is still cleared.
        val cachedGroupID = PreferenceHelper.getInt(-1, requireContext(), "LAST_SEEN_GROUP_ID")
        if (cachedGroupID != -1) {
            currentGroup = grpListUsc.getGroupEntry(cachedGroupID)
            currentGroup?.let { setCurrentGroup(it) }
            context?.let { PreferenceHelper.putInt(-1, it, "LAST_SEEN_GROUP_ID") }
                ?: run {
                    Debugger.i("GMF", "setUpCachedGroupId:ctx is null")
                }
        }

        // Each new selection in the shared model replaces the group shown here.
        sharedFragVm.selectedGroup.observe(viewLifecycleOwner) { entry ->
            Debugger.i("GMF", " the group entry passed here is ${entry.name}")
            currentGroup = entry
            setCurrentGroup(entry)
        }

        groupMembersVm.groupDescription.observe(viewLifecycleOwner) { state ->
            grpMemberBinding.titleView.text = state.title
            grpMemberBinding.subtitleView.text = state.description
        }

        groupMembersVm.groupMembers.observe(viewLifecycleOwner) { members ->
            membersAdapter.setMembers(members, commonUsc)
            memberList = members
            // Swiping comes back only for a non-empty list, so an empty result after a refresh
            // keeps the pager locked.
            if (members.isNotEmpty()) {
                vpm.setSwipeEnabled(true)
            }
        }

        // Read once when the view is created; later changes to canRefresh are not picked up.
        grpMemberBinding.refreshLayout.isEnabled = commonUsc.canRefresh()

        callDetailViewModel.callDetailFlow.observe(viewLifecycleOwner) { callObj ->
            var callSize = 0
            val callState: UiCallState = callObj.state

            if (callState == UiCallState.InCall) {
                callSize++
            }
        }

        // With flag 23 and the first InCall state, a group call on the shown group opens the PTT
        // screen. Otherwise an active type-0 call opens it only while the main view state is this
        // screen, and an active type-1 call opens call detail. Without the flag, the first InCall
        // opens the in-call screen. Any other event with the flag on opens both the in-call and
        // PTT screens; without the flag, all other events are ignored. The cast throws if the call
        // is not an EmergencyCall.
        groupMembersVm.callEvents.observe(viewLifecycleOwner) { membersState ->
            val isAppCtp = commonUsc.isFeatureEnabled(23)
            val callState: UiCallState = membersState.state
            val call = membersState.call as EmergencyCall

            if (isAppCtp && !inCallHandled && callState == UiCallState.InCall) {
                inCallHandled = true
                if (call.isGroupCall()) {
                    if (call.getGroupEntry()?.id == currentGroup?.id) {
                        inCallScreenNav.showPttScreen(true)
                        return@observe
                    }
                }
                val callType = call.getCallType()
                if (callType == 0 && call.isActive() && mainViewModel.viewState.value == GroupMembersViewState.INSTANCE) {
                    inCallScreenNav.showPttScreen(true)
                } else if (callType == 1 && call.isActive()) {
                    inCallScreenNav.navigateToCall(openDetail = true)
                }
            } else if (!isAppCtp && !inCallHandled && callState == UiCallState.InCall) {
                inCallHandled = true
                inCallScreenNav.showInCallScreen(true)
            } else if (isAppCtp) {
                inCallScreenNav.showInCallScreen(true)
                inCallScreenNav.showPttScreen(true)
            }
        }

        groupMembersVm.viewStates.observe(viewLifecycleOwner) { toastEvent ->
            when {
                // Success clears both the selected members and the checked items, so no row stays
                // checked.
                toastEvent is SuccessState -> {
                    membersAdapter.selectedMembers.clear()
                    membersAdapter.checkedItems.clear()
                }

                toastEvent is GroupPresenceError -> {
                    try {
                        // The failure is turned into a string resource with the group's display
                        // name; a missing resource is logged instead of crashing. If the group id
                        // no longer has an entry, the whole list is refreshed.
                        val errorId = groupMemberUseCase.resolveFailure(toastEvent.gid)
                        val groupWarning = getString(errorId.resId, errorId.groupDisplay)
                        showToast(Toast.LENGTH_SHORT, groupWarning)
                    } catch (e: Resources.NotFoundException) {
                        Debugger.e("GMF", "Failed to show presence failure toast at group member screen", e)
                    }
                    groupListUseCase.getGroupEntry(toastEvent.gid)
                        ?: refreshGroupMembers()
                }

                toastEvent is ErrorState -> {
                    val errorResId = toastEvent.errorResId
                    if (errorResId != 0) {
                        try {
                            val r = refreshPresenceUseCase.lastRequestReason
                            // Error 13 is shown only when the last presence request came from the
                            // user; a null reason counts as not from the user. Example: 13 with
                            // r.user false is logged and skipped, while any other non-zero id is
                            // shown. A zero id does nothing, not even a refresh.
                            if (!(
                                    errorResId == 13 &&
                                        (r == null || !r.user)
                                    )
                            ) {
                                val errorStr = getString(errorResId)
                                showToast(Toast.LENGTH_SHORT, errorStr)
                            } else {
                                Debugger.w("GMF", "skip showing presence failure r=${r?.code}")
                            }
                        } catch (e: Resources.NotFoundException) {
                            Debugger.e("GMF", "Failed to show error toast at group member screen", e)
                        }
                        // The refresh runs whether or not the toast was shown.
                        if (commonUsc.shouldRefreshOnError()) {
                            refreshGroupMembers()
                        }
                    }
                }

                toastEvent is FlagState -> {
                    Intrinsics.setViewVisible(grpMemberBinding.detailView, toastEvent.value)
                }
            }
        }

        // Null presence entries are ignored.
        groupMembersVm.groupPresence.observe(viewLifecycleOwner) { entry ->
            entry?.let {
                Debugger.i("GMF", " observeGroupPresenceState : new group presence state : " + entry.presence + " ")
                grpMemberBinding.imageView.background = grpMemberUtilImpl.getPresenceDrawable(it)
            }
        }

        mainViewModel.alertCallEvents.observe(viewLifecycleOwner) { groupMemberAlertCall ->
            inCallScreenNav.navigateToCall(openDetail = true)
            mainViewModel.originatingAlertCall.value = ShowOriginatingAlertCall(groupMemberAlertCall.alertCall)
            // The pending flag is cleared after navigating and posting the alert.
            mainViewModel.alertCallPending = false
        }

        mainViewModel.viewState.observe(viewLifecycleOwner) {
            // Any main view state other than this screen's drops the current selection.
            if (it != viewState) {
                membersAdapter.selectedMembers.clear()
                membersAdapter.checkedItems.clear()
            }
        }

        // Refresh the member rows when display names change
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return. Each
            // change redraws all rows, because the emitted value is not used.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                displayNameUseCase.displayNameChanges.collect {
                    membersAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
