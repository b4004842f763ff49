package app.actions;

import handlers.Callback;

/**
 * Mutable holder for the same fields as Action, with no validation.
 */
public final class ActionBuilder {
    public int id;
    public int title;
    public Integer icon;
    public int priority;
    public Callback show;

    public final void setShow(Callback callback) {
        this.show = callback;
    }
}
