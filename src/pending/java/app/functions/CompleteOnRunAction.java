/*
 * A Task that, on every run, passes the static o_2.b value to the consumer given at construction.
 */
package app.functions;

import io.reactivex.o_2;

import app.callbacks.Task;
import app.callbacks.ValueConsumer;

public final class CompleteOnRunAction implements Task {
    public final ValueConsumer consumer;

    public CompleteOnRunAction(ValueConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void run() {
        final o_2 complete = o_2.b;
        consumer.accept(complete);
    }
}
