/*
 * Base type for permission actions. Each subclass supplies the Context it works with.
 */
package app.network;

import android.content.Context;

public abstract class PermissionAction {
    public abstract Context getContext();
}
