package app.network;

import app.permission.PermissionHub;
import app.permission.PermissionRequester;
import app.text.Intrinsics;

/**
 * Holds the permission requester and receiver hub; both must be non-null.
 */
public final class PermissionUseCase {
    public final PermissionRequester permissionFactory;
    public final PermissionHub permissionReceivers;

    public PermissionUseCase(PermissionRequester permissionRequester, PermissionHub permissionHub) {
        Intrinsics.C("permissionFactory", permissionRequester);
        Intrinsics.C("permissionReceivers", permissionHub);
        this.permissionFactory = permissionRequester;
        this.permissionReceivers = permissionHub;
    }
}
