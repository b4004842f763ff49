/*
 * Handles a fatal error by showing a fatal-error dialog and, when the core service is bound,
 * scheduling restartTask to fire after 3000 ms. restartApp cancels that pending timer if the
 * service is still reachable, dismisses both fatal dialogs by tag, and hands the stored
 * fatalMessage to the crash use case. showFatalAndScheduleRestartTimer has to run before
 * restartApp; otherwise restartApp passes a null message on.
 */
package com.milalia.eptt.android.domain;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;


import app.text.Checks;
import android.content.Context;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

import app.injection.ServiceBindingManager;
import app.injection.TimerExpiryHandler;

import app.keystore.StringUtil;

import app.messagedb.TimerScheduler;
import com.milalia.eptt.android.R;

public final class RecoverAppOnFatal {
    public final DialogFactory dialogFactory;
    public final FatalCrashUseCase fatalCrashUseCase;
    /**
     * Null until showFatalAndScheduleRestartTimer stores the message, or the literal "Fatal Error"
     * when that call got null.
     */
    public String fatalMessage;
    public final TimerExpiryHandler restartTask;

    public RecoverAppOnFatal(DialogFactory dialogFactory, FatalCrashUseCase fatalCrashUseCase) {
        Checks.checkNotNullParameter("dialogFactory", dialogFactory);
        Checks.checkNotNullParameter("fatalCrashUseCase", fatalCrashUseCase);
        this.dialogFactory = dialogFactory;
        this.fatalCrashUseCase = fatalCrashUseCase;
        // One handler object is kept for the life of this instance, so the exact instance that was
        // scheduled can later be cancelled.
        this.restartTask = new TimerExpiryHandler(2, this);
    }

    public static final void restartApp(RecoverAppOnFatal recoverAppOnFatal) {
        recoverAppOnFatal.getClass();
        Debugger.i("RAP", "restartApp");
        // Each link in the chain is checked. If the service is unbound or any link is null,
        // cancelling is skipped and the dialogs are still dismissed.
        if (ServiceBindingManager.bound) {
            ServiceBinder serviceBinder = ServiceBindingManager.binder;
            if (serviceBinder != null) {
                CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                if (coreServiceManager != null) {
                    TimerScheduler util = coreServiceManager.timer;
                    Checks.checkNotNullExpressionValue("getUtil(...)", util);
                    util.cancel(recoverAppOnFatal.restartTask);
                }
            }
        }
        String[] tags = {"TAG_FATAL_ERROR", "TAG_REPORT_FATAL_CRUSH"};
        recoverAppOnFatal.dialogFactory.dismissDialogs(tags);
        recoverAppOnFatal.fatalCrashUseCase.throwCrashException(recoverAppOnFatal.fatalMessage);
        throw null;
    }

    public final void showFatalAndScheduleRestartTimer(Context cxt, String message) {
        Checks.checkNotNullParameter("cxt", cxt);
        Debugger.i("RAP", "showFatalAndScheduleRestartTimer app run into a fatal error");
        // A null message falls back to the literal, so after this call restartApp never hands null
        // on.
        String string = message == null ? "Fatal Error" : message;
        this.fatalMessage = string;
        String string2 = cxt.getString(R.string.fatal_error);
        String string3 = cxt.getString(R.string.app_will_restart, cxt.getString(R.string.app_name));
        String string4 = cxt.getString(R.string.dismiss);
        Intrinsics.checkNotNull(string3);
        this.dialogFactory.showYesCancelDialog(string2, string3, string4, "TAG_FATAL_ERROR", new RecoverAppOnFatalDialogAction(this), () -> Unit.INSTANCE, true);
        if (ServiceBindingManager.bound) {
            ServiceBinder serviceBinder = ServiceBindingManager.binder;
            if (serviceBinder != null) {
                CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                if (coreServiceManager != null) {
                    // Without a bound service and a core manager, no timer is scheduled by this
                    // method.
                    coreServiceManager.timer.schedule(this.restartTask, 3000L);
                }
            }
        }
    }
}
