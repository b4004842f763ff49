package app.network

import android.content.Context
import com.milalia.eptt.android.permissions.PermissionChecker
import com.milalia.eptt.android.permissions.PermissionScopeEnum

/**
 * Asks the permission queue to process its pending requests. The scope defaults to the current
 * one (PROVISIONED once registered, else NECESSARY); with updateScope set, a busy queue first
 * narrows or widens to it.
 */
class ContextRequest @JvmOverloads constructor(
    private val context: Context,
    @JvmField val scope: PermissionScopeEnum = PermissionChecker.getPermissionScope(),
    @JvmField val updateScope: Boolean = false,
) : PermissionAction() {
    override fun getContext(): Context = context

    override fun toString(): String = "ContextRequest(scope=$scope, updateScope=$updateScope)"
}
