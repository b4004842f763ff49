/*
 * Each test starts StandInServer before building PttActivity and waits until the activation field
 * is there; it then types a code and clicks submit, and judges the outcome by the lines the server
 * logs in seen. The known-code test also listens on a loopback port it hands the server as the
 * signaling port, so the app's connection after provisioning shows up as an accepted socket. The
 * refused and empty-code tests check that the activation screen stays shown.
 */
package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import pttserver.PttServer;

/** Activation against the stand-in server: a code typed on the activation screen and submitted. */
@RunWith(RobolectricTestRunner.class)
public class ProvisioningTest {
    static {
        // Set when the class initializes, so that binding one of the app's services reaches its
        // real implementation.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private PttServer server;
    private PttActivity screen;

    @Before
    public void startServerAndApp() throws Exception {
        server = StandInServer.start();
        screen = Robolectric.buildActivity(PttActivity.class).setup().get();
        SignedInAppTest.waitFor(() -> screen.findViewById(R.id.additionalAppended) != null, "the activation screen");
    }

    /**
     * Stops the server after each test, whether the test passed or failed.
     */
    @After
    public void stopServer() {
        StandInServer.stop(server);
    }

    @Test
    public void knownCodeIsProvisionedAndTheAppConnectsToTheSignalingPort() throws Exception {
        // Port 0 lets the system pick a free port, and the backlog is one connection; the socket
        // is closed when the block ends.
        try (ServerSocket signaling = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.signalingPort = signaling.getLocalPort();
            // accept blocks, so it runs on another thread while the main thread drives the app;
            // its checked exception is wrapped because a supplier cannot throw one.
            CompletableFuture<Socket> connected = CompletableFuture.supplyAsync(() -> {
                try {
                    return signaling.accept();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            submit("alice1001");
            SignedInAppTest.waitFor(connected::isDone, "the app's connection to the signaling port");
            // Closing the accepted socket right away is enough: only the connection itself is
            // under test.
            connected.get().close();
        }
        assertTrue(server.seen.toString(), server.seen.contains("provision: ALICE1001 is user 1001 (Alice Adams), device key stored"));
        assertEquals(97, server.accounts.byId(1001).devicePublicKey.length);
        assertTrue(server.seen.toString(), server.seen.contains(
                "config: user 1001 (Alice Adams) configured, signaling localhost:" + server.signalingPort));
    }

    @Test
    public void unknownCodeIsRefusedWithTheAppsMessage() throws Exception {
        submit("NOPE1234");
        SignedInAppTest.waitFor(() -> screen.findViewById(R.id.snackbar_text) != null, "message");
        String message = ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString();
        // Only the start is compared, so the app may add more text after its message.
        assertTrue(message, message.startsWith(screen.getString(R.string.error_config_user_not_found)));
        assertTrue(server.seen.toString(), server.seen.contains("provision: unknown activation code NOPE1234 refused"));
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.additionalAppended).isShown());
    }

    @Test
    public void emptyCodeIsNotSent() throws Exception {
        submit("");
        // The wait gives background threads time to send anything; idling the main looper then
        // runs any work they posted, so an empty log means no request went out.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.seen.toString(), server.seen.isEmpty());
        assertTrue(screen.findViewById(R.id.additionalAppended).isShown());
    }

    /**
     * Writes the code into the activation field, then clicks the view that submits it.
     */
    private void submit(String code) {
        ((TextView) screen.findViewById(R.id.additionalAppended)).setText(code);
        screen.findViewById(R.id.bullet2).performClick();
    }
}
