/*
 * Converts between the JSON configuration document and the app's Configuration model using one
 * Gson instance. The nested static classes mirror the JSON layout: Gson fills them from text, and
 * a private convert copies them into a Configuration, applying defaults and fallbacks along the
 * way. A second convert runs the other way, building the same classes from a Configuration so
 * asJsonString can write it back out. Failures, whether sent by the server in a "failure" block or
 * found while parsing, go to the ErrorListener given at construction. The two
 * parseConfigurationFile overloads differ in how they treat older documents that lack the newer
 * feature keys.
 */
package com.milalia.eptt.jcommon;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse;

import java.lang.reflect.Type;

/**
 * Gson matches JSON keys to field names, so each field name in the nested classes is the exact key
 * that is read and written; renaming a field changes the wire format.
 */
public class RealConfigurationParser
{
    /**
     * Error block a server can send in place of a configuration; when it is present, convert
     * reports its code and details and copies nothing else.
     */
    public static class Failure {
        int code;
        String details;
    }

    /**
     * Mirrors the "clientInfo" object. USERTOKEN, SERVERPORT and GLOBALTOKEN travel as strings and
     * are parsed to ints in convert.
     */
    public static class ClientInfo {
        String USERNAME;
        int USERID;
        String PASSWORD;
        String FIRSTNAME;
        String LASTNAME;
        int DEPARTMENTID;
        String DEPARTMENT;
        int CUSTOMERID;
        String CUSTOMER;
        String USERTOKEN;
        String SERVERNAME;
        String SERVERNAME_B;
        String SERVERPORT;
        String URL;
        String LISTURL;
        String CONFIGURL;
        String CUSTOMTILEURL;
        String MAPVIEWURL;
        String GLOBALTOKEN;

        /**
         * Gson builds ClientInfo through its no-argument constructor, so these initializers run
         * and a document without the two timeout keys yields 30 for each.
         */
        int ADHOC_IDLE_BARGE_TIMEOUT = 30;
        int ADHOC_IDLE_ALERT_TIMEOUT = 30;
    }

    /**
     * Mirrors "vpInfo"; the reverse convert creates it only when the model holds a certificate or
     * a bundle, so otherwise the key is left out of the output.
     */
    public static class VpInfo {
        String CERTIFICATE;
        String CERTBUNDLE;
    }

    /**
     * Each boolean maps to a fixed index of Configuration.featureKeys and each int to a fixed
     * index of featureKeyInts; both convert methods use the same index for a given key, and that
     * mapping must stay in step between them.
     */
    public static class FeatureKeys {
        boolean FK_REPORT_LOCATION;
        boolean FK_SHOW_MAP;
        boolean FK_ALLOW_USER_DEACTIVATE;
        boolean FK_ALLOW_LM_CONTACTS;
        boolean FK_ALLOW_LM_GROUPS;
        boolean FK_MESSAGING;

        boolean FK_ALLOW_LOCATION_DISABLE;
        boolean FK_FORCE_DUTY_MODE;
        boolean FK_SHOW_CONTACTS;
        boolean FK_SHOW_GROUPS;
        boolean FK_SHOW_RECENT;
        boolean FK_SHOW_SETTINGS;
        boolean FK_ALLOW_REFRESH;
        boolean FK_ALLOW_DND;
        boolean FK_LOC_TRACKING_ENABLED;
        /**
         * Defaults written here survive deserialization for any key missing from the JSON, because
         * Gson builds this class through FeatureKeysInstanceCreator.
         */
        boolean FK_SEND_DEBUG_LOG = false;
        /**
         * Defaults to true, but the two-argument parse ignores it when the key is absent and
         * copies the DND value instead.
         */
        boolean FK_ALLOW_CALL_BLOCK = true;

        boolean FK_SHOW_CHANNELS = false;
        boolean FK_SINGLE_CHANNEL_ISOLATION = false;
        boolean FK_DEFAULT_CALLEE_AUTO_SELECT = false;

        /**
         * Both keys must be present for these values to be used; if either is missing, the
         * two-argument parse uses FK_REPORT_LOCATION for both.
         */
        boolean FK_REPORT_LOCATION_CALL;
        boolean FK_REPORT_LOCATION_IDLE_PERIODIC;

        boolean FK_ALLOW_GROUP_MESSAGE_BLOCK = false;

        int FK_DEFAULT_VIEW;
        int FK_LOC_TRACKING_SAMPLE_PERIOD;
        int FK_LOC_TRACKING_REPORT_PERIOD;
        int FK_MESSAGE_PURGE_TIME = 0;

        /**
         * A document that omits FK_CLIENT_DEBUG_FILTER gives 31 here, and 31 is then copied to
         * featureKeyInts[5].
         */
        int FK_CLIENT_DEBUG_FILTER = 31;
        int FK_CLIENT_SIDE_RECORDING = 0;
    }

    /**
     * Mirrors "settingsInfo". The parameter objects are rewrapped with new instances in both
     * directions, so the model and this class do not share them, except for the emergencyCall
     * parameters.
     */
    public static class SettingsInfo {
        Configuration.BooleanParameter showAppOnPtt;
        Configuration.BooleanParameter startOnPowerUp;
        Configuration.BooleanParameter foregroundAppOnFlip;
        Configuration.BooleanParameter closeOnFlip;
        Configuration.BooleanParameter startCallWithSpeaker;
        Configuration.BooleanParameter allowBluetooth;
        Configuration.BooleanParameter activateDndInSilentMode;
        Configuration.BooleanParameter activateDndInVibrateMode;

