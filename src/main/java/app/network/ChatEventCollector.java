/*
 * Collects chat events from a coroutine flow and turns error events into UI feedback, ignoring
 * every other event type. On an error it first closes any signing-in or signing-out dialog through
 * the dialog use case's tracker. It then hands the error code and extra data to the shared popup
 * handler, together with the activity, error listener, snackbar helper and view held in the
 * fields.
 */
package app.network;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.view.View;

import listeners.ErrorListener;
import app.events.ErrorEvent;
import com.milalia.eptt.android.di.base.BaseActivity;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.util.SnackBarUtil;
import com.milalia.eptt.android.util.UiUtilKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChatEventCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final DialogUseCase dialogUseCase;
    public final BaseActivity component;
    public final ErrorListener controller;
    public final View view;

    public ChatEventCollector(DialogUseCase dialogUseCase, BaseActivity component,
                              ErrorListener errorListener, View view) {
        this.dialogUseCase = dialogUseCase;
        this.component = component;
        this.controller = errorListener;
        this.view = view;
    }

    /**
     * Returns Unit when handling has finished, or the coroutine suspended marker when the popup
     * handler suspended, so the caller's continuation resumes later.
     */
    @Override
    public final Object emit(Object obj11, Continuation continuation11) {
        Object a;
        Object a2;
        ESChatEvent event = (ESChatEvent) obj11;

        boolean z = event instanceof ErrorEvent;

        Object obj = Unit.INSTANCE;

        if (!z) {
            a = obj;
        } else {
            ErrorEvent errorEvent = (ErrorEvent) event;
            DialogUseCase dialogUseCase = this.dialogUseCase;
            // Both signing dialogs are closed for every error event, even when the popup step
            // below is skipped.
            dialogUseCase.dialogTracker.dismiss("SIGNING_IN", "SIGNING_OUT");
            // An error with code 9 shows nothing more while the configuration-update-failure
            // timeout dialog is already on screen; any other code, or code 9 without that dialog,
            // goes to the popup handler.
            if (errorEvent.error != 9 || !(dialogUseCase.dialogTracker.isShowing("TAG_CONFIG_UPDATE_FAILURE_TIMEOUT"))) {
                int i = errorEvent.error;
                SnackBarUtil snackBarUtil = dialogUseCase.snackBarUtil;
                a2 = UiUtilKt.handleErrorPopups(i, errorEvent.extra, dialogUseCase.dialogTracker, component,
                        controller, snackBarUtil, view, true, continuation11);
                if (a2 != CoroutineSingletons.COROUTINE_SUSPENDED) a2 = obj;
            } else {
                a2 = obj;
            }

            if (a2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                a = obj;
            } else {
                a = a2;
            }
        }
        return a;
    }
}
