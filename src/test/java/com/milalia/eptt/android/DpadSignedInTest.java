package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import com.milalia.eptt.android.navigation.ESChatScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The keypad phone signed in by keys: its lists, drawer, settings screens and a call, by keys only. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadSignedInTest extends DpadSession {
    @Test
    public void listsByLeftRightAndDrawer() throws InterruptedException {
        waitFor(() -> shows("Bob Brown"), "Bob's row");
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> screen() == ESChatScreen.MessageList, "the message list");
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> screen() == ESChatScreen.RecentList, "the recents");
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> screen() == ESChatScreen.ChannelList && shows("Dispatch"), "the channels");
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        waitFor(() -> screen() == ESChatScreen.RecentList, "the recents again");
        drawer(R.id.nav_contacts);
        waitFor(() -> screen() == ESChatScreen.ContactList && shows("Bob Brown"), "the contacts from the drawer");
    }

    /**
     * Settings from the drawer: the PTT-button setting (a button chosen), the permissions list; About's version line
     * pressed six times unlocks the test settings, with the automatic call tester; the audio path screen.
     */
    @Test
    public void settingsScreensByKeys() throws InterruptedException {
        // The phone's Bluetooth is on, which the Bluetooth button chosen below asks for.
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        drawer(R.id.nav_settings);
        waitFor(() -> screen() == ESChatScreen.Settings, "the settings");
        select("General settings");
        select("PTT button");
        waitFor(() -> screen() == ESChatScreen.PttButtonSetting, "the PTT-button setting");
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        View chosen = activity.getWindow().getDecorView().findFocus();
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(((android.widget.RadioButton) chosen).isChecked());
        key(KeyEvent.KEYCODE_BACK);
        key(KeyEvent.KEYCODE_BACK);
        drawer(R.id.nav_settings);
        waitFor(() -> shows("Advanced"), "the settings' categories");
        select("Advanced");
        select("Permissions");
        waitFor(() -> screen() == ESChatScreen.Permissions && shows("Microphone"), "the permissions list");
        key(KeyEvent.KEYCODE_BACK);
        key(KeyEvent.KEYCODE_BACK);
        waitFor(() -> screen() == ESChatScreen.ContactList, "the contacts after the settings");

        drawer(R.id.nav_about);
        waitFor(() -> screen() == ESChatScreen.About, "About");
        for (int i = 0; i < 8 && !activity.findViewById(R.id.about_version).isFocused(); i++) key(KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < 6; i++) key(KeyEvent.KEYCODE_DPAD_CENTER);
        drawer(R.id.nav_settings);
        waitFor(() -> screen() == ESChatScreen.Settings && shows("Advanced"), "the settings again");
        select("Test");
        select(activity.getString(R.string.automate_test_call));
        waitFor(() -> screen() == ESChatScreen.AutoTest, "the automatic call tester");

        drawer(R.id.nav_audio_path);
        waitFor(() -> screen() == ESChatScreen.AudioPath, "the audio path");
    }

    /**
     * A call from the contacts: the drawer's Contacts puts the focus on Bob's row, the phone's PTT key calls him
     * (the server is invited) and the in-call screen shows the call; its drawer's End call ends it and leaves the screen.
     */
    @Test
    public void callFromContactsByPttKey() throws InterruptedException {
        // The user has let the app schedule exact alarms, which the call's provisioned permissions ask for.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        drawer(R.id.nav_contacts);
        waitFor(() -> focusedShows("Bob Brown"), "the focus on Bob's row");
        activity.sendBroadcast(new android.content.Intent("android.intent.action.PTT.down"));
        waitFor(() -> server.seen.stream().anyMatch(line -> line.startsWith("invite from user 1001 to user 1002")), "the invite");
        // The in-call screen lists the call's party: Bob, or Alice while she holds the floor.
        waitFor(() -> screen() == ESChatScreen.CallDetail && (shows("Bob Brown") || shows("Alice Adams")), "the in-call screen");
        activity.sendBroadcast(new android.content.Intent("android.intent.action.PTT.up"));
        drawer(R.id.action_end_call);
        waitFor(() -> server.seen.contains("call 1 ended") && screen() != ESChatScreen.CallDetail, "the call's end and the in-call screen left");
    }

    /**
     * Bob's call on the in-call screen: the end of his talk and the call's end come while the main thread waits (as
     * between two of a person's actions); the floor's idle copy is posted after the end's state, as its coroutine does
     * when its thread runs last, so the screen sees only the copy: the in-call screen leaves and the app closes.
     */
    @Test
    public void serverCallEndedUnseenLeavesTheInCallScreen() throws Exception {
        // The user has let the app schedule exact alarms, which the call's provisioned permissions ask for.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        java.nio.file.Path voice = java.nio.file.Files.write(java.nio.file.Files.createTempFile("voice", ".pcm"), CallsTest.tone());
        assertTrue(server.part(pttserver.CallRelay.class).call(1002, 1001, voice));
        waitFor(() -> screen() == ESChatScreen.CallDetail && shows("In use: Bob Brown"), "the in-call screen with Bob talking");
        for (int i = 0; i < 300 && app.network.CallUseCase.isInCall(); i++) Thread.sleep(50);
        com.milalia.eptt.android.viewmodel.CallDetailViewModel calls = activity.getCallDetailViewModel();
        while (calls.currentCall != null) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        Thread.sleep(1000);
        app.chat.CallDetailState seen = calls.getCallDetailFlow().getValue();
        calls.getCallDetailFlow().postValue(seen.copy(seen.getCall(), seen.getParticipants(), seen.getState(), seen.getHeld(),
                seen.isRecording(), com.milalia.eptt.android.model.UiCallFloorStates.IDLE, seen.getFloorTaken(),
                seen.getShowCallEnd(), seen.getEmr(), seen.getEtpCode(), seen.getReason(), seen.getMultiplePttCalls(), seen.isEndCall()));
        waitFor(() -> activity.isFinishing(), "the in-call screen left and the app closed");
    }

    /**
     * A group call the network never sets up: the core reports it canceled (no answer before the call started, reason
     * 12), and the keypad phone tells the user in its call-ended notice; a later loss of the network shows the plain
     * offline bar, as the call was no emergency.
     */
    @Test
    public void groupCallCanceledShowsTheCallEndedNotice() throws InterruptedException {
        app.injection.ServiceBindingManager.binder.service.coreManager.callManager.callManager.serviceCallback
                .groupCallCanceled(5001, 12, false);
        waitFor(() -> SignedInAppTest.texts(topWindow()).contains(activity.getString(R.string.ts)), "the call-ended notice");
        org.robolectric.Shadows.shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setDefaultNetworkActive(false);
        waitFor(this::offlineBar, "the network's offline bar");
    }

    /** The drawer's Do not disturb reads off as the server holds it; picked with the center key, it turns on there. */
    @Test
    public void doNotDisturbFromTheDrawer() throws InterruptedException {
        key(KeyEvent.KEYCODE_MENU);
        DpadTest.frames(activity, 500);
        android.view.MenuItem dnd = activity.getDpadNavView().getMenu().findItem(R.id.do_not_disturb_toggle);
        assertEquals(activity.getString(R.string.dnd_mode_off), dnd.getTitle().toString());
        assertFalse(((android.widget.Checkable) dnd.getActionView()).isChecked());
        key(KeyEvent.KEYCODE_BACK);
        DpadTest.frames(activity, 500);
        drawer(R.id.do_not_disturb_toggle);
        waitFor(() -> server.seen.stream().anyMatch(line -> line.startsWith("service states user 1001: dnd 1")), "DND on at the server");
        assertEquals(activity.getString(R.string.dnd_mode_on), dnd.getTitle().toString());
        assertTrue(((android.widget.Checkable) dnd.getActionView()).isChecked());
    }

    /** Signed in on a working network no "Not connected" bar shows; it shows once the network goes away. */
    @Test
    public void offlineBarFollowsTheNetwork() throws InterruptedException {
        waitFor(() -> activity.networkUseCase.isConnected() && !offlineBar(), "the online state without the bar");
        org.robolectric.Shadows.shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setDefaultNetworkActive(false);
        waitFor(() -> !activity.networkUseCase.isConnected() && offlineBar(), "the bar without the network");
    }

    boolean offlineBar() {
        return SignedInAppTest.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.error_unavailable));
    }

    /**
     * Bob's call on a channel (Ops), the in-call screen left for the contacts: the drawer's Show call screen shows
     * the channel list with the call's channel alone (the keypad phone runs in channel mode).
     */
    @Test
    public void showCallScreenDuringACall() throws Exception {
        // The user has let the app schedule exact alarms, which the call's provisioned permissions ask for.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        java.nio.file.Path voice = java.nio.file.Files.write(java.nio.file.Files.createTempFile("voice", ".pcm"), new byte[960000]);
        assertTrue(server.part(pttserver.CallRelay.class).call(1002, 5002, voice));
        waitFor(() -> screen() == ESChatScreen.CallDetail && shows("In use: Bob Brown"), "the in-call screen with Bob talking");
        drawer(R.id.nav_contacts);
        waitFor(() -> screen() == ESChatScreen.ContactList, "the contacts during the call");
        drawer(R.id.action_show_call_screen);
        waitFor(() -> screen() == ESChatScreen.ChannelList && shows("Ops") && !shows("Dispatch"), "the call's channel alone");
    }

    /** Bob's call on a channel (Ops): the in-call title names him while he talks and reads the idle floor's text (Close) once he lets go. */
    @Test
    public void inCallTitleFollowsTheFloor() throws Exception {
        // The user has let the app schedule exact alarms, which the call's provisioned permissions ask for.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        java.nio.file.Path voice = java.nio.file.Files.write(java.nio.file.Files.createTempFile("voice", ".pcm"), new byte[256000]);
        assertTrue(server.part(pttserver.CallRelay.class).call(1002, 5002, voice));
        waitFor(() -> screen() == ESChatScreen.CallDetail && shows("In use: Bob Brown"), "the in-call screen with Bob talking");
        waitFor(() -> server.seen.stream().anyMatch(line -> line.startsWith("floor released by user 1002"))
                && shows("Close") && !shows("In use: Bob Brown"), "the title after Bob let go of the floor");
    }

    /**
     * The PTT-button screen with the BLE button chosen: the drawer's Scan first asks for Nearby devices, whose screen,
     * once allowed by keys, goes back to the PTT-button screen, where the scan finds the button in reach and lists it.
     */
    @Test
    public void pttButtonDrawerScansForTheBleButton() throws InterruptedException {
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        String[] nearby = {android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT};
        org.robolectric.Shadows.shadowOf(activity.getApplication()).denyPermissions(nearby);
        hostdevices.BlePttAccessory button = new hostdevices.BlePttAccessory("C0:FF:EE:00:00:01", "ESChat PTT");
        drawer(R.id.nav_settings);
        select("General settings");
        select("PTT button");
        waitFor(() -> screen() == ESChatScreen.PttButtonSetting, "the PTT-button setting");
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> ((android.widget.RadioButton) activity.findViewById(R.id.first_radio)).isChecked(), "the BLE button chosen");
        button.advertise();
        drawer(R.id.action_scan_ble);
        waitFor(() -> screen() == ESChatScreen.Permission && shows("Nearby devices"), "the Nearby devices permission screen");
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission() != null, "the system's permission dialog");
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(nearby);
        String[] asked = org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        org.robolectric.Shadows.shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission().requestCode, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
        waitFor(() -> screen() == ESChatScreen.PttButtonSetting && shows("ESChat PTT"), "the button listed on the PTT-button screen");
    }

    /**
     * Started again after Bob's call closed the app, the contacts have the focus on Bob's row and DOWN moves to Carol's,
     * where it stays when Bob's presence fills the list again.
     */
    @Test
    public void contactsTakeTheFocusWhenStartedAgainAfterACall() throws Exception {
        bobsCallThenLaunch(java.nio.file.Files.write(java.nio.file.Files.createTempFile("voice", ".pcm"), new byte[32000]));
        waitFor(() -> shows("Carol Clark"), "the contacts");
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> focusedShows("Carol Clark") && !focusedShows("Bob Brown"), "the focus on Carol's row after DOWN");
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recyclerView_123);
        try (OtherDevice bob = new OtherDevice(server, "BOB1002")) {
            waitFor(() -> ((dpad.contacts.DpadContactListAdapter) list.getAdapter()).items.get(0).entry.presence == 1, "Bob's presence");
            DpadTest.frames(activity, 500);
            assertTrue("the focus on Carol's row after Bob's presence", focusedShows("Carol Clark") && !focusedShows("Bob Brown"));
        }
    }

    /** A channel Alice made (on another device of hers): its row's menu, Delete channel and OK delete it by keys. */
    @Test
    public void channelIsDeletedFromItsRowMenuByKeys() throws Exception {
        server.part(pttserver.WebServices.class).pages.get("listmanager.php").answer(server.accounts.byId(1001),
                com.google.gson.JsonParser.parseString("{\"request\":\"createGroup\",\"name\":\"Crew\",\"isChannel\":true,\"uids\":[]}").getAsJsonObject());
        for (ESChatScreen tab : new ESChatScreen[] {ESChatScreen.MessageList, ESChatScreen.RecentList, ESChatScreen.ChannelList}) {
            key(KeyEvent.KEYCODE_DPAD_RIGHT);
            waitFor(() -> screen() == tab, tab.name());
        }
        waitFor(() -> shows("Crew"), "Alice's channel");
        for (int i = 0; i < 6 && !focusedShows("Crew"); i++) key(KeyEvent.KEYCODE_DPAD_DOWN);
        rowMenu("Delete channel");
        confirm("Delete this channel?");
        waitFor(() -> !shows("Crew") && server.seen.stream().anyMatch(line -> line.startsWith("listmanager.php user 1001: deleteGroup")),
                "the channel deleted");
    }
}
