/*
 * Wraps each received object before passing it to a downstream consumer, with kind choosing the
 * wrapping. Kind 0 casts the object to Throwable and passes o_2.a of it. Any other kind rejects
 * null with NullPointerException and passes new o_2(obj).
 */
package app.functions;

import io.reactivex.o_2;

import app.callbacks.ValueConsumer;

public final class NotificationConsumer implements ValueConsumer {
    public final int kind;
    public final ValueConsumer downstream;

    public NotificationConsumer(ValueConsumer valueConsumer, int kind) {
        this.kind = kind;
        this.downstream = valueConsumer;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                this.downstream.accept(o_2.a((Throwable) obj));
                break;

            default:
                Preconditions.requireNonNull("value is null", obj);
                this.downstream.accept(new o_2(obj));
        }
    }
}
