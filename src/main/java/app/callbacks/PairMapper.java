/*
 * Merges two untyped values into one result object; callers do any casting.
 */
package app.callbacks;

public interface PairMapper {
    Object combine(Object a, Object b);
}
