package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.chat.ChatContactItem;
import com.milalia.eptt.android.viewmodel.ContactListViewModel;
import com.milalia.eptt.core.common.Presence;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contacts: the contact list screen's view model and the contact info dialog, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest extends SignedInAppTest {
    /** The server's contacts of the user arrive with the presence it pushed (neither is signed in), and contact info shows one. */
    @Test
    public void contactListShowsPresenceAndContactInfo() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        AtomicReference<ArrayList<ChatContactItem>> rows = observe(viewModel(screen, ContactListViewModel.class).filteredContactList);
        waitFor(() -> rows.get() != null && rows.get().size() == 2
                && rows.get().stream().allMatch(row -> row.entry.presence == Presence.SIGNED_OUT), "Bob and Carol, signed out");

        screen.getDialogFactory().showContactInfoDialog(1002, null);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO") != null, "the contact info dialog");
        View info = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO")).getDialog().getWindow().getDecorView();
        assertTrue(text(info).contains("Bob Brown"));
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
