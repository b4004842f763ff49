package app.network;

import app.permission.PermissionItemRequest;
import app.text.Checks;

/**
 * An event that asks for one permission item request to be shown. Two events are equal when their
 * requests match through Checks.areEqual, and the hash is the request's hash. hashCode calls the
 * request directly, so it needs a non-null request.
 */
public final class ShowPermissionRequest extends PermissionEvent {
    public final PermissionItemRequest request;

    public ShowPermissionRequest(PermissionItemRequest permissionItemRequest) {
        this.request = permissionItemRequest;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowPermissionRequest)) {
            return false;
        }
        return Checks.areEqual(this.request, ((ShowPermissionRequest) obj).request);
    }

    public int hashCode() {
        return this.request.hashCode();
    }

    public String toString() {
        return "ShowPermissionRequest(request=" + this.request + ")";
    }
}
