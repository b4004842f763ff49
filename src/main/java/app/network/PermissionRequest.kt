package app.network

import android.content.Context
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum

/**
 * Asks the permission queue whether one permission is allowed within a scope; without a scope
 * the check covers any scope.
 */
class PermissionRequest @JvmOverloads constructor(
    private val context: Context,
    @JvmField val scope: PermissionScopeEnum = PermissionScopeEnum.ANY,
    permissionId: PermissionIdEnum,
) : PermissionAction() {
    @JvmField
    val id: PermissionIdEnum = permissionId

    override fun getContext(): Context = context
}
