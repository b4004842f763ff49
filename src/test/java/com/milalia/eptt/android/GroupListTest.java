package com.milalia.eptt.android;

import app.chat.ChatContactItem;
import app.chat.ChatGroupItem;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.viewmodel.AddContactToGroupViewModel;
import com.milalia.eptt.android.viewmodel.ContactListViewModel;
import com.milalia.eptt.android.viewmodel.GroupListViewModel;
import com.milalia.eptt.android.viewmodel.GroupMembersViewModel;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.Presence;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Groups: the groups tab, a group's members with presence, a group created and a contact added to it. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest extends SignedInAppTest {
    @Test
    public void groupsMembersCreatedGroupAndAddedMember() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        selectTab(screen, "groupsTab");
        waitFor(() -> row(screen, R.id.group_list_frag_324, "Dispatch") != null && row(screen, R.id.group_list_frag_324, "Field") != null
                && row(screen, R.id.group_list_frag_324, "Ops") != null, "the user's three groups");

        // A group's members, as the members page asks its view model for them (the swipe to that page doesn't turn the pager here).
        GroupMembersViewModel members = viewModel(screen, GroupMembersViewModel.class);
        AtomicReference<ArrayList<GroupMemberList.Entry>> memberRows = observe(members.getGroupMembers());
        members.selectedGroup = ServiceBindingManager.binder.service.coreManager.groupList.getEntryByGid(5001);
        members.refreshGroupPresence();
        waitFor(() -> memberRows.get() != null && memberRows.get().size() == 3 && memberRows.get().stream().allMatch(member ->
                member.presence == (member.userId == 1001 ? Presence.AVAILABLE : Presence.SIGNED_OUT)), "Dispatch's members with presence");

        // The create-group screen's request for the contacts picked, and the add-members screen's.
        AtomicReference<ArrayList<ChatContactItem>> contacts = observe(viewModel(screen, ContactListViewModel.class).filteredContactList);
        AtomicReference<ArrayList<ChatGroupItem>> groupRows = observe(viewModel(screen, GroupListViewModel.class).getGroupList());
        waitFor(() -> contacts.get() != null && contacts.get().size() == 2, "the contacts");
        ServiceBindingManager.binder.service.coreManager.chatManager.notifyContactList("Team", new ContactList.Entry[] {contact(contacts, 1002).entry});
        waitFor(() -> row(screen, R.id.group_list_frag_324, "Team") != null, "the group created, in the groups tab");
        ChatGroupItem team = groupRows.get().stream().filter(group -> group.entry.getName().equals("Team")).findFirst().get();
        viewModel(screen, AddContactToGroupViewModel.class).addMembersToGroup(new ChatContactItem[] {contact(contacts, 1003)}, team.entry);
        waitFor(() -> server.seen.contains("list.php user 1001: members of " + team.entry.id + ", 3 entries, version 3"), "Carol added to Team");
    }

    private static ChatContactItem contact(AtomicReference<ArrayList<ChatContactItem>> rows, int id) {
        return rows.get().stream().filter(row -> row.entry.id == id).findFirst().get();
    }
}
