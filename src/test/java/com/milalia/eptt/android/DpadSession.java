package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.navigation.ESChatScreen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import pttserver.PttServer;

/**
 * The keypad phone (Kyocera E4831) signed in to the stand-in server by keys, each screen reached by keys only. A
 * sandbox of its own (the packages instrumented), apart from the touch tests and DpadTest's permission queue.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
abstract class DpadSession {
    PttServer server;
    DpadPttActivity activity;

    /** Starts the server and the keypad phone, types Alice's code on activation and activates with the center key. */
    @Before
    public void signInByKeys() throws Exception {
        DpadTest.keypadProfile();
        server = StandInServer.start();
        activity = DpadTest.startKeypadPhone(a -> a.navigation.getCurrentScreen() == ESChatScreen.Activation
                && a.findViewById(R.id.additionalAppended) != null);
        assertTrue(activity.findViewById(R.id.additionalAppended).isFocused());
        ((TextView) activity.findViewById(R.id.additionalAppended)).setText("ALICE1001");
        // The keypad's center key (KEYCODE_ENTER on this phone) activates.
        key(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> ConfigurationUseCase.isRegistered(false) && screen() == ESChatScreen.ContactList, "the contact list");
    }

    @After
    public void stopServer() {
        DpadTest.close();
        StandInServer.stop(server);
        PlatformTunablesHelper.setTunables(null);
    }

    /** The tab screens one after another by RIGHT and LEFT, and back to the contacts through the drawer. */
    ESChatScreen screen() {
        return activity.navigation.getCurrentScreen();
    }

    void key(int code) throws InterruptedException {
        DpadTest.key(activity, code);
    }


    /** Opens the drawer with MENU, moves DOWN to the item and selects it with the center key. */
    void drawer(int item) throws InterruptedException {
        key(KeyEvent.KEYCODE_MENU);
        waitFor(() -> activity.toolbarController.isDrawerOpen() && activity.getDpadNavView().hasFocus(), "the drawer");
        // An item below the drawer's fold has no view until the focus scrolls to it.
        for (int i = 0; i < 12 && (activity.findViewById(item) == null || !activity.findViewById(item).isFocused()); i++) {
            key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        DpadTest.frames(activity, 500);
    }

    /** Moves the focus DOWN to the row that shows the text and presses the center key on it. */
    void select(String text) throws InterruptedException {
        for (int i = 0; i < 15 && !focusedShows(text); i++) key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("no focus on " + text, focusedShows(text));
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        DpadTest.frames(activity, 300);
    }

    boolean focusedShows(String text) {
        View focus = activity.getWindow().getDecorView().findFocus();
        return focus != null && SignedInAppTest.texts(focus).contains(text);
    }

    /** Whether the screen shows the text. */
    boolean shows(String text) {
        return SignedInAppTest.texts(activity.findViewById(R.id.dpad_nav_host_fragment)).contains(text);
    }

    /** A key held past the long-press time (a focused row's context menu). */
    void hold(int code) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis();
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                .idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        DpadTest.frames(activity, 300);
    }

    /** The focused row's menu, held open (held again where the list redrew the row under the key): its window's root. */
    View rowMenuWindow() throws InterruptedException {
        hold(KeyEvent.KEYCODE_DPAD_CENTER);
        for (int i = 0; i < 2 && !(topWindow().findFocus() instanceof android.widget.ListView); i++) hold(KeyEvent.KEYCODE_DPAD_CENTER);
        return topWindow();
    }

    /** The root view of the topmost window (a menu's, a dialog's). */
    static View topWindow() {
        java.util.List<View> views = org.robolectric.util.ReflectionHelpers.getField(
                android.view.WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    /**
     * Bob calls with the voice given; once the app has the call's end (its in-call screen, where shown in time, closes the
     * app), the user starts it again and moves RIGHT twice to the recents, where the call's row has the focus.
     */
    void bobsCallOnRecents(java.nio.file.Path voice) throws Exception {
        bobsCallThenLaunch(voice);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> screen() == ESChatScreen.MessageList, "the message list");
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> screen() == ESChatScreen.RecentList && focusedShows("Bob Brown"), "Bob's call focused on the recents");
    }

    /** Bob calls with the voice given; once the app has the call's end, the user starts it again: the contacts show. */
    void bobsCallThenLaunch(java.nio.file.Path voice) throws Exception {
        // The user has let the app schedule exact alarms, which the call's provisioned permissions ask for.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertTrue(server.part(pttserver.CallRelay.class).call(1002, 1001, voice));
        waitFor(() -> server.seen.contains("call 1 ended") && (activity.isFinishing() || !app.network.CallUseCase.isInCall()),
                "the end of Bob's call");
        DpadTest.close();
        activity = DpadTest.startKeypadPhone(a -> a.navigation.getCurrentScreen() == ESChatScreen.ContactList);
    }

    /** Bob calls Alice and ends the call; her recents' row of it, held, offers Messages, which opens compose. */
    void openComposeFromBobsCall() throws Exception {
        bobsCallOnRecents(java.nio.file.Files.write(java.nio.file.Files.createTempFile("voice", ".pcm"), new byte[32000]));
        composeToBobFromRowMenu();
    }

    /** The focused row's menu, held open, and its Messages picked: compose to Bob opens with the focus on its field. */
    void composeToBobFromRowMenu() throws InterruptedException {
        View menu = rowMenuWindow();
        for (int i = 0; i < 6 && !SignedInAppTest.texts(((android.widget.ListView) menu.findFocus()).getSelectedView()).contains("Messages"); i++) {
            DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> screen() == ESChatScreen.Compose && shows("Bob Brown")
                && activity.findViewById(R.id.searchInput_140).isFocused(), "the compose screen to Bob");
    }

    /** The focused row's menu, held open, and its item picked: DOWN to it, then the center key. */
    void rowMenu(String item) throws InterruptedException {
        View menu = rowMenuWindow();
        java.util.function.BooleanSupplier onItem = () -> SignedInAppTest.texts(((android.widget.ListView) menu.findFocus()).getSelectedView()).contains(item);
        for (int i = 0; i < 8 && !onItem.getAsBoolean(); i++) DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("no " + item + " in " + SignedInAppTest.texts(menu), onItem.getAsBoolean());
        DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_CENTER);
        DpadTest.frames(activity, 300);
    }

    /** The confirmation dialog with the title, once shown and laid out: RIGHT to its OK button, which the center key presses. */
    void confirm(String title) throws InterruptedException {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 0, "a dialog");
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("the dialog: " + SignedInAppTest.texts(dialog), SignedInAppTest.texts(dialog).contains(title));
        for (int i = 0; i < 4 && !dialog.findViewById(android.R.id.button1).isFocused(); i++) {
            DpadTest.key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
            DpadTest.frames(activity, 100);
        }
        DpadTest.key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    void waitFor(java.util.function.BooleanSupplier condition, String what) throws InterruptedException {
        DpadTest.runUntil(condition);
        assertTrue("no " + what + " on " + screen() + "; the server saw " + server.seen, condition.getAsBoolean());
    }
}
