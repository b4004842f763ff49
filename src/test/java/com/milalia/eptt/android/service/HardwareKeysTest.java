package com.milalia.eptt.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.milalia.eptt.core.common.GroupList;
import hostdevices.BlePttAccessory;
import hostdevices.SerialPttAccessory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Hardware keys and accessories reach the running service's handlers: the PTT state machine (1 pressed, 2 released),
 * the emergency button and the channel selector. Sent as the system, a vendor or the device sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareKeysTest {
    private static final String MCPTT_PTT = "com.mcx.intent.action.CRITICAL_COMMUNICATION_CONTROL_KEY";
    private static final String MCPTT_SOS = "com.mcx.intent.action.CRITICAL_COMMUNICATION_SOS_KEY";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ESChatService> service;
    private CoreServiceManager core;

    @Before
    public void bluetoothOnAndPermitted() {
        // One app per test: the app-local broadcasts of services from earlier tests stay with their app.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Starts the service (its core comes up on its own thread) and lists it as running, as the system does. */
    private void start() {
        service = Robolectric.buildService(ESChatService.class).create();
        await(() -> service.get().coreManager.coreStarted);
        core = service.get().coreManager;
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, ESChatService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private void send(String action, int keyAction) {
        app.sendBroadcast(new Intent(action).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(keyAction, KeyEvent.KEYCODE_UNKNOWN)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitPtt(int state) {
        await(() -> core.platformRegistry.state == state);
    }

    @Test
    public void vendorPttKeyPressesAndReleases() {
        start();
        send(MCPTT_PTT, KeyEvent.ACTION_DOWN);
        awaitPtt(1);
        send(MCPTT_PTT, KeyEvent.ACTION_UP);
        awaitPtt(2);
    }

    @Test
    public void sosKeyPressesTheEmergencyButton() {
        start();
        send(MCPTT_SOS, KeyEvent.ACTION_DOWN);
        send(MCPTT_SOS, KeyEvent.ACTION_UP);
        List<String> sent = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (intent.getAction().startsWith("com.milalia.eptt.android.SOS_")) sent.add(intent.getAction());
        }
        assertEquals(List.of("com.milalia.eptt.android.SOS_PRESS", "com.milalia.eptt.android.SOS_RELEASE"), sent);
    }

    @Test
    public void channelKeySelectsTheChannel() {
        start();
        GroupList groups = new GroupList(2);
        groups.type = 1;
        for (int n = 1; n <= 2; n++) {
            GroupList.Entry channel = new GroupList.Entry();
            channel.id = 100 + n;
            channel.name = "Channel " + n;
            channel.channelNumber = n;
            groups.entries[n - 1] = channel;
        }
        core.coreEventHandler.reportList(groups);
        await(() -> core.groupList != null);
        app.sendBroadcast(new Intent("android.intent.action.CHANNEL.select").putExtra("android.intent.extra.CHANNEL_NUMBER", 2));
        await(() -> core.coreClientManager.currentChannel != null);
        assertEquals(102, core.coreClientManager.currentChannel.id);
    }

    @Test
    public void headsetMediaButtonTogglesPtt() {
        start();
        // The headset type the configuration sets on sign-in: 0, one press talks, the next releases.
        core.headsetManager.keyHandler.pressMode = 0;
        Intent hook = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        app.sendBroadcast(hook);
        awaitPtt(1);
        app.sendBroadcast(hook);
        awaitPtt(2);
    }

    @Test
    public void bleButtonFoundByScanPressesAndReleases() {
        BlePttAccessory button = new BlePttAccessory("C0:FF:EE:00:00:01", "ESChat PTT");
        start();
        // The button chosen before: the scan connects to it when it comes into reach.
        core.preferencesManager.prefs.edit().putString("bleButton", "C0:FF:EE:00:00:01").commit();
        core.bleButtonManager.scan(10000L, true);
        button.advertise();
        await(() -> core.bleButtonManager.pttDisposable != null);
        // Notifications reach the app once its subscription follows the descriptor write, a moment later: press till one does.
        await(() -> {
            button.pressPtt();
            return core.platformRegistry.state == 1;
        });
        button.releasePtt();
        awaitPtt(2);
    }

    @Test
    public void serialAccessoryPttPressesAndReleases() throws Exception {
        SerialPttAccessory accessory = new SerialPttAccessory("C0:FF:EE:00:00:02", "Speaker mic");
        start();
        // What the headset type 3 of the configuration does on sign-in with this headset connected.
        core.appCompatManager.genericButton.start(accessory.device.getAddress());
        await(accessory::connected);
        accessory.pressPtt();
        awaitPtt(1);
        accessory.releasePtt();
        awaitPtt(2);
    }
}
