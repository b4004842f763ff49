/*
 * Shortens the re-register time the signaling server grants, signs in, and waits for the server to
 * log the renewal.
 */
package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;

import app.network.ConfigurationUseCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pttserver.SignalingServer;

/** A registration is renewed when the re-register time its RegisterAck granted runs out. */
@RunWith(RobolectricTestRunner.class)
public class ReRegisterTest extends SignedInAppTest {
    @Test
    public void registrationIsRenewedWhenItsTimerRunsOut() throws Exception {
        // Set before signIn, so that the first RegisterAck already grants two seconds and the
        // renewal falls within the test's wait.
        server.part(SignalingServer.class).reRegisterSeconds = 2;
        signIn("alice1001");
        waitFor(() -> server.seen.contains("re-register user 1001"), "a re-register");
        assertTrue(ConfigurationUseCase.isRegistered(true));
    }
}
