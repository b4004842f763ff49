package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in against the stand-in server: a known code registers, with keys agreed, and the session reaches IDLE. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends SignedInAppTest {
    @Test
    public void knownCodeRegistersWithAgreedKeys() throws Exception {
        signIn("alice1001");
        assertTrue(server.seen.toString(), server.seen.containsAll(List.of(
                "authenticate user 1001", "key agreement user 1001", "register user 1001")));
    }
}
