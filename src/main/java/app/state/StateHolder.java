/*
 * Holds a listener registry reference, initially null, beside a zero default state constant.
 */
package app.state;

import app.talnedor.bridge.ListenerRegistry;

public final class StateHolder {

    public static final int DEFAULT_STATE = 0;
    public ListenerRegistry state = null;
}
