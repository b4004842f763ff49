/*
 * Shows the recent-call list on D-pad devices and keeps keyboard focus, row selection and the
 * toolbar's delete-all action in step with the list. Focus is stored in ListFocusUseCase as the
 * focused entry's startTime, with -1 meaning no focus. Focus changes arrive through setSelectedId
 * and are turned into adapter selections. The LiveData observer, toolbar action flow, drawer-state
 * job and device key flow all run against the view lifecycle. onDestroyView undoes every
 * registration made in onViewCreated and setupView.
 */
package com.milalia.eptt.android.dpad.recent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.BaseCallHistEntry
import com.milalia.eptt.android.di.base.BaseRecentListFragment
import com.milalia.eptt.android.dpad.KyoceraSoftKeyManager
import com.milalia.eptt.android.dpad.actions.ScreenActionsController
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.kyoceraMenuSoftKey
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.dpad.requestFocusAfterDrawerClose
import com.milalia.eptt.android.dpad.setKyoceraSoftKeyListener
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.navigation.ScreenAction
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.dpad.actions.dsl.action_group
import com.milalia.eptt.android.dpad.actions.dsl.action
import app.focus.ListFocusUseCase
import recent.KeyEventCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.messaging.UiMessageReceiver
import app.tabs.ChannelAdapterDataObserver
import com.milalia.eptt.android.dpad.SoftKeyStates
import app.dpad2.SoftKeyManager
import app.keystore.StringUtil
import javax.inject.Inject

/**
 * The toolbar action's show lambda reads hasRecentCalls, and setSelectedId reads skipNextFocus,
 * which the drawer callback sets.
 */
class DpadRecentFragment : BaseRecentListFragment() {

    // Whether the recent list has entries
    private var hasRecentCalls = false

    // Set when the drawer opens; the next focus change is then ignored
    private var skipNextFocus = false

    // region Dependencies
    @Inject
    lateinit var toolbarController: ESChatToolbarController

    /**
     * focusedId holds an entry's startTime rather than a list position, so focus follows the entry
     * when rows are inserted or removed.
     */
    @Inject
    lateinit var listFocusUseCase: ListFocusUseCase

    @Inject
    lateinit var dpadSoftKeyMng: SoftKeyManager

    @Inject
    lateinit var navigation: ESChatNavigation

    @Inject
    lateinit var dpadDevice: DpadDevice

    @Inject
    lateinit var screenActions: ScreenActionsController
    // endregion

    // Job watching the drawer state
    private var keyHandler: Job? = null

    // Observer we can remove and release
    private var datasetObserver: ChannelAdapterDataObserver? = null

    /**
     * Each read builds a new action group, indexed by the RecentList screen id and holding the
     * EmptyRecentList action.
     */
    private val layout
        get() = action_group {
            index = ESChatScreen.RecentList.id
            Debugger.v("DRF", "screenId=$index")
            action {
                val screenAction = ScreenAction.EmptyRecentList
                id = screenAction.id
                title = screenAction.title
                // Evaluated when the action is shown, so it reflects the latest list, not the
                // state when the group was built.
                show = { hasRecentCalls }
            }
        }

    override fun getSelectedId(): Long = listFocusUseCase.focusedId

