/*
 * Receives PTT, speaker and call-list key broadcasts that carry a KeyEvent extra, and turns PTT
 * presses into PTT listener calls and a call-list press into an other-event call. It also uses a
 * KyoceraPttManager to make this app the device's assigned PTT app. setContext has to run first,
 * because it stores the context and builds FULL_INTENT from the package name. registerPttListener
 * then calls checkMpm and, when that returns false, configureMpm, before passing the listener to
 * the superclass. Emergency listener registrations are ignored.
 */
package com.milalia.eptt.android.common.kyocera;

import app.voice.LogHelper;

import app.mdm.KyoceraPttManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Build;
import android.view.KeyEvent;

import com.milalia.eptt.android.common.EmergencyActionListener;
import com.milalia.eptt.android.common.EmergencyListener;
import com.milalia.eptt.android.common.PttEventReceiver;
import com.milalia.eptt.android.common.PttListener;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Kyocera;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraDuraForcePro2;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraDuraForceXD;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraDuraXVExtreme;
import com.milalia.eptt.android.service.EschatEventHandler;
import com.milalia.eptt.jcommon.Debugger;

public class KyoceraDeviceAdminButtonReceiver extends PttEventReceiver {
    /**
     * Static, so it is shared by all instances and is overwritten by each setContext call; until
     * then it is null, equalsIgnoreCase(null) is false, and only the fixed actions match.
     */
    private static String FULL_INTENT;
    private static final String INTENT = ".intent.action.PTT_BUTTON";
    private static final String TAG = "KAR";
    /**
     * Manager version needed before checkMpm queries the assigned PTT app; DuraForce XD devices
     * use the lower threshold below.
     */
    private static final int MIN_VERSION = 12;
    private static final int DURAFORCE_XD_MIN_VERSION = 10;

    private final IntentFilter intentFilter = new IntentFilter();

    private Context context;
    /**
     * Created lazily by initMpm; it stays null if the manager class cannot be constructed, and
     * checkMpm and configureMpm then skip all manager work.
     */
    private KyoceraPttManager mpm;

    public KyoceraDeviceAdminButtonReceiver() {
        intentFilter.addAction("android.intent.action.PHONE_DC_KEY");
        intentFilter.addAction("com.kyocera.android.intent.action.PHONE_PTT_KEY");
        intentFilter.addAction("com.kodiak.intent.action.PTT_BUTTON");
        intentFilter.addAction("com.kyocera.android.intent.action.PTT_BUTTON");
        intentFilter.addAction("android.intent.action.PHONE_SPEAKER_KEY");
        intentFilter.addAction("com.kyocera.android.intent.action.PHONE_SPEAKER_KEY");
        intentFilter.addAction("com.novatek.eptt.android.intent.action.PTT_BUTTON");
        intentFilter.addAction("com.kyocera.android.intent.action.PHONE_CALL_LIST_KEY");
        intentFilter.addAction("com.kyocera.intent.action.PTT_BUTTON");
        intentFilter.addAction("com.mcx.intent.action.CRITICAL_COMMUNICATION_CONTROL_KEY");
        // Only logs the filter's priority; this class never changes it.
        Debugger.i(TAG, "priority was " + intentFilter.getPriority() );
    }

