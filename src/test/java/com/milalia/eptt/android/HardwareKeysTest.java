package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.injection.ServiceBindingManager;
import app.network.CallUseCase;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.android.service.PttStateMachine;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import hostdevices.BlePttAccessory;
import hostdevices.SerialPttAccessory;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * Hardware keys and accessories, sent as a vendor's software, the system or the device sends them, start calls on the
 * stand-in server: a first press calls the chosen party, the next press takes the floor and its release gives it up.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareKeysTest extends SignedInAppTest {
    private static final String MCPTT_PTT = "com.mcx.intent.action.CRITICAL_COMMUNICATION_CONTROL_KEY";
    private static final String MCPTT_SOS = "com.mcx.intent.action.CRITICAL_COMMUNICATION_SOS_KEY";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void bluetoothOn() {
        // One app per test: the app-local broadcasts of services from earlier tests stay with their app.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Ends the test's service, as the end of its process does: its events (permission scopes among them) reach no later
     * test's app; and forgets the phone's profile, which the next test's phone resolves again.
     */
    @After
    public void serviceEnds() {
        if (ServiceBindingManager.binder != null) ServiceBindingManager.binder.service.onDestroy();
        PlatformTunablesHelper.setTunables(null);
    }

    /** Signs in and lists the started service among the running ones, as the system's ActivityManager does. */
    private PttActivity signInRunning(String code) throws InterruptedException {
        PttActivity screen = signIn(code);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, ESChatService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        return screen;
    }

    private void key(String action, int keyAction) {
        app.sendBroadcast(new Intent(action).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(keyAction, KeyEvent.KEYCODE_UNKNOWN)));
    }

    /** Alice signed in, with Bob chosen on the contacts tab. */
    private PttActivity aliceChoosesBob() throws InterruptedException {
        return choosesBob(signInRunning("alice1001"));
    }

    private static PttActivity choosesBob(PttActivity screen) throws InterruptedException {
        selectTab(screen, "contactsTab");
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "Bob among the contacts");
        row(screen, R.id.recyclerView2, "Bob Brown").performClick();
        return screen;
    }

    /** Picks the PTT button on its settings screen: the radio button of the binding's field. */
    private static void pickPttButton(PttActivity screen, Function<PTTButtonSettingFragment, RadioButton> radio) throws InterruptedException {
        FragmentActivityExtKt.showPttButtonSettingFragment(screen);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("bluetooth_fragment") != null
                && screen.getSupportFragmentManager().findFragmentByTag("bluetooth_fragment").isResumed(), "the PTT button screen");
        radio.apply((PTTButtonSettingFragment) screen.getSupportFragmentManager().findFragmentByTag("bluetooth_fragment")).performClick();
    }

    private static void closePttButtonScreen(PttActivity screen) throws InterruptedException {
        screen.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("bluetooth_fragment") == null, "the PTT button screen closed");
    }

    /** A press and release call Bob; once the screen has the call, a press takes the floor and its release gives it up. */
    private void callBobAndTalk(Runnable press, Runnable release) throws InterruptedException {
        PttStateMachine ptt = ServiceBindingManager.binder.service.coreManager.platformRegistry;
        press.run();
        runFor(200);
        // The press handled before the release, as a person holds the key (a release meeting it queued drops both).
        runClockUntil(() -> betweenKeyTasks(ptt, () -> ptt.state == 1), "the press");
        release.run();
        runClockUntil(() -> server.seen.contains("user 1001 connected in call 1"), "the call to Bob");
        // The first release handled and the call selected for the key: a press then takes the call's floor.
        runClockUntil(() -> CallUseCase.isInCall() && betweenKeyTasks(ptt,
                () -> ptt.state == 2 && !ptt.mHandler.hasMessages(2) && ptt.selectedCallIndex >= 0), "the call on the screen");
        press.run();
        runClockUntil(() -> server.seen.contains("floor granted to user 1001 in call 1"), "the floor");
        runFor(500);
        release.run();
        runClockUntil(() -> server.seen.contains("floor released by user 1001 in call 1"), "the release");
    }

    /**
     * Reads the key's state on its handler's thread, between its tasks: a release sets the state before it queues its
     * message, so a read from the test's thread could see it released with nothing queued and the next read its message
     * still queued (and a press then would meet that release and both drop out).
     */
    private static boolean betweenKeyTasks(PttStateMachine ptt, Callable<Boolean> read) {
        FutureTask<Boolean> task = new FutureTask<>(read);
        ptt.mHandler.post(task);
        try {
            return task.get(1, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            return false;
        }
    }

    @Test
    public void vendorPttKeyCallsAndTalks() throws Exception {
        aliceChoosesBob();
        callBobAndTalk(() -> key(MCPTT_PTT, KeyEvent.ACTION_DOWN), () -> key(MCPTT_PTT, KeyEvent.ACTION_UP));
    }

    @Test
    public void sosKeyStartsAnEmergencyCall() throws Exception {
        PttActivity screen = signInRunning("alice1001");
        // pressed once the contacts show, as a person does
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "the contacts");
        key(MCPTT_SOS, KeyEvent.ACTION_DOWN);
        runClockUntil(() -> server.seen.contains("emergency invite from user 1001 to group 5001: group 5001 call 1"), "the emergency call");
        key(MCPTT_SOS, KeyEvent.ACTION_UP);
        runClockUntil(() -> server.seen.contains("user 1001 connected in group 5001 call 1"), "the emergency call connected");
    }

    @Test
    public void ecomSosButtonPressStartsAnEmergencyCall() throws Exception {
        // An Ecom phone: its maker's name picks its profile, which registers the Ecom button receiver.
        ShadowBuild.setManufacturer("Pepperl+Fuchs GmbH");
        PlatformTunablesHelper.setTunables(null);
        PttActivity screen = signInRunning("alice1001");
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "the contacts");
        app.sendBroadcast(new Intent("com.ecom.intent.action.SOS_BUTTON_DOWN"));
        runClockUntil(() -> server.seen.contains("emergency invite from user 1001 to group 5001: group 5001 call 1"), "the emergency call");
        app.sendBroadcast(new Intent("com.ecom.intent.action.SOS_BUTTON_UP"));
    }

    @Test
    public void channelKeysSelectTheChannelAPressCalls() throws Exception {
        PttActivity screen = signInRunning("carol1003");
        CoreServiceManager service = ServiceBindingManager.binder.service.coreManager;
        runClockUntil(() -> service.groupList != null && service.groupList.getEntryByChannel(2) != null, "the channels");
        app.sendBroadcast(new Intent("android.intent.action.CHANNEL.select").putExtra("android.intent.extra.CHANNEL_NUMBER", 1));
        runClockUntil(() -> service.coreClientManager.getCurrentChannelIfAvailable() != null
                && service.coreClientManager.getCurrentChannelIfAvailable().channelNumber == 1, "channel 1 selected");
        app.sendBroadcast(new Intent("android.intent.action.CHANNEL.next"));
        runClockUntil(() -> service.coreClientManager.getCurrentChannelIfAvailable().channelNumber == 2, "channel 2 selected");
        assertEquals(5003, service.coreClientManager.getCurrentChannelIfAvailable().id);
        // The screens hear of the selection with its announcement, half a second later; a press calls their TX channel.
        runClockUntil(() -> screen.getChannelListUseCase().getTxChannel() != null
                && screen.getChannelListUseCase().getTxChannel().entry.id == 5003, "channel 2 as the screens' TX channel");
        key(MCPTT_PTT, KeyEvent.ACTION_DOWN);
        runClockUntil(() -> server.seen.contains("user 1003 connected in group 5003 call 1"), "the call on channel 2");
        key(MCPTT_PTT, KeyEvent.ACTION_UP);
    }

    @Test
    public void headsetButtonTogglesPtt() throws Exception {
        PttActivity screen = aliceChoosesBob();
        // The wired headset's button: one press talks, the next releases.
        pickPttButton(screen, fragment -> fragment.binding.fourthRadio);
        Runnable hook = () -> app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)));
        callBobAndTalk(hook, hook);
    }

    @Test
    public void bleButtonPressesAndReleases() throws Exception {
        BlePttAccessory button = new BlePttAccessory("C0:FF:EE:00:00:01", "ESChat PTT");
        PttActivity screen = signInRunning("alice1001");
        selectTab(screen, "contactsTab");
        CoreServiceManager service = ServiceBindingManager.binder.service.coreManager;
        // With the BLE button type picked, the screen scans when it next comes up; the button in reach is listed, a tap connects it.
        pickPttButton(screen, fragment -> fragment.binding.firstRadio);
        closePttButtonScreen(screen);
        pickPttButton(screen, fragment -> fragment.binding.firstRadio);
        button.advertise();
        runClockUntil(() -> row(screen, R.id.recyclerView_31f, "ESChat PTT") != null, "the button in the list");
        row(screen, R.id.recyclerView_31f, "ESChat PTT").performClick();
        runClockUntil(() -> service.bleButtonManager.pttDisposable != null, "the button's notifications");
        // Notifications reach the app once its subscription follows the descriptor write, a moment later: press till one does.
        runClockUntil(() -> {
            button.pressPtt();
            return service.platformRegistry.state == 1;
        }, "a press");
        button.releasePtt();
        // The release, once debounced, frees the key for the call's press.
        runClockUntil(() -> service.platformRegistry.state == 2, "the release");
        closePttButtonScreen(screen);
        choosesBob(screen);
        callBobAndTalk(button::pressPtt, button::releasePtt);
    }

    @Test
    public void serialAccessoryPressesAndReleases() throws Exception {
        SerialPttAccessory accessory = new SerialPttAccessory("C0:FF:EE:00:00:02", "Speaker mic");
        PttActivity screen = aliceChoosesBob();
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The serial button type, picked with Nearby devices not yet allowed, asks for them; the grant connects it to
        // the Bluetooth headset.
        pickPttButton(screen, fragment -> fragment.binding.secondRadio);
        runClockUntil(() -> asking(screen, R.string.permission_name_bluetooth), "the Nearby devices screen");
        screen.getSupportFragmentManager().findFragmentByTag("permission").getView().findViewById(R.id.actionButton).performClick();
        runClockUntil(() -> shadowOf(screen).getLastRequestedPermission() != null, "the system's permission dialog");
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted));
        runClockUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("permission") == null, "the Nearby devices screen closed");
        runClockUntil(accessory::connected, "the accessory's serial link");
        closePttButtonScreen(screen);
        choosesBob(screen);
        callBobAndTalk(() -> press(accessory, true), () -> press(accessory, false));
    }

    /** Whether the permission screen shows and asks for the permission of that name. */
    private static boolean asking(PttActivity screen, int name) {
        Fragment permission = screen.getSupportFragmentManager().findFragmentByTag("permission");
        TextView title = permission == null || permission.getView() == null ? null : permission.getView().findViewById(R.id.titleView_10b);
        return title != null && title.isShown() && title.getText().toString().equals(screen.getString(name));
    }

    private static void press(SerialPttAccessory accessory, boolean down) {
        try {
            if (down) accessory.pressPtt(); else accessory.releasePtt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
