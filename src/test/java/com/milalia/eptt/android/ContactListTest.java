package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import app.snackbar.StatusIconMapper;
import com.milalia.eptt.core.common.Presence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contacts: the main screen's contacts tab and the contact info dialog, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest extends SignedInAppTest {
    /** The user's contacts show with the presence the server pushed (neither is signed in), and contact info shows one. */
    @Test
    public void contactListShowsPresenceAndContactInfo() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        String signedOut = StatusIconMapper.getPresenceLabel(screen, Presence.SIGNED_OUT);
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null && row(screen, R.id.recyclerView2, "Carol Clark") != null
                && signedOut.equals(row(screen, R.id.recyclerView2, "Bob Brown").findViewById(R.id.imageView2_1e7).getTag()),
                "Bob and Carol, signed out");

        // The contact menu's info item (ContactListFragment.onContactRemoved) opens the dialog so.
        screen.getDialogFactory().showContactInfoDialog(1002, null);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO") != null, "the contact info dialog");
        DialogFragment info = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO");
        assertTrue(texts(info.getDialog().getWindow().getDecorView()).contains("Bob Brown"));
    }
}
