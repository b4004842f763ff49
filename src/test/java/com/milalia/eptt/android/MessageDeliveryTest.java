package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.messaging.ChatMessage;
import app.messaging.PrevMessageLoad;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.messaging.MessageRepo;
import com.milalia.eptt.android.viewmodel.MessageComposeViewModel;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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

    /** An earlier page asked for while one still loads is skipped and leaves that load marked as running. */
    @Test
    public void earlierPageAskedForDuringALoadLeavesItRunning() throws Exception {
        signInAlice();
        MessageComposeFragment compose = openMessageFromBob("Are you there?");
        Field field = MessageComposeViewModel.class.getDeclaredField("messRepo");
        field.setAccessible(true);
        MessageRepo repo = (MessageRepo) field.get(compose.getComposeVm());
        repo.setActive$eptt_android(true); // the first page is still being fetched
        Thread second = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, done) -> repo.loadPrevMessages(new PrevMessageLoad(repo.conversationId, 0, 0), done));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        second.start();
        waitFor(() -> !second.isAlive(), "the second request's end");
        assertTrue(repo.getActive$eptt_android());
        repo.setActive$eptt_android(false);
    }
}
