/*
 * Shows the recent-calls list inside a tab and reloads it on view creation, on resume, and on each
 * display-name refresh signal. The fragment registers itself with the menu handler and the list
 * adapter, so their callbacks come back here: one opens the compose screen, and the other plays a
 * recent call and may open the playback screen. A busy signal and resume can both move the app to
 * the recents view state when a call can start. The toolbar offers delete-all only while the list
 * has entries.
 */
package com.milalia.eptt.android.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.BaseCallHistEntry
import com.milalia.eptt.android.di.base.BaseRecentListFragment
import com.milalia.eptt.android.domain.DisplayNameUseCase
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.PttActivityViewModel
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import app.events.dispatch.ViewStateProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.menu2.GroupListListener
import app.map.state.ContactsMapViewModel
import app.messaging.UiMessageReceiver
import app.view.state.ComposeViewState
import app.view.state.PlaybackViewState
import app.view.state.RecentsListViewState

class RecentsListFragment : BaseRecentListFragment(),
    GroupListListener, ViewStateProvider {

    companion object {
        const val TAG = "RLF"
        /**
         * The delete-all dialog is shown under this tag, and its cancel action dismisses it by the
         * same tag.
         */
        private const val TAG_DELETE_RECENTS_ALL = "TAG_DELETE_RECENTS_ALL"
    }

    @Inject
    lateinit var displayNameUseCase: DisplayNameUseCase

    lateinit var tabViewModel: TabViewModel
    /**
     * Taken from the activity's store, so other fragments of the activity share this instance; it
     * is assigned only when an activity is attached.
     */
    private lateinit var sharedViewModel: ContactsMapViewModel

    /** The map tab's view model, which shows a recent call's group or participants as pins. */
    val showMapViewModel: ContactsMapViewModel
        get() = sharedViewModel
    /**
     * Activity-scoped, so busyLive reflects state shared across the activity rather than this
     * fragment alone.
     */
    private val pttVm: PttActivityViewModel by activityViewModels {
        eschatViewModelFactory
    }

    override fun getViewState(): ViewState = RecentsListViewState.INSTANCE

    @Inject
    lateinit var viewStateManager: AppViewStateManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Debugger.v(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Taken from the parent fragment's store, so the tab host shares it; onResume writes the
        // tab title into it and relies on this assignment.
        parentFragment?.let {
           tabViewModel = ViewModelProvider(it, eschatViewModelFactory)[TabViewModel::class.java]
        }
        activity?.let {
            sharedViewModel = ViewModelProvider(it, eschatViewModelFactory)[ContactsMapViewModel::class.java]
        }

        recentListVm.refreshRecents()

        // own listener
        menuHandler.listeners.register(this)
        // view adapter listener
        viewAdapter.listeners.register(this)

        observeOffTabNavigation()

        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on the next start, so name changes reload the list only while it is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                displayNameUseCase.refreshStateFlow.collect {
                    recentListVm.refreshRecents()
                }
            }
        }
    }

    override fun onGroupsUpdated(messageReceivers: Array<UiMessageReceiver>?, entry: GroupList.Entry?) {
        navigator.showViewState(ComposeViewState.instance, true, sendMessage(messageReceivers, entry))
    }

    /**
     * Starts playback of the chosen call and navigates only when the result asks for the playback
     * screen, passing along whether playback changed.
     */
    override fun onGroupsChanged(recentCall: BaseCallHistEntry) {
        val playState = playRecentCall(recentCall)
        Debugger.i(TAG, "onPlayClick onPlayClick playState =${playState.showPlayBackScreen} playBackChanged = ${playState.playBackChanged}")
        if (playState.showPlayBackScreen) {
            navigator.showViewState(PlaybackViewState.INSTANCE,
                playState.showPlayBackScreen, playState.playBackChanged)
        }
    }

    /**
     * Selection is not tracked here: the setter ignores its value and the getter always reports
     * -1.
     */
    override fun setSelectedId(value: Long) {
    }

    override fun getSelectedId(): Long = -1

    private fun observeOffTabNavigation() {
        Debugger.v(TAG, "observeOffTabNavigation")
        pttVm.busyLive.observe(viewLifecycleOwner) { offTabNavigation ->
           Debugger.v(TAG,"processOffTabNavigation offTabNavigation=$offTabNavigation")
            // The LiveData value is nullable, so it is compared with true; false and null do
            // nothing.
            if (offTabNavigation == true) {
                updatePttButtonDisplay()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Debugger.v(TAG, "onCreateOptionsMenu")
        // Skips inflating while the fragment is hidden, so a tab that is not shown adds no menu
        // items.
        if (false == isVisible) {
            return
        }
        inflater.inflate(R.menu.menu_delete_records, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        Debugger.i(TAG, "onPrepareOptionsMenu isVisible=$isVisible isCurrentViewState=${viewStateManager.currentState.name}")
        // && binds tighter than ||, so the item is updated when the fragment is visible, or the
        // main view state matches while attached, or the manager's current state matches.
        if(isVisible || activity != null && mainViewModel.viewState.value == viewState ||
            viewStateManager.currentState ==  viewState) {
            menu.findItem(R.id.toolbar_menu_delete_records)?.let { item ->
                val recentList =
                    recentListVm.recentsLiveData.value
                // Hidden when the LiveData has no value yet or holds an empty list.
                item.isVisible = !recentList.isNullOrEmpty()
            }
        }
    }

    override fun onDestroyView() {
        // Undoes the two registrations made in onViewCreated, which runs again for every new view.
        menuHandler.listeners.unregister(this)
        viewAdapter.listeners.unregister(this)
        binding.unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        Debugger.v(TAG, "onResume")
        super.onResume()
        // Enabled on every resume; onCreateOptionsMenu still declines to inflate while hidden.
        setHasOptionsMenu(true)
        tabViewModel.tabTitle.value = getString(R.string.tab_recents)
        updatePttButtonDisplay()
        recentListVm.refreshRecents()
    }

    /**
     * Sets the default callee contact in the ViewModel.
     */
    override fun setDefaultCalleeContact(contactId: Int) {
        Debugger.i(TAG, "listener setDefaultCalleeContact contactId=$contactId")
        recentListVm.setDefaultCalleeContactId(contactId)
    }

    private fun updatePttButtonDisplay() {
        // Only canStartCall decides the outcome; isPttPressable is only logged.
        val isPttPressable = mainViewModel.pttButtonState().isPttPressable()
        val canStartCall = mainViewModel.pttButtonState().canStartCall()
        val currentViewState = RecentsListViewState.INSTANCE

        Debugger.i(
            TAG,
            "updatePttButtonDisplay isPttPressable=$isPttPressable " +
                    "canStartCall=$canStartCall viewState=${currentViewState.name}"
        )
        if (canStartCall) {
            // While the manager is locked, the state stays unchanged even when a call can start.
            if (!viewStateManager.isLocked) {
                viewStateManager.changeViewState(currentViewState)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.toolbar_menu_delete_records -> {
                // The first lambda runs on yes and clears the list; the second runs on cancel.
                dialogFactory.showYesNoDialog(getString(R.string.dialog_delete_calls_title),
                    getString(R.string.dialog_delete_calls_message),
                    getString(R.string.deleting), {
                        // Need to clear the selected Id to null
                        viewAdapter.setListData(emptyList())
                        viewAdapter.selectedPosition = -1
                        viewAdapter.selectedEntry = null
                        viewAdapter.selectedView = null
                        (viewAdapter.listener as BaseRecentListFragment).apply {
                            // Inside apply, these calls resolve on the adapter's listener, cast to
                            // BaseRecentListFragment, clearing its selection to -1 and null.
                            recentListVm.setSelectedId(-1)
                            setSelectedRecentCall(null)
                        }

                        recentListVm.apply {
                            deleteAllRecents()
                            // Posts an empty list so observers and the delete-item visibility
                            // check see no records.
                            recentsLiveData.postValue(emptyList())
                        }
                        // Also clears the callee selected in the main view model.
                        mainViewModel.setSelectedCallee(null)
                    }, getString(R.string.cancel), {
                        dialogFactory.dismissDialog(TAG_DELETE_RECENTS_ALL)
                    }, TAG_DELETE_RECENTS_ALL)
                // Only the delete item is reported as handled; other items return false.
                true
            }
            else -> false
        }
    }
}