    @Override
    public boolean isManufacturerMatch() {
        // Used only below Android Q on Kyocera tunables, excluding the DuraForce Pro 2 and DuraXV
        // Extreme types.
        final PlatformTunables tunables = PlatformTunablesHelper.tunables();

        // See if Device Admin receiver is possible
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                tunables instanceof Kyocera &&
                !(tunables instanceof KyoceraDuraForcePro2) &&
                !(tunables instanceof KyoceraDuraXVExtreme);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();

        Debugger.i(TAG, "onReceive: " + context + ", " + intent);

        KeyEvent event = null;
        // The instanceof test guards the cast; broadcasts without a KeyEvent extra leave event
        // null and are dropped by the next check.
        if ((extras != null) && ( (extras.get(Intent.EXTRA_KEY_EVENT) instanceof KeyEvent) ) ) {
            event = (KeyEvent) extras.get(Intent.EXTRA_KEY_EVENT);
        }


        if ( (event == null) || (action == null) ) {
            return;
        }

        // PTT branch: the package-derived FULL_INTENT plus seven fixed actions, compared without
        // regard to case.
        if (action.equalsIgnoreCase(FULL_INTENT) ||
                action.equalsIgnoreCase("android.intent.action.PHONE_DC_KEY") ||
                action.equalsIgnoreCase("com.kyocera.android.intent.action.PHONE_PTT_KEY") ||
                action.equalsIgnoreCase("com.kodiak.intent.action.PTT_BUTTON") ||
                action.equalsIgnoreCase("com.kyocera.android.intent.action.PTT_BUTTON") ||
                action.equalsIgnoreCase("com.novatek.eptt.android.intent.action.PTT_BUTTON") ||
                action.equalsIgnoreCase("com.kyocera.intent.action.PTT_BUTTON") ||
                action.equalsIgnoreCase("com.mcx.intent.action.CRITICAL_COMMUNICATION_CONTROL_KEY") ) {

            // In an ordered broadcast this keeps lower-priority receivers from also handling the
            // PTT key.
            abortBroadcast();   // stop event from being broadcast

            if (pttListener != null) {
                // Key events other than up and down are ignored; repeat events are not filtered
                // here, so a held key can produce further onPttDown calls.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    pttListener.onPttUp();
                }
                else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    pttListener.onPttDown();
                }
            }

        } else if (action.equalsIgnoreCase("android.intent.action.PHONE_SPEAKER_KEY") || action.equalsIgnoreCase("com.kyocera.android.intent.action.PHONE_SPEAKER_KEY")) {
            // Speaker key events are only logged; no listener is called.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // TODO speaker button up
                Debugger.i(TAG, "onReceive: TODO speaker button up");
            }
            else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // TODO speaker button down
                Debugger.i(TAG, "onReceive: TODO speaker button down");
            }
        } else if (action.equalsIgnoreCase("com.kyocera.android.intent.action.PHONE_CALL_LIST_KEY")) {
            // Only the first down event counts, so holding the call-list key fires once. The call
            // below casts the other-event listener to EschatEventHandler and passes id 0, so that
            // listener must be registered and of that type.
            if (event.getRepeatCount() == 0) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Debugger.i(TAG, "onReceive: CALL_LIST");

                    ((EschatEventHandler) otherEventListener).onOtherEventFired(0);
                }
            }
        }
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }


    /**
     * Returns null for a null context; checkMpm then treats the package as not matching.
     */
    private String getPackage(Context context) {
        return context != null ? context.getPackageName() : null;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
        // For example, package com.example.app gives com.example.app.intent.action.PTT_BUTTON,
        // which is the action the manager is asked to send.
        final String TEST_INTENT = LogHelper.appendTwoStrings(new StringBuilder(), getPackage(context), INTENT);
        FULL_INTENT = TEST_INTENT;

        // If the derived action already equals one of the fixed actions added in the constructor,
        // it is not added a second time.
        if (!FULL_INTENT.equals("com.novatek.eptt.android.intent.action.PTT_BUTTON")) {
            LogHelper.appendAndLog(new StringBuilder("Add intent filter for "), FULL_INTENT, TAG);
            intentFilter.addAction(FULL_INTENT);
        }
    }

    @Override
    public void registerPttListener(PttListener listener) {
        // Both helpers build a ComponentName from the stored context, so setContext must have run.
        // configureMpm runs only when checkMpm reports the assignment as missing or wrong.
        if (!checkMpm())
            configureMpm();

        super.registerPttListener(listener);
    }

    /**
     * Empty overrides: this receiver has no emergency button or action, so such listeners are
     * never stored.
     */
    @Override
    public void registerEmergencyListener(EmergencyListener listener) {}

    @Override
    public void registerEmergencyActionListener(EmergencyActionListener listener) {}

    @Override
    public boolean hasPttButton() {
        return true;
    }

    @Override
    public boolean hasEmergencyButton() {
        return false;
    }

    @Override
    public boolean hasEmergencyAction() {
        return false;
    }

    @Override
    public boolean hasOtherEvents() {
        // True because the call-list key is delivered through onOtherEventFired.
        return true;
    }

    @Override
    public boolean debounceEvents() {
        return true;
    }
    
    /**
     * Returns true when no configuration is needed: non-Kyocera tunables, the manager already
     * reporting this package and FULL_INTENT, query methods missing, or a non-XD manager version
     * that is too low. A null manager leaves the result false.
     */
    private boolean checkMpm() {
        boolean result = false;
        PlatformTunables t = PlatformTunablesHelper.tunables();
        int vApi = 0;
        int vCompat = 0;

        if (!(t instanceof Kyocera)) {
            result = true;
        } else {
            result = false;
            initMpm();
            ComponentName mdr = new ComponentName(context, KyoceraDeviceAdminButtonReceiver.class);

            if (mpm != null) {
                try {
                    vApi = mpm.getVersion();
                    // Set only when getVersion succeeds, so the first test below reduces to vApi
                    // being at least 12.
                    vCompat = 12;
                } catch (NoSuchMethodError | NoClassDefFoundError e) {
                    Debugger.e(TAG, "checkMpm: No mpm: " + e + ", " + mpm);
                    vApi = 0;
                    vCompat = 0;
                }

                // For example, version 12 passes on any device, and a DuraForce XD passes from
                // version 10.
                if ((vApi >= MIN_VERSION && vCompat >= MIN_VERSION) ||
                        (t instanceof KyoceraDuraForceXD && mpm.getVersion() >= DURAFORCE_XD_MIN_VERSION)) {
                    try {
                        String ai = mpm.getPttIntentName(mdr);
                        String ap = mpm.getPttPackageName(mdr);
                        String pk = getPackage(context);

                        Debugger.w(TAG, "checkMpm: " + ai + ", " + ap + ", " + FULL_INTENT);

                        // Both the assigned package and the assigned action must match this app
                        // for the assignment to count as done.
                        if (pk != null && pk.equals(ap) && FULL_INTENT != null && FULL_INTENT.equals(ai))
                            result = true;
                        else
                            result = false;
                    } catch (IllegalArgumentException | SecurityException e) {
                        // False makes registerPttListener call configureMpm to attempt the
                        // assignment.
                        result = false;
                        Debugger.e(TAG, "Fail checkMpm: " + e + ", " + mpm + ", " + mdr);
                    } catch (NoSuchMethodError | NoClassDefFoundError e) {
                        // True skips configuration when the manager lacks the query methods.
                        result = true;
                        Debugger.w(TAG, "Skip checkMpm: " + e + ", " + mpm + ", " + mdr);
                    }
                }

                // Overrides the result above: on a non-XD device a version below 12, or 0 after a
                // failed call, means no configuration. An XD below version 10 keeps false, so
                // configureMpm still runs.
                if (!(t instanceof KyoceraDuraForceXD) && vApi < MIN_VERSION && vCompat < MIN_VERSION) {
                    result = true;
                    Debugger.w(TAG, "Skip checkMpm: " + mpm + ", " + mdr);
                } else if (t instanceof KyoceraDuraForceXD && mpm.getVersion() < DURAFORCE_XD_MIN_VERSION) {
                    // nothing to do for an older DuraForce XD manager
                }
            }
        }
        
        Debugger.w(TAG, "checkMpm: result: " + result);

        return result;
    }

    /**
     * Assigns this app's package and FULL_INTENT as the PTT target, then reads the values back
     * only to log them. Failures are logged and never reported to the caller.
     */
    private void configureMpm() {
        initMpm();
        if (mpm != null) {
            ComponentName mdr = new ComponentName(context, KyoceraDeviceAdminButtonReceiver.class);
            try {
                mpm.setPttApp(mdr, getPackage(context), FULL_INTENT);
            } catch (Exception e) {
                Debugger.w(TAG, "Fail configureMpm: setAssignePttApp: " +
                        e + ", " + mdr + ", " + FULL_INTENT);
            }

            try {
                String ai = mpm.getPttIntentName(mdr);
                String ap = mpm.getPttPackageName(mdr);

                Debugger.w(TAG, "configureMpm: set: " + ai + ", " + ap);
            } catch (IllegalArgumentException | SecurityException e) {
                Debugger.w(TAG, "Fail configureMpm: read back: " + e + ", " + mdr);
            }
        }
    }
    
    /**
     * Creates the manager once. If construction fails, mpm stays null and the next call tries
     * again. If only getVersion fails, the instance is kept.
     */
    private void initMpm() {
        if (mpm == null) {
            try {
                mpm = new KyoceraPttManager();
                int n = mpm.getVersion();

                Debugger.w(TAG, "initMpm: " + n + ", 12");
            } catch (NoClassDefFoundError e) {
                Debugger.e(TAG, "Fail initMpm: NoClassDefFoundError: " + e);
            } catch (NoSuchMethodError e) {
                Debugger.e(TAG, "Fail initMpm: NoSuchMethodError: " + e);
            } catch (Exception e) {
                Debugger.w(TAG, "Fail initMpm: " + e);
            }
        }
    }
}
