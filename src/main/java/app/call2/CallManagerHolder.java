/*
 * Wraps a single CallManager reference in an immutable holder object.
 */
package app.call2;

public final class CallManagerHolder {

    public final CallManager manager;

    public CallManagerHolder(CallManager manager) {
        super();
        this.manager = manager;
    }
}
