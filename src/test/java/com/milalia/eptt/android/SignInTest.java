package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import app.callmanager.AccessTokenTask;
import app.callmanager.CoreManager;
import app.callmanager.GrantCodeTask;
import app.injection.ServiceBindingManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import usecase.OauthUseCase;

/**
 * Sign-in against the stand-in server: a known code registers, with keys agreed, and the session reaches IDLE; an OAuth
 * account's access token, or the one its code is traded for, handed to the core as the OAuth screen's WebView client
 * hands it, goes with the device token to the configuration page and registers again.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends SignedInAppTest {
    @Test
    public void knownCodeRegistersWithAgreedKeys() throws Exception {
        signIn("alice1001");
        assertTrue(server.seen.toString(), server.seen.containsAll(List.of(
                "authenticate user 1001", "key agreement user 1001", "register user 1001")));
    }

    @Test
    public void oauthAccessTokenIsSentWithTheDeviceTokenAndRegisters() throws Exception {
        signIn("dave1004");
        String token = signInAtOauthPage("DAVE1004", "access_token");
        CoreManager core = ServiceBindingManager.binder.service.coreManager.coreClient;
        core.eventQueue.enqueue(new AccessTokenTask(core, token));
        waitFor(() -> server.seen.indexOf("register user 1004") < server.seen.lastIndexOf("register user 1004"), "registration again");
        assertTrue(server.seen.toString(), server.seen.contains("oauth: access token " + token + " with the device token of user 1004"));
    }

    @Test
    public void oauthCodeIsTradedForTheTokenThatRegisters() throws Exception {
        signIn("erin1005");
        String code = signInAtOauthPage("ERIN1005", "code");
        CoreManager core = ServiceBindingManager.binder.service.coreManager.coreClient;
        core.eventQueue.enqueue(new GrantCodeTask(core, code));
        waitFor(() -> server.seen.stream().anyMatch(s -> s.startsWith("oauth: access token ")), "the traded token sent");
        waitFor(() -> server.seen.indexOf("register user 1005") < server.seen.lastIndexOf("register user 1005"), "registration again");
    }

    /**
     * Signs in at the page the configuration's OAuth block names, as the OAuth screen's WebView loads it, and reads the
     * parameter of its redirect that the screen's WebView client reads.
     */
    private static String signInAtOauthPage(String login, String parameter) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(OauthUseCase.getOauthUrl() + "?response_type="
                + OauthUseCase.getResponseType() + "&client_id=c&redirect_uri=https://localhost&login=" + login).openConnection();
        page.setInstanceFollowRedirects(false);
        return Uri.parse(page.getHeaderField("Location")).getQueryParameter(parameter);
    }
}
