/*
 * Runs a stored action when a soft-key flow emits the key that matches kind, LEFT for kind 0 and
 * RIGHT for any other kind, and ignores every other key.
 */
package app.dpad2;

import com.milalia.eptt.android.dpad.DpadSoftKey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class SoftKeyActionCollector implements FlowCollector<Object> {
    // 0 reacts to the left soft key, anything else to the right one
    public final int kind;
    public final Function0<Unit> action;

    public SoftKeyActionCollector(Function0<Unit> action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Always returns Unit, and only calls the action on the matching key. A null key throws
     * NullPointerException from the enum switch.
     */
    public final Unit handleSoftKey(DpadSoftKey key) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function0<Unit> action = this.action;
        switch (kind) {
            case 0:
                switch (key) {
                    case LEFT:
                        action.invoke();
                        break;
                    default:
                        break;
                }
                return unit;
            default:
                switch (key) {
                    case RIGHT:
                        action.invoke();
                        break;
                    default:
                        break;
                }
                return unit;
        }
    }

    /**
     * Both branches do the same thing: the value is cast to DpadSoftKey and handleSoftKey chooses
     * the side from kind. The action runs inline and emit never suspends.
     */
    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                handleSoftKey((DpadSoftKey) value);
                return unit;
            default:
                handleSoftKey((DpadSoftKey) value);
                return unit;
        }
    }
}