    /**
     * Selection happens only on the RecentList screen with no pending skip. A pending skip drops
     * exactly one event: after the drawer opens, a focus event for id 42 only clears the flag, and
     * the next event selects normally. Off-screen events with no skip do nothing.
     */
    override fun setSelectedId(value: Long) {
            Debugger.v("DRF", "onFocusChanged $value")
            if (navigation.currentScreen == ESChatScreen.RecentList && !skipNextFocus) {
                selectRecentCall(value)
            } else if (skipNextFocus) {
                // Consume the focus event that was flagged to be skipped
                skipNextFocus = false
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Debugger.i("DRF", "onViewCreated")

        Debugger.v("DRF", "observeRecentList")
        recentListViewModel.recentsLiveData.observe(viewLifecycleOwner) { recentList ->
            Debugger.v("DRF", "received recent list size=${recentList.size}")
            // Set before addAction so the action's show lambda already sees the new value.
            hasRecentCalls = recentList.isNotEmpty()
            if (recentList.isNotEmpty()) {
                screenActions.addAction(layout)
            } else {
                screenActions.removeAction(layout)
            }
            // With no focus yet, the adapter's first entry gets it. If the adapter is empty,
            // focusedId stays -1.
            if (listFocusUseCase.focusedId == -1L) {
                Debugger.v("DRF", "focus is not set, select first recent")
                listFocusUseCase.focusedId = viewAdapter.entries.firstOrNull()?.entry?.startTime ?: -1L
                scrollToFocusedEntry()
            }
        }

        Debugger.v("DRF", "setupView")
        setupView()
        // The row menu's map, default-callee and add-contact actions come back here.
        menuHandler.listeners.register(this)

        Debugger.v("DRF", "observeScreenActionEvents")
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start,
            // so toolbar events are ignored while the fragment is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Handle screen actions selected from the toolbar
                toolbarController.screenActionFlow.collect { actionId ->
                    if (actionId == ScreenAction.EmptyRecentList) {
                        handleOptionsMenuSelectionDeleteAll()
                    }
                }
            }
        }

        Debugger.v("DRF", "setupDatasetObserver")
        // Kept in a field so cleanUpFragmentResources can unregister this exact instance from the
        // adapter.
        datasetObserver = ChannelAdapterDataObserver(5, this).apply {
            datasetObserver = this
            viewAdapter.registerAdapterDataObserver(this)
        }

        setKyoceraSoftKeyListener(KyoceraSoftKeyManager.getInstance())
        // The menu soft key opens the navigation drawer.
        kyoceraMenuSoftKey { toolbarController.openDrawer("", true) }

