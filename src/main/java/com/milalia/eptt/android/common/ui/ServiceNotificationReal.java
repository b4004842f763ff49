/*
 * Builds and posts the Android notifications for an ESChatService, and mirrors call and message
 * state onto an external display when one is present. setCoreService must run first: it stores the
 * service, creates the reused status builder and the ChatServiceNotifier that message
 * notifications are passed to, and prepares speaker/earpiece toasts when the tunables are a
 * BluebirdRP350. initFrontScreen then sets up the ExtDisplayNotifier when the tunables are a
 * SonimXP3; later call, message and status methods drive that display only if it survived setup.
 * statusUpdate posts the ongoing status notification and, while the app is in the foreground,
 * promotes the service with startForeground. Separate methods post missed-call, software-update
 * and device-locked notifications.
 */
package com.milalia.eptt.android.common.ui;

import androidx.core.app.NotificationCompat;

import notify.CallIntentFactory;
import notify.CancelNotificationTask;
import notify.ChatServiceNotifier;
import notify.ExtDisplayController;
import notify.ExtDisplayNotifier;
import notify.MessageSpannableFactory;
import notify.NotificationResources;

import app.voice.LogHelper;


import permissions.PermissionUtils;

import app.talnedor.bridge.ListenerRegistry;

import app.messagedb.TimerScheduler;

import util.InjectionHelper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Toast;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.BluebirdRP350;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP3;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.android.service.ESChatServiceNotification;
import com.milalia.eptt.android.service.ServiceCallback;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.android.service.ServiceListener;
import com.milalia.eptt.android.service.ServiceListenerAdapter;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.FloorState;
import com.milalia.eptt.core.common.MessageMetaData;
import com.milalia.eptt.core.common.MessageReceiver;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.lists.ListHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements ServiceCallback. Most fields stay null until setCoreService and initFrontScreen run,
 * so methods that need them either test for null first or depend on that setup order.
 */
public class ServiceNotificationReal implements ServiceCallback {

    //Sonim specific
    private ExtDisplayController sonimFrontScreen;

    /**
     * Created in setCoreService and bound to the service. It is only handed out through
     * getMsgNotifyStyleFactory here.
     */
    private MessageSpannableFactory msgNotifyStyleFactory;

    /**
     * Created in setCoreService with the service. missedCallNotify uses it for the call-back
     * action, and borrows its service as the context for the send-message intent.
     */
    private CallIntentFactory intentFactory;

    /**
     * Timeout in milliseconds passed to WakeLock.acquire in lightUpScreen, so the lock releases
     * itself after 10 seconds without an explicit release call.
     */
    protected static final int NOTIFY_WAKE_LOCK_DURATION = 10000;
    /**
     * softwareInvalid appends the app's own package name to this prefix, which gives a market URI
     * for this app's store listing.
     */
    public static final String ANDROID_MARKET_URL_BASE = "market://details?id=";
    protected static String TAG = "SNR";

    /**
     * These hold the icon id, message string id and duty mode from the previous statusUpdate, and
     * start at -1 before the first one. They are read only to log the old-to-new change.
     */
    protected int notificationIcon = -1;
    protected int notificationMessage = -1;
    protected int notificationDutyMode = -1;

    /**
     * Null until setCoreService. statusUpdate, lightUpScreen, getPttCallStatusTitle, the
     * three-argument messageNotify, softwareInvalid and missedCallNotify check it and log a skip
     * when it is absent.
     */
    protected ESChatService service;
    /**
     * Holds the ChatServiceNotifier made in setCoreService. Both messageNotify overloads pass
     * their work to it, so the two-argument overload needs setCoreService to have run.
     */
    protected ServiceCallback notification;
    protected boolean isInCall;
    /**
     * One builder is reused by every statusUpdate. Each update overwrites icon, time, intent and
     * title on it and rebuilds, so the same notification is refreshed rather than a new one
     * created.
     */
    private NotificationCompat.Builder statusNotificationBuilderCompat;

    /**
     * Set only when the tunables are a BluebirdRP350. When it is null, notifyEarpieceMode and
     * notifySpeakerMode do nothing.
     */
    private NotificationResources speakerModeNotifier;

