/*
 * Drives the app's touch screens under Robolectric. Each test signs in through the parent class,
 * reaches a screen by opening the drawer or tapping, then waits for the expected fragment or text
 * before asserting. The helpers find views in the activity `screen` by their shown text or content
 * description and click the nearest clickable ancestor, the way a finger tap lands on the
 * enclosing row. After each step a polling `until` both sleeps in real time and advances the main
 * looper's clock, so background threads and posted UI work can both progress. Results are read
 * from the service's configuration and core, the server's log lines, toasts and view models.
 */
package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import app.network.ConfigurationUseCase;
import app.permission.PermissionItemData;
import com.google.gson.JsonParser;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.android.fragment.MessagesListFragment;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import com.milalia.eptt.android.fragment.RecentsListFragment;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.SessionState;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import pttserver.WebServices;

/**
 * The touch screens reached from the main screen, as Alice taps through them signed in to the stand-in server: the
 * tabs and the drawer, settings and its categories, the PTT-button setting, the permissions list, About with its
 * legal notices and the call tester it unlocks, email support and the audio-path widget.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchScreensTest extends MainScreenTest {

    @Test
    public void tabsSwitchPagesAndTheDrawerShowsTheUserAndHerSwitches() throws Exception {
        signInAlice();
        showTab("groupsTab", GroupListFragment.class);
        showTab("messagingTab", MessagesListFragment.class);
        showTab("recentsTab", RecentsListFragment.class);
        shows("Recents");
        // The drawer opens without animation, and the helper waits until it reports open, so the
        // header views below are laid out.
        openDrawer();
        shows("Alice Adams");
        shows("Stand-in Transport");
        // isShown is true only when the view and every ancestor are visible, so these check that
        // the switch rows are really on screen in the open drawer, not merely inflated.
        assertTrue(screen.findViewById(R.id.dnd_layout).isShown());
        assertTrue(screen.findViewById(R.id.duty_layout).isShown());
        for (String item : new String[] {"Settings", "About", "Email support", "Sign out"}) shows(item);
    }

    @Test
    public void settingsOpensEachCategoryAndBackReturnsToTheTabs() throws Exception {
        signInAlice();
        drawerItem("Settings");
        // The cast holds because the helper returns whatever fragment sits in the container once
        // an instance of the requested type is resumed there.
        SettingsFragment settings = (SettingsFragment) until(SettingsFragment.class);
        // Each pair is a category title and a preference expected on its page; the Test category
        // has null, so only its opening and the way back are checked.
        String[][] categories = {{"General settings", "Call priority"}, {"Default sound", "Ring volume"},
                {"Headset", "Ring gain"}, {"Advanced", "Permissions"}, {"Test", null}};
        for (String[] category : categories) {
            tap(category[0]);
            if (category[1] != null) shows(category[1]);
            // The up arrow has no text, so it is found by its content description under the
            // fragment container; seeing "General settings" again afterwards proves the return to
            // the settings root.
            tap(screen.findViewById(R.id.fragment_container), "Navigate up");
            shows("General settings");
        }
        // the sound profile holds one push-to-ready switch: on, it reads on beside the ready tone it enables
        tap("Advanced");
        // Rows outside the list's visible range are not laid out and cannot be found by text, so
        // the list is scrolled to the preference first.
        settings.scrollToPreference("playReadyTone");
        tap("Push to ready");
        shows("Push to ready is on");
        // shown checks once, without waiting, so this asserts that no "off" summary is present at
        // the moment the "on" one appears.
        assertFalse("a second push-to-ready switch reads off", shown("Push to ready is off"));
        back();
        // Either flag counts, because the fragment may be caught mid-removal or already detached
        // when the check runs.
        waitFor(() -> settings.isRemoving() || !settings.isAdded(), "settings closed");
        shows("Push to talk");
    }

    @Test
    public void pttButtonSettingStoresTheChosenHeadsetType() throws Exception {
        signInAlice();
        drawerItem("Settings");
        SettingsFragment settings = (SettingsFragment) until(SettingsFragment.class);
        tap("General settings");
        settings.scrollToPreference("pttButton");
        tap("Choose the PTT button");
        shows("No PTT button");
        tap("Wired headset: two presses");
        // Picking this entry must reach the service's configuration, and the test waits until the
        // headset type reads 1 there.
        waitFor(() -> service.getConfiguration().headsetSoundProfile.headsetType.use == 1, "headset type 1 in the configuration");
        back();
        shows("Choose the PTT button");
    }

    @Test
    public void permissionsListGrantsAPermissionFromTheSystemSettings() throws Exception {
        signInAlice();
        // Denying before the list opens makes the precise-location row start as not allowed.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        drawerItem("Settings");
        until(SettingsFragment.class);
        tap("Advanced");
        tap("Permissions");
        PermissionListFragment list = (PermissionListFragment) until(PermissionListFragment.class);
        assertFalse(precise(list).allowed);
        // The row's adapter position comes from its index in the adapter's permission list, so the
        // tap below can find its text on screen.
        list.binding.list.scrollToPosition(list.viewAdapter.permissions.indexOf(precise(list)));
        tap("Precise location");
        // getNextStartedActivity consumes the recorded intent, so a second call would return the
        // next start, if any.
        Intent settingsPage = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settingsPage.getAction());
        // the user switches it on on the app's page of the system's settings and comes back, to the list again
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The system page hands back no data, so the return is modelled as a cancelled result.
        shadowOf(screen).receiveResult(settingsPage, Activity.RESULT_CANCELED, null);
        back();
        // Going back and opening Permissions again builds a new list fragment, and the wait is on
        // that fragment's row.
        tap("Permissions");
        PermissionListFragment again = (PermissionListFragment) until(PermissionListFragment.class);
        waitFor(() -> precise(again).allowed, "precise location granted in the list");
    }

    @Test
    public void aboutShowsTheAccountAndLegalNoticesAndSixTapsOnTheVersionUnlockTheCallTester() throws Exception {
        signInAlice();
        drawerItem("About");
        shows("Stand-in Transport");
        tap("Legal notices");
        waitFor(() -> shownStartingWith("This app uses open-source software"), "the legal notices");
        back();
        View version = screen.findViewById(R.id.about_version);
        // Six clicks are made directly on the version view, and only the latest toast's text is
        // compared.
        for (int i = 0; i < 6; i++) version.performClick();
        assertEquals("Test settings unlocked", ShadowToast.getTextOfLatestToast());
        back();
        drawerItem("Settings");
        until(SettingsFragment.class);
        tap("Test");
        tap("Automate test call");
        until(ActFragment.class);
        tap("Start");
        // the tester's timings and the picked group reach the core's tester
        waitFor(() -> service.callManager.callManager.callEvents.config.startupDelay == 10000
                && service.callManager.callManager.callEvents.currentGroupId != 0, "the tester set up in the core");
        shows("Stop");
        // after its startup delay the tester calls the group and talks in the call
        runFor(10000);
        runClockUntil(() -> seen("invite from user 1001 to group") && seen("floor granted to user 1001 in group"),
                "the tester's call and its first voice burst");
    }

    @Test
    public void callTesterKeepsItsValuesWhenANumberTooLargeIsTyped() throws Exception {
        ActFragment tester = openCallTester();
        tap("Custom");
        TextView bursts = screen.findViewById(R.id.input_edit1);
        until(bursts::isShown, "the bursts field");
        // Setting 7 first makes it the value in effect before the overflowing input arrives.
        bursts.setText("7");
        // 99999999999 exceeds the int maximum of 2147483647. After it is typed here and in the
        // sixth field, burstsPerCall must still read 7.
        bursts.setText("99999999999");
        ((TextView) screen.findViewById(R.id.input_edit_6)).setText("99999999999");
        // A condition that is already true skips the sleep loop and runs only the five 16 ms
        // frames (80 ms), enough for the text watchers' posted work.
        until(() -> true, "");
        assertEquals(7, tester.getViewModel().activeModeState.burstsPerCall);
        shows("Start");
    }

    @Test
    public void callTesterPicksAGroupThatCameWhileItWasOpen() throws Exception {
        ActFragment tester = openCallTester();
        Spinner groups = screen.findViewById(R.id.spinner);
        // The spinner's count is the signed-in user's group list, three entries before the new
        // group arrives.
        until(() -> groups.getCount() == 3, "Alice's three groups");
        // Bob makes a group with Alice: her group list comes again, with a fourth group
        server.part(WebServices.class).pages.get("listmanager.php").answer(server.accounts.byId(1002),
                JsonParser.parseString("{\"request\":\"createGroup\",\"name\":\"Crew\",\"isChannel\":false,\"uids\":[1001]}").getAsJsonObject());
        until(() -> groups.getCount() == 4, "the group Crew in the tester's spinner");
        int crew = 0;
        while (!"Crew".equals(((GroupList.Entry) groups.getItemAtPosition(crew)).getName())) crew++;
        // setSelection's listener runs on the looper, so the idle that follows lets the choice
        // reach the view model.
        groups.setSelection(crew);
        until(() -> true, "");
        assertEquals("Crew", tester.getViewModel().activeModeState.selectedEntry.getName());
    }

    @Test
    public void emailSupportUploadsTheLogZipToTheServer() throws Exception {
        signInAlice();
        drawerItem("Email support");
        waitFor(() -> screen.findViewById(R.id.nameInput) != null, "the email support form");
        ((TextView) screen.findViewById(R.id.nameInput)).setText("alice@example.com");
        ((TextView) screen.findViewById(R.id.phoneInput)).setText("5551234");
        ((TextView) screen.findViewById(R.id.emailInput)).setText("The app drops calls");
        View send = screen.findViewById(R.id.avatarImage);
        // The send control's tag carries a drawable resource id. The click is made only once that
        // tag names the active send drawable.
        until(() -> Integer.valueOf(R.drawable.send_background_active).equals(send.getTag()), "the active send icon");
        send.performClick();
        // The server must log a support email line that names report.txt, the file expected inside
        // the uploaded zip.
        waitFor(() -> server.seen.stream().anyMatch(line -> line.startsWith("support email") && line.contains("report.txt")),
                "the log zip at the server");
        waitFor(() -> "Support email sent".equals(ShadowToast.getTextOfLatestToast()), "the sent toast");
        // The report's core part keeps the session's state under CoreMain, beside the states of the parts after it.
        String report = service.logFileWriter.buildReport();
        // The report line for the core is matched exactly: a newline, "CoreMain: ", a newline,
        // then "State: " and the name of the current session state.
        assertTrue("the session's state under CoreMain", report.contains("\nCoreMain: \nState: " + SessionState.getName(service.coreClient.sessionState)));
    }

    @Test
    public void audioPathWidgetListsTheRoutesAndAPluggedHeadsetFirst() throws Exception {
        // The audio device is created before signing in and is used later to plug a headset in.
        hostdevices.PhoneAudio audio = new hostdevices.PhoneAudio(app);
        signInAlice();
        openDrawer();
        // The header's audio path icon has no text, so it is tapped by view; the tap helper climbs
        // to its clickable ancestor.
        tap(screen.findViewById(R.id.imv_header_audio_path));
        shows("Speaker (Speaker)");
        shows("Earpiece (Earpiece)");
        audio.headset(true);
        shows("Audio (Headset)");
        // The label view must name the plugged headset route, so the newly plugged headset leads
        // the widget.
        assertEquals("Audio (Headset)", ((TextView) screen.findViewById(R.id.labelView)).getText().toString());
    }

    @Test
    public void signOutFromTheDrawerLeadsANewStartToActivationWithTheStoredCode() throws Exception {
        signInAlice();
        drawerItem("Sign out");
        waitFor(() -> server.seen.contains("deregister user 1001"), "the deregister");
        // The configuration state must fall to 0 and the activity must finish before a new start
        // is simulated.
        waitFor(() -> ConfigurationUseCase.getCurrentStateOr(0) == 0 && screen.isFinishing(), "the stopped core");
        PttActivity again = org.robolectric.Robolectric.buildActivity(PttActivity.class).setup().get();
        // The stored activation code must be prefilled on the new activity's activation screen;
        // the comparison ignores letter case.
        waitFor(() -> again.findViewById(R.id.additionalAppended) != null
                && "alice1001".equalsIgnoreCase(((TextView) again.findViewById(R.id.additionalAppended)).getText().toString()),
                "activation with the stored code");
        // The real-time sleep and the idle give a second registration time to appear, and the
        // count must still be exactly one.
        Thread.sleep(3000);
        until(() -> true, "");
        assertEquals(1, server.seen.stream().filter("register user 1001"::equals).count());
    }

    /**
     * Returns the first adapter row whose permission id name contains "FINE", and fails the test
     * with an AssertionError when there is none.
     */
    private static PermissionItemData precise(PermissionListFragment list) {
        for (Object item : list.viewAdapter.permissions) {
            if (((PermissionItemData) item).permissionId.name().contains("FINE")) return (PermissionItemData) item;
        }
        throw new AssertionError("no precise location row");
    }

    /** Alice signed in, six taps on About's version unlock the test settings, whose Automate test call opens the tester. */
    private ActFragment openCallTester() throws Exception {
        signInAlice();
        drawerItem("About");
        View version = screen.findViewById(R.id.about_version);
        for (int i = 0; i < 6; i++) version.performClick();
        back();
        drawerItem("Settings");
        until(SettingsFragment.class);
        tap("Test");
        tap("Automate test call");
        return (ActFragment) until(ActFragment.class);
    }

    private void openDrawer() throws InterruptedException {
        // false skips the drawer animation, so no frames must run for it to finish.
        tabs.drawer.openDrawer(GravityCompat.START, false);
        until(() -> tabs.drawer.isDrawerOpen(GravityCompat.START), "the open drawer");
    }

    private void drawerItem(String item) throws InterruptedException {
        openDrawer();
        tap(item);
    }

    private Fragment until(Class<? extends Fragment> type) throws InterruptedException {
        // The fragment must be of the requested type and resumed; a fragment that is only attached
        // is not yet enough.
        until(() -> type.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                && screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).isResumed(), type.getSimpleName());
        // The container is read again because the polling condition returns only a boolean.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void back() throws InterruptedException {
        // Back goes through the OnBackPressedDispatcher, so fragment callbacks and the back stack
        // handle it as a real back press would.
        screen.getOnBackPressedDispatcher().onBackPressed();
        until(() -> true, "");
    }

    /** Taps the shown view with this text, as a finger does: the clickable row or button that holds it. */
    private void tap(String text) throws InterruptedException {
        // until returns nothing, so the view is searched again once the wait ends.
        until(() -> clickable(screen.getWindow().getDecorView(), text) != null, text);
        clickable(screen.getWindow().getDecorView(), text).performClick();
        until(() -> true, "");
    }

    /** The clickable view under the view that shows the text, or that holds a shown view with the text. */
    private static View clickable(View view, String text) {
        // contentEquals compares characters only, so styled or spanned text still matches. A view
        // counts only while it is shown.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            // The climb starts at the TextView itself and stops at the first clickable view, which
            // may be the TextView.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v;
            }
        }
        // The search is depth-first in child order, so when several views show the same text, the
        // first one in the tree is tapped.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private void tap(View root, String description) throws InterruptedException {
        tap(described(root, description));
    }

    private void tap(View view) throws InterruptedException {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        until(() -> true, "");
    }

    private static View described(View view, String description) {
        // String.valueOf turns a missing description into the text "null", so contentEquals is
        // never handed null.
        if (view.isShown() && description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = described(((android.view.ViewGroup) view).getChildAt(i), description);
            if (found != null) return found;
        }
        return null;
    }

    private boolean shown(String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    private void shows(String text) throws InterruptedException {
        until(() -> shown(text), text);
    }

    private boolean shownStartingWith(String text) {
        // True when the text collected from the fragment container contains the given text.
        return texts(screen.findViewById(R.id.fragment_container)).contains(text);
    }

    /** Runs the app's clock, its frames and the other threads until the condition holds. */
    private static void until(BooleanSupplier condition, String what) throws InterruptedException {
        // Up to 300 rounds, each sleeping 50 ms of real time for other threads and then advancing
        // the main looper 50 ms, give about 15 s before giving up.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Five 16 ms frames run even when the condition already holds, so work posted as a result
        // of the new state is also processed.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // The final check fails with "no " followed by the description of what was awaited.
        assertTrue("no " + what, condition.getAsBoolean());
    }
}