        Configuration.IntParameter alertCallRingTime;
        Configuration.BooleanParameter missedCallEndlessAlert;
        Configuration.IntParameter callPriority;
        Configuration.BooleanParameter foregroundAppOnIncomingCall;
        Configuration.BooleanParameter enableSurveillanceCall;
        Configuration.IntParameter surveillanceCallBrightness;
        Configuration.BooleanParameter disableSoftPtt;
        Configuration.IntParameter displayName;
        Configuration.IntParameter defaultCalleeType;
        Configuration.IntParameter defaultCalleeId;

        Configuration.StringParameter appSwitcher;
        Configuration.StringParameter requestToTalkTarget;

        Configuration.BooleanParameter bluetoothAlwaysOn;
        Configuration.IntParameter allowedScreenOrientations;
        Configuration.BooleanParameter lockSplitScreenSlider;
        Configuration.IntParameter dwellTimer;
        Configuration.BooleanParameter blockPttStartWhenInBackground;
        Configuration.BooleanParameter enablePushToReady;

        Configuration.IntParameter idlePingTimeout;
        Configuration.IntParameter satellitePrimingTimeout;

        EmergencyCall emergencyCall;
        Configuration.SoundProfile defaultSoundProfile;
        Configuration.SoundProfile headsetSoundProfile;
        Configuration.SoundProfile emergencyInitiatorSoundProfile;
        Configuration.SoundProfile emergencyReceiverSoundProfile;
    }

    /**
     * Nested under settingsInfo; its parameter objects are assigned directly in both directions,
     * not wrapped.
     */
    public static class EmergencyCall {
        Configuration.IntParameter groupId;
        Configuration.IntParameter holdTimeStart;
        Configuration.IntParameter holdTimeCancel;
        Configuration.BooleanParameter initiateCall;
    }

    /**
     * The provisioning block embedded in the full configuration. parseProvisionConfigFile does not
     * use this class; it reads Configuration.ProvisionInfo directly.
     */
    public static class ProvisionInfo {
        String configUrl;
        String deviceToken;
    }

    public static class OauthConfig {
        String oauthUrl;
        String accessUrl;
        String configUrl;
    }

    // class for the whole config file
    public static class JsonConfiguration {
        /**
         * Missing or null in the JSON becomes "iso-latin-1" in the model.
         */
        String ENCODING;
        int PROTOCOL_VERSION;
        int CONFIG_UPDATER_VERSION;

        ClientInfo clientInfo;
        VpInfo vpInfo;
        FeatureKeys featureKeys;
        SettingsInfo settingsInfo;
        String[] messageTemplates;
        CallTimers[] callTimers;

        ProvisionInfo provisionInfo;
        OauthConfig oauthConfig;

        /**
         * Uses the model type directly, so the reverse convert hands the model's own QosInfo
         * object to Gson.
         */
        Configuration.QosInfo qosInfo;
        /**
         * Only read; the reverse convert never sets it, so serialized output has no failure block.
         */
        Failure failure;
    }

    /**
     * Gives Gson an explicit way to create FeatureKeys through its constructor, so the field
     * initializers run and keys missing from the JSON keep those defaults.
     */
    public static class FeatureKeysInstanceCreator implements InstanceCreator<FeatureKeys> {
        @Override
        public FeatureKeys createInstance(Type type)
        {
            return new FeatureKeys();
        }
    }

    /**
     * Receives every failure this parser produces, both server-sent failure blocks and the fixed
     * 32767 parse failure.
     */
    private final RealJsonParser.ErrorListener errorListener;
    /**
     * Created once in the constructor with the FeatureKeys creator registered, and reused for
     * every parse and serialization.
     */
    private final Gson gson;

    /**
     * The listener is stored without a check; the parse paths call setFailure on it, so it must be
     * non-null before any failure occurs.
     */
    public RealConfigurationParser(RealJsonParser.ErrorListener errorListener)
    {
        this.errorListener = errorListener;

        GsonBuilder builder = new GsonBuilder();
        FeatureKeysInstanceCreator instanceCreator = new FeatureKeysInstanceCreator();
        builder.registerTypeAdapter(FeatureKeys.class, instanceCreator);
        gson = builder.create();
    }

    /**
     * Builds the JSON form through the reverse convert and then serializes it. Only toJson is
     * inside the try, so an exception thrown while converting reaches the caller, while a
     * serialization error is logged and gives null.
     */
    public String asJsonString(Configuration provisionConfig)
    {
        JsonConfiguration jsonConfiguration = convert(provisionConfig);
        try {
            return gson.toJson(jsonConfiguration, JsonConfiguration.class);
        } catch (Exception e) {
            DebugLog.exception(e);
        }
        return null;
    }

    /**
     * Reads a standalone provisioning document straight into the model's ProvisionInfo. Null input
     * returns null without logging, and a malformed document is logged and also returns null.
     */
    public Configuration.ProvisionInfo parseProvisionConfigFile(String json)
    {
        if (null == json) {
            return null;
        }
        try {
            return gson.fromJson(json, Configuration.ProvisionInfo.class);
        } catch (Exception e) {
            DebugLog.exception(e);
        }
        return null;
    }

