/*
 * Base for local marker delegate client implementations, built with no binder and status 0.
 */
package markers;

import markers.base.MarkerStubBase;

public abstract class MarkerDelegateBase extends MarkerStubBase implements MarkerDelegateClient {
    public static final int DEFAULT_FLAGS = 0;

    protected MarkerDelegateBase() {
        super(null, 0);
    }
}
