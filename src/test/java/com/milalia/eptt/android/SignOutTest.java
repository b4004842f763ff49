package com.milalia.eptt.android;

import app.network.ConfigurationUseCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-out of a registered app: the server sees the deregister, the core stops and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends SignedInAppTest {
    @Test
    public void signOutDeregisters() throws Exception {
        PttActivity screen = signIn("alice1001");
        screen.signOut(false);
        waitFor(() -> server.seen.contains("deregister user 1001"), "the deregister");
        waitFor(() -> ConfigurationUseCase.getCurrentStateOr(0) == 0 && screen.isFinishing(), "the stopped core");
    }
}
