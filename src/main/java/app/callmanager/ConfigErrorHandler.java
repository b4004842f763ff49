/*
 * Turns configuration update failures into service-bridge error codes and decides whether to retry
 * or reset the core. Plain update errors count provisioning attempts and may retry, while web
 * service errors always move the session to state 1, report and reset.
 */
package app.callmanager;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ErrorCode;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;

public final class ConfigErrorHandler {
    public final CoreManager callManager;

    public ConfigErrorHandler(CoreManager callManager) {
        this.callManager = callManager;
    }

    public final void onConfigUpdateError(int code, String info) {
        CoreManager cm = callManager;
        int sessionState = cm.sessionState;
        int errorCode = 59;
        // Unlisted codes keep error 59; codes 2 and 6 both map to 52.
        switch (code) {
            case 6:
                // A canceled transaction (code 6) in session state 0 is ignored without counting
                // an attempt.
                if (sessionState == 0) {
                    DebugLog.debug0(8, "CM: ConfigUpdaterError: transaction canceled in stopped state. Ignore.");
                    return;
                }

                errorCode = 52;
                break;
            case 8:
                errorCode = 9;
                break;
            case 3:
                errorCode = 50;
                break;
            case 7:
                errorCode = 51;
                break;
            case 2:
                errorCode = 52;
        }

        DebugLog.debug5(8, "CM: ConfigUpdateError: ", code, " -> ", errorCode, ": ", info);
        // Counted before logging, so the log shows this attempt's number.
        cm.provisionAttempts++;
        DebugLog.event("CONFIG_UPDATE ERROR=%s COUNT=%d NETWORK=%s", ErrorCode.getName(errorCode), cm.provisionAttempts, NetworkTypeNames.networkTypeName(cm.transport.getNetworkType()));
        // In session state 10 the error is reported and the core is reset, with no retry.
        if (sessionState == 10) {
            cm.serviceBridge.reportError(errorCode, info);
            cm.reset();
        } else {
            Configuration configuration = cm.configuration;
            if (configuration != null && configuration.isValid(true)) {
                // With a valid configuration the first two failures retry, at counts 1 and 2; the
                // third failure reaches 3 and falls through to reset.
                if (cm.provisionAttempts < 3) {
                    cm.coreListener.retry();
                    return;
                }
            }

            cm.setSessionState(1);
            cm.serviceBridge.reportError(errorCode, info);
            cm.reset();
        }
    }


    public final void onConfigUpdateWsError(int code, String info) {
        CoreManager cm = callManager;
        // There is no retry here: every code sets session state 1, reports and resets.
        cm.setSessionState(1);
        int errorCode;
        switch (code) {
            case 0:
                errorCode = 38;
                break;
            case 1:
                errorCode = 39;
                break;
            case 2:
                errorCode = 40;
                break;
            case 3:
                errorCode = 41;
                break;
            case 4:
                errorCode = 42;
                break;
            case 5:
                errorCode = 43;
                break;
            case 6:
                errorCode = 44;
                break;
            case 7:
                errorCode = 45;
                break;
            case 8:
                errorCode = 46;
                break;
            case 9:
                errorCode = 57;
                break;
            // Codes 0 to 8 map to 38 to 46, code 9 to 57, and anything else to 59.
            default:
                errorCode = 59;
        }

        DebugLog.debug5(2, "CM: ConfigUpdateWsError: ", code, " -> ", errorCode, ": ", info);
        // Logged before the increment, so the count shown excludes this failure.
        DebugLog.event("CONFIG_UPDATE ERROR=%s COUNT=%d NETWORK=%s", ErrorCode.getName(errorCode), cm.provisionAttempts, NetworkTypeNames.networkTypeName(cm.transport.getNetworkType()));
        cm.provisionAttempts++;
        cm.serviceBridge.reportError(errorCode, info);
        cm.reset();
    }
}
