/*
 * Base for local RemoteCallback implementations; each subclass gets a MarkerStubBase built with
 * null and NO_FLAGS.
 */
package remote.format;

import ipc.MarkerStubBase;

public abstract class RemoteCallbackStub
        extends MarkerStubBase implements RemoteCallback {

    public static final int NO_FLAGS = 0;

    protected RemoteCallbackStub() {
        super(null, NO_FLAGS);
    }

}
