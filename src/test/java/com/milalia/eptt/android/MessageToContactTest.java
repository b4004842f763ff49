package com.milalia.eptt.android;

import com.milalia.eptt.android.fragment.ContactListFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message composed to a contact: the contact list's Messages action opens the compose screen, and send sends it. */
@RunWith(RobolectricTestRunner.class)
public class MessageToContactTest extends MainScreenTest {
    @Test
    public void composedMessageGoesToTheContact() throws Exception {
        signInAlice();
        ContactListFragment contacts = showTab("contactsTab", ContactListFragment.class);
        contacts.onContactsAppended(new ArrayList<>(List.of(service.contactList.getEntryByUid(1002))));
        send(compose(), "Hi Bob");
        waitFor(() -> seen("message 1 from user 1001 to users [1002]: Hi Bob"), "the message at the server");
    }
}
