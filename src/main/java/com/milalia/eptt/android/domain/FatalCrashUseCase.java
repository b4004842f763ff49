/*
 * Keeps the app's fatal-crash state in a state flow that starts at NoFatalState, and handles the
 * crash file around it. Callers publish a state with setFatalCrashState. deleteFatalCrashFile
 * clears a FatalReport state before it queues deletion of the file. sendFatalCrashForSupport hands
 * a report to a coroutine that emails it. Both of these coroutines are started in appScope, and
 * their methods return before the work finishes. cacheAppVersionCode compares the installed
 * version code with the one kept in preferences. On an upgrade it marks appUpgraded, deletes the
 * old fatal file, turns the report prompt back on, and then stores the current code.
 */
package com.milalia.eptt.android.domain;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import dispatch.CoroutineDispatchers;
import app.prefs.PreferenceHelper;
import app.messagedb.TimerScheduler;
import app.network.BackPressListener;
import app.network.EventLoggerUseCase;
import app.network.FatalReport;
import app.network.FatalState;
import app.network.NoFatalState;
import app.talnedor.bridge.ListenerRegistry;

import android.content.Context;

import com.milalia.eptt.jcommon.Debugger;

public final class FatalCrashUseCase implements BackPressListener {
    private static final String TAG = "FCUC";

    public final CoroutineDispatchers dispatcher;
    public final Context context;

    /**
     * Set to true only by cacheAppVersionCode, when the installed version code is above the cached
     * one; nothing here sets it back to false.
     */
    public boolean appUpgraded;

    /**
     * Inside this class it is written only through setFatalCrashState, which deleteFatalCrashFile
     * also uses.
     */
    public final MutableStateFlow<FatalState> fatalState;

    public final EventLoggerUseCase eventLoggerUseCase;

    public final EmailSupportUseCase emailSupportUseCase;

    public final CoroutineScope appScope;


    public FatalCrashUseCase(
            Context cxt,
            CoroutineDispatchers dispatcher,
            EmailSupportUseCase emailSupportUsc,
            CoroutineScope appScope,
            EventLoggerUseCase eventLoggerUseCase
    ) {
        this.context = cxt;
        this.dispatcher = dispatcher;
        this.emailSupportUseCase = emailSupportUsc;
        this.appScope = appScope;
        this.eventLoggerUseCase = eventLoggerUseCase;

        fatalState = StateFlowKt.MutableStateFlow(NoFatalState.INSTANCE);
    }

    /** The fatal state as subscribers read it. */
    public final kotlinx.coroutines.flow.StateFlow<FatalState> getEvents() {
        return this.fatalState;
    }

    /**
     * The reason is only logged. DeleteFatalFile does the deletion on the IO dispatcher inside
     * appScope, so this method returns before the file is gone.
     */
    public final void deleteFatalFile(final String reason) {
        Debugger.i(TAG, "deleteFatalFile" + " reason:" + reason);

        DebugLog.launch(appScope,
                Dispatchers.getIO(),
                null,
                (scope, continuation) -> new DeleteFatalFile(this).invoke(continuation),
                2
        );
    }

    public final void deleteFatalCrashFile() {
        Debugger.i(TAG, "deleteFatalCrashFile" + " fileDeleted");
        // Acts only while the current state is a FatalReport. A second call then sees NoFatalState
        // and does nothing, so one shared report is deleted only once.
        if (fatalState.getValue() instanceof FatalReport) {
            Debugger.i(
                    TAG,
                    "deleteFatalCrashFile" + " deleting fatal file");
            // The state is reset before deletion is queued, so subscribers see NoFatalState at
            // once, even though the file is still removed later on the IO thread.
            setFatalCrashState(NoFatalState.INSTANCE);
            deleteFatalFile("App driven -> Fatal report shared");
        }
    }

    public final void sendFatalCrashForSupport(FatalState fatalState) {
        Debugger.i(TAG, "sendFatalCrashForSupport" + " fatalState=" + fatalState);

        // The check uses the argument, which shadows the field, not the current state; any
        // FatalState other than FatalReport is ignored.
        if (fatalState instanceof FatalReport) {
            emailFatalCrashReport(fatalState);
        }
    }

    public final void saveFatalReportPromptStatus(Context context, boolean promptStatus) {
        TimerScheduler.logInfo(TAG, "saveFatalReportPromptStatus" + " promptStatus=" + promptStatus);
        // Stored under "SEND_FATAL_REPORT"; cacheAppVersionCode writes true here after each
        // upgrade.
        PreferenceHelper.putBoolean(context, "SEND_FATAL_REPORT", promptStatus);
    }

    public final void setFatalCrashState(FatalState fatalCrashState) {
        Debugger.i(TAG, "setFatalCrashState" + " fatalCrashState=" + fatalCrashState);
        // A StateFlow drops a value equal to the current one, so setting the same state twice does
        // not notify subscribers a second time.
        fatalState.setValue(fatalCrashState);
    }

    public final void throwCrashException(String exceptionMessage) {
        // A null message becomes "Fatal Error", so the logged event and the exception always carry
        // text.
        String excMsg = exceptionMessage == null ? "Fatal Error" : exceptionMessage;

        com.milalia.eptt.core.platform.DebugLog.event("CRASH EXCEPTION=%s", excMsg);

        // sneakyThrow itself throws. The throw keyword here only tells the compiler that this path
        // ends, so the method needs no throws clause for the checked Exception.
        throw sneakyThrow(new Exception(excMsg));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked at run time, so a checked Throwable
        // leaves the method even though no throws clause declares it.
        throw (T) thrown;
    }

    private void emailFatalCrashReport(FatalState fatalState) {
        // No dispatcher is passed, so EmailFatalCrashReport runs on appScope's own context, unlike
        // deleteFatalFile, which asks for IO.
        DebugLog.launch(appScope,
                null, null,
                (scope, continuation) -> new EmailFatalCrashReport(this, fatalState).invoke(continuation),
                3
        );
    }


    public final void cacheAppVersionCode() {
        Debugger.i(TAG, "cacheAppVersionCode");

        // The version code is read as a long and cast to int before the comparison.
        final int currentVersionCode = (int) ListenerRegistry.getVersionCode(context, true);
        final int cachedVersionCode =
                PreferenceHelper.getInt(0, context, "APP_VERSION_CODE");

        // Only a strictly higher installed code counts. With 40 cached and 41 installed, the old
        // fatal file is deleted and the prompt is re-enabled. With 41 and 41, or with a downgrade,
        // only the stored code is written again.
        if (currentVersionCode > cachedVersionCode) {
            appUpgraded = true;
            deleteFatalFile("App driven -> Delete old fatal on upgrade");
            saveFatalReportPromptStatus(context, true);
        }

        // The code is read again rather than reusing currentVersionCode. A result of -1 or below
        // is not written, so the previously cached value stays.
        final int appVersionCode = (int) ListenerRegistry.getVersionCode(context, true);
        if (appVersionCode > -1) {
            TimerScheduler.logInfo(TAG, "saveAppVersionCode" + " appVersionCode=" + appVersionCode);
            PreferenceHelper.putInt(appVersionCode, context, "APP_VERSION_CODE");
        }

        TimerScheduler.logInfo(
                TAG,
                "cacheAppVersionCode" + " appUpGrade=" + appUpgraded
                        + " currentVersionCode=" + currentVersionCode + " cachedVersionCode="
                        + cachedVersionCode
        );
    }

}
