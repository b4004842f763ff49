/*
 * Starts the core in provisioning mode from an activation code. process refuses when the core
 * already runs (error 11), the code fails the activation-code check (error 60), or the network is
 * down (error 19). It then raises the thread priority once and installs a fresh default
 * Configuration with the given platform info and service states. Next it starts the list
 * controller, configures features and starts the idle modules. Finally it picks the provisioning
 * URL from the code's prefix, marks the core running, sets session state 10 and sends the
 * provision request.
 */
package app.callmanager;

import android.os.Process;

import app.queue.Task;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.NetworkPlatform;

/**
 * Runs a provisioning task
 */
public final class ProvisionTask extends Task {
    public final CoreManager manager;
    public final String activationCode;
    public final PlatformInfo platformInfo;
    public final ServiceStates serviceStates;
    /**
     * provisionUrl and localDomain are not final, because process may replace them while choosing
     * the server.
     */
    public String provisionUrl;
    public String localDomain;

    public ProvisionTask(CoreManager manager, String configUrl, String localDomain,
                         String activationCode, PlatformInfo platformInfo, ServiceStates serviceStates) {
        this.manager = manager;
        this.provisionUrl = configUrl;
        this.localDomain = localDomain;
        this.activationCode = activationCode;
        this.platformInfo = platformInfo;
        this.serviceStates = serviceStates;
    }

    @Override
    public final void process() {
        if (manager.coreRunning) {
            DebugLog.debug0(8, "CM: Core already running");
            manager.serviceBridge.reportError(11, "Core already running");
            return;
        }

        // Check activation code
        if (!Helpers.isStringValidActivationCode(activationCode)) {
            DebugLog.debug1(2, "CM: Bad activation code: ", DebugLog.beSensitive(activationCode));
            manager.serviceBridge.reportError(60, "Bad activation code");
            return;
        }

        NetworkPlatform np = manager.transport;
        if (!np.updateConnected(true)) {
            DebugLog.debug0(2, "CM: Network down");
            manager.serviceBridge.reportError(19, "Network down");
            return;
        }

        // Cleared so that tasks which refuse to run while the device is stopping can proceed after
        // this start.
        manager.deviceStopping = false;

        // Start and configure
        if (!manager.serviceBridge.threadPriorityFixed) {
            // Raise the core thread priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            Debugger.e("MO", "Core thread priority set to " +
                    Process.getThreadPriority(Process.myTid()));
            // The flag lives on serviceBridge and StartTask checks it too, so only the first start
            // on the bridge changes the priority.
            manager.serviceBridge.threadPriorityFixed = true;
        }

        // A new default Configuration replaces any earlier one, and its encoding is applied before
        // any module starts.
        manager.configuration = new Configuration();

        manager.platformInfo = platformInfo;
        manager.serviceStates = serviceStates;
        manager.provisionAttempts = 0;

        Helpers.setSystemEncoding(manager.configuration.encoding);

        manager.listController.start();

        manager.configureFeatures();

        // Start the signaling system
        if (!manager.tryStartIdleModules(false)) {
            // coreRunning is still false here, so a later provision or start is not refused as
            // already running.
            manager.serviceBridge.reportError(11,
                    "Failed to start lower layers");
            return;
        }

        {
            DebugLog.debug0(8, "CM: Do consumer provisioning");

            // Prefixes are matched case-insensitively, so "0PT" and "0pt" select the same fixed
            // server. "1lp" builds the host from localDomain, with a default domain when it is
            // null. Any other code keeps the given configUrl, or a default when none was given.
            if (activationCode.toLowerCase().startsWith("0pt")) {
                this.provisionUrl = "https://provision-b.provider.example/provision/handset.php";
            } else if (activationCode.toLowerCase().startsWith("1lp")) {
                // use local provisioning server
                if (localDomain == null)
                    localDomain = "provider.example";
                this.provisionUrl = "https://localprovision." + localDomain + "/provision/handset.php";
            } else {
                // Use default provisioning server unless one was given
                if (provisionUrl == null)
                    this.provisionUrl = "https://provision.provider.example/provision/handset.php";
            }

            manager.urlManager.setUrl(this.provisionUrl);

            // Set only after the idle modules have started and the URL is chosen.
            manager.coreRunning = true;
            DebugLog.event("PROVISION_ATTEMPT CODE=%s NETWORK=%s",
                    DebugLog.beSensitive(activationCode), NetworkTypeNames.networkTypeName(np.getNetworkType()));
            manager.setSessionState(10);

            // Sends the URL chosen above, not necessarily the configUrl passed to the constructor.
            manager.messageChannel.sendConsumerProvision(provisionUrl, activationCode);
        }
    }
}
