/*
 * Answers the app's questions about configuration, features, session state and audio. It reads the
 * stored configuration from ConfigManager and live values from the core service reached through
 * the static ServiceBindingManager binding. Nearly every query walks the same chain (bound flag,
 * binder, the service's coreManager) and falls back to a fixed default of false, -1, null or
 * Integer.MIN_VALUE when a link is missing, so callers get an answer before the service binds.
 * Many instance checks also require a loaded configuration first. Commands such as sign-out, start
 * and stop core, DND and background changes do nothing without a bound core.
 */
package app.network;

import app.config.ConfigManager;
import app.injection.ServiceBindingManager;
import app.callmanager.CallManagerTask;
import app.callmanager.CoreManager;
import app.voice.AudioController;
import kotlin.collections.SetsKt;
import app.text.TextBuffer;
import com.milalia.eptt.android.tunables.UiTunables;
import kotlin.Unit;
import app.text.Checks;

import com.milalia.eptt.android.domain.CommonUseCase$ReconnectionEnum;
import com.milalia.eptt.android.domain.OnlineState;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.service.ServiceStateManager;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.DndState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.MessageTemplate;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Arrays;
import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;

/**
 * ServiceProvider's case 0 builds each instance from a ConfigManager, UiTunables and a
 * NetworkStateUseCase. Static members share only the global binding with instances.
 */
public final class ConfigurationUseCase {
    public final ConfigManager configurationManager;
    public final UiTunables uiTunables;
    public final NetworkStateUseCase networkUseCase;
    /**
     * Set once in the constructor from configuration.appSwitcher.use; nothing shown here re-reads
     * it later.
     */
    public final TextBuffer appSwitcherText;

    /**
     * Cleared by signOut just before the core is told to sign out.
     */
    public boolean signedOut;
    /**
     * Core states for which isReconnectAllowed is false. getReconnectionMode hard-codes the same
     * three values in its switch, so keep both in step.
     */
    public final HashSet skippedReconnectCodes;
    /**
     * The three skip states plus 0 and 1. isInBlockedState is true only for a core state outside
     * this list.
     */
    public final Integer[] nonBackgroundStates;

    public ConfigurationUseCase(ConfigManager configurationManager, UiTunables uiTunables, NetworkStateUseCase networkUseCase) {
        this.configurationManager = configurationManager;
        this.uiTunables = uiTunables;
        this.networkUseCase = networkUseCase;
        // The configuration is null until one is stored. In that case, or when appSwitcher or its
        // use value is missing, the buffer starts as the empty string rather than null.
        Configuration configuration = configurationManager.getConfiguration();
        Configuration.StringParameter stringParameter;
        String appSwitcherText = configuration != null && (stringParameter = configuration.appSwitcher) != null ? stringParameter.use : null;
        Object obj = new TextBuffer();
        String text = appSwitcherText;
        if (appSwitcherText == null) {
            text = "";
        }
        ((TextBuffer) obj).setText(text);
        this.appSwitcherText = (TextBuffer) obj;
        // Kotlin's hashSetOf returns a java.util.HashSet, so the cast holds.
        obj = SetsKt.hashSetOf(new Integer[]{11, 13, 12});
        this.skippedReconnectCodes = (HashSet) obj;
        obj = new Integer[]{11, 13, 12, 0, 1};
        this.nonBackgroundStates = (Integer[]) obj;
    }

