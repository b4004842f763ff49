package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.lifecycle.ViewModelProvider;
import app.injection.ServiceBindingManager;
import app.messaging.ChatMessage;
import app.messaging.ChatMessageMetaData;
import app.messaging.ExportDone;
import com.milalia.eptt.android.fragment.MessageExportFragment;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.viewmodel.MessageComposeViewModel;
import com.milalia.eptt.android.viewmodel.MessageListViewModel;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pttserver.Messages;

/**
 * Messages against the stand-in server, through the view models the message screens use: the message list, a message
 * composed to a contact and to a group, an image attached, a message received, its delivery status and the export.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends SignedInAppTest {
    private PttActivity screen;
    private CoreServiceManager service;

    /** Signs Alice in and waits for her lists and message store. */
    private void signInAlice() throws InterruptedException {
        screen = signIn("alice1001");
        service = ServiceBindingManager.binder.service.coreManager;
        waitFor(() -> service.contactList != null && service.groupList != null && service.messageManager != null, "lists and messages");
    }

    private <T extends androidx.lifecycle.ViewModel> T model(Class<T> type) {
        return new ViewModelProvider(screen, screen.getEschatViewModelFactory()).get(type);
    }

    /** The compose screen's model, opened on the conversation with Bob. */
    private MessageComposeViewModel composeToBob() {
        MessageComposeViewModel compose = model(MessageComposeViewModel.class);
        compose.onStarted();
        compose.loadContacts(List.of(service.contactList.getEntryById(1002)));
        return compose;
    }

    private boolean seen(String prefix) {
        return server.seen.stream().anyMatch(event -> event.startsWith(prefix));
    }

    @Test
    public void receivedMessageShowsInTheMessageList() throws Exception {
        signInAlice();
        MessageListViewModel list = model(MessageListViewModel.class);
        AtomicReference<List<ChatMessageMetaData>> rows = new AtomicReference<>();
        list.getMessageMetaData().observeForever(rows::set);

        server.part(Messages.class).send(1002, 0, new int[] {1001}, "Hello Alice");
        waitFor(() -> service.messageManager.getTotalMessageCount() == 1, "the message from Bob");
        list.initializeMessageList();
        waitFor(() -> rows.get() != null && rows.get().size() == 1, "the conversation in the list");

        ChatMessageMetaData row = rows.get().get(0);
        assertEquals("Hello Alice", row.getSummary());
        assertEquals(1002, row.getSenderUid());
        assertEquals(1, service.messageManager.getUnopenedCount());
    }

    @Test
    public void composedMessageGoesToAContact() throws Exception {
        signInAlice();
        composeToBob().sendMessage("Hi Bob", null);
        waitFor(() -> seen("message 1 from user 1001 to users [1002]: Hi Bob"), "the message at the server");
    }

    @Test
    public void composedMessageGoesToAGroup() throws Exception {
        signInAlice();
        MessageComposeViewModel compose = model(MessageComposeViewModel.class);
        compose.onStarted();
        compose.initGroupMessageThread(service.groupList.getEntryByGid(5001));
        compose.sendMessage("Hi all", null);
        waitFor(() -> seen("message 1 from user 1001 to group 5001: Hi all"), "the group message at the server");
    }

    @Test
    public void attachedImageIsSent() throws Exception {
        signInAlice();
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        composeToBob().sendMessage("Look", List.of(Uri.fromFile(photo)));
        waitFor(() -> seen("message 1 from user 1001 to users [1002]: Look with image/jpeg"), "the image at the server");
    }

    @Test
    public void deliveryStatusReachesTheSender() throws Exception {
        signInAlice();
        MessageComposeViewModel compose = composeToBob();
        AtomicReference<List<ChatMessage>> shown = new AtomicReference<>();
        compose.getMessagesLive().observeForever(shown::set);
        compose.sendMessage("Hi Bob", null);
        waitFor(() -> seen("message 1 "), "the message at the server");

        // Bob's device fetches and opens it: the server tells Alice's device, which shows it.
        server.part(Messages.class).open(1002, 1);
        waitFor(() -> shown.get() != null && shown.get().size() == 1 && shown.get().get(0).opened == 1, "the opened status");
        ChatMessage sent = shown.get().get(0);
        assertEquals(1, sent.mid);
        assertEquals(1, sent.received);
        assertEquals(1, sent.total);
    }

    @Test
    public void conversationIsExportedAsCsvInAZip() throws Exception {
        signInAlice();
        server.part(Messages.class).send(1002, 0, new int[] {1001}, "Meet at gate 4, \"north\"");
        waitFor(() -> service.messageManager.getTotalMessageCount() == 1, "the message from Bob");

        // The export dialog, as the compose screen's date picker opens it for the picked days.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), zip);
        MessageExportFragment export = new MessageExportFragment();
        Bundle args = new Bundle();
        args.putLong("EXPORT_START_DATE", System.currentTimeMillis() - 86400000L);
        args.putLong("EXPORT_END_DATE", System.currentTimeMillis() + 86400000L);
        args.putLong("EXPORT_THREAD_ID", service.messageManager.database.getCidByMid("1"));
        args.putInt("EXPORT_THREAD_SIZE", 1);
        export.setArguments(args);
        export.show(screen.getSupportFragmentManager(), "ExportDialog");
        waitFor(() -> export.isResumed() && export.getExportViewModel().getExportState() instanceof ExportDone, "the finished export");

        ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()));
        ZipEntry csv = entries.getNextEntry();
        assertTrue(csv.getName(), csv.getName().endsWith(".csv"));
        String rows = new String(entries.readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(rows, rows.startsWith("Date,Username,Image,Text Message\n"));
        assertTrue(rows, rows.contains(",Bob Brown,,\"Meet at gate 4, \"\"north\"\"\"\n"));
    }
}
