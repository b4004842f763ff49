package usecase;

import app.config.ConfigManager;
import app.network.ConfigurationUseCase;
import app.injection.ServiceBindingManager;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Helpers;

/**
 * The OAuth sign-in screen's use case: whether the configuration asks for OAuth, the client id
 * the service registers with, and the reset of a device whose sign-in cannot complete.
 */
public final class OauthUseCase {
    public final ConfigManager configurationManager;

    public OauthUseCase(ConfigurationUseCase commonUseCase) {
        this.configurationManager = commonUseCase.configurationManager;
    }

    /**
     * OAuth is active when the configuration, or the one the bound service's core signs in with, holds both its OAuth
     * and its config URL.
     */
    public final boolean isOauthActive() {
        return Helpers.isValidOAuthConfig(configurationManager.getConfiguration()) || Helpers.isValidOAuthConfig(coreConfiguration());
    }

    /** The client id of the bound service's platform info; null while no service is bound. */
    public final String getClientId() {
        CoreServiceManager manager = boundManager();
        return manager != null && manager.platformInfo != null ? manager.platformInfo.clientId : null;
    }

    /**
     * Signs out and deletes the stored configuration, sound files and databases, so the app starts
     * unprovisioned next time; the service stops itself. Does nothing while no service is bound.
     */
    public final void resetDevice() {
        CoreServiceManager manager = boundManager();
        if (manager != null) {
            manager.signOut(true, true, true);
        }
    }

    /** The page the core asks the user to sign in at: its configuration's OAuth URL; null while none. */
    public static String getOauthUrl() {
        Configuration config = coreConfiguration();
        return config != null && config.oauthConfig != null ? config.oauthConfig.oauthUrl : null;
    }

    /** The response the core takes back: "code" when its OAuth configuration names an access URL, else "token". */
    public static String getResponseType() {
        Configuration config = coreConfiguration();
        String accessUrl = config != null && config.oauthConfig != null ? config.oauthConfig.accessUrl : null;
        return accessUrl != null && !accessUrl.isEmpty() ? "code" : "token";
    }

    /** The configuration the bound service's core holds (the OAuth configuration it signs in with). */
    private static Configuration coreConfiguration() {
        CoreServiceManager manager = boundManager();
        return manager != null && manager.coreClient != null ? manager.coreClient.configuration : null;
    }

    private static CoreServiceManager boundManager() {
        ServiceBinder binder = ServiceBindingManager.binder;
        return ServiceBindingManager.bound && binder != null ? binder.service.coreManager : null;
    }
}
