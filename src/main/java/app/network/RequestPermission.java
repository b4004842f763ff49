/*
 * An action that asks for one permission id at one scope and carries the Context and
 * PermissionRequester to use. Equality and hashing cover all four fields, so two requests match
 * only when context, id, scope and requester all match.
 */
package app.network;

import android.content.Context;

import app.permission.PermissionRequester;
import app.text.Checks;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.permissions.PermissionScopeEnum;

public final class RequestPermission extends PermissionAction {

    public final Context context;

    public final PermissionIdEnum id;

    public final PermissionScopeEnum scope;

    public final PermissionRequester permissionFactory;

    public RequestPermission(
            Context context,
            PermissionIdEnum id,
            PermissionScopeEnum scope,
            PermissionRequester permissionFactory) {
        // Only id and scope are checked here. hashCode calls hashCode on all four fields, so it
        // needs context and permissionFactory non-null as well.
        Checks.checkNotNullParameter("id", id);
        Checks.checkNotNullParameter("scope", scope);
        this.context = context;
        this.id = id;
        this.scope = scope;
        this.permissionFactory = permissionFactory;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RequestPermission)) {
            return false;
        } else {
            RequestPermission that = (RequestPermission) other;
            // The id and scope enums are compared by identity. Context and requester are compared
            // through Checks.areEqual, in field order, and the first mismatch returns false.
            if (!Checks.areEqual(this.context, that.context)) {
                return false;
            } else if (this.id != that.id) {
                return false;
            } else if (this.scope != that.scope) {
                return false;
            } else if (!Checks.areEqual(this.permissionFactory, that.permissionFactory)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the four hashes in field order, multiplying by 31 before each addition:
        // ((context*31 + id)*31 + scope)*31 + requester.
        int result = this.context.hashCode();
        result = result * 31 + this.id.hashCode();
        result = result * 31 + this.scope.hashCode();
        result = result * 31 + this.permissionFactory.hashCode();
        return result;
    }

    public String toString() {
        return "RequestPermission(context=" + this.context +
            ", id=" + this.id +
            ", scope=" + this.scope +
            ", permissionFactory=" + this.permissionFactory +
            ")";
    }
}
