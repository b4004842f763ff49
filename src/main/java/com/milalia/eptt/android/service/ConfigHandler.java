/*
 * Stores the app's configuration and provisioning data as keystore-encrypted private files and
 * caches the parsed objects in the config and provisionInfo fields. Reads go readFile, then
 * KeyStoreHelper.decryptString, then the configuration parser; writes go the parser, then
 * writeConfigFile, which encrypts under a named key alias before writing. A file whose key is
 * missing or whose JSON will not parse is deleted and its key removed. getConfig and
 * getProvisionInfo load lazily; clear, deleteConfig and deleteProvisionConfig drop the cache.
 * saveConfig records a build version in shared preferences that getConfig checks on every load,
 * and service must be set before the paths that reach the core service.
 */
package com.milalia.eptt.android.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.keystore.KeyStoreHelper;
import com.milalia.eptt.android.service.LogUtil;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.FeatureKey;
import com.milalia.eptt.core.common.FeatureKeyInt;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.RealJsonParser;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class ConfigHandler {
    private static final String TAG = "CH";

    /**
     * Holds the shared preferences where saveConfig records the build number and version string
     * that getConfig reads back.
     */
    public final ServiceStateManager preferences;
    public final Context context;
    /**
     * Cached configuration; null means not loaded yet or deleted, and getConfig then reads
     * config.enc again.
     */
    public Configuration config;
    /**
     * Cached provision info, filled lazily by getProvisionInfo through readProvisionConfig and set
     * back to null by clear and deleteProvisionConfig.
     */
    public Configuration.ProvisionInfo provisionInfo;
    /**
     * Cleared only after a successful saveConfig; nothing in this class sets it to true.
     */
    public boolean dirty = false;
    public boolean pending = false;
    public final RealJsonParser jsonParser;
    /**
     * Not set by the constructor; deleteConfig, deleteProvisionConfig and a loading getConfig
     * dereference it, so it must be assigned before those are called.
     */
    public ServiceListenerAdapter service;

    /** Whether provisioning may use this store; stopCore turns it off. */
    public boolean enabled = true;

    public ConfigHandler(Context context,
                  RealJsonParser jsonParser,
                  ServiceStateManager preferences) {
        this.context = context;
        this.jsonParser = jsonParser;
        this.preferences = preferences;
    }

    /** Makes config the store's current configuration. */
    public final synchronized void applyConfig(Configuration config) {
        // Only replaces the cached object: nothing is written to disk, and because config is now
        // non-null getConfig returns it without the partner name, version check or
        // service.applyConfiguration it runs on a load.
        this.config = config;
    }

    /** Turns provisioning through this store on or off. */
    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Forgets the cached configuration and provision info; the files stay and load again on demand. */
    public final synchronized void clear() {
        // The next getConfig reads config.enc again and reruns the version check and
        // service.applyConfiguration; the next getProvisionInfo rereads provision.enc.
        config = null;
        provisionInfo = null;
    }

    /**
     * Deletes the live config and, for non-OAuth configs, first copies it to a per-user backup
     * named after customer, department and user ids. The copy has both tokens zeroed, so a
     * restored config is refetched. After that the service's error bit 4 (no configuration) is set
     * and a state update is posted.
     */
    public final synchronized void deleteConfig() {
        Debugger.w(TAG, "deleteConfig");
        // A separate file from config.enc, removed on every call whether or not a backup is made.
        context.deleteFile("configfile");
        // Make a backup of the config file so that it can be restored if the
        // same user is reprovisioned.
        if (config != null && config.oauthConfig == null) {
            // Drops cached provision info and provision.enc but keeps the key file.
            deleteProvisionConfig(false);
            Debugger.w(TAG, "Attempt backupConfig, config==null?" + (config == null ? "Yes" : "No"));
            if (config != null) {
                Debugger.i(TAG, "Attempt backupConfig for customerid=" + config.customerId + ", deptid=" + config.departmentId + ", uid=" + config.userId);
                // The backup comes from the saved file, not the in-memory object, so unsaved
                // changes are not in it; only its file name uses the in-memory ids.
                Configuration configBackup = loadConfig("config.enc");
                if (configBackup != null) {
                    configBackup.userToken = 0;
                    configBackup.globalToken = 0;
                    String json = jsonParser.getConfigurationParser().asJsonString(configBackup);
                    if (json != null) {
                        // For customer 12, department 3 and user 45 the backup is
                        // config.enc.12-3-45, encrypted under the same alias as the live file so
                        // loadConfig can read it in restoreConfig.
                        if (!writeConfigFile("config.enc" + "." + config.customerId + "-"
                                + config.departmentId + "-" + config.userId, json, "config_key_json")) {
                            Debugger.e(TAG, "error backing up config file, save failed.");
                        } else {
                            // The older backup named after the password is removed only once the
                            // per-user backup has been written.
                            context.deleteFile("config.enc" + "." + config.password);
                        }
                    } else {
                        Debugger.e(TAG, "error backing up config file, json packer failed.");
                    }
                } else {
                    Debugger.e(TAG, "error backing up config file, no config.");
                }
            }
        }
        // The live file goes on every path, even when the backup failed or was skipped for an
        // OAuth config.
        context.deleteFile("config.enc");
        config = null;
        CoreServiceManager core = service.service;
        core.updateErrorBits(4, 0);
        core.postStateUpdate();
    }

    /**
     * Loads a backup into config only: the per-user name is tried first, then the name built from
     * provisionBackupCode, e.g. ids 12, 3, 45 give config.enc.12-3-45, else config.enc.<code>.
     * Nothing is written to config.enc until saveConfig, and since config becomes non-null,
     * getConfig returns it without its load-time version check. Backups made by deleteConfig carry
     * zeroed tokens. If neither file loads, config is left null.
     */
    public final synchronized void restoreConfig(String provisionBackupCode, int oldCustId, int oldDeptId, int oldUserId) {
        Debugger.i(TAG, "Attempt restoreConfig for customerid=" + oldCustId + ", deptid=" + oldDeptId + ", uid=" + oldUserId);
        String backupConfigName = "config.enc" + "." + oldCustId + "-" + oldDeptId + "-" + oldUserId;
        config = loadConfig(backupConfigName);
        if (config == null) {
            Debugger.i(TAG, "Attempt restoreConfig for activationCode: " + "config.enc" + "." + DebugLog.beSensitive(provisionBackupCode));
            backupConfigName = "config.enc" + "." + provisionBackupCode;
            config = loadConfig(backupConfigName);
        }
        // The code-named backup is deleted whichever file was used, while the per-user backup is
        // kept for a later restore.
        context.deleteFile("config.enc" + "." + provisionBackupCode);
    }

    /**
     * andKeyFile also removes keyfileE, but only when the core service has a debugManager; a
     * failed delete there is ignored.
     */
    public final synchronized void deleteProvisionConfig(boolean andKeyFile) {
        LogUtil.logFlag("deleteProvisionConfig: ", TAG, andKeyFile);
        provisionInfo = null;
        context.deleteFile("provision.enc");
        if (service.service.debugManager != null) {
            if (andKeyFile) {
                try {
                    service.service.debugManager.context.deleteFile("keyfileE");
                } catch (Exception e) {/* ignore */}
            }
        }
    }

    /**
     * Loads config.enc only when nothing is cached, and returns null if it cannot be read; the
     * partner name, headset migration, version check, logging and service.applyConfiguration run
     * once per load, never on cached returns.
     */
    public final synchronized Configuration getConfig() {
        if (config == null) {
            config = loadConfig("config.enc");

            if (config != null) {
                applyPartnerDisplayName(config);

                // headset type 2 is migrated to type 5
                if (config.headsetSoundProfile.headsetType.use == 2) {
                    config.headsetSoundProfile.headsetType.use = 5;
                }
                // Read only for the log line below.
                int configVersionChanged = preferences.prefs.getInt("newConfigBuildNumber", -1);
                String configVersionStr = preferences.prefs.getString("newConfigBuildVersion", null);
                // This string has to equal the one saveConfig writes, or every load will zero the
                // tokens.
                final String capVersion = "3.5.1.2290"; //this needs to match the format of the configVersionStr
                int[] configVersion = null;
                int[] newVer = null;
                // A missing stored version means saveConfig has never succeeded here; a
                // non-numeric component makes Integer.parseInt throw NumberFormatException out of
                // this method.
                if (configVersionStr != null) {
                    String[] cv = configVersionStr.split("\\.");
                    if (cv != null) {
                        configVersion = new int[cv.length];
                        for (int i = 0; i < cv.length; i++) {
                            configVersion[i] = Integer.parseInt(cv[i]);
                        }
                    }
                }
                String[] nv = capVersion.split("\\.");
                if (nv != null) {
                    newVer = new int[nv.length];
                    for (int i = 0; i < nv.length; i++) {
                        newVer[i] = Integer.parseInt(nv[i]);
                    }
                }

                boolean doUpgrade = false;
                // Any component that differs forces the update; e.g. a stored 3.5.1.2289 against
                // 3.5.1.2290 matches three parts, then the fourth gives -1 and sets doUpgrade,
                // while a stored 3.5.1.2290 leaves it false.
                if (((configVersion != null) && (newVer != null)) && (configVersion.length == newVer.length)) {
                    for (int i = 0; i < configVersion.length; i++) {
                        int diff = configVersion[i] - newVer[i];
                        if (diff > 0) { // stored config comes from a newer build
                            doUpgrade = true;
                            break;
                        }
                        if (diff < 0) {
                            doUpgrade = true;
                            break;
                        }
                        // diff == 0 look to next
                    }
                } else {
                    // A missing version or a different number of parts, such as 3.5.1 against four
                    // parts, also forces the update.
                    doUpgrade = (configVersion == null) || (newVer == null) || (configVersion.length - newVer.length != 0);
                }
                if (doUpgrade) {
                    Debugger.w(TAG, "Version number mismatch. Force config update. " + configVersionStr + " != " + capVersion);
                    // Zeroed tokens are how the configuration is marked for fetching again, as
                    // with the backups in deleteConfig.
                    config.userToken = 0;
                    config.globalToken = 0;
                    Debugger.w(TAG, "doConfigVersionChangeCheck: " + configVersionChanged + ", " + config + ", " + provisionInfo);
                }
                logConfig();
                // Hands the freshly loaded configuration to the service, so service must be set by
                // now.
                service.applyConfiguration(config);
            }
        }

        return config;
    }

    /**
     * msg is only logged. Unlike getConfig this sets config straight from the file, with no
     * partner name, version check or service.applyConfiguration, and overwrites any cached object.
     * The decrypted JSON is returned even when parsing failed and config is null.
     */
    public final synchronized String readConfig(String msg) {
        Debugger.i(TAG, "readConfig from " + msg);
        String configJson = readFile("config.enc");
        if (configJson != null) {
            Debugger.i(TAG, "Read new config. Try to decrypt it.");
            if (!KeyStoreHelper.hasKey("config_key_json")) {
                Debugger.i(TAG, "config key not present. We can't decrypt. Nuke it.");
                KeyStoreHelper.removeKey("config_key_json");
                try {
                    context.deleteFile("config.enc");
                } catch (Exception e) {/* ignore */}
                configJson = null;
            } else {
                configJson = KeyStoreHelper.decryptString(configJson, "config_key_json");
            }
        }
        if (configJson != null) {
            config = jsonParser.getConfigurationParser().parseConfigurationFile(configJson);
            if (config == null) {
                Debugger.e(TAG, "Exception parsing provision json. Nuke it.");
                KeyStoreHelper.removeKey("config_key_json");
                try {
                    context.deleteFile("config.enc");
                } catch (Exception e) {/* ignore */}
            }
        } else {
            Debugger.w(TAG, "No config");
            config = null;
        }
        return configJson;
    }

    /**
     * Not synchronized; while the result is null each call reads the file again, and null is
     * returned when there is no readable provision file.
     */
    public final Configuration.ProvisionInfo getProvisionInfo() {
        if (provisionInfo == null) {
            readProvisionConfig();
        }
        return provisionInfo;
    }

    /**
     * Uses its own key alias, so removing it on a bad provision file leaves config files readable.
     * Sets provisionInfo and returns the decrypted JSON, which stays non-null when parsing fails.
     */
    public final synchronized String readProvisionConfig() {
        String provisionJson = readFile("provision.enc");
        if (provisionJson != null) {
            Debugger.i(TAG, "Read new provision config. Try to decrypt it.");
            if (!KeyStoreHelper.hasKey("config_key_json_provision")) {
                Debugger.i(TAG, "Provision key not present. We can't decrypt. Nuke it.");
                KeyStoreHelper.removeKey("config_key_json_provision");
                try {
                    context.deleteFile("provision.enc");
                } catch (Exception e) {/* ignore */}
                provisionJson = null;
            } else {
                provisionJson = KeyStoreHelper.decryptString(provisionJson, "config_key_json_provision");
            }
        }
        if (provisionJson != null) {
            provisionInfo = jsonParser.getConfigurationParser().parseProvisionConfigFile(provisionJson);
            if (provisionInfo == null) {
                Debugger.e(TAG, "Exception parsing provision json. Nuke it.");
                KeyStoreHelper.removeKey("config_key_json_provision");
                try {
                    context.deleteFile("provision.enc");
                } catch (Exception e) {/* ignore */}
            }
        } else {
            Debugger.w(TAG, "No provision config");
            provisionInfo = null;
        }
        return provisionJson;
    }

    /**
     * Not synchronized. On a successful write it records the build number and version that
     * getConfig compares against, clears dirty and removes the password-named backup; on failure
     * none of these change.
     */
    public final void saveConfig() {
        Debugger.i(TAG, "saveConfig");
        if (config != null) {
            String configJson = jsonParser.getConfigurationParser().asJsonString(config);
            if (writeConfigFile("config.enc", configJson, "config_key_json")) {
                SharedPreferences.Editor mrEditor = preferences.prefs.edit();
                // The number is only logged by getConfig and logConfig; the version string below
                // is what decides whether the tokens are zeroed.
                mrEditor.putInt("newConfigBuildNumber", 2290);
                mrEditor.apply();
                //add a CAPVer to SharedPreferences here to force config pull
                SharedPreferences.Editor ed = preferences.prefs.edit();//edit the prefs
                // Has to match capVersion in getConfig, or each load after a save forces an
                // update.
                ed.putString("newConfigBuildVersion", "3.5.1.2290");
                ed.apply();
                dirty = false;
                String oldBackupConfigName = "config.enc" + "." + config.password;
                context.deleteFile(oldBackupConfigName);
            }
        } else {
            Debugger.w(TAG, "No config to be saved");
        }
    }

    /**
     * unlockCode is used as a file name in private storage. Returns the parsed configuration or
     * null and never touches the config field.
     */
    public final Configuration loadConfig(String unlockCode) {
        Configuration c = null;
        String encData = readFile(unlockCode);
        String configData = null;
        if (encData != null) {
            if (KeyStoreHelper.hasKey("config_key_json")) {
                configData = KeyStoreHelper.decryptString(encData, "config_key_json");
            } else {
                Debugger.w(TAG, "Config key not present. We can't decrypt. Nuke it.");
                // Removing the shared alias makes every file encrypted under it unreadable, so
                // later reads of the live file or a backup also find no key and delete it.
                KeyStoreHelper.removeKey("config_key_json");
                try {
                    context.deleteFile(unlockCode);
                } catch (Exception e) {/* ignore */}
                configData = null;
            }
        }
        if (configData != null) {
            Debugger.s(TAG, "ConfigJSON: " + configData);

            c = jsonParser.getConfigurationParser().parseConfigurationFile(configData);
            if (c == null) {
                Debugger.e(TAG, "Exception parsing config json. Nuke it.");
                // Removes the alias shared with the live file and the per-user backups, not only
                // the one for this file.
                KeyStoreHelper.removeKey("config_key_json");
                try {
                    context.deleteFile(unlockCode);
                } catch (Exception e) {/* ignore */}
            }
        } else {
            Debugger.w(TAG, "No config");
        }
        return c;
    }

    /**
     * Copies each setting's use value from newProfile into oldProfile only where oldProfile shows
     * that setting; hidden settings keep their old value. E.g. with toneGain shown and use 3
     * against 5, it becomes 5 and a log line is written; with toneGain hidden it stays 3.
     */
    public final synchronized void updateSoundProfile(Configuration.SoundProfile oldProfile,
                                   Configuration.SoundProfile newProfile) {
        if (oldProfile.callVolume.show
                && oldProfile.callVolume.use != newProfile.callVolume.use) {
            Debugger.v(TAG, "Update callVolume from "
                    + oldProfile.callVolume.use + " to " + newProfile.callVolume.use);
            oldProfile.callVolume.use = newProfile.callVolume.use;
        }
        if (oldProfile.ringOnIncomingCall.show
                && oldProfile.ringOnIncomingCall.use != newProfile.ringOnIncomingCall.use) {
            Debugger.v(TAG, "Update ringOnIncomingCall from "
                    + oldProfile.ringOnIncomingCall.use + " to "
                    + newProfile.ringOnIncomingCall.use);
            oldProfile.ringOnIncomingCall.use = newProfile.ringOnIncomingCall.use;
        }
        if (oldProfile.vibrateOnIncomingCall.show
                && oldProfile.vibrateOnIncomingCall.use
                != newProfile.vibrateOnIncomingCall.use) {
            Debugger.v(TAG, "Update vibrateOnIncomingCall from "
                    + oldProfile.vibrateOnIncomingCall.use + " to "
                    + newProfile.vibrateOnIncomingCall.use);
            oldProfile.vibrateOnIncomingCall.use = newProfile.vibrateOnIncomingCall.use;
        }
        if (oldProfile.toneGain.show
                && oldProfile.toneGain.use != newProfile.toneGain.use) {
            Debugger.v(TAG, "Update toneGain from "
                    + oldProfile.toneGain.use + " to " + newProfile.toneGain.use);
            oldProfile.toneGain.use = newProfile.toneGain.use;
        }
        if (oldProfile.playGrantTone.show
                && oldProfile.playGrantTone.use != newProfile.playGrantTone.use) {
            Debugger.v(TAG, "Update playGrantTone from "
                    + oldProfile.playGrantTone.use + " to " + newProfile.playGrantTone.use);
            oldProfile.playGrantTone.use = newProfile.playGrantTone.use;
        }
        if (oldProfile.vibrateOnGrant.show
                && oldProfile.vibrateOnGrant.use != newProfile.vibrateOnGrant.use) {
            Debugger.v(TAG, "Update vibrateOnGrant from "
                    + oldProfile.vibrateOnGrant.use + " to "
                    + newProfile.vibrateOnGrant.use);
            oldProfile.vibrateOnGrant.use = newProfile.vibrateOnGrant.use;
        }
        if (oldProfile.playTakenTone.show
                && oldProfile.playTakenTone.use != newProfile.playTakenTone.use) {
            Debugger.v(TAG, "Update playTakenTone from "
                    + oldProfile.playTakenTone.use + " to "
                    + newProfile.playTakenTone.use);
            oldProfile.playTakenTone.use = newProfile.playTakenTone.use;
        }
        if (oldProfile.playIdleTone.show
                && oldProfile.playIdleTone.use != newProfile.playIdleTone.use) {
            Debugger.v(TAG, "Update playIdleTone from "
                    + oldProfile.playIdleTone.use + " to "
                    + newProfile.playIdleTone.use);
            oldProfile.playIdleTone.use = newProfile.playIdleTone.use;
        }
        if (oldProfile.playDenyTone.show
                && oldProfile.playDenyTone.use != newProfile.playDenyTone.use) {
            Debugger.v(TAG, "Update playDenyTone from "
                    + oldProfile.playDenyTone.use + " to "
                    + newProfile.playDenyTone.use);
            oldProfile.playDenyTone.use = newProfile.playDenyTone.use;
        }
        if (oldProfile.playRevokeTone.show
                && oldProfile.playRevokeTone.use != newProfile.playRevokeTone.use) {
            Debugger.v(TAG, "Update playRevokeTone from "
                    + oldProfile.playRevokeTone.use + " to "
                    + newProfile.playRevokeTone.use);
            oldProfile.playRevokeTone.use = newProfile.playRevokeTone.use;
        }
        if (oldProfile.playCallLostTone.show
                && oldProfile.playCallLostTone.use != newProfile.playCallLostTone.use) {
            Debugger.v(TAG, "Update playCallLostTone from "
                    + oldProfile.playCallLostTone.use + " to "
                    + newProfile.playCallLostTone.use);
            oldProfile.playCallLostTone.use = newProfile.playCallLostTone.use;
        }
        if (oldProfile.playBusyBonk.show
                && oldProfile.playBusyBonk.use != newProfile.playBusyBonk.use) {
            Debugger.v(TAG, "Update playBusyBonk from "
                    + oldProfile.playBusyBonk.use + " to "
                    + newProfile.playBusyBonk.use);
            oldProfile.playBusyBonk.use = newProfile.playBusyBonk.use;
        }
        if (oldProfile.headsetType.show
                && oldProfile.headsetType.use != newProfile.headsetType.use) {
            Debugger.v(TAG, "Update headsetType from "
                    + oldProfile.headsetType.use + " to " + newProfile.headsetType.use);
            oldProfile.headsetType.use = newProfile.headsetType.use;
        }
        // wakeLock, coloredElement, flashVisualElement, blinkLed, blankScreen and micSource are
        // copied whenever shown, without comparing or logging.
        if (oldProfile.wakeLock.show) {
            oldProfile.wakeLock.use = newProfile.wakeLock.use;
        }
        if (oldProfile.coloredElement.show) {
            oldProfile.coloredElement.use = newProfile.coloredElement.use;
        }
        if (oldProfile.flashVisualElement.show) {
            oldProfile.flashVisualElement.use = newProfile.flashVisualElement.use;
        }
        if (oldProfile.blinkLed.show) {
            oldProfile.blinkLed.use = newProfile.blinkLed.use;
        }
        if (oldProfile.blankScreen.show) {
            oldProfile.blankScreen.use = newProfile.blankScreen.use;
        }
        if (oldProfile.volumeBoost.show
                && oldProfile.volumeBoost.use != newProfile.volumeBoost.use) {
            Debugger.v(TAG, "Update volumeBoost from "
                    + oldProfile.volumeBoost.use + " to " + newProfile.volumeBoost.use);
            oldProfile.volumeBoost.use = newProfile.volumeBoost.use;
        }
        if (oldProfile.ringGain.show
                && oldProfile.ringGain.use != newProfile.ringGain.use) {
            Debugger.v(TAG, "Update ringGain from "
                    + oldProfile.ringGain.use + " to " + newProfile.ringGain.use);
            oldProfile.ringGain.use = newProfile.ringGain.use;
        }
        if (oldProfile.playChannelSounds.show
                && oldProfile.playChannelSounds.use != newProfile.playChannelSounds.use) {
            Debugger.v(TAG, "Update playChannelSounds from "
                    + oldProfile.playChannelSounds.use + " to "
                    + newProfile.playChannelSounds.use);
            oldProfile.playChannelSounds.use = newProfile.playChannelSounds.use;
        }
        if (oldProfile.playReadyTone.show
                && oldProfile.playReadyTone.use != newProfile.playReadyTone.use) {
            Debugger.v(TAG, "Update playReadyTone from "
                    + oldProfile.playReadyTone.use + " to "
                    + newProfile.playReadyTone.use);
            oldProfile.playReadyTone.use = newProfile.playReadyTone.use;
        }
        if (oldProfile.micSource.show) {
            oldProfile.micSource.use = newProfile.micSource.use;
        }
        if (oldProfile.playInterruptTone.show
                && oldProfile.playInterruptTone.use != newProfile.playInterruptTone.use) {
            Debugger.v(TAG, "Update playInterruptTone from "
                    + oldProfile.playInterruptTone.use + " to "
                    + newProfile.playInterruptTone.use);
            oldProfile.playInterruptTone.use = newProfile.playInterruptTone.use;
        }
    }

    /**
     * The gate and log read this.config, while the write goes to the parameter; getConfig passes
     * this.config right after assigning it, so both are the same object there. Runs only when the
     * app's package name equals the one checked.
     */
    public final void applyPartnerDisplayName(Configuration config) {
        if (context.getPackageName().equals("com.northwind.eptt.android")) {
            if (this.config != null) {
                try {
                    ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    // A missing meta-data bundle throws inside the try, so the failure is logged
                    // and displayName.use keeps its value.
                    config.displayName.use = ai.metaData.getInt("setting-displayName");
                } catch (Exception e) {
                    Debugger.e(TAG, "Fail Northwind setting-displayName: " + this.config.displayName.use + ": " + e);
                }
                Debugger.w(TAG, "Northwind setting-displayName: " + this.config.displayName.use);
            }
        }
    }

    /**
     * Returns the whole file with line breaks removed, e.g. lines ab and cd give abcd, and null
     * when the file is missing or cannot be read.
     */
    public final String readFile(final String path) {
        try {
            InputStream in = context.openFileInput(path);
            if (in != null) {
                final InputStreamReader inputStreamReader = new InputStreamReader(in);
                final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                final StringBuilder stringBuilder = new StringBuilder();
                String receiveString;
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                in.close();
                return stringBuilder.toString();
            }
        } catch (Exception e) {
            // file may not exist; only warn/error if it exists
            if (e instanceof FileNotFoundException) {
                Debugger.i(TAG, "config file does not exist: " + DebugLog.beSensitive(path));
            } else {
                Debugger.e(TAG, "error reading config file: " + e);
            }
        }
        return null;
    }

    /**
     * Returns true once encryption gives text and writing does not throw; on false from encryption
     * the existing file is untouched because it is not yet opened.
     */
    public final boolean writeConfigFile(String fileName, String data, String key) {
        OutputStreamWriter outputStreamWriter = null;
        try {
            Debugger.s(TAG, "writeConfig filename = " + fileName);
            // When bit 0x20 of the log filter is set the plaintext is logged in 1024-character
            // pieces: 2500 characters go out as 1024, 1024 and 452.
            if ((DebugLog.getFilter() & 0x20) == 32) {
                int index = 0;
                int length = data.length();
                Debugger.s(TAG, "data =");
                while (index < length) {
                    int endIdx = 1024 <= length - index ? 1024 : length - index;
                    String str = data.substring(index, index + endIdx);
                    DebugLog.debug0(32, str);
                    index += 1024;
                }
            }
            Debugger.w(TAG, "writeConfig alias = " + key);
            if (!KeyStoreHelper.hasKey(key)) {
                KeyStoreHelper.removeKey(key);
            }
            String ciphertext = KeyStoreHelper.encryptString(data, key);
            if (ciphertext == null) {
                Debugger.e(TAG, "Error encrypting " + fileName);
                return false;
            }
            // MODE_PRIVATE replaces any previous content of the file.
            outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            Debugger.i(TAG, "writeConfig length = " + ciphertext.length());
            outputStreamWriter.write(ciphertext);
        } catch (Exception e) {
            Debugger.e(TAG, "writeConfig failure");
            DebugLog.exception(e);
            return false;
        } finally {
            // Flush and close run after the write and also after a failure; errors here are
            // ignored and do not change the result.
            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.flush();
                    outputStreamWriter.close();
                }
            } catch (Exception e) {
                /* ignore */
            }
        }
        return true;
    }

    /**
     * Logs through Debugger.s; the loops read a fixed 29 feature keys and 7 integer keys, so both
     * arrays must be at least that long.
     */
    public final void logConfig() {
        Debugger.i(TAG, "printConfig" + " (ConfigBuildNumber: " + preferences.prefs.getInt("newConfigBuildNumber", -1) + ")");
        if (config != null) {
            Debugger.s(TAG, "username: " + config.username);
            Debugger.s(TAG, "userToken: " + config.userToken);
            Debugger.s(TAG, "serverName: " + config.serverName);
            Debugger.s(TAG, "serverPort: " + config.serverPort);
            Debugger.s(TAG, "serverUrl: " + config.serverUrl);
            Debugger.s(TAG, "listUrl: " + config.listUrl);
            Debugger.s(TAG, "configUrl: " + config.configUrl);
            Debugger.s(TAG, "globalToken: " + config.globalToken);
            Debugger.s(TAG, "callPriority: " + (config.callPriority == null ? "null" : config.callPriority));

            for (int i = 0; i < 29; i++) {
                Debugger.s(TAG, "FeatureKey[" + i + "] " + FeatureKey.getName(i)
                        + ": " + config.featureKeys[i]);
            }

            for (int i = 0; i < 7; i++) {
                Debugger.s(TAG, "FeatureKeyInt[" + i + "] " + FeatureKeyInt.getName(i)
                        + ": " + config.featureKeyInts[i]);
            }

            Debugger.s(TAG, "pushToReady: " + config.enablePushToReady.toString());
            Debugger.s(TAG, "idlePingTimeout: " + config.idlePingTimeout.toString());
            Debugger.s(TAG, "satellitePrimingTimeout: " + config.satellitePrimingTimeout.toString());

            Configuration.EmergencyCall eparams = config.emergencyCall;
            Debugger.i(TAG, "emergencyCall: " + eparams);
            if (eparams != null) {
                Debugger.s(TAG, "emergencyCall: params: " + eparams.groupId + ", " + eparams.holdTimeStart + ", " + eparams.holdTimeCancel + ", " + eparams.initiateCall);
            }
        }
    }
}
