/*
 * Declares what each permission-queue state answers: setup with a coroutine scope (init), entry
 * (enter), incoming actions (process), permission checks and requests, and the prompt outcomes
 * allowed, dismissed and failed. hidePermissionFragment and emitBusy carry the same three flags:
 * dismissed, allowed and startProcessing.
 */
package app.network

import android.content.Context
import app.permission.PermissionItemRequest
import app.permission.PermissionRequester
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionResultEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.android.permissions.PermissionSourceEnum
import kotlinx.coroutines.CoroutineScope

/**
 * One state of the permission queue machine (PermissionStateEnum); each input is handed to the
 * current state.
 */
interface PermissionState {
    var tag: String

    fun init(context: Context, scope: CoroutineScope)

    fun enter(context: Context)

    /**
     * The action is nullable, so a state can be handed none at all; PermissionRequest and
     * ScopeEvent are PermissionAction kinds.
     */
    fun process(context: Context, environment: PermissionAction?)

    fun allowed(context: Context, permissionId: PermissionIdEnum)

    fun checkPermissionAllowed(
        context: Context,
        scope: PermissionScopeEnum,
        permissionId: PermissionIdEnum,
    ): PermissionResultEnum

    fun requestPermission(
        context: Context,
        permissionId: PermissionIdEnum,
        scope: PermissionScopeEnum,
        requester: PermissionRequester,
    )

    fun getCurrentPermissionItemRequest(): PermissionItemRequest?

    fun showSettings(permissionId: PermissionIdEnum, requester: PermissionRequester)

    fun dismissed(context: Context, permissionId: PermissionIdEnum, source: PermissionSourceEnum)

    fun failed(context: Context, permissionId: PermissionIdEnum, source: PermissionSourceEnum, dismissed: Boolean)

    fun hidePermissionFragment(permissionId: PermissionIdEnum, dismissed: Boolean, allowed: Boolean, startProcessing: Boolean)

    /**
     * Every flag defaults to false, so emitBusy(id) reports none of them set.
     * hidePermissionFragment has no defaults, so each of its callers passes all three.
     */
    fun emitBusy(
        permissionId: PermissionIdEnum,
        dismissed: Boolean = false,
        allowed: Boolean = false,
        startProcessing: Boolean = false,
    )
}
