/*
 * Works out the screen orientation an activity may use from the configured allowed-orientation
 * mask and the UI tunables. The constructor starts the orientation field at portrait and launches
 * an init coroutine on the main dispatcher. getAllowedScreenOrientation reads the configured value
 * or -1, and validateOrientation narrows any value to 1 or 2. computeOrientationLock turns a mask
 * plus the call, emergency, background and lock flags into a result value.
 */
package com.milalia.eptt.android.managers;

import android.content.pm.ActivityInfo;

import app.text.NullChecks;

import app.voice.LogHelper;

import app.network.ConfigurationUseCase;

import kotlin.coroutines.CoroutineContext;

import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import com.milalia.eptt.android.tunables.UiTunables;
import kotlinx.coroutines.JobKt;
import app.listeners.OrientationListener;

import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

public final class AppOrientationManager implements CoroutineScope {
    public final ConfigurationUseCase commonUseCase;
    public final UiTunables uiTunables;
    public final ESChatEventListener eschatEventListener;
    public int orientation;
    public OrientationListener orientationState;
    public Job initJob;

    public AppOrientationManager(final ConfigurationUseCase cuc, final UiTunables uiTunable, final ESChatEventListener eschatEventListener) {
        NullChecks.checkParameter("cuc", cuc);
        NullChecks.checkParameter("uiTunable", uiTunable);
        NullChecks.checkParameter("eschatEventListener", eschatEventListener);
        this.commonUseCase = cuc;
        this.uiTunables = uiTunable;
        this.eschatEventListener = eschatEventListener;
        this.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // initJob is always null during construction, so the init coroutine starts exactly once
        // per instance.
        if (this.initJob == null) {
            this.initJob = DebugLog.launch(this, null, null, new AppOrientationManager$init$1(this, null), 3);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Main dispatcher plus a new Job on every call, so coroutines launched here share no
        // parent Job.
        return Dispatchers.getMain().plus(JobKt.Job(null));
    }

    public final int getAllowedScreenOrientation() {
        Configuration eosConfigContainer = this.commonUseCase.configurationManager.getConfiguration();
        if (eosConfigContainer != null) {
            Configuration.IntParameter allowedOrientations = eosConfigContainer.allowedScreenOrientations;
            if (allowedOrientations != null) {
                return allowedOrientations.use;
            }
        }
        // -1 means there is no configuration or no allowedScreenOrientations entry. Fed to
        // validateOrientation it becomes 1, and in computeOrientationLock its low bit counts as
        // set.
        return -1;
    }

    public final int computeOrientationLock(final int orientation) {
        UiTunables tunables = this.uiTunables;
        int screenOrientation;
        // Any of inCall, inEmergency or inBackground gives 0 whatever the mask. Otherwise the
        // result starts at 1 and changes only while the lock flag is off.
        if (!tunables.inCall && !tunables.inEmergency && !tunables.inBackground) {
            screenOrientation = 1;
            if (!tunables.locked) {
                // the allowed orientations are a bit mask
                if ((orientation & 1) > 0) {
                    if (!tunables.landscapeAllowed) {
                        screenOrientation = 12;
                    }
                } else if ((orientation & 2) > 0) {
                    screenOrientation = 11;
                }
            }
        } else {
            screenOrientation = 0;
        }
        return screenOrientation;
    }

    public static int validateOrientation(final int orientation) {
        int validOrientation = orientation;
        LogHelper.logInfoInt("loadAllowedScreenOrientations orientation=", validOrientation, "AOM");
        // Only 1 and 2 pass; 3, 0 or -1 all become 1.
        if (validOrientation != 1 && validOrientation != 2) {
            Debugger.w("AOM", "loadAllowedScreenOrientations: force PORTRAIT");
            validOrientation = 1;
        }
        return validOrientation;
    }
}
