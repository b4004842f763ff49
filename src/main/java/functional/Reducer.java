package functional;

import kotlin.Function;

/**
 * Adds no method of its own; its contract is whatever Function declares.
 */
public interface Reducer extends Function {
}
