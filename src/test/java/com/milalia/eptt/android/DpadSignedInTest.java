package com.milalia.eptt.android;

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
     * (the server is invited) and the in-call screen shows the call.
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
    }

    /** A channel Alice made (on another device of hers): its row's menu, Delete channel and OK delete it by keys. */
    @Test
    public void channelIsDeletedFromItsRowMenuByKeys() throws Exception {
        server.part(pttserver.WebServices.class).pages.get("listmanager.php").answer(server.accounts.byId(1001),
                com.google.gson.JsonParser.parseString("{\"request\":\"createGroup\",\"name\":\"Crew\",\"isChannel\":true,\"uids\":[]}").getAsJsonObject());
        for (int i = 0; i < 3; i++) key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> screen() == ESChatScreen.ChannelList && shows("Crew"), "Alice's channel");
        for (int i = 0; i < 6 && !focusedShows("Crew"); i++) key(KeyEvent.KEYCODE_DPAD_DOWN);
        hold(KeyEvent.KEYCODE_DPAD_CENTER);
        View menu = topWindow();
        for (int i = 0; i < 4 && !SignedInAppTest.texts(((android.widget.ListView) menu.findFocus()).getSelectedView()).contains("Delete channel"); i++) {
            DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_CENTER);
        // The confirmation: the keypad moves to its OK button and presses it.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && SignedInAppTest.texts(topWindow()).contains("Delete this channel?"), "the confirmation");
        View dialog = topWindow();
        for (int i = 0; i < 4 && !dialog.findViewById(android.R.id.button1).isFocused(); i++) DpadTest.key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
        DpadTest.key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> !shows("Crew") && server.seen.stream().anyMatch(line -> line.startsWith("listmanager.php user 1001: deleteGroup")),
                "the channel deleted");
    }
}
