/*
 * Supports adding contacts to a group. From construction it listens to two event streams: the
 * session events and the list-manager events. It asks for the selected group's member list, and it
 * sends the chosen contacts to the list manager. Both collectors run in the view model scope and
 * are kept in observeJobs, so onCleared can cancel them, while the observing flag stops them from
 * being started twice. membersLive and membersState are the LiveData through which member lists
 * and add results are offered to the screen.
 */
package com.milalia.eptt.android.viewmodel;

import app.network.ListManagementUseCase;

import app.presence.GroupMemberListUseCase;
import app.presence.PresenceResolver;

import app.snackbar.SingleLiveEvent;

import app.text.Checks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.util.HashUtil;

import app.util.DebugLog;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.EmptyCoroutineContext;
import app.calls.ui.ListEventHandler;
import app.calls.ui.AddMemberState;
import app.chat.ChatContactItem;
import com.milalia.eptt.core.common.ContactList;

public final class AddContactToGroupViewModel extends ViewModel {

    public final ListManagementUseCase listManagerUseCase;
    public final GroupMemberListUseCase listUseCase;
    public final ContactListUseCase contactUseCase;
    public final ESChatEventListener eschatEventListener;
    public final ListManagerEventListener listManagerEventListener;

    /**
     * Null until a group is chosen; while it is null, refreshGroupMembers returns without sending
     * anything.
     */
    public GroupList.Entry selectedGroup;
    public final ArrayList contacts;
    public final ArrayList members;
    public final ArrayList pendingContacts;
    public final ArrayList removedContacts;

    public final MutableLiveData<ArrayList<ChatContactItem>> membersLive;
    public final SingleLiveEvent<AddMemberState> membersState;
    public final HashSet observeJobs;

    public boolean observing;

    public AddContactToGroupViewModel(ListManagementUseCase listManagerUseCase,
                                      GroupMemberListUseCase groupMembersUseCase,
                                      ContactListUseCase contactUseCase,
                                      ESChatEventListener eschatEventListener,
                                      ListManagerEventListener listManagerEventListener) {
        super();
        Checks.checkNotNull("listMngUsc", listManagerUseCase);
        Checks.checkNotNull("grpMembersUsc", groupMembersUseCase);
        Checks.checkNotNull("contactUsc", contactUseCase);
        Checks.checkNotNull("eschatEventListener", eschatEventListener);
        Checks.checkNotNull("listManagerEventListener", listManagerEventListener);

        this.listManagerUseCase = listManagerUseCase;
        this.listUseCase = groupMembersUseCase;
        this.contactUseCase = contactUseCase;
        this.eschatEventListener = eschatEventListener;
        this.listManagerEventListener = listManagerEventListener;

        this.contacts = new ArrayList();
        this.members = new ArrayList();
        this.pendingContacts = new ArrayList();
        this.removedContacts = new ArrayList();
        this.membersLive = new MutableLiveData();
        this.membersState = new SingleLiveEvent();
        this.observeJobs = new HashSet();

        Debugger.i("ACGPVM", "init");
        observeGroupMemberList();
    }

    /** Requests the selected group's members again (GroupSelectionCollector sets the group first). */
    public final void refresh() {
        refreshGroupMembers();
    }

    public final void refreshGroupMembers() {
        var group = selectedGroup;
        if (group == null) return;

        HashUtil.logWithValue(" getting group member list for group ", group != null ? group.name : null, "ACGPVM");
        ((PresenceResolver) this.listUseCase).postGroupEvent(group);
    }

    /** Collects the flow in the view model scope through ListEventHandler of that variant. */
    private Job collectInViewModelScope(Flow<?> flow, int variant) {
        // The returned job is the only handle that can stop this collection, which is why callers
        // store it.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect(new ListEventHandler(this, variant), continuation));
    }

    public final void observeGroupMemberList() {
        if (!this.observing) {
            // Variant 0 handles the session event flow and variant 1 the list-manager flow, each
            // through its own ListEventHandler.
            Job observeJob = collectInViewModelScope(eschatEventListener.getEvents(), 0);
            observeJobs.add(observeJob);
            observeJob = collectInViewModelScope(listManagerEventListener.eventFlow, 1);
            observeJobs.add(observeJob);
            // Set only after both jobs are stored, so a second call while observing starts
            // nothing.
            observing = true;
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        if (observing) {
            HashSet jobs = observeJobs;
            Iterator iterator = jobs.iterator();

            while (iterator.hasNext()) {
                Job job = (Job) iterator.next();
                // Each job is cancelled with no cause; the set is then emptied and the flag reset,
                // so observeGroupMemberList could start both collectors afresh.
                job.cancel(null);
            }
            jobs.clear();
            observing = false;
        }
    }

    /**
     * Asks the list manager to add the contacts to the group; its result comes back as a
     * list-management event and is posted on membersState.
     */
    public final void addMembersToGroup(ChatContactItem[] contacts, GroupList.Entry group) {
        Checks.checkNotNull("contacts", contacts);
        Checks.checkNotNull("group", group);
        // Each chat item is unwrapped to its contact entry in the same order; three items give a
        // three-entry array, and an empty array is still sent to the list manager.
        ContactList.Entry[] members = new ContactList.Entry[contacts.length];
        for (int i = 0; i < contacts.length; i++) {
            members[i] = contacts[i].entry;
        }
        Debugger.i("ACGPVM", "addMembersToGroup group=" + group.name + " count=" + members.length);
        listManagerUseCase.addMembersToGroup(members, group);
    }
}
