/*
 * Shows the members of the selected group with their presence, and one-off results of
 * list-management requests. The constructor calls register(true), which launches three listener
 * coroutines of kinds 1 to 3 in viewModelScope and keeps them in listenerJobs until onCleared
 * cancels them. A member list in a chat event becomes the header text and a sorted member list,
 * but only while selectedGroup is set; a group list refreshes the selected group's presence entry.
 * isEmpty carries every screen state: the list's emptiness flag, list-management success or error,
 * and presence failures. Deleting members goes to the list manager's queue, and the outcome comes
 * back through onListManagerEvent.
 */
package com.milalia.eptt.android.viewmodel;

import app.calls.ui.FlagState;
import app.calls.ui.ErrorState;
import app.calls.ui.GroupDescription;
import app.calls.ui.GroupPresenceError;
import app.calls.ui.SuccessState;
import app.calls.ui.UiState;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import app.util.DebugLog;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import app.util.HashUtil;
import app.members.GroupMemberUtil;
import app.network.CallUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import app.presence.GroupMemberListUseCase;
import app.presence.PresenceResolver;
import app.snackbar.SingleLiveEvent;
import app.voice.LogHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.contacts.ContactListChecker;
import app.contacts.DeleteMembersCommand;
import app.events.CallConnectedEvent;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import app.events.GroupMemberPresenceFailureEvent;
import app.events.ListDataEvent;
import app.events.ListManagerErrorEvent;
import app.events.ResultEvent;
import app.events.SessionStateEvent;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.model.UiCallState;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent;
import com.milalia.eptt.core.common.GroupMemberList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class GroupMembersViewModel extends ViewModel {

    /**
     * Posted by sortAndEmitMemberList in sorted order, and emptied when the session deregisters.
     */
    public final MutableLiveData members;

    /**
     * Carries UiState values of several kinds, not just emptiness; getViewStates exposes it.
     */
    public final SingleLiveEvent isEmpty;

    public final GroupMemberListUseCase groupMembersUseCase;

    public final CallUseCase callManagerUseCase;

    public final GroupMemberUtil groupMemberUtil;

    public final MutableLiveData groupName;

    public final MutableLiveData groupStatus;

    public final ESChatEventListener eschatEventListener;

    public final ListManagerEventListener listManagerEventListener;

    public final CallManagerEventListener callManagerEventListener;

    /**
     * Kept so the header can be rebuilt with statusText in one GroupDescription.
     */
    public String groupNameText;

    /**
     * Starts empty; combined with groupNameText in each posted GroupDescription.
     */
    public String statusText;

    /**
     * Lets register start the listeners only once and cancel them only when running.
     */
    public boolean listenersRegistered;

    public final HashSet listenerJobs;

    /**
     * While null, member lists are ignored, the presence entry is posted as null and
     * refreshGroupPresence does nothing.
     */
    public GroupList.Entry selectedGroup;

    public final SingleLiveEvent memberUpdates;

    public int unusedCount;

    public GroupMembersViewModel(GroupMemberListUseCase grpMembersUsc,
                                 CallUseCase callMngUsc,
                                 GroupMemberUtil grpMemberUtil,
                                 GroupListUseCase grpListUsc,
                                 ESChatEventListener eschatEventListener,
                                 ListManagerEventListener listManagerEventListener,
                                 CallManagerEventListener callManagerEventListener) {
        super();
        this.groupMembersUseCase = grpMembersUsc;
        this.callManagerUseCase = callMngUsc;
        this.groupMemberUtil = grpMemberUtil;
        this.eschatEventListener = eschatEventListener;
        this.listManagerEventListener = listManagerEventListener;
        this.callManagerEventListener = callManagerEventListener;
        this.members = new MutableLiveData<>();
        final MutableLiveData placeholderGroupName = new MutableLiveData<String>();
        this.isEmpty = new SingleLiveEvent();
        this.groupName = new MutableLiveData<>();
        this.groupStatus = new MutableLiveData<>();
        this.groupNameText = "";
        this.statusText = "";
        this.listenerJobs = new HashSet<>();
        this.memberUpdates = new SingleLiveEvent();
        Debugger.i("GRPMVM", "init");
        // Started in the constructor so events are handled from the start; onCleared stops them.
        this.register(true);
        GroupList.Entry grp = new GroupList.Entry();
        grp.name = "Group A";
        placeholderGroupName.postValue("Group A");
    }

    /**
     * Asks for the selected group's presence by posting a group event through the use case as a
     * PresenceResolver; called after a successful list-management result.
     */
    public final void refreshGroupPresence() {
        GroupList.Entry grp = this.selectedGroup;
        if (grp != null) {
            HashUtil.logStatusStrings("getGroupPresence group=", grp.name,
                    "GRPMVM");
            ((PresenceResolver) this.groupMembersUseCase).postGroupEvent(grp);
        }
    }

    /**
     * True launches the kind 1, 2 and 3 listeners once and keeps their jobs; false cancels them
     * all and clears the set, so both directions can be called repeatedly.
     */
    public final void register(boolean setRegistered) {
        LogHelper.logInfoBool("registerListener ", setRegistered, "GRPMVM");

        HashSet jobs;
        if (setRegistered) {
            if (!this.listenersRegistered) {
                jobs = this.listenerJobs;
                jobs.add(DebugLog.launch(
                        ViewModelKt.getViewModelScope(this), null, null,
                        GroupMembersListenersKt.groupMembersListener(this, 1), 3
                ));
                jobs.add(DebugLog.launch(
                        ViewModelKt.getViewModelScope(this), null, null,
                        GroupMembersListenersKt.groupMembersListener(this, 2), 3
                ));
                jobs.add(DebugLog.launch(
                        ViewModelKt.getViewModelScope(this), null, null,
                        GroupMembersListenersKt.groupMembersListener(this, 3), 3
                ));
                this.listenersRegistered = true;
            }
        } else if (this.listenersRegistered) {
            Debugger.i("GRPMVM", "unregister ");

            jobs = this.listenerJobs;
            for (Job handle : (HashSet<Job>) jobs) {
                handle.cancel(null);
            }
            jobs.clear();
            this.listenersRegistered = false;
        }
    }

    /**
     * Sorts with the presentMembersFirst comparator, posts whether the result is empty, then posts
     * a fresh ArrayList copy of the sorted members.
     */
    public final void sortAndEmitMemberList(ArrayList list) {
        List sortedMembers = CollectionsKt.sortedWith(list, GroupMembersListenersKt.presentMembersFirst());
        boolean state = sortedMembers.isEmpty();
        FlagState flagState = new FlagState(state);
        this.isEmpty.postValue(flagState);
        MutableLiveData membersLive = this.members;
        ArrayList sortedCopy = new ArrayList<>();
        CollectionsKt.toCollection(sortedMembers, sortedCopy);
        membersLive.postValue(sortedCopy);
    }

    @Override
    public final void onCleared() {
        Debugger.i("GRPMVM", "onCleared");
        // Listeners are cancelled before the base class teardown runs.
        this.register(false);
        super.onCleared();
    }

    /** The sorted members of the selected group. */
    public final MutableLiveData<ArrayList<GroupMemberList.Entry>> getGroupMembers() {
        return (MutableLiveData<ArrayList<GroupMemberList.Entry>>) this.members;
    }

    /**
     * Same as register.
     */
    public final void registerListeners(boolean setRegistered) {
        this.register(setRegistered);
    }

    /** The screen's header: the selected group's title with its member count, and presence text. */
    public final MutableLiveData<GroupDescription> groupDescription = new MutableLiveData<>();

    /** The selected group's entry from the latest group list, for its presence icon. */
    public final MutableLiveData<GroupList.Entry> groupPresence = new MutableLiveData<>();

    /** The calls of this screen that went connected. */
    public final SingleLiveEvent<GroupMembersCallState> callEvents = new SingleLiveEvent<>();

    /**
     * The screen's one-off states: the members list's emptiness (FlagState), a list-management
     * success or error, and a failed group presence request.
     */
    public final LiveData<UiState> getViewStates() {
        return (LiveData<UiState>) this.isEmpty;
    }

    /**
     * A group list refreshes the selected group's presence; a member list (of the selected group)
     * becomes the members and the header; deregistering (session state 14) clears the members.
     */
    public final void onChatEvent(ESChatEvent event) {
        GroupList.Entry group = this.selectedGroup;
        if (event instanceof ListDataEvent) {
            com.milalia.eptt.core.common.List list = ((ListDataEvent) event).list;
            if (list instanceof GroupList) {
                // The entry is looked up by the selected group's id in the new list; with no
                // selected group, null is posted.
                this.groupPresence.postValue(group != null ? ((GroupList) list).getEntryByGid(group.id) : null);
            } else if (list instanceof GroupMemberList) {
                if (group == null) {
                    Debugger.i("GRPMVM", "emitGroupMemberList current grp is null");
                    return;
                }
                GroupMemberList memberList = (GroupMemberList) list;
                ArrayList<GroupMemberList.Entry> entries = new ArrayList<>();
                // Copies the entries into a list so they can be counted for the header and sorted.
                for (int i = 0; i < memberList.getEntryCount(); i++) {
                    entries.add(memberList.getEntry(i));
                }
                String name = group.getName();
                if (group.externalAlias != null && !group.externalAlias.isEmpty()) {
                    name = name + "::" + group.externalAlias;
                }
                // Example: group "Ops" with alias "east" and 4 entries gives "Ops::east (4)";
                // without an alias it is "Ops (4)".
                this.groupNameText = name + " (" + entries.size() + ")";
                this.groupName.postValue(this.groupNameText);
                this.groupDescription.postValue(new GroupDescription(this.groupNameText, this.statusText));
                sortAndEmitMemberList(entries);
            }
        } else if (event instanceof SessionStateEvent) {
            if (((SessionStateEvent) event).state == 14) {
                Debugger.i("GRPMVM", "deregistering, clear cached group Member list");
                this.members.postValue(new ArrayList<>());
            }
        } else if (event instanceof GroupMemberPresenceFailureEvent) {
            this.isEmpty.postValue(new GroupPresenceError(((GroupMemberPresenceFailureEvent) event).groupId));
        }
    }

    /** A list-management result: success refreshes the group's presence, a failure shows its error. */
    public final void onListManagerEvent(ListManagerEvent event) {
        // Result 0 posts success and asks for the group's presence again; any other result posts
        // the message listResultString gives for it.
        if (event instanceof ResultEvent) {
            int result = ((ResultEvent) event).result;
            if (result != 0) {
                this.isEmpty.postValue(new ErrorState(listResultString(result)));
            } else {
                Debugger.i("GRPMVM", "LM result success");
                this.isEmpty.postValue(SuccessState.INSTANCE);
                refreshGroupPresence();
            }
        } else if (event instanceof ListManagerErrorEvent) {
            ListManagerErrorEvent error = (ListManagerErrorEvent) event;
            Debugger.i("GRPMVM", "LM error e=" + error.error + " x=" + error.extra);
            this.isEmpty.postValue(new ErrorState(listResultString(error.error)));
        }
    }

    /** A call that went connected is handed to the screen as in call. */
    public final void onCallManagerEvent(CallManagerEvent event) {
        if (event instanceof CallConnectedEvent) {
            this.callEvents.postValue(new GroupMembersCallState(((CallConnectedEvent) event).call, UiCallState.InCall));
        }
    }

    /**
     * Asks the list manager to delete the members from the group; the outcome comes back as a
     * list-management result (see onListManagerEvent).
     */
    public final void deleteContactFromGroup(GroupList.Entry group, GroupMemberList.Entry[] entries) {
        // Each link may be missing: unbound service, no core manager or no list manager all end
        // with a warning and nothing queued; the group is read for the log, so it must be
        // non-null.
        ServiceBinder binder = ServiceBindingManager.bound ? ServiceBindingManager.binder : null;
        CoreServiceManager service = binder != null ? binder.service.coreManager : null;
        ContactListChecker listManager = service != null ? service.coreClient.listManager : null;
        if (listManager == null) {
            Debugger.w("GRPMVM", "deleteContactFromGroup no list manager gid=" + group.id);
            return;
        }
        listManager.controller.enqueue(new DeleteMembersCommand(listManager, group, entries));
    }

    /** The message for a list-management result code. */
    public static int listResultString(int result) {
        switch (result) {
            case 0:
            case 1:
                return R.string.no_error;
            case 2:
                return R.string.fail_user_authentication;
            case 3:
            case 12:
                return R.string.fail_not_allowed;
            case 7:
                return R.string.fail_contact_list_full;
            case 8:
                return R.string.fail_group_list_full;
            case 9:
                return R.string.fail_group_member_list_full;
            case 10:
                return R.string.fail_global_list_full;
            case 11:
                return R.string.fail_invalid_group_name;
            case 13:
                return R.string.fail_no_results;
            case 15:
                return R.string.fail_username_taken;
            case 16:
                return R.string.fail_none_found;
            case 17:
                return R.string.fail_duplicate_name;
            default:
                return R.string.fail_unknown;
        }
    }
}
