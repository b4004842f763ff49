/*
 * Holds a context and its resources, with no behaviour of its own.
 */
package notify;

import android.content.Context;
import android.content.res.Resources;

public final class NotificationResources {

    public Context context;

    public Resources resources;

}
