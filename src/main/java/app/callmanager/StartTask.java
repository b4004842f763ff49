/*
 * Starts the core from a stored configuration, platform info, service states and provision info.
 * process refuses when the core is already running, raises the thread priority once, and rejects a
 * configuration that lacks identity or server fields, using error 11 for both refusals. It then
 * stores all four values on the manager, prepares the configuration and certificates, starts the
 * list controller and configures features. Finally it starts the idle modules with auto-connect
 * and marks the core running only if that succeeds. A down network is logged but does not stop the
 * start.
 */
package app.callmanager;

import android.os.Process;

import app.queue.Task;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.NetworkPlatform;

/**
 * Starts core using the given configuration and
 * platform information.
 */
public final class StartTask extends Task {
    public final CoreManager manager;
    public final Configuration configuration;
    public final PlatformInfo platformInfo;
    public final ServiceStates serviceStates;
    public final Configuration.ProvisionInfo provisionInfo;

    public StartTask(CoreManager manager, Configuration conf, PlatformInfo info, ServiceStates status,
              Configuration.ProvisionInfo provisionInfo) {
        this.manager = manager;
        this.provisionInfo = provisionInfo;
        this.configuration = conf;
        this.platformInfo = info;
        this.serviceStates = status;
    }

    @Override
    public final void process() {
        if (manager.coreRunning) {
            DebugLog.debug0(8, "CM: Core already running");
            manager.serviceBridge.reportError(11, "Core already running");
            return;
        }

        // This flag and the thread priority change before the configuration check, so they stay
        // changed even when the configuration is rejected.
        manager.deviceStopping = false;

        // Start and configure
        if (!manager.serviceBridge.threadPriorityFixed) {
            // Raise the core thread priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            Debugger.e("MO", "Core thread priority set to " +
                    Process.getThreadPriority(Process.myTid()));
            manager.serviceBridge.threadPriorityFixed = true;
        }

        // Check basic configuration sanity
        if (configuration.userId <= 0 || configuration.username == null ||
                configuration.userToken < 0 || configuration.serverName == null ||
                configuration.serverPort <= 0 || configuration.serverUrl == null ||
                configuration.globalToken < 0) {
            // Reached when userId or serverPort is zero or below, userToken or globalToken is
            // negative, or username, serverName or serverUrl is null.
            manager.serviceBridge.reportError(11, "Bad configuration");
            return;
        }

        // Set configuration
        manager.provisionInfo = provisionInfo;
        manager.configuration = configuration;
        manager.platformInfo = platformInfo;
        manager.serviceStates = serviceStates;
        manager.provisionAttempts = 0;
        Helpers.setSystemEncoding(configuration.encoding);

        manager.prepareConfiguration(configuration);

        // On false the start ends with coreRunning still false, while the new configuration and
        // infos are already stored on the manager.
        if (!manager.setCertificates())
            return;

        DebugLog.debug0(8, "CM: attempt normal start");

        manager.listController.start();
        manager.configureFeatures();

        NetworkPlatform np = manager.transport;
        if (!np.updateConnected(true)) {
            // Only logged here. The start goes on, relying on tryStartIdleModules being given
            // autoConnect true.
            DebugLog.debug0(2, "CM: Network down. Start anyway");
        }

        // Start the signaling system
        if (!manager.tryStartIdleModules(/* autoConnect= */ true)) {
            manager.serviceBridge.reportError(11, "Failed to start lower layers");
            return;
        }
        // Set only after the idle modules start, so any earlier failure leaves the core free to be
        // started again.
        manager.coreRunning = true;

        // Only the initial state 0 moves to 1; for example, a session already at 10 stays at 10.
        if (manager.sessionState == 0) {
            // Leave any other session state unchanged
            manager.setSessionState(1);
        }
    }
}
