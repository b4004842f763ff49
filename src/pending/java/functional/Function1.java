/*
 * A function type whose invoke takes one untyped argument and returns an Object.
 */
package functional;

import kotlin.Function;

public interface Function1 extends Function {
    Object invoke(Object p0);
}
