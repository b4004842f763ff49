package app.callbacks;

/**
 * A condition checked when asked; ListenerRegistry's kind 23 predicate is its negation.
 */
public interface Condition {
    boolean check();
}
