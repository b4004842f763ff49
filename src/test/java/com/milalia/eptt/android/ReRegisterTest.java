package com.milalia.eptt.android;

import static com.milalia.eptt.android.SignInTest.signIn;
import static com.milalia.eptt.android.SignInTest.waitFor;
import static org.junit.Assert.assertTrue;

import app.network.ConfigurationUseCase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pttserver.PttServer;
import pttserver.SignalingServer;

/** A registration is renewed when the re-register time its RegisterAck granted runs out. */
@RunWith(RobolectricTestRunner.class)
public class ReRegisterTest {
    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private PttServer server;

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void registrationIsRenewedWhenItsTimerRunsOut() throws Exception {
        server = StandInServer.start();
        server.part(SignalingServer.class).reRegisterSeconds = 2;
        signIn("alice1001");
        waitFor(() -> server.seen.contains("re-register user 1001"), "a re-register");
        assertTrue(ConfigurationUseCase.isRegistered(true));
    }
}
