/*
 * Base fragment for a recent-calls list. onCreateView inflates the binding, then onViewCreated
 * starts the view models, restores the selected id and builds the adapter. It registers with the
 * menu handler and the adapter's listeners and observes the recents and command LiveData. The
 * selected entry's id is kept both in recentListVm.selectedId (-1 meaning none) and in preferences
 * under "SELECTED_ITEM_ID". Playback, deletion, default callee and messaging requests are
 * forwarded to activity- or fragment-scoped view models. onDestroyView undoes the registrations
 * made in onViewCreated, so the two must stay paired.
 */
package com.milalia.eptt.android.di.base

import app.channel.list.RecentListAdapter
import app.channel.list.RecentListCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.milalia.eptt.android.common.BaseCallHistEntry as RecentCall
import com.milalia.eptt.android.contextmenus.handler.RecentsMenuHandler
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import app.network.PlaybackUseCase
import com.milalia.eptt.android.domain.CallPlaybackUseCase
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.android.viewmodel.CallPlaybackViewModel as PlaybackViewModel
import com.milalia.eptt.android.viewmodel.RecentsListViewModel
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import databinding.RecentListBinding
import javax.inject.Inject
import menu.MenuFragmentListener
import menu.RecentCallMenuListener
import app.messaging.model.MessagingEvent
import app.prefs.PreferenceHelper
import app.messaging.UiMessageReceiver as Recipient
import app.snackbar.PlayBackState
import app.snackbar.SaveTopItemAndLastSelectedItemId
import app.network.ConfigurationUseCase
import app.network.RecentCallPolicy
import com.milalia.eptt.android.R
import views.prepareRecyclerView

/**
 * binding and viewAdapter are lateinit, so they may only be read after onCreateView and
 * onViewCreated have run; any earlier access throws UninitializedPropertyAccessException.
 */
abstract class BaseRecentListFragment : ESChatDaggerFragment(), RecentCallMenuListener, RecentListCallback, MenuFragmentListener {

    /**
     * Registered for primary actions in onViewCreated and unregistered in onDestroyView; it also
     * receives context menu items from onContextItemSelected.
     */
    @Inject lateinit var menuHandler: RecentsMenuHandler
    @Inject lateinit var historyUseCase: GroupListUseCase
    @Inject lateinit var contactListUseCase: ContactListUseCase
    /**
     * Read only by deleteHistoryItem; when getConfiguration() returns null, no delete dialog is
     * shown.
     */
    @Inject lateinit var cuc: ConfigurationUseCase
    /**
     * Cast to CallPlaybackUseCase in deleteHistoryItem; any other implementation makes the safe
     * call yield null, which selects the plain removal texts.
     */
    @Inject lateinit var playBackUsc: PlaybackUseCase
    /**
     * Handed to the adapter together with contactListUseCase.
     */
    @Inject lateinit var recentCallUsc: RecentCallPolicy

    /**
     * Assigned in onCreateView, which the fragment runs before onViewCreated reads
     * binding.rvRecentList.
     */
    lateinit var binding: RecentListBinding
    /**
     * Assigned in onViewCreated and read again by onDestroyView and onContextItemSelected.
     */
    lateinit var viewAdapter: RecentListAdapter
    /**
     * Renames the JVM setter, because the default name would clash with the
     * setSelectedRecentCall(RecentCall?) function declared below.
     */
    @set:JvmName("assignSelectedRecentCall")
    protected var selectedRecentCall: RecentCall? = null

    /**
     * Activity-scoped, so it is shared with the activity's other fragments and outlives this
     * fragment's view.
     */
    val callViewModel: CallViewModel by activityViewModels {
        eschatViewModelFactory
    }

    /** The host activity's main view model, as in BaseFragment. */
    val mainViewModel: CallViewModel
        get() = callViewModel

    // The activity's, which the compose screen reads the recipients from.
    private val messageVm: MessagingViewModel by activityViewModels { eschatViewModelFactory }

