package app.network

import android.content.Context
import com.milalia.eptt.android.permissions.PermissionScopeEnum

/**
 * Starts the permission queue for a scope: NECESSARY before provisioning, PROVISIONED after it.
 */
class ScopeEvent(
    private val context: Context,
    @JvmField val scope: PermissionScopeEnum,
) : PermissionAction() {
    override fun getContext(): Context = context

    override fun toString(): String = "ScopeEvent(scope=$scope)"
}
