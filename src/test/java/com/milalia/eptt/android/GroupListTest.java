package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.chat.ChatContactItem;
import app.chat.ChatGroupItem;
import app.events.SetConfigEvent;
import app.network.CallUseCase;
import app.snackbar.StatusIconMapper;
import com.google.android.material.tabs.TabLayout;
import com.milalia.eptt.android.viewmodel.AddContactToGroupViewModel;
import com.milalia.eptt.android.viewmodel.ContactListViewModel;
import com.milalia.eptt.android.viewmodel.GroupListViewModel;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Presence;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Groups: the groups tab, a group created on the create-group screen, a contact added to it, a group's members with presence, back from the members and add-members screens. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest extends SignedInAppTest {
    @Test
    public void groupCreatedOnItsScreenAndContactAdded() throws Exception {
        PttActivity screen = signInOnGroupsTab();
        AtomicReference<ArrayList<ChatGroupItem>> groupRows = createTeam(screen);

        // The add-members screen's request for the contacts picked.
        AtomicReference<ArrayList<ChatContactItem>> contacts = observe(viewModel(screen, ContactListViewModel.class).filteredContactList);
        waitFor(() -> contacts.get() != null, "the contacts");
        ChatGroupItem team = groupRows.get().stream().filter(group -> group.entry.getName().equals("Team")).findFirst().get();
        ChatContactItem carol = contacts.get().stream().filter(row -> row.entry.id == 1003).findFirst().get();
        viewModel(screen, AddContactToGroupViewModel.class).addMembersToGroup(new ChatContactItem[] {carol}, team.entry);
        waitFor(() -> server.seen.contains("list.php user 1001: members of " + team.entry.id + ", 3 entries, version 3"), "Carol added to Team");
    }

    @Test
    public void swipedGroupShowsItsMembersWithPresence() throws Exception {
        PttActivity screen = signInOnGroupsTab();
        // A group row swiped left turns the pager to the group's members page, each with the presence icon.
        swipeLeft(row(screen, R.id.group_list_frag_324, "Dispatch"));
        waitFor(() -> row(screen, R.id.recyclerView_323, "Alice Adams") != null && row(screen, R.id.recyclerView_323, "Bob Brown") != null
                && row(screen, R.id.recyclerView_323, "Carol Clark") != null, "Dispatch's members page");
        assertEquals(StatusIconMapper.ICON_RES_BY_STATE.get(Presence.AVAILABLE), presenceIcon(row(screen, R.id.recyclerView_323, "Alice Adams")));
        assertEquals(StatusIconMapper.ICON_RES_BY_STATE.get(Presence.SIGNED_OUT), presenceIcon(row(screen, R.id.recyclerView_323, "Bob Brown")));
        // Each row shows the member's name once.
        assertEquals(1, texts(row(screen, R.id.recyclerView_323, "Alice Adams")).lines().filter("Alice Adams"::equals).count());
    }

    @Test
    public void backLeavesTheMembersPage() throws Exception {
        PttActivity screen = signInOnGroupsTab();
        swipeLeft(row(screen, R.id.group_list_frag_324, "Dispatch"));
        waitFor(() -> row(screen, R.id.recyclerView_323, "Alice Adams") != null, "Dispatch's members page");
        // Back turns the groups tab's page from the members back to the group list.
        screen.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> screen.findViewById(R.id.recyclerView_323) == null && row(screen, R.id.group_list_frag_324, "Dispatch") != null,
                "the group list in place of the members page");
    }

    @Test
    public void contactAddedOnTheAddMembersScreenAndBackShowsTheMembers() throws Exception {
        PttActivity screen = signInOnGroupsTab();
        createTeam(screen);
        // Team's members page, its Add contact, Carol picked, the Add members item.
        selectTab(screen, "groupsTab");
        waitFor(() -> row(screen, R.id.group_list_frag_324, "Team") != null, "Team's row");
        swipeLeft(row(screen, R.id.group_list_frag_324, "Team"));
        waitFor(() -> row(screen, R.id.recyclerView_323, "Bob Brown") != null && screen.findViewById(R.id.member_dashboard_add_contact) != null,
                "Team's members page");
        screen.findViewById(R.id.member_dashboard_add_contact).performClick();
        waitFor(() -> row(screen, R.id.list, "Carol Clark") != null, "the add-members screen's contacts");
        row(screen, R.id.list, "Carol Clark").performClick();
        screen.findViewById(R.id.add_members_menu).performClick();
        // The request's toast tells of no failure; the server adds her and the screen says so.
        assertFalse(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("could not"));
        waitFor(() -> server.seen.stream().anyMatch(line -> line.contains("addMembersToGroup") && line.contains("\"uids\":[1003]")), "Carol added");
        confirm();
        // Back closes the add-members screen; the members page lists her.
        screen.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> screen.findViewById(R.id.list) == null && row(screen, R.id.recyclerView_323, "Carol Clark") != null,
                "the members page with Carol");
    }

    /** A configuration with the groups feature (key 12) off stops the group list's setup; the next one with it on sets it up again. */
    @Test
    public void groupsFeatureOffThenOnSetsTheGroupListUpAgain() throws Exception {
        PttActivity screen = signInOnGroupsTab();
        GroupListViewModel model = viewModel(screen, GroupListViewModel.class);
        Configuration config = model.currentConfiguration();
        config.featureKeys[12] = false;
        model.eschatEventListener.dispatchEvent(new SetConfigEvent(config));
        waitFor(() -> !model.setupDone, "the group list's cleanup");
        config.featureKeys[12] = true;
        model.eschatEventListener.dispatchEvent(new SetConfigEvent(config));
        waitFor(() -> model.setupDone, "the group list set up again");
    }

    /** The toolbar's Create group: a name, the type, Bob picked, Accept; the screen closes with Team in the groups. */
    private AtomicReference<ArrayList<ChatGroupItem>> createTeam(PttActivity screen) throws InterruptedException {
        AtomicReference<ArrayList<ChatGroupItem>> groupRows = observe(viewModel(screen, GroupListViewModel.class).getGroupList());
        screen.findViewById(R.id.menuSearch).performClick();
        waitFor(() -> row(screen, R.id.recyclerView, "Bob Brown") != null, "the create-group screen's contacts");
        ((TextView) screen.findViewById(R.id.searchInput)).setText("Team");
        screen.findViewById(R.id.radioSecond).performClick();
        row(screen, R.id.recyclerView, "Bob Brown").performClick();
        screen.findViewById(R.id.accept).performClick();
        waitFor(() -> server.seen.stream().anyMatch(line -> line.startsWith("listmanager.php user 1001: createGroup")
                && line.contains("\"name\":\"Team\",\"uids\":[1002]")), "the group created");
        waitFor(() -> screen.findViewById(R.id.searchInput) == null && groupRows.get() != null
                && groupRows.get().stream().anyMatch(group -> group.entry.getName().equals("Team")), "the screen closed, Team in the groups");
        return groupRows;
    }

    /** On a touch screen a tapped group stays selected on its tab, and the PTT button calls it. */
    @Test
    public void groupTappedOnATouchScreenIsCalledByThePttButton() throws Exception {
        // A touch phone's windows are in touch mode, as RunApp's are; the tab and the row are tapped as RunApp taps.
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ClassParameter.from(boolean.class, true));
        PttActivity screen = signIn("ALICE1001");
        waitFor(() -> tab(screen, "groupsTab") != null, "the groups tab");
        RunApp.click(tab(screen, "groupsTab").view);
        runFor(1500);
        RunApp.click(row(screen, R.id.group_list_frag_324, "Dispatch").findViewById(R.id.title));
        runFor(500);
        assertEquals(1, ((TabLayout) screen.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        RunApp.touch(screen.findViewById(R.id.secondButton_a3), MotionEvent.ACTION_DOWN);
        runFor(300);
        RunApp.touch(screen.findViewById(R.id.secondButton_a3), MotionEvent.ACTION_UP);
        waitFor(() -> server.seen.stream().anyMatch(line -> line.startsWith("invite from user 1001 to group 5001")), "the group's call");
        CallUseCase.getFirstCall().end(2);
        runClockUntil(() -> server.seen.contains("group 5001 call 1 ended"), "the end of the call");
    }

    private static PttActivity signInOnGroupsTab() throws InterruptedException {
        PttActivity screen = signIn("ALICE1001");
        selectTab(screen, "groupsTab");
        waitFor(() -> row(screen, R.id.group_list_frag_324, "Dispatch") != null && row(screen, R.id.group_list_frag_324, "Field") != null
                && row(screen, R.id.group_list_frag_324, "Ops") != null, "the user's three groups");
        return screen;
    }

    private static Integer presenceIcon(View member) {
        return shadowOf(member.findViewById(R.id.group_member_list_item_1de).getBackground()).getCreatedFromResId();
    }

    /** A finger slid leftwards across the row, as touch events through its window. */
    private static void swipeLeft(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f, width = row.getRootView().getWidth();
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 10 * step, action, x - 0.8f * width * Math.min(step, 10) / 10, y, 0);
            row.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