    // called after the adapter received a new recent list
    open fun onRecentListUpdated() { }

    /**
     * Activity-scoped, so currentRecentCall keeps the call set before a configuration change, and
     * playRecentCall compares against it.
     */
    val playbackViewModel: PlaybackViewModel by activityViewModels {
        eschatViewModelFactory
    }

    /**
     * Fragment-scoped; it holds selectedId and the recents LiveData observed below.
     */
    val recentListVm: RecentsListViewModel by viewModels {
        eschatViewModelFactory
    }

    /**
     * Subclasses must call super, or the adapter is never built and no observers are attached.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recentListVm.onStarted()

        playbackViewModel.onStarted()

        Debugger.v("BaseRListFrag", "loadSelectedItemState")
        // Runs before the observers are attached, so selectedId is restored from preferences
        // before any list or command arrives.
        loadSelectedItemState()

        val recyclerView = binding.rvRecentList
        // Both branches differ only in the boolean, which equals uiTunables.classicMode.
        viewAdapter = when (uiTunables.classicMode) {
            true -> RecentListAdapter(this, true,
                    contactListUseCase, recentCallUsc)
            else -> RecentListAdapter(this, false,
                    contactListUseCase, recentCallUsc)
        }

        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            prepareRecyclerView(recyclerView)
            adapter = viewAdapter
            requestFocus()
        }

        // Paired with the unregister in onDestroyView; without it the handler would keep calling
        // into a destroyed view.
        menuHandler.primaryActions.register(this)
        viewAdapter.listeners.registerListener(this)

        Debugger.v("BaseRListFrag", "observeRecentList setup")
        // Tied to viewLifecycleOwner, so updates stop after onDestroyView; a null list is ignored
        // and leaves the adapter unchanged.
        recentListVm.recentsLiveData.observe(viewLifecycleOwner, Observer { list ->
            Debugger.v("BaseRListFrag", "received list size=${list?.size}")
            if (list != null) {
                viewAdapter.setListData(list)
                onRecentListUpdated()

                // In non-classic mode every list update rebuilds the options menu; classic mode
                // never does it here.
                if (!uiTunables.classicMode) {
                    // recreate options menu once the recent list is populated
                    Debugger.i("BaseRListFrag", "observeRecentList set options menu")

                    activity?.invalidateOptionsMenu()
                }
            }
        })

        // Only SaveTopItemAndLastSelectedItemId is handled; any other command is ignored.
        recentListVm.commandEvents.observe(viewLifecycleOwner) { action ->
            when (action) {
                is SaveTopItemAndLastSelectedItemId -> {
                    val lastSelected = action.lastSelected
                    Debugger.v("BaseRListFrag", "saveSelectedItemState selected=$lastSelected")
                    saveSelectedItemState(lastSelected)
                }
            }
        }
    }

    /**
     * commit() writes synchronously; when the fragment has no context, only a warning is logged
     * and the id is not stored.
     */
    private fun saveSelectedItemState(currentSelectedId: Long) {
        this@BaseRecentListFragment.context?.let {
            Debugger.v("BaseRListFrag", "write to pref $currentSelectedId")
            PreferenceHelper.getPreferences(it).edit().putLong("SELECTED_ITEM_ID", currentSelectedId).commit()
        } ?: Debugger.w("BaseRListFrag", "unable to write to pref v=$currentSelectedId")
    }

    /**
     * The layout is inflated without attaching it to container, since the fragment manager
     * attaches the returned root itself.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = RecentListBinding.inflate(layoutInflater, container, false).also {
        binding = it
    }.root

    /**
     * Requires viewAdapter to be initialized, which holds once onViewCreated has run for this
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        menuHandler.primaryActions.unregister(this)
        viewAdapter.listeners.unregisterListener(this)
    }

    /**
     * Returns true only when the adapter has a selected entry and the item's group is 4; otherwise
     * false lets other handlers process the item.
     */
    final override fun onContextItemSelected(item: MenuItem): Boolean {
        val selectedCallLocal: RecentCall? = viewAdapter.selectedEntry
        if (selectedCallLocal != null && (item.groupId == 4)) {
            Debugger.i("BaseRListFrag", "context menu selected in dpad recent fragment")
            menuHandler.contextMenuItemSelected(item, selectedCallLocal)
            return true
        }
        return false
    }

