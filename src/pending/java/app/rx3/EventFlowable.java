/*
 * Abstract f_2 subtype whose subclasses must implement subscribeEvents, which takes a
 * ValueConsumer handler.
 */
package app.rx3;

import io.reactivex.f_2;

import app.callbacks.ValueConsumer;

public abstract class EventFlowable extends f_2 {
    public abstract void subscribeEvents(ValueConsumer handler);
}
