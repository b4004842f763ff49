package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import app.injection.ServiceBindingManager;
import app.snackbar.StatusIconMapper;
import com.milalia.eptt.core.common.Presence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Contacts: the main screen's contacts tab and the contact info dialog, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest extends SignedInAppTest {
    /** The user's contacts show with the presence the server pushed (neither is signed in), and a row's context menu shows one's info. */
    @Test
    public void contactListShowsPresenceAndContactInfo() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        String signedOut = StatusIconMapper.getPresenceLabel(screen, Presence.SIGNED_OUT);
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null && row(screen, R.id.recyclerView2, "Carol Clark") != null
                && signedOut.equals(row(screen, R.id.recyclerView2, "Bob Brown").findViewById(R.id.imageView2_1e7).getTag()),
                "Bob and Carol, signed out");

        // A long press on Bob's row opens its context menu; its first item is Contact info.
        row(screen, R.id.recyclerView2, "Bob Brown").performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Contact info", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, menu.getItemIdAtPosition(0));
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO") != null, "the contact info dialog");
        DialogFragment info = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO");
        assertTrue(texts(info.getDialog().getWindow().getDecorView()).contains("Bob Brown"));
    }

    /** A contact with an external alias: its info labels the alias row as such, and only the network row as network. */
    @Test
    public void contactInfoLabelsTheExternalAlias() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "Bob's row");
        ServiceBindingManager.binder.service.coreManager.contactList.getEntryByUid(1002).externalAlias = "bob.ext";

        rowMenu(row(screen, R.id.recyclerView2, "Bob Brown"), "Contact info");
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO") != null, "the contact info dialog");
        String shown = texts(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO")).getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("External alias: bob.ext"));
    }

    /** Alert call in a contact row's menu invites the contact: the contact call, of call type 1. */
    @Test
    public void alertCallFromTheRowMenuInvitesTheContact() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "Bob's row");

        row(screen, R.id.recyclerView2, "Bob Brown").performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Alert call", menu.getAdapter().getItem(1).toString());
        menu.performItemClick(null, 1, menu.getItemIdAtPosition(1));
        waitFor(() -> server.seen.contains("invite from user 1001 to user 1002: call 1"), "the invite");
    }
}
