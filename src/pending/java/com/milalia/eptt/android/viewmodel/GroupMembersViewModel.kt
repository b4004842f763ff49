/*
 * Backs a group-members screen by collecting three event flows in viewModelScope and turning them
 * into LiveData for the UI. A member list for the selected group becomes a header (name, optional
 * alias, count, presence text) and a member list sorted with present members first, while a group
 * list refreshes the selected group's entry. List-management results and errors become error or
 * success UI events, and a success lowers the stored member count, rebuilds the header and asks
 * for presence again. Collection starts in init and stops in onCleared through toggleListeners,
 * and the listening flag keeps it from being started or cancelled twice. Callers must set
 * selectedGroup before member lists are of any use.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milalia.eptt.android.R
import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent
import com.milalia.eptt.core.common.ErrorCode
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.GroupMemberList
import com.milalia.eptt.core.common.ListManagementResult
import com.milalia.eptt.jcommon.Debugger
import callscreen.CallScreenState
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import eventlisteners.EschatEventListener
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener
import app.call2.CallManager
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import groupmembers.GroupMembersUseCase
import app.snackbar.SingleLiveEvent
import utils.GroupMemberUtil
import uimodel.HeaderInfo
import app.util.UiEvent
import formatting.DisplayNameFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GroupMembersViewModel(
    private val groupMembersUseCase: GroupMembersUseCase,
    private val callManagerUseCase: CallManager,
    private val groupMemberUtil: GroupMemberUtil,
    private val commonUseCase: CommonUseCase,
    private val groupListUseCase: GroupListUseCase,
    private val eschatEventListener: EschatEventListener,
    private val listManagerEventListener: ListManagerEventListener,
    private val callManagerEventListener: CallManagerEventListener,
) : ViewModel() {
    /**
     * Group whose members are shown, set from outside the class. While it is null, incoming member
     * lists are only logged, group lists post null, and requestGroupPresence does nothing.
     */
    var selectedGroup: GroupList.Entry? = null
    /**
     * Count from the last member list, kept so the header can be rebuilt after a list-management
     * success without waiting for a new list.
     */
    var memberCount = 0
    /**
     * True while the three collectors run, so repeated register or unregister calls to
     * toggleListeners are ignored.
     */
    var listening = false
    val membersLiveData = MutableLiveData<ArrayList<GroupMemberList.Entry>>()
    val titleLiveData = MutableLiveData<String>()
    val uiEvents = SingleLiveEvent<UiEvent>()
    val selectedGroupLiveData = MutableLiveData<GroupList.Entry>()
    val headerLiveData = MutableLiveData<HeaderInfo>()
    /**
     * Holds the name, with any alias, followed by the count, as in Ops (3).
     */
    var groupTitle = ""
    var presenceText = ""
    /**
     * Same name as groupTitle but without the count, so the header can be rebuilt when memberCount
     * changes.
     */
    private var groupBaseName = ""
    /**
     * Collectors launched by toggleListeners, which are cancelled and cleared when listening
     * stops.
     */
    private val jobs = HashSet<Job>()
    val callStateEvents = SingleLiveEvent<CallScreenState>()


    /**
     * Collection starts as soon as the view model is created and runs until onCleared, and the
     * title is posted as the fixed text Group A.
     */
    init {
        Debugger.i(TAG, "init")
        toggleListeners(true)
        GroupList.Entry().apply {
            name = "Group A"
        }

        titleLiveData.postValue("Group A")
    }

    /**
     * Cancels the collectors and resets listening and jobs before the scope itself is cleared.
     */
    override fun onCleared() {
        Debugger.i(TAG, "onCleared")
        toggleListeners(false)
        super.onCleared()
    }

    companion object {
        private const val TAG = "GRPMVM"

        /**
         * Presence values 0 (unknown) and 8 (offline) count as absent, and every other value
         * counts as present, so presence 1 returns true and 8 returns false.
         */
        fun isMemberPresent(entry: GroupMemberList.Entry): Boolean {
            val unknownPresence = 0
            val offLine = 8
            return !(entry.presence == offLine || entry.presence == unknownPresence)
        }
    }

    /**
     * Asks the use case for the selected group's presence and is a no-op when no group is
     * selected.
     */
    fun requestGroupPresence() {
        selectedGroup?.let {
            Debugger.s(TAG, "getGroupPresence group=${it.name}")
            groupMembersUseCase.getGroupPresence(it)
        }
    }


     /**
      * With true it launches the three collectors once and records them, and with false it cancels
      * them. A call whose flag already matches listening falls through both branches and does
      * nothing.
      */
     fun toggleListeners(registerListener: Boolean) {
        Debugger.i(TAG, "registerListener $registerListener")

        if (registerListener && !listening) {
            // Only CallActive is acted on, by posting the call as an InCall screen state. Other
            // call manager events are logged and then dropped.
            val callManagerCallJob = viewModelScope.launch {
                callManagerEventListener.callManagerEvents().collect { event ->
                    Debugger.i("SMU", "onESChatCallManagerEvent event=${event::class.java.simpleName} ")

                    when (event) {
                        is CallManagerEvent.CallActive -> {

                            val call = event.call
                            Debugger.i("SMU", " emitCallToUi callTitle =${call.displayTitle()}")
                            callStateEvents.postValue(
                                CallScreenState(call = call, callState = UiCallState.InCall)
                            )
                    }

                    }
                }
            }

            val listManagerListener = viewModelScope.launch {
                listManagerEventListener.listManagerEvents().collect {event ->
                    when(event) {
                        is ListManagerEvent.Result -> {
                            val result = event.result
                            // A result of 0 is success. Any other code is mapped to a string
                            // resource, and a code not listed, such as 4 or 14, falls back to
                            // fail_unknown.
                            if (result != 0) {
                                val errorRes = when (result) {
                                    0, 1 -> R.string.no_error
                                    2 -> R.string.fail_user_authentication
                                    3, 12 -> R.string.fail_not_allowed
                                    7 -> R.string.fail_contact_list_full
                                    8 -> R.string.fail_group_list_full
                                    9 -> R.string.fail_group_member_list_full
                                    10 -> R.string.fail_global_list_full
                                    11 -> R.string.fail_invalid_group_name
                                    13 -> R.string.fail_no_results
                                    15 -> R.string.fail_username_taken
                                    16 -> R.string.fail_none_found
                                    17 -> R.string.fail_duplicate_name
                                    else -> R.string.fail_unknown
                                }
                                Debugger.i(
                                    TAG,
                                    "LM result ${ListManagementResult.getName(result)} ($result)"
                                )
                                postError(errorRes)
                            } else {
                                Debugger.i(TAG, "LM result success")
                                uiEvents.postValue(UiEvent.ListSuccess)
                                // memberCount drops by one and the header shows the new value,
                                // so with 5 members the header reads "name (4)".
                                headerLiveData.postValue(
                                    HeaderInfo(
                                        "$groupBaseName (${--memberCount})",
                                        presenceText
                                    )
                                )

                                // Refreshes presence after the change, using the same
                                // selectedGroup guard.
                                requestGroupPresence()
                            }
                        }
                        is ListManagerEvent.Error -> {
                            // Unlike Result, every error code is posted here, including 0 and 1,
                            // which map to no_error.
                            val result = event.errorResult

                            val errorRes = when (result) {
                                0, 1 -> R.string.no_error
                                2 -> R.string.fail_user_authentication
                                3, 12 -> R.string.fail_not_allowed
                                7 -> R.string.fail_contact_list_full
                                8 -> R.string.fail_group_list_full
                                9 -> R.string.fail_group_member_list_full
                                10 -> R.string.fail_global_list_full
                                11 -> R.string.fail_invalid_group_name
                                13 -> R.string.fail_no_results
                                15 -> R.string.fail_username_taken
                                16 -> R.string.fail_none_found
                                17 -> R.string.fail_duplicate_name
                                else -> R.string.fail_unknown
                            }
                            Debugger.i(TAG, "LM error e=${ListManagementResult.getName(result)} ($result) x=${event.extra}")

                            postError(errorRes)
                        }
                    }
                }
            }


            val eschatListener = viewModelScope.launch {
                Debugger.i("EVL", "collect $TAG")
                eschatEventListener.eschatEvents().collect { event ->
                    when(event) {
                        is ESChatEvent.ListReceived -> {
                            val list = event.list
                            // A group list only refreshes the selected group's entry, found by its
                            // id. With no selected group, null is posted.
                            if (list is GroupList) {
                                selectedGroupLiveData.postValue(selectedGroup?.let { list.getEntryByGid(it.id) })
                            } else if (list is GroupMemberList) {
                                val expandedMemberList = ArrayList<GroupMemberList.Entry>()

                                // The local copy keeps the null check valid for the rest of the
                                // branch even though selectedGroup is a mutable property.
                                val currentGroup = selectedGroup
                                if (currentGroup != null) {
                                    var groupName = currentGroup?.getName() ?: ""
                                    val groupAlias = currentGroup?.externalAlias
                                    // With name Ops and alias North, groupName becomes Ops, then
                                    // the separator, then North. A null or empty alias leaves the
                                    // name as it is.
                                    if (!groupAlias.isNullOrEmpty()) {
                                        groupName += DisplayNameFormatter.ALIAS_SEPARATOR + currentGroup?.externalAlias
                                    }
                                    groupTitle = "$groupName (${list.entries.size})"
                                    groupBaseName = groupName
                                    // Storing the base name and count here lets a later
                                    // list-management success rebuild the header by itself.
                                    memberCount = list.entries.size
                                    val currentGroupPresence =
                                        currentGroup?.let { groupMemberUtil.getPresenceText(it) }
                                            ?: ""
                                    presenceText = currentGroupPresence

                                    headerLiveData.postValue(
                                        HeaderInfo(
                                            groupTitle,
                                            currentGroupPresence
                                        )
                                    )

                                    // Entries are copied one at a time through getEntry into a
                                    // plain list that can be sorted.
                                    for (index in list.entries.indices) {
                                        expandedMemberList.add(list.getEntry(index))
                                    }
                                    // sortedWith is stable, so members keep their list order
                                    // within the present and absent sets. For example, [A absent,
                                    // B present, C present] becomes [B, C, A].
                                    val sorted = expandedMemberList.sortedWith(
                                        Comparator { x, y ->
                                            // present members first
                                            isMemberPresent(y).compareTo(isMemberPresent(x))
                                        })

                                    // MembersLoaded(true) is posted when the group has no entries,
                                    // and it is sent before the member list itself.
                                    val empty = sorted == null || sorted.isEmpty()
                                    uiEvents.postValue(UiEvent.MembersLoaded(empty))

                                    // The sorted result is copied into a new ArrayList because
                                    // membersLiveData holds that type.
                                    val docs = ArrayList<GroupMemberList.Entry>()
                                    sorted.toCollection(docs)
                                    membersLiveData.postValue(docs)

                                    Debugger.s(
                                        TAG,
                                        " group name is " + list.name
                                    )

                                } else {
                                    Debugger.i(TAG, "emitGroupMemberList current grp is null")
                                }
                            }
                        }
                        is ESChatEvent.Error -> {
                            Debugger.i(TAG, "error e=${ErrorCode.getName(event.errorCode)} (${event}.error) x=${event}.extra")
                            // General errors are shown as fail_unknown, since the list-management
                            // mapping used above does not apply to these codes.
                            postError(R.string.fail_unknown)
                        }

                        is ESChatEvent.Status -> {
                            // Status 14, which the log labels as deregistering, replaces the
                            // cached members with an empty list. Other statuses are ignored.
                            if (event.status == 14) {
                                Debugger.i(
                                    TAG,
                                    "deregistering, clear cached group Member list"
                                )
                                membersLiveData.postValue(ArrayList())
                            }
                        }

                        else -> {}
                    }
                }
            }
            // The jobs are recorded only after all three collectors are launched, and then
            // listening is set so that a second register call does nothing.
            jobs.add(callManagerCallJob)
            jobs.add(listManagerListener)
            jobs.add(eschatListener)
            listening = true
        } else if (!registerListener && listening) {
            Debugger.i(TAG, "unregister ")
            // Cancelling stops each collect loop, so no LiveData is posted after unregistering
            // until collection is registered again.
            for (job in jobs) {
                job.cancel()
            }
           jobs.clear()
            listening = false
        }
    }


    /**
     * Wraps a string resource id in a ShowError event. Every error path in this class goes through
     * here.
     */
    fun postError(errorRes: Int) {
        uiEvents.postValue(UiEvent.ShowError(errorRes))
    }
}
