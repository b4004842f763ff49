/*
 * Collects a stack of intents and launches them together, in the manner of a task stack builder.
 * addParentStack walks parent-activity metadata upward from a component and inserts each parent in
 * front of those found before it. startActivities flags a copy of the first intent and starts the
 * whole array through ActivityStarter. Iteration walks the stored list.
 */
package app.compat;

import app.content.ActivityStarter;
import app.content.ColorResourceRefs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChatServiceCallbacks implements Iterable {
    public final ArrayList intents;
    public final Context context;

    public ChatServiceCallbacks(Context context) {
        this.context = context;
        this.intents = new ArrayList();
    }

    public final void addParentStack(ComponentName componentName) {
        Context context = this.context;
        ArrayList list = this.intents;
        // The insertion point stays at the size before this call, so each higher parent lands in
        // front. For example, with [X], a component whose parent is B and B's parent C, the list
        // becomes [X, C, B]; the component itself is not added.
        int size = list.size();
        try {
            Intent intent = androidx.core.app.NavUtils.getParentActivityIntent(context, componentName);
            // The loop ends when a component declares no parent activity.
            while (intent != null) {
                list.add(size, intent);
                intent = androidx.core.app.NavUtils.getParentActivityIntent(context, intent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // An unresolvable component is logged and rethrown as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final Iterator iterator() {
        return this.intents.iterator();
    }

    public final void startActivities() {
        ArrayList list = this.intents;
        if (!list.isEmpty()) {
            Intent[] intentArr = (Intent[]) list.toArray(new Intent[0]);
            // Only the first intent gets the flags, and they are set on a copy so the stored
            // intent is unchanged.
            intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
            Object refs = ColorResourceRefs.refs;
            ActivityStarter.startActivities(this.context, intentArr, null);
            return;
        }
        // Calling this with no intents added is a usage error.
        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
    }
}
