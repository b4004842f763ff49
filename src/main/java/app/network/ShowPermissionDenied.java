/*
 * An event that asks for the denied state of one permission item request to be shown. Equality
 * compares the request through Checks.areEqual, and the hash is the request's own. The constructor
 * accepts any value, but hashCode needs the request to be non-null.
 */
package app.network;

import app.permission.PermissionItemRequest;
import app.text.Checks;

public final class ShowPermissionDenied extends PermissionEvent {
    public final PermissionItemRequest request;

    public ShowPermissionDenied(PermissionItemRequest permissionItemRequest) {
        this.request = permissionItemRequest;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowPermissionDenied)) {
            return false;
        }
        return Checks.areEqual(this.request, ((ShowPermissionDenied) obj).request);
    }

    public int hashCode() {
        return this.request.hashCode();
    }

    public String toString() {
        return "ShowPermissionDenied(request=" + this.request + ")";
    }
}