    /**
     * Wires every collaborator to the given service and must run before the other callbacks. The
     * "channel.status" channel id passed to the builder only takes effect on API 26 and above.
     */
    @Override
    @TargetApi(26)
    public void setCoreService(ESChatService service) {
        this.service = service;

        msgNotifyStyleFactory = new MessageSpannableFactory();
        msgNotifyStyleFactory.service = service;

        intentFactory = new CallIntentFactory();
        intentFactory.service = service;

        PlatformTunables platformTunables = PlatformTunablesHelper.tunables();

        // The status notification posts to the "channel.status" channel, which the locked-device
        // and software-update notifications also use.
        statusNotificationBuilderCompat = new NotificationCompat.Builder(service, "channel.status");

        Debugger.i(TAG, "setCoreService: " + Build.VERSION.SDK_INT);
        // The notifier gets its back-reference to this object before its own setCoreService runs,
        // so it is fully wired when it starts using the service.
        ChatServiceNotifier chatServiceNotifier = new ChatServiceNotifier();
        chatServiceNotifier.serviceNotification = this;
        notification = chatServiceNotifier;
        chatServiceNotifier.setCoreService(service);

        if (platformTunables instanceof BluebirdRP350) {
            speakerModeNotifier = new NotificationResources();
            speakerModeNotifier.context = service;
            speakerModeNotifier.resources = service.getResources();
        }
    }


    @Override
    public void initFrontScreen() {
        initSonimFrontScreen();
    }

    /**
     * Keeps an ExtDisplayNotifier only when the tunables are a SonimXP3 and all three reflective
     * handles it exposes are non-null. Otherwise the field ends up null and every display branch
     * in this class is skipped. Exceptions are logged instead of thrown, so a failed setup does
     * not stop the service.
     */
    public void initSonimFrontScreen() {

        try {
            PlatformTunables tunables = PlatformTunablesHelper.tunables();
            if (tunables instanceof SonimXP3) {
                sonimFrontScreen = new ExtDisplayNotifier(service);
                ExtDisplayNotifier displayNotifier = (ExtDisplayNotifier) sonimFrontScreen;
                // Any missing handle means the display cannot be called reflectively, so the
                // notifier is dropped rather than kept half-usable.
                if (displayNotifier.pttManagerClass == null || displayNotifier.pttManagerConstructor == null || displayNotifier.pttManager == null) {
                    sonimFrontScreen = null;
                }
            }
        } catch (Exception e) {
            Debugger.w(TAG, "Failed Sonim Front Screen: ", e);
        }
        Debugger.i(TAG, "Use Sonim Front Screen: " + sonimFrontScreen);
    }

