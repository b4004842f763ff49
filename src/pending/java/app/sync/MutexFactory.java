/*
 * Holds a shared NO_OWNER marker and builds a new b_2 for each call, always constructed with
 * false.
 */
package app.sync;

import com.google.gson.internal.e_2;

public abstract class MutexFactory {
    public static final e_2 noOwner = new e_2("NO_OWNER", 2);

    public static kotlinx.coroutines.sync.b_2 createMutex() {
        return new kotlinx.coroutines.sync.b_2(false);
    }
}
