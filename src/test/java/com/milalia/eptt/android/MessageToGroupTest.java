package com.milalia.eptt.android;

import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.core.common.GroupList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message composed to a group: the group list's Messages action opens the compose screen, and send sends it. */
@RunWith(RobolectricTestRunner.class)
public class MessageToGroupTest extends MainScreenTest {
    @Test
    public void composedMessageGoesToTheGroup() throws Exception {
        signInAlice();
        GroupListFragment groups = showTab("groupsTab", GroupListFragment.class);
        groups.showChannelList((GroupList.Entry) service.groupList.getEntryByGid(5001));
        send(compose(), "Hi all");
        waitFor(() -> seen("message 1 from user 1001 to group 5001: Hi all"), "the group message at the server");
    }
}
