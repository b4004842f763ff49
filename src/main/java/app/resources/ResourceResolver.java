/*
 * Declares lookups that turn a resource name into an int identifier, given a Context.
 */
package app.resources;

import android.content.Context;

public interface ResourceResolver {
    int resolveId(Context context, String name);

    int resolveIdWithFlag(Context context, String name, boolean flag);
}
