/*
 * A function type whose invoke takes two untyped arguments and returns an Object.
 */
package functional;

import kotlin.Function;

public interface Function2 extends Function {
    Object invoke(Object p0, Object p1);
}
