/*
 * Exchanges an OAuth grant code at the configured access URL. process needs the core to be
 * running, configured and not stopping, and needs an OAuth config with a non-empty access URL;
 * otherwise it reports error 18. It then sets session state 10 and builds the form parameters:
 * grant type, code, a fixed redirect URI and the platform client id. These are sent with the
 * headers through the message channel.
 */
package app.callmanager;

import app.queue.Task;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.DebugLog;

import java.util.Hashtable;

/**
 * Task to submit a Grant Code to the server.
 */
public final class GrantCodeTask extends Task {
    public final CoreManager manager;

    public final String grantCode;
    public final Hashtable<String, String> params;
    public final Hashtable<String, String> headers;

    public GrantCodeTask(CoreManager manager, String grantCode) {
        this.manager = manager;
        this.grantCode = grantCode;
        this.headers = null;
        this.params = null;
    }

    @Override
    public final void process() {
        // Check that we're running and not stopping
        if (!manager.coreRunning || manager.configuration == null || manager.deviceStopping) {
            DebugLog.debug5(2, "CM: Cannot setGrantCode when not running=",
                    !manager.coreRunning, ", stopping=", manager.deviceStopping,
                    ", or with no config=", (manager.configuration == null));
            manager.serviceBridge.reportError(18, "setGrantCode");
            return;
        }

        // Check config
        Configuration.OauthConfig oauthConfig = manager.configuration.oauthConfig;
        boolean valid = (oauthConfig != null) && (oauthConfig.accessUrl != null) &&
                        (!oauthConfig.accessUrl.isEmpty());
        if (!valid) {
            DebugLog.debug1(2, "CM: Cannot setGrantCode invalid config.oauthConfig=",
                    (manager.configuration.oauthConfig == null));
            manager.serviceBridge.reportError(18, "No or bad oauth config");
            return;
        }

        manager.setSessionState(10);

        String tokenUrl = manager.configuration.oauthConfig.accessUrl;
        String clientId = manager.platformInfo.clientId;

        // Set request params
        Hashtable<String, String> registerParams =
                new Hashtable<>(4 + ((this.params != null) ? this.params.size() : 0));
        registerParams.put("grant_type", "authorization_code");
        // grantCode and platformInfo.clientId must be non-null, because Hashtable.put throws
        // NullPointerException on a null value.
        registerParams.put("code", this.grantCode);
        registerParams.put("redirect_uri", "https://localhost");
        registerParams.put("client_id", clientId);
        if (this.params != null) {
            // Extra params are added last, so a matching key would replace a fixed value such as
            // redirect_uri.
            registerParams.putAll(this.params);
        }

        manager.messageChannel.sendConsumerAuthorizeGrantCode(tokenUrl, registerParams, headers);
    }
}