        Debugger.v("DRF", "setup processKeyCode")
        // DPAD specific key code handling
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While started, each device key event goes to a KeyEventCollector bound to this
                // fragment.
                dpadDevice.eventFlow.collect(KeyEventCollector(this@DpadRecentFragment))
            }
        }
    }

    /**
     * The drawer job is stored in keyHandler so teardown can cancel it.
     */
    private fun setupView() {
        // Accessibility for the drawer to close and put focus back on the fragment
        keyHandler = lifecycleScope.requestFocusAfterDrawerClose(toolbarController) { open ->
            Debugger.v("DRF", "onDrawerStateChange open=$open")
            // The view check skips refocusing once the view is gone. If the focused row has no
            // view holder because it is scrolled off screen, no focus request is made.
            if (!open && view != null) {
                Debugger.v("DRF", "setRecentFocus")
                binding.rvRecentList.findViewHolderForItemId(listFocusUseCase.focusedId)?.itemView?.requestFocus()
            } else if (open) {
                // If the drawer is opened reset skip next focus here because there is no other event
                // to handle focus.
                skipNextFocus = true
            }
        }
        updateSoftKeyState()
    }

    override fun onGroupsUpdated(recipients: Array<UiMessageReceiver>?, multiTargets: GroupList.Entry?) {
        Debugger.v("DRF", "sendMessage ${recipients?.size} ${multiTargets?.id}")
        sendMessage(recipients, multiTargets)
        // Recipients are handed over first, then the Compose screen opens.
        navigation.navigateTo(ESChatScreen.Compose)
    }

    override fun onGroupsChanged(recentCall: BaseCallHistEntry) {
        Debugger.v("DRF", "onPlayClick ${recentCall.startTime}")
        // Playback opens only when the play result asks for the playback screen. Otherwise the
        // user stays on the list.
        val canPlay = playRecentCall(recentCall).showPlayBackScreen
        if (canPlay) {
            navigation.navigateTo(ESChatScreen.Playback)
        }
    }

    /**
     * Data changes can shift positions, so the list scrolls back to the focused id and the
     * highlight is reapplied for it.
     */
    override fun onRecentListUpdated() {
        Debugger.v("DRF", "onListAdapter")
        scrollToFocusedEntry()

        // Set highlight again when the recent list changes
        selectRecentCall(listFocusUseCase.focusedId)
    }

    /**
     * The position is looked up by entry id each time, so it tracks the entry after inserts or
     * deletes.
     */
    fun scrollToFocusedEntry() {
        val currentFocus = listFocusUseCase.focusedId
        Debugger.v("DRF", "scrollToFocusedEntry focus=$currentFocus,pos=${viewAdapter.indexOfEntryId(currentFocus)}")
        binding.rvRecentList.scrollToPosition(
            viewAdapter.indexOfEntryId(listFocusUseCase.focusedId)
        )
    }

    /**
     * Does nothing if the adapter's selected entry already has this startTime. Otherwise it
     * records focus and toggles the matching row. An id not in the list gives index -1: focus is
     * stored, but no row changes.
     */
    private fun selectRecentCall(id: Long) {
        Debugger.v("DRF", "selectRecentCall $id")
        if (viewAdapter.selectedEntry?.startTime != id) {
            // Runs as a coroutine on the main dispatcher, so the focus update and adapter toggle
            // happen after this call returns.
            lifecycleScope.launch(Dispatchers.Main) {
                listFocusUseCase.focusedId = id
                viewAdapter.indexOfEntryId(id).takeIf { it >= 0 }?.let { viewAdapter.toggleSelection(viewAdapter.entries[it], it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Debugger.i("DRF", "onResume")
        scrollToFocusedEntry()

        // Soft keys are shown again each time the fragment resumes.
        updateSoftKeyState()
    }

    private fun updateSoftKeyState() {
        // Non-D-pad devices get no soft-key change.
        if (uiTunables.isDpad) {
            Debugger.v("DRF", "setSoftKeyState")
            dpadSoftKeyMng.showSoftKeys(SoftKeyStates.DEFAULT, activity?.window)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Debugger.v("DRF", "onDestroyView")
        cleanUpFragmentResources()
    }

    private fun cleanUpFragmentResources() {
        Debugger.v("DRF", "cleanUpFragmentResources")
        // Drops the Kyocera soft-key listener set in onViewCreated.
        setKyoceraSoftKeyListener(null)

        viewAdapter.listeners.unregisterListener(this)
        menuHandler.listeners.unregister(this)
        datasetObserver?.let { viewAdapter.unregisterAdapterDataObserver(it) }
        datasetObserver = null
        // Cancelling the drawer job stops the callback from touching focus or skipNextFocus after
        // the view is gone.
        keyHandler?.cancel(null)
        keyHandler = null

        // Removes the recents observer, so later postValue calls no longer touch the screen
        // actions or focus.
        recentListViewModel.recentsLiveData.removeObservers(viewLifecycleOwner)

        binding.unbind()

        // Remove the current screen's screen actions
        screenActions.removeAction(layout)
    }

    /**
     * Dialog to confirm to the user that all call history entries will be cleared.
     */
    private fun handleOptionsMenuSelectionDeleteAll() {
        Debugger.i("DRF", "handleOptionsMenuSelectionDeleteAll show delete dialog")
        // Yes deletes the stored recents and posts an empty list. The observer then sets
        // hasRecentCalls to false and removes the action. No dismisses the dialog by the same tag
        // it was shown with.
        dialogFactory.showYesNoDialog(
            title = getString(R.string.confirm_dialog_title_delete_all_recents),
            message = getString(R.string.confirm_delete_all_recents_message),
            yesButton = getString(R.string.delete),
            yesListener = {
                // Delete all recents
                recentListViewModel.deleteAllRecents()
                // Post an empty list so the shown list is cleared
                recentListViewModel.recentsLiveData.postValue(emptyList())
            },
            noButton = getString(R.string.cancel),
            noListener = {
                dialogFactory.dismissDialog("TAG_DELETE_RECENTS_ALL")
            },
            dialogTag = "TAG_DELETE_RECENTS_ALL"
        )
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /** Shows the dialog confirming that all call history entries will be cleared. */
        @JvmStatic
        fun showDeleteAllDialog(fragment: DpadRecentFragment) = fragment.handleOptionsMenuSelectionDeleteAll()
    }
}
