/*
 * Drives an external display through a PTT manager class that is loaded and called only by
 * reflection. updatePttCall marks the notifier as in a call, records the emergency and initiator
 * flags, and shows call text under tag 1. notifyNewMessage shows sender text under tag 2, only
 * outside a call, and schedules a CancelNotificationTask to remove it after ten seconds. While
 * inCall is set, display and message calls are gated by shouldWakeUpDisplay, and the call text is
 * kept when that task runs.
 */
package notify;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ExtDisplayNotifier implements ExtDisplayController {

    /**
     * All three fields stay null if the class or its Context constructor can't be loaded.
     */
    public Class pttManagerClass = null;
    public Constructor pttManagerConstructor = null;
    public Object pttManager = null;
    /**
     * Set by updatePttCall. It is read by the display gates and by CancelNotificationTask to keep
     * call text on screen.
     */
    public boolean inCall = false;
    /**
     * Shown as the call title when updatePttCall gets no name for state 3, or any state other than
     * 3.
     */
    public String title;
    public boolean emergency = false;
    public boolean initiator = false;
    public final ESChatService service;
    /**
     * Created with the constructing thread's Looper. The notifier must therefore be built on a
     * Looper thread, and delayed removals run on that thread.
     */
    public final Handler handler = new Handler();

    public ExtDisplayNotifier(ESChatService service) {
        this.service = service;
        try {
            this.pttManagerClass = Class.forName("com.sonim.pttapi.PTTManager");
            this.pttManagerConstructor = this.pttManagerClass.getConstructor(Context.class);
            this.pttManager = this.pttManagerConstructor.newInstance(this.service);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException e) {
            // Failures are only printed, so construction always completes.
            e.printStackTrace();
        }
    }

    public final void updatePttCall(int callState, String name, boolean emergencyCall, boolean isInitiatorCall) {
        String TAG = "SFS";

        Debugger.i(TAG, "Update PTT call");
        // Flags are stored before anything is shown, because showExtDisplayMessage and
        // wakeUpDisplay read them through shouldWakeUpDisplay.
        this.inCall = true;
        this.emergency = emergencyCall;
        this.initiator = isInitiatorCall;
        Bundle messageRequested = new Bundle();
        Context context = this.service;
        switch (callState) {
            // State 3 with a name shows that name as a group call; without a name it shows the
            // stored title as ended. State 2 shows transmitting, and any other state shows the
            // call-key text.
            case 3:
                if (name != null) {
                    messageRequested.putString("title", name);
                    messageRequested.putString("type", context.getString(R.string.group_call));
                } else {
                    messageRequested.putString("title", this.title);
                    messageRequested.putString("type", context.getString(R.string.call_ended));
                }
                break;
            case 2:
                messageRequested.putString("title", this.title);
                messageRequested.putString("type", context.getString(R.string.transmitting));
                break;
            default:
                messageRequested.putString("title", this.title);
                messageRequested.putString("type", context.getString(R.string.call_key_received));
                break;
        }
        this.showExtDisplayMessage(1, messageRequested);
        this.wakeUpDisplay(this.shouldWakeUpDisplay());
    }

    public final void notifyNewMessage(String message) {
        String TAG = "SFS";

        Debugger.i(TAG, "New message: incall=" + this.inCall + ", msg=" + message);
        // Nothing is shown or scheduled during a call.
        if (!this.inCall) {
            Bundle messageRequested = new Bundle();
            messageRequested.putString("title", this.service.getString(R.string.new_message));
            messageRequested.putString("sender", message.toString());
            // The display is held on only around the show call and released right after. inCall is
            // false here, so neither call is gated.
            this.wakeUpDisplay(true);
            this.showExtDisplayMessage(2, messageRequested);
            this.wakeUpDisplay(false);

            // Remove the message from the external display after ten seconds
            handler.postDelayed(new CancelNotificationTask(this, 0), 10000);
        }
    }

    public final boolean shouldWakeUpDisplay() {
        String TAG = "SFS";

        boolean wakeRequested;
        ESChatService service = this.service;
        Configuration configuration = service != null ? service.coreManager.getConfiguration() : null;

        // Emergency calls use the initiator or receiver emergency profile, depending on role. A
        // missing configuration or profile means no wake.
        if (this.emergency) {
            Configuration.SoundProfile receiverSoundProfile = configuration == null ? null :
                this.initiator ?
                configuration.emergencyInitiatorSoundProfile :
                configuration.emergencyReceiverSoundProfile;

            wakeRequested = receiverSoundProfile == null ? false : receiverSoundProfile.wakeLock.use;
        } else {
            // Normal calls wake the display only if the headset profile's wake lock and the
            // foreground-on-incoming-call option are both on.
            wakeRequested = configuration != null && configuration.headsetSoundProfile.wakeLock.use && configuration.foregroundAppOnIncomingCall.use;
        }

        Debugger.i(TAG, "shouldWakeUpDisplay: " + wakeRequested);
        return wakeRequested;
    }

    public final void wakeUpDisplay(boolean requestState) {
        String TAG = "SFS";

        try {
            // During a call, display requests are ignored unless waking is configured. Outside a
            // call they always go through.
            if (this.inCall && !this.shouldWakeUpDisplay()) {
                return;
            }
            Debugger.i(TAG, "doWakeUpDisplay on=" + requestState);
            Method keepExtDisplayOnMethod = this.pttManagerClass.getDeclaredMethod("keepExtDisplayOn", boolean.class);
            keepExtDisplayOnMethod.setAccessible(true);
            keepExtDisplayOnMethod.invoke(this.pttManager, requestState);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public final void showExtDisplayMessage(int notifyTag, Bundle messageRequested) {
        try {
            if (this.inCall && !this.shouldWakeUpDisplay()) {
                return;
            }
            // The method is looked up on every call by declared name and parameter types. A
            // missing method is printed and ignored.
            Method method = this.pttManagerClass.getDeclaredMethod("showExtDispMessage", int.class, Bundle.class);
            method.setAccessible(true);
            method.invoke(this.pttManager, notifyTag, messageRequested);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the delayed task can remove a tag through its owner. It is not gated by inCall;
     * callers decide whether to call it.
     */
    public static void cancelNotification(ExtDisplayNotifier owner, int notifyTag) {
        String TAG = "SFS";

        try {
            Debugger.i(TAG, "cancelNotification id=" + notifyTag);
            Method removeExtDispMessageMethod = owner.pttManagerClass.getDeclaredMethod("removeExtDispMessage", int.class);
            removeExtDispMessageMethod.setAccessible(true);
            removeExtDispMessageMethod.invoke(owner.pttManager, notifyTag);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
