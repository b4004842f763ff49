/*
 * An action that opens settings for one permission id and carries the Context and
 * PermissionRequester it works with. Equality and hashing cover context, id and requester, so
 * instances with the same three values are interchangeable as keys.
 */
package app.network;

import android.content.Context;

import app.permission.PermissionRequester;
import app.text.Checks;
import com.milalia.eptt.android.permissions.PermissionIdEnum;

public final class ShowSettings extends PermissionAction {

    public final Context context;

    public final PermissionIdEnum id;

    public final PermissionRequester permissionFactory;

    public ShowSettings(
        Context context,
        PermissionIdEnum id,
        PermissionRequester permissionFactory) {
        // Only id is checked non-null. hashCode calls hashCode on context and permissionFactory
        // too, so both must be non-null for hashing.
        Checks.checkNotNullParameter("id", id);
        this.context = context;
        this.id = id;
        this.permissionFactory = permissionFactory;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowSettings)) {
            return false;
        } else {
            ShowSettings that = (ShowSettings) other;
            // Context and requester are compared through Checks.areEqual. The id enum is compared
            // by identity, which is enough for enum constants.
            if (!Checks.areEqual(this.context, that.context)) {
                return false;
            } else if (this.id != that.id) {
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
        // The hash follows field order, (context*31 + id)*31 + requester, which is
        // RequestPermission's scheme without the scope step.
        int result = this.context.hashCode();
        result = result * 31 + this.id.hashCode();
        result = result * 31 + this.permissionFactory.hashCode();
        return result;
    }

    public String toString() {
        return "ShowSettings(context=" + this.context +
            ", id=" + this.id +
            ", permissionFactory=" + this.permissionFactory +
            ")";
    }
}
