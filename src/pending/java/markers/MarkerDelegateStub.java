/*
 * Base for marker delegate implementations, plus asInterface, which turns a binder into a
 * MarkerDelegate. A null binder gives null. A binder whose local interface for the descriptor is
 * already a MarkerDelegate is returned as is. Any other binder is wrapped in a MarkerDelegateProxy
 * with status 3.
 */
package markers;

import android.os.IBinder;
import android.os.IInterface;

import markers.base.MarkerStubBase;

public abstract class MarkerDelegateStub extends MarkerStubBase implements MarkerDelegate {
    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        String descriptor = "com.google.android.gms.maps.model.internal.IMarkerDelegate";
        IInterface local = binder.queryLocalInterface(descriptor);
        if (local instanceof MarkerDelegate) {
            return (MarkerDelegate) local;
        }
        return new MarkerDelegateProxy(binder, descriptor, 3);
    }

    protected MarkerDelegateStub() {
        super(null, 0);
    }
}
