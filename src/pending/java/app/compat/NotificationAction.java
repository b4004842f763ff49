/*
 * Builds a notification action from an icon resource id, a title and a PendingIntent. A non-zero
 * id is wrapped as an IconCompat, and the constructor resolves that icon's type, storing the
 * resource id only for type 2. The title goes through BtScoWaitTask.toDisplayText. Every action is
 * marked actionable and visible and gets a new empty extras bundle.
 */
package app.compat;

import app.graphics.IconTypeHelper;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.InvocationTargetException;

public final class NotificationAction {
    public final boolean actionable;
    public final Bundle extras;
    public IconCompat icon;
    public int iconResource;
    public final PendingIntent contentIntent;
    public final CharSequence title;
    public boolean visible;

    public NotificationAction(int i, String str, PendingIntent pendingIntent) {
        // An id of 0 means no icon, so icon stays null and iconResource stays 0.
        IconCompat iconCompat = i == 0 ? null : IconCompat.b(i);
        Bundle bundle = new Bundle();
        this.visible = true;
        this.icon = iconCompat;
        // Breaking out of this labelled block on a reflection failure skips the resource lookup
        // and leaves iconResource at 0, while the rest of the constructor still runs.
        resolveType: {
            if (iconCompat != null) {
                int type = iconCompat.a;
                // Unknown type: ask the wrapped icon for its type
                if (type == -1) {
                    Object obj = iconCompat.b;
                    // SDK_INT 28 and above read the type through IconTypeHelper; lower levels call
                    // getType reflectively.
                    if (Build.VERSION.SDK_INT >= 28) {
                        type = IconTypeHelper.getType(obj);
                    } else {
                        try {
                            type = (Integer) obj.getClass().getMethod("getType").invoke(obj);
                        } catch (IllegalAccessException e) {
                            Log.e("IconCompat", "Unable to get icon type " + obj, e);
                            break resolveType;
                        } catch (InvocationTargetException e) {
                            Log.e("IconCompat", "Unable to get icon type " + obj, e);
                            break resolveType;
                        } catch (NoSuchMethodException e) {
                            Log.e("IconCompat", "Unable to get icon type " + obj, e);
                            break resolveType;
                        }
                    }
                }
                // Only type 2 has its resource id read into iconResource; every other type leaves
                // it at 0.
                if (type == 2) {
                    this.iconResource = iconCompat.c();
                }
            }
        }
        this.title = BtScoWaitTask.toDisplayText(str);
        this.contentIntent = pendingIntent;
        // Each action gets its own new, empty Bundle.
        this.extras = bundle;
        this.actionable = true;
        this.visible = true;
    }
}
