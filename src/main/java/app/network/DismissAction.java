package app.network;

import android.content.Context;

import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.permissions.PermissionSourceEnum;

/**
 * Permission action that tells the permission queue the request for one permission id was
 * dismissed, and from where (the permission screen, the OS dialog, ...).
 */
public final class DismissAction extends PermissionAction {

    public final Context context;

    public final PermissionIdEnum id;

    public final PermissionSourceEnum scope;

    public DismissAction(Context context, PermissionIdEnum id, PermissionSourceEnum scope) {
        this.context = context;
        this.id = id;
        this.scope = scope;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public String toString() {
        return "DismissAction(context=" + context + ", id=" + id + ", scope=" + scope + ")";
    }
}
