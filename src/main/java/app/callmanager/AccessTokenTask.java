/*
 * Submits an access token from the core's task queue. process first needs the core to be running
 * with a configuration and not stopping. It then needs an OAuth config with a config URL and
 * provision info that carries a device token. Either failure reports error 18 and returns. On
 * success it sets session state 10, stops the modules, and sends the config URL, device token and
 * access token through the message channel.
 */
package app.callmanager;

import app.queue.Task;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.DebugLog;

import java.util.Hashtable;

/**
 * Task to submit an Access Token to the server
 */
public final class AccessTokenTask extends Task {
    public final CoreManager manager;

    public final String accessToken;
    /**
     * Both params and headers are set to null by the only constructor, so sendAuthorized always
     * receives null for them.
     */
    public final Hashtable<String, String> params;
    public final Hashtable<String, String> headers;

    public AccessTokenTask(CoreManager manager, String accessToken) {
        this.manager = manager;
        this.accessToken = accessToken;
        this.headers = null;
        this.params = null;
    }

    @Override
    public final void process() {
        // Check that we're running and not stopping
        if (!manager.coreRunning || manager.configuration == null || manager.deviceStopping) {
            DebugLog.debug5(2, "CM: Cannot setAccessToken when not running=",
                    !manager.coreRunning, ", stopping=", manager.deviceStopping,
                    ", or with no config=", (manager.configuration == null));
            manager.serviceBridge.reportError(18, "setAccessToken");
            return;
        }

        // Check config
        Configuration.OauthConfig oauthConfig = manager.configuration.oauthConfig;
        // Checked on the manager's current state, so a provision info without a device token fails
        // here as well as a missing OAuth config.
        boolean valid = (oauthConfig != null) && (oauthConfig.configUrl != null) &&
                (manager.provisionInfo != null) && (manager.provisionInfo.deviceToken != null);
        if (!valid) {
            DebugLog.debug3(2, "CM: Cannot setAccessToken invalid: config.oauthConfig=",
                    (oauthConfig == null), " provisionConfig=", (manager.provisionInfo == null));
            manager.serviceBridge.reportError(18, "No or bad oauth config");
            return;
        }

        // The session state changes and the modules stop before the send, so no module is left
        // running while the token request is outstanding.
        manager.setSessionState(10);
        manager.stopModules();

        // Send the access token with the device token to the server
        String tokenUrl = manager.configuration.oauthConfig.configUrl;
        String deviceToken = manager.provisionInfo.deviceToken;
        manager.messageChannel.sendAuthorized(tokenUrl, deviceToken, accessToken, params, headers);
    }
}
