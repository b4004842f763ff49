package functional;

import kotlin.Function;

/**
 * Declares no method; any abstract method comes only from Function.
 */
public interface ErrorHandler extends Function {
}
