/*
 * Starts the app's real service by launching the main activity and polling until the binding
 * manager reports it bound. The test then swaps the core's configuration and primary link address
 * so the core sends its UDP traffic to a loopback socket the test owns. It posts handler messages
 * 1 and 2 to the platform registry and expects one 1-byte datagram on that socket in between.
 * Finally it collects every broadcast the application sent and expects both the press and the
 * release actions among them.
 */
package com.milalia.eptt.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.PttApp;
import com.milalia.eptt.android.PttAppMain;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.ByteChunk;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.CallUtils;

/**
 * A PTT press while not registered over a satellite link, with push-to-ready on: the press is
 * dropped while the channel is primed towards the server, and other apps hear of the press and the
 * release.
 */
@RunWith(RobolectricTestRunner.class)
public class PushToReadyTest {
    static {
        // The property is set in a static block so it is in place before Robolectric prepares the
        // application; with it, binding to a service connects to the real service.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void pressPrimesTheSatelliteChannelAndIsBroadcast() throws Exception {
        PttApp app = (PttApp) RuntimeEnvironment.getApplication();
        // the binding manager's state is static: this test binds its own service
        ServiceBindingManager.bound = false;
        // Clearing the static fields makes the loop below wait for this test's own binding.
        ServiceBindingManager.binder = null;
        PttAppMain.Companion.launchMainActivity(app);
        // Up to 300 rounds of 200 ms, about 60 s, idling the looper each time so the bind callback
        // can run.
        for (int i = 0; i < 300 && !ServiceBindingManager.bound; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CoreServiceManager csm = ServiceBindingManager.binder.service.coreManager;
        // Port 0 takes any free port, which is then written into the configuration;
        // try-with-resources closes the socket.
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // receive gives up after 3 s with a SocketTimeoutException, which fails the test.
            server.setSoTimeout(3000);
            Configuration config = new Configuration();
            config.enablePushToReady.use = true;
            config.idlePingTimeout.use = 0;
            config.satellitePrimingTimeout.use = 2;
            config.serverPort = server.getLocalPort();
            csm.configStore.config = config;
            ByteChunk address = new ByteChunk();
            address.bytes = InetAddress.getLoopbackAddress().getAddress();
            csm.coreClient.primaryLink.addresses = new ByteChunk[] {address};
            // checkState is static, so it is reset to 0 in finally for the tests that follow.
            CallUtils.checkState = 1;

            csm.platformRegistry.mHandler.sendEmptyMessage(1);
            // The 16-byte buffer is larger than the expected datagram; getLength reports the
            // received size, which must be 1.
            DatagramPacket priming = new DatagramPacket(new byte[16], 16);
            server.receive(priming);
            assertEquals(1, priming.getLength());
            csm.platformRegistry.mHandler.sendEmptyMessage(2);
            // The short sleep gives the work started by message 2 time to run on other threads
            // before the looper is idled.
            Thread.sleep(300);
        } finally {
            CallUtils.checkState = 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sent = new ArrayList<>();
        // Every broadcast sent through the application is listed, so the two actions are searched
        // by name.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent.add(intent.getAction());
        }
        assertTrue(sent.toString(), sent.contains("com.milalia.eptt.android.PTT_PRESS"));
        assertTrue(sent.toString(), sent.contains("com.milalia.eptt.android.PTT_RELEASE"));
    }
}