    /**
     * Wakes the screen only when PowerManager is available and reports the screen off. A missing
     * PowerManager counts as screen on, so nothing is acquired.
     */
    @SuppressWarnings("deprecation")
    public void lightUpScreen() {
        if (service == null) {
            Debugger.w(TAG, "Skip lightUpScreen");
            return;
        }
        PowerManager pm = (PowerManager) service.getSystemService(
                Context.POWER_SERVICE);
        boolean isScreenOn = pm == null || pm.isScreenOn();
        LogHelper.logInfoBool("lightUpScreen: ", isScreenOn, TAG);
        if (pm != null && !isScreenOn) {
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, and
            // ON_AFTER_RELEASE keeps it lit briefly after the timed lock ends.
            PowerManager.WakeLock lock = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE, ":EpttNotificationLock");
            lock.acquire(NOTIFY_WAKE_LOCK_DURATION);
        }
    }

    /**
     * Deliberately empty: session alerts produce no notification here.
     */
    @Override
    public void sessionUpdate(int alertType) {
    }

    /**
     * Builds the status notification from status and duty mode. It then either refreshes the
     * posted notification (app in background) or calls startForeground with a type mask suited to
     * the API level and granted permissions (app in foreground). Finally it mirrors the status
     * icon on the external display. It does nothing unless the service exists and at least one
     * client is bound.
     */
    @Override
    public void statusUpdate(ESChatServiceNotification.Status status, int nDutyMode) {
        int boundCount = 0;
        if (service != null) {
            TimerScheduler.logInfo("ESCSERV", "getIsBound: " + service.boundCount);
            boundCount = service.boundCount;
        }
        // A boundCount of zero or less, or a missing service, ends the call before any
        // notification or foreground change, and only a warning is logged.
        if (service == null || boundCount <= 0) {
            TimerScheduler.logWarning(TAG,
                    "Skip statusUpdate status=" + status
                            + ", dutyMode=" + nDutyMode
                            + ", isBound=" + boundCount);
            return;
        }
        // Online is the default. Only ERROR and DND replace it, so any other Status value shows
        // the online icon and text.
        int icon = R.drawable.ic_service_status;
        int message = R.string.notify_status_online;

        Configuration config = service.coreManager.getConfiguration();

        if (status == ESChatServiceNotification.Status.ERROR) {
            icon = R.drawable.ic_service_status_error;
            message = R.string.offline;
            Debugger.i(TAG, "set error status icon");
        } else if (status == ESChatServiceNotification.Status.DND) {
            icon = R.drawable.ic_service_status_dnd;
            message = R.string.dnd_status;
            Debugger.i(TAG, "set dnd status icon");
        }

        String displayMessage = service.getString(message);
        // Duty mode 0 appends the off-duty label. For example, DND with duty mode 0 and username
        // user1 gives "user1 - <dnd text> (<off duty text>)".
        if (nDutyMode == 0) {
            displayMessage += " (" + service.getString(R.string.off_duty_status) + ")";
        }

        // Without a configuration the title is just the status text, with no username prefix.
        String userNameAndMessage = config != null ? (config.username + " - ") : "";
        userNameAndMessage += displayMessage;
        // The old values still sit in the fields at this point, which is why the fields are
        // updated only after this log.
        ListenerRegistry.logInfo(TAG, "NotificationChange: icon "
                + notificationIcon + "->" + icon
                + ", message " + notificationMessage + "->" + message
                + ", dutyMode " + notificationDutyMode + "->" + nDutyMode
                + ", " + DebugLog.beSensitive(userNameAndMessage));

        notificationIcon = icon;
        notificationMessage = message;
        notificationDutyMode = nDutyMode;

        // Create Pending Intents.
        Intent intent = new Intent(service, InjectionHelper.resolveClass(service, "uiMainClass"));
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, flag);

        // Setup the content of the notification
        statusNotificationBuilderCompat.setSmallIcon(icon);
        statusNotificationBuilderCompat.setWhen(System.currentTimeMillis());
        statusNotificationBuilderCompat.setContentIntent(contentIntent);
        statusNotificationBuilderCompat.setContentTitle(userNameAndMessage);
        // Ongoing means the user cannot swipe the notification away, which fits its role as the
        // foreground-service notification.
        statusNotificationBuilderCompat.setOngoing(true);
        statusNotificationBuilderCompat.setCategory("service");

        Notification notif = statusNotificationBuilderCompat.build();

        // update the service state accordingly
        // The app counts as in background only when every registered listener reports so
        boolean inBackground = false;
        // If there is no event handler, inBackground stays false and the foreground path runs. If
        // the handler has no listeners, the loop never clears the true set below, so an empty
        // registry counts as background.
        ServiceEventHandler callbackRelay = service.coreManager.coreEventHandler;
        if (callbackRelay != null) {
            ListenerRegistry registry = callbackRelay.listeners;
            ServiceListener[] listeners;
            // The listeners are copied to an array under the registry's lock. The loop then walks
            // that copy without holding the lock.
            synchronized (registry) {
                listeners = (ServiceListener[]) registry.snapshotItems().toArray(new ServiceListener[0]);
            }
            inBackground = true;
            for (ServiceListener listener : listeners) {
                // Every registered listener is cast to ESChatEventListener here, so registering any
                // other ServiceListener type makes this loop throw ClassCastException.
                if (!((ESChatEventListener) listener).appState.isInBackground()) {
                    inBackground = false;
                    break;
                }
            }
        }

        StringBuilder serviceLog = new StringBuilder("updateServiceNotification, serviceForeground=")
                .append(ESChatService.isServiceRunning(service, true))
                .append(" hasStartedForeground=").append(service.startedForeground)
                .append(" inBackground=").append(inBackground)
                .append(" isBound=").append(service.boundCount)
                .append(" API=");
        int sdkInt = Build.VERSION.SDK_INT;
        Debugger.i("ESCSERV", serviceLog.append(sdkInt).toString());
        // In the background the notification is re-posted only if the service already went
        // foreground, using id 1 so it replaces the foreground notification. Otherwise nothing is
        // shown and startForeground is not called.
        if (inBackground) {
            Debugger.i("ESCSERV", "updateServiceNotification wait in background");
            if (service.startedForeground) {
                Debugger.i("ESCSERV", "updateNotification");
                NotificationManager notificationManger =
                        (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManger != null) {
                    notificationManger.notify(1, notif);
                }
            }
        } else {
            Configuration foregroundConfig = service.coreManager.getConfiguration();
            // From API 30 the three-argument startForeground is called with an explicit type mask.
            // Android 14 rejects foreground service types whose required permissions are not held,
            // so on API 34 and above each type is added only when its permission checks pass.
            // Below API 34 all four types are always requested.
            if (sdkInt >= Build.VERSION_CODES.R) {
                int foregroundServiceType;
                // Data sync is always in the mask. Microphone is dropped only on API 34 and above
                // without RECORD_AUDIO.
                if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        && !PermissionUtils.isPermissionGranted(service, Manifest.permission.RECORD_AUDIO)) {
                    Debugger.w("ESCSERV", "updateServiceNotification skip FOREGROUND_SERVICE_TYPE_MICROPHONE");
                    foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC;
                } else {
                    foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                            | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
                }
                // Connected-device is dropped only when both Bluetooth scan and Bluetooth connect
                // are missing, so either one is enough. For example, API 34 with RECORD_AUDIO and
                // BLUETOOTH_CONNECT but no location permission gives DATA_SYNC | MICROPHONE |
                // CONNECTED_DEVICE.
                if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        && !PermissionUtils.isPermissionGranted(service, Manifest.permission.BLUETOOTH_SCAN)
                        && !PermissionUtils.isPermissionGranted(service, Manifest.permission.BLUETOOTH_CONNECT)) {
                    Debugger.w("ESCSERV", "updateServiceNotification skip FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE");
                } else {
                    foregroundServiceType |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE;
                }
                ServiceListenerAdapter serviceAdapter = service.coreManager.serviceHandlerManager;
                boolean locationFeatureEnabled = serviceAdapter != null && serviceAdapter.hasLocationOrMapFeature(true);
                boolean locationPermissionGranted =
                        PermissionUtils.isPermissionGranted(service.getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) ||
                        PermissionUtils.isPermissionGranted(service.getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
                // Location needs both the location or map feature and either fine or coarse
                // location permission. A missing service adapter counts as no feature.
                if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && (!locationFeatureEnabled || !locationPermissionGranted)) {
                    Debugger.w("ESCSERV", "updateServiceNotification skip FOREGROUND_SERVICE_TYPE_LOCATION" +
                            " hasFeature=" + locationFeatureEnabled +
                            " hasPermission=" + locationPermissionGranted);
                } else {
                    foregroundServiceType |= ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION;
                }
                // Both paths use notification id 1, so the background notify and startForeground
                // always address the same notification.
                service.startForeground(1,
                        notif,
                        foregroundServiceType);
            } else {
                service.startForeground(1, notif);
            }
            // Recorded so that later background updates know a foreground notification exists to
            // refresh.
            service.startedForeground = true;
            // Maintenance runs only with feature key 27 on, API 26 or above, and more than 720000
            // ms (12 minutes) since the last refresh. The timestamp is stored before the call, so
            // further updates within the next 12 minutes skip it.
            if (foregroundConfig != null && foregroundConfig.featureKeys[27] && sdkInt >= Build.VERSION_CODES.O
                    && System.currentTimeMillis() - service.lastForegroundRefresh > 720000L) {
                service.lastForegroundRefresh = System.currentTimeMillis();
                service.coreManager.maintainForegroundService();
            }
        }

        // Maps the three status icons to their external-display drawables, with OK as the
        // fallback. The drawable is then passed reflectively to showExtDispAppStatus on the
        // display's manager object. Reflection failures are only printed, so the notification work
        // above is never undone.
        if (sonimFrontScreen != null) {
            ExtDisplayNotifier displayNotifier = (ExtDisplayNotifier) sonimFrontScreen;
            int statusIcon;
            if (icon == R.drawable.ic_service_status_dnd) {
                statusIcon = R.drawable.ext_display_status_dnd;
            } else if (icon == R.drawable.ic_service_status_error) {
                statusIcon = R.drawable.ext_display_status_error;
            } else {
                statusIcon = R.drawable.ext_display_status_ok;
            }
            LogHelper.logInfoInt("update status icon: ", statusIcon, "SFS");
            Object[] args = {androidx.appcompat.content.res.AppCompatResources.getDrawable(displayNotifier.service, statusIcon)};
            try {
                Method showStatus = displayNotifier.pttManagerClass.getDeclaredMethod("showExtDispAppStatus", Drawable.class);
                showStatus.setAccessible(true);
                showStatus.invoke(displayNotifier.pttManager, args);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notifies when a PTT call is starting.
     *
     * @param callId ID of the PTT call.
     * @param type   Type of the PTT call.
     * @param toName caller to display for participants.
     */
    @Override
    public void startPttCall(int callId,
                             ESChatServiceNotification.CallType type,
                             String toName,
                             int floorState,
                             String talker,
                             boolean emergency,
                             boolean transmitReject) {
        // A group call shows the humanized group name. Any other type shows the private-call label
        // for PRIVATE and the ad hoc label for everything else. The title is kept on the notifier,
        // where endPttCall reads it back.
        if (sonimFrontScreen != null) {
            ExtDisplayNotifier displayNotifier = (ExtDisplayNotifier) sonimFrontScreen;
            Debugger.i("SFS", "Start PTT call: " + DebugLog.beSensitive(toName));
            displayNotifier.title = type == ESChatServiceNotification.CallType.GROUP
                    ? ListHelper.getHumanizedGroupName(toName)
                    : displayNotifier.service.getResources()
                    .getString(type == ESChatServiceNotification.CallType.PRIVATE ? R.string.private_call : R.string.adhoc_call);
            displayNotifier.updatePttCall(floorState,
                    talker,
                    emergency,
                    transmitReject);
        }
    }

    /**
     * Builds a bundle with title, result text and an optional talker line, and shows it as display
     * message 1. It then wakes the display and queues a CancelNotificationTask for message 1 after
     * 5000 ms, so the end-of-call message clears itself. It does nothing without the external
     * display.
     */
    @Override
    public void endPttCall(int callId, int terminateType) {
        if (sonimFrontScreen != null) {
            ExtDisplayNotifier displayNotifier = (ExtDisplayNotifier) sonimFrontScreen;
            Debugger.i("SFS", "End PTT call reason=" + terminateType);
            Bundle bundle = new Bundle();
            Context context = displayNotifier.service;
            // If no call start set a title, the generic alert text is used so the bundle always
            // carries a title.
            if (displayNotifier.title == null) {
                displayNotifier.title = context.getResources().getString(R.string.alert);
            }
            bundle.putString("title", displayNotifier.title);

            int typeText;
            // Termination codes fall into busy, do-not-disturb, dropped, failed and listen-only
            // groups. Any code not listed shows the plain call-ended text.
            switch (terminateType) {
                case 6:
                case 11:
                    typeText = R.string.call_busy;
                    break;
                case 10:
                case 14:
                    typeText = R.string.call_dnd;
                    break;
                case 0:
                case 12:
                case 13:
                case 17:
                    typeText = R.string.call_dropped;
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 20:
                case 22:
                case 27:
                    typeText = R.string.call_failed;
                    break;
                case 23:
                    typeText = R.string.call_status_listen_only;
                    break;
                default:
                    typeText = R.string.call_ended;
                    break;
            }
            bundle.putString("type", context.getString(typeText));

            int talkerText;
            // Only busy codes and failure codes (listen-only code 23 included) get a talker line.
            // For example, 6 gives busy plus busy-user, 23 gives listen-only plus unavailable, and
            // 0 gives dropped with no talker line.
            switch (terminateType) {
                case 6:
                case 11:
                    talkerText = R.string.call_busy_user;
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 20:
                case 22:
                case 23:
                case 27:
                    talkerText = R.string.call_failed_unavailable;
                    break;
                default:
                    // -1 is a sentinel for no talker text, and the check below leaves the talker
                    // key out of the bundle.
                    talkerText = -1;
                    break;
            }
            if (talkerText > -1) {
                bundle.putString("talker", context.getString(talkerText));
            }
            // Clearing inCall before showing the message marks the call as over on the notifier.
            displayNotifier.inCall = false;
            displayNotifier.showExtDisplayMessage(1, bundle);
            displayNotifier.wakeUpDisplay(false);
            displayNotifier.handler.postDelayed(new CancelNotificationTask(displayNotifier, 1), 5000L);
        }
    }

    /**
     * callId is only logged. The floor state, talker, emergency and reject flags go straight to
     * the external display when one exists.
     */
    @Override
    public void updatePttCall(int callId,
                              int floorState,
                              String talker,
                              boolean emergency,
                              boolean transmitReject) {
        Debugger.i(TAG, "updatePttCall index=" + callId + ", fs=" + FloorState.getName(floorState));
        if (sonimFrontScreen != null) {
            ((ExtDisplayNotifier)sonimFrontScreen).updatePttCall(floorState,
                    talker,
                    emergency,
                    transmitReject);
        }
    }

    /**
     * Maps floor states 0, 2 and 3 to idle, transmitting and receiving texts. Any other state, or
     * a missing service, returns an empty string. In state 3 a known talker replaces the receiving
     * text, so talker "Unit 7" gives "Unit 7 <talking text>".
     */
    public String getPttCallStatusTitle(int callId,
                                        int floorState,
                                        String talker) {
        String title = "";
        if (service == null) {
            Debugger.w(TAG, "Skip getPttCallStatusTitle index=" + callId
                    + ", floorState=" + floorState
                    + ", talker=" + talker);
            return title;
        }

        switch (floorState) {
            case 0:
                title = String.valueOf(service.getText(R.string.call_floor_idle));
                break;
            case 2:
                title = String.valueOf(service.getText(R.string.transmitting));
                break;
            case 3:
                if (talker != null) {
                    title = talker + " " + service.getText(R.string.talking);
                } else {
                    title = String.valueOf(service.getText(R.string.receiving));
                }

                break;
            default:
                break;
        }

        return title;
    }

    /**
     * Passed straight to the ChatServiceNotifier without a null check, so setCoreService must have
     * run first.
     */
    @Override
    public void messageNotify(long newMessageCount, MessageMetaData[] datas) {
        notification.messageNotify(newMessageCount, datas);
    }

    /**
     * The ChatServiceNotifier posts the notification, and then the external display gets a short
     * count line. New messages take priority over unopened ones, and the plural string is used
     * above one. For example, 0 new and 1 unopened shows "1 <single message text>". When both
     * counts are zero nothing is sent to the display.
     */
    @Override
    public void messageNotify(int newMessageCount, int unopenedMessageCount, MessageMetaData[] datas) {
        if (service == null) {
            Debugger.w(TAG, "Skip messageNotify newMessageCount=" + newMessageCount
                    + ", unopenedMessages=" + unopenedMessageCount);
            return;
        }
        notification.messageNotify(newMessageCount, unopenedMessageCount, datas);
        if (sonimFrontScreen != null) {
            if (newMessageCount>0) {
                String displayText = newMessageCount + "  " + service.getString(newMessageCount > 1 ? R.string.new_messages : R.string.new_message_single);
                ((ExtDisplayNotifier)sonimFrontScreen).notifyNewMessage(displayText);
            } else if (unopenedMessageCount>0) {
                String displayText = unopenedMessageCount + " " + service.getString(unopenedMessageCount > 1 ? R.string.new_messages : R.string.new_message_single);
                ((ExtDisplayNotifier)sonimFrontScreen).notifyNewMessage(displayText);
            }
        }
    }

    /**
     * Uses the given context instead of the service, so it works even before setCoreService.
     * Tapping opens the main UI in a fresh task, because NEW_TASK together with CLEAR_TASK
     * replaces any existing task. The notification uses id 4.
     */
    @Override
    public void showLockedNotification(Context context) {
        TimerScheduler.logInfo(TAG, "showUnLockedNotification");
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;

        Intent messageIntent = new Intent(context, InjectionHelper.resolveClass(context, "uiMainClass"));
        messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentMessageIntent = PendingIntent.getActivity(context, 0, messageIntent, PendingIntent.FLAG_IMMUTABLE);

        String title = context.getString(R.string.device_locked_title);
        String text = context.getString(R.string.device_locked_message, context.getString(R.string.app_name));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel.status");

        builder.setSmallIcon(R.drawable.ic_service_status);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentText(context.getText(R.string.device_locked_title));
        // The big-text style shows the full locked-device message when the notification is
        // expanded, where the collapsed line would truncate it.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(context.getString(R.string.device_locked_message, context.getString(R.string.app_name)));
        builder.setStyle(style);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContentIntent(contentMessageIntent);
        builder.setAutoCancel(true);

        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags = Notification.FLAG_AUTO_CANCEL & notification.flags;
        nm.notify(4, notification);
    }

    /**
     * Posts a software-update notification, id 3, whose tap opens this app's store listing through
     * the market URI. The title comes from formatting the update title string with the app name.
     */
    @Override
    public void softwareInvalid() {
        if (service == null) {
            Debugger.w(TAG, "Skip softwareInvalid");
            return;
        }
        Debugger.i(TAG, "softwareInvalid, package: " + service.getPackageName());
        NotificationManager notificationManager =
                (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            String appName = service.getString(R.string.app_name);
            String title = String.format(service.getString(R.string.software_update_title), appName);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(ANDROID_MARKET_URL_BASE + service.getPackageName()));
            int flag = PendingIntent.FLAG_IMMUTABLE;

            PendingIntent playStorePendingIntent = PendingIntent.getActivity(
                    service, 0, intent,flag);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "channel.status");

            builder.setContentTitle(title);
            builder.setContentText(service.getText(R.string.software_update_message));
            builder.setSmallIcon(R.drawable.ic_notification_update);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(playStorePendingIntent);

            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_ALL;
            notification.flags = notification.flags & Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(3, notification);
        }
    }

    /**
     * Posts a notification, id 5, only for calls that were incoming, missed and have an
     * originator. A later missed call therefore replaces the previous one. Everything is skipped
     * with a warning when the service or NotificationManager is unavailable.
     */
    @Override
    public void missedCallNotify(CallHistEntry entry) {
        NotificationManager notificationManager = service != null
                ? (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE) : null;

        if (service != null && notificationManager != null) {
            Configuration configuration = service.coreManager.getConfiguration();

            LogHelper.appendAndLog(new StringBuilder("missedCallNotify mo=").append(entry.mobileOriginated)
                    .append(", missed=").append(entry.missed)
                    .append(", hasOriginator="), entry.originator == null ? "No" : "Yes", TAG);


            if (!entry.mobileOriginated && entry.missed && entry.originator != null) {
                ListHelper.EntryInfo originatorInfo = ListHelper.parseName(entry.originator.username, 0);
                Debugger.s(TAG, "missedCallNotify, from: " + entry.originator.username);

                String action = service.getString(R.string.missed)
		        + " " + service.getString(R.string.app_name) + " " + service.getString(R.string.call_caption);

                // For callType 0 the name is formatted from the originator's username and first
                // and last names, since the outer check guarantees an originator. Any other
                // callType uses the name parsed from the originator's username.
                int callType = entry.callType;
                String callerName;
                if (callType == 0) {
                    if (callType == 1) {
                        callerName = entry.groupName;
                    } else if (entry.originator != null) {
                        callerName = ParticipantNames.formatName(entry.originator.username,
                                entry.originator.firstName, entry.originator.lastName);
                    } else if (entry.participants != null && entry.participants.get(0) != null) {
                        callerName = ParticipantNames.formatName(entry.participants.get(0).username,
                                entry.participants.get(0).firstName, entry.participants.get(0).lastName);
                    } else {
                        callerName = "";
                    }
                } else {
                    callerName = originatorInfo.name;
                }

                String peer = service.getString(R.string.missed_call_from) + " " + callerName;

                NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "channel.calls");

                Intent notificationIntent = new Intent(service, InjectionHelper.resolveClass(service, "uiMainClass"));
                notificationIntent.putExtra("com.milalia.eptt.android.intent.extra.RECENTS", true);
                // Tapping opens the main UI with the recents extra. CANCEL_CURRENT discards the
                // previous request-code-0 intent, and ONE_SHOT lets the new one fire only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(service,
                        0, notificationIntent, PendingIntent.FLAG_ONE_SHOT
                                | PendingIntent.FLAG_CANCEL_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);

                // Feature key 7 decides whether a send-message action is offered. Without a
                // configuration it is treated as off.
                boolean sendMessage = configuration != null && configuration.featureKeys[7];

                builder.setCategory("call");
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

                String uid = (configuration != null ? configuration.username : null);
                int userId = (configuration != null ? configuration.userId : -1);

                // Call-back and message actions are added only when the originator is someone
                // other than the signed-in user, matched by user id and username. A missing
                // configuration is checked as user id -1 with a null username.
                if (entry.originator != null && !ListHelper.isSameUser(entry.originator, userId, uid)) {
                    // The originator becomes the only receiver for both actions. The message
                    // action uses request code 200, which keeps its PendingIntent separate from
                    // the call-back one built with 201.
                    MessageReceiver[] contacts = new MessageReceiver[] {new MessageReceiver(entry.originator.userId, entry.originator.username)};
                    builder.addAction(R.drawable.notification_action_call, service.getString(R.string.ptt_callback),
                            intentFactory.getCallPendingIntent(contacts, null, 5, 201));

                    if(sendMessage) {
                        String message = service.getString(R.string.message);
                        ESChatService factoryService = intentFactory.service;
                        Intent sendIntent = new Intent(factoryService, InjectionHelper.resolveClass(factoryService, "uiMainClass"));
                        sendIntent.setAction("com.milalia.eptt.android.intent.action.SEND_MSG");
                        sendIntent.putExtra("type", 0);
                        sendIntent.putExtra("contacts", new ArrayList<MessageReceiver>(Arrays.asList(contacts)));
                        sendIntent.putExtra("requestCode", 5);
                        builder.addAction(R.drawable.notification_action_message, message,
                                PendingIntent.getActivity(factoryService, 200, sendIntent, PendingIntent.FLAG_ONE_SHOT
                                        | PendingIntent.FLAG_CANCEL_CURRENT
                                        | PendingIntent.FLAG_IMMUTABLE));
                    }
                }

                builder.setContentTitle(action);
                builder.setContentText(peer);
                builder.setSmallIcon(R.drawable.ic_notification_missed_call);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setWhen(System.currentTimeMillis());
                builder.setContentIntent(pendingIntent);

                Notification notification = builder.build();
                notification.defaults = Notification.DEFAULT_ALL;
                // Auto-cancel is added to the existing flags, so tapping removes the notification.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(5, notification);
            }
        } else {
            Debugger.w(TAG, "Skip missedCallNotify");
        }
    }


    /**
     * Shows a toast that the audio is in earpiece mode. Only set up for Bluebird devices.
     */
    @Override
    public void notifyEarpieceMode() {
        // Shows a short toast only when the notifier and both its context and resources are set.
        // If the notifier exists but either one is null, an error is logged instead.
        if(speakerModeNotifier != null) {
            Context context = speakerModeNotifier.context;
            if (context != null) {
                Resources resources = speakerModeNotifier.resources;
                if (resources != null) {
                    Toast.makeText(context, resources.getString(R.string.earpiece), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Debugger.e("SMN", "null context");
        }
    }

    /**
     * Shows a toast that the audio is in speaker mode. Only set up for Bluebird devices.
     */
    @Override
    public void notifySpeakerMode() {
        // Same checks and fallback logging as notifyEarpieceMode. Only the toast text differs.
        if(speakerModeNotifier != null) {
            Context context = speakerModeNotifier.context;
            if (context != null) {
                Resources resources = speakerModeNotifier.resources;
                if (resources != null) {
                    Toast.makeText(context, resources.getString(R.string.speaker), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Debugger.e("SMN", "null context");
        }
    }

    /**
     * Returns null until setCoreService has created the factory.
     */
    public MessageSpannableFactory getMsgNotifyStyleFactory() {
        return msgNotifyStyleFactory;
    }

    /**
     * Returns null until setCoreService has created the factory.
     */
    public CallIntentFactory getIntentFactory() {
        return intentFactory;
    }

    /**
     * Deliberately empty: a PTT key press causes no notification work here.
     */
    @Override
    public void pttKeyPressed() {
    }
}
