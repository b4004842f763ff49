package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.milalia.eptt.android.navigation.ESChatScreen;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import jp.kyocera.kcfp.util.KCfpSoftkeyGuide;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/** The keypad phone's messages by keys: a message composed from a call's row in the recents. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadComposeTest extends DpadSession {
    /**
     * Bob's call (the server speaks for him) gives a row in Alice's recents; its menu's Messages opens the compose
     * screen, the text typed is sent with the center key, once.
     */
    @Test
    public void messageComposedByKeysFromRecents() throws Exception {
        openComposeFromBobsCall();
        ((TextView) activity.getWindow().getDecorView().findFocus()).setText("Hello Bob");
        for (int i = 0; i < 3; i++) key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> server.seen.contains("message 1 from user 1001 to users [1002]: Hello Bob"), "the message at the server");
        DpadTest.frames(activity, 1000);
        // The compose view model logs each message handed to it for sending.
        assertEquals(1, ShadowLog.getLogsForTag("ESCHAT").stream().filter(log -> log.msg != null && log.msg.contains("MCVM sendMessage ")).count());
    }

    /**
     * After compose to Bob from his call's row and back, the channels page's Ops row menu's Messages opens compose to
     * Ops: it shows the channel, not Bob, and the text goes to the channel's group.
     */
    @Test
    public void channelMessagesAfterComposeToBobGoToTheChannel() throws Exception {
        openComposeFromBobsCall();
        key(KeyEvent.KEYCODE_BACK);
        waitFor(() -> screen() == ESChatScreen.RecentList, "the recents");
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        composeToOps();
        assertTrue(SignedInAppTest.texts(activity.findViewById(R.id.dpad_nav_host_fragment)).toString(), shows("Ops") && !shows("Bob Brown"));
        ((TextView) activity.getWindow().getDecorView().findFocus()).setText("Hi Ops");
        for (int i = 0; i < 3; i++) key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> server.seen.stream().anyMatch(line -> line.startsWith("message 1 from user 1001 to ")), "the message at the server");
        assertTrue(server.seen.toString(), server.seen.contains("message 1 from user 1001 to group 5002: Hi Ops"));
    }

    /** "Hi Ops" sent from Ops's compose shows once when the conversation opens again from the channel's menu. */
    @Test
    public void conversationOpenedAgainShowsItsMessageOnce() throws Exception {
        View list = reopenedOpsConversation();
        assertEquals(SignedInAppTest.texts(list), 1, SignedInAppTest.texts(list).lines().filter("Hi Ops"::equals).count());
    }

    /** The conversation opened again with its message does not say "No messages". */
    @Test
    public void conversationOpenedAgainWithItsMessageHasNoEmptyNote() throws Exception {
        reopenedOpsConversation();
        TextView note = activity.findViewById(R.id.titleView_43c);
        assertEquals("No messages", note.getText().toString());
        assertTrue("the note is shown", !note.isShown());
    }

    /** Ops's Messages from its row menu on the channels page, "Hi Ops" sent, back, and Messages again: the list once shown. */
    View reopenedOpsConversation() throws Exception {
        for (ESChatScreen tab : new ESChatScreen[] {ESChatScreen.MessageList, ESChatScreen.RecentList, ESChatScreen.ChannelList}) {
            key(KeyEvent.KEYCODE_DPAD_RIGHT);
            waitFor(() -> screen() == tab, tab.name());
        }
        composeToOps();
        ((TextView) activity.getWindow().getDecorView().findFocus()).setText("Hi Ops");
        for (int i = 0; i < 3; i++) key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> server.seen.contains("message 1 from user 1001 to group 5002: Hi Ops"), "the message at the server");
        DpadTest.frames(activity, 1000);
        key(KeyEvent.KEYCODE_BACK);
        composeToOps();
        View list = activity.findViewById(R.id.listSecondary);
        waitFor(() -> SignedInAppTest.texts(list).contains("Hi Ops"), "the conversation's message");
        DpadTest.frames(activity, 2000);
        return list;
    }

    /** On the channels page with Ops focused, its row menu's Messages: compose with the focus on its field. */
    void composeToOps() throws InterruptedException {
        waitFor(() -> screen() == ESChatScreen.ChannelList && focusedShows("Ops"), "Ops focused on the channels");
        rowMenu("Messages");
        waitFor(() -> screen() == ESChatScreen.Compose && activity.findViewById(R.id.searchInput_140).isFocused(), "compose");
        DpadTest.frames(activity, 1000);
    }

    /**
     * The right soft key on compose asks for the Photos permission; once granted, compose shows the image picker
     * with the phone's picture, which the center key picks and the picker's done button sends with the text.
     */
    @Test
    public void imagePickedAndSentByKeys() throws Exception {
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        hostdevices.PhoneGallery.install(activity.getCacheDir(), photo);
        String[] photos = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(activity.getApplication()).denyPermissions(photos);
        openComposeFromBobsCall();
        ((TextView) activity.getWindow().getDecorView().findFocus()).setText("Here");
        softKey(KeyEvent.KEYCODE_SOFT_RIGHT);
        waitFor(() -> screen() == ESChatScreen.Permission && shows("Photos"), "the Photos permission screen");
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null, "the system's permission dialog");
        shadowOf(activity.getApplication()).grantPermissions(photos);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                shadowOf(activity).getLastRequestedPermission().requestCode, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
        waitFor(() -> screen() == ESChatScreen.Compose && SignedInAppTest.texts(topWindow()).contains("0 selected"),
                "the image picker on compose");
        View picker = topWindow();
        // The focus starts on the picker's first tile (the camera); DOWN and RIGHT move it to the picture.
        for (int i = 0; i < 4 && picker.findFocus().findViewById(R.id.imageView_1dd) == null; i++) {
            DpadTest.key(picker, i % 2 == 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        DpadTest.key(picker, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> SignedInAppTest.texts(picker).contains("1 selected"), "the picture selected");
        for (int i = 0; i < 4 && !picker.findViewById(R.id.imageButton2_a0).isFocused(); i++) {
            DpadTest.key(picker, KeyEvent.KEYCODE_DPAD_UP);
        }
        DpadTest.key(picker, KeyEvent.KEYCODE_DPAD_CENTER);
        DpadTest.frames(activity, 1000);
        // With the text in the field, the center key moves to the send button, which it then presses.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> server.seen.stream().anyMatch(line -> line.startsWith("message 1 from user 1001 to users [1002]: Here with image/jpeg")),
                "the image at the server");
    }

    /**
     * The drawer's Export messages on compose opens the export panel; its export button (today's messages, the
     * default dates) writes the conversation's CSV in a zip to the phone's Downloads, and the panel says it is done;
     * in a thread Bob began, the message sent after compose loaded it is in the CSV.
     */
    @Test
    public void conversationExportedByKeys() throws Exception {
        File downloads = new File(activity.getCacheDir(), "downloads");
        downloads.mkdirs();
        hostdevices.PhoneGallery.install(downloads);
        server.part(pttserver.Messages.class).send(1002, 0, new int[] {1001}, "Where are you?");
        openComposeFromBobsCall();
        ((TextView) activity.getWindow().getDecorView().findFocus()).setText("Meet at gate 4");
        for (int i = 0; i < 3; i++) key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> server.seen.contains("message 2 from user 1001 to users [1002]: Meet at gate 4"), "the message at the server");
        drawer(R.id.menu_export_messages);
        waitFor(() -> topWindow().findViewById(R.id.dpad_export_msg_button) != null, "the export panel");
        View panel = topWindow();
        assertTrue(panel.findViewById(R.id.dpad_export_msg_button).isFocused());
        DpadTest.key(panel, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> SignedInAppTest.texts(panel).contains(activity.getString(R.string.export_complete_message)), "the finished export");
        File[] zips = downloads.listFiles();
        assertTrue(java.util.Arrays.toString(zips), zips.length == 1 && zips[0].getName().endsWith(".zip"));
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zips[0]))) {
            assertTrue(zip.getNextEntry().getName().endsWith(".csv"));
            String rows = new String(zip.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(rows, rows.contains(",Alice Adams,,Meet at gate 4\n"));
        }
    }

    /** A soft key press: to the screen's soft-key listener (the keypad's soft-key guide) when one listens, else a key. */
    void softKey(int code) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(now, now, action, code, 0);
            if (!KCfpSoftkeyGuide.dispatch(activity.getWindow(), event)) root.getViewRootImpl().dispatchInputEvent(event);
        }
        DpadTest.frames(activity, 300);
    }
}