    /**
     * Serializes the model's ProvisionInfo as it is, with no conversion step; a Gson error is
     * logged and gives null.
     */
    public String asJsonString(Configuration.ProvisionInfo provisionInfo)
    {
        try {
            return gson.toJson(provisionInfo, Configuration.ProvisionInfo.class);
        } catch (Exception e) {
            DebugLog.exception(e);
        }
        return null;
    }

    /**
     * Returns a new Configuration, or null on any failure. Passing true for both key flags means
     * absent newer keys take the FeatureKeys defaults instead of the fallbacks:
     * FK_ALLOW_CALL_BLOCK becomes true and both location-report keys become false.
     */
    public Configuration parseConfigurationFile(String json)
    {
        if (null == json) {
            return null;
        }
        try {
            JsonConfiguration config = gson.fromJson(json, JsonConfiguration.class);
            if (config != null) {
                Configuration newConfig = new Configuration();
                // A non-null result means the document carried a failure block, which convert has
                // already passed to the listener.
                WebserviceFailureResponse.Failure failure = convert(newConfig, config, true, true);
                if (failure != null) {
                    // The partly built newConfig is dropped, so callers see only null plus the
                    // listener's failure.
                    errorListener.setFailure(failure);
                    return null;
                } else {
                    return newConfig;
                }
            }
        } catch (Exception e) {
            DebugLog.exception(e);
        }
        return null;
    }

    /**
     * Fills a Configuration supplied by the caller and returns null on success or the failure
     * reported. It first checks the raw JSON for the newer feature keys so that older documents
     * get values derived from older keys.
     */
    public WebserviceFailureResponse.Failure parseConfigurationFile(Configuration newConfig, String json)
    {
        if (json != null) {
            boolean hasCallBlockKey = false;
            boolean hasLocationKeys = false;

            try {
                // check which of the newer feature keys are present in the raw JSON
                JsonObject featureKeys = (JsonObject) JsonParser.parseString(json).getAsJsonObject().get("featureKeys");
                if (null != featureKeys) {
                    hasCallBlockKey = featureKeys.has("FK_ALLOW_CALL_BLOCK");
                    hasLocationKeys = featureKeys.has("FK_REPORT_LOCATION_CALL") &&
                        featureKeys.has("FK_REPORT_LOCATION_IDLE_PERIODIC");
                }
            } catch (Exception e) {
                // A failed probe never aborts the parse; the Gson pass below decides whether the
                // document is usable.
                e.printStackTrace();
            }

            try {
                // A document that is the JSON literal null, or is empty, deserializes to null and
                // falls through to the 32767 failure.
                JsonConfiguration config = gson.fromJson(json, JsonConfiguration.class);
                if (config != null) {
                    return convert(newConfig, config, hasCallBlockKey, hasLocationKeys);
                }
            } catch (JsonSyntaxException | NumberFormatException e) {
                DebugLog.exception(e);
            }
        } else {
            // With null input the listener still receives the 32767 failure below, unlike the
            // one-argument overload, which returns null quietly.
            DebugLog.debug0(2, "parseConfigurationFile: NULL");
        }
        // Reached when json is null, when deserializing yields null, when the JSON is malformed,
        // or when GLOBALTOKEN is missing or non-numeric. Each case reports the same fixed code
        // 32767 to the listener and also returns it.
        WebserviceFailureResponse.Failure failure = new WebserviceFailureResponse.Failure();
        failure.code = 32767;
        errorListener.setFailure(failure);
        return failure;
    }

