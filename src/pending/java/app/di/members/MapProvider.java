/*
 * Provider with two modes, fixed by the constructor used. The PermissionIconRegistry constructor
 * sets selector 0, and get() then returns a new CoroutineDispatchers on every call. The
 * LinkedHashMap constructors set selector 1, and get() then returns the same unmodifiable view,
 * built once, through which later changes to the original map stay visible.
 */
package app.di.members;

import modules.PermissionIconRegistry;

import dispatch.CoroutineDispatchers;

import javax.inject.Provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapProvider implements Provider {
    public int selector;
    public final Object value;

    public MapProvider(PermissionIconRegistry m) {
        this.selector = 0;
        this.value = m;
    }

    public MapProvider(LinkedHashMap l) {
        this(l, 0);
    }

    public MapProvider(LinkedHashMap l, int i) {
        this.selector = 1;
        // Collections.unmodifiableMap makes the view once; callers cannot modify the map through
        // it.
        this.value = Collections.unmodifiableMap(l);
    }

    @Override
    public Object get() {
        switch (this.selector) {
            case 0: {
                PermissionIconRegistry permissionIconRegistry = (PermissionIconRegistry)this.value;
                // Null check only: a null registry makes get() throw NullPointerException.
                permissionIconRegistry.getClass();
                CoroutineDispatchers coroutineDispatchers1 = new CoroutineDispatchers();
                return coroutineDispatchers1;
            }
            case 1:
            default:
                return (Map)this.value;
        }
    }
}
