/*
 * Bundles a PermissionRequester and a PermissionHub, both required non-null, so callers can get
 * the request side and the receiver side from one object. It adds no behaviour of its own.
 */
package app.network;

import app.permission.PermissionHub;
import app.permission.PermissionRequester;
import app.text.Checks;

public final class PermissionUseCase {
    public final PermissionRequester permissionFactory;
    public final PermissionHub permissionReceivers;

    public PermissionUseCase(PermissionRequester permissionRequester, PermissionHub permissionHub) {
        Checks.checkNotNullParameter("permissionFactory", permissionRequester);
        Checks.checkNotNullParameter("permissionReceivers", permissionHub);
        this.permissionFactory = permissionRequester;
        this.permissionReceivers = permissionHub;
    }
}
