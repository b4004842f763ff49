/*
 * Stores an outgoing message through MessageDatabase's task objects and reads it back. A
 * DatabaseOperation run on the database's executor creates the conversation context for two uids
 * and returns its id. AddOutgoingMessageTask then stores a message under that context, using its
 * start time as the mid. The getters check the stored fields and the lookups from mid and context
 * key back to the context id.
 */
package app.messagedb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.milalia.eptt.android.common.ContactInfo;
import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.core.common.MessageParticipant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OutgoingMessageStoreTest {

    @Test
    public void outgoingMessageIsStoredAndReadBackWithItsContext() {
        MessageDatabase md = new MessageDatabase(RuntimeEnvironment.getApplication(), "alice");

        MessageParticipant me = new MessageParticipant();
        me.uid = 42;
        me.username = "alice";
        me.first = "Alice";
        int[] uids = {7, 3};
        // The uids are given as 7, 3. The lookup with "C:3,7," finds the same id, so the key lists
        // the uids in ascending order, each followed by a comma.
        String key = MessageDatabase.contextKey(uids);
        // Run with TRUE, execute returns the new context id, boxed as a Long.
        long cid = (Long) md.db.execute(new DatabaseOperation(md, key, me, uids), Boolean.TRUE);
        assertEquals(cid, md.getContextIdFor("C:3,7,"));

        ResultHolder pending = new ResultHolder();
        pending.contextId = cid;
        // The start time also serves as the message's mid. It is looked up as a long by
        // getMessageByMid and as a string by getCidByMid.
        pending.startTime = 1700000000123L;
        ContactInfo content = new ContactInfo();
        content.displayName = "Meet at gate 4";
        md.db.execute(new AddOutgoingMessageTask(md, pending, me.uid, content), Boolean.TRUE);

        MessageDetails back = md.getMessageByMid(pending.startTime);
        assertNotNull(back);
        // The display name of the content becomes both the label and the summary.
        assertEquals("Meet at gate 4", back.label);
        assertEquals("Meet at gate 4", back.summary);
        assertEquals(1, back.type);
        assertEquals(1, back.status);
        assertEquals(pending.startTime, back.timestamp.getTime());
        assertEquals("alice", back.sender.username);
        assertEquals(-1, back.channelInfo.currentChannel);
        // The channel list holds the uids sorted, 3 before 7, matching the context key.
        assertArrayEquals(new int[]{3, 7}, back.channelInfo.channelList);
        assertEquals(3, back.receivers.length);
        assertEquals(cid, md.getCidByMid(Long.toString(pending.startTime)));
        // The temporary mid of a message not yet sent is no server mid to fetch newer messages from.
        assertEquals(-1L, md.getMostRecentMid());
    }
}
