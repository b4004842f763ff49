/*
 * Three messages tab cases, each starting with Alice (uid 1001) signed in and a message from Bob
 * (1002) injected through the server's Messages part: the row must show with its sender, the row
 * menu's actions must reach the server's log, and after an opened conversation is deleted Bob's
 * next message must make a row again.
 */
package com.milalia.eptt.android;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.milalia.eptt.android.fragment.MessagesListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pttserver.Messages;

/** The messages tab: a message another account sends shows in the list as it arrives, with its sender. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest extends MainScreenTest {
    @Test
    public void receivedMessageShowsInTheList() throws Exception {
        signInAlice();
        MessagesListFragment messages = showTab("messagingTab", MessagesListFragment.class);

        server.part(Messages.class).send(1002, 0, new int[] {1001}, "Hello Alice");
        waitFor(() -> find(messages.requireView(), "Hello Alice") != null, "Bob's message in the list");
        // The row is the text's parent, so the sender's name is looked for in that row only.
        View row = (View) find(messages.requireView(), "Hello Alice").getParent();
        assertNotNull(find(row, "Bob Brown"));
    }

    /** A row's menu: Mark as read opens Bob's message at the server, Delete conversation (confirmed) takes the row away. */
    @Test
    public void rowMenuMarksReadAndDeletesTheConversation() throws Exception {
        signInAlice();
        MessagesListFragment messages = showTab("messagingTab", MessagesListFragment.class);
        server.part(Messages.class).send(1002, 0, new int[] {1001}, "Hello Alice");
        waitFor(() -> find(messages.requireView(), "Hello Alice") != null, "Bob's message in the list");
        rowMenu(find(messages.requireView(), "Hello Alice"), "Mark as read");
        // The first message on this server has id 1.
        waitFor(() -> server.seen.contains("message 1 opened by user 1001"), "the message opened");
        rowMenu(find(messages.requireView(), "Hello Alice"), "Delete conversation");
        // Deletion goes ahead only once the dialog is confirmed.
        confirm();
        // Both must hold: the row is gone from the list and the server has logged the deletion.
        waitFor(() -> find(messages.requireView(), "Hello Alice") == null && server.seen.contains("message 1 deleted by user 1001"),
                "the conversation deleted");
    }

    /** An opened conversation deleted from the list: Bob's next message shows in the list again. */
    @Test
    public void nextMessageShowsAfterAnOpenedConversationIsDeleted() throws Exception {
        signInAlice();
        openMessageFromBob("Hello Alice");
        // Back leaves the compose screen opened for Bob's message; Bob Brown in the view pager
        // shows the tabs are back.
        screen.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> screen.findViewById(R.id.viewPager) != null && find(screen.findViewById(R.id.viewPager), "Bob Brown") != null, "the contacts");
        // This tab is looked up by the label "New message".
        showTab("New message", MessagesListFragment.class);
        // No list fragment is kept in this case, so the whole view pager is searched.
        waitFor(() -> find(screen.findViewById(R.id.viewPager), "Hello Alice") != null, "the conversation in the list");
        rowMenu(find(screen.findViewById(R.id.viewPager), "Hello Alice"), "Delete conversation");
        confirm();
        waitFor(() -> find(screen.findViewById(R.id.viewPager), "Hello Alice") == null && server.seen.contains("message 1 deleted by user 1001"),
                "the conversation deleted");
        // Passes only if the list adds a row again for a conversation it deleted.
        server.part(Messages.class).send(1002, 0, new int[] {1001}, "Second");
        waitFor(() -> find(screen.findViewById(R.id.viewPager), "Second") != null, "Bob's next message in the list");
    }
}
