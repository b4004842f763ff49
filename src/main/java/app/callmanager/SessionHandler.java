package app.callmanager;

import app.call2.CallInstance;
import app.call2.CallManager;
import app.listcache.ListCache;
import app.signaling.SignalingConnection;

import com.milalia.eptt.core.common.ErrorCode;
import com.milalia.eptt.core.common.SignalStrengthReport;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.jcommon.NetworkPlatform;

/**
 * Session-related operations in the CoreManager
 */
public final class SessionHandler {
    public final CoreManager manager;

    public SessionHandler(CoreManager manager) {
        this.manager = manager;
    }

    /**
     * Session Reset Indication
     * Stop the modules, clear pending list requests and restart.
     */
    public final void resetSession() {
        DebugLog.debug0(8, "CM: sessionResetInd");

        // Modules are stopped before lists are reset, so nothing acts on lists while they are
        // being cleared.
        manager.stopModules();

        // Cancel pending transactions of type 2
        manager.transactionManager.cancelTransactions(new int[] {
                2
        });

        // A first sync is only re-armed if sync had been ready and enabled before the reset.
        if (manager.syncReady && manager.syncEnabled) {
            manager.firstSyncPending = true;
        }
        manager.syncReady = false;

        ListCache listCache = manager.listController;
        // Clear all pending requests and start over
        listCache.reset(/* deleteListFiles= */ false);

        // Fetch the contact and group lists
        listCache.onStateChange(0);
        listCache.addLoadRequest(0, 0);
        listCache.addUserRequest(0, 0);
        listCache.addLoadRequest(1, 0);
        listCache.addUserRequest(1, 0);
        listCache.processRequests();

        // Restart modules
        if (!manager.tryStartIdleModules(/* autoConnect= */ true)) {
            manager.serviceBridge.reportError(18, "Failed to start lower layers");
        }
    }

    /**
     * Set the Server Protocol Version
     *
     * @param version The new protocol version in use by the server
     */
    public final void setProtocolVersion(int version) {
        // The reset returns early, so the version checks below do not run after it.
        if (version < 12) {
            // This server is too old
            manager.serviceBridge.reportError(48, "EPTT Protocol");
            manager.reset();
            return;
        }

        CallManager cm = manager.callManager;
        if (cm.maxChannels == version) {
            // Already using this version
            return;
        }

        // Switching protocol is refused while calls are active, so no call changes protocol
        // partway through.
        if (!cm.activeChannels.isEmpty()) {
            cm.callIndicator.reportError(1,
                    "active calls not empty on set protocol version");
            return;
        }

        // Notify the channels of the new protocol version
        CallInstance[] channels;
        // The channels are copied under the lock and switched outside it, so switchProtocol runs
        // without holding activeChannels.
        synchronized (cm.activeChannels) {
            channels = cm.channelCalls.toArray(new CallInstance[0]);
        }

        // The new version is stored before the channels are notified.
        cm.maxChannels = version;

        for (CallInstance channel : channels) {
            channel.switchProtocol(version);
        }
    }

    /**
     * Handle a registration error. E.g. access denied
     * @param errorCode The registration result, mapped to an ErrorCode
     */
    public final void onRegisterFailed(int errorCode, String message) {
        int code;
        switch (errorCode) {
            case 2:
            case 6: {
                if (errorCode == 2) {
                    code = 0;
                } else {
                    code = 20;
                }

                // Only a failure during provisioning (state 10) cancels the provision timer and
                // resets here; a second reset follows below.
                if (manager.sessionState == 10) {
                    manager.cancelProvisionTimer();
                    manager.reset();
                }

                break;
            }
            case 3: {
                code = 1;
                break;
            }
            case 4:
                // This case only changes the session state and skips the error report and reset.
                manager.setSessionState(9);
                return;
            case 5: {
                code = 2;
                break;
            }
            case 8: {
                code = 26;
                break;
            }
            case 9: {
                code = 21;
                break;
            }
            case 10: {
                code = 22;
                break;
            }
            case 11: {
                // Outside provisioning, this error is ignored.
                if (manager.sessionState != 10) {
                    return;
                }
                code = 4;
                break;
            }
            // Server certificate errors
            case 7:
            case 12:
            case 13:
            case 14: {
                // listenerReady works as a once-only guard: a certificate error triggers one
                // config refetch, and any later one falls through to an error.
                if (!manager.listenerReady) {
                    String configUrl = manager.configuration.configUrl;
                    if (configUrl != null && !configUrl.isEmpty() && !manager.deviceStopping) {
                        DebugLog.debug0(2, "CM: server certificate error. try to refetch config");
                        manager.listenerReady = true;
                        manager.stopModules();
                        configUrl = manager.configuration.configUrl;
                        String deviceToken = manager.provisionInfo.deviceToken;
                        manager.messageChannel.sendConfigUpdate(configUrl, deviceToken, false);
                        return;
                    }
                }

                if (errorCode == 12)
                    code = 53;
                else if (errorCode == 13)
                    code = 54;
                else if (errorCode == 14)
                    code = 55;
                else
                    code = 31;
                break;
            }

            default: {
                code = 18;
                break;
            }
        }

        NetworkPlatform np = manager.transport;
        DebugLog.event("REGISTER_FAIL ERROR=%s NETWORK=%s", ErrorCode.getName(code), NetworkTypeNames.networkTypeName(np.getNetworkType()));

        // Signal strength, plus the location when available, is logged only when sensitive logging
        // is enabled.
        if (DebugLog.hasSensitive()) {
            SignalStrengthReport ssr = np.getSignalStrength();
            if (ssr != null) {
                if (manager.location != null) {
                    ssr = new SignalStrengthReport(ssr, manager.location.getCurrentLocation(false));
                }
                ssr.outputEvent();
            }
        }

        manager.serviceBridge.reportError(code, message);
        manager.reset();
    }

    /**
     * Pass the connection status to both channels
     * @param statusArray The connection status
     */
    public final void applyStatus(SignalingConnection statusArray) {
        manager.stpPrimaryChannel.swapSockets(true, statusArray);
        manager.stpSecondaryChannel.swapSockets(true, statusArray);
    }

    /**
     * The server reset the session (IE Session Reset): handled as a session reset indication.
     */
    public final void handleSessionLost() {
        resetSession();
    }

    /**
     * A registration failure reported by the registration processor or its states.
     */
    public final void reportFailure(int errorCode, String message) {
        onRegisterFailed(errorCode, message);
    }

    /**
     * The registration processor swapped its primary and secondary connections.
     */
    public final void onConnectionSwapped(SignalingConnection primary) {
        applyStatus(primary);
    }

    /**
     * The registration processor swapped its primary and secondary server names.
     */
    public final void onServerNamesSwapped(SignalingConnection primary) {
        applyStatus(primary);
    }

    /**
     * A config update failed while the configuration held is still valid: the update is sent
     * again to the configuration's URL.
     */
    public final void retry() {
        DebugLog.debug1(8, "CM: retry config update, attempt ", manager.provisionAttempts);
        String deviceToken = manager.provisionInfo != null ? manager.provisionInfo.deviceToken : null;
        manager.messageChannel.sendConfigUpdate(manager.configuration.configUrl, deviceToken, false);
    }
}
