package com.milalia.eptt.android;

import app.chat.ChatContactItem;
import app.chat.ChatGroupItem;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.viewmodel.AddContactToGroupViewModel;
import com.milalia.eptt.android.viewmodel.ContactListViewModel;
import com.milalia.eptt.android.viewmodel.GroupListViewModel;
import com.milalia.eptt.android.viewmodel.GroupMembersViewModel;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.Presence;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Groups: the group list, a group's members with presence, a group created and a contact added to it, through the screens' view models. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest extends SignedInAppTest {
    @Test
    public void groupsMembersCreatedGroupAndAddedMember() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        GroupListViewModel groups = viewModel(screen, GroupListViewModel.class);
        AtomicReference<ArrayList<ChatGroupItem>> groupRows = observe(groups.getGroupList());
        groups.start();
        waitFor(() -> groupRows.get() != null && groupRows.get().size() == 3, "the user's three groups");

        GroupMembersViewModel members = viewModel(screen, GroupMembersViewModel.class);
        AtomicReference<ArrayList<GroupMemberList.Entry>> memberRows = observe(members.getGroupMembers());
        members.selectedGroup = group(groupRows, "Dispatch");
        members.refreshGroupPresence();
        waitFor(() -> memberRows.get() != null && memberRows.get().size() == 3 && memberRows.get().stream().allMatch(member ->
                member.presence == (member.userId == 1001 ? Presence.AVAILABLE : Presence.SIGNED_OUT)), "Dispatch's members with presence");

        AtomicReference<ArrayList<ChatContactItem>> contacts = observe(viewModel(screen, ContactListViewModel.class).filteredContactList);
        waitFor(() -> contacts.get() != null && contacts.get().size() == 2, "the contacts");
        // The create-group screen's request: a group of the contacts picked.
        ServiceBindingManager.binder.service.coreManager.chatManager.notifyContactList("Team", new ContactList.Entry[] {contact(contacts, 1002).entry});
        waitFor(() -> groupRows.get().size() == 4 && group(groupRows, "Team") != null, "the group created");

        viewModel(screen, AddContactToGroupViewModel.class).addMembersToGroup(new ChatContactItem[] {contact(contacts, 1003)}, group(groupRows, "Team"));
        members.selectedGroup = group(groupRows, "Team");
        members.refreshGroupPresence();
        waitFor(() -> memberRows.get().size() == 3 && memberRows.get().stream().anyMatch(member -> member.userId == 1003), "Carol added to Team");
    }

    private static GroupList.Entry group(AtomicReference<ArrayList<ChatGroupItem>> rows, String name) {
        return rows.get().stream().map(row -> row.entry).filter(entry -> entry.getName().equals(name)).findFirst().orElse(null);
    }

    private static ChatContactItem contact(AtomicReference<ArrayList<ChatContactItem>> rows, int id) {
        return rows.get().stream().filter(row -> row.entry.id == id).findFirst().get();
    }
}
