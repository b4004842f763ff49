package com.milalia.eptt.android.viewmodel;

import app.calls.ui.FlagState;
import app.channel.list.MemberSortComparator;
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

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * View model for the members of a group; it posts the sorted members, an emptiness flag and group
 * presence requests.
 */
public final class GroupMembersViewModel extends ViewModel {

    public final MutableLiveData members;

    public final SingleLiveEvent isEmpty;

    public final GroupMemberListUseCase groupMembersUseCase;

    public final CallUseCase callManagerUseCase;

    public final GroupMemberUtil groupMemberUtil;

    public final MutableLiveData groupName;

    public final MutableLiveData groupStatus;

    public final ESChatEventListener eschatEventListener;

    public final ListManagerEventListener listManagerEventListener;

    public final CallManagerEventListener callManagerEventListener;

    public String groupNameText;

    public String statusText;

    public boolean listenersRegistered;

    public final HashSet listenerJobs;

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
        // This LiveData is local to the constructor and nobody observes it, so the value posted to
        // it never reaches the UI.
        final MutableLiveData placeholderGroupName = new MutableLiveData<String>();
        this.isEmpty = new SingleLiveEvent();
        this.groupName = new MutableLiveData<>();
        this.groupStatus = new MutableLiveData<>();
        this.groupNameText = "";
        this.statusText = "";
        this.listenerJobs = new HashSet<>();
        this.memberUpdates = new SingleLiveEvent();
        Debugger.i("GRPMVM", "init");
        // The listeners are registered during construction. onCleared unregisters them.
        this.register(true);
        GroupList.Entry grp = new GroupList.Entry();
        grp.name = "Group A";
        placeholderGroupName.postValue("Group A");
    }

    public final void refreshGroupPresence() {
        GroupList.Entry grp = this.selectedGroup;
        if (grp != null) {
            HashUtil.logStatusStrings("getGroupPresence group=", grp.name,
                    "GRPMVM");
            ((PresenceResolver) this.groupMembersUseCase).postGroupEvent(grp);
        }
    }

    /**
     * The listenersRegistered flag keeps the listener coroutines from being launched twice.
     * Unregistering cancels all of them and clears the set.
     */
    public final void register(boolean setRegistered) {
        LogHelper.logInfoBool("registerListener ", setRegistered, "GRPMVM");

        HashSet jobs;
        if (setRegistered) {
            if (!this.listenersRegistered) {
                jobs = this.listenerJobs;
                jobs.add(DebugLog.launch(
                        ViewModelKt.getViewModelScope(this), null, null,
                        new GroupMembersViewModel$registerListeners$1(this, null), 3
                ));
                jobs.add(DebugLog.launch(
                        ViewModelKt.getViewModelScope(this), null, null,
                        new GroupMembersViewModel$registerListeners$2(this, null), 3
                ));
                jobs.add(DebugLog.launch(
                        ViewModelKt.getViewModelScope(this), null, null,
                        new GroupMembersViewModel$registerListeners$3(this, null), 3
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
     * The isEmpty flag is posted before the member list, and it reflects the sorted list, which
     * has the same size as the input.
     */
    public final void sortAndEmitMemberList(ArrayList list) {
        List sortedMembers = CollectionsKt.sortedWith(list, new MemberSortComparator(
                GroupMembersViewModel$sortAndEmitMemberList$sortedMembers$1.INSTANCE, 3));
        boolean state = sortedMembers.isEmpty();
        FlagState flagState = new FlagState(state);
        this.isEmpty.postValue(flagState);
        MutableLiveData membersLive = this.members;
        // A fresh ArrayList is posted, so observers never hold the list returned by the sort.
        ArrayList sortedCopy = new ArrayList<>();
        CollectionsKt.toCollection(sortedMembers, sortedCopy);
        membersLive.postValue(sortedCopy);
    }

    @Override
    public final void onCleared() {
        Debugger.i("GRPMVM", "onCleared");
        this.register(false);
        super.onCleared();
    }

    /** The sorted members of the selected group. */
    public final MutableLiveData getGroupMembers() {
        return this.members;
    }

    public final void registerListeners(boolean setRegistered) {
        this.register(setRegistered);
    }
}