    /**
     * Preferences are read only while selectedId is -1; a retained view model keeps its value.
     * Example: selectedId -1 and a stored 12345 gives 12345, while selectedId 777 stays 777.
     * Without a context it stays -1.
     */
    private fun loadSelectedItemState() {
        val rListVM = recentListVm
        if (rListVM.selectedId == -1L) {
            context?.let {
                val v = PreferenceHelper.getPreferences(it).getLong("SELECTED_ITEM_ID", -1L)
                rListVM.selectedId = v
                Debugger.v("BaseRListFrag", "loadSelectedItemState: selected=${rListVM.selectedId}")
            }
        }
    }

    /**
     * Returns PlayBackState(hasRecordings, changed). Example: no recorded bursts gives (false,
     * false); recordings for the call that is already current give (true, false); a different call
     * gives (true, true) and becomes current.
     */
    fun playRecentCall(entry: RecentCall): PlayBackState {
        val isRecordedAval = playbackViewModel.hasRecordedTalkBursts(entry)
        var changed = false
        var result = PlayBackState(false, false)
        if (isRecordedAval) {
            Debugger.i("BaseRListFrag", "onPlayClick hasRecordedTalkBursts")
            // a call without participants is looked up again in the recent call store
            if ((entry.count > 0)
                    && entry.participants == null) {
                // An entry with a count but no participants is fetched again by id, and that
                // stored copy, possibly null, is what gets compared and set.
                changed = isPlaybackDifferent(getValidRecentCallLog(entry))
            } else {
                // Compares with the activity-scoped current call; only a different entry is set
                // and posted.
                changed = playbackViewModel.currentRecentCall.value != entry
                if (changed) {
                    playbackViewModel.setCurrentBurst(entry)
                    playbackViewModel.postCurrentBurstValue(entry)
                } else {
                    Debugger.i("BaseRListFrag", "onPlayClick skip call ${entry.id}")
                }
            }
            result = PlayBackState(true, changed)
        } else {
            Debugger.i("BaseRListFrag", "onPlayClick no recordings to play")
        }
        return result
    }

    /**
     * A null entry counts as different unless the current value is also null; in that case
     * setCurrentBurst(null) runs but nothing is posted.
     */
    private fun isPlaybackDifferent(entry: RecentCall?): Boolean {
        val equals = playbackViewModel.currentRecentCall.value == entry

        if (equals) {
            Debugger.i("BaseRListFrag", "onPlayClick skip entry ${entry?.id}")
        } else {
            // the call value persists in the ViewModel across config change,
            // because it is activity-scoped
            playbackViewModel.setCurrentBurst(entry)
            if (entry != null) {
                playbackViewModel.postCurrentBurstValue(entry)
            }
        }
        return (!equals)
    }

    /**
     * Looks the call up by id through the view model's recentCallsUseCase; the result may be null.
     */
    private fun getValidRecentCallLog(call: RecentCall): RecentCall? {
        val rCallVm = recentListVm
        val localCall = rCallVm.recentCallsUseCase.getRecentCall(call.id)
        return localCall
    }

    // stores the selected call, persists its id and hands it to the call view model
    fun setSelectedRecentCall(entry: RecentCall?) {
        Debugger.v("BaseRListFrag", "selectedRecentCall ${entry?.id}")

        // A null entry clears the selection without touching preferences, but the call view model
        // is still told about the null.
        selectedRecentCall = entry
        entry?.let {
            Debugger.v("BaseRListFrag", "save")
            saveSelectedItemState(it.id)
        }
        callViewModel.onRecentSelectionChanged(selectedRecentCall)
    }