    /**
     * Copies the deserialized document into newConfig section by section and returns null on
     * success. Each optional section is copied only when present, so fields of newConfig for
     * absent sections keep whatever they held before the call. A server failure block
     * short-circuits before anything is written.
     */
    private WebserviceFailureResponse.Failure convert(Configuration newConfig, JsonConfiguration config, boolean hasCallBlockKey, boolean hasLocationKeys)
    {
        // Reports to the listener here; callers may report the same object again.
        if (null != config.failure) {
            WebserviceFailureResponse.Failure failure = new WebserviceFailureResponse.Failure();
            failure.set(config.failure.code, new WebserviceFailureResponse.Details("details", config.failure.details));
            errorListener.setFailure(failure);
            return failure;
        }

        // top level
        newConfig.encoding = config.ENCODING;
        if (null == newConfig.encoding) {
            newConfig.encoding = "iso-latin-1";
        }
        newConfig.protocolVersion = config.PROTOCOL_VERSION;
        newConfig.configUpdaterVersion = config.CONFIG_UPDATER_VERSION;

        // client info
        ClientInfo clientInfo123 = config.clientInfo;
        // Without a clientInfo block every user, server and token field of newConfig is left
        // unchanged, and GLOBALTOKEN is never parsed.
        if (null != clientInfo123) {
            newConfig.username = clientInfo123.USERNAME;
            newConfig.userId = clientInfo123.USERID;
            newConfig.password = clientInfo123.PASSWORD;
            newConfig.firstname = clientInfo123.FIRSTNAME;
            newConfig.lastname = clientInfo123.LASTNAME;
            newConfig.departmentId = clientInfo123.DEPARTMENTID;
            newConfig.department = clientInfo123.DEPARTMENT;
            newConfig.customerId = clientInfo123.CUSTOMERID;
            newConfig.customer = clientInfo123.CUSTOMER;
            try {
                // Integer.parseInt throws NumberFormatException for null as well as for
                // non-digits, so a missing USERTOKEN or "abc" becomes -1, while "42" becomes 42.
                newConfig.userToken = Integer.parseInt(clientInfo123.USERTOKEN);
            } catch (NumberFormatException e) {
                newConfig.userToken = -1;
            }
            // Same object as clientInfo123; the three locals all refer to config.clientInfo.
            ClientInfo clientInfo1 = config.clientInfo;
            newConfig.serverName = clientInfo1.SERVERNAME;
            newConfig.serverNameB = clientInfo1.SERVERNAME_B;
            try {
                // Same rule as USERTOKEN: "5060" gives 5060, while a missing or non-numeric port
                // gives -1.
                newConfig.serverPort = Integer.parseInt(clientInfo1.SERVERPORT);
            } catch (NumberFormatException e) {
                newConfig.serverPort = -1;
            }
            ClientInfo clientInfo = config.clientInfo;
            newConfig.serverUrl = clientInfo.URL;
            if (null != clientInfo.LISTURL) { // do not override built-in default if the server did not send one
                newConfig.listUrl = clientInfo.LISTURL;
            }
            newConfig.configUrl = clientInfo.CONFIGURL;
            newConfig.customTileUrl = clientInfo.CUSTOMTILEURL;
            newConfig.mapViewUrl = clientInfo.MAPVIEWURL;
            newConfig.adhocIdleBargeTimeout = clientInfo.ADHOC_IDLE_BARGE_TIMEOUT;
            newConfig.adhocIdleAlertTimeout = clientInfo.ADHOC_IDLE_ALERT_TIMEOUT;
            // Unlike the other two tokens, there is no fallback here: a missing or non-numeric
            // GLOBALTOKEN throws out of convert. By then the client fields above are already
            // written to newConfig, and no later section has been copied.
            newConfig.globalToken = Integer.parseInt(clientInfo.GLOBALTOKEN);
        }

        // certificate
        VpInfo vpInfo = config.vpInfo;
        // Both certificate fields are overwritten together, and either may become null if its key
        // is absent.
        if (null != vpInfo) {
            newConfig.certificate = vpInfo.CERTIFICATE;
            newConfig.certBundle = vpInfo.CERTBUNDLE;
        }

        // feature keys
        FeatureKeys f = config.featureKeys;
        // newConfig.featureKeys must already exist with at least 29 entries. Indexes 5, 6, 8, 15,
        // 16 and 20 are not written here and keep their previous values.
        if (null != f) {
            newConfig.featureKeys[0] = f.FK_REPORT_LOCATION;
            newConfig.featureKeys[1] = f.FK_SHOW_MAP;
            newConfig.featureKeys[2] = f.FK_ALLOW_USER_DEACTIVATE;
            newConfig.featureKeys[3] = f.FK_ALLOW_LM_CONTACTS;
            newConfig.featureKeys[4] = f.FK_ALLOW_LM_GROUPS;
            newConfig.featureKeys[7] = f.FK_MESSAGING;

            newConfig.featureKeys[9] = f.FK_ALLOW_LOCATION_DISABLE;
            newConfig.featureKeys[10] = f.FK_FORCE_DUTY_MODE;
            newConfig.featureKeys[11] = f.FK_SHOW_CONTACTS;
            newConfig.featureKeys[12] = f.FK_SHOW_GROUPS;
            newConfig.featureKeys[13] = f.FK_SHOW_RECENT;
            newConfig.featureKeys[14] = f.FK_SHOW_SETTINGS;
            newConfig.featureKeys[17] = f.FK_ALLOW_REFRESH;
            newConfig.featureKeys[18] = f.FK_ALLOW_DND;
            newConfig.featureKeys[19] = f.FK_LOC_TRACKING_ENABLED;
            newConfig.featureKeys[21] = f.FK_SEND_DEBUG_LOG;

            // Relies on index 18 having been written above; moving this block earlier would copy a
            // stale DND value. Example: an old document with FK_ALLOW_DND false and no call-block
            // key yields featureKeys[22] false, not the class default of true.
            if (!hasCallBlockKey) {
                Debugger.w("RCP", "FK_ALLOW_CALL_BLOCK not in config. Copy FK_ALLOW_DND setting");
                // without the call block key, take the value of the DND key
                newConfig.featureKeys[22] = newConfig.featureKeys[18];
            } else {
                newConfig.featureKeys[22] = f.FK_ALLOW_CALL_BLOCK;
            }
            newConfig.featureKeys[23] = f.FK_SHOW_CHANNELS;
            newConfig.featureKeys[24] = f.FK_SINGLE_CHANNEL_ISOLATION;
            newConfig.featureKeys[25] = f.FK_DEFAULT_CALLEE_AUTO_SELECT;
            // Needs both new keys. If only FK_REPORT_LOCATION_CALL is present, its value is
            // discarded and indexes 26 and 27 both take featureKeys[0].
            if (!hasLocationKeys) {
                Debugger.w("RCP", "FK_REPORT_LOCATION_CALL/IDLE_PERIODIC not in config. Copy FK_REPORT_LOCATION setting");
                // without the new location keys, take the value of the report location key for both
                newConfig.featureKeys[26] = newConfig.featureKeys[0];
                newConfig.featureKeys[27] = newConfig.featureKeys[0];
            } else {
                newConfig.featureKeys[26] = f.FK_REPORT_LOCATION_CALL;
                newConfig.featureKeys[27] = f.FK_REPORT_LOCATION_IDLE_PERIODIC;
            }
            newConfig.featureKeys[28] = f.FK_ALLOW_GROUP_MESSAGE_BLOCK;

            // featureKeyInts must hold at least 7 entries; index 3 is not written and keeps its
            // previous value.
            newConfig.featureKeyInts[0] = f.FK_DEFAULT_VIEW;
            newConfig.featureKeyInts[1] = f.FK_LOC_TRACKING_SAMPLE_PERIOD;
            newConfig.featureKeyInts[2] = f.FK_LOC_TRACKING_REPORT_PERIOD;
            newConfig.featureKeyInts[4] = f.FK_MESSAGE_PURGE_TIME;
            newConfig.featureKeyInts[5] = f.FK_CLIENT_DEBUG_FILTER;
            newConfig.featureKeyInts[6] = f.FK_CLIENT_SIDE_RECORDING;
        }

        // client settings
        SettingsInfo settings = config.settingsInfo;
        // Without a settingsInfo block none of the settings, sound profiles or emergency-call
        // values in newConfig are touched.
        if (null != settings) {
            // booleans
            newConfig.showAppOnPtt = new Configuration.BooleanParameter(settings.showAppOnPtt);
            newConfig.startOnPowerUp = new Configuration.BooleanParameter(config.settingsInfo.startOnPowerUp);
            newConfig.foregroundAppOnFlip = new Configuration.BooleanParameter(config.settingsInfo.foregroundAppOnFlip);
            newConfig.closeOnFlip = new Configuration.BooleanParameter(config.settingsInfo.closeOnFlip);
            newConfig.startCallWithSpeaker = new Configuration.BooleanParameter(config.settingsInfo.startCallWithSpeaker);
            newConfig.allowBluetooth = new Configuration.BooleanParameter(config.settingsInfo.allowBluetooth);
            newConfig.activateDndInSilentMode = new Configuration.BooleanParameter(config.settingsInfo.activateDndInSilentMode);
            newConfig.activateDndInVibrateMode = new Configuration.BooleanParameter(config.settingsInfo.activateDndInVibrateMode);
            // ints
            newConfig.alertCallRingTime = new Configuration.IntParameter(config.settingsInfo.alertCallRingTime);
            newConfig.missedCallEndlessAlert = new Configuration.BooleanParameter(config.settingsInfo.missedCallEndlessAlert);
            newConfig.callPriority = new Configuration.IntParameter(config.settingsInfo.callPriority);
            newConfig.foregroundAppOnIncomingCall = new Configuration.BooleanParameter(config.settingsInfo.foregroundAppOnIncomingCall);
            newConfig.enableSurveillanceCall = new Configuration.BooleanParameter(config.settingsInfo.enableSurveillanceCall);
            newConfig.surveillanceCallBrightness = new Configuration.IntParameter(config.settingsInfo.surveillanceCallBrightness);
            newConfig.disableSoftPtt = new Configuration.BooleanParameter(config.settingsInfo.disableSoftPtt);
            newConfig.displayName = new Configuration.IntParameter(config.settingsInfo.displayName);
            newConfig.defaultCalleeType = new Configuration.IntParameter(config.settingsInfo.defaultCalleeType);
            newConfig.defaultCalleeId = new Configuration.IntParameter(config.settingsInfo.defaultCalleeId);

            // package names
            newConfig.appSwitcher = new Configuration.StringParameter(config.settingsInfo.appSwitcher);
            newConfig.requestToTalkTarget = new Configuration.StringParameter(config.settingsInfo.requestToTalkTarget);
            newConfig.bluetoothAlwaysOn = new Configuration.BooleanParameter(config.settingsInfo.bluetoothAlwaysOn);
            newConfig.allowedScreenOrientations = new Configuration.IntParameter(config.settingsInfo.allowedScreenOrientations);
            newConfig.lockSplitScreenSlider = new Configuration.BooleanParameter(config.settingsInfo.lockSplitScreenSlider);
            newConfig.dwellTimer = new Configuration.IntParameter(config.settingsInfo.dwellTimer);

            newConfig.blockPttStartWhenInBackground = new Configuration.BooleanParameter(config.settingsInfo.blockPttStartWhenInBackground);
            newConfig.enablePushToReady = new Configuration.BooleanParameter(config.settingsInfo.enablePushToReady);

            newConfig.idlePingTimeout = new Configuration.IntParameter(config.settingsInfo.idlePingTimeout);
            newConfig.satellitePrimingTimeout = new Configuration.IntParameter(config.settingsInfo.satellitePrimingTimeout);

            // The four parameter objects are assigned by reference rather than wrapped, so
            // newConfig.emergencyCall shares them with the deserialized document.
            if (settings.emergencyCall != null) {
                newConfig.emergencyCall = new Configuration.EmergencyCall();
                newConfig.emergencyCall.groupId = settings.emergencyCall.groupId;
                newConfig.emergencyCall.holdTimeStart = settings.emergencyCall.holdTimeStart;
                newConfig.emergencyCall.holdTimeCancel = settings.emergencyCall.holdTimeCancel;
                newConfig.emergencyCall.initiateCall = settings.emergencyCall.initiateCall;
            }

            // Default and headset profiles are wrapped unconditionally, even when absent from the
            // JSON; the two emergency profiles below are replaced only when present.
            newConfig.defaultSoundProfile = new Configuration.SoundProfile(config.settingsInfo.defaultSoundProfile);
            newConfig.headsetSoundProfile = new Configuration.SoundProfile(config.settingsInfo.headsetSoundProfile);

            Configuration.SoundProfile emergencyInitiatorSoundProfile = config.settingsInfo.emergencyInitiatorSoundProfile;
            if (null != emergencyInitiatorSoundProfile) {
                newConfig.emergencyInitiatorSoundProfile = new Configuration.SoundProfile(emergencyInitiatorSoundProfile);
            }
            Configuration.SoundProfile emergencyReceiverSoundProfile = config.settingsInfo.emergencyReceiverSoundProfile;
            if (null != emergencyReceiverSoundProfile) {
                newConfig.emergencyReceiverSoundProfile = new Configuration.SoundProfile(emergencyReceiverSoundProfile);
            }
        }

        // The array itself is assigned, not copied; a document without templates leaves the
        // existing ones in place.
        if (config.messageTemplates != null) {
            newConfig.messageTemplates = config.messageTemplates;
        }

        if (null != config.provisionInfo) {
            newConfig.provisionInfo = new Configuration.ProvisionInfo();
            newConfig.provisionInfo.configUrl = config.provisionInfo.configUrl;
            newConfig.provisionInfo.deviceToken = config.provisionInfo.deviceToken;
        }
        if (null != config.oauthConfig) {
            newConfig.oauthConfig = new Configuration.OauthConfig();
            newConfig.oauthConfig.oauthUrl = config.oauthConfig.oauthUrl;
            newConfig.oauthConfig.accessUrl = config.oauthConfig.accessUrl;
            newConfig.oauthConfig.configUrl = config.oauthConfig.configUrl;
        }
        // Copies the three QoS values into a new model object instead of keeping the deserialized
        // one.
        if (null != config.qosInfo) {
            newConfig.qosInfo = new Configuration.QosInfo();
            newConfig.qosInfo.signalingToS = config.qosInfo.signalingToS;
            newConfig.qosInfo.voiceToS = config.qosInfo.voiceToS;
            newConfig.qosInfo.jitterBufferDuration = config.qosInfo.jitterBufferDuration;
        }

        // Assigned by reference like messageTemplates; an absent array keeps the previous timers.
        if (null != config.callTimers) {
            newConfig.callTimers = config.callTimers;
        }

        // Null signals success to both parse entry points.
        return null;
    }

