package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;

import app.messaging.ChatMessage;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pttserver.Messages;

/** A sent message's delivery status: when Bob's device fetches and opens it, Alice's conversation shows it read. */
@RunWith(RobolectricTestRunner.class)
public class MessageDeliveryTest extends MainScreenTest {
    @Test
    public void deliveryStatusReachesTheSender() throws Exception {
        signInAlice();
        MessageComposeFragment compose = openMessageFromBob("Are you there?");
        AtomicReference<List<ChatMessage>> shown = observe(compose.getComposeVm().getMessagesLive());
        send(compose, "Yes");
        waitFor(() -> server.seen.contains("message 2 from user 1001 to users [1002]: Yes"), "the reply sent");
        // Bob opens it once Alice's store and conversation hold it under the server's id (its status updates go to that row and entry)
        waitFor(() -> shown.get() != null && shown.get().stream().anyMatch(message -> message.mid == 2) && (int) service.messageManager.database.db.query("metadata", new String[] {"mid"}, "mid = ?", new String[] {"2"},
                null, null, null, rows -> { int count = rows.getCount(); rows.close(); return count; }) > 0, "the reply stored");

        server.part(Messages.class).open(1002, 2);
        waitFor(() -> shown.get() != null && shown.get().stream().anyMatch(message -> message.mid == 2 && message.opened == 1),
                "the reply shown as opened");
        ChatMessage reply = shown.get().stream().filter(message -> message.mid == 2).findFirst().get();
        assertEquals(1, reply.received);
        assertEquals(1, reply.total);
    }
}