    /**
     * A dialog appears only when a context and a configuration are both available.
     */
    fun deleteHistoryItem(entry: RecentCall) {
        Debugger.i("BaseRListFrag", "deleteHistoryItem : call entry is being deleted")
        context?.let {
            var deleteCall: String
            var deletePopupCall: String
            cuc.getConfiguration()?.let { config ->
                if ((config.featureKeyInts[6] > 0) &&
                        (playBackUsc as? CallPlaybackUseCase)?.player?.hasRecordedTalkBursts(entry) == true) {
                    // Recorded-call texts are used only when the configuration flag at index 6 is
                    // positive and the player has recorded bursts for this entry.
                    deleteCall = it.getString(R.string.call_delete_recorded_title)
                    deletePopupCall = it.getString(R.string.call_delete_recorded_message)
                } else {
                    deleteCall = it.getString(R.string.remove_recent_call_title)
                    deletePopupCall = it.getString(R.string.remove_recent_call_message)
                }
                dialogFactory.showYesNoDialog(
                    deleteCall,
                    deletePopupCall,
                    getString(R.string.ok),
                    // Called when positive button is clicked.
                    {
                        // The order matters here: delete, then clear the selection if it pointed
                        // at this entry, then refresh so the list updates at once.
                        recentListVm.recentCallsUseCase.deleteRecentCallById(entry.id)

                        // In case we are deleting the selected entry
                        if (entry.id == recentListVm.selectedId) {
                            recentListVm.selectedId = -1L
                        }
                        Debugger.i("BaseRListFrag", "viewAdapter.recents.size=${viewAdapter.entries.size}")
                        // Force refresh now, not later
                        recentListVm.refreshRecents()
                    }, getString(R.string.cancel),
                    // Called when negative button is clicked.
                    {},
                    dialogTag = "TAG_DELETE_RECENT_CALL"
                )
            }
        }
    }

    // Opens a message either to the given recipients (adhoc) or to the given group
    fun sendMessage(recipients: Array<Recipient>?, entry: GroupList.Entry?): Boolean {
        // Exactly one of recipients and entry must be non-null; both or neither return false.
        var ok = false
        if (recipients != null && entry == null) {
            Debugger.i("BaseRListFrag", "sending an adhoc message")
            val mvm = messageVm
            val event = MessagingEvent(MessagingDestination.RECENT_LIST, recipients)
            // An event equal to the current one for the recent screen is not sent again and
            // returns false.
            if (!mvm.sameDestination(event, mvm.recentScreenMessRx)) {
                // The destination is set before the recipients event, so observers of the event
                // find the destination already set.
                mvm.destination.value = MessagingDestination.RECENT_LIST
                mvm.recentScreenMessRx.value = event
                ok = true
            }
        } else if (entry != null && recipients == null) {
            Debugger.i("BaseRListFrag", "sending a group message")

            // The group path returns whatever sendGroupMessage reports.
            ok = messageVm.sendGroupMessage(MessagingEvent(MessagingDestination.RECENT_LIST, entry))
        }
        return ok
    }

    /** Sets the contact as the default callee (the recents menu's Set default callee). */
    open fun setDefaultCalleeContact(contactId: Int) = recentListVm.setDefaultCalleeContactId(contactId)
    /**
     * Delegates to the view model, like setDefaultCalleeContact but for a group id.
     */
    fun setDefaultCalleeGroup(groupId: Int) = recentListVm.setDefaultCalleeGroupId(groupId)

    /** The recent list's view model under the name the D-pad screen and the list adapter use. */
    val recentListViewModel: RecentsListViewModel
        get() = recentListVm
}

/** A recent call's id: its start time, the key the list adapter selects rows by. */
private val RecentCall.id: Long
    get() = startTime
