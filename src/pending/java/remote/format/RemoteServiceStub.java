/*
 * Base for local RemoteService implementations; each subclass gets a MarkerStubBase built with
 * null and NO_FLAGS.
 */
package remote.format;

import ipc.MarkerStubBase;

public abstract class RemoteServiceStub
        extends MarkerStubBase implements RemoteService {

    public static final int NO_FLAGS = 0;

    protected RemoteServiceStub() {
        super(null, NO_FLAGS);
    }

}
