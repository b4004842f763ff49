package app.actions;

import kotlin.jvm.functions.Function0;

/**
 * Mutable holder for the same fields as Action, with no validation.
 */
public final class ActionBuilder {
    public int id;
    public int title;
    public Integer icon;
    public int priority;
    public Function0<Boolean> show;

    public final void setShow(Function0<Boolean> callback) {
        this.show = callback;
    }

    /**
     * The same as setShow, for action blocks that write show { ... }.
     */
    public final void show(Function0<Boolean> callback) {
        this.show = callback;
    }
}
