/*
 * Starts the call core from a queued task. It refuses a second start, raises the worker thread's
 * priority once, and rejects provisioning data that has no config URL. It then installs the
 * provisioning data, a new Configuration, the platform info and the service states on the shared
 * CoreManager, and resets its counters and lists. If the network is down, it marks the core
 * running in session state 11 and waits. Otherwise it starts the lower layers, enters session
 * state 10, and sends the config URL and device token over the message channel.
 */
package app.callmanager;

import android.os.Process;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.NetworkPlatform;

import app.queue.Task;

public final class CoreStartTask extends Task {

    public final CoreManager core;
    public final Configuration.ProvisionInfo provisionInfo;
    public final PlatformInfo platformInfo;
    public final ServiceStates serviceStates;

    public CoreStartTask(CoreManager core, Configuration.ProvisionInfo provisionInfo, PlatformInfo platformInfo, ServiceStates serviceStates) {
        this.core = core;
        this.provisionInfo = provisionInfo;
        this.platformInfo = platformInfo;
        this.serviceStates = serviceStates;
    }

    @Override
    public final void process() {
        CoreManager core = this.core;
        // Re-entry guard: a second start reports error 11 and leaves every existing core field as
        // it was.
        if (core.coreRunning) {
            DebugLog.debug0(8, "CM: Core already running");
            core.serviceBridge.reportError(11, "Core already running");
            return;
        }

        core.deviceStopping = false;
        // Process.setThreadPriority(int) changes only the calling thread. The flag lives on the
        // service bridge, so only the first start through that bridge applies -19.
        if (!core.serviceBridge.threadPriorityFixed) {
            Process.setThreadPriority(-19);
            Debugger.e("MO", "Core thread priority set to " + Process.getThreadPriority(Process.myTid()));
            core.serviceBridge.threadPriorityFixed = true;
        }

        Configuration.ProvisionInfo provisionInfo = this.provisionInfo;
        // Check to verify valid configuration to start with
        if (provisionInfo.configUrl == null) {
            core.serviceBridge.reportError(11, "Bad configuration");
            return;
        }

        core.provisionInfo = provisionInfo;

        core.configuration = new Configuration();
        core.platformInfo = this.platformInfo;
        core.serviceStates = this.serviceStates;

        core.provisionAttempts = 0;
        // The encoding is read from the Configuration created just above, so this call must come
        // after that assignment.
        Helpers.setSystemEncoding(core.configuration.encoding);

        DebugLog.debug0(8, "CM: attempt start with provision config");

        core.listController.reset();

        core.configureFeatures();
        NetworkPlatform transport = core.transport;
        // When the network is down, coreRunning is still set to true. A later start is therefore
        // refused by the guard above, even though the lower layers were never started.
        if (!transport.updateConnected(true)) {
            DebugLog.debug0(2, "CM: Network down. Waiting to start");
            core.coreRunning = true;
            core.setSessionState(11);
            return;
        }

        // On failure coreRunning stays false, so another start can be attempted.
        if (!core.tryStartIdleModules(false)) {
            core.serviceBridge.reportError(11, "Failed to start lower layers");
            return;
        }

        core.coreRunning = true;

        DebugLog.event("PROVISION_ATTEMPT TOKEN=%s NETWORK=%s",
                DebugLog.beSensitive(provisionInfo.deviceToken),
                NetworkTypeNames.networkTypeName(transport.getNetworkType()));
        core.setSessionState(10);

        // The provisioning request goes out last, only after the lower layers are up and the
        // session state is 10.
        String configUrl = provisionInfo.configUrl;
        String deviceToken = provisionInfo.deviceToken;
        core.messageChannel.sendWithPublicKey(configUrl, deviceToken);

    }
}