    /**
     * Builds the JSON mirror of a Configuration for asJsonString. It writes the fixed index-to-key
     * mapping back and turns the int tokens and port into strings, so the output can be parsed
     * again by the methods above.
     */
    private JsonConfiguration convert(Configuration provisionConfig)
    {
        JsonConfiguration config = new JsonConfiguration();

        config.ENCODING = provisionConfig.encoding;
        config.PROTOCOL_VERSION = provisionConfig.protocolVersion;
        config.CONFIG_UPDATER_VERSION = provisionConfig.configUpdaterVersion;

        config.clientInfo = new ClientInfo();
        config.clientInfo.USERNAME = provisionConfig.username;
        config.clientInfo.USERID = provisionConfig.userId;
        config.clientInfo.PASSWORD = provisionConfig.password;
        config.clientInfo.FIRSTNAME = provisionConfig.firstname;
        config.clientInfo.LASTNAME = provisionConfig.lastname;
        config.clientInfo.DEPARTMENTID = provisionConfig.departmentId;
        config.clientInfo.DEPARTMENT = provisionConfig.department;
        config.clientInfo.CUSTOMERID = provisionConfig.customerId;
        config.clientInfo.CUSTOMER = provisionConfig.customer;

        // A -1 token from a failed parse is written as "-1" and parses back to -1. globalToken
        // below is likewise written as digits, so a serialized configuration always passes the
        // GLOBALTOKEN parse.
        config.clientInfo.USERTOKEN = Integer.toString(provisionConfig.userToken);
        config.clientInfo.SERVERNAME = provisionConfig.serverName;
        config.clientInfo.SERVERNAME_B = provisionConfig.serverNameB;
        config.clientInfo.SERVERPORT = Integer.toString(provisionConfig.serverPort);
        config.clientInfo.URL = provisionConfig.serverUrl;
        config.clientInfo.LISTURL = provisionConfig.listUrl;
        config.clientInfo.CONFIGURL = provisionConfig.configUrl;
        config.clientInfo.CUSTOMTILEURL = provisionConfig.customTileUrl;
        config.clientInfo.MAPVIEWURL = provisionConfig.mapViewUrl;
        config.clientInfo.ADHOC_IDLE_BARGE_TIMEOUT = provisionConfig.adhocIdleBargeTimeout;
        config.clientInfo.ADHOC_IDLE_ALERT_TIMEOUT = provisionConfig.adhocIdleAlertTimeout;
        config.clientInfo.GLOBALTOKEN = Integer.toString(provisionConfig.globalToken);

        // The vpInfo block exists only if at least one certificate field is non-null; otherwise
        // Gson leaves the key out.
        if (null != provisionConfig.certificate || null != provisionConfig.certBundle) {
            config.vpInfo = new VpInfo();
            config.vpInfo.CERTIFICATE = provisionConfig.certificate;
            config.vpInfo.CERTBUNDLE = provisionConfig.certBundle;
        }

        // Always created, so the output always has a featureKeys object. If either model array is
        // null, the matching fields keep their class defaults, such as 31 for
        // FK_CLIENT_DEBUG_FILTER.
        config.featureKeys = new FeatureKeys();
        // All boolean fields are primitives and always serialized, so a document written here
        // contains FK_ALLOW_CALL_BLOCK and both location keys, and the two-argument parse then
        // reads them directly instead of using the fallbacks.
        if (null != provisionConfig.featureKeys) {
            config.featureKeys.FK_REPORT_LOCATION = provisionConfig.featureKeys[0];
            config.featureKeys.FK_SHOW_MAP = provisionConfig.featureKeys[1];
            config.featureKeys.FK_ALLOW_USER_DEACTIVATE = provisionConfig.featureKeys[2];
            config.featureKeys.FK_ALLOW_LM_CONTACTS = provisionConfig.featureKeys[3];
            config.featureKeys.FK_ALLOW_LM_GROUPS = provisionConfig.featureKeys[4];
            config.featureKeys.FK_MESSAGING = provisionConfig.featureKeys[7];

            config.featureKeys.FK_ALLOW_LOCATION_DISABLE = provisionConfig.featureKeys[9];
            config.featureKeys.FK_FORCE_DUTY_MODE = provisionConfig.featureKeys[10];
            config.featureKeys.FK_SHOW_CONTACTS = provisionConfig.featureKeys[11];
            config.featureKeys.FK_SHOW_GROUPS = provisionConfig.featureKeys[12];
            config.featureKeys.FK_SHOW_RECENT = provisionConfig.featureKeys[13];
            config.featureKeys.FK_SHOW_SETTINGS = provisionConfig.featureKeys[14];
            config.featureKeys.FK_ALLOW_REFRESH = provisionConfig.featureKeys[17];
            config.featureKeys.FK_ALLOW_DND = provisionConfig.featureKeys[18];
            config.featureKeys.FK_LOC_TRACKING_ENABLED = provisionConfig.featureKeys[19];
            config.featureKeys.FK_SEND_DEBUG_LOG = provisionConfig.featureKeys[21];
            config.featureKeys.FK_ALLOW_CALL_BLOCK = provisionConfig.featureKeys[22];
            config.featureKeys.FK_SHOW_CHANNELS = provisionConfig.featureKeys[23];
            config.featureKeys.FK_SINGLE_CHANNEL_ISOLATION = provisionConfig.featureKeys[24];
            config.featureKeys.FK_DEFAULT_CALLEE_AUTO_SELECT = provisionConfig.featureKeys[25];
            config.featureKeys.FK_REPORT_LOCATION_CALL = provisionConfig.featureKeys[26];
            config.featureKeys.FK_REPORT_LOCATION_IDLE_PERIODIC = provisionConfig.featureKeys[27];
            config.featureKeys.FK_ALLOW_GROUP_MESSAGE_BLOCK = provisionConfig.featureKeys[28];
        }
        if (null != provisionConfig.featureKeyInts) {
            config.featureKeys.FK_DEFAULT_VIEW = provisionConfig.featureKeyInts[0];
            config.featureKeys.FK_LOC_TRACKING_SAMPLE_PERIOD = provisionConfig.featureKeyInts[1];
            config.featureKeys.FK_LOC_TRACKING_REPORT_PERIOD = provisionConfig.featureKeyInts[2];
            config.featureKeys.FK_MESSAGE_PURGE_TIME = provisionConfig.featureKeyInts[4];
            config.featureKeys.FK_CLIENT_DEBUG_FILTER = provisionConfig.featureKeyInts[5];
            config.featureKeys.FK_CLIENT_SIDE_RECORDING = provisionConfig.featureKeyInts[6];
        }

        // settingsInfo is always emitted and every parameter is wrapped, whether or not the model
        // values were set.
        config.settingsInfo = new SettingsInfo();

        // booleans
        config.settingsInfo.showAppOnPtt = new Configuration.BooleanParameter(provisionConfig.showAppOnPtt);
        config.settingsInfo.startOnPowerUp = new Configuration.BooleanParameter(provisionConfig.startOnPowerUp);
        config.settingsInfo.foregroundAppOnFlip = new Configuration.BooleanParameter(provisionConfig.foregroundAppOnFlip);
        config.settingsInfo.closeOnFlip = new Configuration.BooleanParameter(provisionConfig.closeOnFlip);
        config.settingsInfo.startCallWithSpeaker = new Configuration.BooleanParameter(provisionConfig.startCallWithSpeaker);
        config.settingsInfo.allowBluetooth = new Configuration.BooleanParameter(provisionConfig.allowBluetooth);
        config.settingsInfo.activateDndInSilentMode = new Configuration.BooleanParameter(provisionConfig.activateDndInSilentMode);
        config.settingsInfo.activateDndInVibrateMode = new Configuration.BooleanParameter(provisionConfig.activateDndInVibrateMode);
        // ints
        config.settingsInfo.alertCallRingTime = new Configuration.IntParameter(provisionConfig.alertCallRingTime);
        config.settingsInfo.missedCallEndlessAlert = new Configuration.BooleanParameter(provisionConfig.missedCallEndlessAlert);
        config.settingsInfo.callPriority = new Configuration.IntParameter(provisionConfig.callPriority);
        config.settingsInfo.foregroundAppOnIncomingCall = new Configuration.BooleanParameter(provisionConfig.foregroundAppOnIncomingCall);
        config.settingsInfo.enableSurveillanceCall = new Configuration.BooleanParameter(provisionConfig.enableSurveillanceCall);
        config.settingsInfo.surveillanceCallBrightness = new Configuration.IntParameter(provisionConfig.surveillanceCallBrightness);
        config.settingsInfo.disableSoftPtt = new Configuration.BooleanParameter(provisionConfig.disableSoftPtt);
        config.settingsInfo.displayName = new Configuration.IntParameter(provisionConfig.displayName);
        config.settingsInfo.defaultCalleeType = new Configuration.IntParameter(provisionConfig.defaultCalleeType);
        config.settingsInfo.defaultCalleeId = new Configuration.IntParameter(provisionConfig.defaultCalleeId);

        // package names
        config.settingsInfo.appSwitcher = new Configuration.StringParameter(provisionConfig.appSwitcher);
        config.settingsInfo.requestToTalkTarget = new Configuration.StringParameter(provisionConfig.requestToTalkTarget);
        config.settingsInfo.bluetoothAlwaysOn = new Configuration.BooleanParameter(provisionConfig.bluetoothAlwaysOn);
        config.settingsInfo.allowedScreenOrientations = new Configuration.IntParameter(provisionConfig.allowedScreenOrientations);
        config.settingsInfo.lockSplitScreenSlider = new Configuration.BooleanParameter(provisionConfig.lockSplitScreenSlider);
        config.settingsInfo.dwellTimer = new Configuration.IntParameter(provisionConfig.dwellTimer);

        config.settingsInfo.blockPttStartWhenInBackground = new Configuration.BooleanParameter(provisionConfig.blockPttStartWhenInBackground);
        config.settingsInfo.enablePushToReady = new Configuration.BooleanParameter(provisionConfig.enablePushToReady);

        config.settingsInfo.idlePingTimeout = new Configuration.IntParameter(provisionConfig.idlePingTimeout);
        config.settingsInfo.satellitePrimingTimeout = new Configuration.IntParameter(provisionConfig.satellitePrimingTimeout);

        // Here all four profiles are wrapped unconditionally, unlike the parse direction, which
        // wraps the emergency profiles only when present.
        config.settingsInfo.defaultSoundProfile = new Configuration.SoundProfile(provisionConfig.defaultSoundProfile);
        config.settingsInfo.headsetSoundProfile = new Configuration.SoundProfile(provisionConfig.headsetSoundProfile);
        config.settingsInfo.emergencyInitiatorSoundProfile = new Configuration.SoundProfile(provisionConfig.emergencyInitiatorSoundProfile);
        config.settingsInfo.emergencyReceiverSoundProfile = new Configuration.SoundProfile(provisionConfig.emergencyReceiverSoundProfile);
        // The model's array is shared with the mirror object, not copied.
        config.messageTemplates = provisionConfig.messageTemplates;

        if (provisionConfig.provisionInfo != null) {
            config.provisionInfo = new ProvisionInfo();
            config.provisionInfo.configUrl = provisionConfig.provisionInfo.configUrl;
            config.provisionInfo.deviceToken = provisionConfig.provisionInfo.deviceToken;
        }

        if (provisionConfig.oauthConfig != null) {
            config.oauthConfig = new OauthConfig();
            config.oauthConfig.oauthUrl = provisionConfig.oauthConfig.oauthUrl;
            config.oauthConfig.accessUrl = provisionConfig.oauthConfig.accessUrl;
            config.oauthConfig.configUrl = provisionConfig.oauthConfig.configUrl;
        }
        // Passed by reference; a null qosInfo is simply left out of the output.
        config.qosInfo = provisionConfig.qosInfo;

        // As in the parse direction, the emergency-call parameter objects are shared rather than
        // wrapped.
        if (provisionConfig.emergencyCall != null) {
            config.settingsInfo.emergencyCall = new EmergencyCall();
            config.settingsInfo.emergencyCall.groupId = provisionConfig.emergencyCall.groupId;
            config.settingsInfo.emergencyCall.holdTimeStart = provisionConfig.emergencyCall.holdTimeStart;
            config.settingsInfo.emergencyCall.holdTimeCancel = provisionConfig.emergencyCall.holdTimeCancel;
            config.settingsInfo.emergencyCall.initiateCall = provisionConfig.emergencyCall.initiateCall;
        }

        // Shared by reference, like messageTemplates and qosInfo.
        config.callTimers = provisionConfig.callTimers;

        return config;
    }
}
