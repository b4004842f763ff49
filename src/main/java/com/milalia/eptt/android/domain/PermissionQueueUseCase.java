/*
 * Fronts a permission request queue whose state lives in static fields of PermissionStateEnum. The
 * constructor stores the ConfigurationUseCase there and starts the queue's collector in this
 * object's own scope, which uses the IO dispatcher with a SupervisorJob. The static helpers read
 * the request at the head of the queue, check one permission through PermissionChecker, or post an
 * action by launching a block in the caller's UI scope. The instance methods only pass through to
 * these helpers, so any instance reaches the same shared queue.
 */
package com.milalia.eptt.android.domain;


import app.util.DebugLog;
import app.network.ConfigurationUseCase;
import app.network.PermissionAction;
import app.permission.PermissionItemData;
import app.permission.PermissionItemRequest;

import android.content.Context;

import com.milalia.eptt.android.permissions.PermissionChecker;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.permissions.PermissionStateEnum;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class PermissionQueueUseCase implements CoroutineScope {

    public final ConfigurationUseCase commonUseCase;
    public Job permissionQueueJob;
    public final ESChatEventListener sdkEventListener;
    public String label;

    public PermissionQueueUseCase(
            ConfigurationUseCase commonUseCase,
            ESChatEventListener eschatEventListener
    ) {
        this.commonUseCase = commonUseCase;
        this.sdkEventListener = eschatEventListener;

        // The field is static, so the use case from the most recently built instance is the one
        // the shared state sees.
        PermissionStateEnum.commonUseCase = commonUseCase;

        if (this.permissionQueueJob == null) {
            // The collector is launched with this object as its scope, so it runs under
            // getCoroutineContext below.
            this.permissionQueueJob = CollectPermissionEventsKt.launchPermissionQueue(this);
        }
    }

    public static PermissionItemData getPermissionItem(
        Context cxt,
        PermissionIdEnum id
    ) {
        return PermissionChecker.createPermissionStatus(cxt, id);
    }

    public static PermissionItemRequest getCurrentPermissionItemRequest() {
        return PermissionStateEnum.state.getCurrentPermissionItemRequest();
    }

    public static void input(
        PermissionAction actionInput,
        CoroutineScope uiScope
    ) {
        // No extra context is given, so the block runs on uiScope's own dispatcher and receives
        // both the action and that scope.
        DebugLog.launch(uiScope, null, null,
                new PermissionQueueUseCase$input$1(actionInput, uiScope, null),
                3
        );
    }

    public static void submitInput(
        PermissionAction actionInput,
        CoroutineScope uiScope
    ) {
        input(actionInput, uiScope);
    }

    public static PermissionItemRequest getCurrentRequest() {
        return getCurrentPermissionItemRequest();
    }

    /** The request at the head of the permission queue, or null. */
    public final PermissionItemRequest peek() {
        return getCurrentPermissionItemRequest();
    }

    public final PermissionItemData checkPermission(Context cxt, PermissionIdEnum id) {
        return getPermissionItem(cxt, id);
    }

    public final void post(PermissionAction actionInput, CoroutineScope uiScope) {
        input(actionInput, uiScope);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Each call builds a new SupervisorJob. The scope therefore has no single job that could
        // cancel everything it started, and a failed child cancels no sibling.
        return Dispatchers.getIO()
                .plus(SupervisorKt.SupervisorJob(null));
    }

    /**
     * The tag of the screen whose permission request was answered last; the screen reads it on
     * resume and clears it.
     */
    public String requestTag;

    /** How many requests the permission queue holds. */
    public final int size() {
        // Reads the shared static queue, so every instance reports the same size.
        return PermissionStateEnum.queue.size();
    }
}
