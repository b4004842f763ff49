/*
 * Pairs a numeric request id and a scope with the PermissionItemData it asks about. equals and
 * hashCode both cover requestId, requestType, data and requestScope. requestType always starts
 * false and can be changed later, which changes both equality and hash.
 */
package app.permission;

import app.text.Checks;
import app.util.HashUtil;

import com.milalia.eptt.android.permissions.PermissionScopeEnum;

public final class PermissionItemRequest {
    public final int requestId;
    public boolean requestType;
    public final PermissionItemData data;
    public final PermissionScopeEnum requestScope;

    public PermissionItemRequest(int id, PermissionItemData data, PermissionScopeEnum requestScope) {
        // data is not null-checked, and hashCode calls data.hashCode(), so hashCode throws on a
        // request built with null data.
        Checks.checkNotNullParameter("requestScope", requestScope);
        this.requestId = id;
        this.requestType = false;
        this.data = data;
        this.requestScope = requestScope;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof PermissionItemRequest) {
                PermissionItemRequest request = (PermissionItemRequest) other;
                if (this.requestId != request.requestId) {
                    return false;
                }

                if (this.requestType != request.requestType) {
                    return false;
                }

                // data is compared by value, so two requests with separate but field-equal
                // PermissionItemData count as equal.
                if (!Checks.areEqual(this.data, request.data)) {
                    return false;
                }

                if (this.requestScope != request.requestScope) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds requestId, requestType, data and requestScope in that order with multiplier 31,
        // consistent with the fields equals compares.
        return this.requestScope.hashCode() + (this.data.hashCode() + HashUtil.combine(this.requestType, Integer.hashCode(requestId) * 31, 31)) * 31;
    }

    @Override
    public String toString() {
        return "PermissionItemRequest(requestId=" + this.requestId + ", requestType=" + this.requestType + ", data=" + this.data + ", requestScope=" + this.requestScope + ")";
    }
}
