/*
 * One class serving several callback roles, chosen by kind. Kind 24 ignores accepted values and
 * names itself EmptyConsumer, and kind 28 calls request(Long.MAX_VALUE) on the accepted
 * UpstreamHandle. Any other kind casts the value to Throwable and reports it wrapped in
 * OnErrorNotImplementedException. test returns false for every input and every kind.
 */
package app.calls.ui;

import app.callbacks.ValueAcceptor;
import app.callbacks.ValueConsumer;
import app.callbacks.ValuePredicate;
import errors.ErrorReporter;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import upstream.UpstreamHandle;

public final class EmptyConsumer implements ValueConsumer, ValueAcceptor, ValuePredicate {
    public final int kind;

    public EmptyConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final String toString() {
        int i = this.kind;
        if (i != 24) {
            return super.toString();
        }
        return "EmptyConsumer";
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 24:
                break;
            case 28:
                ((UpstreamHandle) obj).request(Long.MAX_VALUE);
                return;
            default:
                ErrorReporter.reportError(new OnErrorNotImplementedException((Throwable) obj));
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        return false;
    }
}