    /**
     * Does nothing, not even clearing the stored configuration, unless a core manager is bound.
     */
    public final void signOut(boolean force) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    // Read before storeConfig(null) below, because the OAuth check passed to the
                    // core needs the configuration that is about to be dropped.
                    Configuration configuration = this.configurationManager.getConfiguration();
                    Debugger.s("CUC", "signOut config=" + configuration);
                    this.signedOut = false;
                    manager.signOut(force, true, Helpers.isValidOAuthConfig(configuration));
                    // The signed-out UI holds no configuration, so a new start asks for activation.
                    this.configurationManager.storeConfig(null);
                }
            }
        }
    }

    /**
     * The first operand is true when the core state is not one of the skipped codes, and the
     * second requires feature 17. State 12 gives false whatever feature 17 says. State 5 with
     * feature 17 on gives true. Without a core the state is -1, which is not in the set, but
     * isFeatureEnabled then returns false, so the result is false.
     */
    public final boolean isReconnectAllowed() {
        return this.skippedReconnectCodes.contains(Integer.valueOf(getCurrentStateOr(-1))) ^ true && this.isFeatureEnabled(17);
    }

    /**
     * Takes its value from the core's isMessagingEnabled, so it agrees with isMessagingEnabled and
     * canCompose. It is false with no configuration or no bound core.
     */
    public final boolean isEmergencyActive() {
        boolean result = false;
        if (this.configurationManager.getConfiguration() != null) {
            Boolean active = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) {
                        active = manager.serviceHandlerManager.isMessagingEnabled();
                    }
                }
            }
            if (active != null) {
                result = active.booleanValue();
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Needs no configuration, only a bound core whose call manager reports active calls.
     */
    public static boolean isActive() {
        boolean result = false;
        Boolean active = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    active = manager.callManager.hasActiveCalls();
                }
            }
        }
        if (active != null) {
            result = active.booleanValue();
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the core's isLocationEnabled(true), the same value as isLocationEnabled; false with
     * no configuration or core.
     */
    public final boolean needsReconnect() {
        boolean result = false;
        if (this.configurationManager.getConfiguration() != null) {
            Boolean needed = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) {
                        needed = manager.serviceHandlerManager.isLocationEnabled(true);
                    }
                }
            }
            if (needed != null) {
                result = needed.booleanValue();
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Returns the core's hasLocationOrMapFeature(true); false with no configuration or core.
     */
    public final boolean isSignalingReady() {
        boolean result = false;
        if (this.configurationManager.getConfiguration() != null) {
            Boolean ready = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) {
                        ready = manager.serviceHandlerManager.hasLocationOrMapFeature(true);
                    }
                }
            }
            if (ready != null) {
                result = ready.booleanValue();
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Forwards the code to the core unchanged. It is false without a configuration even when a
     * core is bound, and false without a core even when a configuration exists.
     */
    public final boolean isFeatureEnabled(int code) {
        boolean result = false;
        if (this.configurationManager.getConfiguration() != null) {
            Boolean enabled = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) {
                        enabled = manager.serviceHandlerManager.isFeatureEnabled(code);
                    }
                }
            }
            if (enabled != null) {
                result = enabled.booleanValue();
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Messaging as the core service reports it; false with no configuration or no bound service.
     */
    public final boolean isMessagingEnabled() {
        CoreServiceManager manager = this.configurationManager.getConfiguration() != null && ServiceBindingManager.bound
                && ServiceBindingManager.binder != null ? ServiceBindingManager.binder.service.coreManager : null;
        return manager != null && manager.serviceHandlerManager.isMessagingEnabled();
    }

    /**
     * Idle or call location as the core service reports it (maps are a feature of their own);
     * false with no configuration or no bound service.
     */
    public final boolean isLocationEnabled() {
        CoreServiceManager manager = this.configurationManager.getConfiguration() != null && ServiceBindingManager.bound
                && ServiceBindingManager.binder != null ? ServiceBindingManager.binder.service.coreManager : null;
        return manager != null && manager.serviceHandlerManager.isLocationEnabled(true);
    }

    /**
     * Maps as the core service reports them (feature 1 and a maps API key); false with no
     * configuration or no bound service.
     */
    public final boolean isMapEnabled() {
        CoreServiceManager manager = this.configurationManager.getConfiguration() != null && ServiceBindingManager.bound
                && ServiceBindingManager.binder != null ? ServiceBindingManager.binder.service.coreManager : null;
        return manager != null && manager.serviceHandlerManager.hasMapsApiKey(true);
    }

    /**
     * The touch UI on a device without a touch screen (UiTunables.limitedMode).
     */
    public final boolean isLimitedMode() {
        return this.uiTunables.getLimitedMode();
    }

    /**
     * The lists' pull-to-refresh is offered on the same terms as the contact list's
     * (isReconnectAllowed).
     */
    public final boolean canRefresh() {
        return isReconnectAllowed();
    }

    /**
     * The Kotlin callers' names: hasFeature is isFeatureEnabled, and the display name is the
     * activation display name.
     */
    public final boolean hasFeature(int code) {
        return isFeatureEnabled(code);
    }

    public final String getDisplayName() {
        return getActivationDisplayName();
    }

    /**
     * The configuration the app runs with, or null before one is loaded.
     */
    public final Configuration getConfiguration() {
        return this.configurationManager.getConfiguration();
    }

    /**
     * Editing follows the same rule as isReconnectAllowed: not in a skipped core state and feature
     * 17 on.
     */
    public final boolean isContactListEditable() {
        return isReconnectAllowed();
    }

    /**
     * After a failed request the list is refreshed only where a refresh is allowed at all.
     */
    public final boolean shouldRefreshOnError() {
        return isReconnectAllowed();
    }

    /**
     * Compares the current OnlineState by identity; any value other than ONLINE gives false.
     */
    public final boolean isOnline() {
        return this.networkUseCase.getOnlineState().getValue() == OnlineState.ONLINE;
    }

    /**
     * Feature key int 6 from the core. The method returns -1 with no configuration and null with a
     * configuration but no bound core, so callers must not unbox the result unchecked.
     */
    public final Integer getLastErrorCode() {
        Integer code;
        if (this.configurationManager.getConfiguration() != null) {
            code = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) {
                        code = manager.serviceHandlerManager.getFeatureKeyInt(6);
                    }
                }
            }
        } else {
            code = -1;
        }

        return code;
    }

    /**
     * The core's feature number at this index (getNumber(6) is the recording setting); -1 with no
     * configuration, null with no bound service.
     */
    public final Integer getNumber(int code) {
        if (this.configurationManager.getConfiguration() == null) {
            return -1;
        }
        CoreServiceManager manager = ServiceBindingManager.bound && ServiceBindingManager.binder != null
                ? ServiceBindingManager.binder.service.coreManager : null;
        return manager != null ? Integer.valueOf(manager.serviceHandlerManager.getFeatureKeyInt(code)) : null;
    }

    /**
     * Decides how a reconnect should proceed: skipped states first, then by whether the core holds
     * provision info.
     */
    public final CommonUseCase$ReconnectionEnum getReconnectionMode() {
        CommonUseCase$ReconnectionEnum mode;
        // Without a core this is -1, which reaches the default branch. No provision info can be
        // fetched there, so the result is RECONNECT_NO_PROV_CONFIG.
        switch (getCurrentStateOr(-1)) {
            case 11:
            case 12:
            case 13:
                mode = CommonUseCase$ReconnectionEnum.RECONNECT_SKIP;
                break;
            default:
                {
                    // Provision info is looked up only for states outside 11, 12 and 13.
                    Configuration.ProvisionInfo provisionInfo = null;
                    if (ServiceBindingManager.bound) {
                        ServiceBinder binder = ServiceBindingManager.binder;
                        if (binder != null) {
                            CoreServiceManager manager = binder.service.coreManager;
                            if (manager != null) {
                                provisionInfo = manager.configStore.getProvisionInfo();
                            }
                        }
                    }
                    int hasProvisionInfo;
                    if (provisionInfo != null) {
                        hasProvisionInfo = 1;
                    } else {
                        hasProvisionInfo = 0;
                    }
                    if (hasProvisionInfo == 1) {
                        mode = CommonUseCase$ReconnectionEnum.RECONNECT_FULL_CONFIG;
                        break;
                    }
                    if (hasProvisionInfo != 0) {
                        throw new NoWhenBranchMatchedException();
                    }
                    mode = CommonUseCase$ReconnectionEnum.RECONNECT_NO_PROV_CONFIG;
                    break;
                }
        }

        return mode;
    }

    /**
     * The configuration's userId, or -1 before a configuration is loaded.
     */
    public final int getUserId() {
        Configuration configuration = this.configurationManager.getConfiguration();
        int userId;
        if (configuration != null) {
            userId = configuration.userId;
        } else {
            userId = -1;
        }

        return userId;
    }

    /**
     * Never returns null. A missing configuration and a null username both give the empty string.
     */
    public final String getUsername() {
        String username;
        Configuration configuration = this.configurationManager.getConfiguration();
        if (configuration != null) {
            username = configuration.username;
        } else {
            username = null;
        }

        if (username == null) {
            username = "";
        }

        return username;
    }

    /**
     * Reads featureKeyInts[6] from the stored configuration, not from the core as getNumber(6)
     * does. Only a positive value counts, so 0 gives false. A null array gives false, and an array
     * with fewer than seven entries throws ArrayIndexOutOfBoundsException.
     */
    public final boolean hasFeatureKey() {
        boolean result = false;
        Configuration configuration = this.configurationManager.getConfiguration();
        if (configuration != null) {
            int[] featureKeyInts = configuration.featureKeyInts;
            if (featureKeyInts != null && featureKeyInts[6] > 0) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Returns the bound core's activation code as it stands, or null without a core.
     */
    public static String getActivationDisplayName() {
        String activationCode = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    activationCode = manager.getActivationCode();
                }
            }
        }

        return activationCode;
    }

    /**
     * True only when a core is bound and its IMEI is neither null nor empty.
     */
    public static boolean hasActivationCode() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    String imei = manager.getImei();
                    return !(imei == null || imei.length() == 0);
                }
            }
        }

        return false;
    }

    /**
     * True for every status code except 5. getStatusCode gives -1 with no configuration or core,
     * so the result is true then as well.
     */
    public final boolean isNotInState() {
        boolean result;
        if (this.getStatusCode() != 5) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    // True when the core state is none of nonBackgroundStates.
    public final boolean isInBlockedState() {
        boolean result = false;
        Boolean notListed = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    Integer[] states = this.nonBackgroundStates;
                    int length = states.length;
                    int index = 0;

                    // Stops at the first entry equal to the core state. State 12 matches the third
                    // entry and gives false, while state 5 runs past the end and gives true.
                    // Without a core notListed stays null and the method returns false.
                    while (true) {
                        boolean absent;
                        if (index < length) {
                            if (states[index].intValue() != manager.getCoreState()) {
                                ++index;
                                continue;
                            }

                            absent = false;
                        } else {
                            absent = true;
                        }

                        notListed = absent;
                        break;
                    }
                }
            }
        }

        return notListed != null ? notListed.booleanValue() : result;
    }

    /**
     * True when the core's stored service state location equals 1; false for any other value or
     * with no core.
     */
    public static boolean isSecureMode() {
        boolean result = false;
        Boolean secure = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    secure = manager.preferencesManager.serviceStates.location == 1;
                }
            }
        }
        if (secure != null) {
            result = secure.booleanValue();
        } else {
            result = false;
        }

        return result;
    }

    /**
     * True when the core has a maps API key or messaging is on. It needs a configuration and a
     * bound core, and the messaging check runs only when the maps check is false.
     */
    public final boolean canTransmit() {
        boolean result = false;
        if (this.configurationManager.getConfiguration() != null) {
            Boolean allowed = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) {
                        allowed = manager.serviceHandlerManager.hasMapsApiKey(true) || manager.serviceHandlerManager.isMessagingEnabled();
                    }
                }
            }
            if (allowed != null) {
                result = allowed.booleanValue();
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Only a type-0 PTT call with no active network transport is restricted. For example, callType
     * 0 with ptt true and no transport gives true, and callType 1 under the same conditions gives
     * false.
     */
    public final boolean isRestrictedCall(int callType, boolean ptt) {
        boolean result;
        if (callType == 0 && ptt && !this.networkUseCase.hasActiveTransport()) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Feature key int 0 from the core. It is -1 with no configuration or no bound core, and
     * isNotInState and isDefaultTabEnabled depend on that -1.
     */
    public final int getStatusCode() {
        int status = -1;
        if (this.configurationManager.getConfiguration() != null) {
            Integer value = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) {
                        value = manager.serviceHandlerManager.getFeatureKeyInt(0);
                    }
                }
            }
            if (value != null) {
                status = value.intValue();
            } else {
                status = -1;
            }
        } else {
            status = -1;
        }

        return status;
    }

    /**
     * Returns the core manager's coreClient, or null without a bound core.
     */
    public static CoreManager getSessionInfo() {
        CoreManager quality = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    quality = manager.coreClient;
                }
            }
        }

        return quality;
    }

    /**
     * The core's session (the core client of the bound service), or null with no bound service.
     */
    public final CoreManager session() {
        return getSessionInfo();
    }

    /**
     * Compares two group entries field by field and returns false at the first difference. g2 null
     * gives false. g1 must not be null when g2 is present, because its fields are read directly.
     */
    public static boolean isSameGroup(GroupList.Entry g1, GroupList.Entry g2) {
        boolean result;
        boolean notSame = false;
        result = notSame;
        if (g2 != null) {
            if (!Checks.areEqual(g1.name, g2.name)) {
                return false;
            }

            if (g1.groupType != g2.groupType) {
                return false;
            }

            if (!Checks.areEqual(g1.description, g2.description)) {
                return false;
            }

            if (!Checks.areEqual(g1.customer, g2.customer)) {
                return false;
            }

            if (g1.priority != g2.priority) {
                return false;
            }

            if (g1.initiateType != g2.initiateType) {
                return false;
            }

            if (g1.canInitiate != g2.canInitiate) {
                return false;
            }

            if (g1.editorOption != g2.editorOption) {
                return false;
            }

            if (g1.visibilityOption != g2.visibilityOption) {
                return false;
            }

            if (g1.alertGroupMembers != g2.alertGroupMembers) {
                return false;
            }

            if (g1.cleanupCallCondition != g2.cleanupCallCondition) {
                return false;
            }

            if (g1.floorTakenDuration != g2.floorTakenDuration) {
                return false;
            }

            if (g1.callIdleTimeout != g2.callIdleTimeout) {
                return false;
            }

            if (g1.networkType != g2.networkType) {
                return false;
            }

            if (!Checks.areEqual(g1.networkDisplayName, g2.networkDisplayName)) {
                return false;
            }

            if (!Checks.areEqual(g1.externalAlias, g2.externalAlias)) {
                return false;
            }

            if (g1.rxMessages != g2.rxMessages) {
                return false;
            }

            if (g1.hasLocation != g2.hasLocation) {
                return false;
            }

            if (g1.viewGroupAllowed != g2.viewGroupAllowed) {
                return false;
            }

            if (g1.listenOnly != g2.listenOnly) {
                return false;
            }

            if (g1.blockable != g2.blockable) {
                return false;
            }

            if (g1.blocked != g2.blocked) {
                return false;
            }

            if (g1.favorite != g2.favorite) {
                return false;
            }

            if (g1.channelNumber != g2.channelNumber) {
                return false;
            }

            // Templates are compared only when g1 has some. A null array on g1 passes this step
            // even if g2 has templates. Arrays.equals needs equal lengths and equal elements in
            // the same order.
            if (g1.messageTemplates != null) {
                MessageTemplate[] templates = g1.messageTemplates;
                MessageTemplate[] otherTemplates = g2.messageTemplates;
                if (!Arrays.equals(templates, otherTemplates)) {
                    result = notSame;
                    return result;
                }
            }

            if (g1.presence != g2.presence) {
                return false;
            }

            // uid is checked last. With every earlier field equal, the result is exactly whether
            // the two uids match.
            result = g1.uid == g2.uid;
        }

        return result;
    }

    /**
     * The audio controller's headset state; false without a bound core.
     */
    public static boolean isHeadsetConnected() {
        boolean result = false;
        Boolean connected = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    connected = manager.serviceStateManager.isHeadsetConnected();
                }
            }
        }
        if (connected != null) {
            result = connected.booleanValue();
        } else {
            result = false;
        }

        return result;
    }

    /**
     * An ongoing audio call counts by itself. With checkConfig true, any active call in the call
     * manager also counts, and the second check runs only when the first is false.
     */
    public static boolean isAudioActive(boolean checkConfig) {
        boolean result = false;
        Boolean active = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    active = manager.serviceStateManager.isInCall() || checkConfig && manager.callManager.hasActiveCalls();
                }
            }
        }

        return active != null ? active.booleanValue() : result;
    }

    /**
     * The use case argument is ignored; the result is isAudioActive(true).
     */
    public static boolean isAudioActiveDefault(ConfigurationUseCase useCase) {
        return isAudioActive(true);
    }

    /**
     * Returns the audio controller's volume stream, or Integer.MIN_VALUE when no core is bound.
     */
    public static int getCallState() {
        Integer callState = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    callState = manager.serviceStateManager.getVolumeStream();
                }
            }
        }

        return callState != null ? callState.intValue() : Integer.MIN_VALUE;
    }

    /**
     * The argument is ignored; the result is the core state, or -1 without a core.
     */
    public static int getSessionState(ConfigurationUseCase useCase) {
        return getCurrentStateOr(-1);
    }

    /**
     * Whether the core's session is registered: IDLE, or, with includeUpdates, also the UPDATE,
     * LIST_SYNC and CONFIG_UPDATE states a registered session passes through.
     */
    public static boolean isRegistered(boolean includeUpdates) {
        int state = getCurrentStateOr(-1);
        return state == SessionState.IDLE || (includeUpdates
                && (state == SessionState.UPDATE || state == SessionState.LIST_SYNC || state == SessionState.CONFIG_UPDATE));
    }

    /**
     * The core's current state, or defaultVal when no core manager is bound. The reconnect checks,
     * registration checks and offlineReason read the state through this method.
     */
    public static int getCurrentStateOr(int defaultVal) {
        Integer state = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    state = manager.getCoreState();
                }
            }
        }

        return state != null ? state.intValue() : defaultVal;
    }

    /**
     * True when the core's stored service state dutyMode equals 1; false otherwise or with no
     * core.
     */
    public static boolean isDutyMode() {
        boolean result = false;
        Boolean dutyMode = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    dutyMode = manager.preferencesManager.serviceStates.dutyMode == 1;
                }
            }
        }
        if (dutyMode != null) {
            result = dutyMode.booleanValue();
        } else {
            result = false;
        }

        return result;
    }

    /**
     * With a bound core it writes the log line and nothing more; without one it does nothing.
     */
    public static void enterBackground() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    Debugger.i("Audio", "enterBackground");
                }
            }
        }
    }

    /**
     * Resumes the audio controller, requests audio focus when needed, then marks the controller as
     * foreground, in that order.
     */
    public static void leaveBackground() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    manager.serviceStateManager.resume();
                    AudioController voiceAudio = manager.serviceStateManager;
                    Debugger.i("Audio", "leaveBackground");
                    // Focus is requested when the tunable asks for it on return to the foreground,
                    // a call is in progress, or a recorded call is playing.
                    if (voiceAudio.tunables.acquireAudioFocusOnForeground || voiceAudio.isInCall() || voiceAudio.recordedCallPlaying) {
                        voiceAudio.requestAudioFocus(false);
                    }
                    // Runs whenever a core is bound, whether or not focus was requested.
                    voiceAudio.setForeground(true);
                }
            }
        }
    }

    /**
     * Passes the entry and flag to the core as a DndState. It returns Unit.INSTANCE when delivered
     * and null when no core is bound, so callers can tell the two apart.
     */
    public static Unit setDndState(List.Entry entry, boolean enabled) {
        Unit result = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    manager.onDndChanged(new DndState(entry, enabled));
                    result = Unit.INSTANCE;
                }
            }
        }

        return result;
    }

    /**
     * Like setDndState, it returns Unit.INSTANCE when the core was asked to start and null when no
     * core is bound.
     */
    public static Unit startCore(String activationCode) {
        Unit result = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    // String.concat throws NullPointerException on a null activationCode, and that
                    // happens before the core is started.
                    Debugger.s("CUC", "startCore ac=".concat(activationCode));
                    manager.startCoreWithActivationCode(activationCode);
                    result = Unit.INSTANCE;
                }
            }
        }

        return result;
    }

    /**
     * Stops the core only if it is running.
     */
    public static void stopCore() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    if (manager.isCoreRunning()) {
                        manager.stopCore();
                    }
                    // The config store is disabled and cleared even when the core was not running,
                    // as long as a core manager is bound.
                    manager.configStore.setEnabled(false);
                    manager.configStore.clear();
                }
            }
        }
    }

    /** Whether the core's session is registered (IDLE). */
    public final boolean isRegistered() {
        return isRegistered(false);
    }

    /** The core's session state, the offline state shown by the offline snack bar; defaultState without a core. */
    public final int offlineReason(int defaultState) {
        // A bound core gives its own state; an unbound one gives back the caller's default.
        return getCurrentStateOr(defaultState);
    }

    /** Feature key 23, channel mode, where several calls run at once. */
    public final boolean isMultiCallEnabled() {
        return isFeatureEnabled(23);
    }

    /**
     * Whether a D-pad list screen's menu shows Refresh presence: while the core is online (the
     * refresh itself runs through RefreshPresenceUseCase when the action is picked).
     */
    public final boolean refreshPresence() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                return manager != null && manager.isCoreOnline();
            }
        }
        return false;
    }

    /**
     * Whether the configuration names a default tab: feature key int 0 (the default view) holds
     * one of the views, not FK_DEFAULT_VIEW_CURRENT, which keeps the screen last shown. -1 (no
     * configuration or no bound service) names none.
     */
    public final boolean isDefaultTabEnabled() {
        int defaultView = getStatusCode();
        return defaultView >= 0 && defaultView != com.milalia.eptt.core.common.FeatureKeyInt.FK_DEFAULT_VIEW_CURRENT;
    }

    /**
     * 1 when code is the activation code the bound core already holds, 0 for any other code or
     * with no bound core.
     */
    public final int activationStatus(String code) {
        if (code != null && ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null && code.equals(manager.getActivationCode())) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Whether the feature with this code is on (the compose screen reads its feature settings
     * through this name).
     */
    public final boolean isEnabled(int code) {
        return isFeatureEnabled(code);
    }

    /**
     * Whether the compose and image screens may stay open: messaging must be on.
     */
    public final boolean canCompose() {
        return isMessagingEnabled();
    }

    /**
     * The call-end handler's choice for an emergency call that ended with auto-retry: true picks the
     * network-offline emergency snack bar, false the retry snack bar. It is the restricted-network
     * check (isRestrictedCall) that the activity's emergency snack bar collector makes for the same
     * choice.
     */
    public final boolean canRetryEmergency(int reason, boolean isGroup) {
        // For example, reason 0 with isGroup true and no active transport gives true; any other
        // reason gives false.
        return isRestrictedCall(reason, isGroup);
    }
}
